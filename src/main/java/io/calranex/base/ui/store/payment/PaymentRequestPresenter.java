/*
 * Presenter that stores the view and context in onCreate, immediately asks the view to draw
 * itself, then forwards each layout action to the matching view method. onCreate must run before
 * any action, because view is null until then.
 */
package io.calranex.base.ui.store.payment;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.store.DialogData;

public class PaymentRequestPresenter extends BaseFragmentPresenter implements PaymentRequestContract.ActionListener, PaymentRequestContract.Presenter {

    private PaymentRequestContract.View view;

    @Override
    public void onCreate(@NonNull PaymentRequestContract.View viewListener, @NonNull Context context, DialogData dialogData, User user) {
        this.view = viewListener;
        this.context = context;
        view.initUI(dialogData, user);
    }

    @Override
    public void onSpendCredit() {
        view.spendCredit();
    }

    @Override
    public void onActivePremium() {
        view.activePremium();
    }

    @Override
    public void onCloseClicked() {
        view.dismissDialog();
    }


    /**
     * Nothing is released here; the view reference is kept.
     */
    @Override
    public void onDestroy() {

    }
}
