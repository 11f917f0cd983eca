package io.calranex.base.xmpp.chatservice;

import android.text.TextUtils;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.ImageChat;
import io.calranex.base.dto.chat.UserXmpp;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.xmpp.enums.UserState;
import io.calranex.base.xmpp.models.ChatStateModel;
import io.calranex.base.xmpp.models.PresenceModel;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.roster.SubscribeListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.hints.element.StoreHint;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * One XMPP account over TCP: connects and logs in off the main thread, reconnects after errors,
 * sends chat messages and chat states, keeps presence subscriptions mutual, and hands every
 * connection, message, chat-state, presence and subscription event to the service.
 * <p>
 * The connection is created on the first connectOrLogin, on the worker thread, because resolving
 * the server address may need the network. getConnection is therefore non-null once
 * connectOrLogin has been called, which every caller does before asking for it.
 */
public class XMPPHandler {

    /**
     * Namespace of the app's own message elements (sender and media). The receiving side reads
     * them by element name through models.xml.Message.
     */
    private static final String CHAT_NAMESPACE = "calranex:chat";
    private static final String ELEMENT_SENDER = "sender";
    private static final String ELEMENT_MEDIA = "media";

    private final String TAG = getClass().getSimpleName();
    private final XMPPService service;
    private final UserXmpp userXmpp;
    /**
     * Runs connect, login and disconnect one at a time and in the order asked; its thread ends
     * when idle, so a dropped handler leaves no thread behind.
     */
    private final ExecutorService worker;
    /**
     * True while a connect-and-login task is queued or running, so repeated calls do not pile up
     * tasks.
     */
    private final AtomicBoolean connecting = new AtomicBoolean(false);
    private volatile XMPPTCPConnection connection;
    /**
     * Set once the reconnection manager starts counting down, so the next login is reported as a
     * reconnection as well.
     */
    private volatile boolean reconnecting;

    public XMPPHandler(XMPPService service, UserXmpp userXmpp) {
        this.service = service;
        this.userXmpp = userXmpp;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        this.worker = executor;
    }

    /**
     * Returns false when the connection is up and logged in, so it can be used straight away.
     * Otherwise starts connecting and/or logging in on the worker thread and returns true; the
     * service then reports onLoggedIn, or onConnectionClosed when it fails.
     */
    public boolean connectOrLogin() {
        XMPPTCPConnection current = connection;
        if (current != null && current.isConnected() && current.isAuthenticated()) {
            return false;
        }
        if (connecting.compareAndSet(false, true)) {
            service.onConnecting();
            worker.execute(this::connectAndLogin);
        }
        return true;
    }

    /**
     * Closes the connection on the worker thread, after any connect still in progress. Automatic
     * reconnection stops with it; a later connectOrLogin connects again.
     */
    public void disconnect() {
        worker.execute(() -> {
            if (connection != null) {
                ReconnectionManager.getInstanceFor(connection).abortPossiblyRunningReconnection();
                connection.disconnect();
            }
        });
    }

    public AbstractXMPPConnection getConnection() {
        return connection;
    }

    /**
     * Sends a text or photo message as a chat stanza whose id is the chat item id. The host user
     * travels in a sender element with all four attributes (empty when unknown); a photo goes in a
     * media element with the image key and size instead of a body, with a store hint so the server
     * archives it although it has no body.
     */
    public void sendMessage(ChatItem chatItem, User hostUser, String participantJabberId) throws SmackException, XmppStringprepException, InterruptedException {
        Message message = new Message(JidCreate.entityBareFrom(participantJabberId), Message.Type.chat);
        message.setStanzaId(chatItem.getId());
        message.addExtension(StandardExtensionElement.builder(ELEMENT_SENDER, CHAT_NAMESPACE)
                .addAttribute("uuid", emptyIfNull(hostUser.getUuid()))
                .addAttribute("name", emptyIfNull(hostUser.getFullName()))
                .addAttribute("photo", emptyIfNull(hostUser.getThumbnailSmall()))
                .addAttribute("userId", emptyIfNull(hostUser.getId()))
                .build());
        if (chatItem.getMessageType() == ChatItem.TYPE_PHOTO) {
            ImageChat imageChat = chatItem.getImageChat();
            message.addExtension(StandardExtensionElement.builder(ELEMENT_MEDIA, CHAT_NAMESPACE)
                    .addAttribute("type", io.calranex.base.xmpp.models.xml.Media.TYPE_PHOTO)
                    .addAttribute("key", imageChat.getId())
                    .addAttribute("width", String.valueOf(imageChat.getWidth()))
                    .addAttribute("height", String.valueOf(imageChat.getHeight()))
                    .build());
            StoreHint.set(message);
        } else {
            message.setBody(chatItem.getBody());
        }
        // A message with content also ends any typing state shown on the other side.
        message.addExtension(new ChatStateExtension(ChatState.active));
        DeliveryReceiptRequest.addTo(message);
        connectionOrThrow().sendStanza(message);
    }

    /**
     * Sends a standalone chat state (typing, paused, active...) to the participant.
     */
    public void updateChatStatus(BareJid to, ChatState state) throws SmackException.NotConnectedException, InterruptedException {
        Message message = new Message(to, Message.Type.chat);
        message.addExtension(new ChatStateExtension(state));
        connectionOrThrow().sendStanza(message);
    }

    /**
     * Asks the user for a presence subscription, so presence and last activity of the participant
     * become visible once the other side approves. Failures are only logged.
     */
    public void sendRequestTo(String jabberId) {
        try {
            Roster.getInstanceFor(connectionOrThrow()).sendSubscriptionRequest(JidCreate.bareFrom(jabberId));
        } catch (XmppStringprepException | SmackException.NotLoggedInException | SmackException.NotConnectedException | InterruptedException e) {
            LogUtil.e(TAG, "Subscription request not sent: " + e.getMessage());
        }
    }

    private AbstractXMPPConnection connectionOrThrow() throws SmackException.NotConnectedException {
        if (connection == null) {
            throw new SmackException.NotConnectedException("No XMPP connection yet");
        }
        return connection;
    }

    /**
     * Worker task. A running automatic reconnection goes on beside it (it passes over a connect or
     * login done meanwhile), so the app still reconnects by itself when this attempt fails.
     */
    private void connectAndLogin() {
        try {
            if (connection == null) {
                connection = createConnection();
            }
            if (!connection.isConnected()) {
                connection.connect();
            }
            if (!connection.isAuthenticated()) {
                connection.login(userXmpp.getUsername(), userXmpp.getPassword());
            }
        } catch (IOException | SmackException | XMPPException | InterruptedException e) {
            LogUtil.e(TAG, "XMPP connect or login failed: " + e.getMessage());
            // Ends the loading state of the screens; a running automatic reconnection or a later
            // connectOrLogin tries again.
            if (connection == null || !connection.isAuthenticated()) {
                service.onConnectionClosed();
            }
        } finally {
            connecting.set(false);
        }
    }

    /**
     * The server is dialled at XMPP_INET_HOST (XMPP_HOST when that is empty) on XMPP_PORT, for the
     * domain XMPP_DOMAIN. TLS is used when the server offers it, with the platform's hostname
     * check.
     */
    private XMPPTCPConnection createConnection() throws IOException {
        String address = TextUtils.isEmpty(AppConfig.XMPP_INET_HOST) ? AppConfig.XMPP_HOST : AppConfig.XMPP_INET_HOST;
        XMPPTCPConnectionConfiguration configuration = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(AppConfig.XMPP_DOMAIN)
                .setHostAddress(InetAddress.getByName(address))
                .setPort(AppConfig.XMPP_PORT)
                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();

        XMPPTCPConnection newConnection = new XMPPTCPConnection(configuration);
        newConnection.addConnectionListener(connectionListener);
        ReconnectionManager.getInstanceFor(newConnection).enableAutomaticReconnection();
        // Synchronous listeners run one at a time in arrival order, so messages keep their order.
        newConnection.addSyncStanzaListener(messageListener, MessageTypeFilter.CHAT);

        Roster roster = Roster.getInstanceFor(newConnection);
        roster.addRosterListener(rosterListener);
        // Adding a subscribe listener puts the roster in manual mode, where this listener answers.
        roster.addSubscribeListener(subscribeListener);
        return newConnection;
    }

    private final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void connected(XMPPConnection xmppConnection) {
            service.onConnected();
        }

        @Override
        public void authenticated(XMPPConnection xmppConnection, boolean resumed) {
            if (reconnecting) {
                reconnecting = false;
                service.onReConnected();
            }
            service.onLoggedIn();
        }

        @Override
        public void connectionClosed() {
            reconnecting = false;
            service.onConnectionClosed();
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            LogUtil.e(TAG, "XMPP connection closed on error: " + e.getMessage());
            service.onConnectionClosed();
        }

        /**
         * Smack 4.2 does not call this; a login after reconnectingIn is reported as the
         * reconnection instead (see authenticated).
         */
        @Override
        public void reconnectionSuccessful() {
        }

        @Override
        public void reconnectingIn(int seconds) {
            reconnecting = true;
            service.onReconnectingIn(seconds);
        }

        @Override
        public void reconnectionFailed(Exception e) {
            LogUtil.e(TAG, "XMPP reconnection failed: " + e.getMessage());
            service.onReConnectionError();
        }
    };

    /**
     * Incoming chat messages: a chat state is reported on its own; a message with a body or a
     * media element is parsed into a chat item. Messages that fail to parse are dropped.
     */
    private final StanzaListener messageListener = new StanzaListener() {
        @Override
        public void processStanza(Stanza stanza) {
            Message message = (Message) stanza;

            ExtensionElement chatState = message.getExtension(ChatStateExtension.NAMESPACE);
            if (chatState instanceof ChatStateExtension) {
                service.onChatStateChange(new ChatStateModel(message.getFrom().toString(), ((ChatStateExtension) chatState).getChatState()));
            }

            if (!TextUtils.isEmpty(message.getBody()) || hasMedia(message)) {
                try {
                    service.onNewMessage(io.calranex.base.xmpp.models.xml.Message.parseIncoming(message));
                } catch (Exception e) {
                    LogUtil.e(TAG, "Message " + message.getStanzaId() + " not parsed: " + e.getMessage());
                }
            }
        }
    };

    private final RosterListener rosterListener = new RosterListener() {
        @Override
        public void entriesAdded(Collection<Jid> addresses) {
        }

        @Override
        public void entriesUpdated(Collection<Jid> addresses) {
        }

        @Override
        public void entriesDeleted(Collection<Jid> addresses) {
        }

        @Override
        public void presenceChanged(Presence presence) {
            service.onPresenceChange(new PresenceModel(presence.getFrom().toString(), toUserState(presence)));
        }
    };

    /**
     * Every subscription request is approved and, when not yet subscribed, answered with a request
     * back, so both sides see each other's presence.
     */
    private final SubscribeListener subscribeListener = new SubscribeListener() {
        @Override
        public SubscribeAnswer processSubscribe(Jid from, Presence subscribeRequest) {
            service.onRequestSubscribe(from.toString());
            return SubscribeAnswer.ApproveAndAlsoRequestIfRequired;
        }
    };

    /**
     * The media element is matched by name, as models.xml.Message reads it.
     */
    private static boolean hasMedia(Message message) {
        for (ExtensionElement extension : message.getExtensions()) {
            if (ELEMENT_MEDIA.equals(extension.getElementName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * available/chat → ONLINE, away/xa → AWAY, dnd → DND, unavailable → OFFLINE; other presence
     * types (subscription, error) → UNKNOWN.
     */
    private static UserState toUserState(Presence presence) {
        if (presence.getType() == Presence.Type.unavailable) {
            return UserState.OFFLINE;
        }
        if (presence.getType() != Presence.Type.available) {
            return UserState.UNKNOWN;
        }
        switch (presence.getMode()) {
            case available:
            case chat:
                return UserState.ONLINE;
            case away:
            case xa:
                return UserState.AWAY;
            case dnd:
                return UserState.DND;
            default:
                return UserState.UNKNOWN;
        }
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
