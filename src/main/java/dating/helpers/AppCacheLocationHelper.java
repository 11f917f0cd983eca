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
import java.util.Map;

public class AppCacheLocationHelper {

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
     * Returns a new empty map when nothing is stored yet. Keys are the joined address lines from
     * LocationHelper.getAddress.
     */
    public Map<String, Address> getLocations(@NonNull Context context) {
        String json = SharedPreferenceUtils.getString(context, SAVE_LOCATIONS);
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<Map<String, Address>>(){}.getType();
            return GsonConverterBuilder.build().fromJson(json, type);
        }
        return new HashMap<>();
    }

    public void saveLocation(@NonNull Context context, @NonNull Address address) {
        Map<String, Address> locations = getLocations(context);
        // The first address saved under a key is kept. A later address with the same joined lines
        // does not replace it, but the whole map is still rewritten.
        if(!locations.containsKey(LocationHelper.getAddress(address))) {
            locations.put(LocationHelper.getAddress(address), address);
        }
        SharedPreferenceUtils.saveString(context, SAVE_LOCATIONS, GsonConverterBuilder.build().toJson(locations));
    }
}
