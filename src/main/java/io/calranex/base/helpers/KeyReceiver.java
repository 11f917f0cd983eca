/*
 * Holds shared string keys in groups: action-style names, ARG_ extras, tab indices, and refresh,
 * emoticon, profile, credit and premium keys. No two constants share a value, so no two keys can
 * be confused when matched by value.
 */
package io.calranex.base.helpers;

public class KeyReceiver {
    /**
     * Matching is on the string value, so changing a value changes the key for every reader and
     * writer that uses the constant. Code that holds the literal text would stop matching.
     */
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String REFRESH_POST_BY_COUNTRY = "REFRESH_POST_BY_COUNTRY";
    public static final String POST_UPDATE = "POST_UPDATE";
    public static final String GET_CONVERSATION = "GET_CONVERSATION";
    public static final String REFRESH_CHAT_LOADING = "REFRESH_CHAT_LOADING";

    public static final String APPLY_FILTER = "APPLY_FILTER";

    public static final String BADGE_NOTIFICATIONS = "BADGE_NOTIFICATIONS";
    public static final String OPEN_NOTIFICATIONS_CHAT = "OPEN_NOTIFICATIONS_CHAT";

    //////////////////////params
    public static final String ARG_USER = "USER";
    public static final String ARG_POST = "arg_post";
    /**
     * The value leaves out the arg_ prefix its neighbours use; refer to the constant rather than a
     * guessed literal.
     */
    public static final String ARG_POSTS = "posts";
    public static final String ARG_CHANGED_USERS = "arg_changed_users";
    public static final String ARG_COUNTRY = "arg_country";
    public static final String ARG_FILTER = "arg_filter";
    public static final String ARG_CREDITS = "arg_credits";
    public static final String ARG_LANGUAGES = "arg_languages";
    /**
     * This value is also unprefixed, plain enable.
     */
    public static final String ARG_ENABLE = "enable";
    public static final String ARG_POSITION = "arg_position";
    public static final String ARG_POST_NOT_EXIST = "arg_post_not_exist";
    public static final String ARG_POST_DELETE = "arg_post_delete";
    ////////////Tab selection key
    public static final String PAGE_INDEX = "page_index";
    /**
     * Each INDEX_TOP_* value equals its constant name.
     */
    public static final String INDEX_TOP_FEED = "INDEX_TOP_FEED";
    public static final String INDEX_TOP_FEED_FRIEND = "INDEX_TOP_FEED_FRIEND";
    public static final String INDEX_TOP_FEED_WWW = "INDEX_TOP_FEED_WWW";
    public static final String INDEX_TOP_PROFILE = "INDEX_TOP_PROFILE";
    public static final String INDEX_TOP_PROFILE_ACTIVITIES = "INDEX_TOP_PROFILE_ACTIVITIES";
    public static final String INDEX_TOP_PROFILE_INFO = "INDEX_TOP_PROFILE_INFO";
    public static final String INDEX_TOP_DISCOVERY = "INDEX_TOP_DISCOVERY";
    public static final String INDEX_TOP_CONVERSATION = "INDEX_TOP_CONVERSATION";
    ////////////FRESH FEED KEY
    public static final String REFRESH_NEWS_FEED = "REFRESH_NEWS_FEED";
    /**
     * Its value differs from REFRESH_NEWS_FEED's despite the similar name.
     */
    public static final String KEY_NEWS_FEED_REFRESH = "KEY_NEWS_FEED_REFRESH";
    public static final String CLEAR_ALL_ACTIVITY = "CLEAR_ALL_ACTIVITY";
    public static final String KEY_APP_RESUMED = "KEY_APP_RESUMED";
    // EMOTICON
    public static final String KEY_DELETE_EMOTICON_NOTIFICATION = "KEY_DELETE_EMOTICON_NOTIFICATION";
    /**
     * The received and delete-notification emoticon keys differ in value, and ARG_EMOTICON_SERVICE
     * and ARG_EMOTICON below are separate extras.
     */
    public static final String KEY_RECEIVED_EMOTICON = "KEY_RECEIVED_EMOTICON";
    public static final String ARG_EMOTICON_SERVICE = "arg_emoticon_service";
    public static final String ARG_EMOTICON = "arg_emoticon";
    //my profile
    public static final String KEY_MY_USER_INFO_REFRESH = "KEY_MY_USER_INFO_REFRESH";
    public static final String KEY_MY_USER_ACTIVITIES_REFRESH = "KEY_MY_USER_ACTIVITIES_REFRESH";
    //user profile
    public static final String KEY_USER_INFO_REFRESH = "KEY_USER_INFO_REFRESH";
    public static final String KEY_USER_ACTIVITIES_REFRESH = "KEY_USER_ACTIVITIES_REFRESH";
    /**
     * The value, key_update_user_city, does not match the constant's name; anything comparing the
     * raw string must use that value.
     */
    public static final String KEY_UPDATE_MY_PROFILE = "key_update_user_city";
    public static final String ARG_SET_NEW_PROFILE_PHOTO = "arg_set_new_profile_photo";
    /**
     * RELOAD_CREDIT and UPDATE_IAP_CREDIT are separate values, so listening for one does not catch
     * the other.
     */
    public static final String RELOAD_CREDIT = "RELOAD_CREDIT";
    public static final String UPDATE_IAP_CREDIT = "UPDATE_IAP_CREDIT";
    public static final String ARG_INAPPS = "arg_inapps";
    //premium
    public static final String USER_PREMIUM_STATE_REFRESH = "key_premium_user_refresh";
}
