/*
 * Holds the token response of a login, which Gson fills from keys such as access_token and
 * refresh_token, along with a nested User. The class is Parcelable so the whole result can move
 * between Android components. The parcel constructor and writeToParcel must keep the same field
 * order, with the two booleans stored as single bytes and the user as a nested Parcelable. Only
 * requestInformation can be changed after construction.
 */
package io.calranex.base.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginUser implements Parcelable {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("scope")
    private String scope;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("request_credentials")
    private boolean requestCredentials;

    @SerializedName("request_information")
    private boolean requestInformation;

    @SerializedName("user")
    private User user;

    /**
     * This read order mirrors writeToParcel exactly. Reordering one side without the other would
     * shift every later field into the wrong slot.
     */
    protected LoginUser(Parcel in) {
        accessToken = in.readString();
        expiresIn = in.readInt();
        tokenType = in.readString();
        scope = in.readString();
        refreshToken = in.readString();
        requestCredentials = in.readByte() != 0;
        requestInformation = in.readByte() != 0;
        // User's class loader is passed so the nested Parcelable can be instantiated.
        user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeInt(expiresIn);
        dest.writeString(tokenType);
        dest.writeString(scope);
        dest.writeString(refreshToken);
        // Each boolean is written as byte 1 or 0 and read back as "not equal to 0".
        dest.writeByte((byte) (requestCredentials ? 1 : 0));
        dest.writeByte((byte) (requestInformation ? 1 : 0));
        // The flags are forwarded so the nested User is written under the same parcel flags.
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getScope() {
        return scope;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isRequestCredentials() {
        return requestCredentials;
    }

    public boolean isRequestInformation() {
        return requestInformation;
    }

    public User getUser() {
        return user;
    }

    public void setRequestInformation(boolean requestInformation) {
        this.requestInformation = requestInformation;
    }

    public static final Creator<LoginUser> CREATOR = new Creator<LoginUser>() {
        @Override
        public LoginUser createFromParcel(Parcel in) {
            return new LoginUser(in);
        }

        @Override
        public LoginUser[] newArray(int size) {
            return new LoginUser[size];
        }
    };
}
