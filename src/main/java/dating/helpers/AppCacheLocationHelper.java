/*
 * Keeps a list of addresses the user has chosen in shared preferences, as one JSON object keyed by
 * LocationHelper.getAddress of each address. getLocations parses that JSON and rebuilds each entry
 * as a framework Address. saveLocation reads the whole map, adds the new address if its key is
 * new, and writes the whole map back. Entries keep the order in which they were first saved.
 */
package dating.helpers;

import android.content.Context;
import android.location.Address;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import io.calranex.base.services.api.GsonConverterBuilder;
import io.calranex.base.utils.SharedPreferenceUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AppCacheLocationHelper {

    /**
     * Preference key under which the whole address map is stored as a single JSON string.
     */
    private static final String SAVE_LOCATIONS = "save_locations";

    private static AppCacheLocationHelper instance;

    private AppCacheLocationHelper() {
    }

    public static AppCacheLocationHelper getInstance() {
        if (instance == null) {
            instance = new AppCacheLocationHelper();
        }
        return instance;
    }

    /**
     * Returns a new map on each call, so changes a caller makes to it are not stored. A missing or
     * empty preference gives an empty map.
     */
    public Map<String, Address> getLocations(@NonNull Context context) {
        String json = SharedPreferenceUtils.getString(context, SAVE_LOCATIONS);
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic map type at runtime, which Gson
            // needs to build StoredAddress values rather than plain maps.
            Type type = new TypeToken<Map<String, StoredAddress>>(){}.getType();
            Map<String, StoredAddress> stored = GsonConverterBuilder.build().fromJson(json, type);
            Map<String, Address> locations = new LinkedHashMap<>();
            for (Map.Entry<String, StoredAddress> entry : stored.entrySet()) {
                locations.put(entry.getKey(), entry.getValue().toAddress());
            }
            return locations;
        }
        return new HashMap<>();
    }

    /**
     * Addresses whose joined lines match an existing key are not added, and the stored entry is
     * kept. For example, lines "1 Main St" and "Springfield" both give the key "1 Main St,
     * Springfield".
     */
    public void saveLocation(@NonNull Context context, @NonNull Address address) {
        Map<String, Address> locations = getLocations(context);
        if(!locations.containsKey(LocationHelper.getAddress(address))) {
            locations.put(LocationHelper.getAddress(address), address);
        }
        // The full map is serialized again, so entries saved earlier stay in the preference
        // alongside the new one.
        Map<String, StoredAddress> stored = new LinkedHashMap<>();
        for (Map.Entry<String, Address> entry : locations.entrySet()) {
            stored.put(entry.getKey(), new StoredAddress(entry.getValue()));
        }
        SharedPreferenceUtils.saveString(context, SAVE_LOCATIONS, GsonConverterBuilder.build().toJson(stored));
    }

    /**
     * What is stored of an Address, under Address's own field names: Gson cannot write the
     * framework class itself by reflection.
     */
    private static class StoredAddress {
        /**
         * Lines are keyed by their index so that toAddress can put each line back at the same
         * position.
         */
        private HashMap<Integer, String> mAddressLines = new HashMap<>();
        private String mFeatureName;
        private String mLocality;
        private String mCountryCode;
        private double mLatitude;
        private double mLongitude;

        StoredAddress(Address address) {
            // getMaxAddressLineIndex is -1 for an address with no lines, so the loop stores
            // nothing and the line map stays empty.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                mAddressLines.put(i, address.getAddressLine(i));
            }
            mFeatureName = address.getFeatureName();
            mLocality = address.getLocality();
            mCountryCode = address.getCountryCode();
            mLatitude = address.getLatitude();
            mLongitude = address.getLongitude();
        }

        Address toAddress() {
            // Only the fields held here survive a save and load. The rebuilt address takes the
            // current default locale, not the one it was created with.
            Address address = new Address(Locale.getDefault());
            for (Map.Entry<Integer, String> line : mAddressLines.entrySet()) {
                address.setAddressLine(line.getKey(), line.getValue());
            }
            address.setFeatureName(mFeatureName);
            address.setLocality(mLocality);
            address.setCountryCode(mCountryCode);
            address.setLatitude(mLatitude);
            address.setLongitude(mLongitude);
            return address;
        }
    }
}
