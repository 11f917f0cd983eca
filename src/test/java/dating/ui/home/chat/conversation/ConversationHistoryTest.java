/*
 * Checks the paging of a conversation's history. Daan sends 25 messages one at a time, and each
 * must be stored before the next goes out. On opening, the conversation shows a first page of 20
 * ending with "Message 25". Scrolling up to the top then loads the 5 older ones.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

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
public class ConversationHistoryTest {

    @Test
    public void aConversationOpensWithItsLatestMessagesAndLoadsOlderOnesAtTheTop() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        ChatPeer daan = new ChatPeer(server.store().user("101"));
        // one after the other, milliseconds apart as a person's are (the app tells pages apart by their time)
        for (int i = 1; i <= 25; i++) {
            daan.say(sam, "Message " + i);
            int sent = i;
            // Waits until the server's last visible message is this one, so the 25 are stored in
            // order before the next is sent.
            AppDriver.waitFor(() -> server.store().conversationsOf(sam).size() == 1
                    && server.store().lastVisibleMessage(server.store().conversationsOf(sam).get(0), sam.id).text.equals("Message " + sent));
            Thread.sleep(10);
        }

        Activity home = ChatDriver.signIn(sam);
        Activity conversation = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        RecyclerView messages = conversation.findViewById(R.id.rv_chat);
        assertTrue(ChatDriver.shows(conversation, "Message 25"));
        // The first page holds 20 of the 25 messages, the newest ones.
        assertEquals(20, messages.getAdapter().getItemCount());

        // the person scrolls up to the top (again, until the older page is there)
        assertTrue(AppDriver.waitFor(() -> {
            // The scroll is repeated on each poll because a single scroll may reach the top before
            // the older page is requested or added; 20 + 5 = 25 ends the wait.
            messages.scrollBy(0, -100000);
            return messages.getAdapter().getItemCount() == 25;
        }));
        // Scrolls to position 0 so the row for "Message 1" is laid out and can be found.
        messages.scrollToPosition(0);
        assertTrue(ChatDriver.shows(conversation, "Message 1"));
    }
}
