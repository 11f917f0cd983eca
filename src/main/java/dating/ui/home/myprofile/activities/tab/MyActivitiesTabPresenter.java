/*
 * Pages through a list of activity entries for one tab, fetching liked or visited users through
 * the interactor according to the ActivityType given to onCreate. The list handed to the view in
 * onCreate is the same object that later responses clear and fill, so refreshDataList is enough to
 * redraw it. nextLink is the paging cursor: onRefresh nulls it to request the first page, and each
 * successful response replaces it.
 */
package dating.ui.home.myprofile.activities.tab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import dating.dto.Activity;
import dating.enums.ActivityType;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.utils.Connectivity;

import java.util.ArrayList;
import java.util.List;

public class MyActivitiesTabPresenter extends BaseFragmentPresenter implements MyActivitiesTabContract.ActionListener,
		MyActivitiesTabContract.Presenter {

	/**
	 * Threshold for the placeholder: with a next link and 6 items, onPreLoadMore appends one, but
	 * with exactly 5 it appends nothing.
	 */
	private final int MAX_ITEMS_PER_PAGE = 5;

	private String nextLink;
	private boolean loading;
	/**
	 * Incremented once per request; each listener keeps its own id, and only the response that
	 * matches the latest id is applied.
	 */
	private int requestCount;

	private MyActivitiesTabContract.View view;
	private MyActivitiesTabContract.Interactor interactor;

	private List<Activity> activities;
	private ActivityType type;

	public MyActivitiesTabPresenter(MyActivitiesTabContract.Interactor interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onCreate(@NonNull MyActivitiesTabContract.View view, @NonNull Context context, @NonNull ActivityType type) {
		this.view = view;
		this.context = context;
		this.type = type;
		// onCreate must run before the other callbacks, since it sets the view, type and list they
		// use.
		this.activities = new ArrayList<>();
		view.initUI(activities);
		view.showLoadingView();
		onRefresh();
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onRefresh() {
		nextLink = null;
		executeGetData(true);
	}

	@Override
	public void onPreLoadMore() {
		if (!TextUtils.isEmpty(nextLink) && activities.size() > MAX_ITEMS_PER_PAGE) {
			Activity lastItem = activities.get(activities.size() - 1);
			// Append a loading placeholder only once
			if (!lastItem.isLoading()) {
				activities.add(new Activity(true));
				view.refreshDataList();
			}
		}

	}

	@Override
	public void onLoadMore() {
		// The loading flag blocks a second page request while one is in flight; it is cleared in
		// onCallFinished, not in onSuccess.
		if (!TextUtils.isEmpty(nextLink) && !loading)
			executeGetData(false);
	}

	@Override
	public void onItemClicked(User user) {
		view.openUserProfileScreen(user);
	}

	private void executeGetData(boolean refresh) {
		// When offline, no request is sent and nextLink stays unchanged; the list is only redrawn
		// and the loading view closed.
		if (!Connectivity.isConnected(context)) {
			dismissLoading();
			return;
		}
		loading = true;
		final int requestId = ++requestCount;
		OnAPIListener<ParentDTO<Activity>> listener = new OnAPIListener<ParentDTO<Activity>>() {
			@Override
			public void onSuccess(ParentDTO<Activity> result) {
				// A stale response is dropped, so a refresh started during a load-more wins; only
				// onSuccess checks this.
				if (requestId != requestCount) {
					return;
				}
				if (refresh) {
					activities.clear();
				} else {
					// A load-more response drops the last entry if it is the loading placeholder added
					// by onPreLoadMore.
					if (!activities.isEmpty() && activities.get(activities.size() - 1).isLoading()) {
						activities.remove(activities.size() - 1);
					}
				}
				if (result != null) {
					nextLink = result.getNextLink();
					if (result.getItems() != null) {
						activities.addAll(result.getItems());
					}
				}
				dismissLoading();
			}

			@Override
			public void onServerFailure() {
				dismissLoading();
			}

			@Override
			public void onFailure(int code, ErrorResponse response) {
				// A 401 goes to executeRefreshToken instead of closing the loading view.
				if (code == 401) {
					executeRefreshToken();
				} else {
					dismissLoading();
				}
			}

			@Override
			public void onCallFinished() {
				loading = false;
			}
		};
		switch (type) {
			case LIKED:
				interactor.getLikedUsers(nextLink, listener);
				break;
			case VISITED:
				interactor.getVisitedUsers(nextLink, listener);
				break;
		}
	}

	private void dismissLoading() {
		view.refreshDataList();
		view.dismissLoadingView();
	}
}
