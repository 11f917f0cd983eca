/*
 * Runs a location-picker screen. It fills the list with cached recent locations, replaces them
 * with search results as the user types, reads the device position on request, and returns the
 * chosen place inside the filter. onCreate must run first, because it sets the view, context,
 * filter and list that every other method uses. The addresses list goes to the view once in initUI
 * and is later only changed in place, so refreshDataList shows whatever it holds. Picking a result
 * or the current location writes into the same Filter and finishes with RESULT_OK.
 */
package dating.ui.home.discovery.filter.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import dating.R;
import dating.helpers.AppCacheLocationHelper;
import dating.helpers.LocationHelper;

import io.calranex.base.dto.Filter;
import io.calranex.base.services.GPSTracker;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.utils.Connectivity;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationPresenter extends BaseActivityPresenter implements SearchLocationContract.ActionListener, SearchLocationContract.Presenter {
    private SearchLocationContract.Interactor interactor;
    private SearchLocationContract.View view;

    //data
    private List<Address> addresses;

    //location
    private String locationName;
    /**
     * Set only by updateLocation: until that runs, these stay 0.0 and the name stays null, and
     * onCurrentLocationClicked copies them as they are.
     */
    private double latitude;
    private double longitude;

    private Filter filter;


    /**********
     * Preset
     **********/

    public SearchLocationPresenter(SearchLocationContract.Interactor interactor) {
        this.interactor = interactor;
    }


    /*************
     * Interface
     *************/

    @Override
    public void onCreate(@NonNull SearchLocationContract.View view, @NonNull Context context, @NonNull Filter filter) {
        this.view = view;
        this.context = context;
        this.filter = filter;

        //init data
        this.addresses = new ArrayList<>();
        // Only the values of the cached map become rows; its keys are not used.
        this.addresses.addAll(AppCacheLocationHelper.getInstance().getLocations(context).values());
        view.initUI(addresses);
        view.checkPermissionLocation();
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleSearchLocation(String searchValue) {
        // Null and "" both count as empty, so clearing the field reloads the cached list and shows
        // the recent-search label instead of sending an empty query.
        if (!TextUtils.isEmpty(searchValue)) {
            //search location
            executeSearchLocation(searchValue);
        } else {
            //refresh recent search
            addresses.clear();
            addresses.addAll(AppCacheLocationHelper.getInstance().getLocations(context).values());
            view.refreshDataList(searchValue);
            view.showTextRecentSearch(true);
        }
    }

    @Override
    public void onItemClicked(@NonNull Address address) {
        // A picked place turns off current-location mode, so the caller gets these fixed
        // coordinates.
        filter.setCurrentLocation(false);
        filter.setLocationName(LocationHelper.getAddress(address));
        filter.setLatitude(address.getLatitude());
        filter.setLongitude(address.getLongitude());

        //save recent city
        AppCacheLocationHelper.getInstance().saveLocation(context, address);
        handleFinishScreen();
    }

    @Override
    public void onCurrentLocationClicked() {
        filter.setLocationName(locationName);
        filter.setLatitude(latitude);
        filter.setLongitude(longitude);
        filter.setCurrentLocation(true);
        handleFinishScreen();
    }

    @Override
    public void updateLocation() {
        // A new tracker is built on each call, and its three values are kept until the next call.
        GPSTracker gpsTracker = new GPSTracker(context);

        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();
        locationName = gpsTracker.getLocationName();
        view.updateCurrentLocation(locationName);
    }


    /*************
     * Callbacks
     *************/

    private void executeSearchLocation(final String keyword) {
        // An offline search is refused before the loading view appears.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }
        view.showLoadingView();
        interactor.searchLocation(context, keyword, new OnAPIListener<List<Address>>() {
            @Override
            public void onSuccess(List<Address> responseValue) {
                // Results replace the recent list, so its label is hidden even when the response
                // is null.
                view.showTextRecentSearch(false);
                view.dismissLoadingView();

                // A null response leaves the previous rows; an empty list clears them.
                if (responseValue != null) {
                    addresses.clear();
                    addresses.addAll(responseValue);
                    view.refreshDataList(keyword);
                }
            }

            @Override
            public void onServerFailure() {
                view.showToast(R.string.something_went_wrong_could_not_get_response);
            }
        });
    }


    /************
     * Purpose
     ************/

    private void handleFinishScreen() {
        Intent intent = new Intent();
        // The whole Filter goes back under the arg_filter key, so Filter must be a type that
        // putExtra accepts.
        intent.putExtra("arg_filter", filter);
        view.finishScreen(Activity.RESULT_OK, intent);
    }
}
