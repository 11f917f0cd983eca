/*
 * Sends the settings changes to the server. Each method wraps the listener in a BaseCallback,
 * registers it through addCallback, gets the API with the user-token header added and enqueues the
 * request, so the result arrives later through the listener. The discoverable and incognito
 * settings both go through updateUserInfo, each with a one-entry map.
 */
package io.calranex.base.ui.home.myprofile.settings;

import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSettingsInteractor extends BaseActivityInteractor implements BaseSettingsContract.Interactor {

    @Override
    public void updateDiscoverable(boolean isDiscoverable, @NonNull OnAPIListener<User> listener) {
        BaseCallback<User> callback = new BaseCallback<>(listener);
        // The callback is registered with the base interactor before the request is enqueued.
        addCallback(callback);
        BaseAPI userAPI = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        userAPI.updateUserInfo(params("discoverable", String.valueOf(isDiscoverable))).enqueue(callback);
    }

    @Override
    public void deactivateAccount(@NonNull OnAPIListener<Void> listener) {
        BaseCallback<Void> callback = new BaseCallback<>(listener);
        addCallback(callback);
        BaseAPI userAPI = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        // Sends the string "true" to the deactivation endpoint.
        userAPI.deactivatedAccount(String.valueOf(true)).enqueue(callback);
    }

    @Override
    public void logout(@NonNull String deviceToken, @NonNull OnAPIListener<Void> listener) {
        BaseCallback<Void> callback = new BaseCallback<>(listener);
        addCallback(callback);
        BaseAPI userAPI = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        userAPI.logout(deviceToken).enqueue(callback);
    }

    @Override
    public void updateIncognitoMode(boolean isIncognitoMode, @NonNull OnAPIListener<User> listener) {
        BaseCallback<User> callback = new BaseCallback<>(listener);
        addCallback(callback);
        BaseAPI userAPI = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        userAPI.updateUserInfo(params("incognito_mode", String.valueOf(isIncognitoMode))).enqueue(callback);
    }

    /**
     * Returns a new mutable map holding one pair; for example, params("discoverable", "true")
     * gives {discoverable=true}.
     */
    protected Map<String, String> params(@NonNull String key, @NonNull String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
