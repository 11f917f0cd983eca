/*
 * Groups the premium subscription screen's contract: a presenter and a view that extend the shared
 * in-app billing contract, with the view adding calls to restyle pages and show the subscriptions
 * and the selected one, plus a listener for the activate-premium action.
 */
package io.calranex.base.ui.store.premium;

import io.calranex.base.dto.InApp;
import io.calranex.base.ui.store.base.BaseIABContract;

import java.util.List;

public interface BasePurchaseSubscriptionContract {

    interface Presenter extends BaseIABContract.Presenter {
    }

    interface View extends BaseIABContract.View {
        /**
         * Milliseconds. Used as both the initial delay and the period of the banner timer.
         */
        int INTERVAL_DURATION = 3000;

        void changePageStyles(int position, int nextPosition, float positionOffset);

        void updateItemSelected(List<InApp> subscriptions, int selectedSubscription);

        void updateUISubscriptions(List<InApp> subscriptions);
    }

    interface ActionListener {

        void onActivatePremiumClicked();
    }
}
