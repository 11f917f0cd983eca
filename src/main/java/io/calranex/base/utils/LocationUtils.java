/*
 * Reports whether device location services are on. Below API 19 it reads the allowed-providers
 * setting, and from API 19 it reads LOCATION_MODE.
 */
package io.calranex.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < 19) {
            // A non-empty list of allowed providers counts as enabled.
            return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        } else {
            try {
                int mode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);

                // Any mode other than off counts as enabled, including battery-saving and
                // sensors-only modes.
                return mode != Settings.Secure.LOCATION_MODE_OFF;

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            // A missing setting is treated as location disabled.
            return false;
        }
    }
}
