/*
 * Compares nullable Dates and stores them in a Parcel as a single long, with 0 written for null.
 */
package io.calranex.base.utils;

import android.os.Parcel;
import android.support.annotation.Nullable;

import java.util.Date;

public class DateUtils {

    public static boolean equals(@Nullable Date one, @Nullable Date two) {
        // Two nulls are equal, a single null is unequal, and otherwise the millisecond values are
        // compared.
        return one == null && two == null ||
                (one != null && two != null && one.getTime() == two.getTime());
    }

    @Nullable
    public static Date readDate(Parcel in) {
        long timeInMillis = in.readLong();
        // readDate must read the long that writeDate wrote at the same parcel position; a 0
        // becomes null again.
        return timeInMillis == 0 ? null : new Date(timeInMillis);
    }

    public static void writeDate(Parcel parcel, @Nullable Date date) {
        parcel.writeLong(date == null ? 0 : date.getTime());
    }

}
