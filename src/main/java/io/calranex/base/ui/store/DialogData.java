/*
 * Parcelable bundle of a dialog's title and message string resources, icon, credit amount and
 * optional expiration date. Every constructor chains into the five-argument one. The date-based
 * constructor sets the icon to -1, and those without a credit use 0. The parcel form writes the
 * fields in a fixed order, which the Parcel constructor reads back in the same order, with the
 * date stored as epoch milliseconds.
 */
package io.calranex.base.ui.store;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.util.Date;

public class DialogData implements Parcelable {
    private int title;
    private int message;
    private Date expirationDate;
    private int credit;
    private int icon;

    public DialogData(@StringRes int t, @StringRes int m, Date e, int c) {
        this(t, m, -1, c, e);
    }

    public DialogData(@StringRes int t, @StringRes int m, @DrawableRes int i) {
        this(t, m, i, 0);
    }

    public DialogData(@StringRes int t, @StringRes int m, @DrawableRes int i, int c) {
        this(t, m, i, c, null);
    }

    public DialogData(@StringRes int t, @StringRes int m, @DrawableRes int i, int c, Date e) {
        title = t;
        message = m;
        expirationDate = e;
        credit = c;
        icon = i;
    }

    protected DialogData(Parcel in) {
        title = in.readInt();
        message = in.readInt();
        long tmpExpirationDate = in.readLong();
        // Zero stands for no date, matching what writeToParcel writes for a null date.
        expirationDate = tmpExpirationDate != 0 ? new Date(tmpExpirationDate) : null;
        credit = in.readInt();
        icon = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor (title, message, date, credit, icon);
        // changing only one side shifts every later field.
        dest.writeInt(title);
        dest.writeInt(message);
        dest.writeLong(expirationDate != null ? expirationDate.getTime() : 0L);
        dest.writeInt(credit);
        dest.writeInt(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DialogData> CREATOR = new Parcelable.Creator<DialogData>() {
        @Override
        public DialogData createFromParcel(Parcel in) {
            return new DialogData(in);
        }

        @Override
        public DialogData[] newArray(int size) {
            return new DialogData[size];
        }
    };

    public int getTitle() {
        return title;
    }

    public int getMessage() {
        return message;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public int getCredit() {
        return credit;
    }

    public int getIcon() {
        return icon;
    }

    public String formatMessage(Context context) {
        // Formats the message resource with credit as its only argument; for example, a message
        // with a %d placeholder and a credit of 50 gives text containing 50.
        return context.getString(message, credit);
    }
}
