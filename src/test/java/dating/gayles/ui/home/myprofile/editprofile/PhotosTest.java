package dating.gayles.ui.home.myprofile.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import dating.AppDriver;
import dating.R;
import dating.ui.home.myprofile.Me;
import dating.ui.photo.viewer.PhotoViewerActivity_;
import io.calranex.base.data.AppUserHelper;
import standin.server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /** The phone's media store, holding one picture. */
    public static class Gallery extends ContentProvider {
        static String picture;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }

        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static Activity openEditProfile(Me me) {
        me.openMyProfile();
        Me.profileTab(me.home).getView().findViewById(R.id.bt_edit_profile).performClick();
        return Me.next(me.home);
    }

    /** The grid's frame over photo slot i (the six photo cells come first, then the six frames). */
    private static View slot(Activity edit, int i) {
        return ((ViewGroup) edit.findViewById(R.id.gv_photos)).getChildAt(6 + i);
    }

    /**
     * Taps a slot's frame, lets its menu dialog show, taps the item with the given text, then lets
     * the result settle.
     */
    private static void openSlotMenu(Activity edit, int i, int item) {
        slot(edit, i).performClick();
        Me.settle();
        Me.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(item));
        Me.settle();
    }

    @Test
    public void addsAPhotoPickedFromTheGalleryAndCropped() throws Exception {
        Me me = new Me();
        // The file gets the bytes of seed user 102's first photo, so the gallery offers real image
        // data.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        Files.write(picture.toPath(), me.store.photosOf(me.store.user("102")).get(0).bytes);
        Gallery.picture = picture.getPath();
        // Registered under the media store's authority, so the picker's media queries reach this
        // provider.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        // Granting storage and camera permissions up front keeps permission prompts out of the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity edit = openEditProfile(me);

        slot(edit, 1).performClick(); // the "+" cell after the one photo
        FragmentActivity picker = (FragmentActivity) Me.next(edit);
        // The picker's sheet fragment is attached asynchronously; waiting avoids reading an empty
        // fragment list.
        AppDriver.waitFor(() -> !picker.getSupportFragmentManager().getFragments().isEmpty());
        ViewGroup sheet = (ViewGroup) picker.getSupportFragmentManager().getFragments().get(0).getView();
        ((RecyclerView) sheet.getChildAt(1)).getChildAt(1).performClick(); // the first picture, after the camera tile
        Activity crop = Me.next(picker);
        Me.tap(crop, R.string.done);
        // Results go back innermost first: the crop result to the picker, then the picker's to the
        // edit screen.
        Me.returnResult(picker, crop);
        Me.returnResult(edit, picker);

        // The member goes from one photo to two; the new photo is second in the list.
        assertTrue(AppDriver.waitFor(() -> me.user.photoIds.size() == 2));
        Model.Photo added = me.store.photo(me.user.photoIds.get(1));
        assertTrue(added.contentType.startsWith("image/"));
        assertEquals(2, AppUserHelper.getInstance().getUser(edit).getProfilePhotos().getItems().size());
    }

    @Test
    public void viewsAndDeletesPhotosButKeepsTheLastOne() {
        Me me = new Me();
        // The first photo is captured before addPhoto gives the member a second one.
        Model.Photo first = me.store.photosOf(me.user).get(0);
        me.addPhoto();
        Activity edit = openEditProfile(me);

        openSlotMenu(edit, 0, R.string.menu_view_photo);
        // getNextStartedActivity consumes the started intent; the viewer is checked by class name.
        assertEquals(PhotoViewerActivity_.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        openSlotMenu(edit, 1, R.string.menu_delete_photo);
        // Deleting the second photo asks for confirmation first.
        Me.answer(edit, R.string.delete);
        assertTrue(AppDriver.waitFor(() -> me.user.photoIds.size() == 1));

        // With one photo left, deleting shows the must-keep-one message and the list stays as it
        // was.
        openSlotMenu(edit, 0, R.string.menu_delete_photo);
        assertNotNull(Me.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                edit.getString(R.string.post_photo_one)));
        assertEquals(Arrays.asList(first.id), me.user.photoIds);
    }

    @Test
    public void theNewPhotoOrderIsSavedAndItsFirstPhotoIsTheProfilePhoto() {
        Me me = new Me();
        me.addPhoto();
        me.addPhoto();
        List<String> before = me.user.photoIds;
        // The three ids are kept as strings, so the final comparison does not depend on the list
        // object itself.
        String a = before.get(0), b = before.get(1), c = before.get(2);
        Activity edit = openEditProfile(me);

        // drag the third photo onto the first cell
        View.OnDragListener grid = (View.OnDragListener) edit.findViewById(R.id.gv_photos);
        View target = slot(edit, 0);
        // A long press starts the drag; the events below go straight to the grid's drag listener
        // at the centre of slot 0.
        slot(edit, 2).performLongClick();
        // Dropping photo c on the first cell moves it to the front and shifts a and b right: a, b,
        // c becomes c, a, b.
        for (int action : new int[]{DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_LOCATION,
                DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            grid.onDrag((View) grid, DragEvent.obtain(action, target.getLeft() + target.getWidth() / 2f,
                    target.getTop() + target.getHeight() / 2f, 0, 0, 0, null, null, null, null, null, true));
        }
        edit.findViewById(R.id.tv_action_right).performClick();

        assertTrue(AppDriver.waitFor(edit::isFinishing));
        assertEquals(Arrays.asList(c, a, b), me.user.photoIds);
        // The cached user's original thumbnail then points at photo c, the new first photo.
        assertTrue(AppUserHelper.getInstance().getUser(edit).getThumbnailOriginal().endsWith("/photos/" + c + ".png"));
    }
}
