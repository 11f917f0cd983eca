/*
 * Presenter for the purchase-success dialog. onCreate keeps the view and context and asks the view
 * to bind itself, and the continue action closes the dialog.
 */
package io.calranex.base.ui.store.premium.success;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseFragmentPresenter;

public class PurchaseSuccessPresenter extends BaseFragmentPresenter implements PurchaseSuccessContract.ActionListener, PurchaseSuccessContract.Presenter {

    private PurchaseSuccessContract.View view;

    @Override
    public void onCreate(@NonNull final PurchaseSuccessContract.View view, @NonNull final Context context) {
        this.view = view;
        this.context = context;

        // The view binds this presenter as its listener, so clicks in the layout come back to
        // onContinueClicked.
        view.initUI();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onContinueClicked() {
        // Requires onCreate to have stored view first. Closing the dialog then reaches any
        // callback set on it.
        view.dismissDialog();
    }

}
