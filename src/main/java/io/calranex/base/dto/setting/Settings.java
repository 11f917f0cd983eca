/*
 * Top-level settings object that combines push settings and account settings. Gson parses them
 * from the push_settings and account_settings keys, and they are parceled as two nested
 * Parcelables.
 */
package io.calranex.base.dto.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Settings implements Parcelable {

    @SerializedName("push_settings")
    private PushSettingsParent pushSettings;

    @SerializedName("account_settings")
    private AccountSettings accountSettings;

    /**
     * readParcelable needs each nested type's class loader to find its CREATOR. The two reads
     * follow the write order.
     */
    protected Settings(Parcel in) {
        pushSettings = in.readParcelable(PushSettingsParent.class.getClassLoader());
        accountSettings = in.readParcelable(AccountSettings.class.getClassLoader());
    }

    /**
     * writeParcelable records each object's class name before its contents and passes the flags on
     * to the nested writers.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(pushSettings, i);
        parcel.writeParcelable(accountSettings, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    public PushSettingsParent getPushSettings() {
        return pushSettings;
    }

    public AccountSettings getAccountSettings() {
        return accountSettings;
    }
}
