/*
 * Declares the parts of the tabbed notification screen. The view owns a pager of tab fragments
 * with a badge on each tab, and the presenter decides tab switches and badge resets. The
 * interactor clears the badge count on the server. Tab fragments report to the presenter through
 * OnNotificationListener, and the screen reports badge changes outward through
 * ActionNotificationListener.
 */
package io.calranex.base.ui.home.notification;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentContract;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabFragment;

import java.util.List;

public interface BaseNotificationContract {

    interface OnNotificationListener {

        void onSwitchToNextTab();

        void onResetBadgeCurrentTab();

    }

    interface ActionNotificationListener {

        void onUpdateNotificationBadge();

    }

    interface Interactor extends BaseFragmentContract.Interactor {

        /**
         * BaseNotificationInteractor implements this by sending badge_number 0 in a user info
         * update.
         */
        void resetBadgeNotification(@NonNull OnAPIListener<User> listener);

    }

    interface View extends BaseFragmentContract.View {

        void initUI(@NonNull NotificationStatus notificationStatus);

        void updateTabBadge(int tabIndex, NotificationStatus notificationStatus);

        void switchTab(int tabIndex);

        /**
         * The flag is passed through to the tab fragment's changeDataListBehaviors.
         */
        void changeDataListBehavior(int currentTabIndex, boolean refreshData);

        int getCurrentTabIndex();

        int getTabCount();

        /**
         * Derives a tab's badge number from the shared status object; tab index and status are
         * both needed.
         */
        int getTabBadgeCount(int tabIndex, NotificationStatus notificationStatus);

        List<BaseNotificationTabFragment> tabFragments();

        void onResetBadge(int tabIndex);

        void updateBadgeNotificationTab();

    }

    interface Presenter extends BaseFragmentContract.Presenter {

        void onCreate(@NonNull View view, @NonNull Context context);

        void handleSwitchTab(int currentTabIndex);

        void handleChangeDataListBehavior(boolean isResetDataListOnIndexTap);

        /**
         * Applied before the tab badge is redrawn, so the redraw shows the reset counts.
         */
        void resetNotificationStatusByIndex(int tabIndex, @NonNull NotificationStatus notificationStatus);

        void handleResetNotify(int tabIndex);

        void handleUpdateBadgeNotification();

        /**
         * A negative result means no tab change; handleChangeDataListBehavior only switches for
         * zero or more.
         */
        int getNextTabIndexWhenChangingDataListBehavior();

    }

}
