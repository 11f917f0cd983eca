/*
 * Persists the account limits, an app-open counter and three swipe confirmation flags through
 * SharedPreferenceUtils, with one key for each value, behind a lazily created single instance.
 * saveSetting copies the server's account settings in, and the getters read the stored values
 * back. This class only ever stores true for the swipe flags.
 */
package io.calranex.base.data;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.setting.AccountSettings;
import io.calranex.base.dto.setting.Settings;
import io.calranex.base.utils.SharedPreferenceUtils;

/**
 * Keeps the account limits from the server settings, the app-open counter and the swipe
 * confirmation flags, each under its own preference key.
 */
public class SaveSettingHelper {

    /**
     * Each value is read and written under the same key, so renaming a key leaves any value saved
     * under the old name unread.
     */
    private static final String SETTING_DOB_CHANGE = "setting_dob_change";
    private static final String SETTING_DOB_CHANGE_LIMIT = "setting_dob_change_limit";
    private static final String SETTING_GENDER_CHANGE = "setting_gender_change";
    private static final String SETTING_USER_OPEN_APP_COUNT = "setting_user_open_app_count";
    private static final String SETTING_SWIPE_CONFIRMED_IGNORE = "setting_swipe_confirmed_ignore";
    private static final String SETTING_SWIPE_CONFIRMED_LIKE = "setting_swipe_confirmed_like";
    private static final String SETTING_SWIPE_CONFIRMED_SUPERLIKE = "setting_swipe_confirmed_superlike";

    /**
     * This object holds no data of its own; every value lives in preferences, so any instance
     * reads and writes the same stored values.
     */
    private static SaveSettingHelper mInstance;

    private SaveSettingHelper() {
    }

    public static SaveSettingHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SaveSettingHelper();
        }
        return mInstance;
    }

    /**
     * Stores the birthday and gender change counters and the birthday change limit from the
     * account settings. Settings without account settings change nothing.
     */
    public void saveSetting(@NonNull Context context, @NonNull Settings settings) {
        AccountSettings accountSettings = settings.getAccountSettings();
        if (accountSettings != null) {
            setSettingDobChange(context, accountSettings.getBirthdateChangeUsed());
            // The limit has no public setter, so this line is the only place in the class that
            // writes it.
            SharedPreferenceUtils.saveInt(context, SETTING_DOB_CHANGE_LIMIT, accountSettings.getBirthdateChangeLimit());
            setSettingGenderChange(context, accountSettings.getGenderChangeUsed());
        }
    }

    /**
     * Birthday changes
     */
    public int getSettingDobChange(@NonNull Context context) {
        // This returns what saveSetting last took from getBirthdateChangeUsed, unless
        // setSettingDobChange has stored another value since. For example, 1 stored here against a
        // stored limit of 2 leaves one change.
        return SharedPreferenceUtils.getInt(context, SETTING_DOB_CHANGE);
    }

    /**
     * It is public as well as used by saveSetting; a later saveSetting call replaces whatever was
     * stored here.
     */
    public void setSettingDobChange(@NonNull Context context, int count) {
        SharedPreferenceUtils.saveInt(context, SETTING_DOB_CHANGE, count);
    }

    public int getSettingDobChangeLimit(@NonNull Context context) {
        return SharedPreferenceUtils.getInt(context, SETTING_DOB_CHANGE_LIMIT);
    }

    /**
     * Gender changes
     */
    public int getSettingGenderChange(@NonNull Context context) {
        return SharedPreferenceUtils.getInt(context, SETTING_GENDER_CHANGE);
    }

    public void setSettingGenderChange(@NonNull Context context, int count) {
        SharedPreferenceUtils.saveInt(context, SETTING_GENDER_CHANGE, count);
    }

    /**
     * App opens
     */
    public int getSettingUserOpenAppCount(@NonNull Context context) {
        // This class never increments the count; setSettingUserOpenAppCount stores exactly the
        // value it is passed.
        return SharedPreferenceUtils.getInt(context, SETTING_USER_OPEN_APP_COUNT);
    }

    public void setSettingUserOpenAppCount(@NonNull Context context, int count) {
        SharedPreferenceUtils.saveInt(context, SETTING_USER_OPEN_APP_COUNT, count);
    }

    /**
     * Swipe confirmations: once set, the confirmation for that direction is not asked again.
     */
    public boolean isSwipeConfirmedIgnore(@NonNull Context context) {
        return SharedPreferenceUtils.getBoolean(context, SETTING_SWIPE_CONFIRMED_IGNORE);
    }

    public void setSwipeConfirmedIgnore(@NonNull Context context) {
        // Each direction has its own key, so confirming one direction leaves the other two flags
        // unchanged.
        SharedPreferenceUtils.saveBoolean(context, SETTING_SWIPE_CONFIRMED_IGNORE, true);
    }

    public boolean isSwipeConfirmedLike(@NonNull Context context) {
        return SharedPreferenceUtils.getBoolean(context, SETTING_SWIPE_CONFIRMED_LIKE);
    }

    public void setSwipeConfirmedLike(@NonNull Context context) {
        SharedPreferenceUtils.saveBoolean(context, SETTING_SWIPE_CONFIRMED_LIKE, true);
    }

    public boolean isSwipeConfirmedSuperlike(@NonNull Context context) {
        return SharedPreferenceUtils.getBoolean(context, SETTING_SWIPE_CONFIRMED_SUPERLIKE);
    }

    public void setSwipeConfirmedSuperlike(@NonNull Context context) {
        SharedPreferenceUtils.saveBoolean(context, SETTING_SWIPE_CONFIRMED_SUPERLIKE, true);
    }
}
