/*
 * Declares the purchase tab's view and presenter. The presenter hands the view a product list in
 * onCreate, then fills that list in setInAppList and asks the view to refresh.
 */
package io.calranex.base.ui.store.credits.purchase;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.InApp;
import io.calranex.base.ui.base.BaseFragmentContract;

import java.util.List;

public interface GetPurchaseContract {

    interface View extends BaseFragmentContract.View {

        void initUI(@NonNull List<InApp> list);

        void launchPurchaseFlow(@NonNull InApp product);

        void refreshDataList();

        void showDialogHowToSpendCredit();
    }

    interface Presenter extends BaseFragmentContract.Presenter {

        void onCreate(@NonNull View view, @NonNull Context context);

        /**
         * Adds the given products to the list that was handed to the view earlier.
         */
        void setInAppList(@NonNull List<InApp> products);
    }
}
