package dating.ui.home.swipe;

import permissions.dispatcher.PermissionUtils;

/**
 * Location permission gate for BaseSwipeFragment. tryUpdateUserLocation runs only once
 * ACCESS_FINE_LOCATION is held.
 */
final class BaseSwipeFragmentPermissionsDispatcher {
  /**
   * The only request code handled in onUpdateUserLocationPermissionResult; other codes are
   * ignored.
   */
  private static final int REQUEST_UPDATEUSERLOCATION = 0;

  private static final String[] PERMISSION_UPDATEUSERLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private BaseSwipeFragmentPermissionsDispatcher() {
  }

  static void updateUserLocationWithPermissionCheck(BaseSwipeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_UPDATEUSERLOCATION)) {
      target.tryUpdateUserLocation();
    } else {
      target.requestPermissions(PERMISSION_UPDATEUSERLOCATION, REQUEST_UPDATEUSERLOCATION);
    }
  }

  static void onUpdateUserLocationPermissionResult(BaseSwipeFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPDATEUSERLOCATION:
      // Every result must be granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.tryUpdateUserLocation();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPDATEUSERLOCATION)) {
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
