/*
 * Drives the likes tab. It owns the list the view displays, pages it through the interactor, and
 * turns taps on locked items into an unlock flow. onCreate hands the list to the view and starts a
 * refresh. A refresh resets nextLink and replaces the list contents, while load-more appends the
 * page named by the stored nextLink. onPreLoadMore adds a placeholder item, which is removed when
 * the next page arrives. Tapping a locked item stores it in selectedNotificationItem, which
 * executeUnlockProfile later reads, either after credits are spent or after the store returns
 * RESULT_OK.
 */
package dating.ui.home.notification.like;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import dating.R;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.DialogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class LikesNotificationPresenter extends BaseFragmentPresenter
        implements LikesNotificationContract.Presenter, VisitorsNotificationContract.ActionListener, PaymentRequestContract.ActionDialog {
    private LikesNotificationContract.View view;
    private LikesNotificationContract.Interactor interactor;

    /**
     * The view receives this same instance in onCreate, and every change is made in place followed
     * by a refresh call. A new list assigned here would not reach the view.
     */
    private List<NotificationItem> likes = new ArrayList<>();
    /**
     * A placeholder is only added once more than five items are loaded: six items with a next link
     * get one, five do not.
     */
    private final int MAX_ITEMS_PER_PAGE = 5;

    /**
     * Relative link to the next page, taken from the last response. Null makes the next fetch
     * start from the first page, and an empty value stops load-more.
     */
    private String nextLink;

    /**
     * Set only when a locked item is tapped. executeUnlockProfile dereferences it, so an unlock
     * must follow such a tap.
     */
    private NotificationItem selectedNotificationItem;

    public LikesNotificationPresenter(LikesNotificationContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseNotificationTabContract.View view, @NonNull Context context) {
        // The cast requires the supplied view to implement LikesNotificationContract.View.
        this.view = (LikesNotificationContract.View) view;
        this.context = context;

        // The list is emptied before initUI so the view starts from an empty list, even if this
        // presenter was used before.
        likes.clear();
        this.view.initUI(likes);

        onRefresh(true);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and unknown request codes fall through the
        // switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LikesNotificationContract.View.REQUEST_CODE_STORE: // unlock request
                    executeUnlockProfile();
                    break;
                case LikesNotificationContract.View.REQUEST_CODE_PREMIUM_UNLOCK_ALL:
                case PaymentRequestContract.View.REQUEST_CODE_PREMIUM: // premium state may have changed
                    view.refreshDataListWithPremiumUpdating();
                    break;
            }
        }
    }

    @Override
    public void onRefresh(boolean showLoading) {
        // With nextLink cleared, executeGetLikes requests the first page, and isRefresh makes it
        // replace the list.
        nextLink = null;

        if (showLoading) view.showLoadingView();
        executeGetLikes(true);
    }

    @Override
    public void onPreLoadMore() {
        if (!TextUtils.isEmpty(nextLink)) {
            // The last-item check prevents a second placeholder when this is called repeatedly
            // before the page loads.
            if (likes.size() > MAX_ITEMS_PER_PAGE && !likes.get(likes.size() - 1).isLoadMore()) {
                likes.add(new NotificationItem(true));
                view.refreshDataList();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Without a next link there are no further pages, so no request is made.
        if (!TextUtils.isEmpty(nextLink)) executeGetLikes(false);
    }

    @Override
    public void onItemVisitorClicked(@NonNull NotificationItem notificationItem) {
        if (notificationItem.isUnlocked()) {
            view.openUserProfileScreen(notificationItem.getUser());
        } else {
            selectedNotificationItem = notificationItem;
            view.openPaymentRequestScreen();
        }
    }

    @Override
    public void onSpendCredit() {
        executeUnlockProfile();
    }

    @Override
    public void onActivatePremiumClicked() {
        view.openUpgradePremiumScreen();
    }

    private void executeGetLikes(final boolean isRefresh) {
        // When offline, the list is left unchanged and only redrawn, and the loading view is
        // hidden.
        if (!Connectivity.isConnected(context)) {
            dismissLoading();
            return;
        }

        interactor.getLikes(nextLink, new OnAPIListener<ParentDTO<NotificationItem>>() {
            @Override
            public void onSuccess(ParentDTO<NotificationItem> parentDTO) {
                // when loading more, drop the trailing load-more placeholder
                if (isRefresh) likes.clear();
                else if (!likes.isEmpty() && likes.get(likes.size() - 1).isLoadMore()) likes.remove(likes.size() - 1);

                // A null response still leaves the list cleared or trimmed, but keeps the previous
                // nextLink.
                if (parentDTO != null) {
                    nextLink = parentDTO.getNextLink();

                    if (parentDTO.getItems() != null) likes.addAll(parentDTO.getItems());
                }

                view.onResetUnreadNotifications();
                dismissLoading();
            }

            @Override
            public void onFailure(int code, ErrorResponse errorResponse) {
                // A 401 starts a token refresh without hiding the loading view or showing an
                // error.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    executeRefreshToken();
                } else {
                    dismissLoading();
                    view.showToast(R.string.something_went_wrong_try_it_later);
                }
            }

            @Override
            public void onServerFailure() {
                dismissLoading();
                view.showToast(R.string.something_went_wrong_could_not_get_response);
            }
        });
    }

    private void executeUnlockProfile() {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        view.showLoadingDialog(R.string.unlocking);

        // The unlock is keyed by the uuid of the stored item's user.
        interactor.unlockLikerProfile(selectedNotificationItem.getUser().getUuid(), new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                view.dismissLoadingDialog();
                // The flag is set on the same object that sits in the shared list, so a redraw
                // shows it unlocked without reloading.
                selectedNotificationItem.setUnlocked(true);
                view.refreshDataList();

                BaseAnalyticsHelper.getInstance().trackUnlockVisitor();
            }

            @Override
            public void onFailure(int code, ErrorResponse errorResponse) {
                view.dismissLoadingDialog();
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    executeRefreshToken();
                } else if (errorResponse.getCode() == ApiErrorUtils.NOT_ENOUGH_CREDITS) {
                    showNotEnoughCredits();
                } else {
                    view.showToast(R.string.something_went_wrong_try_it_later);
                }
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showToast(R.string.something_went_wrong_could_not_get_response);
            }
        });
    }

    private void showNotEnoughCredits() {
        // The positive action opens the store. handleActivityResult retries the unlock for the
        // same selected item when REQUEST_CODE_STORE returns RESULT_OK.
        DialogUtils.showAlert(context, R.string.message_api_error_enough_credit, R.string.not_enough_credit_to_unlock_liker, (dialog, which) -> {
            view.openStoreScreen();
            BaseAnalyticsHelper.getInstance().trackOpenCreditsScreen(BaseAnalyticsHelper_.OpenCreditsLocation.INSUFFICIENT_CREDITS_FOR_UNLOCK_LIKER);
        }, false);
    }

    /**
     * Every fetch outcome, including offline, ends here, so the list redraw and the hiding of the
     * loading view happen together.
     */
    private void dismissLoading() {
        view.refreshDataList();
        view.dismissLoadingView();
    }
}
