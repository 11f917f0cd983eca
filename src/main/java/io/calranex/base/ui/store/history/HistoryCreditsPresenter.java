/*
 * Runs the credit history paging. It owns the list shared with the view, loads the first page on
 * create or refresh, and loads further pages by nextLink when scrolling reaches the bottom. A
 * placeholder Credit flagged as loading is appended at the bottom while more pages exist and is
 * removed when a page arrives. The loading flag blocks overlapping page loads, and requestSeq lets
 * only the newest request's success change the list. onCreate must run first, because it sets the
 * view, context and list that every other method uses.
 */
package io.calranex.base.ui.store.history;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.dto.Credit;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.utils.Connectivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryCreditsPresenter extends BaseActivityPresenter implements HistoryCreditsContract.Presenter {

    private HistoryCreditsContract.View view;
    private HistoryCreditsContract.Interactor interactor;
    private List<Credit> credits;
    private String nextLink;
    private boolean loading;
    /**
     * Incremented for each request; callbacks compare their captured value against it to tell
     * whether a newer request has started.
     */
    private int requestSeq;

    public HistoryCreditsPresenter(HistoryCreditsContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull HistoryCreditsContract.View view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        credits = new ArrayList<>();
        // The view keeps this same list object, so every later add, remove or clear here is what
        // the adapter shows.
        view.initUI(credits);
        view.showLoadingView();
        // Offline at start: no request is made, and the empty view shows the connection message.
        if (!Connectivity.isConnected(context)) {
            view.onShowNoData();
            view.dismissLoadingView();
        } else {
            onRefresh();
        }

    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Clearing nextLink makes the request fetch the first page.
        nextLink = null;
        executeGetCreditHistory(true);
    }

    @Override
    public void onLoadMore() {
        // Does nothing when no further page is known or a request is already running.
        if (!TextUtils.isEmpty(nextLink) && !loading) {
            executeGetCreditHistory(false);
        }
    }

    @Override
    public void onPreLoadMore() {
        // Adds at most one loading row. It is skipped while a request runs, when there is no next
        // page, when the list is empty, or when the last item is already a placeholder.
        if (!loading && !TextUtils.isEmpty(nextLink) && credits.size() > 0 && !credits.get(credits.size() - 1).isLoading()) {
            removeLoadingBottom();
            credits.add(new Credit(true));
            view.refreshDataList();
        }
    }

    private void removeLoadingBottom() {
        // Decrementing i after a removal re-checks the item that shifted into that index. For
        // example, with placeholders at 2 and 3, removing 2 moves the other one to 2, and it is
        // removed on the next pass.
        for (int i = 0; i < credits.size(); i++) {
            if (credits.get(i).isLoading()) {
                credits.remove(i);
                i--;
            }
        }
        view.refreshDataList();
    }

    private void finishLoadingData() {
        view.dismissLoadingView();
        view.onShowNoData();
    }

    private void executeGetCreditHistory(final boolean refresh) {
        // Offline: no request is sent, but the view still dismisses loading and shows the no-data
        // state; loading keeps its value.
        if (!Connectivity.isConnected(context)) {
            finishLoadingData();
            return;
        }
        loading = true;
        // Example: a page load takes seq 3 and a refresh then takes 4. The page's late success
        // sees 3 != 4 and is dropped, and its onCallFinished leaves loading set for the refresh.
        final int seq = ++requestSeq;
        interactor.getCreditHistory(nextLink, new OnAPIListener<ParentDTO<Credit>>() {
            @Override
            public void onSuccess(ParentDTO<Credit> creditParentDTO) {
                if (seq != requestSeq) {
                    return;
                }
                removeLoadingBottom();
                if (refresh) {
                    // A refresh replaces the list contents; a page load appends to them.
                    credits.clear();
                }
                credits.addAll(creditParentDTO.getItems());
                // A null or empty next link from the response stops further onLoadMore and
                // onPreLoadMore work.
                nextLink = creditParentDTO.getNextLink();
                view.refreshDataList();
                finishLoadingData();
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse message) {
                // A 401 leaves the list unchanged and hands over to executeRefreshToken from the
                // base presenter instead of showing an error.
                if (statusCode == 401) {
                    executeRefreshToken();
                } else {
                    finishLoadingData();
                    view.showFailureDialog(ApiErrorUtils.getErrorMessage(context, message.getCode()));
                }
            }

            @Override
            public void onServerFailure() {
                finishLoadingData();
                view.showServerFailureDialog();
            }

            @Override
            public void onCallFinished() {
                // Only the newest request clears loading, so an older request finishing cannot
                // unblock load-more while a newer one is still running.
                if (seq == requestSeq) {
                    loading = false;
                }
            }
        });
    }
}
