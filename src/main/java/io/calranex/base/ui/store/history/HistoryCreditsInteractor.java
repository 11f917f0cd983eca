/*
 * Fetches one page of credit history with the user token header and delivers the result
 * asynchronously to the listener through a BaseCallback. It picks the first-page call or the
 * next-page call depending on nextLink.
 */
package io.calranex.base.ui.store.history;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.Credit;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;

public class HistoryCreditsInteractor extends BaseActivityInteractor implements HistoryCreditsContract.Interactor {

    @Override
    public void getCreditHistory(String nextLink, @NonNull OnAPIListener<ParentDTO<Credit>> onAPIListener) {
        BaseCallback<ParentDTO<Credit>> baseCallback = new BaseCallback<>(onAPIListener);
        // The callback is registered with the base interactor before the request is enqueued.
        addCallback(baseCallback);
        BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        (TextUtils.isEmpty(nextLink) ? api.getCreditHistory() : api.getCreditHistory_Next(AppConfig.HOST_API + nextLink)).enqueue(baseCallback);
    }
}
