/*
 * Joins every address line of an Address in index order, with ", " between them.
 * AppCacheLocationHelper uses the result as the key for saved locations.
 */
package dating.helpers;

import android.location.Address;
import android.support.annotation.NonNull;

public class LocationHelper {
    private LocationHelper() {}

    public static String getAddress(@NonNull Address address) {
        StringBuilder sb = new StringBuilder();
        // An address with no lines gives an empty string.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            sb.append(address.getAddressLine(i));
            if (i < address.getMaxAddressLineIndex()) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }
}
