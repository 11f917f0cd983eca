/*
 * Holds a working copy of the discovery filter while the filter screen is open. onCreate loads the
 * saved filter and hands it to the view. Each edit (gender, age range, location, section picks)
 * changes that one shared object in place and then goes through notifyChangeFilter so the view
 * redraws. Results from the premium purchase, the location search and the section pickers arrive
 * in handleActivityResult and are merged into the same filter. handleApplyFilter saves and
 * broadcasts it, and handleCancelFilter asks for confirmation when it was changed. onCreate must
 * run first, because view, context and filter are only set there.
 */
package dating.ui.home.discovery.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

import dating.helpers.AnalyticsHelper;
import dating.ui.welcome.firstupdate.section.ProfileListSectionFragment;

import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.Filter;
import io.calranex.base.enums.Gender;
import io.calranex.base.services.GPSTracker;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.store.payment.PaymentRequestContract;

import org.greenrobot.eventbus.EventBus;

public class FilterPresenter extends BaseFragmentPresenter implements OnRangeSeekbarChangeListener, FilterContract.ActionListener, FilterContract.Presenter {

    private FilterContract.View view;
    /**
     * The working filter that every handler edits in place; the same reference is passed to the
     * view and is what gets saved on apply.
     */
    private Filter filter;
    /**
     * Set when the location search returns different coordinates and never cleared here; it only
     * decides whether apply also logs a location-change event.
     */
    private boolean isChangeFilterLocation;

    @Override
    public void onCreate(@NonNull FilterContract.View view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        filter = AppFilterHelper.getInstance().getFilter(context);
        view.initUI(filter);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 106 (the purchase the premium dialog starts) and 113 are handled here. Every other
        // code goes to handleFilterUpdateResult, which ignores codes it does not know.
        switch (requestCode) {
            // After a successful purchase the user goes straight on to the location search they
            // had tried to open.
            case PaymentRequestContract.View.REQUEST_CODE_PREMIUM:
                if (resultCode == Activity.RESULT_OK) {
                    view.openSearchLocationScreen(filter);
                }
                break;
            case FilterContract.View.REQUEST_CODE_SEARCH_LOCATION:
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("arg_filter")) {
                    Filter receivedFilter = data.getParcelableExtra("arg_filter");
                    // Exact double comparison, so any coordinate difference, however small, marks
                    // the location as changed, while the same coordinates with a new name do not.
                    if (receivedFilter.getLatitude() != filter.getLatitude() || receivedFilter.getLongitude() != filter.getLongitude()) {
                        isChangeFilterLocation = true;
                    }
                    // The result is copied into the existing object rather than replacing the
                    // reference, so the view and later calls keep working on the same filter.
                    filter.copy(receivedFilter);
                    notifyChangeFilter();
                    // For a current-location filter the view is asked to check location permission
                    // before the coordinates are read.
                    if (filter.isCurrentLocation()) {
                        view.checkPermissionLocation();
                    }
                }
                break;
            default:
                handleFilterUpdateResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGenderSelected(Gender gender) {
        filter.setGender(gender);
        notifyChangeFilter();
    }

    @Override
    public void onCurrentLocationClicked() {
        // Picking a custom location needs premium. Non-premium users get the limited-feature
        // dialog instead, and a purchase from it returns under the premium request code.
        if (AppUserHelper.getInstance().getUser(context).isPremium()) {
            view.openSearchLocationScreen(filter);
        } else {
            view.showLimitedFeatureDialog();
        }
    }

    @Override
    public void handleApplyFilter() {

        // Persists the filter, then posts it on the default EventBus inside an Intent with the
        // "APPLY_FILTER" action and the filter under "arg_filter".
        AppFilterHelper.getInstance().saveFilter(context, filter);
        Intent intent = new Intent("APPLY_FILTER");
        intent.putExtra("arg_filter", filter);
        EventBus.getDefault().post(intent);

        AnalyticsHelper.getInstance().trackApplyNewFilter(context, filter);
        if (isChangeFilterLocation) {
            AnalyticsHelper.getInstance().trackUpdateFilterLocation();
        }
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {

        // The seek bar sends Number values, which are truncated to int; for example 24.0 and 35.0
        // become ages 24 and 35. Setters run only when a bound differs, but the change
        // notification goes out on every callback.
        if (filter.getAgeMin() != minValue.intValue()) {
            filter.setAgeMin(minValue.intValue());
        }

        if (filter.getAgeMax() != maxValue.intValue()) {
            filter.setAgeMax(maxValue.intValue());
        }

        notifyChangeFilter();

    }

    @Override
    public void updateLocation() {
        // A new GPSTracker supplies the location name and both coordinates, which are written into
        // the filter together.
        GPSTracker gps = new GPSTracker(context);
        filter.setLocationName(gps.getLocationName());
        filter.setLatitude(gps.getLatitude());
        filter.setLongitude(gps.getLongitude());
        notifyChangeFilter();
    }

    @Override
    public void onSexRoleClicked() {
        // The section constant is passed to the picker and comes back as the request code that
        // handleFilterUpdateResult switches on.
        view.showSectionSelectScreen(filter, ProfileListSectionFragment.SEX_ROLE);
    }

    @Override
    public void onEthnicityClicked() {
        view.showSectionSelectScreen(filter, ProfileListSectionFragment.ETHNICITY);
    }

    @Override
    public void handleCancelFilter() {

        // If filter was changed -> confirm to user
        if (filter.isFilterChanged(context)) {
            view.showConfirmDismissFilterDialog();
            return;
        }

        // Otherwise, cancel filter screen
        view.onCancelFilter();
    }

    /**
     * Cancelled results and results without an "arg_filter" extra are ignored. From the returned
     * filter only the list matching the request code is taken, and all its other fields are
     * dropped. Codes that match no case change nothing.
     */
    private void handleFilterUpdateResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != Activity.RESULT_OK ||
                data == null ||
                !data.hasExtra("arg_filter")) {
            return;
        }

        Filter updateFilter = data.getParcelableExtra("arg_filter");

        switch (requestCode) {
            case ProfileListSectionFragment.SEX_ROLE:
                filter.setSexRoles(updateFilter.getSexRoles());
                notifyChangeFilter();
                break;

            case ProfileListSectionFragment.ETHNICITY:
                filter.setEthnicities(updateFilter.getEthnicities());
                notifyChangeFilter();
                break;
        }
    }

    /**
     * Every edit path funnels through here: the filter marks itself changed, then the view gets
     * the updated object.
     */
    private void notifyChangeFilter() {
        filter.notifyChange();
        view.onFilterChanged(filter);
    }
}
