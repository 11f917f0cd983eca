/*
 * Routes the location permission flow for a discovery tab. It runs requestLocationUpdate at once
 * when ACCESS_FINE_LOCATION is held, otherwise requests the permission, and on the result calls
 * the granted, denied or never-ask-again handler.
 */
package io.calranex.base.ui.home.discovery.base;

import permissions.dispatcher.PermissionUtils;

final class BaseDiscoveryTabFragmentPermissionsDispatcher {
    /**
     * onRequestPermissionsResult ignores results with any other request code.
     */
    private static final int REQUEST_REQUESTLOCATIONUPDATE = 1;
    private static final String[] PERMISSION_REQUESTLOCATIONUPDATE = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private BaseDiscoveryTabFragmentPermissionsDispatcher() {
    }

    static void requestLocationUpdateWithPermissionCheck(BaseDiscoveryTabFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTLOCATIONUPDATE)) {
            target.requestLocationUpdate();
        } else {
            target.requestPermissions(PERMISSION_REQUESTLOCATIONUPDATE, REQUEST_REQUESTLOCATIONUPDATE);
        }
    }

    static void onRequestPermissionsResult(BaseDiscoveryTabFragment target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_REQUESTLOCATIONUPDATE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestLocationUpdate();
            } else {
                // After a refusal, having no rationale to show means the user chose not to be
                // asked again, so the never-ask-again dialog runs; otherwise it is a plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATIONUPDATE)) {
                    target.onLocationPermissionNeverAskAgain();
                } else {
                    target.onLocationPermissionDenied();
                }
            }
        }
    }
}
