/*
 * Notification message kinds; LINK maps to the JSON value link.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

public enum NotificationMessageType {
    @SerializedName("")
    UNKNOWN,

    @SerializedName("link")
    LINK,
}
