package io.calranex.base.xmpp.models.xml;

import io.calranex.base.dto.chat.ImageChat;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The media element of a message stanza: &lt;media type="photo" key="..." width="..." height="..."/&gt;.
 * For a photo, key is the storage key of the image, which is also the message id. All attributes
 * are optional; a missing width or height reads as 0.
 */
@SuppressWarnings("WeakerAccess")
@Root(name = "media", strict = false)
public class Media {

    public static final String TYPE_PHOTO = "photo";

    @Attribute(name = "type", required = false)
    private String type;

    @Attribute(name = "key", required = false)
    private String key;

    @Attribute(name = "width", required = false)
    private int width;

    @Attribute(name = "height", required = false)
    private int height;

    /**
     * Only photos become an ImageChat; any other type gives null, so the message is shown as text.
     * The photo still has to be downloaded, so it starts processing and without a local file; the
     * conversation sets the file path and ends processing once the file is there.
     */
    public ImageChat toImageChat() {
        if (!TYPE_PHOTO.equals(type)) {
            return null;
        }
        return new ImageChat(key, null, width, height, true);
    }
}
