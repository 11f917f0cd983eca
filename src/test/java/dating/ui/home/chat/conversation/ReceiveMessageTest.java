/*
 * Checks how an incoming message is handled. While the home screen is in front, a message from
 * daan raises exactly one notification and a message badge of 1. Once that conversation is open, a
 * new message appears in it and raises no notification. The notified helper counts posted
 * notifications by their body text.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.XmppServer;
import io.calranex.base.models.ChatItemModel;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiveMessageTest {

    @Test
    public void aMessageIsBadgedAndNotifiedOnHomeAndShownInItsOpenConversation() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        ChatPeer daan = new ChatPeer(server.store().user("101"));

        Activity home = ChatDriver.signIn(sam);
        // The message is sent after sign-in, so it arrives live while home is showing.
        daan.say(sam, "Hi there");
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppDriver.waitFor(() -> notified(notifications, "Hi there") == 1));
        // The badge counts this single unread message.
        assertEquals(1, ChatItemModel.getMessageBadgeCount());

        Activity conversation = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        assertTrue(ChatDriver.shows(conversation, "Hi there"));
        daan.say(sam, "Still there?");
        assertTrue(ChatDriver.shows(conversation, "Still there?"));
        // With the conversation open, the second message must not be notified at all.
        assertEquals(0, notified(notifications, "Still there?"));
    }

    /**
     * Counts notifications whose EXTRA_TEXT equals the given text. String.valueOf turns a missing
     * text into "null", so such notifications match only a search for "null".
     */
    private static long notified(NotificationManager notifications, String text) {
        return shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).count();
    }
}
