/*
 * Defines the roles of the location search screen. The View shows results and triggers the
 * permission check. The Interactor geocodes a typed name. The ActionListener takes clicks on
 * results and on the current-location row. The Presenter ties these together and must first
 * receive the view, context and incoming filter in onCreate.
 */
package dating.ui.home.discovery.filter.location;

import android.content.Context;
import android.location.Address;
import android.support.annotation.NonNull;

import io.calranex.base.dto.Filter;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

import java.util.List;

public interface SearchLocationContract {

    interface View extends BaseActivityContract.View {

        /**
         * Milliseconds the activity delays each search-box change before it starts a search.
         */
        int DELAY_TIME = 600;

        void initUI(List<Address> data);

        void refreshDataList(String keyWord);

        void showTextRecentSearch(boolean isShow);

        void updateCurrentLocation(String name);

        void checkPermissionLocation();
    }

    interface Interactor extends BaseActivityContract.Interactor {

        /**
         * Upper limit on the addresses requested from the geocoder per search.
         */
        int MAX_RESULT_ADDRESS = 5;

        /**
         * Results come back through the callback, as onSuccess with the address list or as
         * onServerFailure.
         */
        void searchLocation(@NonNull Context context, @NonNull String locationName, @NonNull OnAPIListener<List<Address>> callback);

        @Override
        void onDestroy();
    }

    interface ActionListener {

        void onItemClicked(@android.support.annotation.NonNull Address address);

        void onCurrentLocationClicked();
    }

    interface Presenter extends BaseActivityContract.Presenter {

        void onCreate(@android.support.annotation.NonNull View view,
                      @android.support.annotation.NonNull Context context,
                      @android.support.annotation.NonNull Filter filter);

        void handleSearchLocation(String keyWord);

        void updateLocation();
    }
}
