/*
 * Drives the discovery screen. onCreate stores the view and context and asks the view to build its
 * UI, and onSwitchToNextTab, called by tabs, advances the pager with wrap-around.
 */
package io.calranex.base.ui.home.discovery;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseFragmentPresenter;

public class BaseDiscoveryPresenter extends BaseFragmentPresenter implements BaseDiscoveryContract.OnDiscoveryListener, BaseDiscoveryContract.Presenter {

    private BaseDiscoveryContract.View view;

    @Override
    public void onCreate(@NonNull BaseDiscoveryContract.View view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        view.initUI();
    }

    @Override
    public void onSwitchToNextTab() {
        int tabIndex = view.getCurrentTabIndex() + 1;
        // Wraps past the last tab; for example, with 3 tabs on index 2 the next index is 3, which
        // resets to 0.
        if (tabIndex >= view.getTabCount()) {
            tabIndex = 0;
        }
        view.switchTab(tabIndex);
    }

    @Override
    public void onDestroy() {
    }
}
