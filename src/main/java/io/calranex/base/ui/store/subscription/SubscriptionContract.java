/*
 * Declares the single callback raised when the user asks to activate premium.
 */
package io.calranex.base.ui.store.subscription;

public interface SubscriptionContract {

    interface ActionListener {
        void onActivatePremiumClicked();
    }

}
