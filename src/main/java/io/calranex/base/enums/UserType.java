/*
 * User roles parsed from JSON, plus a lookup from a string to a role.
 */
package io.calranex.base.enums;

import com.google.gson.annotations.SerializedName;

public enum UserType {
    @SerializedName("user")
    USER,

    @SerializedName("admin")
    ADMIN,

    @SerializedName("puppet")
    PUPPET,

    @SerializedName("contributor")
    CONTRIBUTOR,

    @SerializedName("team_lead")
    TEAM_LEAD;

    /**
     * Compares against the exact, case-sensitive constant name. ADMIN returns ADMIN, but the JSON
     * form admin, or null, matches nothing and falls back to USER.
     */
    public static UserType getUserType(String type) {
        for (UserType user : UserType.values()) {
            if (user.name().equals(type)) {
                return user;
            }
        }
        return USER;
    }
}
