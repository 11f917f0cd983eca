/*
 * Sends a text and a photo from user 101 to user 102 over the chat server that XmppServer starts.
 * It checks that both messages parse to the same items live and from the sender's message archive.
 * The sender's name and the text contain XML-special characters, so sending and parsing must both
 * keep them intact. The order of sends is relied on throughout: text first, photo second.
 */
package io.calranex.base.xmpp.chatservice;

import org.jivesoftware.smackx.forward.packet.Forwarded;
import org.jivesoftware.smackx.mam.MamManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dating.AppDriver;
import dating.ChatPeer;
import dating.XmppServer;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.xmpp.models.xml.Message;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageRoundTripTest {

    @Test
    public void sentTextAndPhotoMessagesParseBackLiveAndFromTheArchive() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User daan = server.store().user("101");
        // Quotes, angle brackets, an apostrophe and an ampersand all need escaping in XML. This
        // name tests escaping on the way out and unescaping on the way in.
        daan.fullName = "Daan \"D\" <O'Neil> & co";
        ChatPeer from = new ChatPeer(daan);
        ChatPeer to = new ChatPeer(server.store().user("102"));

        from.say(to.user, "Tot straks & <bye>");
        from.sendPhoto(server, to.user, new byte[]{1, 2, 3}, 640, 480);
        // Both messages must arrive. Index 0 is taken as the text and index 1 as the photo.
        assertTrue(AppDriver.waitFor(() -> to.received.size() == 2));

        ChatItem text = to.received.get(0);
        assertEquals(ChatItem.TYPE_TEXT, text.getMessageType());
        assertEquals("Tot straks & <bye>", text.getBody());
        assertEquals(daan.fullName, text.getUser().getFullName());
        assertEquals(daan.uuid, text.getUser().getUuid());
        assertEquals("101", text.getUser().getId());
        assertEquals(daan.jabberId, text.getUser().getJabberId());
        ChatItem photo = to.received.get(1);
        assertEquals(ChatItem.TYPE_PHOTO, photo.getMessageType());
        // A received photo's image carries the message's own id.
        assertEquals(photo.getId(), photo.getImageChat().getId());
        assertEquals(640, photo.getImageChat().getWidth());
        assertEquals(480, photo.getImageChat().getHeight());
        assertTrue(photo.getImageChat().isProcessing());
        assertFalse(photo.getImageChat().isUploadMode());

        // Queries the sender's archive for the conversation with the receiver, using Smack's MAM
        // manager on the sender's connection.
        List<Forwarded> archive = MamManager.getInstanceFor(from.handler().getConnection())
                .queryArchive(JidCreate.from(to.user.jabberId)).forwardedMessages;
        assertEquals(2, archive.size());
        // Passing the sender's JID marks the archived text as mine. The photo below is parsed with
        // the receiver's JID, and only its image id is compared.
        ChatItem archived = Message.parseRetrieving(archive.get(0), daan.jabberId);
        assertEquals(text.getId(), archived.getId());
        assertEquals("Tot straks & <bye>", archived.getBody());
        assertTrue(archived.isMine());
        assertEquals(photo.getImageChat().getId(),
                Message.parseRetrieving(archive.get(1), to.user.jabberId).getImageChat().getId());
    }
}
