package dating.ui.photo.viewer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import dating.AppDriver;
import dating.BuildConfig;
import dating.DatingUINavigator;
import dating.R;
import dating.ui.user.ProfileActivity;
import dating.ui.user.Profiles;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.Post;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivityTest {

    /**
     * JUnit builds a new instance for each test, so these fields are read again per test; store is
     * the server's data, which the assertions inspect directly.
     */
    private final StandInServer server = AppDriver.backend();
    private final Store store = server.store();

    @Test
    public void myPhotosFullScreenCanBecomeTheProfilePhotoOrBeDeleted() {
        Activity home = Profiles.signedInHome(server, "101", "102");
        // signedInHome copied one photo from 101 and one from 102, so user 3001 has two photos;
        // first and second keep their starting order for the checks below.
        List<String> mine = store.user("3001").photoIds;
        String first = mine.get(0);
        String second = mine.get(1);
        // Opens the signed-in user's own profile from Home's first fragment, so the viewer shows
        // their own photos.
        DatingUINavigator.getInstance().intentProfileActivity(((FragmentActivity) home).getSupportFragmentManager()
                .getFragments().get(0), AppUserHelper.getInstance().getUser(home)).start();
        ProfileActivity profile = (ProfileActivity) AppDriver.follow(home);
        PhotoViewerActivity viewer = openPhoto(profile);

        // With photos [first, second], page 1 shows second; making it the profile photo must move
        // it to index 0 of the store's list and bring the pager back to page 0.
        pager(viewer).setCurrentItem(1);
        options(viewer);
        Profiles.choose(viewer.getString(R.string.menu_set_profile_photo));
        assertTrue(AppDriver.waitFor(() -> mine.get(0).equals(second) && pager(viewer).getCurrentItem() == 0));

        // After the swap, page 1 holds first, so deleting it leaves only second, one page in the
        // adapter, and no photo record for first in the store.
        pager(viewer).setCurrentItem(1);
        options(viewer);
        Profiles.choose(viewer.getString(R.string.menu_delete_post));
        Profiles.confirm();
        assertTrue(AppDriver.waitFor(() -> mine.equals(Arrays.asList(second)) && pager(viewer).getAdapter().getCount() == 1));
        assertTrue(store.photo(first) == null);
    }

    @Test
    public void anotherUsersPhotoCanBeReportedButNotChanged() throws Exception {
        Activity home = Profiles.signedInHome(server);
        PhotoViewerActivity viewer = openPhoto(Profiles.open(home, server, 0, "101"));
        String daans = store.user("101").photoIds.get(0);

        // The report must show its toast and reach the server as a flag of kind "post" on this
        // photo id.
        options(viewer);
        Profiles.choose(viewer.getString(R.string.menu_report_post));
        assertTrue(AppDriver.waitFor(() -> viewer.getString(R.string.message_report_post).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(store.flags.stream().anyMatch(f -> "post".equals(f.kind) && daans.equals(f.targetId)));

        // Calls the API directly with the signed-in token: changes to another user's photo get
        // 404, and deleting 3001's only photo (seeded from 103, as no ids were given) gets 400.
        BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        assertEquals(404, api.deletePost(daans).execute().code());
        assertEquals(404, api.changePhotoProfile(daans).execute().code());
        assertEquals(400, api.deletePost(store.user("3001").photoIds.get(0)).execute().code());
        assertEquals(store.user("101").photoIds, Arrays.asList(daans));
    }

    @Test
    public void aPhotoIsSavedToTheGalleryOnceStorageIsAllowed() {
        Activity home = Profiles.signedInHome(server);
        // Opens the viewer directly with a Post pointing at a photo URL on the API host, not
        // through a profile.
        DatingUINavigator.getInstance().intentPhotoViewerActivity(home,
                new Post(true, BuildConfig.HOST_API + "photos/" + store.user("102").photoIds.get(0) + ".png")).start();
        PhotoViewerActivity viewer = (PhotoViewerActivity) AppDriver.follow(home);
        // Waits until the first page's ImageView holds a drawable before using the menu.
        assertTrue(AppDriver.waitFor(() -> ((ImageView) pager(viewer).getChildAt(0).findViewById(R.id.iv_photo)).getDrawable() != null));

        options(viewer);
        Profiles.choose(viewer.getString(R.string.menu_save_gallery));
        // Choosing save first asks for storage write permission; the test grants it on the shadow
        // application, then delivers the result by hand with the viewer's own request code.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.onRequestPermissionsResult(shadowOf(viewer).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        // Exactly one path reaches the media scanner, and the file there is not empty.
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        assertTrue(new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next()).length() > 0);
    }

    /** Taps the profile's photo on screen and returns the viewer it opens. */
    private static PhotoViewerActivity openPhoto(ProfileActivity profile) {
        // The profile page's photo pager: its first page, whose first child is the tappable photo.
        ViewGroup photo = (ViewGroup) ((ViewPager) Profiles.page(profile).findViewById(R.id.vp_photo)).getChildAt(0);
        photo.getChildAt(0).performClick();
        return (PhotoViewerActivity) AppDriver.follow(profile);
    }

    private static ViewPager pager(Activity viewer) {
        return viewer.findViewById(R.id.vp_photos);
    }

    /** The options button at the end of the bottom bar. */
    private static void options(Activity viewer) {
        // The bottom bar's third child holds the action buttons, and the last of them is the
        // options button.
        ViewGroup actions = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.ll_bottom)).getChildAt(2);
        actions.getChildAt(actions.getChildCount() - 1).performClick();
    }
}
