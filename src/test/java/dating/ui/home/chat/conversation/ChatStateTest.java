/*
 * Checks the chat-state exchange in an open conversation. Sam opens a chat with daan from daan's
 * profile, which should make daan's app receive an ONLINE presence and make the header read
 * "Online". The composing and active states that daan sends switch the header between "Typing…"
 * and "Online". Typing in the message field must send composing to daan, followed by active.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;
import android.widget.EditText;

import org.jivesoftware.smackx.chatstates.ChatState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.R;
import dating.XmppServer;
import io.calranex.base.xmpp.enums.UserState;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatStateTest {

    @Test
    public void theHeaderShowsWhetherThePersonIsOnlineOrTypingAndTheyHearAboutMine() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        ChatPeer daan = new ChatPeer(server.store().user("101"));

        Activity home = ChatDriver.signIn(sam);
        // Opening a conversation from a profile goes through the profile's message button.
        Activity conversation = AppDriver.click(ChatDriver.profile(home, server, sam, daan.user), R.id.fab_message);
        // a new conversation asks for each other's presence; Daan's app agrees
        assertTrue(AppDriver.waitFor(() -> daan.presences.stream().anyMatch(p -> p.getUserState() == UserState.ONLINE)));
        assertTrue(ChatDriver.shows(conversation, "Online"));

        daan.state(sam, ChatState.composing);
        assertTrue(ChatDriver.shows(conversation, "Typing…"));
        // Active after composing must put the header back to "Online", not leave it on "Typing…".
        daan.state(sam, ChatState.active);
        assertTrue(ChatDriver.shows(conversation, "Online"));

        ((EditText) conversation.findViewById(R.id.et_message)).setText("Hel");
        assertTrue(AppDriver.waitFor(() -> daan.chatStates.stream().anyMatch(s -> s.getChatState() == ChatState.composing)));
        // Only the newest recorded state is checked, so the test requires active to come after
        // composing without any further input from the test.
        assertTrue(AppDriver.waitFor(() -> daan.chatStates.get(daan.chatStates.size() - 1).getChatState() == ChatState.active));
    }
}
