/*
 * Robolectric test of the photo picker opened from the first-profile wizard's avatar. Permissions
 * are refused, the settings prompt is followed and the permissions are granted there. A camera
 * picture is then taken, rotated and cropped, and the result must be a 640 × 640 image that
 * enables the wizard's next button.
 */
package io.calranex.base.ui.base.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dating.AppDriver;
import dating.R;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    @Test
    public void aPhotoIsTakenAfterGrantingThePermissionsInSettingsThenRotatedAndCropped() throws Exception {
        StandInServer server = AppDriver.backend();
        // Clearing the member's photos sends the sign-in to the wizard with no avatar, so next
        // starts disabled.
        AppDriver.member("2201", "Sam").photoIds.clear();
        Activity wizard = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        assertFalse(wizard.findViewById(R.id.tv_action_right).isEnabled());

        wizard.findViewById(R.id.vp_section).findViewById(R.id.iv_avatar).performClick();
        // The refusal is given on the picker activity that the avatar tap opened.
        Activity picker = AppDriver.answerPermissions(AppDriver.follow(wizard), false);
        // After the refusal, the picker's latest dialog offers to open the settings.
        AppDriver.clickText(picker, dialog(), picker.getString(R.string.message_open_setting));
        Intent settings = AppDriver.outside.get(AppDriver.outside.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // the user allows storage and camera in the app's settings and comes back
        shadowOf(picker.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Coming back from settings with RESULT_CANCELED means the picker must notice the new
        // grants on its own.
        shadowOf(picker).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppDriver.clickText(AppDriver.follow(picker), dialog(), "Camera");
        // User 103's first stored photo serves as the camera image, and takePicture returns the
        // crop screen.
        Activity crop = AppDriver.takePicture(picker, server.store().photosOf(server.store().user("103")).get(0).bytes);
        // The action bar is taken as the second child of the photo's parent, and its first child
        // as the rotate-left button, so this depends on the child order of the crop layout.
        ViewGroup actions = (ViewGroup) ((ViewGroup) crop.findViewById(R.id.iv_photo).getParent()).getChildAt(1);
        actions.getChildAt(0).performClick(); // rotate left
        assertEquals(wizard, AppDriver.clickText(crop, crop.getWindow().getDecorView(), "Done"));

        // The picker's result intent carries the file path of the cropped image under
        // parcel_image_camera.
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(picker).getResultIntent().getStringExtra("parcel_image_camera"));
        // Both sides must be 640 after the rotation, so the crop yields a square of that size.
        assertEquals(640, cropped.getWidth());
        assertEquals(640, cropped.getHeight());
        // The new photo enables the next button that was disabled at the start.
        assertTrue(wizard.findViewById(R.id.tv_action_right).isEnabled());
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
