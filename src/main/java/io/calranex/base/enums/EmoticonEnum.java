/*
 * Emoticons keyed by a UUID string, each paired with a drawable resource to display. Each
 * annotated constant uses the same UUID as its JSON value and as its uuid field, so getUuid
 * returns the text Gson reads and writes.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;

public enum EmoticonEnum {
    NONE("", R.drawable.ic_taps),
    @SerializedName("5d73b5d7-7321-438d-83df-5cbacec377c7")
    SMILE("5d73b5d7-7321-438d-83df-5cbacec377c7", R.drawable.ic_smile),
    @SerializedName("d5de3632-a5ee-4fa1-9f5a-7a5ec09e89c5")
    KISS("d5de3632-a5ee-4fa1-9f5a-7a5ec09e89c5", R.drawable.ic_kiss),
    @SerializedName("1a2c8bb5-2726-4500-b090-04a1aebf7152")
    WOW("1a2c8bb5-2726-4500-b090-04a1aebf7152", R.drawable.ic_wow),
    @SerializedName("07283be6-51c2-4e56-a7b9-cb94350ac28c")
    WINK("07283be6-51c2-4e56-a7b9-cb94350ac28c", R.drawable.ic_wink),
    @SerializedName("b63a8d32-f477-4eb6-8538-454e0492003e")
    HEART("b63a8d32-f477-4eb6-8538-454e0492003e", R.drawable.ic_heart);

    private String uuid;
    private int resId;

    EmoticonEnum(String uuid, int resId) {
        this.uuid = uuid;
        this.resId = resId;
    }

    public String getUuid() {
        return uuid;
    }

    public int getResId() {
        return resId;
    }
}
