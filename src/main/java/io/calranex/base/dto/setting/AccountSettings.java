/*
 * Holds account-level settings that Gson parses from JSON and that are passed between Android
 * components as a Parcelable. Gson fills the fields from the JSON keys named in @SerializedName.
 * The parcel constructor and writeToParcel move the same five fields in the same order. There are
 * no setters, so the getters only expose what Gson or a parcel supplied.
 */
package io.calranex.base.dto.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountSettings implements Parcelable {

    /**
     * Kept as a raw string, with no enum mapping or value check.
     */
    @SerializedName("user_visibility")
    private String userVisibility;

    @SerializedName("gender_change_used")
    private int genderChangeUsed;

    @SerializedName("gender_change_limit")
    private int genderChangeLimit;

    @SerializedName("birthdate_change_used")
    private int birthdateChangeUsed;

    @SerializedName("birthdate_change_limit")
    private int birthdateChangeLimit;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected AccountSettings(Parcel in) {
        userVisibility = in.readString();
        genderChangeUsed = in.readInt();
        genderChangeLimit = in.readInt();
        birthdateChangeUsed = in.readInt();
        birthdateChangeLimit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userVisibility);
        parcel.writeInt(genderChangeUsed);
        parcel.writeInt(genderChangeLimit);
        parcel.writeInt(birthdateChangeUsed);
        parcel.writeInt(birthdateChangeLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a parcel through the protected constructor, which is the only way in
     * the shown code to create one outside Gson.
     */
    public static final Creator<AccountSettings> CREATOR = new Creator<AccountSettings>() {
        @Override
        public AccountSettings createFromParcel(Parcel in) {
            return new AccountSettings(in);
        }

        @Override
        public AccountSettings[] newArray(int size) {
            return new AccountSettings[size];
        }
    };

    public String getUserVisibility() {
        return userVisibility;
    }

    public int getGenderChangeUsed() {
        return genderChangeUsed;
    }

    public int getGenderChangeLimit() {
        return genderChangeLimit;
    }

    public int getBirthdateChangeUsed() {
        return birthdateChangeUsed;
    }

    public int getBirthdateChangeLimit() {
        return birthdateChangeLimit;
    }
}
