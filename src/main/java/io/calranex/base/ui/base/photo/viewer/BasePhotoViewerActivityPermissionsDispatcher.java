/*
 * Runs savePhoto at once when write-storage permission is held, otherwise asks the system for it.
 * The activity passes the reply to onRequestPermissionsResult, which calls savePhoto only if the
 * results are all grants. A denial, or a reply with another request code, does nothing.
 */
package io.calranex.base.ui.base.photo.viewer;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Gates savePhoto behind the write-storage permission. Request code 2 ties the system's answer
 * back to onRequestPermissionsResult.
 */
final class BasePhotoViewerActivityPermissionsDispatcher {
  private static final int REQUEST_SAVEPHOTO = 2;

  private static final String[] PERMISSION_SAVEPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private BasePhotoViewerActivityPermissionsDispatcher() {
  }

  /**
   * The check runs on each call, so once the permission is granted the system dialog is skipped.
   */
  static void savePhotoWithPermissionCheck(BasePhotoViewerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEPHOTO)) {
      target.savePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEPHOTO, REQUEST_SAVEPHOTO);
    }
  }

  static void onRequestPermissionsResult(BasePhotoViewerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.savePhoto();
        }
      default:
        break;
    }
  }
}
