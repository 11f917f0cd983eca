/*
 * Runs a multi-step first profile form: a pager of six section fragments built from the stored
 * user, a header bar whose back, next and done actions move between them, and a final confirmation
 * page. The presenter builds the UI through initUI. It receives each section's fragment when the
 * right action is pressed, and uploads the profile from the second-to-last page. On success it
 * calls nextSection to reach the last page. The fragments list is shared state read by the
 * adapter, the header logic and the click handler, and it is kept pointing at the instances the
 * pager actually shows. Leaving the activity always opens the home screen.
 */
package dating.ui.welcome.firstupdate;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tmtron.greenannotations.EventBusGreenRobot;

import dating.DatingApp;
import dating.R;
import dating.databinding.ActivityFirstProfileUpdateBinding;
import dating.ui.welcome.firstupdate.section.ProfileBasicFragment_;
import dating.ui.welcome.firstupdate.section.ProfileListSectionFragment;
import dating.ui.welcome.firstupdate.section.ProfileUpdatedFragment_;
import dating.ui.welcome.firstupdate.section.SectionFormActionListener;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.utils.KeyboardUtils;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@DataBound
@EActivity(R.layout.activity_first_profile_update)
public class FirstProfileUpdateActivity extends BaseActivity implements FirstProfileUpdateContract.View, SectionFormActionListener {

    @BindingObject
    ActivityFirstProfileUpdateBinding binding;

    @Inject
    FirstProfileUpdateContract.Presenter presenter;

    @EventBusGreenRobot
    EventBus eventBus;

    private List<Fragment> fragments;

    /**
     * Fills the presenter field from the application's component; afterView calls onCreate on the
     * presenter, so this injection has to have run first.
     */
    @Override
    public void afterInject() {
        ((DatingApp) getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
        // Hands control to the presenter, which loads the saved user and calls initUI back with
        // it.
        presenter.onCreate(this, this);
    }

    @Override
    public void finish() {
        super.finish();
        // The reverse slide is set right after super.finish, so it replaces the default closing
        // animation.
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
        // Every exit, including back on the final page, starts the home screen.
        BaseUINavigator.getInstance().intentHomeActivity(this).start();
    }

    @Override
    public void initUI(User user) {
        //init HeaderBar
        binding.headerBar.add(this)
                .setTitle(R.string.update_profile)
                .setActionLeftIcon(R.drawable.ic_header_back)
                .setActionRight(R.string.next)
                .setActionRightColor(HeaderBarLayout.ActionColor.ACCENT)
                .setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
                    @Override
                    public void onActionRightClicked(View v) {
                        handleActionRightClicked();
                    }
                });

        //init Fragments
        fragments = new ArrayList<>();

        //name, dob, height, weight, pic
        fragments.add(ProfileBasicFragment_.builder()
                .lazyLoad(true)
                .user(user)
                .build()
                .setListener(this));

        //SexRole (gay/lesbian apps) or Gender fragment
        if (AppConfig.isDatingGayLesApps()) {
            // Gay/lesbian app configs edit sex role on this page and others edit gender; the
            // interactor uses the same check to choose which of the two fields to send.
            fragments.add(ProfileListSectionFragment.buildUpdateSexRole(user)
                    .lazyLoad(true)
                    .build()
                    .setListener(this));
        } else {
            fragments.add(ProfileListSectionFragment.buildUpdateGender(user)
                    .lazyLoad(true)
                    .build()
                    .setListener(this));
        }

        //Ethnicity fragment
        fragments.add(ProfileListSectionFragment.buildUpdateEthnicity(user)
                .lazyLoad(true)
                .build()
                .setListener(this));

        //RelationshipStatus fragment
        fragments.add(ProfileListSectionFragment.buildUpdateRelationshipStatus(user)
                .lazyLoad(true)
                .build()
                .setListener(this));

        //LookingFor fragment
        fragments.add(ProfileListSectionFragment.buildUpdateLookingFor(user)
                .lazyLoad(true)
                .build()
                .setListener(this));

        //Update Successfully information fragment
        fragments.add(ProfileUpdatedFragment_.builder().lazyLoad(true).build());

        //init SectionAdapter
        SectionAdapter sectionAdapter = new SectionAdapter(getSupportFragmentManager());
        // With the limit equal to the page count (six), every page stays alive, so filled-in
        // fields survive moving back and forth.
        binding.vpSection.setOffscreenPageLimit(sectionAdapter.getCount());
        binding.vpSection.setSwipeEnabled(false);
        binding.vpSection.setScrollDurationFactor(2);
        binding.vpSection.setAdapter(sectionAdapter);
        binding.vpSection.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHeaderBar(position);
            }
        });

        // onPageSelected is not fired for the page shown first, so the header is set up for
        // position 0 directly.
        updateHeaderBar(0);
    }

    @Override
    public void onBackPressed() {
        // On every page but the last, back steps to the previous section; on page 0 backSection
        // does nothing, so the press is absorbed there. Only on the final confirmation page does
        // back close the activity, and finish then opens home.
        if (getCurrentItem() != fragments.size() - 1) backSection();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void backSection() {
        if (getCurrentItem() > 0) binding.vpSection.setCurrentItem(getCurrentItem() - 1);
    }

    @Override
    public void nextSection() {
        // The bound keeps paging inside the list; a call on the last page does nothing.
        if (getCurrentItem() < fragments.size() - 1) binding.vpSection.setCurrentItem(getCurrentItem() + 1);
    }

    private class SectionAdapter extends FragmentPagerAdapter {

        SectionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; the adapter never creates fragments itself.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the pager reuses fragments restored by the FragmentManager, so the
            // list is pointed at the instances actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment != fragments.get(position)) {
                // Restored fragments have no listener, so it is set again; the final confirmation
                // fragment takes none.
                if (fragment instanceof ProfileBasicFragment_) {
                    ((ProfileBasicFragment_) fragment).setListener(FirstProfileUpdateActivity.this);
                } else if (fragment instanceof ProfileListSectionFragment) {
                    ((ProfileListSectionFragment) fragment).setListener(FirstProfileUpdateActivity.this);
                }
                fragments.set(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Event bus to handle refresh token event.
     */
    @Subscribe
    public void onRefreshLoadDataEvent(Intent event) {
        // Only intents whose action is REFRESH_TOKEN retry the upload; other Intent events on the
        // bus are ignored. The subclass registers and unregisters this subscriber.
        if ("REFRESH_TOKEN".equals(event.getAction())) {
            presenter.updateProfile();
        }
    }

    @Override
    public void onFormFillingStateChanged(boolean completed) {
        // Section fragments call this as their form becomes complete or incomplete, so the right
        // action is enabled only while the current section is complete.
        binding.headerBar.get().setActionRightEnable(completed);
    }

    private void updateHeaderBar(int position) {
        DefaultHeaderBarLayout headerBarLayout = (DefaultHeaderBarLayout) binding.headerBar.get();
        // With six pages, position 0 hides the back icon, positions 1 to 4 show both actions,
        // position 4 labels the right action done instead of next, and position 5 hides the whole
        // header.
        headerBarLayout.setVisibility(position != fragments.size() - 1 ? View.VISIBLE : View.GONE);
        headerBarLayout.getIvActionLeft().setVisibility(position != 0 && position != fragments.size() - 1 ? View.VISIBLE : View.GONE);
        headerBarLayout.getTvActionRight().setVisibility(position != fragments.size() - 1 ? View.VISIBLE : View.GONE);
        headerBarLayout.getTvActionRight().setText(position == fragments.size() - 2 ? R.string.done : R.string.next);

        // Each page change re-evaluates the right action for the new section, so the enabled state
        // left by the previous section does not carry over.
        updateActionRightButtonEnable();
    }

    private void updateActionRightButtonEnable() {
        // Reads from the list, which instantiateItem keeps in step with the shown fragments after
        // recreation.
        Fragment fragment = fragments.get(getCurrentItem());
        if (fragment instanceof FirstProfileUpdateContract.ActionListener) {
            FirstProfileUpdateContract.ActionListener formNeedCheckValid = (FirstProfileUpdateContract.ActionListener) fragment;
            formNeedCheckValid.updateActionRightButtonEnable();
        }
    }

    private void handleActionRightClicked() {
        KeyboardUtils.hideSoftKeyboard(this);

        int position = getCurrentItem();
        // The section's data is copied into the presenter's user before moving on, so the upload
        // from the done page includes every section visited.
        presenter.updateSectionData(fragments.get(position));
        // At position size-2 (4 of 6) the upload starts instead of paging; the presenter moves to
        // the last page only when the upload succeeds.
        if (position == fragments.size() - 2) presenter.updateProfile();
        else nextSection();
    }

    private int getCurrentItem() {
        return binding.vpSection.getCurrentItem();
    }

    @Override
    public void onFormSelectingStateChanged(boolean selecting) {
        SectionFormActionListener.super.onFormSelectingStateChanged(selecting);
    }
}
