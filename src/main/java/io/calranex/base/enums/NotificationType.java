/*
 * Notification kinds that Gson parses from JSON strings.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

public enum NotificationType {
    @SerializedName("")
    UNKNOWN,

    @SerializedName("new_gift")
    NEW_GIFT,

    @SerializedName("friend_accept")
    FRIEND_ACCEPT,

    @SerializedName("friend_request")
    FRIEND_REQUEST,

    @SerializedName("update")
    UPDATE,

    /**
     * MESSAGE is read from type_message, not from message.
     */
    @SerializedName("type_message")
    MESSAGE,

    @SerializedName("profile_photo_like")
    PROFILE_PHOTO_LIKE,

    @SerializedName("profile_like")
    PROFILE_LIKE,

    /**
     * MATCHED_DETECTED is read from profile_match.
     */
    @SerializedName("profile_match")
    MATCHED_DETECTED;
}
