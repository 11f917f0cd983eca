/*
 * Declares the contracts for a tabbed discovery screen. The view builds its tabs and switches
 * among them by index, the presenter starts with the view and a context, and OnDiscoveryListener
 * lets a tab ask the screen to move to the next tab.
 */
package io.calranex.base.ui.home.discovery;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseFragmentContract;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabFragment;

import java.util.List;

public interface BaseDiscoveryContract {

    interface View extends BaseFragmentContract.View {

        void initUI();

        void switchTab(int tabIndex);

        int getCurrentTabIndex();

        int getTabCount();

        List<BaseDiscoveryTabFragment> tabFragments();
    }

    interface Presenter extends BaseFragmentContract.Presenter {
        void onCreate(@NonNull View view, @NonNull Context context);
    }

    interface Interactor extends BaseFragmentContract.Interactor {

    }

    interface OnDiscoveryListener {
        void onSwitchToNextTab();
    }
}
