/*
 * Starts the conversation presenter only once both storage permissions are held. If they are
 * already granted, `initPresenter` runs at once; otherwise they are requested under code 0. The
 * activity forwards the answer to `onRequestPermissionsResult`, which calls `initPresenter` on
 * grant or `initPresenterAfterPermissionDenied` otherwise.
 */
package io.calranex.base.ui.home.chat.conversation;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class BaseConversationActivityPermissionsDispatcher {
  /**
   * Results with any other request code fall through to `default` and are ignored.
   */
  private static final int REQUEST_INITPRESENTER = 0;

  private static final String[] PERMISSION_INITPRESENTER = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private BaseConversationActivityPermissionsDispatcher() {
  }

  static void initPresenterWithPermissionCheck(BaseConversationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPRESENTER)) {
      target.initPresenter();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITPRESENTER, REQUEST_INITPRESENTER);
    }
  }

  static void onRequestPermissionsResult(BaseConversationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPRESENTER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initPresenter();
        } else {
          target.initPresenterAfterPermissionDenied();
        }
      break;
      default:
      break;
    }
  }
}
