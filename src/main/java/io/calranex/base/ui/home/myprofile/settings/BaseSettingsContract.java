/*
 * Defines the settings screen contract in MVP form. ActionListener receives UI events, Presenter
 * decides what happens, View shows dialogs and opens screens, and Interactor makes the server
 * calls. A typical flow runs from an ActionListener event to a View confirm dialog, then to a
 * Presenter update method, then to an Interactor request whose OnAPIListener reports the outcome.
 */
package io.calranex.base.ui.home.myprofile.settings;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

public interface BaseSettingsContract {
    interface View extends BaseActivityContract.View {
        /**
         * Request code for a premium-related screen opened for a result.
         */
        int REQUEST_CODE_PREMIUM = 105;

        void initUI(@NonNull User user);

        void confirmDiscoverableSwitchOff(boolean isDiscoverable);

        void openUpdatePushSettingScreen();

        void openBlockedUsersScreen();

        void confirmDeactivatedAccount();

        void showDialogDeactivatedSuccess();

        void openRateAppIntent();

        void redirectTermService();

        void redirectPrivacyPolicy();

        void confirmLogout();

        void showConfirmChangeIncognitoMode(boolean isIncognitoMode);

        void showLimitedFeatureDialog();

        void sendEmailFeedback();
    }

    interface ActionListener {
        /**
         * Gets the switch that changed together with its new value.
         */
        void onDiscoverableChanged(CompoundButton buttonView, boolean isDiscoverable);

        void openUpdatePushSettingScreen();

        void openBlockedUsersScreen();

        void confirmDeactivateAccount();

        void rateApp();

        void redirectTermService();

        void redirectPrivacyPolicy();

        void confirmLogout();

        void onIncognitoModeChanged(CompoundButton buttonView, boolean isIncognitoMode);

        void sendEmailFeedback();
    }

    interface Presenter extends BaseActivityContract.Presenter {
        /**
         * Read permissions requested from Facebook.
         */
        String[] FACEBOOK_READ_PERMISSIONS = new String[]{"public_profile"};

        void onCreate(@NonNull View view, @NonNull Context context);

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void updateDiscoverable(boolean isDiscoverable);

        /**
         * Gets the value that the switch should go back to after the user cancels.
         */
        void cancelUpdateDiscoverable(boolean isDiscoverable);

        void handleClearUserData();

        void deactivateAccount();

        void logoutApp();

        void cancelUpdateIncognitoMode();

        void updateIncognitoMode(boolean isIncognitoMode);
    }

    interface Interactor extends BaseActivityContract.Interactor {
        /**
         * Both setting updates report back with the updated User from the server.
         */
        void updateDiscoverable(boolean isDiscoverable, @NonNull OnAPIListener<User> listener);

        void deactivateAccount(@NonNull OnAPIListener<Void> listener);

        /**
         * Gets the device token to send with the logout request.
         */
        void logout(@NonNull String deviceToken, @NonNull OnAPIListener<Void> listener);

        void updateIncognitoMode(boolean isIncognitoMode, @NonNull OnAPIListener<User> listener);
    }
}
