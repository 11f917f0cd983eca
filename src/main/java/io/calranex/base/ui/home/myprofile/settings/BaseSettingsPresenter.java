/*
 * Drives a settings screen. It reacts to the discoverable and incognito switches, opens other
 * screens through the view, and runs the network calls for discoverable, incognito, deactivation
 * and logout. onCreate must run first, because it stores the view and context and loads the
 * signed-in user that later steps read and update. Each remote update checks connectivity, shows a
 * loading dialog and calls the interactor; each callback dismisses the dialog and either saves the
 * server's value or restores the switch by notifying the user object. Logout wipes local data and
 * starts the landing screen on success, error and server failure alike.
 */
package io.calranex.base.ui.home.myprofile.settings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.CompoundButton;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.models.ChatItemModel;
import io.calranex.base.models.DraftModel;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.utils.AppUtils;
import io.calranex.base.utils.Connectivity;

public abstract class BaseSettingsPresenter extends BaseActivityPresenter implements
        BaseSettingsContract.ActionListener,
        BaseSettingsContract.Presenter {
    /**
     * Shared with subclasses. The view receives this object in initUI, and notifyChange() is
     * called whenever the switches should be redrawn from its values.
     */
    protected User user;
    /**
     * Holds the value a non-premium user asked for when the limited-feature dialog was shown, so
     * handleActivityResult can replay it after a successful purchase.
     */
    private boolean isIncognitoModeChecked;
    private BaseSettingsContract.Interactor interactor;
    private BaseSettingsContract.View view;

    /**
     * Only the interactor is known here; view, context and user stay unset until onCreate.
     */
    public BaseSettingsPresenter(@NonNull BaseSettingsContract.Interactor interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseSettingsContract.View view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        user = AppUserHelper.getInstance().getUser(context);
        view.initUI(user);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    /**
     * Turning the switch off first asks the view to confirm, and the answer comes back as
     * updateDiscoverable or cancelUpdateDiscoverable; turning it on goes straight to the server.
     */
    @Override
    public void onDiscoverableChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignore changes that were not made by the user
        if (!buttonView.isPressed()) {
            return;
        }
        if (!isChecked) {
            view.confirmDiscoverableSwitchOff(isChecked);
        } else {
            executeUpdateDiscoverable(isChecked);
        }
    }

    /**
     * Writes the given value back into the user and notifies, so the switch shows it again.
     * Failure callbacks pass the opposite of the requested value: for example, a failed request
     * for true writes false back.
     */
    @Override
    public void cancelUpdateDiscoverable(boolean isChecked) {
        user.setDiscoverable(isChecked);
        user.notifyChange();
    }

    @Override
    public void updateDiscoverable(boolean isChecked) {
        executeUpdateDiscoverable(isChecked);
    }

    /**
     * For a user who is not premium, only switching on is blocked; switching off still reaches the
     * confirmation, as it does for a premium user.
     */
    @Override
    public void onIncognitoModeChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignore changes that were not made by the user
        if (!buttonView.isPressed()) {
            return;
        }

        // if the current user is not premium
        if (!user.isPremium() && isChecked) {
            // The switch is flipped back at once because the change needs a purchase first; the
            // wanted value is stored for handleActivityResult.
            buttonView.setChecked(!isChecked);
            isIncognitoModeChecked = isChecked;
            view.showLimitedFeatureDialog();
        } else {
            view.showConfirmChangeIncognitoMode(isChecked);
        }
    }

    /**
     * Nothing in the user changed, so notifying alone makes the switch show the stored incognito
     * value again.
     */
    @Override
    public void cancelUpdateIncognitoMode() {
        user.notifyChange();
    }

    @Override
    public void updateIncognitoMode(boolean isChecked) {
        executeUpdateIncognitoMode(isChecked);
    }

    @Override
    public void openUpdatePushSettingScreen() {
        view.openUpdatePushSettingScreen();
    }

    @Override
    public void openBlockedUsersScreen() {
        view.openBlockedUsersScreen();
    }

    @Override
    public void rateApp() {
        view.openRateAppIntent();
    }

    @Override
    public void redirectTermService() {
        view.redirectTermService();
    }

    @Override
    public void redirectPrivacyPolicy() {
        view.redirectPrivacyPolicy();
    }

    @Override
    public void confirmLogout() {
        view.confirmLogout();
    }

    @Override
    public void confirmDeactivateAccount() {
        view.confirmDeactivatedAccount();
    }

    @Override
    public void deactivateAccount() {
        executeDeactivatedAccount();
    }

    @Override
    public void logoutApp() {
        executeLogout();
    }

    /**
     * Runs from every logout callback; the dialog shown by executeLogout is dismissed only after
     * the landing screen has been started.
     */
    @Override
    public void handleClearUserData() {
        clearDataAndLogout(context);
        view.dismissLoadingDialog();
    }

    @Override
    public void sendEmailFeedback() {
        view.sendEmailFeedback();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request 106 (the purchase started from the limited-feature dialog)
        // reopens the incognito confirmation, using the value stored at the premium prompt. Any
        // other result is ignored.
        if (requestCode == PaymentRequestContract.View.REQUEST_CODE_PREMIUM
                && resultCode == Activity.RESULT_OK) {
            view.showConfirmChangeIncognitoMode(isIncognitoModeChecked);
        }
    }

    /**
     * Returns false after a toast when offline, so there is no dialog to dismiss. On true the
     * loading dialog is already showing, and the caller must dismiss it on every callback path.
     */
    protected boolean hasNetwork() {
        if (!Connectivity.isConnected(context)) { // Is not connected
            view.showToast(R.string.no_internet_connection);
            return false;
        }
        view.showLoadingDialog(R.string.updating);
        return true;
    }

    /*
    * Update discoverable
    */
    private void executeUpdateDiscoverable(final boolean isDiscoverable) {
        if (!hasNetwork()) { // Is not connected
            return;
        }
        interactor.updateDiscoverable(isDiscoverable, new OnAPIListener<User>() {
            @Override
            public void onSuccess(User response) {
                // Uses the server's value rather than the requested one, so the saved settings
                // match what the server holds.
                user.setDiscoverable(response.isDiscoverable());
                AppUserHelper.getInstance().setSettingUserDiscoverable(context, response.isDiscoverable());
                // The stored user is what this screen shows when it opens again.
                AppUserHelper.getInstance().saveLoggedUser(context, user);
                view.dismissLoadingDialog();
                BaseAnalyticsHelper.getInstance().trackUpdateDiscoverable(isDiscoverable);
            }

            @Override
            public void onFailure(int errorCode, ErrorResponse response) {
                // A 401 asks for a token refresh, but the switch is still put back, so the user
                // has to toggle it again.
                if (errorCode == 401) {
                    executeRefreshToken();
                }
                view.dismissLoadingDialog();
                cancelUpdateDiscoverable(!isDiscoverable);
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                cancelUpdateDiscoverable(!isDiscoverable);
            }
        });
    }

    /*
     * Deactivate account
     */
    private void executeDeactivatedAccount() {
        if (!hasNetwork()) { // Is not connected
            return;
        }
        interactor.deactivateAccount(new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void response) {
                // Only the success dialog is shown; no local data is cleared on this path.
                view.showDialogDeactivatedSuccess();
                view.dismissLoadingDialog();
                BaseAnalyticsHelper.getInstance().trackDeactivateAccount(user);
            }

            @Override
            public void onFailure(int errorCode, ErrorResponse response) {
                if (errorCode == 401) {
                    executeRefreshToken();
                }
                view.dismissLoadingDialog();
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
            }
        });
    }

    /*
     * Logout
     */
    private void executeLogout() {
        // Unlike the other actions, logout skips the connectivity check; the device token is sent
        // with the request.
        String deviceToken = AppUserHelper.getInstance().getDeviceToken(context);
        view.showLoadingDialog(R.string.setting_logging_out);
        interactor.logout(deviceToken, new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void response) {
                // Local sign-out runs here and in both failure callbacks, so the server's answer
                // does not decide whether the user is signed out on this device.
                handleClearUserData();
            }

            @Override
            public void onFailure(int errorCode, ErrorResponse response) {
                handleClearUserData();
            }

            @Override
            public void onServerFailure() {
                // If have some error from server. don't care
                handleClearUserData();
            }
        });
    }

    /*
     * IncognitoMode
     */
    private void executeUpdateIncognitoMode(final boolean isIncognitoMode) {
        if (!hasNetwork()) { // Is not connected
            return;
        }
        interactor.updateIncognitoMode(isIncognitoMode, new OnAPIListener<User>() {
            @Override
            public void onSuccess(User user) {
                // The callback's parameter shadows the field, so the field is reached through
                // BaseSettingsPresenter.this. Unlike the discoverable path, notifyChange also runs
                // on success here.
                BaseSettingsPresenter.this.user.setIncognitoMode(user.isIncognitoMode());
                BaseSettingsPresenter.this.user.notifyChange();
                AppUserHelper.getInstance().setSettingIncognitoMode(context, user.isIncognitoMode());
                AppUserHelper.getInstance().saveLoggedUser(context, BaseSettingsPresenter.this.user);
                view.dismissLoadingDialog();
                BaseAnalyticsHelper.getInstance().trackUpdateIncognitoMode(isIncognitoMode);
            }

            @Override
            public void onFailure(int errorCode, ErrorResponse response) {
                view.dismissLoadingDialog();
                // The message is looked up before the 401 check. A 401 only triggers a refresh and
                // shows no toast; any other code shows the message when it is not empty.
                String message = ApiErrorUtils.getErrorMessage(context, response.getCode());
                if (errorCode == 401) {
                    executeRefreshToken();
                } else if (!TextUtils.isEmpty(message)) {
                    view.showToast(message);
                }
                // Restores the switch to the unchanged incognito value.
                cancelUpdateIncognitoMode();
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                cancelUpdateIncognitoMode();
            }
        });
    }

    /**
     * Static so it can run from any context. Photo cache, preferences, notifications, messages and
     * drafts are all cleared before the landing screen starts; the photo cache goes first, because
     * the names of the cached photos are kept in the preferences. The flags clear the task so back
     * cannot return to signed-in screens. apply() clears memory at once and writes to disk in the
     * background.
     */
    public static void clearDataAndLogout(Context context) {
        AppUtils.clearPhotosCache(context);
        SharedPreferences prefs = context.getSharedPreferences("share_preference_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();

        NotificationManager notificationManager = (NotificationManager)
                context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        ChatItemModel.deleteAllMessages();
        DraftModel.deleteAll();

        // NEW_TASK is set as well, which lets a context that is not an activity start the landing
        // screen.
        context.startActivity(BaseUINavigator
                .getInstance()
                .intentLandingActivity(context).get()
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
