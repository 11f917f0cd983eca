/*
 * Keeps a single Filter in shared preferences as Gson JSON under the "filter" key and hands out a
 * lazily created shared instance. Every read goes through getFilter. It replaces a missing or
 * reset-flagged filter with Filter.buildDefault() and turns on current-location mode when no
 * coordinate is stored. Each setter reads the filter, changes one field and writes the whole
 * object back, so it also persists those fix-ups.
 */
package io.calranex.base.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.dto.Country;
import io.calranex.base.dto.Filter;
import io.calranex.base.services.api.GsonConverterBuilder;
import io.calranex.base.utils.SharedPreferenceUtils;

public class AppFilterHelper {

    private static final String SAVE_FILTER = "filter";
    private static AppFilterHelper mInstance;

    private AppFilterHelper() {
    }

    public static AppFilterHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AppFilterHelper();
        }
        return mInstance;
    }

    public void initDefault(Context context) {
        saveFilter(context, Filter.buildDefault());
    }

    /*
    Filter preferences
 */
    private String getFilterJson(Context context) {
        return SharedPreferenceUtils.getString(context, SAVE_FILTER);
    }

    private void saveFilterJson(Context context, String json) {
        SharedPreferenceUtils.saveString(context, SAVE_FILTER, json);
    }

    /**
     * This goes through getFilter, so even this read may write a default filter or a
     * current-location fix-up to storage.
     */
    public boolean isSessionExpired(Context context) {
        return getFilter(context).isSessionExpired();
    }

    public void setSessionExpired(Context context, boolean sessionExpired) {
        Filter filter = getFilter(context);
        if (filter != null) {
            filter.setSessionExpired(sessionExpired);
            saveFilter(context, filter);
        }
    }

    public Filter getFilter(@NonNull Context context) {
        Filter filter = GsonConverterBuilder.build().fromJson(getFilterJson(context), Filter.class);
        if (filter == null || filter.shouldReset()) {
            initDefault(context);
            // Recurses once after saving the default, so the returned filter is the stored default
            // decoded back from JSON.
            filter = getFilter(context);
        }

        // Always set current location to true when has no coordinate
        if (filter.getLatitude() == 0 && filter.getLongitude() == 0) {
            // Exactly (0, 0) counts as no coordinate. Saving here means later reads start with the
            // flag already set.
            filter.setCurrentLocation(true);
            saveFilter(context, filter);
        }

        return filter;
    }

    public void saveFilter(@NonNull Context context, @NonNull Filter filter) {
        saveFilterJson(context, GsonConverterBuilder.build().toJson(filter));
    }

    /**
     * Storing (0, 0) here makes the next getFilter switch current location on.
     */
    public void setLatLng(@NonNull Context context, double latitude, double longitude) {
        Filter filter = getFilter(context);
        filter.setLatitude(latitude);
        filter.setLongitude(longitude);
        saveFilter(context, filter);
    }

    public void setCountryFeed(@NonNull Context context, Country country) {
        // A null country is ignored and the stored filter is left untouched.
        if (country != null) {
            Filter filter = getFilter(context);
            filter.setCountryFeed(country);
            saveFilter(context, filter);
        }
    }

    public void setLocationName(@NonNull Context context, String locationName) {
        // Null or empty names are ignored, so this method never blanks the stored name.
        if (!TextUtils.isEmpty(locationName)) {
            Filter filter = getFilter(context);
            filter.setLocationName(locationName);
            saveFilter(context, filter);
        }
    }
}
