/*
 * Drives the notification tabs from a NotificationStatus stored on the device. The status is read
 * in onCreate, the opened tab's count is reset, and the status is read again when a badge event
 * arrives. One status object is passed to the view for every badge update and is refreshed in
 * place with copy. A reset updates local state and badges first and only then asks the server to
 * clear its badge; the server reply is ignored except that a 401 triggers executeRefreshToken.
 * Subclasses supply the next-tab choice and the per-tab reset rule.
 */
package io.calranex.base.ui.home.notification;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.utils.Connectivity;

public abstract class BaseNotificationPresenter extends BaseFragmentPresenter implements
        BaseNotificationContract.OnNotificationListener, BaseNotificationContract.Presenter {

    private BaseNotificationContract.Interactor interactor;

    private BaseNotificationContract.View view;

    /**
     * Kept as one instance for the presenter's lifetime; handleUpdateBadgeNotification copies new
     * values into it rather than replacing it.
     */
    private NotificationStatus notificationStatus;

    public BaseNotificationPresenter(BaseNotificationContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseNotificationContract.View view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        notificationStatus = AppNotificationStatusHelper.getInstance().getBadgeNotifications(context);
        view.initUI(notificationStatus);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleSwitchTab(int currentTabIndex) {
        view.changeDataListBehavior(currentTabIndex, false);
    }

    @Override
    public void handleChangeDataListBehavior(boolean isResetListOnIndexTap) {
        // False lets the subclass pick a tab and switch to it; true re-applies the current tab
        // with the reset flag set.
        if (!isResetListOnIndexTap) {
            int indexSwitchTo = getNextTabIndexWhenChangingDataListBehavior();
            // A negative index leaves the current tab as it is.
            if (indexSwitchTo >= 0) {
                view.changeDataListBehavior(indexSwitchTo, false);
                view.switchTab(indexSwitchTo);
            }
        } else view.changeDataListBehavior(view.getCurrentTabIndex(), true);
    }

    @Override
    public void handleResetNotify(int tabIndex) {
        // The subclass clears the tab's local counts first, so the badge redraw and the outward
        // update show zero.
        resetNotificationStatusByIndex(tabIndex, notificationStatus);
        view.updateTabBadge(tabIndex, notificationStatus);
        view.updateBadgeNotificationTab();
        executeResetBadgeNotification();
    }

    @Override
    public void handleUpdateBadgeNotification() {
        notificationStatus.copy(AppNotificationStatusHelper.getInstance().getBadgeNotifications(context));
        for (int i = 0; i < view.getTabCount(); i++)
            view.updateTabBadge(i, notificationStatus);
    }

    @Override
    public void onSwitchToNextTab() {
        int nextTabIndex = view.getCurrentTabIndex() + 1;
        // Wraps around: with 3 tabs and current index 2, the next index 3 is not below 3, so it
        // becomes 0.
        if (nextTabIndex >= view.getTabCount()) nextTabIndex = 0;
        view.switchTab(nextTabIndex);
    }

    @Override
    public void onResetBadgeCurrentTab() {
        view.onResetBadge(view.getCurrentTabIndex());
    }

    private void executeResetBadgeNotification() {
        // Offline, the server reset is skipped; the local badge has already been cleared.
        if (!Connectivity.isConnected(context)) return;
        interactor.resetBadgeNotification(new OnAPIListener<User>() {

            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                if (statusCode == 401) executeRefreshToken();
            }

        });
    }

}
