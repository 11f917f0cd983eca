/*
 * Activity-level contract that adds result and finish operations to the base view; its interactor
 * and presenter add nothing beyond the base contract.
 */
package io.calranex.base.ui.base;

import android.content.Intent;

public interface BaseActivityContract {
    interface View extends BaseContract.View {

        void setActivityResult(int resultCode);

        void finishScreen();

        void finishScreen(int resultCode);

        void finishScreen(int resultCode, Intent data);
    }

    interface Interactor extends BaseContract.Interactor {

    }

    interface Presenter extends BaseContract.Presenter {

    }
}
