/*
 * Checks automatic reconnection after the chat server has been unreachable. The app is pointed at
 * an XmppLink so the test can cut and restore its connection. A send while cut must not be
 * delivered, and the app's own attempt to connect must end without a connection. After the link is
 * restored, the chat must sign in again by itself, and a new message must arrive at daan as the
 * first thing daan receives.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.R;
import dating.XmppLink;
import dating.XmppServer;
import io.calranex.base.AppConfig;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

    @Test
    public void afterATapWhileTheServerIsAwayTheChatSignsInAgainByItselfOnceItIsBack() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        Model.User daan = server.store().user("101");
        ChatPeer phone = new ChatPeer(daan);
        // the app reaches the server through a link the test can cut
        XmppLink link = new XmppLink();
        // Must be set before sign-in, so the app's first connection already goes through the link.
        AppConfig.XMPP_PORT = link.port;

        Activity home = ChatDriver.signIn(sam);
        Activity conversation = AppDriver.click(ChatDriver.profile(home, server, sam, daan), R.id.fab_message);
        link.cut();
        assertTrue(AppDriver.waitFor(() -> !ChatDriver.chat().getConnection().isConnected()));
        // a tap on send: not sent, and the app's attempt to connect fails
        ChatDriver.send(conversation, "Hello?");
        // Reads the chat's private "connecting" flag by reflection, which is the only way the test
        // can tell when the connection attempt has finished.
        AtomicBoolean connecting = ReflectionHelpers.getField(ChatDriver.chat(), "connecting");
        assertTrue(AppDriver.waitFor(() -> !connecting.get()));
        // The attempt has ended, and it did not get through the cut link.
        assertFalse(ChatDriver.chat().getConnection().isConnected());

        link.restore();
        // Smack's automatic reconnection waits up to 15 seconds
        BooleanSupplier signedIn = () -> ChatDriver.chat().getConnection().isAuthenticated();
        // A second wait gives the reconnection another full round if the first wait runs out
        // before Smack retries.
        assertTrue(AppDriver.waitFor(signedIn) || AppDriver.waitFor(signedIn));
        ChatDriver.send(conversation, "Back again");
        assertTrue(AppDriver.waitFor(() -> !phone.received.isEmpty()));
        // Being the first message daan receives shows that "Hello?" from the cut period was never
        // delivered.
        assertEquals("Back again", phone.received.get(0).getBody());
    }
}
