/*
 * Describes one span inside a notification message: an action string, a type, start and end
 * indices into the text, and an optional link and user. Gson fills it from JSON. The Parcel
 * constructor and writeToParcel must keep the same six-field order.
 */
package io.calranex.base.dto.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.dto.User;
import io.calranex.base.enums.NotificationMessageType;

public class MessageType implements Parcelable {

    @SerializedName("action")
    private String action;

    @SerializedName("type")
    private NotificationMessageType type;

    @SerializedName("index_start")
    private int indexStart;

    @SerializedName("index_end")
    private int indexEnd;

    @SerializedName("link")
    private Link link;

    @SerializedName("user")
    private User user;

    protected MessageType(Parcel in) {
        action = in.readString();
        // A null type is written as an empty string, which valueOf rejects with
        // IllegalArgumentException. Catching that exception restores null, and getType then
        // reports UNKNOWN. A name that is not in the enum takes the same path.
        try {
            type = NotificationMessageType.valueOf(in.readString());
        } catch (IllegalArgumentException ignore) {
            type = null;
        }
        indexStart = in.readInt();
        indexEnd = in.readInt();
        link = in.readParcelable(Link.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<MessageType> CREATOR = new Creator<MessageType>() {

        @Override
        public MessageType createFromParcel(Parcel in) {
            return new MessageType(in);
        }

        @Override
        public MessageType[] newArray(int size) {
            return new MessageType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(type != null ? type.name() : "");
        dest.writeInt(indexStart);
        dest.writeInt(indexEnd);
        dest.writeParcelable(link, flags);
        dest.writeParcelable(user, flags);
    }

    public String getAction() {
        return action;
    }

    public NotificationMessageType getType() {
        // Never returns null: a missing or unparsed type maps to UNKNOWN, so callers can switch on
        // the result directly.
        return type == null ? NotificationMessageType.UNKNOWN : type;
    }

    public int getIndexStart() {
        return indexStart;
    }

    public int getIndexEnd() {
        return indexEnd;
    }

    public Link getLink() {
        return link;
    }

    public User getUser() {
        return user;
    }
}
