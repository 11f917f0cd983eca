/*
 * Checks that a text sent from a profile's message button shows in the new conversation and
 * reaches daan, whose copy must carry sam's name. The server must also record one contact for sam
 * within 24 hours.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.R;
import dating.XmppServer;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SendTextTest {

    @Test
    public void aTextSentFromAProfileShowsInTheConversationAndReachesThePerson() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        Model.User daan = server.store().user("101");
        ChatPeer phone = new ChatPeer(daan);

        Activity home = ChatDriver.signIn(sam);
        Activity profile = ChatDriver.profile(home, server, sam, daan);
        Activity conversation = AppDriver.click(profile, R.id.fab_message);
        // The activity returned by send is the one kept, so later checks run on the screen showing
        // after the send.
        conversation = ChatDriver.send(conversation, "Hi Daan");

        assertTrue(ChatDriver.shows(conversation, "Hi Daan"));
        assertTrue(AppDriver.waitFor(() -> !phone.received.isEmpty()));
        assertEquals("Hi Daan", phone.received.get(0).getBody());
        // The received message carries the sender's profile, and its full name must be "Sam".
        assertEquals("Sam", phone.received.get(0).getUser().getFullName());
        // This first message to daan is what counts as the single new contact.
        assertTrue(AppDriver.waitFor(() -> server.store().contactsWithin24h(sam).size() == 1));
    }
}
