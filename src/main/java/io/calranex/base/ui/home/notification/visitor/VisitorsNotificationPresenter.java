/*
 * Drives the visitors tab of the notifications screen. It loads visitor entries page by page
 * through the interactor into one list that it shares with the view, and it lets the user unlock a
 * locked visitor with credits. onCreate hands the list to the view and starts the first load.
 * onRefresh restarts paging, and onPreLoadMore appends a placeholder row that the next page's
 * response removes. Tapping a locked visitor stores it in selectedNotificationItem and opens the
 * payment screen; executeUnlockProfile then runs on onSpendCredit or on a successful store result.
 * A failure with code 401 leads to a token refresh.
 */
package io.calranex.base.ui.home.notification.visitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.R;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorsNotificationPresenter extends BaseFragmentPresenter
        implements VisitorsNotificationContract.ActionListener, VisitorsNotificationContract.Presenter,
        PaymentRequestContract.ActionDialog {

    /**
     * Threshold for showing a load-more row: with this many visitors or fewer in the list, no
     * placeholder is added.
     */
    private final int MAX_ITEMS_PER_PAGE = 5;

    private VisitorsNotificationContract.View view;
    /**
     * The view receives this same instance in onCreate and it is changed in place from then on, so
     * it is cleared rather than replaced, and each change is followed by a refreshDataList call.
     */
    private List<NotificationItem> visitors = new ArrayList<>();
    /**
     * Link to the next page, taken from the last successful load; null or empty means there are no
     * more pages, and onRefresh resets it to null so the first page is requested.
     */
    private String nextLink;
    private VisitorsNotificationContract.Interactor interactor;
    /**
     * Locked visitor the user tapped last; executeUnlockProfile sends its user's uuid and marks
     * this item unlocked on success.
     */
    private NotificationItem selectedNotificationItem;

    public VisitorsNotificationPresenter(VisitorsNotificationContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseNotificationTabContract.View view, @NonNull Context context) {
        // The cast throws ClassCastException unless the given view also implements
        // VisitorsNotificationContract.View.
        this.view = (VisitorsNotificationContract.View) view;
        this.context = context;

        // Clearing before initUI keeps a re-created view from showing entries from an earlier
        // load.
        visitors.clear();
        this.view.initUI(visitors);

        onRefresh(true);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled store or premium screen leaves the list and
        // the selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case VisitorsNotificationContract.View.REQUEST_CODE_STORE:
                    // Unlock the selected visitor after the payment request
                    executeUnlockProfile();
                    break;

                // Both premium request codes only refresh the list with premium updating; no
                // unlock is attempted.
                case VisitorsNotificationContract.View.REQUEST_CODE_PREMIUM_UNLOCK_ALL:
                case PaymentRequestContract.View.REQUEST_CODE_PREMIUM:
                    view.refreshDataListWithPremiumUpdating();
                    break;
            }
        }
    }

    @Override
    public void onRefresh(boolean showLoading) {
        // Reset variables
        nextLink = null;
        // Show loading view if needed
        if (showLoading) view.showLoadingView();
        // Send request to get Visitors data
        executeGetVisitors(true);
    }

    @Override
    public void onPreLoadMore() {
        // A placeholder is added only when another page exists, the list holds more than
        // MAX_ITEMS_PER_PAGE items and the last item is not already a placeholder, so repeated
        // calls add at most one. For example, 6 visitors and a next link make the list 7 long,
        // ending in the load-more row.
        if (!TextUtils.isEmpty(nextLink) && visitors.size() > MAX_ITEMS_PER_PAGE
                && !visitors.get(visitors.size() - 1).isLoadMore()) {

            visitors.add(new NotificationItem(true));
            view.refreshDataList();
        }
    }

    @Override
    public void onLoadMore() {
        // Skips the request when no further page exists; passing false keeps the current items and
        // appends the next page.
        if (!TextUtils.isEmpty(nextLink)) executeGetVisitors(false);
    }

    @Override
    public void onItemVisitorClicked(@NonNull NotificationItem selectedNotificationItem) {
        if (selectedNotificationItem.isUnlocked()) {
            // Open the visitor's profile
            view.openUserProfileScreen(selectedNotificationItem.getUser());
        } else {
            // Remember the locked Visitor to unlock it after payment
            this.selectedNotificationItem = selectedNotificationItem;
            // Open PaymentRequest Screen
            view.openPaymentRequestScreen();
        }
    }

    @Override
    public void onActivatePremiumClicked() {
        view.openUpgradePremiumScreen();
    }

    @Override
    public void onSpendCredit() {
        executeUnlockProfile();
    }

    /**
     * Execute API to get the visitors data
     *
     * @param refresh true to clear the list before adding the result
     */
    private void executeGetVisitors(boolean refresh) {
        // When offline no request is sent; the list is redrawn as it is and the loading view is
        // hidden so the spinner does not stay up.
        if (!Connectivity.isConnected(context)) {
            // Refresh the list and dismiss loading
            dismissLoading();
            return;
        }

        interactor.getVisitors(nextLink, new OnAPIListener<ParentDTO<NotificationItem>>() {
            @Override
            public void onSuccess(ParentDTO<NotificationItem> obj) {
                // A refresh replaces the whole list, while a page load only drops the trailing
                // placeholder before it appends.
                if (refresh) {
                    visitors.clear();
                } else {
                    // remove loadMore item in the end of this list to append new Visitors
                    if (!visitors.isEmpty() && visitors.get(visitors.size() - 1).isLoadMore())
                        visitors.remove(visitors.size() - 1);
                }
                if (obj != null) {
                    // nextLink takes whatever the server returns, so a response without a link
                    // ends paging.
                    nextLink = obj.getNextLink();
                    if (obj.getItems() != null) {
                        visitors.addAll(obj.getItems());
                    }
                }
                // Reset the unread notifications counter
                view.onResetUnreadNotifications();
                // Dismiss the loading progress
                dismissLoading();
            }

            @Override
            public void onFailure(int code, ErrorResponse errorResponse) {
                dismissLoading();
                // A 401 only triggers the token refresh and leaves the list alone; any other code
                // drops the placeholder left by a page load so the list does not end in a spinner
                // row.
                if (code == 401) {
                    // Execute to get access_token again
                    executeRefreshToken();
                } else {
                    if (!refresh) {
                        // remove loadMore item
                        if (!visitors.isEmpty() && visitors.get(visitors.size() - 1).isLoadMore())
                            visitors.remove(visitors.size() - 1);
                    }
                    // Inform UI about the failure request
                    view.refreshDataList();
                }
            }

            @Override
            public void onServerFailure() {
                // Only redraws and hides the loading view; the list itself is not changed.
                dismissLoading();
            }
        });
    }

    /**
     * Execute API to unlock a Visitor
     */
    private void executeUnlockProfile() {
        // Offline, the unlock is not attempted and only a toast is shown.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        view.showLoadingDialog(R.string.unlocking);
        // The uuid comes from selectedNotificationItem, which onItemVisitorClicked sets, so a
        // locked visitor must have been tapped before this runs.
        interactor.unlockVisitorProfile(selectedNotificationItem.getUser().getUuid(), new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void obj) {
                // dismiss the loading dialog progress
                view.dismissLoadingDialog();
                // User has successfully unlocked a Visitor, then mark it unlocked and refresh the list
                selectedNotificationItem.setUnlocked(true);
                // The item is the same object held in visitors, so this redraw shows the row as
                // unlocked without reloading.
                view.refreshDataList();
                BaseAnalyticsHelper.getInstance().trackUnlockVisitor();
            }

            @Override
            public void onFailure(int code, ErrorResponse errorResponse) {
                // dismiss the loading dialog progress
                view.dismissLoadingDialog();
                if (code == 401) {
                    // Execute to get access_token again
                    executeRefreshToken();
                } else if (errorResponse.getCode() == ApiErrorUtils.NOT_ENOUGH_CREDITS) {
                    // This check reads the error body's own code, not the HTTP code, and leads to
                    // the alert that offers the store.
                    showNotEnoughCredits();
                } else {
                    view.showToast(R.string.something_went_wrong_try_it_later);
                }
            }

            @Override
            public void onServerFailure() {
                // dismiss the loading dialog progress
                view.dismissLoadingDialog();
                view.showToast(R.string.something_went_wrong_could_not_get_response);
            }
        });
    }

    /**
     * dismiss Loading
     */
    private void dismissLoading() {
        // Redraws before hiding the loading view; every result path of executeGetVisitors ends
        // here.
        view.refreshDataList();
        view.dismissLoadingView();
    }

    private void showNotEnoughCredits() {
        // Choosing the alert's action opens the store screen and logs an analytics event tagged
        // with the insufficient-credits location.
        DialogUtils.showAlert(context, R.string.message_api_error_enough_credit, R.string.not_enough_credit_to_unlock_visitor,
                (dialog, which) -> {
                    // Open Credits screen
                    view.openStoreScreen();

                    // Track Analytic event
                    BaseAnalyticsHelper.getInstance().trackOpenCreditsScreen(BaseAnalyticsHelper_.OpenCreditsLocation.INSUFFICIENT_CREDITS_FOR_UNLOCK_VISITOR);
                }
                , false);
    }
}
