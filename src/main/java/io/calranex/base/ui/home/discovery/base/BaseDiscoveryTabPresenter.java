/*
 * Runs one tab of the user discovery list, which loads users page by page from the server.
 * onCreate must be called first: it sets the view, the filter and the list that the view renders,
 * then starts the first load. getListDiscovery chooses between asking for location permission and
 * loading. executeGetUsers asks the interactor for a page using the nextLink cursor and either
 * replaces the list or adds to it, and subclasses add the items through handleGetUsersResult.
 * Location updates send the GPS position to the server and then reload the list on NEARBY tabs.
 */
package io.calranex.base.ui.home.discovery.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.Filter;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.enums.SearchType;
import io.calranex.base.helpers.AppConfigureHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.services.GPSTracker;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.home.BaseHomeActivity;
import io.calranex.base.ui.user.BaseProfileContract;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDiscoveryTabPresenter extends BaseFragmentPresenter
        implements BaseDiscoveryTabContract.ActionListener, BaseDiscoveryTabContract.Presenter {
    /**
     * Set in onCreate; almost every other method uses view, filter or users without a null check,
     * so onCreate must run first.
     */
    protected BaseDiscoveryTabContract.View view;
    private BaseDiscoveryTabContract.Interactor interactor;
    protected List<User> users;
    /**
     * Paging cursor returned by the server; null or empty means there are no more pages, and
     * onRefresh resets it to null so the first page is requested.
     */
    private String nextLink;
    /**
     * True while a page request is in flight; onLoadMore checks it so scrolling cannot start a
     * second request for the same page.
     */
    private boolean loading;

    protected Filter filter;

    /**
     * Search type fixed by the caller; null keeps the filter's own type, and onFilterUpdated
     * applies it again to each new filter.
     */
    private SearchType searchType;

    public BaseDiscoveryTabPresenter(BaseDiscoveryTabContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseDiscoveryTabContract.View view, @NonNull Context context, SearchType searchType) {
        this.view = view;
        this.context = context;
        this.searchType = searchType;

        filter = AppFilterHelper.getInstance().getFilter(context);
        if (searchType != null) {
            filter.setSearchType(searchType);
        }
        // This same list instance goes to the view in initUI, and later steps change it in place
        // and then notify the view, so the field must never be replaced with a new list.
        users = new ArrayList<>();

        view.initUI(users);
        getListDiscovery();
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The profile screen returns users whose data changed; each one is copied into every entry
        // with the same id, so the adapter sees the new data without a reload.
        if (requestCode == BaseDiscoveryTabContract.View.REQUEST_CODE_PROFILE && resultCode == BaseProfileContract.View.RESULT_UPDATED) {
            if (data != null && data.hasExtra("arg_changed_users")) {
                List<User> changedUsers = data.getParcelableArrayListExtra("arg_changed_users");
                if (changedUsers != null) {
                    boolean isUpdated = false;
                    for (User changedUser : changedUsers) {
                        for (User user : users) {
                            if (StringUtils.equals(user.getId(), changedUser.getId())) {
                                user.copy(changedUser);
                                isUpdated = true;
                            }
                        }
                    }
                    // Redraws only when at least one returned user matched an entry in the list.
                    if(isUpdated){
                        view.refreshDataList();
                    }
                }
            }
        } else if (requestCode == BaseDiscoveryTabContract.View.REQUEST_CODE_LOCATION_SETTING) {
            // Back from the location settings the empty panel opened: load again.
            getListDiscovery();
        }
    }

    @Override
    public void getListDiscovery() {
        // NEARBY needs the location already sent to the server (the flag lives on the host
        // activity, so context must be a BaseHomeActivity); until then it only asks for permission
        // and loads nothing.
        if (filter.getSearchType() == SearchType.NEARBY && !((BaseHomeActivity) context).isLocationUpdated()) {
            view.checkPermissionLocation();
        } else if (filter.getSearchType() == SearchType.HOT) {
            view.showLoadingView();
            onRefresh();
        } else {
            // On other non-HOT tabs, location permission is asked once ever (the flag is saved as
            // false first), and the list loads either way.
            if (AppConfigureHelper.getInstance(context).isFirstRequestLocation()) {
                AppConfigureHelper.getInstance(context).setFirstRequestLocation(false);
                view.checkPermissionLocation();
            }
            view.showLoadingView();
            onRefresh();
        }

    }

    @Override
    public void onRefresh() {
        nextLink = null;
        executeGetUsers(true);
    }

    @Override
    public void onPreLoadMore() {
        // Adds one placeholder User(true) at the end while more pages exist; the isLoading check
        // on the last item stops a second placeholder from being added.
        if (!TextUtils.isEmpty(nextLink)) {
            if (!users.isEmpty()) {
                User lastItem = users.get(users.size() - 1);
                if (!lastItem.isLoading()) {
                    User user = new User(true);
                    users.add(user);
                    view.refreshDataItemInserted(users.size() - 1);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Loads the next page only when a cursor exists and no request is running.
        if (!TextUtils.isEmpty(nextLink) && !loading) {
            executeGetUsers(false);
        }
    }

    @Override
    public void onBecomeHot() {

    }

    @Override
    public void scrollToTop() {
        view.scrollToPosition();
    }

    @Override
    public void onFilterUpdated(Filter filter) {
        this.filter = filter;
        if (searchType != null) {
            filter.setSearchType(searchType);
        }
        // HOT tabs ignore filter changes: the new filter is stored, but the list is not reloaded.
        if (this.filter.getSearchType() != SearchType.HOT) {
            nextLink = "";
            getListDiscovery();
            // Scrolls back to the top only when there are rows; an empty list has nothing to
            // scroll.
            if (users.size() > 0) {
                view.scrollToPosition();
            }
        }
    }

    @Override
    public void onUpdateViewMode() {

    }

    @Override
    public void onItemClicked(User user, boolean isTouchedUp) {
        ArrayList<User> adapterUsers = new ArrayList<>();
        int position = 0;
        // Builds the list the profile screen can page through, leaving out placeholders and
        // "user_collection" entries; for example, with [A, placeholder, B] and B clicked, it opens
        // [A, B] at position 1.
        if (!isTouchedUp) {
            for (User u : users) {
                if (!u.isLoading() && !"user_collection".equals(u.getType())) {
                    adapterUsers.add(u);
                }
                position = adapterUsers.indexOf(user);
            }
        } else {
            // A touched-up click opens only the clicked user, at position 0, and records the
            // selection for analytics.
            adapterUsers.add(user);
            User current = AppUserHelper.getInstance().getUser(context);
            // tracking
            BaseAnalyticsHelper.getInstance().trackSelectRecommendedUsers(current, user);
        }
        view.openUserProfile(adapterUsers, position);
    }

    @Override
    public void onSuperLikeClicked(@NonNull User user) {

    }

    @Override
    public void onEmoticonClicked(@NonNull User user, View toolTipTarget, MotionEvent event) {

    }

    @Override
    public void onItemClicked(@NonNull User user) {
        view.openUserProfile(user);
    }

    protected void executeGetUsers(boolean refresh) {
        // Offline: hides the spinner, shows the empty state and sends no request, so loading stays
        // false.
        if (!Connectivity.isConnected(context)) {
            dismissLoading();
            return;
        }

        loading = true;
        interactor.getUsers(filter, nextLink, new OnAPIListener<ParentDTO<User>>() {
            @Override
            public void onSuccess(ParentDTO<User> data) {
                // A refresh replaces the whole list; a load-more first removes the last row, which
                // is the placeholder added by onPreLoadMore, and tells the view before the new
                // items are added.
                if (refresh) {
                    users.clear();
                } else {
                    int lastIndex = users.size() - 1;
                    users.remove(lastIndex);
                    view.refreshDataRemoveItem(lastIndex);
                }

                if (data != null) {
                    // Stores the cursor for the next page before the subclass adds the items.
                    nextLink = data.getNextLink();
                    BaseDiscoveryTabPresenter.this.handleGetUsersResult(data.getItems());

                    if (!TextUtils.isEmpty(data.getNextLink())) {
                        // COUNTRY searches add the country_code parameter to the cursor once; the
                        // contains check keeps it from being added again on later pages.
                        if (filter.getSearchType() == SearchType.COUNTRY && !nextLink.contains("&country_code=")) {
                            nextLink += "&country_code=";
                        }
                    }
                }
                view.refreshDataList();
                dismissLoading();
            }

            @Override
            public void onFailure(int errorCode, ErrorResponse errorResponse) {
                // A 401 starts a token refresh, and the spinner stays up.
                if (errorCode == 401) {
                    executeRefreshToken();
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onServerFailure() {
                dismissLoading();
            }

            @Override
            public void onCallFinished() {
                // loading is cleared here rather than in each outcome callback.
                loading = false;
            }
        });
    }

    @Override
    public void updateLocation() {
        // Offline: shows the empty state and neither reads GPS nor calls the server.
        if (!Connectivity.isConnected(context)) {
            view.onShowNoData();
            return;
        }
        GPSTracker gpsTracker = new GPSTracker(context);
        String locationName = gpsTracker.getLocationName();

        // GPS coordinates go into the filter and are saved only when the filter uses the current
        // location; the server update below is sent either way.
        if (filter.isCurrentLocation()) {
            filter.setLatitude(gpsTracker.getLatitude());
            filter.setLongitude(gpsTracker.getLongitude());
            filter.setLocationName(locationName);
            AppFilterHelper.getInstance().setLatLng(context, gpsTracker.getLatitude(), gpsTracker.getLongitude());
            AppFilterHelper.getInstance().setLocationName(context, locationName);
        }
        if (filter.getSearchType() == SearchType.NEARBY) {
            view.showLoadingView();
        }

        executeUpdateUserLocation(gpsTracker.getLatitude(), gpsTracker.getLongitude(), locationName);
    }

    private void executeUpdateUserLocation(double lat, double lng, String cityName) {
        // On success the activity is marked as location-updated, so later NEARBY loads no longer
        // ask for permission; the returned city is saved on the stored user and announced through
        // EventBus.
        interactor.updateUserLocation(lat, lng, cityName, new OnAPIListener<User>() {
            @Override
            public void onSuccess(User user) {
                ((BaseHomeActivity) context).setLocationUpdated(true);

                User currentUser = AppUserHelper.getInstance().getUser(context);
                currentUser.setCity(user.getCity());
                AppUserHelper.getInstance().saveLoggedUser(context, currentUser);
                // post event update city
                EventBus.getDefault().post(new Intent("key_update_user_city"));
                handleLocationUpdated();
            }

            @Override
            public void onFailure(int errorCode, ErrorResponse errorResponse) {
                // Errors other than 401 still reload a NEARBY list with the coordinates it already
                // has.
                if (errorCode == 401) {
                    executeRefreshToken();
                } else {
                    handleLocationUpdated();
                }
            }

            @Override
            public void onServerFailure() {
                handleLocationUpdated();
            }
        });
    }

    /**
     * Gets the items of each page after the list has been cleared or had its placeholder removed;
     * the implementation adds them to users.
     */
    protected abstract void handleGetUsersResult(@NonNull List<User> users);

    private void handleLocationUpdated() {
        if (filter.getSearchType() == SearchType.NEARBY) {
            onRefresh();
        }
    }

    private void dismissLoading() {
        // Always called after hiding the spinner, including after a successful load.
        view.dismissLoadingView();
        view.onShowNoData();
    }
}
