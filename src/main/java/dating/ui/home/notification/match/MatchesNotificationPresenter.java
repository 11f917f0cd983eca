/*
 * Presents the matches notification tab by loading matched users page by page through the
 * interactor into one list that the view receives in onCreate, so changes appear once the view is
 * told to refresh. onCreate clears the list, hands it to the view and starts a refresh. onRefresh
 * drops the next-page link and reloads, while onPreLoadMore appends a placeholder item and
 * onLoadMore fetches the page at nextLink. Each request gets an increasing id so only the latest
 * response touches the list, and the loading flag keeps load-more from overlapping a running
 * request.
 */
package dating.ui.home.notification.match;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;
import io.calranex.base.utils.Connectivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MatchesNotificationPresenter extends BaseFragmentPresenter implements MatchesNotificationContract.Presenter,
        BaseNotificationTabContract.ActionListener{

    private MatchesNotificationContract.View view;
    private MatchesNotificationContract.Interactor interactor;
    /**
     * Shared with the view through initUI, so it is cleared and refilled in place, never replaced;
     * while a page loads, its last entry may be a load-more placeholder.
     */
    private List<NotificationItem> matches = new ArrayList<>();
    /**
     * Link to the next page from the last response; null or empty blocks both load-more steps.
     */
    private String nextLink;
    /**
     * True from the start of a request until onCallFinished; onLoadMore starts nothing while it is
     * set.
     */
    private boolean loading;
    private int requestId;

    public MatchesNotificationPresenter(MatchesNotificationContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseNotificationTabContract.View view, @NonNull Context context) {
        // The cast requires the passed view to implement MatchesNotificationContract.View,
        // otherwise a ClassCastException is thrown.
        this.view = (MatchesNotificationContract.View) view;
        this.context = context;
        matches.clear();
        this.view.initUI(matches);
        //Get data
        onRefresh(true);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void onRefresh(boolean showLoading) {
        nextLink = null;
        if (showLoading)
            view.showLoadingView();
        executeGetMatchedUser(true);
    }

    @Override
    public void onPreLoadMore() {
        // The placeholder is added at most once: a next page must exist, the list must be
        // non-empty and its last item must not already be a placeholder.
        if (!TextUtils.isEmpty(nextLink) && matches.size() > 0
                && !matches.get(matches.size() - 1).isLoadMore()) {
            matches.add(new NotificationItem(true));
            view.refreshDataList();
        }
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(nextLink) && !loading) {
            //Get data
            executeGetMatchedUser(false);
        }
    }

    @Override
    public void onUserProfileClicked(@NonNull User user) {
        view.openUserProfileScreen(user);
    }

    private void executeGetMatchedUser(boolean refresh){
        // Offline, no request is sent and the loading flag is left as it is; the view is only
        // redrawn and the spinner hidden.
        if (!Connectivity.isConnected(context)) {
            dismissLoading();
            return;
        }

        loading = true;
        // If a refresh takes id 3 while a load-more with id 2 is still running, the load-more
        // reply sees 2 != 3 and is dropped.
        final int id = ++requestId;

        interactor.getMatchedUsers(nextLink, new OnAPIListener<ParentDTO<NotificationItem>>() {
            @Override
            public void onSuccess(ParentDTO<NotificationItem> dto) {
                // A response from a request started before the latest one is ignored.
                if (id != requestId)
                    return;
                // A refresh replaces the whole list; a load-more removes the last item, expected
                // to be the placeholder from onPreLoadMore, before the new page is appended.
                if (refresh)
                    matches.clear();
                else
                    matches.remove(matches.size() - 1);
                if (dto != null) {
                    nextLink = dto.getNextLink();
                    if (dto.getItems() != null)
                        matches.addAll(dto.getItems());
                }

                //Reset unreadMessages
                view.onResetUnreadNotifications();
                dismissLoading();
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse error) {
                view.dismissLoadingView();
                // A 401 starts a token refresh instead of redrawing the list.
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    executeRefreshToken();
                } else {
                    view.refreshDataList();
                }
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingView();
            }

            @Override
            public void onCallFinished() {
                loading = false;
            }
        });
    }

    private void dismissLoading() {
        view.refreshDataList();
        view.dismissLoadingView();
    }
}
