/*
 * Landing screen that pages through fragments supplied by the navigator and offers Facebook
 * sign-in through the shared sign-in base. It hands its landing presenter to the base class and
 * lets that presenter build the pager through initUI. Pager scrolling is forwarded to the
 * presenter, which calls back into changePageStyles.
 */
package io.calranex.base.ui.welcome.landing;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.dto.LoginUser;
import io.calranex.base.ui.welcome.base.BaseSignInActivity;

import me.relex.circleindicator.CircleIndicator;

public abstract class BaseLandingActivity extends BaseSignInActivity implements
        BaseLandingContract.View {

    protected ViewPager viewPager;

    protected CircleIndicator indicator;

    protected BaseLandingContract.Presenter presenter;

    @Override
    public void afterView() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Must come before super.afterView, which starts the presenter; the presenter's onCreate
        // then calls back into initUI.
        super.presenter = presenter;
        super.afterView();
    }

    @Override
    public void initUI() {
        // Layouts without a pager skip setup. The cast below requires the presenter to also
        // implement OnPageChangeListener, as BaseLandingPresenter does.
        if (viewPager != null) {
            LandingPagerAdapter adapter = new LandingPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(((ViewPager.OnPageChangeListener) presenter));
            indicator.setViewPager(viewPager);
            // Styles the first page, with the following page as its neighbour, before any scroll
            // event arrives.
            changePageStyles(0, 1, 0);
        }
    }

    @Override
    public void openConfirmEmailScreen(@NonNull LoginUser user) {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    private class LandingPagerAdapter extends FragmentStatePagerAdapter {

        LandingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return BaseUINavigator.getInstance().intentLandingPageFragment(position);
        }

        @Override
        public int getCount() {
            return pageCount();
        }
    }
}
