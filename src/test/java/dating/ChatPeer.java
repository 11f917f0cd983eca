package dating;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.ImageChat;
import io.calranex.base.dto.chat.UserXmpp;
import io.calranex.base.xmpp.chatservice.XMPPHandler;
import io.calranex.base.xmpp.chatservice.XMPPService;
import io.calranex.base.xmpp.models.ChatStateModel;
import io.calranex.base.xmpp.models.PresenceModel;
import io.calranex.base.xmpp.util.XmppUtils;
import standin.server.Model;
import standin.server.StandInServer;

import org.jivesoftware.smackx.chatstates.ChatState;
import org.jxmpp.jid.impl.JidCreate;

/**
 * The other person of a chat, on another device: a server user signed in to the XMPP server with
 * the app's own chat classes (XMPPHandler), whose events are kept here instead of going to the app.
 */
public final class ChatPeer {

    public final Model.User user;
    public final List<ChatItem> received = new CopyOnWriteArrayList<>();
    public final List<ChatStateModel> chatStates = new CopyOnWriteArrayList<>();
    public final List<PresenceModel> presences = new CopyOnWriteArrayList<>();
    private final XMPPHandler handler;

    /** Signs the user in to the XMPP server and waits until that is done. */
    public ChatPeer(Model.User user) {
        this.user = user;
        handler = new XMPPHandler(new XMPPService() {
            @Override
            public void onNewMessage(ChatItem chatItem) {
                received.add(chatItem);
            }

            @Override
            public void onChatStateChange(ChatStateModel chatStateModel) {
                chatStates.add(chatStateModel);
            }

            @Override
            public void onPresenceChange(PresenceModel presenceModel) {
                presences.add(presenceModel);
            }

            @Override
            public void onReConnectionError() {
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onReConnected() {
            }

            @Override
            public void onConnectionClosed() {
            }

            @Override
            public void onReconnectingIn(int seconds) {
            }

            @Override
            public void onLoggedIn() {
            }

            @Override
            public void onRequestSubscribe(String from) {
            }
        }, new UserXmpp(user.id, user.jabberPassword));
        handler.connectOrLogin();
        if (!AppDriver.waitFor(() -> !handler.connectOrLogin())) {
            throw new IllegalStateException("the peer could not sign in to the XMPP server");
        }
    }

    /** Sends a text message to the user. */
    public void say(Model.User to, String text) throws Exception {
        handler.sendMessage(ChatItem.buildTextMessage(XmppUtils.generateChatMessageId(), dto(to), text, new Date(), true),
                dto(user), to.jabberId);
    }

    /** Uploads the photo to the chat photo store and sends it to the user. */
    public void sendPhoto(StandInServer server, Model.User to, byte[] jpeg, int width, int height) throws Exception {
        String key = XmppUtils.generateChatMessageId();
        server.store().putObject(BuildConfig.AMAZON_BUCKET_NAME, key, jpeg, "image/jpeg");
        handler.sendMessage(ChatItem.buildPhotoMessage(key, dto(to), new Date(), true,
                new ImageChat(key, "", width, height, true)), dto(user), to.jabberId);
    }

    /** Sends a chat state (typing, active...) to the user. */
    public void state(Model.User to, ChatState state) throws Exception {
        handler.updateChatStatus(JidCreate.bareFrom(to.jabberId), state);
    }

    public XMPPHandler handler() {
        return handler;
    }

    private static User dto(Model.User user) {
        User dto = new User(user.id);
        dto.setUuid(user.uuid);
        dto.setFullName(user.fullName);
        dto.setJabberId(user.jabberId);
        return dto;
    }
}
