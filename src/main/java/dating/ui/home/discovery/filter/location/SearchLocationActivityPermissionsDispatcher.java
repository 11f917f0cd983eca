/*
 * Runs SearchLocationActivity.fetchCurrentLocation only once fine location permission is held,
 * either at once or after the system prompt is answered. fetchCurrentLocationWithPermissionCheck
 * starts the flow. onRequestPermissionsResult, called from the activity's permission callback,
 * finishes it.
 */
package dating.ui.home.discovery.filter.location;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SearchLocationActivityPermissionsDispatcher {
  /**
   * Request code that ties the permission prompt to its result.
   */
  private static final int REQUEST_FETCHCURRENTLOCATION = 2;

  private static final String[] PERMISSION_FETCHCURRENTLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private SearchLocationActivityPermissionsDispatcher() {
  }

  static void fetchCurrentLocationWithPermissionCheck(SearchLocationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_FETCHCURRENTLOCATION)) {
      target.fetchCurrentLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_FETCHCURRENTLOCATION, REQUEST_FETCHCURRENTLOCATION);
    }
  }

  static void onRequestPermissionsResult(SearchLocationActivity target, int requestCode,
      int[] grantResults) {
    if (requestCode == REQUEST_FETCHCURRENTLOCATION) {
      // Only a full grant continues to the fetch; a denial ends the flow silently.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.fetchCurrentLocation();
      }
    }
  }
}
