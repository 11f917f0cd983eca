/*
 * Fetches liked or visited users page by page through an API client that carries the user token.
 * Each call wraps the listener in a BaseCallback, registers it with the base interactor through
 * addCallback, and enqueues a request. With an empty nextUrl that request is for the first page;
 * otherwise it goes to AppConfig.HOST_API followed by nextUrl.
 */
package dating.ui.home.myprofile.activities.tab;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import dating.dto.Activity;
import dating.services.api.APIService;
import dating.services.api.CrushAPI;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;

public class MyActivitiesTabInteractor extends BaseFragmentInteractor
        implements MyActivitiesTabContract.Interactor {

    @Override
    public void getLikedUsers(String nextUrl, @NonNull OnAPIListener<ParentDTO<Activity>> onAPIListener) {
        BaseCallback<ParentDTO<Activity>> callback = new BaseCallback<>(onAPIListener);
        addCallback(callback);
        // The token header is added before getApi, so the request is sent as the current user; a
        // null or empty nextUrl (TextUtils.isEmpty) requests the first page, and any other value
        // is joined to the host for the next one.
        CrushAPI api = APIService.getInstance().addHeaderUserToken().getApi();
        (TextUtils.isEmpty(nextUrl) ? api.getMyLikedUsers() : api.getMyLikedUsers_Next(AppConfig.HOST_API + nextUrl))
                .enqueue(callback);
    }

    @Override
    public void getVisitedUsers(String nextUrl, @NonNull OnAPIListener<ParentDTO<Activity>> onAPIListener) {
        BaseCallback<ParentDTO<Activity>> callback = new BaseCallback<>(onAPIListener);
        addCallback(callback);
        // Same flow as getLikedUsers, but for the users list with visits; a null or empty nextUrl
        // again requests the first page.
        CrushAPI api = APIService.getInstance().addHeaderUserToken().getApi();
        (TextUtils.isEmpty(nextUrl) ? api.getMyVisitedUsers() : api.getMyVisitedUsers_Next(AppConfig.HOST_API + nextUrl))
                .enqueue(callback);
    }
}
