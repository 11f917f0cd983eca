/*
 * Checks the notification badge on the home tab. Its value is the sum of unseen likes, matches and
 * visitors, and opening each inner tab clears only its own kind, both in the app and in the
 * server's counts. The test also checks that returning from the background fetches the counts
 * again. Notifications are created with NotificationRoutes on the store before seed user 101 signs
 * in.
 */
package dating.ui.home.notification;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.HomeDriver;
import dating.R;
import dating.ui.home.BaseDatingHomeActivity;
import io.calranex.base.BaseForeground;
import standin.server.Model;
import standin.server.NotificationRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BadgeRulesTest {

    @Test
    public void theHomeBadgeSumsTheTabsAndEachTabResetsOnlyItsOwnCountAlsoOnTheServer() {
        StandInServer server = AppDriver.backend();
        Store store = server.store();
        Model.User me = store.user("101");
        NotificationRoutes.like(store, store.user("102"), me, false);
        NotificationRoutes.like(store, store.user("103"), me, false);
        NotificationRoutes.like(store, me, store.user("104"), false);
        // 101 has already liked 104, so this like makes a match, which the badge counts once as a
        // match and not as a like.
        NotificationRoutes.like(store, store.user("104"), me, false);
        NotificationRoutes.visit(store, store.user("105"), me);
        BaseDatingHomeActivity home = (BaseDatingHomeActivity) HomeDriver.signIn(server, "101");
        int tab = home.tabNotificationIndex();
        // 2 + 1 + 1 is the likes from 102 and 103, the match with 104, and the visit from 105.
        assertTrue(AppDriver.waitFor(() -> HomeDriver.homeBadge(home, tab) == 2 + 1 + 1));

        AppDriver.click(home, R.id.nav_notification);
        // Opening notifications lands on tab 0, the likes, which marks them seen.
        assertEquals(0, HomeDriver.notifications(home).getCurrentTabIndex());
        // After the likes tab is seen, 1 match and 1 visit remain, and the server's unseen like
        // count is 0.
        assertTrue(AppDriver.waitFor(() -> HomeDriver.homeBadge(home, tab) == 1 + 1 && store.unseenLikeCount(me) == 0));
        // Tab 2 holds the visitors.
        HomeDriver.notifications(home).switchTab(2);
        assertTrue(AppDriver.waitFor(() -> HomeDriver.homeBadge(home, tab) == 1 && store.unseenVisitorCount(me) == 0));
        // The matches tab was never opened, so the server still counts that match as unseen.
        assertEquals(1, store.unseenMatchCount(me));

        // back from the background the app polls the status: the match is still unseen, a new visit is counted
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The wait for the background flag comes before the new visit, so the resume that follows
        // counts as a return to the foreground.
        instrumentation.callActivityOnPause(home);
        assertTrue(AppDriver.waitFor(() -> BaseForeground.getInstance().isBackground()));
        NotificationRoutes.visit(store, store.user("106"), me);
        instrumentation.callActivityOnResume(home);
        // 1 + 1 is the match still unseen plus the new visit from 106.
        assertTrue(AppDriver.waitFor(() -> HomeDriver.homeBadge(home, tab) == 1 + 1));
    }
}
