/*
 * Routes the fine-location permission flow for BaseSwipeFragment.
 * tryUpdateUserLocationWithPermissionCheck either calls tryUpdateUserLocation at once or asks for
 * the permission, and onRequestPermissionsResult chooses the granted, never-ask-again or denied
 * handler from the answer.
 */
package dating.ui.home.swipe;

import permissions.dispatcher.PermissionUtils;

final class BaseSwipeFragmentPermissionsDispatcher {
  /**
   * The only request code handled in onRequestPermissionsResult; other codes are
   * ignored.
   */
  private static final int REQUEST_TRYUPDATEUSERLOCATION = 0;

  private static final String[] PERMISSION_TRYUPDATEUSERLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private BaseSwipeFragmentPermissionsDispatcher() {
  }

  static void tryUpdateUserLocationWithPermissionCheck(BaseSwipeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TRYUPDATEUSERLOCATION)) {
      target.tryUpdateUserLocation();
    } else {
      // Uses the fragment's requestPermissions, so the answer arrives in
      // BaseSwipeFragment.onRequestPermissionsResult, which passes it back here.
      target.requestPermissions(PERMISSION_TRYUPDATEUSERLOCATION, REQUEST_TRYUPDATEUSERLOCATION);
    }
  }

  static void onRequestPermissionsResult(BaseSwipeFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TRYUPDATEUSERLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.tryUpdateUserLocation();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TRYUPDATEUSERLOCATION)) {
        target.onLocationPermissionNeverAskAgain();
      } else {
        target.onLocationPermissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
