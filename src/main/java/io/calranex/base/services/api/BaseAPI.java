/*
 * Declares the HTTP endpoints as a Retrofit interface; BaseAPIService_ turns it into a live
 * implementation whose relative paths resolve against the configured API base URL. Each method
 * only builds a Call, and nothing is sent until the caller runs enqueue or execute on it.
 * Authorization and the other common headers are not parameters here. The interceptor in
 * BaseAPIService_ adds them, so a call carries whichever Authorization value was last put in that
 * service's header map.
 */
package io.calranex.base.services.api;

import io.calranex.base.dto.Credit;
import io.calranex.base.dto.IABResponse;
import io.calranex.base.dto.LoginUser;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.dto.VersionApp;
import io.calranex.base.dto.chat.Contact;
import io.calranex.base.dto.chat.ContactParent;
import io.calranex.base.dto.chat.Conversation;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.dto.setting.Settings;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/*
 * This interface define the APIs links
 */
public interface BaseAPI {

    @FormUrlEncoded
    @POST("v1/in_app_purchase/android")
    Call<IABResponse> purchaseIAB(@Field(ApiParameter.TOKEN) String token,
                                  @Field(ApiParameter.TRANSACTION_ID) String transactionId,
                                  @Field(ApiParameter.PRODUCT_ID) String productId,
                                  @Field(ApiParameter.SANDBOX) String sandbox);

    /**
     * Both profile photo methods post to the same multipart endpoint. This one adds set_profile as
     * a query value and reads the reply as a Post, while updateUserPhoto reads it as a User.
     */
    @Multipart
    @POST("v1/users/me/profile_photos")
    Call<Post> updateUserProfilePhoto(@PartMap Map<String, RequestBody> args,
                                      @Query("set_profile") boolean setProfile);

    @Multipart
    @POST("v1/users/me/profile_photos")
    Call<User> updateUserPhoto(@PartMap Map<String, RequestBody> args);

    @GET("v1/users/me/block_list")
    Call<ParentDTO<User>> getBlockedUsers();

    @GET
    Call<ParentDTO<User>> getBlockedUsers_Next(@Url String url);

    @FormUrlEncoded
    @POST("v1/users/me/deactivated")
    Call<Void> deactivatedAccount(@Field("deactivated") String deactivated);

    @POST("v1/users/me/unlock_visitor/{user_uuid}")
    Call<Void> unlockVisitorProfile(@Path ("user_uuid") String userUUID);

    @POST("v1/posts/{id}/flag")
    Call<Void> flagPost(@Path("id") String postId);

    @POST("v1/users/{id}/flag")
    Call<Void> flagUser(@Path("id") String userUUID);

    @DELETE("v1/posts/{id}")
    Call<Void> deletePost(@Path("id") String postId);

    /**
     * Clears the missed notifications of the given type
     */
    @DELETE("v1/users/me/missed_notifications")
    Call<Void> deleteMissedNotifications(@Query("type")String type);

    /**
     * Clears the conversation with the given jabber id
     */
    @DELETE("v1/chats/conversations")
    Call<Void> deleteConversation(@Query("jabber_id") String jabberId);

    // Login - Register
    @FormUrlEncoded
    @POST("v1/token")
    Call<LoginUser> refreshToken(
            @Field(ApiParameter.REFRESH_TOKEN) String refreshToken,
            @Field(ApiParameter.GRANT_TYPE) String grantType,
            @Field(ApiParameter.OS) String os);

    /**
     * This shares the v1/token endpoint with refreshToken; the two requests differ only in the
     * grant_type value and the token field sent.
     */
    @FormUrlEncoded
    @POST("v1/token")
    Call<LoginUser> connectFb(
            @Field(ApiParameter.GRANT_TYPE) String grantType,
            @Field(ApiParameter.FB_TOKEN) String token,
            @Field(ApiParameter.OS) String os);

    @FormUrlEncoded
    @POST("v1/users/me/pns")
    Call<Void> registerPushNotification(@Field(ApiParameter.FCM_TOKEN) String fcmToken);

    @GET("v1/updates/android")
    Call<VersionApp> getCurrentVersion(@Query(ApiParameter.CURRENT_VERSION) String version);

    // User Info
    @GET("v1/users/me")
    Call<User> getUserInfo();

    @GET("v1/users/me/credits")
    Call<Credit> getCreditTotals();

    @GET("v1/credits/history")
    Call<ParentDTO<Credit>> getCreditHistory();

    @GET
    Call<ParentDTO<Credit>> getCreditHistory_Next(@Url String url);

    /**
     * This hits the same settings path as getSetting, with the language added as a query value.
     */
    @GET("v1.1/users/me/settings")
    Call<Settings> getPushNotification(@Query("language") String language);

    /**
     * The whole PUT address comes from the caller and no body is sent, so whatever the request
     * changes must be encoded in that URL.
     */
    @PUT
    Call<Void> setPushNotification(@Url String url);

    @POST("v1/logout")
    Call<Void> logout(@Query("gcm_registration_id") String fcmToken);

    /**
     * Two versions of the status endpoint return the same type; the _v1 suffix marks the older
     * path.
     */
    @GET("v1/users/me/status")
    Call<NotificationStatus> getNotificationStatus_v1();

    @PUT("v1/users/me/password")
    Call<Void> updatePassword(@QueryMap Map<String, String> args);

    @GET("v1/users/me/visitors")
    Call<ParentDTO<NotificationItem>> getVisitors();

    @POST("v1/users/me/online")
    Call<Void> online();

    @GET
    Call<ParentDTO<NotificationItem>> getVisitors_Next(@Url String url);

    @GET("v1.1/users/me/status")
    Call<NotificationStatus> getNotificationStatus();

    @GET("v1.1/users/me/settings")
    Call<Settings> getSetting();

    @GET("v1/users/{id}")
    Call<User> getUserInfo(@Path("id") String userId);

    @POST("v1/users/me")
    Call<User> updateUserInfo(@QueryMap Map<String, String> args);

    @POST("v1/users/me")
    Call<User> updateUserInfo(@QueryMap Map<String, String> args, @Query("looking_for[]") List<String> lookingFor);

    @PUT("v1/users/me/profile_photos/{id}")
    Call<Void> changePhotoProfile(@Path("id") String id);

    @PUT("v1/users/me/sections/{id}")
    Call<User> updateUserSection(@Path("id") String sectionId, @Query("description") String description);

    /**
     * In the multipart variant, parts come from the part map while the other fields and
     * looking_for[] still go in the query string.
     */
    @Multipart
    @POST("v1/users/me")
    Call<User> updateUserInfo(@PartMap Map<String, RequestBody> args,
                              @QueryMap Map<String, String> params,
                              @Query("looking_for[]") List<String> lookingFor);

    @GET("v1/chats/contact")
    Call<ContactParent> getContacts();

    /**
     * Retrofit writes the boolean into the form body as the text true or false.
     */
    @FormUrlEncoded
    @POST("v1/chats/contact")
    Call<Contact> postContact(@Field("uuid") String uuid, @Field("purchased") boolean purchased);

    @GET("v1/chats/conversations")
    Call<ParentDTO<Conversation>> getConversations();

    @POST("v1/users/{id}/block")
    Call<Void> blockUser(@Path("id") String id);

    @DELETE("v1/users/{id}/block")
    Call<Void> unBlockUser(@Path("id") String id);
}
