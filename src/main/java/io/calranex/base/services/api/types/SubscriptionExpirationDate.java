/*
 * Date subtype built only through cast, which copies the millisecond value into a new
 * SubscriptionExpirationDate and returns null for null input.
 */
package io.calranex.base.services.api.types;

import android.support.annotation.Nullable;

import java.util.Date;

public class SubscriptionExpirationDate extends Date {

    private SubscriptionExpirationDate(long milli) {
        super(milli);
    }

    public static SubscriptionExpirationDate cast(@Nullable Date date) {
        if (date != null) {
            return new SubscriptionExpirationDate(date.getTime());
        }
        return null;
    }
}
