/*
 * Conversation kinds; SINGLE_CHAT maps to the JSON value "1v1".
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

public enum ConversationType {

    @SerializedName("1v1")
    SINGLE_CHAT
}
