/*
 * Priority levels parsed from JSON. UNKNOWN has no @SerializedName, so Gson maps it by its name.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

public enum Priority {
    UNKNOWN,
    @SerializedName("low")
    LOW,

    @SerializedName("medium")
    MEDIUM,

    @SerializedName("high")
    HIGH;
}
