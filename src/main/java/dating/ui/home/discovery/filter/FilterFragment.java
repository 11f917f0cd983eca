package dating.ui.home.discovery.filter;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

import dating.DatingApp;
import dating.R;
import dating.databinding.FragmentFilterBinding;
import dating.ui.home.discovery.filter.location.SearchLocationActivity_;
import dating.ui.home.myprofile.editprofile.section.ProfileSectionSelectActivity_;

import io.calranex.base.BR;
import io.calranex.base.dto.Filter;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.base.location.RequestLocationServiceContract;
import io.calranex.base.ui.base.location.RequestLocationServiceDialog_;
import io.calranex.base.ui.store.payment.PaymentRequestDialog;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.LocationUtils;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

import permissions.dispatcher.PermissionUtils;

/**
 * Filter form hosted by FilterActivity. The host is told through the ContainerCallback whether
 * there is anything to apply, and calls applyFilter or cancelFilter.
 */
@DataBound
@EFragment(R.layout.fragment_filter)
public class FilterFragment extends BaseFragment implements FilterContract.View {

    private static final int REQUEST_CODE_LOCATION_PERMISSION = 3;
    private static final String[] LOCATION_PERMISSIONS = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};

    @Inject
    FilterContract.Presenter presenter;

    @BindingObject
    FragmentFilterBinding binding;

    private FilterContract.ContainerCallback containerCallback;

    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        presenter.onCreate(this, context);
    }

    @Override
    protected void onDestroyLazy() {
        presenter.onDestroy();
    }

    /**
     * Returns this so the host can chain it after build().
     */
    public FilterFragment setContainerCallback(FilterContract.ContainerCallback containerCallback) {
        this.containerCallback = containerCallback;
        return this;
    }

    public void applyFilter() {
        presenter.handleApplyFilter();
    }

    public void cancelFilter() {
        presenter.handleCancelFilter();
    }

    @Override
    public void initUI(@NonNull Filter filter) {
        // 11 filter, 17 listener. The pending bindings are executed first because they set the
        // age bounds (18 to 100), and the start values must be applied within those bounds.
        binding.setVariable(BR.filter, filter);
        binding.setVariable(BR.listener, presenter);
        binding.executePendingBindings();
        binding.sbAge.setMinStartValue(filter.getAgeMin()).setMaxStartValue(filter.getAgeMax()).apply();
        // The listener is set only after the saved ages are applied: the seek bar reports its
        // values as soon as a listener is set, and would otherwise overwrite them.
        binding.sbAge.setOnRangeSeekbarChangeListener((OnRangeSeekbarChangeListener) presenter);
        // Nothing has been edited yet, so Done starts disabled.
        containerCallback.onFilterChanged(false);
    }

    @Override
    public void onFilterChanged(@NonNull Filter filter) {
        containerCallback.onFilterChanged(filter.isFilterChanged(context));
    }

    @Override
    public void openSearchLocationScreen(@NonNull Filter filter) {
        SearchLocationActivity_.intent(this).filter(filter).startForResult(REQUEST_CODE_SEARCH_LOCATION);
    }

    @Override
    public void showLimitedFeatureDialog() {
        // With this fragment as parent, the purchase result comes back to onActivityResult.
        PaymentRequestDialog.buildFeatureLimited(R.string.feature_only_for_premium_users, 0)
                .setParentFragment(this)
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void checkPermissionLocation() {
        if (PermissionUtils.hasSelfPermissions(context, LOCATION_PERMISSIONS)) {
            fetchCurrentLocation();
        } else {
            requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION_PERMISSION);
        }
    }

    @Override
    public void showSectionSelectScreen(@NonNull Filter filter, int sectionType) {
        // The section type is also the request code, which the presenter uses to tell sex roles
        // from ethnicities.
        ProfileSectionSelectActivity_.intent(this)
                .filter(filter).sectionType(sectionType)
                .startForResult(sectionType);
    }

    @Override
    public void showConfirmDismissFilterDialog() {
        DialogUtils.buildConfirm(context, R.string.filter_confirm_dismiss_title, R.string.filter_confirm_dismiss_message,
                R.string.filter_discard, R.string.filter_keep_editing,
                (dialog, which) -> onCancelFilter(),
                (dialog, which) -> containerCallback.onKeepFilter(),
                false).show();
    }

    @Override
    public void onCancelFilter() {
        containerCallback.onCancelFilter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves the filter with the location it already holds.
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION && PermissionUtils.verifyPermissions(grantResults)) {
            fetchCurrentLocation();
        }
    }

    /**
     * Runs with the permission granted. If the location service is off, the user is asked to turn
     * it on; the location is read on return only if it was turned on.
     */
    private void fetchCurrentLocation() {
        if (LocationUtils.isLocationEnabled(context)) {
            presenter.updateLocation();
            return;
        }
        RequestLocationServiceDialog_.builder()
                .build()
                .setListener(new RequestLocationServiceContract.ActionCallback() {
                    @Override
                    public void onRequested() {
                        if (LocationUtils.isLocationEnabled(context)) {
                            presenter.updateLocation();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show(getChildFragmentManager(), "");
    }
}
