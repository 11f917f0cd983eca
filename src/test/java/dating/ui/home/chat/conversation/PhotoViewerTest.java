/*
 * Checks that a received photo is downloaded and can be viewed full screen. Daan sends a 640×480
 * JPEG through the server. Once the photo's view appears in the conversation, clicking it must
 * open PhotoViewerActivity_ with an image already loaded in its PhotoView.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.XmppServer;
import dating.ui.photo.viewer.PhotoViewerActivity_;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Test
    public void aReceivedPhotoIsDownloadedAndOpensFullScreen() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        // The file's bytes and its 640×480 size are passed separately to the peer's photo send.
        new ChatPeer(server.store().user("101")).sendPhoto(server, sam,
                Files.readAllBytes(ChatDriver.jpeg(640, 480).toPath()), 640, 480);

        Activity home = ChatDriver.signIn(sam);
        Activity conversation = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        // Polled because the photo appears only after it has been downloaded.
        assertTrue(AppDriver.waitFor(() -> ChatDriver.lastPhoto(conversation) != null));
        ChatDriver.lastPhoto(conversation).performClick();
        Activity viewer = AppDriver.follow(conversation);
        assertEquals(PhotoViewerActivity_.class, viewer.getClass());
        // A non-null drawable on the shown PhotoView means the image was actually loaded, not just
        // the screen opened.
        assertNotNull(ChatDriver.shown(viewer.getWindow().getDecorView(), PhotoView.class).getDrawable());
    }
}
