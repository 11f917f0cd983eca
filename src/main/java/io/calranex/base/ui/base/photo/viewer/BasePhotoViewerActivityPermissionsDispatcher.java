package io.calranex.base.ui.base.photo.viewer;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Gates savePhoto behind the write-storage permission. Request code 2 ties the system's answer
 * back to onSavePhotoPermissionResult.
 */
final class BasePhotoViewerActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTSAVEPHOTOTOGALLERY = 2;

  private static final String[] PERMISSION_REQUESTSAVEPHOTOTOGALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private BasePhotoViewerActivityPermissionsDispatcher() {
  }

  static void savePhotoWithPermissionCheck(BasePhotoViewerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSAVEPHOTOTOGALLERY)) {
      target.savePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSAVEPHOTOTOGALLERY, REQUEST_REQUESTSAVEPHOTOTOGALLERY);
    }
  }

  static void onSavePhotoPermissionResult(BasePhotoViewerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTSAVEPHOTOTOGALLERY:
        // savePhoto runs only if every requested permission was granted. A denial does nothing,
        // and other request codes are ignored.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.savePhoto();
        }
      default:
        break;
    }
  }
}
