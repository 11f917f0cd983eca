/*
 * Shows a title-less dialog with a transparent window background after a purchase succeeds.
 * afterInject fills in the presenter. afterView styles the window and hands control to the
 * presenter, which calls back initUI to bind the current user and to set the presenter itself as
 * the layout's listener. Dismissal is forwarded to an optional callback set with setListener.
 */
package io.calranex.base.ui.store.premium.success;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import io.calranex.base.BR;
import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.databinding.DialogPurchaseSuccessBinding;
import io.calranex.base.ui.base.BaseDialogFragment;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_purchase_success)
@DataBound
public class PurchaseSuccessDialog extends BaseDialogFragment implements PurchaseSuccessContract.View {

    @Inject
    PurchaseSuccessContract.Presenter presenter;

    @BindingObject
    DialogPurchaseSuccessBinding binding;

    private PurchaseSuccessContract.ActionCallback listener;

    @Override
    public void afterInject() {
        ((BaseApp) getActivity().getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The presenter stores this view and immediately calls initUI, so binding must already be
        // assigned by this point.
        presenter.onCreate(this, context);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void initUI() {
        binding.setVariable(BR.user, AppUserHelper.getInstance().getUser(context));
        // executePendingBindings applies the user and listener variables right away instead of on
        // the next frame.
        binding.setVariable(BR.listener, presenter);
        binding.executePendingBindings();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is optional, and with none set the dismissal notifies nobody.
        if (listener != null)
            listener.onDialogDismiss();
    }

    /**
     * Returns this so the call can be chained onto the dialog's creation.
     */
    public PurchaseSuccessDialog setListener(final PurchaseSuccessContract.ActionCallback listener) {
        this.listener = listener;
        return this;
    }
}
