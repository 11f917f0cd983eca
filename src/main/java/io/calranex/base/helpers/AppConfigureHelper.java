/*
 * Stores and reads the app's persistent flags, counters and timestamps in the default
 * SharedPreferences, with one key for each setting. getInstance lazily builds a single shared
 * instance bound to the first Context it receives. Each getter supplies its own default for a
 * missing key, so "first" flags read true until a setter stores false. Numbers read as 0 and the
 * rate-ignored flag reads false. Every setter writes through apply(), so later getters in the same
 * process see the new value at once while the disk write finishes in the background.
 */
package io.calranex.base.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

public class AppConfigureHelper {
    /**
     * Created on the first getInstance call and reused afterwards, so later Context arguments are
     * ignored.
     */
    private static AppConfigureHelper instance;
    private final String APP_FIRST_RUN = "app_first_run";
    private final String APP_FIRST_POST = "app_first_post";
    private final String APP_FIRST_PROFILE_PHOTO = "app_first_profile_photo";
    private final String APP_FIRST_REQUEST_LOCATION = "app_first_request_location";
    private final String APP_REMINDER_TIME = "app_reminder_time";
    private final String APP_REMINDER_IGNORED_VERSION = "app_reminder_ignored_version";
    private final String APP_RATE_IGNORED = "app_rate_ignored";
    private final String APP_LAST_RATE_DIALOG_SHOWED = "app_last_rate_dialog_showed";
    private final String APP_LAUNCH_COUNT = "app_launch_count";
    private final String APP_VERSION = "app_version";
    private final String APP_REMINDER_ACTION = "app_reminder_action";
    private static final String APP_MODE_VIEW = "app_mode_view";
    private SharedPreferences sharedPreferences;

    /**
     * The null check and creation are not synchronized; the caller decides which thread first
     * calls this.
     */
    public static AppConfigureHelper getInstance(Context context) {
        if (instance == null)
            instance = new AppConfigureHelper(context);
        return instance;
    }

    private AppConfigureHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Missing key reads as true, so a fresh install starts in small mode.
     */
    public boolean isSmallMode() {
        return sharedPreferences.getBoolean(APP_MODE_VIEW, true);
    }

    /**
     * Toggles rather than sets: it reads the current mode and stores its negation, so the first
     * call on a fresh install stores false and each later call flips it again.
     */
    public void setViewMode() {
        boolean isSmall = isSmallMode();
        sharedPreferences.edit().putBoolean(APP_MODE_VIEW, !isSmall).apply();
    }

    public boolean isFirstRun() {
        return sharedPreferences.getBoolean(APP_FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        sharedPreferences.edit().putBoolean(APP_FIRST_RUN, firstRun).apply();
    }

    public boolean isFirstPost() {
        return sharedPreferences.getBoolean(APP_FIRST_POST, true);
    }

    public void setFirstPost(boolean firstPost) {
        sharedPreferences.edit().putBoolean(APP_FIRST_POST, firstPost).apply();
    }

    public boolean isFirstProfilePhoto() {
        return sharedPreferences.getBoolean(APP_FIRST_PROFILE_PHOTO, true);
    }

    public void setFirstProfilePhoto(boolean firstProfilePhoto) {
        sharedPreferences.edit().putBoolean(APP_FIRST_PROFILE_PHOTO, firstProfilePhoto).apply();
    }

    /**
     * An unset value reads as 0 millis, which gives the Unix epoch rather than null, so callers
     * comparing against it see a time long past.
     */
    public Date getAppReminderTime() {
        long dateInMillis = sharedPreferences.getLong(APP_REMINDER_TIME, 0);
        return new Date(dateInMillis);
    }

    public void setAppReminderTime(long millis) {
        sharedPreferences.edit().putLong(APP_REMINDER_TIME, millis).apply();
    }

    /**
     * Stamps the reminder time with the current wall-clock millis.
     */
    public void setAppReminderTime() {
        setAppReminderTime(getCurrentMillis());
    }

    /**
     * Returns an empty string when no version was ever stored, never null from the default.
     */
    public String getAppReminderIgnoredVersion() {
        return sharedPreferences.getString(APP_REMINDER_IGNORED_VERSION, "");
    }

    public void setAppReminderIgnoredVersion(String version) {
        sharedPreferences.edit().putString(APP_REMINDER_IGNORED_VERSION, version).apply();
    }

    public int getAppReminderAction() {
        return sharedPreferences.getInt(APP_REMINDER_ACTION, 0);
    }

    public void setAppReminderAction(int action) {
        sharedPreferences.edit().putInt(APP_REMINDER_ACTION, action).apply();
    }

    /**
     * Despite the parameter name, the value goes to the location-request key.
     */
    public void setFirstRequestLocation(boolean firstPost) {
        sharedPreferences.edit().putBoolean(APP_FIRST_REQUEST_LOCATION, firstPost).apply();
    }

    public boolean isFirstRequestLocation() {
        return sharedPreferences.getBoolean(APP_FIRST_REQUEST_LOCATION, true);
    }

    public boolean getAppRateIgnored() {
        return sharedPreferences.getBoolean(APP_RATE_IGNORED, false);
    }

    public void setAppRateIgnored(boolean AppRateIgnored) {
        sharedPreferences.edit().putBoolean(APP_RATE_IGNORED, AppRateIgnored).apply();
    }

    /**
     * Same behaviour as the reminder time: an unset value reads as the epoch.
     */
    public Date getLastRateDialogShowed() {
        long dateInMillis = sharedPreferences.getLong(APP_LAST_RATE_DIALOG_SHOWED, 0);
        return new Date(dateInMillis);
    }

    public void setLastRateDialogShowed(long millis) {
        sharedPreferences.edit().putLong(APP_LAST_RATE_DIALOG_SHOWED, millis).apply();
    }

    public void setLastRateDialogShowed() {
        setLastRateDialogShowed(System.currentTimeMillis());
    }

    /**
     * Only reads and writes are provided here; a caller counting launches must read, add one and
     * write back itself.
     */
    public int getAppLaunchCount() {
        return sharedPreferences.getInt(APP_LAUNCH_COUNT, 0);
    }

    public void setAppLaunchCount(int count) {
        sharedPreferences.edit().putInt(APP_LAUNCH_COUNT, count).apply();
    }

    /**
     * Reads 0 until a version has been stored.
     */
    public int getAppVersion() {
        return sharedPreferences.getInt(APP_VERSION, 0);
    }

    public void setAppVersion(int version) {
        sharedPreferences.edit().putInt(APP_VERSION, version).apply();
    }

    private long getCurrentMillis() {
        return System.currentTimeMillis();
    }
}
