// Local stand-in for the app's REST backend, which can't be had here: its side of the chat server, the local
// ejabberd that stubs/ejabberd/start.sh runs (api.md 2). It creates each user's XMPP account through ejabberd's
// admin API and records the chat traffic into the Store as ejabberd's observer component: mod_service_log
// forwards a copy of every stanza the users send and receive there. A chat message (body or media) becomes a
// Model.Message of its conversation; a history query (urn:xmpp:mam:1 "with" a peer) marks that conversation read
// for the asking user. When ejabberd is not running, accounts are not created and nothing is recorded.
//
// System property standin.xmppPort: ejabberd's client port (default 18080, the app's default app.xmppPort); the
// admin API listens on that port + 1000, the component port on that port + 2000 (see start.sh).
package standin.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public final class XmppHost {

    private static final String OBSERVER_SECRET = "observer";
    private static final String MAM = "urn:xmpp:mam:1";
    private static final String FORWARD = "urn:xmpp:forward:0";

    private static Store observed;
    private static Socket observer;
    private static long lastTimestamp;

    private XmppHost() {
    }

    static int port() {
        return Integer.getInteger("standin.xmppPort", 18080);
    }

    /** Creates the account user@domain anew (so an earlier one's history and roster are gone). */
    static synchronized void register(String user, String domain, String password) {
        String account = "{\"user\":" + Views.GSON.toJson(user) + ",\"host\":" + Views.GSON.toJson(domain);
        if (admin("unregister", account + "}") && admin("register", account + ",\"password\":"
                + Views.GSON.toJson(password) + "}")) {
            observe(observed);
        }
    }

    /** Drops the user's history with the peer (a deleted conversation). */
    static synchronized void removeHistory(String user, String domain, String peerJid) {
        admin("remove_mam_for_user_with_peer", "{\"user\":" + Views.GSON.toJson(user) + ",\"host\":"
                + Views.GSON.toJson(domain) + ",\"with\":" + Views.GSON.toJson(peerJid) + "}");
    }

    /** Calls an admin API command; false when ejabberd does not answer. */
    private static boolean admin(String command, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + (port() + 1000)
                    + "/api/" + command).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (body != null) body.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Records the chat traffic into the store from now on; connects the observer if it is not connected. */
    static synchronized void observe(Store store) {
        observed = store;
        if (store == null || (observer != null && !observer.isClosed())) return;
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress("127.0.0.1", port() + 2000), 2000);
            String domain = "observer." + System.getProperty("standin.xmppDomain", "localhost");
            socket.getOutputStream().write(("<stream:stream xmlns='jabber:component:accept' "
                    + "xmlns:stream='http://etherx.jabber.org/streams' to='" + domain + "'>")
                    .getBytes(StandardCharsets.UTF_8));
            XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(socket.getInputStream(),
                    "UTF-8");
            reader.nextTag();
            String handshake = sha1(reader.getAttributeValue(null, "id") + OBSERVER_SECRET);
            socket.getOutputStream().write(("<handshake>" + handshake + "</handshake>")
                    .getBytes(StandardCharsets.UTF_8));
            if (!"handshake".equals(element(reader).name)) throw new IOException("observer refused");
            observer = socket;
            Thread thread = new Thread(() -> read(socket, reader, store), "standin-xmpp-observer");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException | XMLStreamException e) {
            observer = null;
        }
    }

    private static void read(Socket socket, XMLStreamReader reader, Store store) {
        try {
            while (true) {
                Node stanza = element(reader);
                if (stanza == null) break;
                if ("iq".equals(stanza.name) && ("get".equals(stanza.attributes.get("type"))
                        || "set".equals(stanza.attributes.get("type")))) {
                    // clients discovering the server's services ask the observer too: it offers none
                    socket.getOutputStream().write(("<iq type='error' id='" + escape(stanza.attributes.get("id"))
                            + "' from='" + escape(stanza.attributes.get("to")) + "' to='"
                            + escape(stanza.attributes.get("from")) + "'><error type='cancel'><service-unavailable "
                            + "xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>")
                            .getBytes(StandardCharsets.UTF_8));
                    continue;
                }
                Node forwarded = stanza.child("forwarded", FORWARD);
                if (forwarded != null && !forwarded.children.isEmpty()) {
                    synchronized (store) {
                        record(store, forwarded.children.get(0));
                    }
                }
            }
        } catch (XMLStreamException | IOException e) {
            // connection closed
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }

    /** Records a user's chat message or history query (called under the Store's lock). */
    static void record(Store store, Node stanza) {
        Model.User from = userByJabberId(store, bare(stanza.attributes.get("from")));
        if ("message".equals(stanza.name) && "chat".equals(stanza.attributes.get("type"))) {
            Model.User to = userByJabberId(store, bare(stanza.attributes.get("to")));
            Node body = stanza.child("body", null);
            Node media = stanza.child("media", null);
            String id = stanza.attributes.get("id");
            if (from == null || to == null || id == null || (body == null && media == null)) return;
            Model.Conversation conversation = store.conversations.get(Store.conversationKey(from.id, to.id));
            if (conversation != null) {
                for (Model.Message known : conversation.messages) {
                    if (known.id.equals(id) && known.senderId.equals(from.id)) return;
                }
            }
            Model.Message message = new Model.Message();
            message.id = id;
            message.senderId = from.id;
            message.text = body == null ? null : body.text;
            if (media != null) {
                message.mediaType = media.attributes.get("type");
                message.mediaKey = media.attributes.get("key");
                message.mediaWidth = number(media.attributes.get("width"));
                message.mediaHeight = number(media.attributes.get("height"));
            }
            // microseconds, increasing: the order the server got them
            message.timestamp = Math.max(System.currentTimeMillis() * 1000, lastTimestamp + 1);
            lastTimestamp = message.timestamp;
            store.addMessage(to.id, message);
        } else if ("iq".equals(stanza.name) && "set".equals(stanza.attributes.get("type")) && from != null) {
            Node query = stanza.child("query", MAM);
            Node form = query == null ? null : query.child("x", "jabber:x:data");
            if (form == null) return;
            for (Node field : form.children) {
                Node value = field.child("value", null);
                if (!"with".equals(field.attributes.get("var")) || value == null) continue;
                Model.User peer = userByJabberId(store, bare(value.text));
                Model.Conversation conversation = peer == null ? null
                        : store.conversations.get(Store.conversationKey(from.id, peer.id));
                if (conversation != null) conversation.unread.put(from.id, 0);
            }
        }
    }

    private static Model.User userByJabberId(Store store, String jid) {
        for (Model.User user : store.users.values()) {
            if (user.jabberId != null && user.jabberId.equals(jid)) return user;
        }
        return null;
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String bare(String jid) {
        if (jid == null) return null;
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("'", "&apos;").replace("<", "&lt;");
    }

    private static String sha1(String text) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** An XML element with its attributes, child elements and text. */
    static final class Node {
        final String name;
        final String namespace;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Node> children = new ArrayList<>();
        String text = "";

        Node(String name, String namespace) {
            this.name = name;
            this.namespace = namespace;
        }

        /** The first child with this name (and namespace, unless null). */
        Node child(String childName, String childNamespace) {
            for (Node child : children) {
                if (child.name.equals(childName) && (childNamespace == null || childNamespace.equals(child.namespace))) {
                    return child;
                }
            }
            return null;
        }
    }

    /** Reads the next element at this level, whole; null at the end of the stream. */
    private static Node element(XMLStreamReader reader) throws XMLStreamException {
        while (reader.hasNext()) {
            int event = reader.next();
            if (event == XMLStreamConstants.END_ELEMENT || event == XMLStreamConstants.END_DOCUMENT) return null;
            if (event == XMLStreamConstants.START_ELEMENT) return rest(reader);
        }
        return null;
    }

    private static Node rest(XMLStreamReader reader) throws XMLStreamException {
        Node node = new Node(reader.getLocalName(), reader.getNamespaceURI());
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            node.attributes.put(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = reader.next();
            if (event == XMLStreamConstants.START_ELEMENT) {
                node.children.add(rest(reader));
            } else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA) {
                text.append(reader.getText());
            } else if (event == XMLStreamConstants.END_ELEMENT) {
                node.text = text.toString();
                return node;
            }
        }
    }
}
