/*
 * Runs startPhotoPicker only once all three storage and camera permissions are held, otherwise
 * requests them. The answer is routed back here: a full grant calls startPhotoPicker again,
 * anything else calls onPermissionsDenied.
 */
package io.calranex.base.ui.base.photo;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PhotoPickerActivityPermissionsDispatcher {
    /**
     * Request code 3 identifies this dispatcher's permission answers; any other code passes
     * through untouched.
     */
    private static final int REQUEST_STARTPHOTOPICKER = 3;
    private static final String[] PERMISSION_STARTPHOTOPICKER = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private PhotoPickerActivityPermissionsDispatcher() {
    }

    static void startPhotoPickerWithPermissionCheck(PhotoPickerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPHOTOPICKER)) {
            target.startPhotoPicker();
        } else {
            // The answer comes back through onRequestPermissionsResult with REQUEST_STARTPHOTOPICKER.
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPHOTOPICKER, REQUEST_STARTPHOTOPICKER);
        }
    }

    static void onRequestPermissionsResult(PhotoPickerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTPHOTOPICKER:
                // Every requested permission must be granted; one refusal sends the flow to
                // onPermissionsDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPhotoPicker();
                } else {
                    target.onPermissionsDenied();
                }
                break;
            default:
                break;
        }
    }
}
