/*
 * Drives the swipe card screen. onCreate shows a loading card, then either has the view refresh
 * the user's location or loads the first page of candidates through the interactor. Loaded users
 * are appended to swipeUsers, while failures, empty results and lack of a connection replace the
 * whole stack with one action card. A swiped card stores its user and direction and opens a
 * confirmation dialog, which either sends the ignore, like or super like request or puts the card
 * back. Purchase and credit prompts leave pending state that handleActivityResult or onSpendCredit
 * later uses to replay a reverse or a swipe.
 */
package dating.ui.home.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import dating.R;
import dating.dto.SwipeUser;
import dating.helpers.AnalyticsHelper;
import dating.helpers.DialogHelper;

import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.Filter;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.GPSTracker;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.home.BaseHomeActivity;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.user.userprofile.UserPhotoAdapter;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * swipeUsers backs the card stack. It holds either user cards or a single action card of some
 * type. nextLink is the paging link: null until a page loads, and reset to null on a refresh and
 * on any load failure.
 */
public class BaseSwipePresenter extends BaseFragmentPresenter implements CardStackView.CardEventListener,
        BaseSwipeContract.OnSwipeListener, BaseSwipeContract.Presenter, PaymentRequestContract.ActionDialog,
        UserPhotoAdapter.ActionListener {
    private BaseSwipeContract.Interactor interactor;
    private BaseSwipeContract.View view;

    private String nextLink;
    /**
     * True while a reverse waits for a premium purchase. A successful purchase result then
     * reverses selectedUser instead of replaying a swipe.
     */
    private boolean isRevertUser;
    /**
     * Set once a drag moves on both axes. While true, the button actions and profile opening do
     * nothing, until the card is swiped, reversed, returned to origin or clicked.
     */
    private boolean cardDragging;
    /**
     * Passed with the next like or super like to let the server spend credit. It is set before a
     * replayed swipe and cleared after every swipe request.
     */
    private boolean chargeCreditOnSwiping;
    /**
     * User of the last swiped card, or the user waiting for a reverse. Read by
     * executeSwipingAction and by the purchase-result replay.
     */
    private User selectedUser;
    /**
     * Direction of the last swiped card. The view swipes again in this direction when a swipe is
     * replayed after a purchase or onSpendCredit.
     */
    private SwipeDirection selectedSwipeDirection;
    private List<SwipeUser> swipeUsers;

    public BaseSwipePresenter(BaseSwipeContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseSwipeContract.View view, @NonNull Context context) {
        // context and view must be set here before any other method runs, since nearly every
        // method reads them.
        this.context = context;
        this.view = view;
        this.cardDragging = false;
        this.swipeUsers = new ArrayList<>();
        // The list starts with a TYPE_LOADING card so the view has content before data arrives. A later
        // showActionCard(TYPE_LOADING) then returns early because that card is already shown.
        this.swipeUsers.add(new SwipeUser(SwipeAdapter.TYPE_LOADING));
        this.view.initUI(swipeUsers);
        loadData();
    }

    /**
     * Load started data
     */
    private void loadData() {
        // The location is refreshed first only when the filter uses the current location and the
        // home activity is not yet marked as updated. context must be a BaseHomeActivity, or the
        // cast throws ClassCastException.
        boolean isUpdateCurrentLocation = AppFilterHelper.getInstance().getFilter(context).isCurrentLocation()
                && !((BaseHomeActivity) context).isLocationUpdated();
        if (isUpdateCurrentLocation) {
            //update location
            view.checkAndUpdateUserLocation();
        } else {
            getListSwipingUsers(true);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than these are ignored.
        switch (requestCode) {
            //Location Setting Request
            case BaseSwipeContract.View.REQUEST_CODE_LOCATION_SETTING:
                handleLocationSettingResult();
                break;
            case BaseSwipeContract.View.REQUEST_CODE_STORE:
            case PaymentRequestContract.View.REQUEST_CODE_PREMIUM:
                // A successful store or premium result replays the pending action: the reverse
                // when isRevertUser is set, otherwise the swipe in selectedSwipeDirection, now
                // with credit charging allowed. A cancelled result leaves the pending fields as
                // they are.
                if (resultCode == Activity.RESULT_OK) {
                    if (isRevertUser) {
                        reverseUser(selectedUser);
                        isRevertUser = false;
                    } else {
                        chargeCreditOnSwiping = true;
                        view.swipe(selectedSwipeDirection);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void getListSwipingUsers(boolean isRefresh) {
        // The filter is read from AppFilterHelper on each call, so changes made in the filter
        // dialog apply to the next load.
        Filter filter = AppFilterHelper.getInstance().getFilter(context);
        getListSwipingUsers(isRefresh, filter);
    }

    @Override
    public void getListSwipingUsers(boolean isRefresh, Filter filter) {
        executeGetSwipingUsers(isRefresh, filter);
    }

    @Override
    public void updateUserLocation() {
        boolean isConnected = Connectivity.isConnected(context);
        // Offline skips the location update. Loading then shows the TYPE_NO_INTERNET card without a request.
        if (!isConnected) {
            getListSwipingUsers(true);
            return;
        }

        // If the tracker reports 0 for either coordinate, the interactor sends an empty location
        // string.
        GPSTracker gpsTracker = new GPSTracker(context);
        String city = gpsTracker.getLocationName();
        executeUpdateUserLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), city);
    }

    @Override
    public void handleLocationSettingResult() {
        // Location services are checked again after the settings screen returns. The user list
        // loads either way, with or without a fresh location.
        boolean isEnabledLocationService = LocationUtils.isLocationEnabled(context);
        if (isEnabledLocationService) {
            //update location
            updateUserLocation();
        } else {
            getListSwipingUsers(true);
        }
    }

    private void executeGetSwipingUsers(boolean isRefresh, Filter filter) {
        boolean isDisconnected = !Connectivity.isConnected(context);
        if (isDisconnected) {
            showActionCard(SwipeAdapter.TYPE_NO_INTERNET);
            return;
        }

        // Only a refresh replaces the stack with the TYPE_LOADING card and loads the first page. Paging
        // keeps the cards already shown.
        if (isRefresh) {
            nextLink = null;
            showActionCard(SwipeAdapter.TYPE_LOADING);
        }

        // After a refresh nextLink is null, so the interactor builds a first-page query from the
        // filter. Otherwise it fetches the stored next link.
        interactor.getSwipingUsers(filter, nextLink, new OnAPIListener<ParentDTO<User>>() {
            @Override
            public void onSuccess(ParentDTO<User> result) {
                // The link is stored before the items are added, so the hasNextPage check inside
                // updateDataList sees the new page's link.
                nextLink = result.getNextLink();
                updateDataList(result.getItems());
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                // Clearing the link stops further paging until a refresh loads the first page
                // again.
                nextLink = null;
                // On an expired token the cards are left unchanged and only the token refresh
                // runs.
                if (statusCode == 401) {//token is expired
                    executeRefreshToken();
                } else if (errorResponse.getCode() == ApiErrorUtils.PERMISSION_REQUIRED) {
                    showActionCard(SwipeAdapter.TYPE_REQUEST_LOCATION);
                } else {
                    showActionCard(SwipeAdapter.TYPE_ERROR);
                }
            }

            @Override
            public void onServerFailure() {
                nextLink = null;
                showActionCard(SwipeAdapter.TYPE_ERROR);
            }
        });
    }

    private void executeSwipingAction() {
        boolean isConnected = Connectivity.isConnected(context);
        // Offline, no request is sent and the card stays swiped.
        if (!isConnected) {
            return;
        }
        view.updateReverseButtonState(selectedSwipeDirection == SwipeDirection.LEFT, swipeUsers);
        // Copied into finals so that a later swipe, which overwrites the fields before this
        // response arrives, does not change what this response acts on.
        final User swipedUser = selectedUser;
        final SwipeDirection swipeDirection = selectedSwipeDirection;
        OnAPIListener<User> listener = new OnAPIListener<User>() {
            @Override
            public void onSuccess(User result) {
                // A match opens the dialog for the swiped user. Analytics are then tracked for
                // every successful swipe, matched or not.
                if (result.getMatchStatus() == MatchStatus.MATCHED) {
                    view.showMatchedDialog(swipedUser);
                    AnalyticsHelper.getInstance().trackGetMatch();
                }
                // The user and direction are those captured when the request was sent.
                switch (swipeDirection) {
                    case LEFT:
                        AnalyticsHelper.getInstance().trackIgnoreUser(AnalyticsHelper.LikeUserLocation.SWIPE_VIEW);
                        break;
                    case RIGHT:
                        AnalyticsHelper.getInstance().trackLikeUser(AnalyticsHelper.LikeUserLocation.SWIPE_VIEW);
                        break;
                    case TOP:
                        AnalyticsHelper.getInstance().trackSuperLikeUser(AnalyticsHelper.LikeUserLocation.SWIPE_VIEW);
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                // An expired token only triggers the token refresh, and the card stays swiped.
                if (statusCode == 401) {//token is expired
                    executeRefreshToken();
                } else if (errorResponse.getCode() == ApiErrorUtils.NOT_ENOUGH_CREDITS) {//not enough credit
                    // The alert text depends on the direction: like text for RIGHT, super like
                    // text otherwise.
                    showNotEnoughCredits(swipeDirection);
                    view.swipeReverse(false);
                } else if (errorResponse.getCode() == ApiErrorUtils.LIMIT_LIKE) {//like limit reached
                    // On a limit or credit error the card is put back in the stack, so the swipe
                    // can be retried after paying. Other codes are ignored.
                    view.openPaymentRequestScreen(swipedUser, errorResponse.getExpirationDate(), BaseAnalyticsHelper_.SubscriptionPurpose.UNLIMITED_LIKE);
                    view.swipeReverse(false);
                    view.updateReverseButtonState(true, swipeUsers);
                } else if (errorResponse.getCode() == ApiErrorUtils.LIMIT_SUPER_LIKE) {//super like limit reached
                    view.openPaymentRequestScreen(swipedUser, errorResponse.getExpirationDate(), BaseAnalyticsHelper_.SubscriptionPurpose.MORE_SUPERLIKES);
                    view.swipeReverse(false);
                    view.updateReverseButtonState(true, swipeUsers);
                }
            }
        };
        // Each of the three directions maps to one request, and any other direction sends nothing.
        // Ignore never passes the credit flag.
        switch (selectedSwipeDirection) {
            case LEFT:
                interactor.ignoreUser(selectedUser.getUuid(), listener);
                break;
            case RIGHT:
                interactor.likeUser(selectedUser.getUuid(), chargeCreditOnSwiping, listener);
                break;
            case TOP:
                interactor.superLikeUser(selectedUser.getUuid(), chargeCreditOnSwiping, listener);
                break;
        }
        // Cleared right after the request is sent, so credit charging applies to this one swipe
        // only.
        chargeCreditOnSwiping = false;
    }

    @Override
    public void onErrorCardAction(int type) {
        //update user filter
        if (type == SwipeAdapter.TYPE_EMPTY) {
            // Any action card type other than TYPE_EMPTY retries with a refresh.
            view.showFilterDialog();
        } else { //retry loading users
            getListSwipingUsers(true);
        }
    }

    @Override
    public void onSwipeReverseCurrentCard() {
        // The card to put back is the last one swiped, just below the top index.
        SwipeUser currentCard = getSwipeItem(view.getTopCardIndex() - 1);
        // With nothing swiped yet, the index is -1, so there is nothing to put back.
        if (currentCard == null) return;

        onSwipeReverse(currentCard.getUser());
    }

    @Override
    public void onSwipeReverse(@NonNull User user) {
        if (cardDragging) return;

        // Premium users reverse at once. Others get the limited-feature dialog, and the stored
        // user is reversed later if a purchase result comes back successful.
        User currentUser = AppUserHelper.getInstance().getUser(context);
        //check user is premium or not
        if (currentUser.isPremium()) {
            reverseUser(user);
        } else {
            isRevertUser = true;
            selectedUser = user;
            view.showLimitedFeatureDialog();
        }
    }

    @Override
    public void onSwipeIgnore(@NonNull User user) {
        if (cardDragging) return;

        // The buttons only start a swipe in the view. The resulting onCardSwiped call shows the
        // confirmation and sends the request.
        view.swipe(SwipeDirection.LEFT);
    }

    @Override
    public void onSwipeLike(@NonNull User user) {
        if (cardDragging) return;

        view.swipe(SwipeDirection.RIGHT);
    }

    @Override
    public void onSwipeSuperLike(@NonNull User user) {
        if (cardDragging) return;

        view.swipe(SwipeDirection.TOP);
    }

    @Override
    public void onEnableLocationClicked() {
        boolean isEnabledLocationService = LocationUtils.isLocationEnabled(context);
        if (!isEnabledLocationService) {
            view.openSettingLocationServiceScreen();
        } else {
            view.checkAndUpdateUserLocation();
        }
    }

    @Override
    public void onUserProfileClicked(@NonNull User user, int startingPhotoIndex) {
        if (cardDragging) return;

        view.openUserProfileScreen(user, startingPhotoIndex);
    }

    @Override
    public void onPhotoClicked(int startingPhotoIndex) {
        if (cardDragging) return;

        // Photo clicks use the card on top, while a reverse uses the one below it.
        SwipeUser currentCard = getSwipeItem(view.getTopCardIndex());
        if (currentCard == null) return;

        view.openUserProfileScreen(currentCard.getUser(), startingPhotoIndex);
    }

    @Override
    public void onCardDragging(float percentX, float percentY) {
        // Both percentages must be non-zero, so a move along a single axis does not count as
        // dragging.
        if (percentX != 0 && percentY != 0) {
            cardDragging = true;
        }
    }

    @Override
    public void onCardSwiped(SwipeDirection direction) {
        cardDragging = false;
        int topIndex = view.getTopCardIndex();
        int count = swipeUsers.size();

        // The swiped card sits just below the new top index: after swiping card 0 the top index is
        // 1. Cards without a user, such as action cards, get no dialog and no request.
        SwipeUser previousCard = getSwipeItem(topIndex - 1);
        if (previousCard != null && previousCard.getUser() != null) {
            isRevertUser = false;
            selectedUser = previousCard.getUser();
            selectedSwipeDirection = direction;
            // Confirming sends the request for the stored user and direction, and declining puts
            // the card back without a request.
            DialogHelper.showConfirmSwipeActions(context, true, direction,
                    (materialDialog, dialogAction) -> executeSwipingAction(),
                    (materialDialog, dialogAction) -> view.swipeReverse(false));
        }

        // Paging
        if (topIndex == count - PRELOAD_NUM && hasNextPage()) {
            getListSwipingUsers(false);
        } else if (topIndex == count) {
            updateDataList(null);
        }
    }

    @Override
    public void onCardReversed() {
        cardDragging = false;
        // Each finished reverse refreshes the reverse button with true, the same value sent after
        // a limit error.
        view.updateReverseButtonState(true, swipeUsers);
    }

    @Override
    public void onCardMovedToOrigin() {
        cardDragging = false;
    }

    @Override
    public void onCardClicked(int index) {
        cardDragging = false;
    }

    @Override
    public void onSpendCredit() {
        // Replays the stored swipe with credit charging allowed. The view's swipe then leads back
        // through onCardSwiped and its confirmation dialog.
        chargeCreditOnSwiping = true;
        view.swipe(selectedSwipeDirection);
    }

    private void showNotEnoughCredits(SwipeDirection swipeDirection) {
        // The dialog's button opens the store and records which kind of shortage led there.
        DialogUtils.showAlert(context, R.string.message_api_error_enough_credit,
                swipeDirection == SwipeDirection.RIGHT ? R.string.not_enough_credit_like : R.string.not_enough_credit_super_like,
                (dialog, which) -> {
                    view.openStoreScreen();
                    BaseAnalyticsHelper.getInstance().trackOpenCreditsScreen(swipeDirection == SwipeDirection.RIGHT
                            ? BaseAnalyticsHelper_.OpenCreditsLocation.INSUFFICIENT_CREDITS_FOR_LIKE
                            : BaseAnalyticsHelper_.OpenCreditsLocation.INSUFFICIENT_CREDITS_FOR_SUPER_LIKE);
                }, false);
    }

    private void executeUpdateUserLocation(double lat, double lng, String city) {
        interactor.updateUserLocation(lat, lng, city, new OnAPIListener<User>() {
            @Override
            public void onSuccess(User result) {
                //mark location as updated
                ((BaseHomeActivity) context).setLocationUpdated(true);
                //get city from updating result
                User user = AppUserHelper.getInstance().getUser(context);
                // Only the city from the server's answer is copied into the stored user, and that
                // user is saved again.
                user.setCity(result.getCity());
                AppUserHelper.getInstance().saveLoggedUser(context, user);
                //notify that the user's city changed
                EventBus.getDefault().post(new Intent("key_update_user_city"));
                getListSwipingUsers(true);
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                if (statusCode == 401) {//token is expired
                    // On an expired token only the refresh runs and no users are loaded here. All
                    // other failures still load the list without a new location.
                    executeRefreshToken();
                } else {
                    getListSwipingUsers(true);
                }
            }

            @Override
            public void onServerFailure() {
                getListSwipingUsers(true);
            }
        });
    }

    private void reverseUser(User user) {
        // The card is put back in the view first. The request goes out without a listener, so the
        // card stays restored even if the request fails.
        view.swipeReverse(true);
        AnalyticsHelper.getInstance().trackRevertSwipe();
        interactor.reverseUser(user.getUuid());
    }

    /**
     * Refresh {@link #swipeUsers} list with a single action card.
     */
    private void showActionCard(int type) {
        // Only entry 0 is checked: when it already has this type, the stack is left as is. The
        // TYPE_LOADING card added in onCreate is kept this way.
        SwipeUser currentCard = getSwipeItem(0);
        // Cards are already set/displaying.
        if (currentCard != null && currentCard.getType() == type) {
            return;
        }
        // Swiping stays off while an action card shows, until updateDataList adds users and turns
        // it back on.
        view.enableSwiping(false);
        swipeUsers.clear();
        swipeUsers.add(new SwipeUser(type));
        view.refreshDataList(false);
    }



    /**
     * Update {@link #swipeUsers} list with new user list and refresh Card Stack View.
     */
    private void updateDataList(List<User> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // Whether the top card is kept and replaced on refresh
            boolean isReplaceTopCard = false;
            SwipeUser currentCard = getSwipeItem(view.getTopCardIndex());
            // A missing or TYPE_CONTENT top card is kept, and the view is told to replace it. Otherwise
            // entry 0 is removed. On the first load, the initial TYPE_LOADING card at top index 0 is
            // dropped, leaving only users.
            if (currentCard == null || currentCard.getType() == SwipeAdapter.TYPE_CONTENT) {
                isReplaceTopCard = true;
            } else {
                swipeUsers.remove(0);
            }
            // Visible cards don't fade their photos in again when the list is refreshed.
            int count = swipeUsers.size();
            int numberVisibleItems = context.getResources().getInteger(R.integer.swipe_card_visible_count);
            int to = Math.min(count, view.getTopCardIndex() + numberVisibleItems);
            for (int from = view.getTopCardIndex(); from < to; from++) {
                swipeUsers.get(from).setDontFadePhoto(true);
            }
            // Add new cards
            for (User user : list) {
                swipeUsers.add(new SwipeUser(user));
            }

            // The flag tells the view whether its current top card should be replaced, as worked
            // out above.
            view.refreshDataList(isReplaceTopCard);
            view.enableSwiping(true);
        } else {
            // An empty page shows TYPE_LOADING and requests the next page while a next link exists,
            // otherwise TYPE_EMPTY.
            if (hasNextPage()) {
                showActionCard(SwipeAdapter.TYPE_LOADING);
                getListSwipingUsers(false);
            } else {
                showActionCard(SwipeAdapter.TYPE_EMPTY);
            }
        }
    }

    private boolean hasNextPage() {
        // Both a null and an empty link count as no next page.
        return !TextUtils.isEmpty(nextLink);
    }

    @Nullable
    private SwipeUser getSwipeItem(int index) {
        // Out-of-range indexes, including -1 before any card is swiped and indexes past the end,
        // give null instead of throwing.
        if (index < 0) {
            return null;
        }
        if (index >= swipeUsers.size()) {
            return null;
        }
        return swipeUsers.get(index);
    }

}
