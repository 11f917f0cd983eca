/*
 * Contract between the my-profile screen and its presenter. The view renders the user and opens
 * related screens and dialogs. The presenter is started with the view and a context, and it reacts
 * to activity results and user refreshes. The action listener receives the layout's button clicks.
 */
package dating.ui.home.myprofile;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseFragmentContract;

public interface MyProfileContract {

    interface View extends BaseFragmentContract.View {
        /**
         * These request codes let the presenter tell which screen returned a result, so the two
         * values must stay distinct.
         */
        int REQUEST_CODE_EDIT_PROFILE = 1;
        int REQUEST_CODE_MY_ACTIVITIES = 2;

        void initUI(@NonNull User user);

        void openEditProfileScreen();

        void openMyActivitiesScreen();

        void showUpgradePremiumDialog();

        void showRestorePurchaseDialog();

        void openSwipeTab();

        void showRateAppDialog();

        void openMyProfilePreviewScreen(@NonNull User user);
    }

    interface Presenter extends BaseFragmentContract.Presenter {

        /**
         * Must run before the other presenter calls, since it supplies the view, context and user
         * they rely on.
         */
        void onCreate(@NonNull View view, @NonNull Context context);

        /**
         * Receives every result forwarded from the fragment, including non-OK results and codes it
         * does not handle.
         */
        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void notifyUserLogged();
    }

    interface ActionListener {
        void onEditProfileClicked();

        void onProfileClicked();

        void onFacebookClicked();

        void onInstagramClicked();

        void onMyActivitiesClicked();

        void onBecomePremiumClicked();

        void onRestorePurchaseClicked();

        void onRateAppClicked();
    }
}
