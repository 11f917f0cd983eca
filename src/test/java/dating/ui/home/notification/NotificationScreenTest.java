/*
 * Checks that the notifications screen opens on the inner tab with a badge, here the visitors tab.
 * Opening it marks the visit seen on the server and clears the total badge. A second tap on the
 * nav item moves to tab 0, and the header's right icon starts the store.
 */
package dating.ui.home.notification;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.HomeDriver;
import dating.R;
import dating.gayles.ui.store.StoreActivity_;
import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import standin.server.NotificationRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {

    @Test
    public void opensOnTheTabWithABadgeResetsItOnTheServerAndOpensTheStore() {
        StandInServer server = AppDriver.backend();
        Store store = server.store();
        // A single visit to 101 and nothing else, so only the visitors tab has a badge.
        NotificationRoutes.visit(store, store.user("103"), store.user("101"));
        Activity home = AppDriver.click(HomeDriver.signIn(server, "101"), R.id.nav_notification);
        BaseNotificationFragment screen = HomeDriver.notifications(home);
        // Tab 2 is chosen because that is where the only unseen notification is.
        assertEquals(2, screen.getCurrentTabIndex());
        assertTrue(AppDriver.waitFor(() -> store.unseenVisitorCount(store.user("101")) == 0
                && HomeDriver.list(home, 2).getAdapter().getItemCount() == 2));
        // The total badge is 0 once the visit is seen.
        assertEquals(0, AppNotificationStatusHelper.getInstance().getTotalNotificationBadge(home));

        AppDriver.click(home, R.id.nav_notification);
        // Tapping the nav item again, with no badge left, goes to tab 0.
        assertEquals(0, screen.getCurrentTabIndex());

        screen.getView().findViewById(R.id.iv_action_right).performClick();
        assertEquals(StoreActivity_.class, AppDriver.follow(home).getClass());
    }
}
