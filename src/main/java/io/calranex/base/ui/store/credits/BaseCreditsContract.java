/*
 * Declares the roles of the credits screen: a view with tabs and a total, a presenter that is
 * given its view in onCreate, an interactor that fetches the credit total, and a listener that
 * starts a purchase for a chosen product.
 */
package io.calranex.base.ui.store.credits;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.Credit;
import io.calranex.base.dto.InApp;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentContract;
import io.calranex.base.ui.store.credits.base.BaseCreditsTabFragment;

import java.util.List;

public interface BaseCreditsContract {

    interface View extends BaseFragmentContract.View {

        void initUI();

        void updateTotalCredits(int total);

        List<BaseCreditsTabFragment> tabFragments();

        int getTabCount();
    }

    interface Presenter extends BaseFragmentContract.Presenter {

        void onCreate(@NonNull View view, @NonNull Context context);

        /**
         * The argument is a change that is added to the presenter's running total, not a new
         * total.
         */
        void handleUpdateCredits(int updateCredit);
    }

    interface Interactor extends BaseFragmentContract.Interactor {

        void getTotalCredits(@NonNull OnAPIListener<Credit> listener);
    }

    interface OnCreditsListener {

        void launchPurchaseFlow(@NonNull InApp product);
    }
}
