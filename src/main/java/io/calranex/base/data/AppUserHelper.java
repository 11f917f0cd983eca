/*
 * Keeps the signed-in user's session data in shared preferences. That covers the User profile as
 * Gson JSON, the access and refresh tokens with their type, the device token and several flags,
 * plus the last purchase and an admin-chosen app path. getUser decodes the profile and falls back
 * to an empty User, so the id checks and field getters work before anyone logs in. Login responses
 * go through saveLoggedUser(Context, LoginUser), which stores the tokens first and then the user
 * as sent, while later profile saves keep the stored uuid and user type. getToken joins the token
 * type and access token into one header-style string.
 */
package io.calranex.base.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import io.calranex.base.dto.LoginUser;
import io.calranex.base.dto.Thumbnail;
import io.calranex.base.dto.User;
import io.calranex.base.enums.UserType;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.services.api.GsonConverterBuilder;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.SharedPreferenceUtils;

/**
 * Application data helper responding for all setter/getter functions to store and retrieve app data
 */

public class AppUserHelper {
    /**
     * Log tag used when the stored profile cannot be decoded.
     */
    private static final String TAG = "AppUserHelper";

    /**
     * Shared preference constant
     */
    private static final String USER = "user";
    private static final String USER_TOKEN_TYPE = "token_type";
    private static final String USER_TOKEN = "user_token";
    private static final String USER_DEVICE_TOKEN = "user_device_token";
    private static final String USER_REQUEST_INFORMATION = "account_request_information";
    private static final String USER_REFRESH_TOKEN = "refresh_token";
    private static final String SETTING_USER_DISCOVERABLE = "user_discoverable";
    private static final String SETTING_USER_INCOGNITO_MODE = "setting_user_incognito_mode";
    private static final String USER_PURCHASED_ITEM = "user_purchased_item";
    private static final String ADMIN_SELECTED_APP = "admin_selected_app";

    /**
     * Variables
     */
    private static AppUserHelper instance;

    private AppUserHelper() {

    }

    /**
     * @return {@link AppUserHelper} instance
     */
    public static AppUserHelper getInstance() {
        if (instance == null) {
            instance = new AppUserHelper();
        }
        return instance;
    }

    /**
     * The empty User fallback has no id, so an absent or unreadable profile reads as logged out.
     */
    public boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getUser(context).getId());
    }

    public boolean isRequestInformation(Context context) {
        return SharedPreferenceUtils.getBoolean(context, USER_REQUEST_INFORMATION);
    }

    public void setRequestInformation(Context context, boolean isRequest) {
        SharedPreferenceUtils.saveBoolean(context, USER_REQUEST_INFORMATION, isRequest);
    }

    /**
     * User Access Token
     */
    private String getAccessToken(Context context) {
        return SharedPreferenceUtils.getString(context, USER_TOKEN);
    }

    private void setAccessToken(Context context, String token) {
        SharedPreferenceUtils.saveString(context, USER_TOKEN, token);
    }

    /**
     * User Device token
     */
    public String getDeviceToken(Context context) {
        return SharedPreferenceUtils.getString(context, USER_DEVICE_TOKEN);
    }

    public void setDeviceToken(Context context, String token) {
        SharedPreferenceUtils.saveString(context, USER_DEVICE_TOKEN, token);
    }

    /**
     * User Refresh token
     */
    public String getRefreshToken(Context context) {
        return SharedPreferenceUtils.getString(context, USER_REFRESH_TOKEN);
    }

    private void setRefreshToken(Context context, String token) {
        SharedPreferenceUtils.saveString(context, USER_REFRESH_TOKEN, token);
    }

    /**
     * User Token Type
     */
    private String getTokenType(Context context) {
        String tokenType = SharedPreferenceUtils.getString(context, USER_TOKEN_TYPE);
        // An unset or empty type falls back to "Bearer", so getToken always has a scheme prefix.
        if (TextUtils.isEmpty(tokenType)) {
            tokenType = "Bearer";
        }
        return tokenType;
    }

    private void setTokenType(Context context, String tokenType) {
        SharedPreferenceUtils.saveString(context, USER_TOKEN_TYPE, tokenType);
    }

    /**
     * Each getter below decodes the stored profile afresh and reads one field, so the values
     * reflect the latest save.
     */
    public String getId(Context context) {
        return getUser(context).getId();
    }

    public String getUuId(Context context) {
        return getUser(context).getUuid();
    }

    public String getCountryCode(Context context) {
        return getUser(context).getCountryCode();
    }

    public String getUserName(Context context) {
        return getUser(context).getUsername();
    }

    public String getJabberId(Context context) {
        return getUser(context).getJabberId();
    }

    public UserType getUserType(Context context) {
        return getUser(context).getUserType();
    }

    public boolean isPasswordChangeable(Context context) {
        return getUser(context).isPasswordChangeable();
    }

    /**
     * Saves user setting discoverable
     */
    public void setSettingUserDiscoverable(Context context, boolean isDiscoverableUser) {
        SharedPreferenceUtils.saveBoolean(context, SETTING_USER_DISCOVERABLE, isDiscoverableUser);
    }

    /**
     * Saves user user incognito mode
     */
    public void setSettingIncognitoMode(Context context, boolean enableIncognito) {
        SharedPreferenceUtils.saveBoolean(context, SETTING_USER_INCOGNITO_MODE, enableIncognito);
    }

    /**
     * Save user purchase information
     */
    public void setUserPurchasedItem(Context context, Purchase purchase) {
        SharedPreferenceUtils.saveString(context, USER_PURCHASED_ITEM, GsonConverterBuilder.build().toJson(purchase));
    }

    public Purchase getUserPurchasedItem(Context context) {
        String json = SharedPreferenceUtils.getString(context, USER_PURCHASED_ITEM);
        // There is no null check here. When nothing usable is stored, callers get whatever Gson
        // returns, which may be null.
        Purchase purchase = GsonConverterBuilder.build().fromJson(json, Purchase.class);
        return purchase;
    }

    /**
     * Save admin select app information
     */
    public void setAdminSelectedApp(Context context, String path) {
        SharedPreferenceUtils.saveString(context, ADMIN_SELECTED_APP, path);
    }

    public String getAdminSelectedApp(Context context) {
        return SharedPreferenceUtils.getString(context, ADMIN_SELECTED_APP);
    }

    /**
     * Saves user access token and user information
     */
    public void saveLoggedUser(@NonNull Context context, LoginUser loginUser) {
        // A null login response changes nothing, not even the tokens.
        if (loginUser != null) {

            // Tokens and the request-information flag are written before the user, and they are
            // written even when the response carries no user.
            setAccessToken(context, loginUser.getAccessToken());
            setTokenType(context, loginUser.getTokenType());
            setRefreshToken(context, loginUser.getRefreshToken());

            setRequestInformation(context, loginUser.isRequestInformation());

            User user = loginUser.getUser();
            if (user != null) {
                // Passing false means the uuid and user type from the response replace the stored
                // ones instead of being preserved.
                saveLoggedUser(context, user, false);
                // Analytics are switched on or off from the new user's type, and only when the
                // response includes a user.
                BaseAnalyticsHelper.setEnableByUserType(context, user.getUserType());
            }
        }
    }

    public void saveLoggedUser(Context context, User user) {
        // Profile updates take this path, which preserves the stored identity fields.
        saveLoggedUser(context, user, true);
    }

    private void saveLoggedUser(Context context, User user, boolean keepStoredIdentity) {
        if (user != null) {
            // Keep the stored uuid and user type when updating an existing profile
            if (keepStoredIdentity) {
                // With no stored profile this is the empty User, so the copied uuid and type are
                // those of a blank User.
                User existingUser = getUser(context);

                user.setUuid(existingUser.getUuid());
                user.setUserType(existingUser.getUserType());
            }

            // The whole User replaces the previous JSON. Fields left unset on the passed object
            // are not merged from storage, except the uuid and type above.
            SharedPreferenceUtils.saveString(context, USER, GsonConverterBuilder.build().toJson(user));
        }
    }

    /**
     * Reads the stored profile, swaps in the thumbnails, calls postProcess and saves through the
     * identity-keeping overload. The thumbnail must not be null because it is dereferenced.
     */
    public void saveUserThumbnails(Context context, Thumbnail thumbnail) {
        User existingUser = getUser(context);

        existingUser.setThumbnailOriginal(thumbnail.getThumbnailOriginal());
        existingUser.setThumbnails(thumbnail.getThumbnails());
        existingUser.postProcess();

        saveLoggedUser(context, existingUser);
    }

    public String getToken(Context context) {
        // For type "Bearer" and access token "abc9" this gives "Bearer abc9".
        return getTokenType(context) + " " + getAccessToken(context);
    }

    public boolean isLoggedUser(Context context, @NonNull User user) {
        return isLoggedUser(context, user.getId());
    }

    public boolean isLoggedUser(Context context, @NonNull String userId) {
        // equals is called on the argument, so a stored profile with no id simply compares
        // unequal.
        return userId.equals(getUser(context).getId());
    }

    @NonNull
    public User getUser(Context context) {
        User user = null;
        // Any decoding failure is logged and swallowed, leaving user null so the fallback below
        // supplies an empty profile.
        try {
            String userJson = SharedPreferenceUtils.getString(context, USER);
            user = GsonConverterBuilder.build().fromJson(userJson, User.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "Can not load user profile data");
        }

        if (user == null) {
            user = new User();
        }
        user.copy(user);

        return user;
    }
}
