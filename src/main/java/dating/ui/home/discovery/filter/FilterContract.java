package dating.ui.home.discovery.filter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.dto.Filter;
import io.calranex.base.enums.Gender;
import io.calranex.base.ui.base.BaseFragmentContract;

/**
 * Discovery filter screen: age range, sex roles, ethnicities and the location the search is made
 * from. Edits stay in memory until the host applies them.
 */
public interface FilterContract {

    interface View extends BaseFragmentContract.View {
        /**
         * FilterPresenter reads the picked location back under this code. The section select
         * screen is started with its section type (1 sex roles, 2 ethnicities) as the request
         * code, and the premium dialog's purchase comes back under 106, so this must stay apart
         * from those.
         */
        int REQUEST_CODE_SEARCH_LOCATION = 113;

        void initUI(@NonNull Filter filter);

        void onFilterChanged(@NonNull Filter filter);

        void openSearchLocationScreen(@NonNull Filter filter);

        void showLimitedFeatureDialog();

        /**
         * Ends in Presenter.updateLocation once the location permission is granted and the
         * location service is on.
         */
        void checkPermissionLocation();

        void showSectionSelectScreen(@NonNull Filter filter, int sectionType);

        void showConfirmDismissFilterDialog();

        void onCancelFilter();
    }

    interface Presenter extends BaseFragmentContract.Presenter {
        void onCreate(@NonNull View view, @NonNull Context context);

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Saves the filter and posts it as an "APPLY_FILTER" event.
         */
        void handleApplyFilter();

        /**
         * Asks for confirmation first when the filter differs from the saved one.
         */
        void handleCancelFilter();

        void updateLocation();
    }

    /**
     * Bound as the layout's listener variable; the presenter implements it.
     */
    interface ActionListener {
        void onCurrentLocationClicked();

        void onEthnicityClicked();

        void onSexRoleClicked();

        void onGenderSelected(Gender gender);
    }

    /**
     * Implemented by the activity hosting the filter fragment.
     */
    interface ContainerCallback {
        /**
         * True while the edited filter differs from the saved one.
         */
        void onFilterChanged(boolean isChanged);

        void onKeepFilter();

        void onCancelFilter();
    }
}
