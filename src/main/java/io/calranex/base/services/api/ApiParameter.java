/*
 * Collects the string keys that name form fields, query parameters and headers in API requests,
 * plus a few fixed values sent under those keys. BaseAPI annotations and BaseAPIService_ read them
 * as compile-time constants, so a changed value changes the wire name in every request that uses
 * it. Some keys share a value, such as FRIEND_OF and USER_FRIEND_OF, or PASSWORD and
 * TYPE_PASSWORD.
 */
package io.calranex.base.services.api;

public class ApiParameter {

    public static final String TOKEN = "token";
    public static final String FIELDS = "fields";
    public static final String TYPE = "type";
    public static final String STATUS = "status";

    public static final String USER_ID = "user_id";
    public static final String RELATIONSHIP_STATUS = "relationship_status";
    public static final String DESCRIPTION = "description";
    public static final String ITEM_TYPE = "item_type";
    public static final String PRODUCT_ID = "product_id";
    public static final String GROUP_UUID = "group_uuid";
    public static final String CHAT_GROUP_UUID = "chat_group_uuid";
    public static final String BADGE_NUMBER = "badge_number";
    public static final String LANGUAGE = "language";

    public static final String ID = "id";
    public static final String DESC = "desc";
    /**
     * The wire key is uuid, the same name postContact writes literally.
     */
    public static final String USER_UUID = "uuid";
    public static final String ANDROID = "android ";
    public static final String POST_ID = "post_id";
    public static final String COMMENT = "comment";
    public static final String DATE_OF_BIRTHDAY = "date_of_birth";
    public static final String USER_NAME = "username";
    public static final String PASSWORD = "password";
    public static final String FULL_NAME = "full_name";
    public static final String EMAIL = "email";
    public static final String WEIGHT = "weight";
    public static final String BIO = "bio";
    public static final String GENDER = "gender";
    public static final String ETHNICITY = "ethnicity";
    public static final String HEIGHT = "height";
    public static final String LOCATION = "location";
    public static final String IMAGE = "image";
    public static final String BELONG_TO_FRIEND = "belong_to_friend";
    public static final String GRANT_TYPE = "grant_type";
    /**
     * This is a value rather than a key; Bearer is the HTTP authorization scheme name.
     */
    public static final String DEFAULT_TOKEN_TYPE = "Bearer";
    public static final String OS = "os";
    /**
     * This is the value sent under OS, as RefreshToken does when it renews the session.
     */
    public static final String OS_ANDROID = "android";
    /**
     * connectFb sends this key as the access_token form field, carrying the token passed to that
     * call.
     */
    public static final String FB_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String PROVIDER = "provider";
    /**
     * The TYPE_ constants are values for a field, not keys. RefreshToken passes TYPE_REFRESH_TOKEN
     * as the grant_type value, while REFRESH_TOKEN above names the field that holds the token
     * itself.
     */
    public static final String TYPE_FB = "fb";
    public static final String TYPE_PASSWORD = "password";
    public static final String TYPE_REFRESH_TOKEN = "refresh_token";
    /**
     * The wire name differs from the constant name: registerPushNotification sends the push token
     * as gcm_registration_id.
     */
    public static final String FCM_TOKEN = "gcm_registration_id";

    public static final String COUNTRY_CODE = "country_code";

    public static final String SEX_ROLE = "sex_role";
    public static final String FRIEND_OF = "friend_of";

    public static final String OLD_PASSWORD = "old_password";
    public static final String NEW_PASSWORD = "new_password";
    public static final String CITY = "city";
    public static final String RE_NEW_PASSWORD = "new_password_check";
    /**
     * This is a header name, not a form field; BaseAPIService_ stores either the basic code or the
     * user token under it in its shared header map.
     */
    public static final String AUTHORIZATION = "Authorization";

    public static final String USER_FRIEND_OF = "friend_of";
    public static final String FOLLOW_REQUEST = "follow_requests";
    public static final String IGNORE_USER = "ignores";
    public static final String LANGUAGE_LEVEL = "language_level";
    public static final String DISCOVERABLE = "discoverable";
    public static final String INCOGNITO_MODE = "incognito_mode";

    public static final String SANDBOX = "sandbox";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String COMMENT_LIMIT = "comment_limit";
    public static final String COMMENT_OFFSET = "comment_offset";

    public static final String AGE_LT = "age_lt";
    public static final String AGE_GT = "age_gt";
    public static final String DISTANCE_LT = "distance_lt";
    public static final String SUPER_LIKE = "superlike";

    public static final String LIKE_COMMENT = "liked_comment";
    public static final String LIKED_POST = "liked_post";

    public static final String PURCHASED = "purchased";
    public static final String CREDIT = "credit";

    public static final String CURRENT_VERSION = "current_version";
    public static final String LIKES = "likes";
    public static final String OC = "oc";
    public static final String OD = "od";
}
