/*
 * Defines how the swipe card screen's view, presenter and interactor talk to each other, plus the
 * listener the card adapter calls back on. The view offers card-stack operations such as
 * reloading, enabling swiping, swiping and reversing, and opens screens and dialogs. The presenter
 * loads swiping users and handles location and activity results. The interactor makes the network
 * calls for listing, liking, ignoring, super-liking, reversing, resetting and updating the
 * location, reporting back through OnAPIListener.
 */
package dating.ui.home.swipe;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.yuyakaido.android.cardstackview.SwipeDirection;

import dating.dto.SwipeUser;

import io.calranex.base.dto.Filter;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentContract;
import io.calranex.base.ui.user.userprofile.UserPhotoAdapter;

import java.util.Date;
import java.util.List;

public interface BaseSwipeContract {
    interface View extends BaseFragmentContract.View{
        /**
         * Request codes for the store and location-settings screens; their results come back
         * through onActivityResult and are passed to handleActivityResult.
         */
        int REQUEST_CODE_STORE = 104;
        int REQUEST_CODE_LOCATION_SETTING = 105;

        void initUI(List<SwipeUser> swipeUsers);
        /**
         * In BaseSwipeFragment, reload true marks pagination reserved on the card stack and false
         * plays the update animation; both then notify the adapter.
         */
        void refreshDataList(boolean reload);
        void enableSwiping(boolean enable);
        void swipeReverse(boolean animated);
        void swipe(SwipeDirection swipeDirection);
        void openStoreScreen();
        void openUserProfileScreen(User user, int startingPhotoIndex);
        void showMatchedDialog(@NonNull User matchedUser);
        /**
         * enable and swipeUsers decide whether the reverse button is enabled.
         */
        void updateReverseButtonState(boolean enable, List<SwipeUser> swipeUsers);
        void openPaymentRequestScreen(@NonNull User user, Date reserveTime, BaseAnalyticsHelper_.SubscriptionPurpose purpose);
        void openSettingLocationServiceScreen();
        /**
         * The directions applied by enableSwiping(true); enableSwiping(false) uses
         * SwipeDirection.NONE instead.
         */
        List<SwipeDirection> swipeDirectionsAllowing();
        void checkAndUpdateUserLocation();
        void showLimitedFeatureDialog();
        int getTopCardIndex();
        void showFilterDialog();
    }

    interface Presenter  extends BaseFragmentContract.Presenter{
        int PRELOAD_NUM = 5;

        void onCreate(@NonNull View view, @NonNull Context context);
        /**
         * The overload without a filter is what BaseSwipeFragment calls when a location prompt is
         * cancelled or the permission is denied.
         */
        void getListSwipingUsers(boolean refreshData, Filter filter);
        void getListSwipingUsers(boolean refreshData);
        void onSwipeReverseCurrentCard();
        void handleLocationSettingResult();
        void updateUserLocation();
        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface Interactor extends BaseFragmentContract.Interactor {
        /**
         * nextLink must not be null; the page of users arrives as a ParentDTO through the
         * listener.
         */
        void getSwipingUsers(Filter filter, @NonNull String nextLink, @NonNull final OnAPIListener<ParentDTO<User>> listener);
        void likeUser(@NonNull String userId, boolean chargeCredit, @NonNull OnAPIListener<User> listener);
        void ignoreUser(@NonNull String userId, @NonNull OnAPIListener<User> listener);
        void superLikeUser(@NonNull String userId, boolean chargeCredit, @NonNull OnAPIListener<User> listener);
        void reverseUser(@NonNull String userId);
        void reset(@NonNull String focusUserId, @NonNull OnAPIListener<Void> listener);
        void updateUserLocation(double latitude, double longitude, String city, @NonNull OnAPIListener<User> listener);
    }

    /**
     * Implemented by the presenter, since BaseSwipeFragment casts its presenter to this type and
     * hands it to SwipeAdapter.
     */
    interface OnSwipeListener extends UserPhotoAdapter.ActionListener {
        void onSwipeLike(@NonNull User liked);
        void onSwipeIgnore(@NonNull User ignored);
        void onSwipeSuperLike(@NonNull User superliked);
        void onSwipeReverse(@NonNull User reversed);
        void onUserProfileClicked(@NonNull User user, int position);
        void onEnableLocationClicked();
        void onErrorCardAction(int reason);
    }
}
