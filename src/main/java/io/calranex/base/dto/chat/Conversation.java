/*
 * A conversation summary from the server, read by Gson and passed between components as a
 * Parcelable. getMessage turns the embedded last message into a displayable ChatItem: it copies in
 * the time and unread count, picks the other participant and maps the media type to a message
 * type. Parcel reading and writing share a fixed field order, and a missing conversation type
 * round-trips as null.
 */
package io.calranex.base.dto.chat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.dto.User;
import io.calranex.base.enums.ConversationType;
import io.calranex.base.utils.AppUtils;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.xmpp.util.XmppUtils;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class Conversation implements Parcelable {

    @SerializedName("type")
    private ConversationType type;
    @SerializedName("receiver_jabber_id")
    private String receiverJabberId;
    @SerializedName("target_jabber_id")
    private String targetJabberId;
    @SerializedName("timestamp")
    private long timeStamp;
    @SerializedName("name")
    private String participantName;
    @SerializedName("photo")
    private String participantPhoto;
    @SerializedName("unread_message_count")
    private int unreadMessageCount;
    @SerializedName("participants")
    private List<User> participants;

    @SerializedName("last_message")
    private ChatItem lastMessage;

    private Conversation(Parcel in) {
        timeStamp = in.readLong();
        targetJabberId = in.readString();
        receiverJabberId = in.readString();
        lastMessage = in.readParcelable(ChatItem.class.getClassLoader());
        try {
            // A null type was written as an empty string, and valueOf("") throws
            // IllegalArgumentException, so the catch turns it back into null. An unknown name also
            // becomes null.
            type = ConversationType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            type = null;
        }
        participantName = in.readString();
        participantPhoto = in.readString();
        participants = in.createTypedArrayList(User.CREATOR);
        unreadMessageCount = in.readInt();
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStamp);
        dest.writeString(targetJabberId);
        dest.writeString(receiverJabberId);
        dest.writeParcelable(lastMessage, flags);
        // Writes an empty string for a null type so the reader can rebuild it as null.
        dest.writeString(type != null ? type.name() : "");
        dest.writeString(participantName);
        dest.writeString(participantPhoto);
        dest.writeTypedList(participants);
        dest.writeInt(unreadMessageCount);
    }

    /**
     * Fills in lastMessage for display and returns that same object, not a copy. Returns null when
     * there are no participants or no last message.
     */
    public ChatItem getMessage(@NonNull Context context, @NonNull String myJabberId) {
        if (CollectionUtils.isEmpty(participants) || lastMessage == null) {
            return null;
        }
        // Date takes milliseconds, so timeStamp is divided by 1000 as if it were in microseconds;
        // for example 1,600,000,000,000,000 becomes 1,600,000,000,000 ms.
        lastMessage.setDateTime(new Date(timeStamp / 1000L));
        lastMessage.setCountBadged(unreadMessageCount);
        // Takes the first participant whose Jabber id differs from the local user's. If every
        // participant matches, the user set earlier on lastMessage is kept.
        for (User user : participants) {
            if (!XmppUtils.isSameJabberId(user.getJabberId(), myJabberId)) {
                lastMessage.setUser(user);
                break;
            }
        }
        if (lastMessage.getMedia() != null) {
            Media media = lastMessage.getMedia();
            if ("photo".equals(media.getType())) {
                String cacheDir = AppUtils.getAppDataDirCache(context);
                String filename = media.getKey() + ".png";
                // The cache directory is joined without a separator, so it must already end in
                // one. Key "abc" gives the cache directory followed by "abc.png".
                final String filePath = cacheDir + filename;
                lastMessage.setMessageType(ChatItem.TYPE_PHOTO);
                ImageChat image = new ImageChat(media.getKey(), filePath, media.getWidth(), media.getHeight(), false);
                lastMessage.setImageChat(image);
            } else if ("location".equals(media.getType())) {
                lastMessage.setMessageType(ChatItem.TYPE_LOCATION);
            } else if ("sticker".equals(media.getType())) {
                // Any other media type leaves the message type already on lastMessage unchanged.
                lastMessage.setMessageType(ChatItem.TYPE_STICKER);
            }
        } else {
            lastMessage.setMessageType(ChatItem.TYPE_TEXT);
        }
        return lastMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
