/*
 * Replaces the platform Geocoder for tests that register it as a shadow, answering from a fixed
 * three-place table. Forward lookups match by name, reverse lookups by distance, and both build
 * their results through address().
 */
package dating.ui.home.discovery;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder in the tests (the host's own answers nothing by name): a few known places, found by
 * name, and the nearest one within 10 km named for a position.
 */
@Implements(Geocoder.class)
public class Places {

    /**
     * Each row is name, latitude, longitude; the casts in the methods depend on this layout.
     */
    private static final Object[][] PLACES = {
            {"Amsterdam", 52.3731, 4.8922}, {"Haarlem", 52.3874, 4.6462}, {"Zaandam", 52.4389, 4.8264}};

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            // Matching is a case-insensitive substring test, so "haar" finds only Haarlem; the
            // count stops at maxResults.
            if (found.size() < maxResults && ((String) place[0]).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                found.add(address(place));
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            float[] metres = new float[1];
            android.location.Location.distanceBetween(latitude, longitude, (double) place[1], (double) place[2], metres);
            // Only the first row in table order under 10 km is kept, so a position at Amsterdam's
            // own coordinates, 0 m from the first row, yields Amsterdam.
            if (metres[0] < 10000 && found.isEmpty()) found.add(address(place));
        }
        return found;
    }

    private static Address address(Object[] place) {
        Address address = new Address(Locale.US);
        address.setLocality((String) place[0]);
        address.setAddressLine(0, place[0] + ", Netherlands");
        address.setCountryCode("NL");
        address.setLatitude((double) place[1]);
        address.setLongitude((double) place[2]);
        return address;
    }
}
