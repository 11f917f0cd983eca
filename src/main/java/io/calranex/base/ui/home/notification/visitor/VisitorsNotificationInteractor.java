/*
 * Sends the network requests of the visitors tab through the shared API service with the user
 * token header. Each request wraps its listener in a BaseCallback and registers it with
 * addCallback before enqueueing. Results arrive asynchronously through that listener.
 */
package io.calranex.base.ui.home.notification.visitor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;

public class VisitorsNotificationInteractor extends BaseFragmentInteractor implements VisitorsNotificationContract.Interactor {

    public VisitorsNotificationInteractor() {
    }

    @Override
    public void getVisitors(String nextPage, @NonNull final OnAPIListener<ParentDTO<NotificationItem>> listener) {
        BaseCallback callback = new BaseCallback<ParentDTO<NotificationItem>>(listener);
        addCallback(callback);

        BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        // TextUtils.isEmpty treats both null and empty as the first page; any other nextPage is
        // appended to AppConfig.HOST_API to form the next-page URL.
        if (TextUtils.isEmpty(nextPage)) {
            api.getVisitors().enqueue(callback);
        } else {
            api.getVisitors_Next(AppConfig.HOST_API + nextPage).enqueue(callback);
        }
    }

    @Override
    public void unlockVisitorProfile(@NonNull String userUuid, @NonNull final OnAPIListener<Void> listener) {
        BaseCallback callback = new BaseCallback<Void>(listener);
        // Registered in the same way as getVisitors, so the base interactor tracks this request as
        // well.
        addCallback(callback);

        BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        // userUuid goes to the API as given.
        api.unlockVisitorProfile(userUuid).enqueue(callback);
    }
}
