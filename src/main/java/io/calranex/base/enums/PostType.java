/*
 * Post kinds parsed from JSON; PHOTO is read from image, not photo.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

public enum PostType {
    @SerializedName("status")
    STATUS,

    @SerializedName("image")
    PHOTO,

    @SerializedName("profile_photo")
    PROFILE_PHOTO,

    @SerializedName("video")
    VIDEO
}
