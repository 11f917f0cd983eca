/*
 * Hosts the credit tabs in a ViewPager and shows the user's credit total. After the view exists,
 * it registers on the default EventBus and hands itself to the presenter. The presenter calls
 * initUI back, which builds the pager from tabFragments(), and then sends totals through
 * updateTotalCredits. Credit change events arrive as Intents on the main thread and are passed to
 * the presenter as deltas. The bus registration and the presenter are released together in
 * onDestroyLazy.
 */
package io.calranex.base.ui.store.credits;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.calranex.base.BR;
import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.databinding.FragmentCreditsBinding;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.store.credits.base.BaseCreditsTabFragment;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DataBound
@EFragment(R.layout.fragment_credits)
public abstract class BaseCreditsFragment extends BaseFragment implements BaseCreditsContract.View {

    /**
     * Read from the fragment arguments and copied into the binding by initUI.
     */
    @FragmentArg
    protected boolean isContributorUser;

    @Inject
    protected BaseCreditsContract.Presenter presenter;

    @BindingObject
    protected FragmentCreditsBinding binding;

    protected BaseCreditsContract.OnCreditsListener listener;
    private CreditsAdapter adapter;
    /**
     * Kept so the adapter serves the same fragment instances on every call; initUI must assign it
     * before the adapter is first queried.
     */
    private List<BaseCreditsTabFragment> fragments;

    @Override
    public void afterInject() {
        ((BaseApp) getActivity().getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Registration happens before the presenter starts, so a reload event sent while the total
        // is loading still reaches the presenter.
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
        adapter = new CreditsAdapter(getChildFragmentManager());
        // Setting the limit to the tab count keeps every tab alive instead of letting the pager
        // destroy off-screen pages.
        binding.viewPager.setOffscreenPageLimit(getTabCount());
        binding.viewPager.setAdapter(adapter);
        binding.tabStrip.setupWithViewPager(binding.viewPager);
        binding.setVariable(BR.isContributorUser, isContributorUser);
        // With one tab the strip is hidden, since there is nothing to switch between.
        binding.setVariable(BR.isHideTab, getTabCount() == 1);
    }

    /**
     * Reads the adapter, so it only works after initUI has created the adapter.
     */
    @Override
    public int getTabCount() {
        return adapter.getCount();
    }

    public BaseCreditsFragment setListener(BaseCreditsContract.OnCreditsListener listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCreditsEvent(Intent intent) {
        String action = intent.getAction();
        if ("RELOAD_CREDIT".equals(action)) {
            // If the extra is missing, the delta defaults to 0 and the total stays the same.
            int credit = intent.getIntExtra("arg_credits", 0);
            presenter.handleUpdateCredits(credit);
        }
    }

    private class CreditsAdapter extends FragmentPagerAdapter {

        CreditsAdapter(FragmentManager fm) {
            super(fm);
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
            // A tab's title is a string resource id, so a tab that was never given a title passes
            // 0 here.
            return getString(fragments.get(position).getTitle());
        }
    }
}
