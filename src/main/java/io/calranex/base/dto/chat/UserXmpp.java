/*
 * Holds the XMPP login, a username with the domain removed plus a password, taken from a User's
 * Jabber credentials. The static factory uses the current app user when no user is given. The
 * object can be sent between components as a Parcelable.
 */
package io.calranex.base.dto.chat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.xmpp.util.XmppUtils;

public class UserXmpp implements Parcelable {

    private String username;
    private String password;

    public UserXmpp(String username, String password) {
        this.username = username;
        this.password = password;
    }

    protected UserXmpp(Parcel in) {
        username = in.readString();
        password = in.readString();
    }

    public static final Creator<UserXmpp> CREATOR = new Creator<UserXmpp>() {
        @Override
        public UserXmpp createFromParcel(Parcel in) {
            return new UserXmpp(in);
        }

        @Override
        public UserXmpp[] newArray(int size) {
            return new UserXmpp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(username);
        dest.writeString(password);
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * A null user is replaced by the app user from AppUserHelper, which must then exist, or
     * getJabberId is called on null.
     */
    public static UserXmpp getUserXmppInfo(@Nullable User user, @NonNull Context context) {
        if (user == null) {
            user = AppUserHelper.getInstance().getUser(context);
        }
        String jid = user.getJabberId();
        String xmppPassword = user.getJabberPassword();
        String xmppUser = XmppUtils.getUsernameWithoutDomain(jid);
        return new UserXmpp(xmppUser, xmppPassword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True when either credential is null or empty, as TextUtils.isEmpty treats both the same.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(username) || TextUtils.isEmpty(password);
    }
}
