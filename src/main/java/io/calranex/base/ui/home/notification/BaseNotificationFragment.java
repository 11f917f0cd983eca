/*
 * Abstract base for the notification screen: a ViewPager of tab fragments supplied by subclasses
 * through tabFragments, with custom tab views that show badge counts. afterView registers for
 * EventBus events and starts the presenter, whose onCreate calls back into initUI to build the
 * adapter and wire the tab fragments. tabLayoutItems, which holds the per-tab badges, is only
 * created by customTabView, so that method has to run before updateTabBadge is used. Badge Intents
 * posted on the bus refresh every tab badge and may reload the visible page.
 */
package io.calranex.base.ui.home.notification;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.databinding.FragmentNotificationBinding;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.home.BaseHomeActivity;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabFragment;
import io.calranex.base.widgets.AppBarHidingOnScrollListener;
import io.calranex.base.widgets.tablayout.CustomTabLayout;
import io.calranex.base.widgets.tablayout.TabLayoutItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_notification)
@DataBound
public abstract class BaseNotificationFragment extends BaseFragment
        implements BaseNotificationContract.View {

    @BindingObject
    protected FragmentNotificationBinding binding;

    protected BaseNotificationContract.Presenter presenter;

    /**
     * Optional outward listener; updateBadgeNotificationTab does nothing when it is null.
     */
    private BaseNotificationContract.ActionNotificationListener listener;

    /**
     * Subclasses build each tab's view from its TabLayoutItem, which carries the title and badge
     * count.
     */
    protected abstract View getTabNotificationItemView(TabLayoutItem item);

    /**
     * Filled from tabFragments() in initUI; the adapter reads it by position, so it must be set
     * before the adapter is attached.
     */
    private List<BaseNotificationTabFragment> fragments;

    private List<TabLayoutItem> tabLayoutItems;

    private NotificationAdapter adapter;

    @Override
    public void afterView() {
        // Paired with unregister in onDestroyLazy; while registered, posted Intents reach
        // onUpdateBadgeEvent.
        EventBus.getDefault().register(this);
        presenter.onCreate(this, context);
    }

    @Override
    protected void onDestroyLazy() {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initUI(@NonNull NotificationStatus notificationStatus) {
        fragments = tabFragments();
        final AppBarHidingOnScrollListener appBarHidingOnScrollListener = new AppBarHidingOnScrollListener();
        for (BaseNotificationTabFragment fragment : fragments) {
            // The cast relies on the presenter also being an OnNotificationListener, as
            // BaseNotificationPresenter is, so tab fragments can ask it to switch tabs or reset
            // the current badge. All tabs share one app bar listener.
            fragment.setListener((BaseNotificationContract.OnNotificationListener) presenter)
                    .setAppBarHidingOnScrollListener(appBarHidingOnScrollListener);
        }
        adapter = new NotificationAdapter(getChildFragmentManager());
        // A limit equal to the tab count keeps every tab fragment alive; with 3 tabs, none is
        // recreated when swiping.
        binding.viewPager.setOffscreenPageLimit(getTabCount());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                presenter.handleSwitchTab(position);
                // Brings the app bar back on each page change, since the new page may not be
                // scrolled.
                appBarHidingOnScrollListener.showAppBar();
            }

        });
        // Passing false lets the presenter choose the starting tab through
        // getNextTabIndexWhenChangingDataListBehavior.
        presenter.handleChangeDataListBehavior(false);
        appBarHidingOnScrollListener.setupAppBarHiding(binding.appbarContainer);
    }

    @Override
    public void updateTabBadge(int tabIndex, NotificationStatus notificationStatus) {
        int tabBadge = getTabBadgeCount(tabIndex, notificationStatus);
        // Recomputes the count from the status and writes it into the item that this tab's custom
        // view was built from.
        tabLayoutItems.get(tabIndex).setBadge(tabBadge).notifyChange();
    }

    @Override
    public void switchTab(int tabIndex) {
        binding.viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public void changeDataListBehavior(int currentTabIndex, boolean isResetListOnIndexTap) {
        // Indexes at or past the tab count are ignored.
        if (currentTabIndex < getTabCount()) {
            fragments.get(currentTabIndex).changeDataListBehaviors(isResetListOnIndexTap);
        }
    }

    @Override
    public int getCurrentTabIndex() {
        return binding.viewPager.getCurrentItem();
    }

    @Override
    public int getTabCount() {
        // Reads from the adapter, so it is only valid after initUI.
        return adapter.getCount();
    }

    @Override
    public void onResetBadge(int tabIndex) {
        presenter.handleResetNotify(tabIndex);
    }

    @Override
    public void updateBadgeNotificationTab() {
        if (listener != null) listener.onUpdateNotificationBadge();
    }

    protected void customTabView(CustomTabLayout tabLayout, NotificationStatus notificationStatus) {
        tabLayoutItems = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            // Each item starts with the adapter's title and the badge derived from the current
            // status.
            TabLayoutItem item = new TabLayoutItem(adapter.getPageTitle(i).toString(), getTabBadgeCount(i, notificationStatus));
            tabLayoutItems.add(item);
            tab.setCustomView(getTabNotificationItemView(item));
            if (i == 0) tabLayout.onTabSelected(tab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBadgeEvent(Intent intent) {
        // Intents with any other action are ignored.
        if ("BADGE_NOTIFICATIONS".equals(intent.getAction())) {
            presenter.handleUpdateBadgeNotification();
            // Defaults to -1 when the extra is missing, which never matches the current page, so
            // no reload happens.
            int updateTabIndex = intent.getIntExtra("page_index", -1);
            BaseHomeActivity homeActivity = (BaseHomeActivity) getActivity();
            // Reload only when the notification tab and the updated page are visible
            if (homeActivity.getCurrentTabIndex() != homeActivity.tabNotificationIndex()) return;
            // For example, page_index 1 reloads tab 1 only if tab 1 is showing; with tab 0
            // showing, only the badges change.
            if (updateTabIndex < getTabCount() && getCurrentTabIndex() == updateTabIndex)
                fragments.get(updateTabIndex).reloadDataList();
        }
    }

    private class NotificationAdapter extends FragmentStatePagerAdapter {

        NotificationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances from the list, so the listeners set in initUI stay attached.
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

    protected void openStoreScreen() {
        BaseUINavigator.getInstance()
                .intentStoreActivity(context).start();
        BaseAnalyticsHelper.getInstance().trackOpenCreditsScreen(
                BaseAnalyticsHelper_.OpenCreditsLocation.CREDITS_BUTTON);
    }

    public void updateIndexTop(boolean isResetListOnIndexTap) {
        // Skipped until isLoaded is true, because the presenter and tabs are only set up after the
        // view is created.
        if (isLoaded) presenter.handleChangeDataListBehavior(isResetListOnIndexTap);
    }

    /**
     * Returns this so the call can be chained after creation.
     */
    public BaseNotificationFragment setListener
            (BaseNotificationContract.ActionNotificationListener listener) {
        this.listener = listener;
        return this;
    }

}
