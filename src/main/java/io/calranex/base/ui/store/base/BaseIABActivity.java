/*
 * Abstract activity base that connects a BaseIABContract.Presenter to an in-app billing screen and
 * shows the presenter's purchase outcomes as dialogs, toasts and navigation. afterView registers
 * the activity on the default EventBus and then starts the presenter with the launch extras;
 * onDestroy undoes both. Subclasses must assign presenter before afterView runs, because it is
 * used there without a null check. The retrying flag links the error dialog to
 * handleAutoFinishScreen, so a Retry tap does not close the screen when that dialog is dismissed.
 */
package io.calranex.base.ui.store.base;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.ui.store.premium.success.PurchaseSuccessDialog_;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.IntentUtils;
import io.calranex.base.utils.LogUtil;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity
public abstract class BaseIABActivity extends BaseActivity implements BaseIABContract.View {

    @Extra
    protected boolean isContributorUser;
    @Extra
    protected boolean isRestorePurchase;
    @Extra
    protected BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose;

    protected BaseIABContract.Presenter presenter;

    /**
     * Not an extra, so it stays false unless a subclass sets it before afterView. Together with
     * isRestorePurchase it decides whether handleAutoFinishScreen closes the screen.
     */
    protected boolean isOpenDialogSubscription;

    /**
     * Set when the user taps Retry in the purchase error dialog. handleAutoFinishScreen reads it
     * once and resets it, so the dismissal that follows a Retry tap keeps the screen open.
     */
    private boolean retrying;

    @Override
    public void afterView() {
        // Registration lets onRefreshLoadDataEvent receive REFRESH_TOKEN Intents; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        presenter.onCreate(this, this, isContributorUser, isOpenDialogSubscription, isRestorePurchase, subscriptionPurpose);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void showIABPurchaseError(@NonNull final Purchase purchase, boolean isInvalidTransaction, final BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose) {
        String transactionId = purchase.getOrderId();
        // The body is the invalid-transaction or update-failed text, a blank line, then the
        // transaction-id line with the order id. The same text becomes the support email body.
        String content = getString(isInvalidTransaction ? R.string.invalid_transaction : R.string.message_iap_update_failed) + "\n\n" + getString(R.string.transaction_id, transactionId);

        // The positive button resubmits the presenter's stored purchase and the negative button
        // opens a support email draft. However the dialog closes, its dismiss listener runs
        // handleAutoFinishScreen.
        DialogUtils.buildConfirm(this, getString(R.string.purchase_success_failed), content, getString(R.string.retry), getString(R.string.contact_support), (dialog, which) -> {
            retrying = true;
            presenter.retrySubmitPurchase();
        }, (dialog, which) -> showEmailContact(content), true)
                .dismissListener(dialog -> handleAutoFinishScreen()).show();

        BaseAnalyticsHelper.getInstance().trackBuySubscription_SubmitFailed(transactionId, subscriptionPurpose);
    }

    @Override
    public void showPurchasedFailed() {
        showToast(R.string.message_iap_purchase_failed);
        handleAutoFinishScreen();
    }

    @Override
    public void openPurchaseSuccessful() {
        try {
            // The success dialog's listener runs the auto-finish check. An exception while showing
            // it is only logged.
            PurchaseSuccessDialog_.builder().build().setListener(this::handleAutoFinishScreen).show(getSupportFragmentManager(), "");

        } catch (Exception e) {
            LogUtil.w(TAG, e.getMessage());
        }
    }

    @Override
    public void showGetPurchasedSubscriptionsError() {
        // OK opens the general subscription purchase screen; dismissal still runs the auto-finish
        // check.
        DialogUtils.buildAlert(this, R.string.oops, R.string.message_get_list_purchased_subscription, R.string.ok, (dialog, which) ->
                showPurchaseSubscriptionScreen(), false).dismissListener(dialog -> handleAutoFinishScreen()).show();
    }

    @Override
    public void showPurchaseSubscriptionScreen() {
        BaseUINavigator.getInstance().intentPurchaseSubscriptionActivity(this, BaseAnalyticsHelper_.SubscriptionPurpose.GENERAL).start();

        BaseAnalyticsHelper.getInstance().trackOpenSubscriptionDialog(BaseAnalyticsHelper_.SubscriptionPurpose.GENERAL);
    }

    @Override
    public void handleAutoFinishScreen() {
        // Example: on a restore launch with no retry pending, the screen finishes. Right after
        // Retry it stays open and the flag is cleared, so the next dismissal finishes it. When
        // both launch flags are false it never finishes here.
        if ((isOpenDialogSubscription || isRestorePurchase) && !retrying) {
            finishScreen();
        }
        retrying = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLoadDataEvent(Intent loadDataEvent) {
        String action = loadDataEvent.getAction();
        if ("REFRESH_TOKEN".equals(action)) {
            presenter.retrySubmitPurchase();
        }
    }

    /**
     * If composing the email throws, a failure dialog about the missing email service is shown
     * instead.
     */
    private void showEmailContact(String content) {
        try {
            IntentUtils.composeEmail(this, new String[]{"contact@support.example"}, getString(R.string.message_iap_contact_support_email_subject), content);

        } catch (Exception e) {
            showFailureDialog(R.string.setting_no_email_service);
        }
    }
}
