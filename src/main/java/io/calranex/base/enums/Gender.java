/*
 * Gender values that pair JSON names with localized labels from string resources.
 */
package io.calranex.base.enums;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;

import java.util.Arrays;
import java.util.List;

public enum Gender {
    @SerializedName("female")
    FEMALE(R.string.gender_female),

    @SerializedName("male")
    MALE(R.string.gender_male),

    BOTH(R.string.gender_both),

    @SerializedName("")
    NONE(R.string.gender_none);

    private int resId;

    Gender(int resId) {
        this.resId = resId;
    }

    public String getDisplayName(Context context){
        return context.getString(resId);
    }


    /**
     * Lowercases the name with the default locale; for example, FEMALE gives female.
     */
    public String getValueStr() {
        return this.name().toLowerCase();
    }

    /**
     * Offers only MALE and then FEMALE, not the declaration order.
     */
    public static List<Gender> getSelectionList() {
        return Arrays.asList(MALE, FEMALE);
    }
}
