/*
 * Checks a chat between two users created during the test instead of in advance. Ben and Alex each
 * sign up and sign out, and are then found in the store. Alex sends a text and a photo, and once
 * the server holds both messages, Ben signs in, sees them and replies. Alex signs in again and
 * finds the reply in the chat tab.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.ChatDriver;
import dating.R;
import dating.XmppServer;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwoUsersChatTest {

    @Test
    public void twoNewUsersExchangeTextAndAPhoto() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        // Each sign-up is followed by a sign-out, so the landing screen is ready for the next
        // account.
        Activity landing = ChatDriver.signOut(ChatDriver.signUp(server, "4001", "Ben"));
        landing = ChatDriver.signOut(ChatDriver.signUp(server, "4002", "Alex"));
        // The accounts are read back from the store by the ids passed to sign-up.
        Model.User ben = server.store().userByFacebookId("4001");
        Model.User alex = server.store().userByFacebookId("4002");

        Activity home = ChatDriver.signIn(landing, alex);
        Activity conversation = ChatDriver.send(
                AppDriver.click(ChatDriver.profile(home, server, alex, ben), R.id.fab_message), "Hi Ben");
        // The photo arrives as a gallery result carrying the path of a 640×480 JPEG.
        shadowOf(conversation).callOnActivityResult(102, Activity.RESULT_OK,
                new Intent().putExtra("parcel_image_gallery", ChatDriver.jpeg(640, 480).getAbsolutePath()));
        assertTrue(ChatDriver.shows(conversation, "Hi Ben"));
        assertTrue(AppDriver.waitFor(() -> ChatDriver.lastPhoto(conversation) != null));
        // Waits until ben's single conversation holds both messages, so the switch to ben cannot
        // happen before they are stored.
        assertTrue(AppDriver.waitFor(() -> server.store().conversationsOf(ben).size() == 1
                && server.store().conversationsOf(ben).get(0).messages.size() == 2));

        // Alex is signed out from the conversation screen and ben signs in on the landing screen
        // that follows.
        home = ChatDriver.signIn(ChatDriver.signOut(conversation), ben);
        Activity bens = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        assertTrue(ChatDriver.shows(bens, "Hi Ben"));
        assertTrue(AppDriver.waitFor(() -> ChatDriver.lastPhoto(bens) != null));
        ChatDriver.send(bens, "Hi Alex");
        assertTrue(ChatDriver.shows(bens, "Hi Alex"));

        home = ChatDriver.signIn(ChatDriver.signOut(bens), alex);
        // The reply shows in alex's chat tab right after sign-in, without opening the
        // conversation.
        assertTrue(ChatDriver.shows(ChatDriver.chatTab(home), "Hi Alex"));
    }
}
