/*
 * Extends the base visitors notification tab so that the list and the loading overlay both sit
 * below the app bar, using a padding read from a dimension resource, and reports the same height
 * to the base class through getAppbarHeight.
 */
package dating.ui.home.notification.visitor;

import dating.R;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;

@DataBound
@EFragment(R.layout.fragment_notification_tab)
public class VisitorsNotificationFragment extends io.calranex.base.ui.home.notification.visitor.VisitorsNotificationFragment {

    @DimensionPixelOffsetRes(R.dimen.appbar_height_with_status)
    int appbarHeight;

    @Override
    public void afterView() {
        super.afterView();
        binding.rvNotifications
                .setPadding(0, appbarHeight, 0, 0);
        binding.flLoading
                .setPadding(0, appbarHeight, 0, 0);
    }

    @Override
    protected int getAppbarHeight() {
        return appbarHeight;
    }
}
