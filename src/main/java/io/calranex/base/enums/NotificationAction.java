/*
 * Actions a notification can trigger, which Gson maps from JSON action strings. Most JSON values
 * are the constant names in lower case. OPEN_OFFER_WALL is read from offer_wall, without the open_
 * prefix.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

public enum NotificationAction {
    @SerializedName("")
    UNKNOWN,

    @SerializedName("open_post")
    OPEN_POST,

    @SerializedName("open_profile")
    OPEN_PROFILE,

    @SerializedName("open_emoticon")
    OPEN_EMOTICON,

    @SerializedName("open_comment")
    OPEN_COMMENT,

    @SerializedName("open_chat")
    OPEN_CHAT,

    @SerializedName("open_credits")
    OPEN_CREDITS,

    @SerializedName("open_google_play")
    OPEN_GOOGLE_PLAY,

    @SerializedName("offer_wall")
    OPEN_OFFER_WALL,

    @SerializedName("create_post")
    CREATE_POST,

    @SerializedName("open_url")
    OPEN_URL,

    @SerializedName("open_user_profile")
    OPEN_USER_PROFILE;
}
