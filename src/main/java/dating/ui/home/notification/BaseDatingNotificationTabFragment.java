/*
 * Shared base for the notification tabs that pushes the list and the loading overlay down by the
 * app bar height, including the status bar. It reports that same height to the base tab class
 * through getAppbarHeight.
 */
package dating.ui.home.notification;

import dating.R;

import io.calranex.base.ui.home.notification.base.BaseNotificationTabFragment;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;

@SuppressWarnings("unused")
@DataBound
@EFragment(R.layout.fragment_notification_tab)
public abstract class BaseDatingNotificationTabFragment extends BaseNotificationTabFragment {

    /**
     * Pixel offset of the app bar plus status bar, filled from the dimension resource before
     * afterView runs.
     */
    @DimensionPixelOffsetRes(R.dimen.appbar_height_with_status)
    protected int appbarHeightWidthStatus;

    @Override
    public void afterView() {
        // Padding is applied before super.afterView, so the base setup already sees the list and
        // loading overlay starting below the app bar.
        binding.rvNotifications.setPadding(0, appbarHeightWidthStatus, 0, 0);
        binding.flLoading.setPadding(0, appbarHeightWidthStatus, 0, 0);
        super.afterView();
    }

    @Override
    protected int getAppbarHeight() {
        return appbarHeightWidthStatus;
    }
}
