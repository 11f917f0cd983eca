/*
 * Drives the blocked-users screen by loading pages of blocked users through the interactor into
 * one list. The view receives that list in onCreate, so after each change the presenter only needs
 * to call refreshDataList. onCreate must run first, because it sets the view, context, list and
 * app that the other methods use. nextLink holds the next page and loading keeps page requests
 * from overlapping. An unblock asks for confirmation, calls the server, and on success updates the
 * XMPP privacy list and drops the user from the list.
 */
package io.calranex.base.ui.home.myprofile.settings.blockedusers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.xmpp.chatservice.XMPPHandler;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersPresenter extends BaseActivityPresenter implements BlockedUsersContract.ActionListener, BlockedUsersContract.Presenter {

	private BlockedUsersContract.View view;
	private BlockedUsersContract.Interactor interactor;
	/**
	 * This is the same instance passed to view.initUI, which reads it directly. It is assigned
	 * only in onCreate and is changed in place after that.
	 */
	private List<User> users;
	/**
	 * Holds the next page's link from the last response. It is set to null on refresh, and a null
	 * or empty value means no further page is requested.
	 */
	private String nextLink;
	/**
	 * True from the start of a list request until onCallFinished. While it is true, unblock clicks
	 * are ignored as well.
	 */
	private boolean loading;
	private BaseApp baseApp;

	public BlockedUsersPresenter(BlockedUsersContract.Interactor interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onCreate(@NonNull BlockedUsersContract.View view, @NonNull Context context, @NonNull BaseApp baseApp) {
		this.view = view;
		this.context = context;
		users = new ArrayList<>();
		nextLink = null;
		this.baseApp = baseApp;
		view.initUI(users);
		view.showLoadingView();
		onRefresh();
	}

	@Override
	public void onDestroy() {
		interactor.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Clearing nextLink makes getUsers fetch the first page. Passing refresh=true makes the
		// success handler replace the list instead of appending to it.
		nextLink = null;
		executeGetListUser(true);
	}

	@Override
	public void onPreLoadMore() {
		// A placeholder User(true) row is appended only when a next page exists, more than 10
		// users are shown and the last row is not already a placeholder. Repeated calls therefore
		// add at most one placeholder.
		if (!TextUtils.isEmpty(nextLink) && users.size() > 10 && !users.get(users.size() - 1).isLoading()) {
			users.add(new User(true));
			view.refreshDataList();
		}
	}

	@Override
	public void onLoadMore() {
		// Skips when there is no next page or a request is already running. The placeholder from
		// onPreLoadMore is removed when the page arrives.
		if (!TextUtils.isEmpty(nextLink) && !loading) {
			executeGetListUser(false);
		}
	}

	@Override
	public void onItemBlockClicked(final User user) {
		if (loading) return;
		DialogUtils.buildConfirm(context,
			context.getString(R.string.profile_unblock),
			context.getString(R.string.profile_friend_unlock),
			context.getString(R.string.profile_unblock), context.getString(R.string.cancel),
			(dialog, which) -> unblockUser(user), null, false).show();
	}

	private void unblockUser(final User user) {
		if (baseApp.getService() != null) {
			XMPPHandler xmppHandler = baseApp.getService().getXmppHandler();
			// The unblock goes ahead only when the service and its XMPP handler exist and
			// connectOrLogin returns false. Every other case ends in the failure toast below.
			if (xmppHandler != null && !xmppHandler.connectOrLogin()) {
				executeUnBlockUser(user, xmppHandler);
				return;
			}
		}
		view.showToast(R.string.profile_user_unblock_failed);
	}

	private void executeGetListUser(final boolean refresh) {
		// When offline, this shows a toast and hides the loading view without changing loading,
		// nextLink or the list.
		if (!Connectivity.isConnected(context)) {
			view.showToast(R.string.no_internet_connection);
			dismissLoading();
			return;
		}

		loading = true;
		interactor.getUsers(nextLink, new OnAPIListener<ParentDTO<User>>() {
			@Override
			public void onSuccess(ParentDTO<User> userParentDTO) {
				if (refresh) {
					// The list is cleared only once a refresh succeeds, so a failed refresh keeps
					// the old rows on screen.
					users.clear();
				} else {
					// For a next page, the last row is dropped when it is the loading row from
					// onPreLoadMore.
					if (!users.isEmpty() && users.get(users.size() - 1).isLoading()) {
						users.remove(users.size() - 1);
					}
				}
				users.addAll(userParentDTO.getItems());
				nextLink = userParentDTO.getNextPageUrl();
				view.refreshDataList();
				dismissLoading();
			}

			@Override
			public void onFailure(int statusCode, ErrorResponse errorResponse) {
				// A 401 hands over to executeRefreshToken and leaves the loading view showing. Any
				// other code just hides it.
				if (statusCode == 401) executeRefreshToken();
				else dismissLoading();
			}

			@Override
			public void onServerFailure() {
				dismissLoading();
			}

			@Override
			public void onCallFinished() {
				// loading is cleared only here, so a new page request or an unblock click is
				// accepted again only after this callback runs.
				loading = false;
			}
		});
	}

	private void executeUnBlockUser(final User user, final XMPPHandler xmppHandler) {
		if (!Connectivity.isConnected(context)) {
			view.showToast(R.string.no_internet_connection);
			dismissLoading();
			return;
		}
		view.showLoadingView();
		interactor.unblockUser(user, new OnAPIListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				// The XMPP change starts only after the server confirms, runs in the background
				// and reports nothing back. The user then leaves the list through List.remove,
				// which matches by equals.
				interactor.unBlockUserXmpp(user, xmppHandler.getConnection());
				users.remove(user);
				view.refreshDataList();
				dismissLoading();
				view.showToast(R.string.profile_user_unblock_success);
				BaseAnalyticsHelper.getInstance().trackUnblock();
			}

			@Override
			public void onFailure(int statusCode, ErrorResponse errorResponse) {
				if (statusCode == 401) executeRefreshToken();
				else dismissLoading();
			}

			@Override
			public void onServerFailure() {
				dismissLoading();
			}
		});
	}

	private void dismissLoading() {
		view.dismissLoadingView();
	}

}
