/*
 * Ethnicity choices that pair JSON names with localized labels held as string resource ids.
 */
package io.calranex.base.enums;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum Ethnicity {
    @SerializedName("asian")
    ASIAN(R.string.ethnicity_asian),

    @SerializedName("latino")
    LATINO(R.string.ethnicity_latino),

    @SerializedName("black")
    BLACK(R.string.ethnicity_black),

    @SerializedName("middle_eastern")
    MIDDLE_EASTERN(R.string.ethnicity_middle_eastern),

    @SerializedName("mixed")
    MIXED(R.string.ethnicity_mixed),

    @SerializedName("native_american")
    NATIVE_AMERICAN(R.string.ethnicity_native_american),

    @SerializedName("south_asian")
    SOUTH_ASIAN(R.string.ethnicity_south_asian),

    @SerializedName("white")
    WHITE(R.string.ethnicity_white),

    @SerializedName("other")
    OTHER(R.string.ethnicity_other);

    private int displayName;
    Ethnicity(int displayName) {
        this.displayName = displayName;
    }

    /**
     * Resolves the label through the given context, so the text follows that context's current
     * locale.
     */
    public String getDisplayName(Context context){
        return context.getString(this.displayName);
    }

    /**
     * Lowercases the constant name with Locale.ROOT; for example, MIDDLE_EASTERN gives
     * middle_eastern. For every constant here, the result equals its JSON name.
     */
    public String getValueStr() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns a fixed-size list of all constants in declaration order, with ASIAN first and OTHER
     * last.
     */
    public static List<Ethnicity> getSelectionList() {
        return Arrays.asList(values());
    }
}
