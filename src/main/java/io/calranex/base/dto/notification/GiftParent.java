/*
 * Holds a gift paired with a count, filled by Gson from the "gift" and "count" JSON keys and
 * passed between Android components as a Parcelable.
 */
package io.calranex.base.dto.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.dto.Gift;

public class GiftParent implements Parcelable {

    @SerializedName("gift")
    private Gift gift;

    @SerializedName("count")
    private int count;

    /**
     * Reads the fields in the same order that writeToParcel writes them, gift then count. Changing
     * one side without the other misreads every later value.
     */
    protected GiftParent(Parcel in) {
        gift = in.readParcelable(Gift.class.getClassLoader());
        count = in.readInt();
    }

    public static final Creator<GiftParent> CREATOR = new Creator<GiftParent>() {
        @Override
        public GiftParent createFromParcel(Parcel in) {
            return new GiftParent(in);
        }

        @Override
        public GiftParent[] newArray(int size) {
            return new GiftParent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gift, flags);
        dest.writeInt(count);
    }

    public Gift getGift() {
        return gift;
    }

    public int getCount() {
        return count;
    }
}
