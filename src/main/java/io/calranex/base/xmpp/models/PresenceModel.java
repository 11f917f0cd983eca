/*
 * Carries a user string and its UserState through an Android Parcel, mirroring ChatStateModel with
 * the app's own presence enum in place of Smack's chat state. Fields are fixed at construction and
 * read through getters.
 */
package io.calranex.base.xmpp.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.calranex.base.xmpp.enums.UserState;

@SuppressWarnings("unused")
public class PresenceModel implements Parcelable {
    private String user;
    private UserState userState;

    public PresenceModel(String user, UserState userState) {
        this.user = user;
        this.userState = userState;
    }

    public String getUser() {
        return user;
    }

    public UserState getUserState() {
        return userState;
    }

    /**
     * Field order must match writeToParcel: user first, then userState through writeValue and
     * readValue with UserState's class loader.
     */
    protected PresenceModel(Parcel in) {
        user = in.readString();
        userState = (UserState) in.readValue(UserState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        dest.writeValue(userState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<PresenceModel> CREATOR = new Creator<PresenceModel>() {
        @Override
        public PresenceModel createFromParcel(Parcel in) {
            return new PresenceModel(in);
        }

        @Override
        public PresenceModel[] newArray(int size) {
            return new PresenceModel[size];
        }
    };
}
