/*
 * Drives the splash screen. onCreate records launch state, refreshes stored counters and tokens,
 * reports the user online when logged in and connected, then starts the interactor's delayed photo
 * task. When that task finishes, openNextScreen picks the next activity from login state, user
 * type and stored flags, and closes the splash. onCreate must run before the completion callback,
 * since both rely on the view, context and isLogged it stores.
 */
package io.calranex.base.ui.welcome;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.data.SaveSettingHelper;
import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.Notification;
import io.calranex.base.enums.UserType;
import io.calranex.base.helpers.AppConfigureHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.FabricHelper;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.utils.Connectivity;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SplashPresenter extends BaseActivityPresenter implements SplashContract.Presenter {

    private SplashContract.View view;
    private SplashContract.Interactor interactor;

    private int splashTime;
    /**
     * Read once in onCreate, so routing uses the login state at launch, not at the end of the
     * delay.
     */
    private boolean isLogged;
    private Notification notification;

    public SplashPresenter(SplashContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull SplashContract.View view, @NonNull Context context, @NonNull Notification notification) {
        this.view = view;
        this.context = context;
        this.notification = notification;
        splashTime = SplashContract.View.TIME_DELAY;
        isLogged = AppUserHelper.getInstance().isLoggedIn(context);
        // When the stored version differs from 75, rating state is reset and the launch count is
        // set to 0; the increment below then makes it 1.
        if (AppConfigureHelper.getInstance(context).getAppVersion() != 75) {
            AppConfigureHelper.getInstance(context).setAppVersion(75);
            AppConfigureHelper.getInstance(context).setAppRateIgnored(false);
            AppConfigureHelper.getInstance(context).setAppLaunchCount(0);
            AppConfigureHelper.getInstance(context).setLastRateDialogShowed(0L);
        }
        AppUserHelper.getInstance().setDeviceToken(context, FirebaseInstanceId.getInstance().getToken());
        AppFilterHelper.getInstance().setSessionExpired(context, false);
        SaveSettingHelper.getInstance().setSettingUserOpenAppCount(context, SaveSettingHelper.getInstance().getSettingUserOpenAppCount(context) + 1);
        AppConfigureHelper.getInstance(context).setAppLaunchCount(AppConfigureHelper.getInstance(context).getAppLaunchCount() + 1);
        // Analytics, user info and the online call only happen for a logged-in user with a
        // connection; navigation still follows either way.
        if (isLogged && Connectivity.isConnected(context)) {
            User user = AppUserHelper.getInstance().getUser(context);
            BaseAnalyticsHelper.setEnableByUserType(context, user.getUserType());
            FabricHelper.setUserInfo(user);
            interactor.online();
        }
        executeSaveCachePhotos();
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    private void executeSaveCachePhotos() {
        interactor.saveCachePhotos(context, splashTime, () -> openNextScreen());
    }

    private void openNextScreen() {
        boolean isRequestInformation = AppUserHelper.getInstance().isRequestInformation(context);
        // Logged-in contributors go to the store. Other logged-in users go to the first profile
        // update when isRequestInformation is set and a builder exists, otherwise to home with or
        // without the notification. Logged-out users see landing on first run, otherwise the
        // starting screen.
        if (isLogged) {
            if (AppUserHelper.getInstance().getUserType(context) == UserType.CONTRIBUTOR) {
                BaseUINavigator.getInstance().intentStoreActivity(context, true).start();
            } else {
                ActivityIntentBuilder builder = BaseUINavigator.getInstance().intentFirstProfileUpdateActivity(context);
                if (isRequestInformation && builder != null) {
                    builder.start();
                } else if (notification != null) {
                    BaseUINavigator.getInstance().intentHomeActivity(context, notification).start();
                } else {
                    BaseUINavigator.getInstance().intentHomeActivity(context).start();
                }
            }
        } else {
            if (AppConfigureHelper.getInstance(context).isFirstRun()) {
                BaseUINavigator.getInstance().intentLandingActivity(context).start();
            } else {
                BaseUINavigator.getInstance().intentStartingActivity(context).start();
            }
        }
        // Runs after every branch, so the splash closes once the next activity's start has been
        // requested.
        view.finishScreen();
    }

}
