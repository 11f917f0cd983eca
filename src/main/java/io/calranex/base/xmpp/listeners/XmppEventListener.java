/*
 * Declares the callbacks for connection, reconnection, login, incoming message, presence, chat
 * state and subscription-request events, plus one event-name string per callback. Implementers
 * must supply five callbacks: onConnecting, onConnectionClosed, onReconnectingIn, onLoggedIn and
 * onNewMessageReceived. The other six default to empty bodies, so a listener overrides only the
 * events it cares about.
 */
package io.calranex.base.xmpp.listeners;

import android.support.annotation.NonNull;

import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.xmpp.models.ChatStateModel;
import io.calranex.base.xmpp.models.PresenceModel;

public interface XmppEventListener {
    String EVT_CONNECTING = "xmpp_connecting";
    String EVT_CONN_SUC = "xmpp_conn_success";
    String EVT_CONN_CLOSE = "xmpp_conn_close";
    String EVT_RECONN_WAIT = "xmpp_recon_wait";
    String EVT_RECONN_SUC = "xmpp_recon_success";
    String EVT_RECONN_ERR = "xmpp_recon_error";
    String EVT_LOGGED_IN = "xmpp_logged_in";
    String EVT_NEW_MSG = "xmpp_new_msg";
    String EVT_PRESENCE_CHG = "xmpp_presence_change";
    String EVT_CHATSTATE_CHG = "xmpp_chatstate_change";
    String EVT_REQUEST_SUBSCRIBE = "xmpp_request_subscribe";

    void onConnecting();

    default void onConnected() {}

    void onConnectionClosed();

    void onReconnectingIn(int seconds);

    default void onReConnected() {}

    default void onReConnectionError() {}

    void onLoggedIn();

    void onNewMessageReceived(@NonNull ChatItem chat);

    default void onPresenceChanged(PresenceModel presence) {}

    default void onChatStateChanged(ChatStateModel chatStateModel) {}

    default void onSubscriptionRequest(String rosterJabberId) {}
}
