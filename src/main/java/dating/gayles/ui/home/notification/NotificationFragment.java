/*
 * Sets up the notification screen for this app flavour by reusing the shared notification
 * fragment. After the base class builds its UI, it resets the header bar's right action to the
 * default colour.
 */
package dating.gayles.ui.home.notification;

import android.support.annotation.NonNull;

import dating.R;

import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_notification)
@DataBound
public class NotificationFragment extends dating.ui.home.notification.NotificationFragment {
    @Override
    public void initUI(@NonNull NotificationStatus status) {
        super.initUI(status);
        // Runs after super.initUI so that the base setup's header bar exists before its colour is
        // changed.
        binding.headerBar.get().setActionRightColor(HeaderBarLayout.ActionColor.DEFAULT);
    }
}
