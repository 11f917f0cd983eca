/*
 * Base activity for the home screen: a pager of tab fragments driven by a bottom navigation bar,
 * with a badge on each tab. Lifecycle steps and activity results are passed to the presenter. The
 * BaseHomeContract.View methods, such as initUI, badge updates and the rate dialog, are this
 * activity's side of that contract. Tab actions reach the tab fragments as Intent events on the
 * EventBus, and onIntentEvent routes incoming Intent events back to presenter calls. Subclasses
 * supply the fragments, the menu, the tab positions and the icon style.
 */
package io.calranex.base.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MenuItem;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import io.calranex.base.BaseApp;
import io.calranex.base.BaseForeground;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.dto.notification.Notification;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.models.ChatItemModel;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.ui.base.rateapp.RateAppDialog_;
import io.calranex.base.ui.home.chat.BaseConversationListFragment;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.utils.IntentUtils;
import io.calranex.base.utils.KeyboardUtils;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.widgets.viewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@DataBound
@EActivity
public abstract class BaseHomeActivity extends BaseActivity implements
        BottomNavigationView.OnNavigationItemReselectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        BaseHomeContract.View,
        BaseConversationListFragment.OnChatBadgeUpdateListener {

    @App
    protected BaseApp baseApp;

    // Extras
    @Extra
    protected String openType;
    @Extra
    protected Notification notification;

    //--- Body ---
    protected CustomViewPager vpHome;
    private TabAdapter tabAdapter;

    //--- Bottom ---
    protected BottomNavigationViewEx bnvHome;

    protected EventBus eventBus;
    protected BaseHomeContract.Presenter presenter;

    //--- Other ---
    private List<Badge> badges;
    /**
     * Holds the last state sent by the loading animation calls; isChatLoading exposes it to
     * readers that missed the REFRESH_CHAT_LOADING event.
     */
    private boolean chatLoading = false;
    private boolean locationUpdated = false;

    @Override
    public void afterView() {
        BaseAnalyticsHelper.getInstance().trackOpenApp();
        // The activity passes itself as both the view and the context.
        presenter.onCreate(this, this, baseApp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    //================================== Interface functions ==================================

    @Override
    public void initUI() {
        // Declared by BaseHomeContract.View and not called from this class's own lifecycle
        // methods. The tabs are built before the badge updates, because updateTabViewBadge does
        // nothing while badges is null.
        KeyboardUtils.setupKeyBoard(this);
        // Init
        initTabs();
        // Update badge
        updateBadgeChatTab();
        updateNotificationTabBadge();

        if (notification != null) {
            handlePushNotificationAction(notification);
            // Cleared after handling so a repeated initUI does not repeat the push action; a
            // notification takes precedence over the open_google_play open type.
            notification = null;
        } else if ("open_google_play".equals(openType)) {
            launchesGooglePlay();
        }

    }

    @Override
    public void onBackPressed() {
        // Back from any tab other than the first returns to the first tab instead of leaving.
        if (getCurrentTabIndex() != 0)
            switchTab(0);
        else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // popBackStack is asynchronous, so the count stays the same during the loop and one
            // pop is queued per entry, e.g. three entries give three pops.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }

            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results, including the store launch under REQUEST_CODE_PLAY_STORE, are left to the
        // presenter to interpret.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    //================================== Action functions ==================================

    @Override
    public void showChatLoadingAnim() {
        this.chatLoading = true;
        refreshConversationListLoading();
    }

    @Override
    public void closeChatLoadingAnim() {
        this.chatLoading = false;
        refreshConversationListLoading();
    }

    private void refreshConversationListLoading() {
        // Sends the whole current state rather than a toggle, so repeated show or close calls
        // still leave subscribers matching chatLoading.
        Intent intent = new Intent("REFRESH_CHAT_LOADING");
        intent.putExtra("enable", chatLoading);
        eventBus.post(intent);
    }

    @Override
    public int getCurrentTabIndex() {
        return bnvHome.getCurrentItem();
    }

    @Override
    public void updateBadgeChatTab() {
        int messageBadgeCount = ChatItemModel.getMessageBadgeCount();
        updateTabViewBadge(tabConversationIndex(), messageBadgeCount);
    }

    @Override
    public void onChatBadgeUpdate() {
        updateBadgeChatTab();
    }

    @Override
    public void openDiscoveryScreen() {
        switchTab(tabDiscoveryIndex());
    }

    @Override
    public void updateNotificationTabBadge() {
        int badge = AppNotificationStatusHelper.getInstance().getTotalNotificationBadge(this);
        updateTabViewBadge(tabNotificationIndex(), badge);
        // The same total is also applied to the launcher icon badge through ShortcutBadger.
        ShortcutBadger.applyCount(getApplication(), badge);
    }

    @Override
    public void launchesGooglePlay() {
        BaseForeground.allowDisconnectXMPP = false;
        IntentUtils.openAppOnPlayStore(this, REQUEST_CODE_PLAY_STORE);
    }

    @Override
    public void showRateAppDialog() {
        try {
            // Any exception from show is logged as a warning, and the dialog is then simply not
            // shown.
            RateAppDialog_.builder().build().show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            LogUtil.w(TAG, e.getMessage());
        }
    }

    /**
     * Action push notification
     */
    protected void handlePushNotificationAction(@NonNull Notification notification) {
        // OPEN_PROFILE starts the profile screen for the notification's user. OPEN_CHAT switches
        // to the conversation tab at once and posts OPEN_NOTIFICATIONS_CHAT with that user 800 ms
        // later. All other actions are ignored.
        switch (notification.getAction()) {
            case OPEN_PROFILE:
                BaseUINavigator.getInstance().intentProfileActivity(this, notification.getUser())
                        .start();
                break;
            case OPEN_CHAT:
                // The Handler posts to the calling thread's looper, so the event is sent after
                // switchTab below has already selected the conversation tab.
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent("OPEN_NOTIFICATIONS_CHAT");
                    intent.putExtra("USER", notification.getUser());
                    eventBus.post(intent);
                }, 800L);
                switchTab(tabConversationIndex());
                break;
            default:
                break;
        }
    }

    protected void initTabs() {
        // Init tab
        tabAdapter = new TabAdapter(getSupportFragmentManager(), tabFragments());
        vpHome.setAdapter(tabAdapter);

        // The limit equals the tab count, so no tab fragment is torn down when switching, e.g.
        // four tabs keep three pages off-screen. This lets instantiateItem keep returning the live
        // fragment.
        vpHome.setOffscreenPageLimit(tabAdapter.getCount());
        vpHome.setSwipeEnabled(false);
        vpHome.setSmoothScroll(false);
        // Init menu
        bnvHome.inflateMenu(tabMenuId());
        bnvHome.enableAnimation(false);
        bnvHome.enableShiftingMode(false);
        bnvHome.enableItemShiftingMode(false);
        bnvHome.setTextVisibility(false);

        // The value from bottomTabIconSize goes through GraphicUtils.px2dp, and the result is used
        // for both width and height.
        float iconSize = GraphicUtils.px2dp(this, bottomTabIconSize());
        bnvHome.setIconSize(iconSize, iconSize);
        bnvHome.setIconsMarginTop(bottomTabIconMarginTop());
        // Init Listener
        bnvHome.setupWithViewPager(vpHome);
        bnvHome.setOnNavigationItemSelectedListener(this);
        bnvHome.setOnNavigationItemReselectedListener(this);
        // init badge
        badges = new ArrayList<>();
        // Badges are added in tab order, so the badge for tab i sits at index i of badges.
        for (int i = 0; i < tabAdapter.getCount(); i++)
            initTabViewBadge(i);
        // switchTab ignores out-of-range indexes, so with no tabs DEFAULT_TAB_INDEX selects
        // nothing.
        switchTab(DEFAULT_TAB_INDEX);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int index = bnvHome.getMenuItemPosition(item);
        if (index == tabNotificationIndex()) {
            // instantiateItem returns the fragment already held for that position, so this reaches
            // the live notification tab. It passes false on selection, while
            // handleActionNavigationItemReselected passes true on reselection.
            Fragment fragment = (Fragment) this.tabAdapter.instantiateItem(vpHome, index);
            if (fragment instanceof BaseNotificationFragment)
                ((BaseNotificationFragment) fragment).updateIndexTop(false);
        }
        // Returning true lets the bar show the item as selected.
        return true;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        int index = bnvHome.getMenuItemPosition(item);
        handleActionNavigationItemReselected(index);
    }

    public void switchTab(int index) {
        // Out-of-range indexes are ignored, e.g. index 4 with four tabs (0 to 3) does nothing.
        if (index >= 0 && index < tabAdapter.getCount()) {
            bnvHome.setCurrentItem(index);
        }
    }

    private void initTabViewBadge(int tabIndex) {
        // Each badge is bound to the navigation item view at tabIndex. The trailing true arguments
        // tell QBadgeView to read offsets, padding and stroke width as dp.
        Badge badge = new QBadgeView(this)
                .bindTarget(bnvHome.getBottomNavigationItemView(tabIndex))
                .setHighlightMode(true)
                .setBadgeGravity(Gravity.CENTER)
                .setGravityOffset(10f, -7f, true)
                .setBadgePadding(4f, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.badge))
                .setBadgeTextColor(ContextCompat.getColor(this, R.color.badge_text))
                .stroke(ContextCompat.getColor(this, R.color.badge_border), 2f, true)
                .setShowShadow(false);
        badges.add(badge);
    }

    private void updateTabViewBadge(int tabIndex, int number) {
        // Ignored before initTabs has built badges, and for indexes outside the tabs, e.g. a tab
        // index of -1.
        if (badges != null && tabIndex >= 0 && tabIndex < badges.size()) {
            badges.get(tabIndex).setBadgeNumber(number);
        }
    }

    @Override
    public void handleActionNavigationItemReselected(int index) {
        // Reselection sends each tab its INDEX_TOP request. Discovery, Conversation and Profile
        // get it as EventBus intents, while Notification gets a direct call on its live fragment.
        if (index == tabDiscoveryIndex()) {
            eventBus.post(new Intent("INDEX_TOP_DISCOVERY"));
        } else if (index == tabConversationIndex()) {
            eventBus.post(new Intent("INDEX_TOP_CONVERSATION"));
        } else if (index == tabNotificationIndex()) {
            Fragment fragment = (Fragment) this.tabAdapter.instantiateItem(vpHome, index);
            if (fragment instanceof BaseNotificationFragment)
                ((BaseNotificationFragment) fragment).updateIndexTop(true);
        } else if (index == tabProfileIndex()) {
            eventBus.post(new Intent("INDEX_TOP_PROFILE"));
        }
    }

    //============================== EventBus ==============================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(Intent intent) {
        // Runs on the main thread, as the Subscribe mode sets; actions not listed here are
        // ignored.
        switch (intent.getAction()) {
            case "BADGE_NOTIFICATIONS":
                updateNotificationTabBadge();
                break;
            case "REFRESH_TOKEN":
                presenter.updateSetting();
                break;
            case "KEY_APP_RESUMED":
                presenter.handleAppResumed();
                break;
            case "KEY_RECEIVED_EMOTICON":
                presenter.updateMissedNotifications();
                break;
            default:
                break;
        }
    }

    //==================================== Adapter ====================================

    private class TabAdapter extends FragmentStatePagerAdapter {
        /**
         * getItem returns the held instance instead of creating one. The activity reaches a live
         * tab fragment through instantiateItem, which returns the fragment the pager holds.
         */
        private List<Fragment> fragments;


        TabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    //==================================== Getter ====================================

    public boolean isChatLoading() {
        return chatLoading;
    }

    public boolean isLocationUpdated() {
        return locationUpdated;
    }

    public void setLocationUpdated(boolean locationUpdated) {
        // locationUpdated is only stored and read through these accessors.
        this.locationUpdated = locationUpdated;
    }
}
