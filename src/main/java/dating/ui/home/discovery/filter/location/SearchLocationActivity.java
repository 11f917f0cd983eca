/*
 * Lets the user type a place name to set the filter's search location, or use the device's current
 * location. The presenter drives the screen: afterView hands it the incoming filter, and the
 * presenter calls initUI with the address list that the adapter shows. Each delayed text change in
 * the search box goes to presenter.handleSearchLocation, and the results come back through
 * refreshDataList. The current location is fetched only after the permission dispatcher grants
 * access. When location services are off, a dialog asks the user to turn them on and then repeats
 * the check.
 */
package dating.ui.home.discovery.filter.location;

import android.location.Address;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;

import dating.DatingApp;
import dating.R;
import dating.databinding.ActivitySearchLocationBinding;
import dating.widgets.headerbar.SearchHeaderBarLayout;

import io.calranex.base.BR;
import io.calranex.base.dto.Filter;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.ui.base.location.RequestLocationServiceContract;
import io.calranex.base.ui.base.location.RequestLocationServiceDialog_;
import io.calranex.base.utils.KeyboardUtils;
import io.calranex.base.utils.LocationUtils;
import io.calranex.base.utils.LogUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@EActivity(R.layout.activity_search_location)
@DataBound
@RuntimePermissions
public class SearchLocationActivity extends BaseActivity implements SearchLocationContract.View {

    /**
     * Injected in afterInject through the application's component. The same object is cast to
     * ActionListener for the adapter and bound as the layout listener, so it must implement both.
     */
    @Inject
    SearchLocationContract.Presenter presenter;

    @BindingObject
    ActivitySearchLocationBinding binding;

    /**
     * The filter passed under the "filter" extra of the starting intent; it stays null if the
     * caller gave none.
     */
    @Extra
    Filter filter;

    private SearchLocationAdapter adapter;
    private Observable<CharSequence> queryObservable;
    private Disposable querySubscription;

    @Override
    public void afterInject() {
        ((DatingApp) getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        presenter.onCreate(this, this, filter);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Relies on initUI having run, since both query fields are only assigned there.
        queryObservable.unsubscribeOn(AndroidSchedulers.mainThread());
        querySubscription.dispose();
        super.onDestroy();
    }

    @Override
    public void initUI(List<Address> data) {

        // The search header is added at runtime, then its EditText is fetched back from the header
        // bar to set the hint, focus, keyboard and text stream.
        binding.headerBar.add(new SearchHeaderBarLayout(this));

        EditText etSearch = ((SearchHeaderBarLayout) binding.headerBar.get()).getEtSearch();
        etSearch.setHint(R.string.filter_change_location);
        etSearch.requestFocus();
        KeyboardUtils.showSoftKeyboard(etSearch);

        // Every text change, including the current text that RxTextView emits on subscribe, is
        // delayed by DELAY_TIME (600 ms) and delivered on the main thread. delay shifts events
        // rather than dropping them, so typing four letters still starts four searches, each 600
        // ms late.
        queryObservable = RxTextView.textChanges(etSearch)
                .delay(DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        querySubscription = queryObservable
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence text) throws Exception {
                        String keyWord = text.toString().trim();
                        // The no-result label is hidden before each search and can reappear only
                        // through refreshDataList.
                        binding.tvNoResult.setVisibility(android.view.View.GONE);
                        presenter.handleSearchLocation(keyWord);
                    }
                });

        // The adapter gets the presenter's address list and the presenter as its click listener.
        // refreshDataList never passes it a new list; it only notifies it.
        adapter = new SearchLocationAdapter(data, (SearchLocationContract.ActionListener) presenter);
        binding.rvSearch.setHasFixedSize(true);
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearch.setAdapter(adapter);
        binding.setVariable(BR.listener, presenter);
        binding.executePendingBindings();
    }

    @Override
    public void refreshDataList(String keyWord) {
        adapter.notifyDataSetChanged();
        // The message shows only for an empty list with a non-empty keyword. For example, keyword
        // "zzz" with zero addresses shows the message naming "zzz", while an empty search box
        // shows nothing.
        if (adapter.getItemCount() == 0 && !TextUtils.isEmpty(keyWord)) {
            binding.tvNoResult.setVisibility(android.view.View.VISIBLE);
            binding.tvNoResult.setText(getString(R.string.cannot_find_any_location_for, keyWord));
        }
    }

    @Override
    public void showTextRecentSearch(boolean isShow) {
        binding.tvRecentSearch.setVisibility(isShow ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void updateCurrentLocation(String locationName) {
        binding.setVariable(BR.locationName, locationName);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the slide animation set in afterView.
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
    }

    @Override
    public void checkPermissionLocation() {
        // The dispatcher calls fetchCurrentLocation at once when permission is already held, and
        // otherwise asks the system first.
        SearchLocationActivityPermissionsDispatcher.fetchCurrentLocationWithPermissionCheck(this);
    }

    @NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
    void fetchCurrentLocation() {
        // With location services on, the presenter reads the location. Otherwise a dialog offers
        // to enable them, and its onRequested repeats the permission check so the fetch is tried
        // again.
        if (LocationUtils.isLocationEnabled(this)) {
            presenter.updateLocation();
            return;
        }

        try {
            RequestLocationServiceDialog_
                    .builder()
                    .build()
                    .setListener(new RequestLocationServiceContract.ActionCallback() {
                        @Override
                        public void onRequested() {
                            checkPermissionLocation();
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show(getSupportFragmentManager(), "");

        } catch (Exception e) {
            // If showing the dialog throws, the message is only logged and no location is fetched.
            LogUtil.w(TAG, e.getMessage());
        }

    }
}
