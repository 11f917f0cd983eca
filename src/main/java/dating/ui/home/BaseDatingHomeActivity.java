/*
 * Home screen activity with a bottom navigation bar over a view pager of five tab fragments:
 * swipe, discovery, conversations, notifications and own profile. After injection it copies its
 * presenter, event bus, pager and navigation view into the base activity's fields, then runs the
 * base afterView. The fragments list is built and sorted in tabFragments. Back handling and the
 * complete-profile dialog both look fragments up in it by tab position.
 */
package dating.ui.home;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.tmtron.greenannotations.EventBusGreenRobot;

import dating.DatingApp;
import dating.DatingUINavigator;
import dating.R;
import dating.databinding.ActivityHomeBinding;
import dating.ui.home.chat.ConversationListFragment_;
import dating.ui.home.myprofile.MyProfileFragment;
import dating.ui.home.swipe.BaseSwipeFragment;

import io.calranex.base.ui.base.BaseFragmentContract;
import io.calranex.base.ui.home.BaseHomeActivity;
import io.calranex.base.ui.home.chat.BaseConversationListFragment;
import io.calranex.base.ui.home.discovery.BaseDiscoveryFragment;
import io.calranex.base.ui.home.notification.BaseNotificationContract;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.utils.StateDrawableBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_home)
@DataBound
public abstract class BaseDatingHomeActivity extends BaseHomeActivity implements
        BaseDatingHomeContract.View {

    @BindingObject
    protected ActivityHomeBinding binding;

    @ColorRes(R.color.accent_start)
    protected int accentStart;
    @ColorRes(R.color.accent_end)
    protected int accentEnd;
    @ColorRes(R.color.tab_unselected)
    protected int tabUnselected;

    @DimensionPixelSizeRes(R.dimen.tab_icon_size)
    protected int bottomTabIconSize;
    @DimensionPixelSizeRes(R.dimen.tab_icon_margin_top)
    protected int bottomTabIconMarginTop;

    @Inject
    protected BaseDatingHomeContract.Presenter presenter;

    @EventBusGreenRobot
    protected EventBus eventBus;

    /**
     * Assigned only in tabFragments and null until then; after sorting, position i holds the
     * fragment for tab i.
     */
    protected List<Fragment> fragments;

    @Override
    public void afterInject() {
        // perform dependency injection
        ((DatingApp) getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The base class fields are filled before super.afterView, so they are already set when it
        // runs.
        super.presenter = presenter;
        super.eventBus = eventBus;
        super.vpHome = binding.viewPager;
        super.bnvHome = binding.bnvHome;
        super.afterView();
    }

    @Override
    public int bottomTabIconSize() {
        return bottomTabIconSize;
    }

    @Override
    public int bottomTabIconMarginTop() {
        return bottomTabIconMarginTop;
    }

    @Override
    public List<Fragment> tabFragments() {
        // Each call builds a new list and replaces any earlier one, so the field always refers to
        // the latest fragment instances.
        fragments = new ArrayList<>();
        fragments.add(DatingUINavigator.getInstance().intentSwipeFragment(true));
        fragments.add(DatingUINavigator.getInstance().intentDiscoveryFragment(true));
        fragments.add(ConversationListFragment_.builder().lazyLoad(true).build());
        // The presenter is cast to the notification listener interface; this throws
        // ClassCastException if the injected presenter does not implement it.
        fragments.add(DatingUINavigator.getInstance().intentNotificationFragment(true)
                .setListener((BaseNotificationContract.ActionNotificationListener) presenter));
        fragments.add(DatingUINavigator.getInstance().intentMyProfileFragment(true));
        // Sorting by getFragmentTabIndex puts each fragment at its tab's index, so the order of
        // the add calls does not matter. For example, if tabSwipeIndex returned 1 and
        // tabDiscoveryIndex returned 0, discovery would sort first. The indices are small, so
        // subtracting them cannot overflow.
        Collections.sort(fragments, (fragment1, fragment2) -> getFragmentTabIndex(fragment1) - getFragmentTabIndex(fragment2));
        return fragments;
    }

    @Override
    protected void initTabs() {
        super.initTabs();
        // With gradient tabs the tint list is set to null, so tinting does not recolor the custom
        // state drawables set below. Otherwise the color state list tints the plain icons.
        bnvHome.setItemIconTintList(shouldUseGradientOnTab() ? null : ContextCompat.getColorStateList(this, R.color.nav_item_state_list_home));
        if (shouldUseGradientOnTab()) {
            for (int i = 0; i < bnvHome.getMenu().size(); i++) {
                Drawable icon = bnvHome.getMenu().getItem(i).getIcon();
                // Each menu icon becomes a state drawable: the unselected color in the normal
                // state and an accentStart to accentEnd gradient when checked.
                StateListDrawable stateListDrawable = new StateDrawableBuilder()
                        .setNormalDrawable(GraphicUtils.buildDrawableStateNormal(this, icon, tabUnselected, tabUnselected))
                        .setCheckedDrawable(GraphicUtils.buildDrawableStateChecked(this, icon, accentStart, accentEnd))
                        .build();
                bnvHome.getMenu().getItem(i).setIcon(stateListDrawable);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The lookup by current tab index relies on fragments being sorted by tab index. The
        // fragment consumes the press only if it is a BackHandler that returns true; otherwise the
        // activity handles it.
        Fragment currentFragment = fragments.get(getCurrentTabIndex());
        if (!(currentFragment instanceof BaseFragmentContract.BackHandler)
                || !((BaseFragmentContract.BackHandler) currentFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showUpdateUserInfoDialog(int messageId) {
        DialogUtils.buildAlert(
                this, R.string.complete_profile, messageId, R.string.complete_profile_action, (dialog, which) -> {
                    // A negative index means there is no profile tab, and the action then does
                    // nothing more here.
                    int tabProfileIndex = tabProfileIndex();
                    if (tabProfileIndex >= 0) {
                        ((MyProfileFragment) fragments.get(tabProfileIndex)).setNeedUpdateInfo(true);
                        switchTab(tabProfileIndex);
                    }
                }, false).show();
    }

    //region Private Methods

    private boolean shouldUseGradientOnTab() {
        // A gradient is used only when the two accent colors differ; equal colors fall back to the
        // tint list.
        return accentStart != accentEnd;
    }

    /**
     * Maps a fragment to its tab by type. A fragment matching none of the four base types, the
     * profile fragment included, gets the profile index.
     */
    private int getFragmentTabIndex(Fragment fragment) {
        if (fragment instanceof BaseSwipeFragment) {
            return tabSwipeIndex();
        } else if (fragment instanceof BaseDiscoveryFragment) {
            return tabDiscoveryIndex();
        } else if (fragment instanceof BaseConversationListFragment) {
            return tabConversationIndex();
        } else if (fragment instanceof BaseNotificationFragment) {
            return tabNotificationIndex();
        } else {
            return tabProfileIndex();
        }
    }

    //endregion

    //region Tab Index

    @Override
    public int tabMenuId() {
        return R.menu.bottom_navigation_items_home;
    }

    @Override
    public int tabConversationIndex() {
        // These are fixed indices. tabSwipeIndex and tabDiscoveryIndex are not defined here, and
        // the tab sort orders fragments by all five values.
        return 2;
    }

    @Override
    public int tabNotificationIndex() {
        return 3;
    }

    @Override
    public int tabProfileIndex() {
        return 4;
    }

    //endregion
}
