/*
 * Declares the server calls as a Retrofit interface: each method maps to one HTTP request and
 * returns a Call that has not yet run. Several list requests come in pairs, a fixed-path first
 * request and a _Next twin that takes a whole URL from the caller and returns the same ParentDTO
 * type.
 */
package dating.services.api;

import dating.dto.Activity;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.NotificationItem;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CrushAPI {

    //*** Swiping ***//
    @POST("v1/users/me/hot")
    Call<User> addMeToHot();

    @GET("v1/users/hot")
    Call<ParentDTO<User>> getHotUsers();

    /**
     * Each list element becomes its own repeated query parameter, e.g. ethnicities [a, b] gives
     * ethnicities[]=a&ethnicities[]=b; map entries are added as plain query parameters.
     */
    @GET("v1/users/me/swiping_list")
    Call<ParentDTO<User>> getSwipingUsers(@QueryMap Map<String, String> params, @Query("ethnicities[]") List<String> ethnicities, @Query("sex_roles[]") List<String> sexRoles);

    @GET
    Call<ParentDTO<User>> getSwipingUsers_Next(@Url String url);

    /**
     * The match filter is fixed inside the path string; the likers requests below differ only in
     * match=true versus match=false.
     */
    @GET("v1/users/me/likees?match=false")
    Call<ParentDTO<Activity>> getMyLikedUsers();

    @GET
    Call<ParentDTO<Activity>> getMyLikedUsers_Next(@Url String url);

    //*** Explore ***//
    @GET("v1.3/users/explore")
    Call<ParentDTO<User>> getUsersExplore(@QueryMap Map<String, String> params, @Query("ethnicities[]") List<String> ethnicities, @Query("sex_roles[]") List<String> sexRoles);

    @GET("v1/users/new")
    Call<ParentDTO<User>> getUsersExplore_New(@QueryMap Map<String, String> params, @Query("ethnicities[]") List<String> ethnicities, @Query("sex_roles[]") List<String> sexRoles);

    @GET
    Call<ParentDTO<User>> getUsersExplore_Next(@Url String url);

    //*** Matched ***//
    @GET("v1/users/me/likers?match=true")
    Call<ParentDTO<NotificationItem>> getMatchedUser();

    @GET
    Call<ParentDTO<NotificationItem>> getMatchedUser_Next(@Url String url);

    //*** Likes ***//
    @GET("v1/users/me/likers?match=false")
    Call<ParentDTO<NotificationItem>> getLikes();

    @GET
    Call<ParentDTO<NotificationItem>> getLikes_Next(@Url String url);

    //*** Visitor ***//
    @GET("v1/users/me/visitees")
    Call<ParentDTO<Activity>> getMyVisitedUsers();

    @GET
    Call<ParentDTO<Activity>> getMyVisitedUsers_Next(@Url String url);

    //*** Misc ***//
    @FormUrlEncoded
    @PUT("v1/users/me/profile_photo_order")
    Call<Void> reorderProfilePhotos(@Field("photo_uuids[]") List<String> uuids);

    @FormUrlEncoded
    @POST("v1/maintain/reset_swiping")
    Call<Void> resetSwiping(@Field("user_uuid") String uuid);

    @POST("v1/users/{uuid}/clear_match")
    Call<User> reverseUser(@Path("uuid") String uuid);

    @POST("v1/users/me/unlock_liker/{user_uuid}")
    Call<Void> unlockLikerProfile(@Path("user_uuid") String uuid);

    /**
     * direction fills a path segment, so the caller's string picks the endpoint; the two booleans
     * go out as superlike and purchased form fields with values true or false.
     */
    @FormUrlEncoded
    @POST("v1/users/{uuid}/{swipeDirection}")
    Call<User> likeUser(@Path("uuid") String userUuid, @Path("swipeDirection") String direction, @Field("superlike") boolean superlike, @Field("purchased") boolean freeFeature);
}
