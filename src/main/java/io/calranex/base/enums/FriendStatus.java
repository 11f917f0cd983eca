/*
 * Friendship states between two users, parsed from JSON, each tied to the drawable shown for that
 * state.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;

public enum FriendStatus {
    @SerializedName("friend_request_sent")
    FRIEND_REQUEST_SENT(R.drawable.ic_profile_friend_sent),

    @SerializedName("friend_request_received")
    FRIEND_REQUEST_RECEIVED(R.drawable.ic_profile_friend_received),

    /**
     * The constant name FRIEND_NOT differs from its JSON value not_friend; Java code refers to the
     * constant.
     */
    @SerializedName("not_friend")
    FRIEND_NOT(R.drawable.ic_profile_friend_add),

    @SerializedName("friend")
    FRIEND(R.drawable.ic_profile_friend_ok);


    private int resId;
    FriendStatus(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
