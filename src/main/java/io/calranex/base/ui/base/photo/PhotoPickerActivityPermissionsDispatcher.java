package io.calranex.base.ui.base.photo;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PhotoPickerActivityPermissionsDispatcher {
    private static final int REQUEST_INITPRESENTER = 3;
    /**
     * Same three permissions as the annotations in PhotoPickerActivity; keep both lists in step.
     */
    private static final String[] PERMISSION_INITPRESENTER = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private PhotoPickerActivityPermissionsDispatcher() {
    }

    static void checkPermissionsAndStart(PhotoPickerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPRESENTER)) {
            target.startPhotoPicker();
        } else {
            // The answer comes back through onRequestPermissionsResult with REQUEST_INITPRESENTER.
            ActivityCompat.requestPermissions(target, PERMISSION_INITPRESENTER, REQUEST_INITPRESENTER);
        }
    }

    static void onPermissionsResult(PhotoPickerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITPRESENTER:
                // Every entry must be granted; any denial goes to onPermissionsDenied.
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
