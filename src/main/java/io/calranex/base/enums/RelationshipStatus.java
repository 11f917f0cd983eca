/*
 * Relationship status choices that pair JSON names with localized labels from string resources.
 */
package io.calranex.base.enums;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum RelationshipStatus {
    @SerializedName("single")
    SINGLE(R.string.relationship_single),

    @SerializedName("married")
    MARRIED(R.string.relationship_married),

    @SerializedName("complicated")
    COMPLICATED(R.string.relationship_complicated),

    @SerializedName("relationship")
    RELATIONSHIP(R.string.relationship_relationship),

    @SerializedName("open_relationship")
    OPEN_RELATIONSHIP(R.string.relationship_open_relationship);

    private int displayName;

    RelationshipStatus(int displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns all constants in declaration order, with SINGLE first.
     */
    public static List<RelationshipStatus> getSelectionList() {
        return Arrays.asList(values());
    }

    public String getDisplayName(Context context) {
        return context.getString(displayName);
    }

    /**
     * Lowercases the name with Locale.ROOT; OPEN_RELATIONSHIP gives open_relationship. This
     * matches the JSON name for each constant here.
     */
    public String getValueStr() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
