/*
 * Match states between users as parsed from JSON; NOT_INITIALIZED maps to not_initialized.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

public enum MatchStatus {
    @SerializedName("matched")
    MATCHED,

    @SerializedName("liked")
    LIKED,

    @SerializedName("superliked")
    SUPERLIKED,

    @SerializedName("not_initialized")
    NOT_INITIALIZED
}
