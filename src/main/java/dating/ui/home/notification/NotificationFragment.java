/*
 * Hosts the three notification tabs (likes, matches, visitors) in a view pager under a tab header
 * bar that carries a store button. The injected presenter is handed to the base class before its
 * view setup runs. Each tab's badge count is read from a NotificationStatus by tab index, so the
 * tab list order and the TAB_*_INDEX constants must stay in step.
 */
package dating.ui.home.notification;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import dating.DatingApp;
import dating.R;
import dating.ui.home.notification.like.LikesNotificationFragment_;
import dating.ui.home.notification.match.MatchesNotificationFragment_;
import dating.ui.home.notification.visitor.VisitorsNotificationFragment_;
import dating.widgets.headerbar.TabHeaderBarLayout;

import io.calranex.base.BR;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabFragment;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;
import io.calranex.base.widgets.tablayout.TabLayoutItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.ColorRes;

@SuppressWarnings("unused")
@DataBound
@EFragment(R.layout.fragment_notification)
public class NotificationFragment
        extends BaseNotificationFragment
        implements NotificationContract.View {

    /**
     * Filled by NotificationFragment_MembersInjector when afterInject asks the app component to
     * inject this fragment.
     */
    @Inject
    NotificationContract.Presenter notificationPresenter;

    @ColorRes(R.color.accent_start)
    protected int accentStart;

    @ColorRes(R.color.accent_end)
    protected int accentEnd;

    /**
     * Relies on the host activity's application being a DatingApp; any other application type
     * fails the cast.
     */
    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // The base class works through its own presenter field, so it must be set before
        // super.afterView, which may already call into it.
        presenter = notificationPresenter;
        super.afterView();
    }

    @Override
    public List<BaseNotificationTabFragment> tabFragments() {
        // The order here defines the tab positions: likes 0, matches 1, visitors 2. Each tab is
        // built with lazyLoad set to true.
        List<BaseNotificationTabFragment> layouts = new ArrayList<>();
        layouts.add(LikesNotificationFragment_.builder().lazyLoad(true).build().setTitle(R.string.tab_likes));
        layouts.add(MatchesNotificationFragment_.builder().lazyLoad(true).build().setTitle(R.string.tab_matches));
        layouts.add(VisitorsNotificationFragment_.builder().lazyLoad(true).build().setTitle(R.string.tab_visitors));
        return layouts;
    }

    @Override
    public void initUI(@NonNull NotificationStatus status) {
        super.initUI(status);
        // A fresh header bar is added each time initUI runs. Its right action opens the store, and
        // its tab layout follows the view pager.
        final TabHeaderBarLayout headerBarLayout = new TabHeaderBarLayout(context);
        binding.headerBar.add(headerBarLayout)
                .setActionRightIcon(R.drawable.ic_store)
                .setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
                    @Override
                    public void onActionRightClicked(View v) {
                        NotificationFragment.this.openStoreScreen();
                    }
                });
        headerBarLayout.getTabLayout().setupWithViewPager(binding.viewPager);
        // Runs after setupWithViewPager so the tabs already exist when customTabView styles them
        // with the status counts.
        customTabView(headerBarLayout.getTabLayout(), status);

        // Tinting action right icon
        ImageView ivActionRight = headerBarLayout.getIvActionRight();
        // 10dp of padding on every side enlarges the touch target of the icon without changing its
        // drawn size.
        int padding = GraphicUtils.dp2px(context, 10.0F);
        ivActionRight.setPadding(padding, padding, padding, padding); /* set bigger clickable area */
        // Any earlier tint is cleared first, so only the state drawable built from the two accent
        // colors decides the icon's look.
        ivActionRight.clearColorFilter();
        ivActionRight.setImageDrawable(GraphicUtils.buildDrawableStateNormal(context, ivActionRight.getDrawable(),
                accentStart,
                accentEnd));
    }

    @Override
    protected View getTabNotificationItemView(TabLayoutItem tab) {
        // Inflated with no parent, so the tab layout decides the size.
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_tab_notification, null);
        ViewDataBinding vdb = DataBindingUtil.bind(tabView);
        // 33 is the generated data binding id of the layout's item variable
        vdb.setVariable(BR.tabLayoutItem, tab);
        // Bindings are run at once so the returned view already shows the tab's title and badge.
        vdb.executePendingBindings();
        return tabView;
    }

    @Override
    public int getTabBadgeCount(int index, NotificationStatus notificationStatus) {
        // Example: index 1 returns getMatchCount(). Any index outside 0 to 2 gets a badge of 0.
        switch (index) {
            case TAB_LIKES_INDEX:
                return notificationStatus.getLikeCount();
            case TAB_MATCHES_INDEX:
                return notificationStatus.getMatchCount();
            case TAB_VISITORS_INDEX:
                return notificationStatus.getVisitorCount();
            default:
                return 0;
        }
    }

}
