/*
 * Checks that photos that could not be sent can be resent or deleted. Two photos are delivered to
 * the open conversation as gallery results, and the connection is cut while they upload, so both
 * rows end up marked "Not sent". A connectivity broadcast brings the chat back. One failed row is
 * resent and reaches daan, and the other is deleted, leaving daan's text and the resent photo.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.R;
import dating.XmppServer;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FailedMessageTest {

    @Test
    public void photosThatFailedToSendAreResentOrRemoved() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        ChatPeer daan = new ChatPeer(server.store().user("101"));
        daan.say(sam, "Send me pictures");
        // The same 400×300 file is used for both photos.
        File photo = ChatDriver.jpeg(400, 300);

        Activity home = ChatDriver.signIn(sam);
        Activity conversation = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        assertTrue(ChatDriver.shows(conversation, "Send me pictures"));
        // two photos picked; the connection drops while they upload
        for (int i = 0; i < 2; i++) {
            // Hands the conversation the same result a gallery pick returns, carrying the file
            // path in the "parcel_image_gallery" extra.
            shadowOf(conversation).callOnActivityResult(102, Activity.RESULT_OK,
                    new Intent().putExtra("parcel_image_gallery", photo.getAbsolutePath()));
        }
        ChatDriver.chat().disconnect();
        // (the app is not run meanwhile, so the uploads end only after the connection is gone)
        for (int i = 0; i < 500 && ChatDriver.chat().getConnection().isConnected(); i++) {
            // A bounded poll: at most 500 × 20 ms, about 10 seconds, for the connection to report
            // it is down.
            Thread.sleep(20);
        }
        RecyclerView messages = conversation.findViewById(R.id.rv_chat);
        // Both uploads must fail, so exactly two rows read "Not sent".
        assertTrue(AppDriver.waitFor(() -> ChatDriver.texts(messages).stream().filter("Not sent"::equals).count() == 2));

        // the network is back: the chat reconnects; one photo is sent again, the other removed
        ChatDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppDriver.waitFor(() -> ChatDriver.chat().getConnection().isAuthenticated()));
        ChatDriver.clickRow(messages, "Not sent");
        ChatDriver.clickInDialog("Resend");
        // After the resend only one "Not sent" row is left, and the next click goes to it.
        assertTrue(AppDriver.waitFor(() -> daan.received.size() == 1));
        ChatDriver.clickRow(messages, "Not sent");
        ChatDriver.clickInDialog("Delete message");
        // Two items remain: daan's "Send me pictures" and the resent photo.
        assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getItemCount() == 2));
        assertTrue(AppDriver.waitFor(() -> !ChatDriver.texts(messages).contains("Not sent")));
        // The one message daan received is the resent photo; type 2 is what SendPhotoTest also
        // expects for a sent photo.
        assertEquals(2, daan.received.get(0).getMessageType());
    }
}
