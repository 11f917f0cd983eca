/*
 * Sends the store screen's logout request with the user token header added. The callback is
 * registered with the base interactor through addCallback before the request is queued.
 */
package io.calranex.base.ui.store;

import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.store.base.BaseIABInteractor;

public class BaseStoreInteractor extends BaseIABInteractor implements BaseStoreContract.Interactor {
    @Override
    public void logout(String deviceToken, OnAPIListener<Void> listener) {
        BaseCallback<Void> callback = new BaseCallback<>(listener);
        addCallback(callback);
        ((BaseAPI) BaseAPIService.getInstance().addHeaderUserToken().getApi()).logout(deviceToken).enqueue(callback);
    }
}
