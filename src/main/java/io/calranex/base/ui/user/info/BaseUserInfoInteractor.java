/*
 * Runs the user info server calls and the XMPP block. Each REST call wraps the caller's listener
 * in a BaseCallback, registers it with the base interactor, and enqueues the request on the API
 * with the user token header added, so results arrive asynchronously through the listener. The
 * XMPP block runs on a background task registered the same way and reports nothing back.
 */
package io.calranex.base.ui.user.info;

import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseAsyncTask;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersInteractor;

import org.jivesoftware.smack.AbstractXMPPConnection;

public class BaseUserInfoInteractor extends BaseFragmentInteractor implements BaseUserInfoContract.Interactor {

    @Override
    public void getUserProfile(@NonNull User user, @NonNull OnAPIListener<User> listener) {
        // The callback is registered before the request is enqueued, so the base interactor holds
        // it for the whole call.
        BaseCallback<User> callback = new BaseCallback<>(listener);
        addCallback(callback);
        // The logged-in user's own profile uses the endpoint without an id, and any other user is
        // fetched by id.
        BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        (user.isLoggedIn() ?
                api.getUserInfo() :
                api.getUserInfo(user.getId())).enqueue(callback);
    }

    @Override
    public void reportUser(@NonNull User user, @NonNull OnAPIListener<Void> listener) {
        BaseCallback<Void> callback = new BaseCallback<>(listener);
        addCallback(callback);
        BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        // Reports (flags) the user by id. The response has no body, hence Void.
        api.flagUser(user.getId()).enqueue(callback);
    }

    @Override
    public void blockUser(@NonNull User user, @NonNull OnAPIListener<Void> listener) {
        BaseCallback<Void> callback = new BaseCallback<>(listener);
        addCallback(callback);
        BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        api.blockUser(user.getId()).enqueue(callback);
    }

    @Override
    public void blockUserXmpp(@NonNull User user, @NonNull AbstractXMPPConnection connection) {
        // Blocking over XMPP does network work, so it runs off the main thread. The task's result
        // is ignored.
        addAsyncTask((BaseAsyncTask) new BaseAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // BLOCK USER
                BlockedUsersInteractor.blockOrUnblockXmppUser(user, connection, true);
                // Passing true selects block rather than unblock.
                return null;
            }
        }.execute());
    }
}
