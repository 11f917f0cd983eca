/*
 * Drives the my-profile screen. onCreate keeps the view and context, loads the current user and
 * asks the view to render it. That same User object stays bound to the layout, so later refreshes
 * copy fresh data into it and call notifyChange instead of replacing it. Layout clicks are
 * forwarded to view navigation methods, and activity results either refresh the user or switch
 * tabs.
 */
package dating.ui.home.myprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import dating.helpers.AnalyticsHelper;

import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.base.BaseFragmentPresenter;

public class MyProfilePresenter extends BaseFragmentPresenter
        implements MyProfileContract.Presenter, MyProfileContract.ActionListener {

    private MyProfileContract.View view;
    private User user;

    @Override
    public void onCreate(@NonNull MyProfileContract.View view, @NonNull Context context) {
        this.view = view;
        this.context = context;

        user = AppUserHelper.getInstance().getUser(context);
        view.initUI(user);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled editor, leave all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case  MyProfileContract.View.REQUEST_CODE_EDIT_PROFILE:
                    // Skips the refresh when onCreate loaded no user.
                    if (user != null) {
                        // Copying into the existing object keeps the layout's reference valid, and
                        // notifyChange then makes data binding re-read every bound property.
                        user.copy(AppUserHelper.getInstance().getUser(context));
                        user.notifyChange();
                    }
                    break;

                case  MyProfileContract.View.REQUEST_CODE_MY_ACTIVITIES:
                    view.openSwipeTab();
                    break;
            }
        }
    }

    @Override
    public void notifyUserLogged() {
        // Relies on onCreate having set user and context first.
        user.copy(AppUserHelper.getInstance().getUser(context));
        user.notifyChange();
    }

    // Action Listener
    @Override
    public void onEditProfileClicked() {
        view.openEditProfileScreen();
    }

    @Override
    public void onProfileClicked() {
        view.openMyProfilePreviewScreen(user);
    }

    @Override
    public void onFacebookClicked() {

    }

    @Override
    public void onInstagramClicked() {

    }

    @Override
    public void onMyActivitiesClicked() {
        view.openMyActivitiesScreen();
    }

    @Override
    public void onBecomePremiumClicked() {
        view.showUpgradePremiumDialog();
    }

    @Override
    public void onRestorePurchaseClicked() {
        view.showRestorePurchaseDialog();
        // Logged after the restore screen opens and tagged with this screen as the source.
        AnalyticsHelper.getInstance().trackRestoreSubscription(BaseAnalyticsHelper_.RestoreSubscriptionLocation.MY_PROFILE);
    }

    @Override
    public void onRateAppClicked() {
        view.showRateAppDialog();
    }
}
