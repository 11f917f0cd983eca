/*
 * Date subtype built only through cast, which copies the millisecond value into a new BirthdayDate
 * and maps null to null.
 */
package io.calranex.base.services.api.types;

import android.support.annotation.Nullable;

import java.util.Date;

public class BirthdayDate extends Date {

    private BirthdayDate(long milli) {
        super(milli);
    }

    public static BirthdayDate cast(@Nullable Date birthdayInDate) {
        if (birthdayInDate != null) {
            return new BirthdayDate(birthdayInDate.getTime());
        }
        return null;
    }
}
