/*
 * Groups a header string with its list of PushSetting items, as read from JSON or restored from a
 * parcel.
 */
package io.calranex.base.dto.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushSettingsParent implements Parcelable {

    @SerializedName("header")
    private String header;

    /**
     * Leaves both fields null. Only the header can be filled afterwards, because the list has no
     * setter.
     */
    public PushSettingsParent() {
    }

    @SerializedName("settings")
    private List<PushSetting> pushSettings;

    /**
     * Reads the header first, then the list. createTypedArrayList rebuilds each item with
     * PushSetting.CREATOR, matching writeTypedList on the write side, and a list written as null
     * reads back as null.
     */
    protected PushSettingsParent(Parcel in) {
        header = in.readString();
        pushSettings = in.createTypedArrayList(PushSetting.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(header);
        parcel.writeTypedList(pushSettings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushSettingsParent> CREATOR = new Creator<PushSettingsParent>() {
        @Override
        public PushSettingsParent createFromParcel(Parcel in) {
            return new PushSettingsParent(in);
        }

        @Override
        public PushSettingsParent[] newArray(int size) {
            return new PushSettingsParent[size];
        }
    };

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public List<PushSetting> getPushSettings() {
        return pushSettings;
    }
}
