/*
 * Declares the home screen's view, presenter and interactor roles. To the base home contract it
 * adds a swipe tab index and a complete-profile dialog on the view.
 */
package dating.ui.home;

import io.calranex.base.ui.home.BaseHomeContract;

public interface BaseDatingHomeContract {

    interface View extends BaseHomeContract.View {
        int tabSwipeIndex();

        void showUpdateUserInfoDialog(int messageId);

    }

    interface Presenter extends BaseHomeContract.Presenter {

    }

    interface Interactor extends BaseHomeContract.Interactor {

    }
}
