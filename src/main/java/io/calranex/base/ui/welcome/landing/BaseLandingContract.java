/*
 * Extends the sign-in contract with the pager operations a landing view provides, and a presenter
 * role that adds nothing of its own.
 */
package io.calranex.base.ui.welcome.landing;

import io.calranex.base.ui.welcome.base.BaseSignInContract;

public interface BaseLandingContract {

    interface View extends BaseSignInContract.View {
        void initUI();

        void setCurrentPage(int page);

        void changePageStyles(int position, int nextPosition, float positionOffset);

        int pageCount();
    }

    interface Presenter extends BaseSignInContract.Presenter {

    }
}
