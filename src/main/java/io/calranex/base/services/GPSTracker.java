package io.calranex.base.services;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.Nullable;

import io.calranex.base.utils.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device location once, at construction, from the last known fixes of the GPS and
 * network providers, taking the newer of the two. Without a fix, or without the location
 * permission, latitude and longitude stay 0 and there is no location name.
 */
public class GPSTracker {

    private static final String TAG = GPSTracker.class.getSimpleName();

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            Location gpsLocation = getLastKnownLocation(locationManager, LocationManager.GPS_PROVIDER);
            Location networkLocation = getLastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER);
            location = gpsLocation;
            if (location == null || (networkLocation != null && networkLocation.getTime() > location.getTime())) {
                location = networkLocation;
            }
        }
    }

    /**
     * Null when the provider is missing, off, has no fix, or the permission is not granted.
     */
    @Nullable
    private Location getLastKnownLocation(LocationManager locationManager, String provider) {
        try {
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * The city of the location as the Geocoder names it. Null without a fix, when the Geocoder
     * finds no address or no city, or when the lookup fails.
     */
    @Nullable
    public String getLocationName() {
        if (location == null) {
            return null;
        }
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return null;
    }
}
