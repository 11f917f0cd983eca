package dating.ui.home.discovery;

import android.view.View;

import dating.DatingApp;
import dating.DatingUINavigator;
import dating.R;
import dating.ui.home.discovery.hot.HotFragment_;
import dating.ui.home.discovery.nearby.NearbyFragment_;
import dating.ui.home.discovery.newusers.NewUsersFragment_;
import dating.widgets.headerbar.TabHeaderBarLayout;

import io.calranex.base.ui.home.discovery.BaseDiscoveryContract;
import io.calranex.base.ui.home.discovery.BaseDiscoveryFragment;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabFragment;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

/**
 * Discovery home tab: the Nearby, Hot and New users pages under a tab header whose right icon
 * opens the filter.
 */
@DataBound
@EFragment(R.layout.fragment_discovery)
public class DiscoveryFragment extends BaseDiscoveryFragment {

    @Inject
    BaseDiscoveryContract.Presenter discoveryPresenter;

    @Override
    public void afterInject() {
        ((DatingApp) getActivity().getApplication()).getComponent().inject(this);
    }

    /**
     * The injected presenter is assigned before the base setup, which calls presenter.onCreate.
     */
    @Override
    public void afterView() {
        presenter = discoveryPresenter;
        super.afterView();
    }

    /**
     * Pager order. Nearby stays at index 0, the page BaseDiscoveryFragment.nearbyTabIndex returns
     * when a filter is applied.
     */
    @Override
    public List<BaseDiscoveryTabFragment> tabFragments() {
        List<BaseDiscoveryTabFragment> fragments = new ArrayList<>();
        fragments.add(NearbyFragment_.builder().lazyLoad(true).build().setTitle(R.string.tab_nearby));
        fragments.add(HotFragment_.builder().lazyLoad(true).build().setTitle(R.string.tab_hot));
        fragments.add(NewUsersFragment_.builder().lazyLoad(true).build().setTitle(R.string.tab_new_users));
        return fragments;
    }

    @Override
    public void initUI() {
        // The pager gets its adapter here, so the tabs are bound to it afterwards.
        super.initUI();
        TabHeaderBarLayout headerBarLayout = new TabHeaderBarLayout(context);
        binding.headerBar.add(headerBarLayout)
                .setActionRightIcon(R.drawable.ic_header_filter)
                .setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
                    @Override
                    public void onActionRightClicked(View v) {
                        DatingUINavigator.getInstance().showFilterScreen(context, getChildFragmentManager());
                    }
                });
        headerBarLayout.getTabLayout().setupWithViewPager(binding.viewPager);
    }
}
