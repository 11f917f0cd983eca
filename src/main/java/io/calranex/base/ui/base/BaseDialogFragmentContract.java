/*
 * Groups the view, presenter and interactor interfaces for dialog fragments; only View adds
 * anything, dismissDialog, beyond the fragment contract.
 */
package io.calranex.base.ui.base;

public interface BaseDialogFragmentContract {

    interface View extends BaseFragmentContract.View {

        /**
         * dismiss this dialog
         */
        void dismissDialog();
    }

    interface Presenter extends BaseFragmentContract.Presenter {

    }

    interface Interactor extends BaseFragmentContract.Interactor {

    }

}
