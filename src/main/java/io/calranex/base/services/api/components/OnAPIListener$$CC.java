package io.calranex.base.services.api.components;

/**
 * Static no-op counterparts of the interface defaults, each taking the receiver as _this.
 */
public abstract class OnAPIListener$$CC {
    public static void onCallFinished(OnAPIListener _this) {
    }

    public static void onFailure(OnAPIListener _this, int statusCode, ErrorResponse errorResponse) {
    }

    public static void onServerFailure(OnAPIListener _this) {
    }
}
