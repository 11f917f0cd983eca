/*
 * Declares the contract between the in-app billing screen, its presenter and the interactor that
 * talks to the billing library and backend. The view shows outcomes the presenter decides:
 * purchase errors, success, a failed purchased-subscriptions lookup, and when to close. The
 * presenter is started by onCreate with the launch flags and later driven by onResume and retry
 * requests. The interactor loads product details asynchronously and submits purchases to the
 * server.
 */
package io.calranex.base.ui.store.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import io.calranex.base.dto.IABResponse;
import io.calranex.base.dto.InApp;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;
import io.calranex.base.utils.iab.BillingManager;

import java.util.List;

public interface BaseIABContract {
    interface View extends BaseActivityContract.View {
        void initUI();

        void showIABPurchaseError(@NonNull Purchase purchase, boolean isInvalidTransaction, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose);

        void showPurchasedFailed();

        void openPurchaseSuccessful();

        void showPurchaseSubscriptionScreen();

        void showGetPurchasedSubscriptionsError();

        void handleAutoFinishScreen();
    }

    interface Presenter extends BaseActivityContract.Presenter {
        void onCreate(@NonNull View view, @NonNull Context context, boolean isContributorUser, boolean isOpenDialogSubscription, boolean isRestoreSubscription, BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose);

        void onResume();

        void retrySubmitPurchase();

        void updateSubscriptionList(@NonNull List<InApp> subscriptionList);
    }

    interface Interactor extends BaseActivityContract.Interactor {
        /**
         * Results arrive asynchronously through actionResultInApp; itemType is a
         * BillingClient.SkuType value such as INAPP or SUBS.
         */
        void querySkuDetails(@NonNull Context ctx, @NonNull BillingManager billingManager, String itemType, @NonNull ActionResultInApp actionResultInApp);

        /**
         * The outcome is reported through listener's success, failure or server-failure callbacks.
         */
        void purchaseIAB(@NonNull Purchase purchase, @NonNull OnAPIListener<IABResponse> listener);
    }

    interface ActionResultInApp {
        void getInApps(@NonNull List<InApp> inApps);
    }
}
