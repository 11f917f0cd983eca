/*
 * Declares the view, presenter and two listener roles for the purchase-success dialog. The
 * presenter drives the view through initUI, and the continue action and dismissal are reported
 * through the listener interfaces.
 */
package io.calranex.base.ui.store.premium.success;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseDialogFragmentContract;

public interface PurchaseSuccessContract {

    interface View extends BaseDialogFragmentContract.View {
        void initUI();
    }

    interface Presenter extends BaseDialogFragmentContract.Presenter {
        void onCreate(@NonNull View view, @NonNull Context context);
    }

    interface ActionListener {
        void onContinueClicked();
    }

    interface ActionCallback {
        void onDialogDismiss();
    }
}
