/*
 * Fetches the user's credit total from the API with an asynchronous request that uses the user's
 * token header. The result reaches the caller's listener through a callback.
 */
package io.calranex.base.ui.store.credits;

import android.support.annotation.NonNull;

import io.calranex.base.dto.Credit;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;

public class BaseCreditsInteractor extends BaseFragmentInteractor implements BaseCreditsContract.Interactor {

    @Override
    public void getTotalCredits(@NonNull OnAPIListener<Credit> listener) {
        // The callback wraps the caller's listener, so the result of the asynchronous request
        // reaches it later.
        BaseCallback callback = new BaseCallback<>(listener);
        // Handed to the base interactor before the request is enqueued.
        addCallback(callback);

        ((BaseAPI) BaseAPIService.getInstance().addHeaderUserToken().getApi())
                .getCreditTotals().enqueue(callback);
    }
}
