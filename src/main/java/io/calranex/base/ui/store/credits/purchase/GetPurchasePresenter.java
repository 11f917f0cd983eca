/*
 * Owns the product list shown on the purchase tab and handles the adapter's clicks. The list
 * created in onCreate is the same object the adapter displays, so setInAppList changes it in place
 * and then asks the view to redraw. Item taps and the spend-credits help tap are passed back to
 * the view.
 */
package io.calranex.base.ui.store.credits.purchase;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.InApp;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.store.base.CreditsAdapter;

import java.util.ArrayList;
import java.util.List;

public class GetPurchasePresenter extends BaseFragmentPresenter implements GetPurchaseContract.Presenter, CreditsAdapter.ActionListener {

    private GetPurchaseContract.View view;
    private List<InApp> products;

    @Override
    public void onCreate(@NonNull GetPurchaseContract.View view, @NonNull Context context) {
        this.context = context;
        this.view = view;
        // A new empty list is created on each onCreate and given to the view, so the adapter and
        // the presenter share one object.
        products = new ArrayList<>();
        view.initUI(products);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setInAppList(@NonNull List<InApp> products) {
        // New products are appended; nothing is cleared or deduplicated. Example: three products
        // followed by an event with two more gives five rows.
        this.products.addAll(products);
        view.refreshDataList();
    }

    @Override
    public void onItemClicked(@NonNull InApp product) {
        view.launchPurchaseFlow(product);
    }

    @Override
    public void onHowToSpendCreditsClicked() {
        view.showDialogHowToSpendCredit();
    }

}
