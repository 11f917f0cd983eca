/*
 * Hosts the store screen: a pager with a credits page and, for users who are not contributors, a
 * subscriptions page. Dependency injection fills the presenter in afterInject, and afterView
 * copies it into the inherited presenter field before the base setup runs. The header bar's left
 * action logs contributors out through the presenter and otherwise keeps its default handling. Its
 * right action opens the credit history. Subclasses supply the header bar layout.
 */
package io.calranex.base.ui.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import io.calranex.base.BaseApp;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivityStoreBinding;
import io.calranex.base.ui.store.base.BaseIABActivity;
import io.calranex.base.ui.store.credits.BaseCreditsContract;
import io.calranex.base.ui.store.credits.BaseCreditsFragment;
import io.calranex.base.ui.store.history.HistoryCreditsActivity_;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_store)
@DataBound
public abstract class BaseStoreActivity extends BaseIABActivity implements BaseStoreContract.View {
    /**
     * Filled by the members injector in afterInject; it keeps the store-specific type so that
     * logoutApp and the credits listener cast can reach it.
     */
    @Inject
    BaseStoreContract.Presenter injectedPresenter;

    @BindingObject
    protected ActivityStoreBinding binding;

    @Override
    public void afterInject() {
        ((BaseApp) getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Use the injected presenter
        presenter = injectedPresenter;

        // The assignment comes first so that the inherited setup, which runs next, already sees
        // the injected presenter.
        super.afterView();

        // Override animation for this transition
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
    }

    @Override
    public void initUI() {
        // Initialize HeaderBarLayout
        HeaderBarLayout headerBarLayout = binding.headerBar.add(initHeaderBarLayout())
                .setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
            @Override
            public void onActionLeftClicked(View view) {
                if (isContributorUser) {
                    injectedPresenter.logoutApp();
                } else {
                    super.onActionLeftClicked(view);
                }
            }

            @Override
            public void onActionRightClicked(View view) {
                // Open History Credits
                HistoryCreditsActivity_
                        .intent(BaseStoreActivity.this)
                        .start();
            }
        });
        // Contributors get a text logout action instead of the back icon, matching the left-click
        // handling above.
        if (isContributorUser) {
            // Show LOGOUT button
            headerBarLayout.setActionLeft(R.string.logout);
        } else {
            headerBarLayout.setActionLeftIcon(R.drawable.ic_header_back);
        }

        // Set ViewPager adapter
        StoreAdapter adapter = new StoreAdapter(getSupportFragmentManager());
        // With a limit equal to the page count (1 or 2), no page is destroyed when the user swipes
        // away from it.
        binding.vpMain.setOffscreenPageLimit(adapter.getCount());
        binding.vpMain.setAdapter(adapter);
    }

    @Override
    public void finish() {
        // The animation is set after super.finish so that the closing transition slides back the
        // other way.
        super.finish();
        // Override animation for this transition
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
    }

    /**
     * Creates the header bar layout for this screen
     */
    protected abstract HeaderBarLayout initHeaderBarLayout();

    private class StoreAdapter extends FragmentStatePagerAdapter {
        private final int[] TITLES = {R.string.tab_credits, R.string.tab_subscriptions};

        StoreAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 (PAGE_SUBSCRIPTION) is the subscriptions page only for non-contributors.
            // Any other position, which means every position for contributors, gets a credits
            // fragment with the presenter as its listener.
            if (position == PAGE_SUBSCRIPTION && !isContributorUser) {
                return BaseUINavigator.getInstance().intentSubscriptionFragment();
            }

            // The cast throws ClassCastException unless the injected presenter also implements
            // BaseCreditsContract.OnCreditsListener.
            return ((BaseCreditsFragment) BaseUINavigator.getInstance()
                    .intentCreditsFragment(BaseStoreActivity.this, isContributorUser).build())
                    .setListener((BaseCreditsContract.OnCreditsListener) injectedPresenter);
        }

        @Override
        public int getCount() {
            // Contributors see a single page; everyone else sees one page per title, so TITLES
            // indexes match positions 0 and 1.
            return isContributorUser ? 1 : TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }
    }
}
