/*
 * Base fragment for one discovery tab, showing users in a staggered grid with swipe-to-refresh,
 * endless loading, location permission handling and profile navigation. afterView registers on
 * EventBus and starts the presenter, which calls initUI with the list. presenter, adapter,
 * decoration, columnSpan and searchType must be set before that. Scroll events drive loading
 * through onPreLoadMore and onLoadMore, and the refreshData methods turn presenter changes into
 * adapter notifications. The parent discovery fragment sets title, listener and the shared app-bar
 * listener through chained setters, and listener lets changeDataListBehaviors move to the next
 * tab.
 */
package io.calranex.base.ui.home.discovery.base;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.databinding.FragmentDiscoveryBaseTabBinding;
import io.calranex.base.dto.Filter;
import io.calranex.base.dto.User;
import io.calranex.base.enums.SearchType;
import io.calranex.base.ui.base.BaseSwipeRefreshFragment;
import io.calranex.base.ui.base.location.RequestLocationServiceContract;
import io.calranex.base.ui.base.location.RequestLocationServiceDialog_;
import io.calranex.base.ui.home.discovery.BaseDiscoveryContract;
import io.calranex.base.utils.LocationUtils;
import io.calranex.base.widgets.AppBarHidingOnScrollListener;
import io.calranex.base.widgets.StaggeredGridSpacingItemDecoration;
import io.calranex.base.widgets.recyclerview.EndlessRecyclerOnScrollListener;
import io.calranex.base.widgets.recyclerview.RecylerViewHelper;

import java.util.List;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@DataBound
@EFragment(R.layout.fragment_discovery_base_tab)
@RuntimePermissions
public abstract class BaseDiscoveryTabFragment extends BaseSwipeRefreshFragment implements BaseDiscoveryTabContract.View {
    protected BaseDiscoveryTabContract.Presenter presenter;
    /**
     * Set by the parent through setListener. It may be null, in which case changeDataListBehaviors
     * does nothing once the list is at the top.
     */
    protected BaseDiscoveryContract.OnDiscoveryListener listener;
    protected SearchType searchType;
    protected BaseDiscoveryTabAdapter adapter;

    protected boolean isEditFilter;
    /**
     * Column count for the staggered grid built by buildLayoutManager.
     */
    protected int columnSpan;
    protected StaggeredGridSpacingItemDecoration decoration;

    @StringRes
    private int title;

    @BindingObject
    protected FragmentDiscoveryBaseTabBinding binding;

    @Override
    public void afterView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.onCreate(this, context, searchType);
    }

    @Override
    protected void onDestroyLazy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    protected int getAppbarHeight() {
        return context.getResources().getDimensionPixelOffset(R.dimen.appbar_height_with_status_and_tab_bar);
    }

    @Override
    public void initUI(@NonNull List<User> userItems) {
        // The cast requires the presenter to also implement ActionListener, which handles taps on
        // grid items.
        adapter.setListener((BaseDiscoveryTabContract.ActionListener) presenter);
        binding.rvDiscovery.setLayoutManager(buildLayoutManager());
        binding.rvDiscovery.setHasFixedSize(true);
        binding.rvDiscovery.addItemDecoration(decoration);
        binding.rvDiscovery.setAdapter(adapter);
        // Reaching the bottom asks for the next page; every scroll-state change also lets the
        // presenter decide whether to prefetch early.
        binding.rvDiscovery.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onEndlessAtBottom() {
                presenter.onLoadMore();
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                presenter.onPreLoadMore();
				((StaggeredGridLayoutManager) view.getLayoutManager()).invalidateSpanAssignments();
            }
        });

        setupAppBarScrollListener(binding.rvDiscovery);
    }

    @Override
    public void checkPermissionLocation() {
        // Calls requestLocationUpdate directly if the permission is already held; otherwise it
        // requests it, and the answer arrives through onRequestPermissionsResult.
        BaseDiscoveryTabFragmentPermissionsDispatcher.requestLocationUpdateWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void requestLocationUpdate() {
        if (LocationUtils.isLocationEnabled(context)) {
            presenter.updateLocation();
        } else {
            // The location-service dialog is shown only while the empty-state view is hidden;
            // otherwise nothing happens here.
            if (binding.empty.flEmpty.getVisibility() == View.GONE) {
                RequestLocationServiceDialog_
                        .builder().build()
                        .setListener(new RequestLocationServiceContract.ActionCallback() {
                            @Override
                            public void onRequested() {
                                presenter.updateLocation();
                            }

                            @Override
                            public void onCancel() {
                                presenter.handleDisableLocationService();
                            }
                        })
                        .show(getChildFragmentManager(), "");
            }
        }
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermissionDenied() {
        presenter.handleDisableLocationService();
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermissionNeverAskAgain() {
        // The permission was permanently refused, so a dialog in permission-denied mode is shown;
        // confirming it retries the permission check.
        RequestLocationServiceDialog_
                .builder()
                .permissionDenied(true).build()
                .setListener(new RequestLocationServiceContract.ActionCallback() {
                    @Override
                    public void onRequested() {
                        checkPermissionLocation();
                    }

                    @Override
                    public void onCancel() {
                        presenter.handleDisableLocationService();
                    }
                })
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive before the presenter is set, in which case they are dropped.
        if (presenter == null) {
            return;
        }
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Delegates to the dispatcher, which picks the granted, denied or never-ask-again handler
        // from the results.
        BaseDiscoveryTabFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onRefresh() {
        // Hides the empty state first, which also lets requestLocationUpdate show its dialog
        // again.
        binding.empty.flEmpty.setVisibility(View.GONE);
        presenter.onRefresh();
    }

    @Override
    public void refreshDataList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshDataRemoveItem(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void refreshDataItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void refreshDataItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void scrollToPosition() {
        // Scrolls only when the list is not already at the top.
        if (binding.rvDiscovery.computeVerticalScrollOffset() > 0) {
            RecylerViewHelper.shortSmoothScrollToTop(INDEX_BUFFER, binding.rvDiscovery);
        }
    }

    @Override
    public void openUserProfile(@NonNull List<User> listOfUsers, int index) {
        BaseUINavigator.getInstance()
                .intentProfileActivity(this, listOfUsers, index)
                .startForResult(REQUEST_CODE_PROFILE);
    }

    @Override
    public void openUserProfile(@NonNull User user) {
        BaseUINavigator.getInstance()
                .intentProfileActivity(this, user)
                .start();
    }

    @Override
    public void changeDataListBehaviors() {
        // Acts like a repeated top-tab tap: the first call scrolls back to the top, and once the
        // offset is 0 the next call shows the app bar and moves to the next tab.
        if (binding.rvDiscovery.computeVerticalScrollOffset() > 0) {
            RecylerViewHelper.shortSmoothScrollToTop(INDEX_BUFFER, binding.rvDiscovery);
        } else {
            if (listener != null) {
                showAppBar();
                listener.onSwitchToNextTab();
            }
        }
    }

    @Subscribe
    public void onIntentEvent(Intent intent) {
        if ("REFRESH_TOKEN".equals(intent.getAction())) {
            // A refreshed token reloads the list.
            presenter.onRefresh();
        } else if ("APPLY_FILTER".equals(intent.getAction())) {
            binding.empty.flEmpty.setVisibility(View.GONE);
            // If the intent carries no filter, this is null and null is passed to the presenter.
            Filter filter = intent.getParcelableExtra("arg_filter");
            presenter.onFilterUpdated(filter);
        }
    }

    public @StringRes int getTitle() {
        return title;
    }

    /**
     * Setters return this so the parent can chain them when wiring each tab.
     */
    public BaseDiscoveryTabFragment setTitle(@StringRes int title) {
        this.title = title;
        return this;
    }

    public BaseDiscoveryTabFragment setListener(BaseDiscoveryContract.OnDiscoveryListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDiscoveryTabFragment setAppBarHidingOnScrollListener(AppBarHidingOnScrollListener appBarHidingOnScrollListener) {
        this.appBarHidingOnScrollListener = appBarHidingOnScrollListener;
        return this;
    }
    protected StaggeredGridLayoutManager buildLayoutManager() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnSpan, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items to fill column gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

}
