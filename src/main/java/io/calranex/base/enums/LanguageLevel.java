/*
 * Language proficiency levels that pair JSON names with localized labels, ordered from not
 * specified up to native.
 */
package io.calranex.base.enums;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;

import java.util.ArrayList;
import java.util.List;

public enum LanguageLevel {
    @SerializedName("not_specified")
    NOT_SPECIFIED(R.string.language_level_not_specified),

    @SerializedName("beginner")
    BEGINNER(R.string.language_level_beginner),

    @SerializedName("intermediate")
    INTERMEDIATE(R.string.language_level_intermediate),

    @SerializedName("advanced")
    ADVANCED(R.string.language_level_advanced),

    @SerializedName("fluent")
    FLUENT(R.string.language_level_fluent),

    @SerializedName("native")
    NATIVE(R.string.language_level_native);

    private int resId;

    LanguageLevel(int resId) {
        this.resId = resId;
    }

    public String getDisplayName(Context context) {
        return context.getString(resId);
    }

    /**
     * Builds a new list of labels in declaration order, so index i matches
     * LanguageLevel.values()[i]. Index 0 is NOT_SPECIFIED and index 5 is NATIVE, which lets a
     * position picked from this list be mapped back to its constant.
     */
    public static List<String> getDisplayNames(Context context) {
        LanguageLevel[] languageLevels = LanguageLevel.values();
        List<String> displayNames = new ArrayList<>();

        for (LanguageLevel languageLevel : languageLevels) {
            displayNames.add(languageLevel.getDisplayName(context));
        }
        return displayNames;
    }

}
