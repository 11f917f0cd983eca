/*
 * Hosts the nearby tab. It injects its presenter through the application component and fills the
 * shared discovery fields before the base setup runs. It builds the adapter and grid spacing once
 * users arrive. When the list is empty it chooses one of three states: no connection, location
 * off, or no results. The action button then retries, opens location settings, or opens the filter
 * screen. isEditFilter carries the connectivity result from onShowNoData to the click handler.
 */
package dating.ui.home.discovery.nearby;

import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;

import dating.DatingApp;
import dating.DatingUINavigator;
import dating.R;
import dating.ui.home.discovery.BaseDatingDiscoveryTabFragment;

import io.calranex.base.dto.User;
import io.calranex.base.enums.SearchType;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.LocationUtils;
import io.calranex.base.widgets.StaggeredGridSpacingItemDecoration;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;
import org.androidannotations.annotations.res.IntegerRes;

@EFragment(R.layout.fragment_discovery_base_tab)
@DataBound
public class NearbyFragment extends BaseDatingDiscoveryTabFragment implements NearbyContract.View {
    @DimensionPixelSizeRes(R.dimen.discovery_item_margin)
    protected int columnSpacing;

    @DimensionPixelSizeRes(R.dimen.discovery_item_spacing)
    protected int paddingTop;

    @IntegerRes(R.integer.discovery_column_span_nearby)
    protected int defaultColumnSpan;

    @Inject
    protected NearbyContract.Presenter presenter;

    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent()
                .inject(this);
    }

    @Override
    public void afterView() {
        // These shared fields are assigned before super.afterView runs, so that setup sees the
        // nearby search type, this tab's presenter and the span read from resources.
        searchType = SearchType.NEARBY;
        super.presenter = presenter;
        columnSpan = defaultColumnSpan;
        super.afterView();
    }

    @Override
    public void initUI(@NonNull List<User> users) {
        // Both are stored in base-class fields before super.initUI, which receives only the users
        // list.
        adapter = new NearbyAdapter(context, columnSpan, users);
        decoration = new StaggeredGridSpacingItemDecoration(columnSpacing, columnSpan)
                .setPaddingTop(paddingTop);
        super.initUI(users);
    }

    @Override
    public void onShowNoData() {
        // Bails out when detached, because getString and the binding need a fragment that is
        // attached to its activity.
        if (context == null || !isAdded()) {
            return;
        }
        boolean connected = Connectivity.isConnected(context);
        boolean hasData = adapter.getItemCount() > 0;
        boolean isEnabledLocationService = LocationUtils.isLocationEnabled(context);
        // Records which meaning the button has: edit filter or enable location while connected,
        // refresh while offline. onNoDataClicked reads it.
        isEditFilter = connected;

        binding.rvDiscovery.setVisibility(hasData ? View.VISIBLE : View.GONE);
        // The empty panel shows exactly when the list is hidden, that is, when the adapter holds
        // no items.
        binding.empty.flEmpty.setVisibility(binding.rvDiscovery.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // Example: connected with location off shows the enable-location message naming the app,
        // the location icon and an Enable button. Offline shows the internet message and Refresh,
        // whatever the location setting.
        binding.empty.tvEmpty.setText(connected ? (isEnabledLocationService ? getString(R.string.emp_discovery)
                : getString(R.string.message_enable_location, getString(R.string.app_name))) : getString(R.string.check_internet_connection));
        binding.empty.ivEmpty.setImageResource(connected ? (isEnabledLocationService ? R.drawable.ic_empty_discovery
                : R.drawable.ic_enable_location) : R.drawable.ic_no_internet);
        binding.empty.btnAction.setText(connected ? (isEnabledLocationService ? R.string.edit_filter : R.string.enable)
                : R.string.refresh);
        binding.empty.btnAction.setVisibility(View.VISIBLE);

        // When offline with data already showing, the list stays visible and only a toast reports
        // the lost connection.
        if (!connected && hasData) {
            showToast(R.string.no_con_discovery);
        }
    }

    @Click(R.id.btn_action)
    protected void onNoDataClicked() {
        if (isEditFilter) {
            // With location off, this opens the system location settings under
            // REQUEST_CODE_LOCATION_SETTING so the result returns to this fragment. Otherwise it
            // opens the filter screen.
            if (!LocationUtils.isLocationEnabled(context)) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTING);
            } else {
                DatingUINavigator.getInstance().showFilterScreen(context, getChildFragmentManager());
            }
        } else if (Connectivity.isConnected(context)) {
            binding.empty.flEmpty.setVisibility(View.GONE);
            presenter.getListDiscovery();
        }
    }
}
