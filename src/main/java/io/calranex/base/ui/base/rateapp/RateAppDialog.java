/*
 * Shows a modal prompt asking the user to rate the app. The star bar gates the rate button. "Rate
 * us" marks the prompt as done, opens the store listing and closes the dialog. "Later" records the
 * prompt as shown and closes it.
 */
package io.calranex.base.ui.base.rateapp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.RatingBar;

import io.calranex.base.BaseForeground;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.R;
import io.calranex.base.databinding.DialogRateAppBinding;
import io.calranex.base.helpers.AppConfigureHelper;
import io.calranex.base.ui.base.BaseDialogFragment;
import io.calranex.base.utils.IntentUtils;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

@DataBound
@EFragment(R.layout.dialog_rate_app)
public class RateAppDialog extends BaseDialogFragment implements RatingBar.OnRatingBarChangeListener {

    @BindingObject
    DialogRateAppBinding binding;

    @Override
    public void afterView() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do nothing; only the two click handlers
        // dismiss the dialog.
        this.setCancelable(false);

        initUI();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Enables the rate button for any rating above zero, e.g. 0 disables it and 0.5 enables
        // it; fromUser is not checked.
        binding.btnRateUs.setEnabled(rating > 0);
    }

    @Click(R.id.btn_rate_us)
    void onRateUsClick() {
        // Set before the store opens, so the prompt counts as done whether or not the user
        // actually rates there.
        AppConfigureHelper.getInstance(context).setAppRateIgnored(true);
        openPlayStore();
        dismissDialog();
    }

    @Click(R.id.tv_later)
    void onLaterClick() {
        AppConfigureHelper.getInstance(context).setLastRateDialogShowed();
        dismissDialog();
    }

    private void initUI() {
        binding.tvTitle.setText(context.getString(R.string.rate_app_title, context.getString(BaseResourceHelper.getInstance().getAppName())));
        binding.ratingBar.setOnRatingBarChangeListener(this);
    }

    private void openPlayStore() {
        // Cleared before handing off to the store, as launchesGooglePlay in BaseHomeActivity also
        // does.
        BaseForeground.allowDisconnectXMPP = false;
        IntentUtils.openAppOnPlayStore(context);
    }

    @Override
    public void afterInject() {
    }
}
