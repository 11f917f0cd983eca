/*
 * Presenter for the two-tab screen: onCreate only tells the view to build its UI, and onDestroy
 * has nothing to release.
 */
package dating.ui.home.myprofile.activities;

import android.support.annotation.NonNull;

import io.calranex.base.ui.base.BaseFragmentPresenter;

public class MyActivitiesPresenter extends BaseFragmentPresenter
        implements MyActivitiesContract.Presenter {

    @Override
    public void onCreate(@NonNull MyActivitiesContract.View view) {
        view.initUI();
    }

    @Override
    public void onDestroy() {
    }
}
