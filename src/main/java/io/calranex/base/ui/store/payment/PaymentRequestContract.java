/*
 * Contracts for a dialog that asks the user to spend a credit or activate premium. The presenter's
 * onCreate gives the view its data, the layout calls ActionListener methods on the presenter, and
 * the presenter relays them to View methods. ActionDialog lets the host react when a credit is
 * spent.
 */
package io.calranex.base.ui.store.payment;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseDialogFragmentContract;
import io.calranex.base.ui.store.DialogData;

public interface PaymentRequestContract {

    interface View extends BaseDialogFragmentContract.View {

        /**
         * Request code for the purchase screen started from activePremium, so the caller can match
         * the result it gets back.
         */
        public static final int REQUEST_CODE_PREMIUM = 106;

        void initUI(DialogData dialogData, User user);

        void spendCredit();

        void activePremium();
    }

    interface Presenter extends BaseDialogFragmentContract.Presenter {

        void onCreate(@NonNull View viewListener, @NonNull Context context, DialogData dialogData, User user);
    }

    interface ActionListener {

        void onSpendCredit();

        void onActivePremium();

        void onCloseClicked();
    }

    interface ActionDialog {

        void onSpendCredit();
    }
}
