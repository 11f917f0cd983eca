/*
 * Declares the MVP contract shared by the notification tabs. The presenter receives lifecycle,
 * refresh and paging calls from the view. The view exposes list refresh, reload, badge reset,
 * tab-switch behaviour and profile navigation back to the presenter.
 */
package io.calranex.base.ui.home.notification.base;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseFragmentContract;

public interface BaseNotificationTabContract {

    interface Interactor extends BaseFragmentContract.Interactor {
    }

    interface Presenter extends BaseFragmentContract.Presenter {
        void onCreate(@NonNull View view, @NonNull Context context);
        void onRefresh(boolean isReset);
        void onLoadMore();
        void onPreLoadMore();
    }

    interface View extends BaseFragmentContract.View {
        int REQUEST_CODE_PROFILE = 102;
        /**
         * Passed as the first argument to the short smooth scroll-to-top helper in the base tab
         * fragment.
         */
        int INDEX_BUFFER = 10;

        void refreshDataList();
        void reloadDataList();
        void onResetUnreadNotifications();
        void changeDataListBehaviors(boolean scrollToTop);
        void openUserProfileScreen(@NonNull User user);
    }

    interface ActionListener {
        void onUserProfileClicked(@NonNull User user);
    }
}
