/*
 * Shows the user's own liked and visited lists as two swipeable tabs under a tab header bar.
 * Dependency injection fills the presenter in afterInject. afterView plays the entry slide and
 * hands this view to the presenter, whose onCreate calls back initUI to build the tab fragments,
 * header and pager. The pager adapter reads the shared fragments list, so initUI has to run before
 * the pager asks for pages. finish plays the mirrored exit slide.
 */
package dating.ui.home.myprofile.activities;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import dating.DatingApp;
import dating.R;
import dating.databinding.ActivityMyActivitiesBinding;
import dating.enums.ActivityType;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabFragment_;
import dating.widgets.headerbar.TabHeaderBarLayout;

import io.calranex.base.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound
@EActivity(R.layout.activity_my_activities)
public class MyActivitiesActivity extends BaseActivity
        implements MyActivitiesContract.View {

    @BindingObject
    ActivityMyActivitiesBinding binding;

    @Inject
    MyActivitiesContract.Presenter presenter;

    /**
     * Filled in initUI in tab order LIKED then VISITED; getItem, getCount and the adapter's TITLES
     * lookup all depend on this order and on the list existing before the pager queries the
     * adapter.
     */
    private List<Fragment> fragments;

    @Override
    public void afterInject() {
        ((DatingApp) getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Entry animation: this screen slides in from the right while the previous one shifts
        // left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
        presenter.onCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void initUI() {
        fragments = new ArrayList<>();
        // Each tab gets its ActivityType as a fragment argument, which the tab reads back to
        // decide whether it loads liked or visited users.
        fragments.add(MyActivitiesTabFragment_.builder().lazyLoad(true).type(ActivityType.LIKED).build());
        fragments.add(MyActivitiesTabFragment_.builder().lazyLoad(true).type(ActivityType.VISITED).build());

        TabHeaderBarLayout headerBar = new TabHeaderBarLayout(this);
        binding.headerBar.add(headerBar).setActionLeftIcon(R.drawable.ic_header_back);

        MyActivitiesAdapter adapter = new MyActivitiesAdapter(getSupportFragmentManager());
        // The offscreen limit equals the page count (2), so both tab fragments stay alive when
        // switching tabs instead of being torn down and reloaded.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.viewPager.setAdapter(adapter);
        // Tabs are created from the adapter's page titles, so the header shows one tab per
        // fragment.
        headerBar.getTabLayout().setupWithViewPager(binding.viewPager);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the exit slide replaces the default close transition.
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
    }

    private class MyActivitiesAdapter extends FragmentPagerAdapter {

        /**
         * Indexed by pager position, so it must match the fragments list in length and order; a
         * third fragment without a third title would make getPageTitle throw
         * ArrayIndexOutOfBoundsException.
         */
        private final int[] TITLES = {
                R.string.tab_liked,
                R.string.tab_visited
        };

        MyActivitiesAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
