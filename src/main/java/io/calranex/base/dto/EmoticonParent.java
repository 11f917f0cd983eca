/*
 * Pairs an emoticon with a count, read from JSON and passed through Parcels. Both constructors
 * leave the count at 0, and setCount changes it later.
 */
package io.calranex.base.dto;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.enums.EmoticonEnum;

public class EmoticonParent extends BaseObservable implements Parcelable {
    public static final Creator<EmoticonParent> CREATOR = new Creator<EmoticonParent>() {
        @Override
        public EmoticonParent createFromParcel(Parcel in) {
            return new EmoticonParent(in);
        }

        @Override
        public EmoticonParent[] newArray(int size) {
            return new EmoticonParent[size];
        }
    };

    @SerializedName("count")
    private long count;
    @SerializedName("emoticon")
    private Emoticon emoticon;

    public EmoticonParent(Emoticon emoticon) {
        this.emoticon = emoticon;
    }

    public EmoticonParent(EmoticonEnum emoticon) {
        // Wraps the enum in a new Emoticon, so callers holding only an enum get the same structure
        // as parsed data.
        this.emoticon = new Emoticon(emoticon);
    }

    protected EmoticonParent(Parcel in) {
        // Must read in the same order writeToParcel writes: the count first, then the nested
        // emoticon.
        count = in.readLong();
        emoticon = in.readParcelable(Emoticon.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(count);
        dest.writeParcelable(emoticon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public Emoticon getEmoticon() {
        return emoticon;
    }
}
