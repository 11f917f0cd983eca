/*
 * Contracts for one discovery tab that lists users in a grid. The presenter gets the view, a
 * context and a SearchType, then feeds the list through initUI and the refresh callbacks. The view
 * reports scrolling, refresh, filter and permission outcomes back to it. The interactor fetches
 * users with a filter and cursor and sends location updates, each reporting through an
 * OnAPIListener.
 */
package io.calranex.base.ui.home.discovery.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import io.calranex.base.dto.Filter;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.enums.SearchType;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentContract;

import java.util.List;

public interface BaseDiscoveryTabContract {

    interface View extends BaseFragmentContract.View {
        int REQUEST_CODE_LOCATION_SETTING = 102;
        /**
         * openUserProfile(list, position) starts the profile screen with this code, so its result
         * reaches handleActivityResult under it.
         */
        int REQUEST_CODE_PROFILE = 101;
        /**
         * Passed with the list to RecylerViewHelper.shortSmoothScrollToTop when a tab scrolls back
         * to the top.
         */
        int INDEX_BUFFER = 10;

        void initUI(@NonNull List<User> userItems);

        void refreshDataList();

        void refreshDataRemoveItem(int position);

        void refreshDataItemInserted(int position);

        void refreshDataItemChanged(int position);

        void scrollToPosition();

        void checkPermissionLocation();

        void onShowNoData();

        /**
         * The list version starts the profile screen for a result; the single-user version starts
         * it without one.
         */
        void openUserProfile(@NonNull List<User> users, int position);

        void openUserProfile(@NonNull User user);

        void changeDataListBehaviors();
    }

    interface ActionListener {
        void onItemClicked(@NonNull User user);
        void onItemClicked(User user, boolean isTouchedUp);
        void onEmoticonClicked(@NonNull User user, android.view.View v, MotionEvent event);
        void onSuperLikeClicked(@NonNull User user);
        void onUpdateViewMode();
        void onBecomeHot();
    }

    interface Presenter extends BaseFragmentContract.Presenter {
        void onCreate(@NonNull View view, @NonNull Context context, SearchType searchType);
        void scrollToTop();
        void handleActivityResult(int requestCode, int resultCode, Intent data);
        void handleDisableLocationService();
        void updateLocation();
        void getListDiscovery();
        void onFilterUpdated(Filter filter);
        void onLoadMore();
        void onPreLoadMore();
        void onRefresh();
    }

    interface Interactor extends BaseFragmentContract.Interactor {
        void getUsers(@Nullable Filter filter, @NonNull String cursor, @NonNull OnAPIListener<ParentDTO<User>> listener);
        void updateUserLocation(double latitude, double longitude, String city, @NonNull OnAPIListener<User> listener);
    }
}
