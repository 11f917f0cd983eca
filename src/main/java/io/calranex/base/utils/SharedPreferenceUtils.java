package io.calranex.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's private preferences file. Logout clears this whole file
 * (BaseSettingsPresenter.clearDataAndLogout), so the name must stay the same there.
 */
public class SharedPreferenceUtils {

    private static final String PREFERENCES_NAME = "share_preference_data";

    private SharedPreferenceUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys give "".
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Missing keys give false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Missing keys give 0.
     */
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
