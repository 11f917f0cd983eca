/*
 * Requests a page of matched users asynchronously and reports it to the caller's listener. The
 * listener is wrapped in a BaseCallback registered with the base interactor, and the call carries
 * the user token header.
 */
package dating.ui.home.notification.match;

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

public class MatchesNotificationInteractor extends BaseFragmentInteractor implements MatchesNotificationContract.Interactor {
    @Override
    public void getMatchedUsers(String nextLink, @NonNull final OnAPIListener<ParentDTO<NotificationItem>> listener) {
        BaseCallback<ParentDTO<NotificationItem>> callback = new BaseCallback<>(listener);
        addCallback(callback);
        // A null or empty nextLink gives the first page. Otherwise HOST_API plus the relative link
        // forms the URL of the next page.
        CrushAPI api = APIService.getInstance().addHeaderUserToken().getApi();
        (TextUtils.isEmpty(nextLink) ? api.getMatchedUser() : api.getMatchedUser_Next(AppConfig.HOST_API + nextLink))
                .enqueue(callback);
    }
}
