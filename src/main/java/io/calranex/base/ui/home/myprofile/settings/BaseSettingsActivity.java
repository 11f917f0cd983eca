/*
 * Provides the settings screen's view side. The presenter handles the logic and calls back into
 * this activity to show confirm dialogs, start other screens or open external links. Answers from
 * the dialogs go back to the matching presenter method, and activity results are passed on to it
 * as well. The screen slides in when it is created and slides out in reverse when it finishes.
 */
package io.calranex.base.ui.home.myprofile.settings;

import android.content.Intent;

import io.calranex.base.AppConfig;
import io.calranex.base.R;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersActivity_;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsActivity_;
import io.calranex.base.ui.store.payment.PaymentRequestDialog;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.IntentUtils;
import io.calranex.base.utils.KeyboardUtils;
import io.calranex.base.utils.LogUtil;

import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class BaseSettingsActivity extends BaseActivity implements BaseSettingsContract.View {
    /**
     * Must be assigned before afterView runs; it is used here without a null check.
     */
    protected BaseSettingsContract.Presenter presenter;


    @Override
    public void afterView() {
        KeyboardUtils.setupKeyBoard(this);
        // Entry animation; finish plays the mirrored pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
        presenter.onCreate(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void confirmDiscoverableSwitchOff(final boolean isDiscoverable) {
        // Confirming passes the requested value to updateDiscoverable, while cancelling passes the
        // inverted value, so the presenter gets the state to restore.
        DialogUtils.buildConfirm(this,
                R.string.setting_attention,
                R.string.setting_attention_content,
                R.string.setting_switch_off,
                R.string.cancel,
                (dialog, which) -> presenter.updateDiscoverable(isDiscoverable),
                (dialog, which) -> presenter.cancelUpdateDiscoverable(!isDiscoverable),
                false).show();
    }

    @Override
    public void openUpdatePushSettingScreen() {
        PushSettingsActivity_.intent(this).start();
    }

    @Override
    public void openBlockedUsersScreen() {
        BlockedUsersActivity_.intent(this).start();
    }

    @Override
    public void confirmDeactivatedAccount() {
        DialogUtils.buildConfirm(this,
                R.string.setting_attention,
                R.string.setting_deactivate_message,
                R.string.setting_deactivate,
                R.string.cancel,
                (dialog, which) -> {
                    // deactivate account
                    presenter.deactivateAccount();
                },
                null,
                false).show();
    }

    @Override
    public void showDialogDeactivatedSuccess() {
        // Once the deactivation alert is acknowledged, the presenter clears local user data.
        DialogUtils.showAlert(this, R.string.setting_account_deactivated, R.string.message_deactivate_account,
                (dialog, which) -> {
                    presenter.handleClearUserData();
                }, false);
    }

    @Override
    public void openRateAppIntent() {
        IntentUtils.openAppOnPlayStore(this);
    }

    @Override
    public void redirectTermService() {
        IntentUtils.openLink(this, AppConfig.TERMS_URL);
    }

    @Override
    public void redirectPrivacyPolicy() {
        IntentUtils.openLink(this, AppConfig.PRIVACY_URL);
    }

    @Override
    public void confirmLogout() {
        DialogUtils.buildConfirm(this,
                R.string.setting_logout_tittle,
                R.string.setting_logout_message,
                R.string.yes, R.string.cancel, (dialog, which) -> presenter.logoutApp(), null, true).show();
    }

    @Override
    public void showConfirmChangeIncognitoMode(final boolean isIncognitoMode) {
        // The message and the confirm button text depend on whether incognito is being turned on
        // or off; cancelling calls cancelUpdateIncognitoMode.
        DialogUtils.buildConfirm(this,
                R.string.setting_attention,
                isIncognitoMode ? R.string.setting_switch_on_incognito : R.string.setting_switch_off_incognito,
                isIncognitoMode ? R.string.setting_switch_on : R.string.setting_switch_off,
                R.string.cancel,
                (dialog, which) -> presenter.updateIncognitoMode(isIncognitoMode),
                (dialog, which) -> presenter.cancelUpdateIncognitoMode(),
                false).show();
    }

    @Override
    public void showLimitedFeatureDialog() {
        // Any exception while showing the dialog is logged as a warning, and the dialog is
        // skipped.
        try {
            PaymentRequestDialog
                    .buildFeatureLimited(R.string.setting_change_incognito_message, 0)
                    .show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            LogUtil.w(TAG, e.getMessage());
        }
    }

    @Override
    public void sendEmailFeedback() {
        // If composing the email throws, the error is logged and a dialog reports that no email
        // service is available.
        try {
            IntentUtils.composeEmail(this, new String[]{"contact@support.example"}, "", "");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            showFailureDialog(R.string.setting_no_email_service);
        }
    }
}
