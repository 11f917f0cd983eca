/*
 * Pairs the screen's view and presenter: the presenter receives the view in onCreate and calls
 * initUI on it.
 */
package dating.ui.home.myprofile.activities;

import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseActivityContract;

public interface MyActivitiesContract {

    interface View extends BaseActivityContract.View {

        void initUI();

    }

    interface Presenter extends BaseActivityContract.Presenter {

        void onCreate(@NonNull View view);

    }
}
