/*
 * Checks the link between a conversation and the other person's profile. Tapping the avatar in the
 * conversation header opens ProfileActivity_ for daan, which shows daan's bio. That profile's
 * message button then finishes the profile instead of opening another conversation.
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
import dating.ui.user.ProfileActivity_;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParticipantProfileTest {

    @Test
    public void theAvatarInTheHeaderOpensTheProfileAndItsMessageButtonLeadsBack() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        Model.User daan = server.store().user("101");
        new ChatPeer(daan).say(sam, "Check my profile");

        Activity home = ChatDriver.signIn(sam);
        Activity conversation = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        // The avatar is looked up inside header_bar, so a view elsewhere with the same id cannot
        // be clicked by mistake.
        conversation.findViewById(R.id.header_bar).findViewById(R.id.iv_avatar).performClick();
        Activity profile = AppDriver.follow(conversation);
        assertEquals(ProfileActivity_.class, profile.getClass());
        // daan.bio comes from the server's user record, which ties the screen to the right person.
        assertTrue(ChatDriver.shows(profile, daan.bio));

        profile.findViewById(R.id.fab_message).performClick();
        // The profile is finishing, which returns to the conversation it was opened from.
        assertTrue(profile.isFinishing());
    }
}
