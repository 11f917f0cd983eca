/*
 * Checks sending a photo picked from the gallery. Gallery answers any media query with one JPEG
 * and is registered under the MediaStore authority. Clicking the send-image button opens a picker
 * whose last tile is that photo, and choosing it opens a crop screen. Its "Done" returns to the
 * conversation. The photo must then show in the conversation, reach daan as a photo message, and
 * be stored on the server under its image id.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.R;
import dating.XmppServer;
import gun0912.tedbottompicker.TedBottomPicker;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendPhotoTest {

    @Test
    public void aPhotoPickedFromTheGalleryAndCroppedIsUploadedAndSent() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        ChatPeer daan = new ChatPeer(server.store().user("101"));
        daan.say(sam, "Send me a picture");
        // Must be set before any query, because Gallery reads this static field on each query.
        Gallery.photo = ChatDriver.jpeg(800, 600);
        // Registers Gallery for the MediaStore authority, so the picker's image queries are
        // answered by it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Camera permission is granted beforehand, so the picker can open without a permission
        // prompt.
        shadowOf(ChatDriver.app()).grantPermissions("android.permission.CAMERA");

        Activity home = ChatDriver.signIn(sam);
        Activity conversation = ChatDriver.openRow(home, ChatDriver.chatTab(home), 0);
        Activity picker = AppDriver.click(conversation, R.id.iv_send_image);
        RecyclerView gallery = null;
        // If no TedBottomPicker fragment is found, gallery stays null and the click below throws.
        for (Fragment fragment : ((FragmentActivity) picker).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TedBottomPicker) {
                gallery = ChatDriver.shown(fragment.getView(), RecyclerView.class);
            }
        }
        gallery.getChildAt(gallery.getChildCount() - 1).performClick(); // after the camera and gallery tiles
        Activity crop = AppDriver.follow(picker);
        // Pressing "Done" on the crop screen must lead back to the same conversation activity.
        assertEquals(conversation, AppDriver.clickText(crop, crop.getWindow().getDecorView(), "Done"));

        assertTrue(AppDriver.waitFor(() -> ChatDriver.lastPhoto(conversation) != null));
        assertTrue(AppDriver.waitFor(() -> daan.received.size() == 1));
        assertEquals(2, daan.received.get(0).getMessageType());
        // The uploaded file must exist in the "chat-photos" store under the id daan received.
        assertNotNull(server.store().getObject("chat-photos", daan.received.get(0).getImageChat().getId()));
    }

    /** The device's gallery: one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared across instances and set by the test; a query before it is set throws on the
         * null.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the uri, projection, selection and sort order and always returns one row
            // with only the DATA column, holding the photo's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports a JPEG type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null and nothing is stored.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed, so zero rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is ever changed, so zero rows are reported.
            return 0;
        }
    }
}
