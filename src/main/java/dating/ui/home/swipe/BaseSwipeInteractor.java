/*
 * Sends the swipe screen's network requests: pages of candidate users, ignore, like and super
 * like, undoing a swipe, resetting swipes and updating the user's location. Each request builds a
 * BaseCallback, wrapping the caller's listener where one is given, and registers it through
 * addCallback from the base interactor. It then enqueues an asynchronous Retrofit call on the API,
 * fetched after adding the user token header. Results reach the caller only through that listener,
 * so every method returns before the server answers.
 */
package dating.ui.home.swipe;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import dating.services.api.APIService;
import dating.services.api.CrushAPI;
import dating.ui.home.discovery.nearby.NearbyInteractor;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.Filter;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;
import io.calranex.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BaseSwipeInteractor extends BaseFragmentInteractor implements BaseSwipeContract.Interactor {

    @Override
    public void reset(@NonNull String userUuid, @NonNull OnAPIListener<Void> onAPIListener) {
        BaseCallback<Void> callback = new BaseCallback<>(onAPIListener);
        addCallback(callback);
        APIService.getInstance()
                .addHeaderUserToken()
                .getApi()
                .resetSwiping(userUuid)
                .enqueue(callback);
    }

    @Override
    public void getSwipingUsers(Filter filter, @NonNull String nextLink, @NonNull OnAPIListener<ParentDTO<User>> onAPIListener) {
        BaseCallback<ParentDTO<User>> callback = new BaseCallback<>(onAPIListener);
        addCallback(callback);
        Call<ParentDTO<User>> call;
        CrushAPI api = APIService.getInstance()
                .addHeaderUserToken()
                .getApi();
        // A null or empty nextLink means the first page, queried with parameters built from the
        // filter. Otherwise the server's next link is appended to AppConfig.HOST_API and fetched
        // as is, so the filter plays no part when paging.
        if (TextUtils.isEmpty(nextLink)) {
            final Map<String, String> mapParams = new HashMap<>();
            final ArrayList<String> ethnicities = new ArrayList<>();
            final ArrayList<String> sexRoles = new ArrayList<>();

            // The map and both lists are passed in empty and then handed to the request as its
            // query values.
            NearbyInteractor.buildFilterParams(filter, mapParams, ethnicities, sexRoles);
            // Debug builds add a fixed last_seen_gt value to the first-page query.
            if (AppConfig.DEBUG) {
                mapParams.put("last_seen_gt", "2016-01-01");
            }
            call = api.getSwipingUsers(mapParams, ethnicities, sexRoles);
        } else {
            call = api.getSwipingUsers_Next(AppConfig.HOST_API + nextLink);
        }
        call.enqueue(callback);
    }

    @Override
    public void ignoreUser(@NonNull String userUuid, @NonNull OnAPIListener<User> onAPIListener) {
        // Ignore, like and super like all use the same likeUser endpoint. Ignore sends action
        // "ignores" and never charges credit. A like sends "likes", and a super like sends "likes"
        // with isSuperLike set.
        ignoreOrLikeOrSuperLike(userUuid, "ignores", false, false, onAPIListener);
    }

    @Override
    public void likeUser(@NonNull String userUuid, boolean isChargeCredit, @NonNull OnAPIListener<User> onAPIListener) {
        ignoreOrLikeOrSuperLike(userUuid, "likes", false, isChargeCredit, onAPIListener);
    }

    @Override
    public void superLikeUser(@NonNull String userUuid, boolean isChargeCredit, @NonNull OnAPIListener<User> onAPIListener) {
        ignoreOrLikeOrSuperLike(userUuid, "likes", true, isChargeCredit, onAPIListener);
    }

    @Override
    public void reverseUser(@NonNull String userUuid) {
        // No listener is given, so the caller never learns whether the reverse succeeded.
        BaseCallback<User> callback = new BaseCallback<>();
        addCallback(callback);
        APIService.getInstance()
                .addHeaderUserToken()
                .getApi()
                .reverseUser(userUuid)
                .enqueue(callback);
    }

    @Override
    public void updateUserLocation(double lat, double lng, String city, @NonNull OnAPIListener<User> onAPIListener) {
        // The location goes longitude first: lat 10.5 and lng 20.25 give "20.25,10.5". If either
        // coordinate is exactly 0, an empty location is sent instead.
        String location = lat != 0 && lng != 0 ? lng + "," + lat : "";
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("city", StringUtils.getString(city));

        BaseCallback<User> callback = new BaseCallback<>(onAPIListener);
        addCallback(callback);
        // Uses BaseAPIService rather than APIService, since the update goes through its
        // updateUserInfo call.
        BaseAPIService.getInstance()
                .addHeaderUserToken()
                .getApi()
                .updateUserInfo(params)
                .enqueue(callback);
    }

    /**
     * action is the endpoint's action string. isChargeCredit allows the server to spend credit for
     * this swipe.
     */
    private void ignoreOrLikeOrSuperLike(@NonNull String userUuid, String action, boolean isSuperLike, boolean isChargeCredit, @NonNull OnAPIListener<User> onAPIListener) {
        BaseCallback<User> callback = new BaseCallback<>(onAPIListener);
        addCallback(callback);
        APIService.getInstance()
                .addHeaderUserToken()
                .getApi()
                .likeUser(userUuid, action, isSuperLike, isChargeCredit)
                .enqueue(callback);
    }
}
