/*
 * Defines the three roles of the home screen. The interactor makes server calls and reports back
 * through OnAPIListener callbacks. The presenter receives lifecycle steps and results. The view is
 * the activity's side, with tab layout queries, request codes and screen actions. BaseHomeActivity
 * implements View and forwards onCreate, onResume, onDestroy and activity results to Presenter.
 */
package io.calranex.base.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import io.calranex.base.BaseApp;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.dto.VersionApp;
import io.calranex.base.dto.chat.ContactParent;
import io.calranex.base.dto.chat.Conversation;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.dto.setting.Settings;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

import java.util.List;

public interface BaseHomeContract {

    interface Interactor extends BaseActivityContract.Interactor {

        void online();

        void getSetting(@NonNull OnAPIListener<Settings> listener);

        void getUserProfile(@NonNull OnAPIListener<User> listener);

        void registerPushNotification(String deviceToken, @NonNull OnAPIListener<Void> listener);

        void getContacts(@NonNull OnAPIListener<ContactParent> listener);

        void getCurrentVersion(String platform, @NonNull OnAPIListener<VersionApp> listener);

        void getNotificationStatus(@NonNull OnAPIListener<NotificationStatus> listener);

        void getConversations(@NonNull OnAPIListener<ParentDTO<Conversation>> callback);
    }

    interface Presenter extends BaseActivityContract.Presenter {
        /**
         * BaseHomeActivity passes itself as both view and context, together with its BaseApp.
         */
        void onCreate(@NonNull View view, @NonNull Context context, @NonNull BaseApp application);

        void onResume();

        void updateSetting();

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void handleNotificationStatusResult(NotificationStatus result);

        void handleAppResumed();

        void updateMissedNotifications();

        void handleGetUserInfoResult(@NonNull User result);
    }

    interface View extends BaseActivityContract.View {

        int TIME_DELAY_OPEN_DISCOVERY = 800;

        //---Config App---
        int DEFAULT_TAB_INDEX = 0;

        /**
         * Request codes 100, 101 and 102 are distinct, so handleActivityResult can tell the
         * results apart; 101 is used for the store launch.
         */
        int REQUEST_SEARCH_USER = 100;
        int REQUEST_CODE_PLAY_STORE = 101;

        void initUI();

        void openDiscoveryScreen();

        /**
         * List order sets the tab positions: the pager shows fragment i as tab i, and badge i is
         * bound to menu item i. The menu from tabMenuId therefore needs an item at each of those
         * positions.
         */
        List<Fragment> tabFragments();

        @MenuRes
        int tabMenuId();

        /**
         * Each tab index must be a position in tabFragments; badge updates and tab switches for an
         * index outside that range are skipped.
         */
        int tabDiscoveryIndex();

        int tabConversationIndex();

        int tabProfileIndex();

        int tabNotificationIndex();
        //===== Extra feature request code ======

        int REQUEST_FRIENDS = 102;

        void showChatLoadingAnim();

        void closeChatLoadingAnim();

        int getCurrentTabIndex();

        void updateBadgeChatTab();

        void handleActionNavigationItemReselected(int index);

        void updateNotificationTabBadge();

        void launchesGooglePlay();

        void showRateAppDialog();

        //-------Style---------
        int bottomTabIconSize();

        /**
         * Passed to setIconsMarginTop unchanged, while bottomTabIconSize goes through px2dp first.
         */
        int bottomTabIconMarginTop();
    }
}
