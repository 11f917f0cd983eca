/*
 * Checks that text typed but not sent is kept as a draft. Sam opens the only conversation, types a
 * partial sentence and finishes the screen. Opening the same row again must show exactly that text
 * in the message field.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;
import android.widget.EditText;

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
public class DraftTest {

    @Test
    public void anUnsentTextIsKeptUntilTheConversationOpensAgain() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        new ChatPeer(server.store().user("101")).say(sam, "How was the trip?");

        Activity home = ChatDriver.signIn(sam);
        // Row 0 is the only conversation, the one daan started.
        Activity conversation = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        assertTrue(ChatDriver.shows(conversation, "How was the trip?"));
        ((EditText) conversation.findViewById(R.id.et_message)).setText("It was great, we");
        // back: Android finishes the screen (Robolectric's back press skips the screen's finish)
        conversation.finish();

        // Reopened from the same home screen; the full draft must come back unchanged, trailing
        // "we" included.
        Activity again = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        assertEquals("It was great, we", ((EditText) again.findViewById(R.id.et_message)).getText().toString());
    }
}
