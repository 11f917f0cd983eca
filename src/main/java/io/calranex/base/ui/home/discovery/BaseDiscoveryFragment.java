/*
 * Hosts the discovery tabs in a ViewPager and routes bus events to them. afterView registers on
 * EventBus and hands itself to the presenter, whose onCreate calls back into initUI. initUI takes
 * the tabFragments list, wires each tab to the presenter and to one shared app-bar scroll
 * listener, then sets up the pager. The fragments list is shared with the inner pager adapter, and
 * getTabCount reads that adapter, so both are usable only after initUI. nearbyTabIndex is the tab
 * shown when a filter is applied.
 */
package io.calranex.base.ui.home.discovery;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import io.calranex.base.R;
import io.calranex.base.databinding.FragmentDiscoveryBinding;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabFragment;
import io.calranex.base.widgets.AppBarHidingOnScrollListener;

import java.util.List;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@DataBound
@EFragment(R.layout.fragment_discovery)
public abstract class BaseDiscoveryFragment extends BaseFragment implements BaseDiscoveryContract.View {

    @BindingObject
    protected FragmentDiscoveryBinding binding;

    private DiscoveryAdapter adapter;
    /**
     * Not assigned here; it must be set before afterView runs, and it must also implement
     * OnDiscoveryListener because initUI casts it to that type.
     */
    protected BaseDiscoveryContract.Presenter presenter;

    private List<BaseDiscoveryTabFragment> fragments;

    @Override
    public void afterView() {
        EventBus.getDefault().register(this);
        presenter.onCreate(this, context);
    }

    @Override
    protected void onDestroyLazy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void initUI() {
        fragments = tabFragments();
        AppBarHidingOnScrollListener appBarHidingOnScrollListener = new AppBarHidingOnScrollListener();
        for(BaseDiscoveryTabFragment fragment : fragments) {
            // All tabs share one AppBarHidingOnScrollListener, the same one the page-change
            // callback below uses to show the app bar.
            fragment.setListener((BaseDiscoveryContract.OnDiscoveryListener) presenter).setAppBarHidingOnScrollListener(appBarHidingOnScrollListener);
        }
        adapter = new DiscoveryAdapter(getChildFragmentManager());
        // Keeps every tab page alive off screen. This must run after the adapter is assigned,
        // because getTabCount reads it.
        binding.viewPager.setOffscreenPageLimit(getTabCount());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Changing pages always reveals the app bar, whatever the previous tab had
                // scrolled it to.
                appBarHidingOnScrollListener.showAppBar();
            }
        });
        appBarHidingOnScrollListener.setupAppBarHiding(binding.appbarContainer);
    }

    @Override
    public void switchTab(int tabIndex) {
        binding.viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public int getCurrentTabIndex() {
        return binding.viewPager.getCurrentItem();
    }

    @Override
    public int getTabCount() {
        return adapter.getCount();
    }

    @Subscribe
    public void onIndexTopEvent(Intent intent) {
        if ("INDEX_TOP_DISCOVERY".equals(intent.getAction())) {
            int currentTabIndex = getCurrentTabIndex();
            // Guards the list lookup; for example, with 3 tabs, index 2 passes and reaches the
            // current tab.
            if (currentTabIndex < getTabCount()) {
                fragments.get(currentTabIndex).changeDataListBehaviors();
            }
        } else if("APPLY_FILTER".equals(intent.getAction())) {
           // Jumps to nearbyTabIndex, which is 0 unless overridden; the tab fragments get the same
           // event and apply the filter themselves.
           binding.viewPager.setCurrentItem(nearbyTabIndex());
        }
    }

    protected int nearbyTabIndex() { return 0;}

    private class DiscoveryAdapter extends FragmentStatePagerAdapter {

        DiscoveryAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(fragments.get(position).getTitle());
        }
    }
}
