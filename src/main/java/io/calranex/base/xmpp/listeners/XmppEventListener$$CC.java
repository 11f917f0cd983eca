/*
 * Gives each of the eleven XmppEventListener callbacks a static counterpart that takes the
 * listener as its first argument, followed by the callback's own arguments. Every body is empty,
 * so calling any of these has no effect and touches neither the listener nor its arguments.
 */
package io.calranex.base.xmpp.listeners;

import android.support.annotation.NonNull;

import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.xmpp.models.ChatStateModel;
import io.calranex.base.xmpp.models.PresenceModel;

@SuppressWarnings("ALL")
public abstract class XmppEventListener$$CC {
    public static void onConnecting(XmppEventListener $this) {
    }

    public static void onConnected(XmppEventListener $this) {
    }

    public static void onConnectionClosed(XmppEventListener $this) {
    }

    public static void onReconnectingIn(XmppEventListener $this, int seconds) {
    }

    public static void onReConnected(XmppEventListener $this) {
    }

    public static void onReConnectionError(XmppEventListener $this) {
    }

    public static void onLoggedIn(XmppEventListener $this) {
    }

    public static void onNewMessageReceived(@NonNull XmppEventListener $this,
            ChatItem chat) {
    }

    public static void onPresenceChanged(XmppEventListener $this, PresenceModel presence) {
    }

    public static void onChatStateChanged(XmppEventListener $this,
            ChatStateModel chatStateModel) {
    }

    public static void onSubscriptionRequest(XmppEventListener $this, String rosterJabberId) {
    }
}
