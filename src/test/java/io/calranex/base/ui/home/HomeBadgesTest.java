/*
 * Robolectric test that the counts of new notifications and unread messages appear on the home
 * tabs and in launcher badge broadcasts. Before sign-in, the store is seeded with a like, a visit
 * and two messages for user 101. It then gets one more like while home is open. launcherBadge
 * reads the last badge broadcast the app sent.
 */
package io.calranex.base.ui.home;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dating.AppDriver;
import dating.HomeDriver;
import standin.server.Model;
import standin.server.NotificationRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeBadgesTest {

    /**
     * The action of the launcher badge broadcast that launcherBadge reads back.
     */
    private static final String BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    @Test
    public void theStatusPollPushesAndUnreadChatsCountOnTheHomeTabsAndTheLauncherIcon() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        // Registers a receiver for the badge action with the package manager, so a query for that
        // action resolves to one launcher.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BADGE_COUNT_UPDATE), launcher);
        StandInServer server = AppDriver.backend();
        Store store = server.store();
        Model.User me = store.user("101");
        // A like from 102 and a visit from 103 give user 101 two notifications.
        NotificationRoutes.like(store, store.user("102"), me, false);
        NotificationRoutes.visit(store, store.user("103"), me);
        // Both messages come from 104, so the expected conversation count of 2 matches the number
        // of messages, not of senders.
        for (String text : new String[]{"Hi", "Are you there?"}) {
            Model.Message message = new Model.Message();
            message.id = text;
            message.senderId = "104";
            message.text = text;
            // Timestamps are in microseconds, that is, milliseconds times 1000.
            message.timestamp = System.currentTimeMillis() * 1000;
            store.addMessage(me.id, message);
        }

        BaseHomeActivity home = (BaseHomeActivity) HomeDriver.signIn(server, "101");
        // All three counts are checked in one condition, so they must agree at the same poll.
        assertTrue(AppDriver.waitFor(() -> HomeDriver.homeBadge(home, home.tabNotificationIndex()) == 2
                && HomeDriver.homeBadge(home, home.tabConversationIndex()) == 2 && launcherBadge(app) == 2));

        // 101 liking 105 and 105 liking back together raise the notification and launcher counts
        // from 2 to 3.
        NotificationRoutes.like(store, me, store.user("105"), false);
        NotificationRoutes.like(store, store.user("105"), me, false);
        assertTrue(AppDriver.waitFor(() -> HomeDriver.homeBadge(home, home.tabNotificationIndex()) == 3
                && launcherBadge(app) == 3));
    }

    /**
     * Scans from the end so that the newest badge broadcast wins; returns -1 if there is none or
     * it lacks badge_count.
     */
    private static int launcherBadge(Application app) {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (int i = broadcasts.size() - 1; i >= 0; i--) {
            if (BADGE_COUNT_UPDATE.equals(broadcasts.get(i).getAction())) {
                return broadcasts.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }
}
