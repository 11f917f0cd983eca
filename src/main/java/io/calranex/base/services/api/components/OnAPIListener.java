/*
 * Listener for API call outcomes; only onSuccess must be implemented, and the other callbacks
 * default to no-ops.
 */
package io.calranex.base.services.api.components;

public interface OnAPIListener<T> {

    default void onCallFinished() {
    }

    void onSuccess(T response);

    default void onFailure(int statusCode, ErrorResponse errorResponse) {
    }


    default void onServerFailure() {
    }
}
