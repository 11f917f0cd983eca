/*
 * Turns a Smack message stanza into a ChatItem by writing the stanza back to XML and binding it
 * onto this class with Simple XML. parseIncoming handles live messages, stamping the current time
 * and a badge count of 1. parseRetrieving handles forwarded messages, taking the forward's delay
 * stamp and marking the chat as mine when the sender matches the caller's jabber id. Both reject
 * stanzas with neither body nor media and set the user's jabber id from the from address with its
 * resource removed.
 */
package io.calranex.base.xmpp.models.xml;

import android.text.TextUtils;

import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.ImageChat;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.xmpp.util.XmppUtils;

import java.io.StringReader;

import org.jivesoftware.smackx.forward.packet.Forwarded;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * strict = false lets stanza elements and attributes with no matching field pass without error.
 */
@Root(name = "message", strict = false)
public class Message {

    @Attribute(name = "id")
    private String id;

    @Attribute(name = "uuid", required = false)
    private String uuid;

    /**
     * Attribute names differ from field names here: nick feeds name and avatar feeds photo.
     */
    @Attribute(name = "nick", required = false)
    private String name;

    @Attribute(name = "avatar", required = false)
    private String photo;

    @Attribute(name = "userId", required = false)
    private String userId;

    @Element(name = "sender", required = false)
    private Sender sender;

    @Element(name = "body", required = false)
    private String body;

    @Element(name = "media", required = false)
    private Media media;

    public static ChatItem parseIncoming(org.jivesoftware.smack.packet.Message msg) throws Exception {
        final Message message = parseMessage(msg);
        final ChatItem chat = message.toChatItem();

        chat.setCountBadged(1);
        chat.setDateTime(DateTimeHelper.getCurrentDate());

        // User does not contain full jabber id so we manually do it for him
        final String fromJabberId = XmppUtils.consolidateJabberId(msg.getFrom().toString());
        chat.getUser().setJabberId(fromJabberId);

        return chat;
    }

    public static ChatItem parseRetrieving(Forwarded forwarded, String myJabberId) throws Exception {
        final org.jivesoftware.smack.packet.Message forwardedMessage = (org.jivesoftware.smack.packet.Message) forwarded.getForwardedStanza();
        final String fromJabberId = XmppUtils.consolidateJabberId(forwardedMessage.getFrom().toString());
        final Message message = parseMessage(forwardedMessage);
        final ChatItem chat = message.toChatItem();

        chat.setDateTime(forwarded.getDelayInformation().getStamp());   // Set to original time when the message was sent, not retrieved.
        // myJabberId must also be bare for a match, since fromJabberId has had its resource
        // stripped and the comparison is exact.
        chat.setMine(XmppUtils.isSameJabberId(fromJabberId, myJabberId));
        chat.getUser().setJabberId(fromJabberId);

        return chat;
    }

    private static Message parseMessage(org.jivesoftware.smack.packet.Message msg) throws Exception {
        final Serializer serializer = new Persister();
        // The third argument reads in non-strict mode; malformed XML or a binding failure
        // propagates as an exception to the caller.
        final Message message = serializer.read(Message.class, new StringReader(msg.toXML().toString()), false);

        // An empty string counts as a missing body, so a message with body "" and no media is
        // rejected.
        if (TextUtils.isEmpty(message.body) && message.media == null) {
            throw new Exception("Missing body or media data");
        }

        return message;
    }

    private ChatItem toChatItem() {
        // A sender element, when present, takes priority over the message's own attributes for
        // building the user.
        final User user = sender != null ? sender.toUser() : toUser();
        final ImageChat imageChat = media != null ? media.toImageChat() : null;
        // 2 marks an image chat, 1 a plain text chat
        final int chatType = imageChat != null ? ChatItem.TYPE_PHOTO : ChatItem.TYPE_TEXT;

        return new ChatItem(id, chatType, user, body, imageChat);
    }

    private User toUser() {
        final User user = new User();

        user.setUuid(uuid);
        user.setFullName(name);
        user.setThumbnailOriginal(photo);
        user.setId(userId);

        return user;
    }
}
