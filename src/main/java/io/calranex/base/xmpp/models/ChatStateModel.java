/*
 * Pairs a user string with a Smack ChatState and makes the pair Parcelable, so it can be flattened
 * into an Android Parcel and rebuilt through CREATOR. Both fields are set once and exposed only
 * through getters.
 */
package io.calranex.base.xmpp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.jivesoftware.smackx.chatstates.ChatState;

@SuppressWarnings("unused")
public class ChatStateModel implements Parcelable {
    private String user;
    private ChatState chatState;

    public ChatStateModel(String user, ChatState chatState) {
        this.user = user;
        this.chatState = chatState;
    }

    public String getUser() {
        return user;
    }

    public ChatState getChatState() {
        return chatState;
    }

    /**
     * Reads user, then chatState, in exactly the order writeToParcel writes them; changing the
     * order on one side only breaks unparcelling.
     */
    protected ChatStateModel(Parcel in) {
        user = in.readString();
        chatState = (ChatState) in.readValue(ChatState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        dest.writeValue(chatState);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ChatStateModel> CREATOR = new Parcelable.Creator<ChatStateModel>() {
        @Override
        public ChatStateModel createFromParcel(Parcel in) {
            return new ChatStateModel(in);
        }

        @Override
        public ChatStateModel[] newArray(int size) {
            return new ChatStateModel[size];
        }
    };
}
