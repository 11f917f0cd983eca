/*
 * A dialog fragment that shows a payment prompt built from its fragment arguments and can count
 * down to an expiry, closing itself when that time passes. After injection supplies the presenter,
 * afterView styles the window and calls presenter.onCreate, which calls back initUI to bind the
 * data. Layout actions reach the presenter, which calls spendCredit (notify the listener, then
 * dismiss) or activePremium (dismiss, then open the purchase screen for a result). setListener and
 * setParentFragment only take effect if called before those actions, and onDestroy stops both the
 * presenter and the timer.
 */
package io.calranex.base.ui.store.payment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Window;

import io.calranex.base.BR;
import io.calranex.base.BaseApp;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.databinding.DialogPaymentRequestBinding;
import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.helpers.BindingAdapterHelper;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.ui.base.BaseDialogFragment;
import io.calranex.base.ui.store.DialogData;
import io.calranex.base.utils.LogUtil;

import java.util.Date;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@DataBound
@EFragment(R.layout.dialog_payment_request)
public class PaymentRequestDialog extends BaseDialogFragment implements PaymentRequestContract.View {

    @BindingObject
    DialogPaymentRequestBinding binding;

    @Inject
    PaymentRequestContract.Presenter presenter;


    @FragmentArg
    DialogData dialogData;

    @FragmentArg
    User user;

    @FragmentArg
    BaseAnalyticsHelper_.SubscriptionPurpose subscriptionPurpose;

    /**
     * Created only when the dialog data has an expiration date, and otherwise stays null;
     * cancelCountDown checks for that.
     */
    private CountDownTimer countDownTimer;

    private PaymentRequestContract.ActionDialog listener;

    /**
     * When set, the purchase screen is started from this fragment so the result is delivered to
     * it; otherwise it is started from the context.
     */
    private Fragment parentFragment;

    @Override
    public void afterInject() {
        ((BaseApp) getActivity().getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Removes the title bar and makes the window background transparent, so only the layout
        // itself is visible.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        // The presenter calls initUI straight back from here, so the binding must already be in
        // place when afterView runs.
        presenter.onCreate(this, context, dialogData, user);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        cancelCountDown();
    }

    @Override
    public void initUI(DialogData dialogData, User user) {
        binding.setVariable(BR.listener, presenter);
        binding.setVariable(BR.dialogData, dialogData);
        binding.setVariable(BR.limitedUser, user);
        binding.executePendingBindings();

        if (dialogData.getExpirationDate() != null)
            startTimeCountDown(dialogData.getExpirationDate());

        // Without a user, the icon from the dialog data is shown. With a user, a status badge is
        // picked from the purpose: MORE_SUPERLIKES gives SUPERLIKED, UNLIMITED_LIKE gives LIKED,
        // and any other purpose passes null.
        if (user == null) {
            binding.ivIcon.setImageResource(dialogData.getIcon());
        } else {
            MatchStatus status = null;
            if (subscriptionPurpose == BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES)
                status = MatchStatus.SUPERLIKED;
            else if (subscriptionPurpose == BaseAnalyticsHelper_.SubscriptionPurpose.UNLIMITED_LIKE)
                status = MatchStatus.LIKED;
            BindingAdapterHelper.bindUserLikedStatusBadge(binding.ivStatus, status);
        }
    }

    @Override
    public void spendCredit() {
        // The listener is optional, and the dialog dismisses whether or not one is set.
        if (listener != null) {
            listener.onSpendCredit();
        }
        dismiss();
    }

    @Override
    public void activePremium() {
        // The dialog is dismissed first, then the purchase screen is started for a result with
        // REQUEST_CODE_PREMIUM.
        dismiss();
        (parentFragment == null ?
                BaseUINavigator.getInstance().intentPurchaseSubscriptionActivity(context,subscriptionPurpose) :
                BaseUINavigator.getInstance().intentPurchaseSubscriptionActivity(parentFragment,subscriptionPurpose)
        ).startForResult(REQUEST_CODE_PREMIUM);
    }

    // Setup data
    public PaymentRequestDialog setListener(PaymentRequestContract.ActionDialog listener) {
        this.listener = listener;
        return this;
    }

    public PaymentRequestDialog setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
        return this;
    }

    // Helpers
    private void startTimeCountDown(@NonNull Date expirationDate) {
        // Remaining time in milliseconds. For example, an expiry 90 seconds ahead gives 90000,
        // which ticks once a second showing the time left. An expiry already passed is forced to
        // 1000, so the dialog closes after about one second.
        long diffTimestamp = expirationDate.getTime() - System.currentTimeMillis();
        if (diffTimestamp <= 0) {
            diffTimestamp = 1000;// If timeout before initializing, set system will auto dismiss dialog after 1000ms
        }

        countDownTimer = new CountDownTimer(diffTimestamp, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.tvCountDown.setText(DateTimeHelper.formatDayTimeCountDown(millisUntilFinished));
            }

            public void onFinish() {
                // Any exception from dismiss is logged here instead of escaping the timer
                // callback.
                try {
                    dismiss();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        };

        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    // Builder
    public static PaymentRequestDialog buildFeatureLimited(int messageResId, int iconResId) {
        // Fixed title limited_feature, with no user, so initUI shows the icon. An iconResId of 0
        // falls back to the default premium icon, and the purpose is GENERAL.
        return PaymentRequestDialog_.builder()
                .dialogData(new DialogData(R.string.limited_feature,messageResId,
                        iconResId == 0 ? BaseResourceHelper.getInstance().getIconPremium() : iconResId))
                .subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose.GENERAL)
                .build();
    }

}
