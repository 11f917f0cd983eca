/*
 * Wraps a notification's text and an optional list of MessageType spans. Gson parses them from
 * "message" and "items", and the class is passed between components as a Parcelable.
 */
package io.calranex.base.dto.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Message implements Parcelable {

    @SerializedName("message")
    private String message;

    @SerializedName("items")
    private List<MessageType> messageTypes;

    /**
     * Used by Notification's map constructor. Only the text is set here, so getMessageTypes
     * returns null until Gson or the Parcel constructor fills the list.
     */
    public Message(String message) {
        this.message = message;
    }

    protected Message(Parcel in) {
        message = in.readString();
        // Reads a typed list of MessageType to match writeTypedList below. A null list written
        // there comes back as null.
        messageTypes = in.createTypedArrayList(MessageType.CREATOR);
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {

        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeTypedList(messageTypes);
    }

    public String getMessage() {
        return message;
    }

    public List<MessageType> getMessageTypes() {
        return messageTypes;
    }
}
