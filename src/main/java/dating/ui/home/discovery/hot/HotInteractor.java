/*
 * Issues the hot tab's network calls: one loads a page of hot users, the other adds the logged-in
 * user to the hot list. Each wraps the listener in a callback registered with the base class, so
 * teardown can reach pending requests. Each request also carries the user token header.
 */
package dating.ui.home.discovery.hot;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import dating.services.api.APIService;
import dating.services.api.CrushAPI;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.Filter;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabInteractor;

public class HotInteractor extends BaseDiscoveryTabInteractor implements HotContract.Interactor {

    /*********
     * Source
     *********/


    @Override
    public void getUsers(@Nullable Filter filter, @NonNull String nextUrl, @NonNull OnAPIListener<ParentDTO<User>> listener) {
        BaseCallback<ParentDTO<User>> callback = new BaseCallback<>(listener);
        addCallback(callback);//for destroy

        CrushAPI api = APIService.getInstance().addHeaderUserToken().getApi();
        (TextUtils.isEmpty(nextUrl) ? api.getHotUsers() : api.getUsersExplore_Next(AppConfig.HOST_API + nextUrl)).enqueue(callback);
    }

    @Override
    public void addMeToHot(@NonNull OnAPIListener<User> listener) {
        BaseCallback<User> callback = new BaseCallback<>(listener);
        addCallback(callback);//for destroy

        APIService.getInstance().addHeaderUserToken().getApi().addMeToHot().enqueue(callback);
    }
}
