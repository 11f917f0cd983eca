/*
 * What a user is looking for, as JSON names plus localized labels from string resources.
 */
package io.calranex.base.enums;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum LookingFor {
    @SerializedName("chat")
    CHAT(R.string.looking_for_chat),

    @SerializedName("friends")
    FRIENDS(R.string.looking_for_friends),

    @SerializedName("dates")
    DATES(R.string.looking_for_dates),

    @SerializedName("relationships")
    RELATIONSHIPS(R.string.looking_for_relationships),

    @SerializedName("networking")
    NETWORKING(R.string.looking_for_networking);

    private int displayName;
    LookingFor(int displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName(Context context){
        return context.getString(this.displayName);
    }

    /**
     * Lowercases the constant name with Locale.ROOT, so RELATIONSHIPS gives relationships, the
     * same text as its JSON name. This holds for all five constants.
     */
    public String getValueStr() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns all constants in declaration order, with CHAT first.
     */
    public static List<LookingFor> getSelectionList() {
        return Arrays.asList(values());
    }
}
