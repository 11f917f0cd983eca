package dating.services.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import dating.AppDriver;
import dating.HomeDriver;
import dating.gayles.ui.home.chat.conversation.ConversationActivity_;
import dating.R;
import dating.ui.user.ProfileActivity_;
import io.calranex.base.ui.welcome.SplashActivity_;
import standin.server.NotificationRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aLikeAndAMessageArriveAsPushesThatOpenTheProfileAndTheConversation() throws Exception {
        StandInServer server = AppDriver.backend();
        Store store = server.store();
        // Signs in as 101 and opens the notifications tab, whose first list holds the likes.
        Activity home = AppDriver.click(HomeDriver.signIn(server, "101"), R.id.nav_notification);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE));
        RecyclerView likes = HomeDriver.list(home, 0);
        assertTrue(AppDriver.waitFor(() -> likes.getAdapter().getItemCount() == 1));

        // the like arrives while the likes tab is on screen: it reloads
        NotificationRoutes.like(store, store.user("104"), store.user("101"), false);
        // Both the notification and the reloaded list are waited for together, as they can arrive
        // in either order.
        assertTrue(AppDriver.waitFor(() -> find(notifications, "Hiro likes you") != null
                && likes.getAdapter().getItemCount() == 2));
        Notification like = find(notifications, "Hiro likes you");
        // A tapped push first opens the splash screen, which then leads to the target screen.
        assertEquals(SplashActivity_.class.getName(),
                shadowOf(like.contentIntent).getSavedIntent().getComponent().getClassName());
        // Sending the content intent starts the splash; following from home yields the screen it
        // ends on, the liker's profile.
        like.contentIntent.send();
        Activity screen = AppDriver.follow(home);
        assertEquals(ProfileActivity_.class, screen.getClass());

        // A message from 102 to 101 arrives as a push whose text is the message itself.
        NotificationRoutes.message(store, store.user("102"), store.user("101"), "Hello there");
        assertTrue(AppDriver.waitFor(() -> find(notifications, "Hello there") != null));
        find(notifications, "Hello there").contentIntent.send();
        assertEquals(ConversationActivity_.class, AppDriver.follow(screen).getClass());
    }

    /**
     * Returns the first posted notification whose content text equals the given text, or null when
     * none does.
     */
    private static Notification find(ShadowNotificationManager notifications, String text) {
        for (Notification notification : notifications.getAllNotifications()) {
            if (text.contentEquals(shadowOf(notification).getContentText())) return notification;
        }
        return null;
    }
}
