/*
 * Callback pair reporting whether the user went to a settings screen or backed out.
 */
package io.calranex.base.ui.base.location;

public interface RequestLocationServiceContract {
    interface ActionCallback {
        void onRequested();
        void onCancel();
    }
}
