/*
 * Clears the signed-in user's badge count on the server by sending badge_number 0 through the user
 * info update call with the user token header. The callback is registered with addCallback before
 * the request is queued.
 */
package io.calranex.base.ui.home.notification;

import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;

import java.util.HashMap;
import java.util.Map;

public class BaseNotificationInteractor extends BaseFragmentInteractor implements
        BaseNotificationContract.Interactor {

    @Override
    public void resetBadgeNotification(@NonNull OnAPIListener<User> listener) {
        BaseCallback<User> callback = new BaseCallback<>(listener);
        addCallback(callback);
        Map<String, String> body = new HashMap<>();
        // The body map holds strings, so the count goes as the text "0".
        body.put("badge_number", String.valueOf(0));
        BaseAPIService.getInstance().addHeaderUserToken().getApi().updateUserInfo(body).enqueue(callback);
    }

}
