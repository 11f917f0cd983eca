/*
 * Performs the network and SDK calls of the sign-in flow. Each API call wraps the caller's
 * listener in a BaseCallback, registers it through addCallback and enqueues the request, so the
 * result arrives asynchronously on that listener.
 */
package io.calranex.base.ui.welcome.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.login.LoginManager;

import io.calranex.base.dto.LoginUser;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;

import java.util.Arrays;

public class BaseSignInInteractor extends BaseActivityInteractor implements
        BaseSignInContract.Interactor {
    @Override
    public void signInFacebook(@NonNull String facebookToken,
                               @NonNull OnAPIListener<LoginUser> listener) {
        BaseCallback<LoginUser> callback = new BaseCallback<>(listener);
        addCallback(callback);
        // Facebook sign-in uses basic authentication rather than the user token, and sends the
        // Facebook token along with the fixed values fb and android.
        BaseAPIService.getInstance()
                .addHeaderBasicAuthentication().getApi()
                .connectFb("fb", facebookToken, "android")
                .enqueue(callback);
    }

    @Override
    public void activateAccount(@NonNull OnAPIListener<Void> listener) {
        BaseCallback<Void> callback = new BaseCallback<>(listener);
        addCallback(callback);
        // Sends the text false through deactivatedAccount under the user's token, which the
        // presenter saves just before calling here.
        BaseAPIService.getInstance()
                .addHeaderUserToken().getApi()
                .deactivatedAccount(String.valueOf(false))
                .enqueue(callback);
    }

    @Override
    public void setupFacebookForLogin(@NonNull Context context) {
        // The context must be an Activity or the cast fails; the login result comes back through
        // that activity's onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(((Activity) context),
                Arrays.asList(FACEBOOK_READ_PERMISSIONS));
    }
}
