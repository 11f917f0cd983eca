/*
 * Robolectric test of chat reconnection after a network loss. It starts an XMPP server, signs a
 * member in through ChatDriver, and uses a ChatPeer for user 101 to send messages. The network is
 * removed through the ConnectivityManager shadow and a connectivity broadcast, then restored with
 * the saved NetworkInfo and a second broadcast.
 */
package io.calranex.base.receivers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Test
    public void theChatReconnectsWhenTheNetworkReturns() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        ChatPeer daan = new ChatPeer(server.store().user("101"));
        Activity home = ChatDriver.signIn(sam);
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the same network can be restored later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // the network goes: the chat connection with it
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The chat connection is closed directly, and the wait below confirms it is down before
        // the broadcast is sent.
        ChatDriver.chat().disconnect();
        AppDriver.waitFor(() -> !ChatDriver.chat().getConnection().isConnected());
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.follow(home);
        // With no active network, the broadcast must not bring the connection back.
        assertFalse(ChatDriver.chat().getConnection().isConnected());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // waitFor returns whether the condition came true, so the assert fails if the connection
        // never authenticates again.
        assertTrue(AppDriver.waitFor(() -> ChatDriver.chat().getConnection().isAuthenticated()));
        // messages come in live again (what came while offline is the server's to count, see the chat list)
        daan.say(sam, "Are you back?");
        // One live message must give a badge count of exactly 1.
        assertTrue(AppDriver.waitFor(() -> ChatItemModel.getMessageBadgeCount() == 1));
    }
}
