package io.calranex.base.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a post, as carried in the "comment" entry of a push notification. failComment has
 * no JSON name: it marks a comment of this user that could not be sent.
 */
public class Comment implements Parcelable {

    @SerializedName("user")
    private User user;
    @SerializedName("post_user_id")
    private String postUserId;

    private boolean failComment;

    public Comment() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected Comment(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
        postUserId = in.readString();
        failComment = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(postUserId);
        dest.writeByte((byte) (failComment ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /**
     * The author of the comment.
     */
    public User getUser() {
        return user;
    }

    /**
     * The user id of the owner of the post this comment belongs to.
     */
    public String getPostUserId() {
        return postUserId;
    }

    public boolean isFailComment() {
        return failComment;
    }
}
