/*
 * Models one notification, built from a map of string values, from JSON by Gson, or as a
 * placeholder row flagged as loading. Enum fields may stay null when input is missing or unknown.
 * The action and type getters turn null into UNKNOWN, while user, post and comment stay nullable.
 * The Parcel constructor and writeToParcel share one fixed field order.
 */
package io.calranex.base.dto.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import io.calranex.base.dto.Comment;
import io.calranex.base.dto.Emoticon;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.enums.NotificationAction;
import io.calranex.base.enums.NotificationType;
import io.calranex.base.services.api.GsonConverterBuilder;

import java.util.Map;

public class Notification implements Parcelable {

    @SerializedName("action")
    private NotificationAction action;

    @SerializedName("type")
    private NotificationType type;

    @SerializedName("emoticon")
    private Emoticon emoticon;

    @SerializedName("user")
    private User user;

    @SerializedName("post")
    private Post post;

    @SerializedName("comment")
    private Comment comment;

    @SerializedName("message")
    private Message message;

    private boolean loading;

    /**
     * Every map value is a string, and user, post and comment hold JSON text decoded with the
     * app's Gson. A missing or unknown action or type key throws, either a NullPointerException or
     * an IllegalArgumentException, and the catch leaves that field null. Emoticon is never set
     * here, and message carries only the raw text.
     */
    public Notification(Map<String, String> data) {
        Gson gson = GsonConverterBuilder.build();
        try {
            action = NotificationAction.valueOf(data.get("action").toUpperCase());
        } catch (Exception ignored) { }
        try {
            type = NotificationType.valueOf(data.get("type").toUpperCase());
        } catch (Exception ignored) { }
        message = new Message(data.get("message"));
        try {
            // Only malformed JSON is caught here, and the field then stays null, which matches the
            // @Nullable getter.
            user = gson.fromJson(data.get("user"), User.class);
        } catch (JsonSyntaxException ignored) { }
        try {
            post = gson.fromJson(data.get("post"), Post.class);
        } catch (JsonSyntaxException ignored) { }
        try {
            comment = gson.fromJson(data.get("comment"), Comment.class);
        } catch (JsonSyntaxException ignored) { }
    }

    /**
     * Builds a placeholder whose only state is the loading flag. Every other field is null.
     */
    public Notification(boolean loading) {
        this.loading = loading;
    }

    protected Notification(Parcel in) {
        // A null enum is written as an empty string, so valueOf throws here and the field goes
        // back to null.
        try {
            action = NotificationAction.valueOf(in.readString());
        } catch (IllegalArgumentException ignore) {
            action = null;
        }
        try {
            type = NotificationType.valueOf(in.readString());
        } catch (IllegalArgumentException ignore) {
            type = null;
        }
        emoticon = in.readParcelable(Emoticon.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        post = in.readParcelable(Post.class.getClassLoader());
        comment = in.readParcelable(Comment.class.getClassLoader());
        message = in.readParcelable(Message.class.getClassLoader());
        // A byte of 1 means true and 0 means false, as written at the end of writeToParcel.
        loading = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {

        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action != null ? action.name() : "");
        dest.writeString(type != null ? type.name() : "");
        dest.writeParcelable(emoticon, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(post, flags);
        dest.writeParcelable(comment, flags);
        dest.writeParcelable(message, flags);
        dest.writeByte((byte) (loading ? 1 : 0));
    }

    public NotificationAction getAction() {
        // A null action, from a failed parse or the loading constructor, reads as UNKNOWN.
        return action == null ? NotificationAction.UNKNOWN : action;
    }

    public NotificationType getType() {
        return type == null ? NotificationType.UNKNOWN : type;
    }

    @Nullable
    public User getUser() {
        return user;
    }

    @Nullable
    public Post getPost() {
        return post;
    }

    public Message getMessage() {
        return message;
    }

    public boolean isLoading() {
        return loading;
    }

    @Nullable
    public Comment getComment() {
        return comment;
    }

    public Emoticon getEmoticon() {
        return emoticon;
    }
}
