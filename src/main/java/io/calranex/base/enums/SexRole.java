/*
 * Sex role choices that pair JSON names with localized labels from string resources.
 */
package io.calranex.base.enums;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum SexRole {
    @SerializedName("top")
    TOP(R.string.sex_role_top),

    @SerializedName("bottom")
    BOTTOM(R.string.sex_role_bottom),

    @SerializedName("versatile")
    VERSATILE(R.string.sex_role_versatile),

    @SerializedName("versatile_top")
    VERSATILE_TOP(R.string.sex_role_versatile_top),

    @SerializedName("versatile_bottom")
    VERSATILE_BOTTOM(R.string.sex_role_versatile_bottom);

    private int displayName;

    SexRole(int displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName(Context context){
        return context.getString(this.displayName);
    }

    /**
     * Lowercasing with Locale.ROOT turns VERSATILE_TOP into versatile_top, which equals its JSON
     * name, as it does for each constant here.
     */
    public String getValueStr() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns all five constants in declaration order, with TOP first.
     */
    public static List<SexRole> getSelectionList() {
        return Arrays.asList(values());
    }
}
