/*
 * Fetches pages of likes and unlocks a liker's profile by building calls on the authenticated API
 * client and queuing them asynchronously, so results arrive later through the caller's
 * OnAPIListener. Each request is wrapped in a BaseCallback that is registered with the base
 * interactor before it is queued.
 */
package dating.ui.home.notification.like;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import dating.services.api.APIService;
import dating.services.api.CrushAPI;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;

public class LikesNotificationInteractor extends BaseFragmentInteractor implements LikesNotificationContract.Interactor {
    @Override
    public void getLikes(String nextLink, @NonNull final OnAPIListener<ParentDTO<NotificationItem>> listener) {
        BaseCallback<ParentDTO<NotificationItem>> callback = new BaseCallback<>(listener);
        // The callback is registered with the base interactor before the request is queued, so it
        // is already tracked when any response arrives.
        addCallback(callback);
        // A null or empty nextLink requests the first page. Otherwise the relative link is
        // appended to AppConfig.HOST_API to form the absolute URL for the next page.
        CrushAPI api = APIService.getInstance().addHeaderUserToken().getApi();
        (TextUtils.isEmpty(nextLink) ? api.getLikes() : api.getLikes_Next(AppConfig.HOST_API + nextLink))
                .enqueue(callback);
    }

    @Override
    public void unlockLikerProfile(@NonNull String userUuid, @NonNull OnAPIListener<Void> listener) {
        BaseCallback<Void> callback = new BaseCallback<>(listener);
        addCallback(callback);

        // The user token header is added before the API is obtained, so the unlock call is made as
        // the signed-in user.
        CrushAPI api = APIService.getInstance().addHeaderUserToken().getApi();
        api.unlockLikerProfile(userUuid).enqueue(callback);
    }
}
