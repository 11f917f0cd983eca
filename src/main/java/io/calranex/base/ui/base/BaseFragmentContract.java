/*
 * Declares the base fragment contracts. View adds three finishScreen variants that end the host
 * screen, optionally with a result. Interactor and Presenter only inherit BaseContract, and
 * BackHandler declares a boolean onBackPressed.
 */
package io.calranex.base.ui.base;

import android.content.Intent;

public interface BaseFragmentContract {

    interface View extends BaseContract.View {

        void finishScreen();

        void finishScreen(int resultCode);

        void finishScreen(int resultCode, Intent data);

    }

    interface Interactor extends BaseContract.Interactor {

    }

    interface Presenter extends BaseContract.Presenter {

    }

    interface BackHandler {

        boolean onBackPressed();

    }

}
