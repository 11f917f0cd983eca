/*
 * Bound service that owns a single XMPPHandler connection and relays its events to the rest of the
 * app. Binding with a non-null intent reads the User extra under "USER" and connects, and
 * onDestroy disconnects and discards the handler. The handler calls back into the on* methods.
 * Each one wraps its event in an Intent with a fixed action string and posts it on the default
 * EventBus. Clients reach the handler through getXmppHandler on the service returned by the
 * binder.
 */
package io.calranex.base.xmpp.chatservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.UserXmpp;
import io.calranex.base.xmpp.models.ChatStateModel;
import io.calranex.base.xmpp.models.PresenceModel;

import org.greenrobot.eventbus.EventBus;

public class XMPPService extends Service {
    private XMPPHandler xmppHandler;
    private User user;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // With a null intent no user is read and no connection starts, so getXmppHandler may still
        // return null.
        if (intent != null) {
            user = intent.getParcelableExtra("USER");
            initAndConnectXMPP();
        }
        return new LocalBinder<>(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the process, it does not restart the service for start
        // requests.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        disconnectXMPP();
        super.onDestroy();
    }

    /**
     * The user is only read when the handler is first built, so later calls reconnect with the
     * original account details.
     */
    public void initAndConnectXMPP() {
        if (xmppHandler == null) {
            this.xmppHandler = new XMPPHandler(this, UserXmpp.getUserXmppInfo(user, this));
        }
        xmppHandler.connectOrLogin();
    }

    public void disconnectXMPP() {
        if (xmppHandler != null) {
            xmppHandler.disconnect();
            // Clearing the field lets the next initAndConnectXMPP build a fresh handler.
            this.xmppHandler = null;
        }
    }

    /**
     * Subscribers receive the Intent object itself through EventBus, not as a system broadcast.
     * They tell events apart by action and read payloads from extras.
     */
    public void onNewMessage(ChatItem chatItem) {
        Intent msgIntent = new Intent("xmpp_new_msg");
        msgIntent.putExtra("newmsg",chatItem);
        EventBus.getDefault().post(msgIntent);
    }

    public void onReConnectionError() {
        Intent reconErrorIntent = new Intent("xmpp_recon_error");
        EventBus.getDefault().post(reconErrorIntent);
    }

    public void onConnecting() {
        Intent connectingIntent = new Intent("xmpp_connecting");
        EventBus.getDefault().post(connectingIntent);
    }

    public void onConnected() {
        Intent connSuccessIntent = new Intent("xmpp_conn_success");
        EventBus.getDefault().post(connSuccessIntent);
    }

    public void onReConnected() {
        Intent reConnectedIntent = new Intent("xmpp_recon_success");
        EventBus.getDefault().post(reConnectedIntent);
    }

    public void onConnectionClosed() {
        Intent connectionClosedIntent = new Intent("xmpp_conn_close");
        EventBus.getDefault().post(connectionClosedIntent);
    }

    public void onReconnectingIn(int seconds) {
        Intent reconWaitIntent = new Intent("xmpp_recon_wait");
        reconWaitIntent.putExtra("seconds", seconds);
        EventBus.getDefault().post(reconWaitIntent);
    }

    public void onLoggedIn() {
        Intent loggedInIntent = new Intent("xmpp_logged_in");
        EventBus.getDefault().post(loggedInIntent);
    }

    public void onPresenceChange(PresenceModel presenceModel) {
        Intent presenceIntent = new Intent("xmpp_presence_change");
        presenceIntent.putExtra("presence", presenceModel);
        EventBus.getDefault().post(presenceIntent);
    }

    public void onChatStateChange(ChatStateModel chatStateModel) {
        Intent chatStateIntent = new Intent("xmpp_chatstate_change");
        chatStateIntent.putExtra("chatstate", chatStateModel);
        EventBus.getDefault().post(chatStateIntent);
    }

    public void onRequestSubscribe(String from) {
        Intent reqSubIntent = new Intent("xmpp_request_subscribe");
        reqSubIntent.putExtra("newrequest", from);
        EventBus.getDefault().post(reqSubIntent);
    }

    /**
     * Null before the first connect and after disconnectXMPP.
     */
    public XMPPHandler getXmppHandler() {
        return xmppHandler;
    }
}
