/*
 * Fetches a page of new users. A first page is requested with query parameters built from the
 * filter, and later pages are requested from a next-page URL. Both requests carry the user token
 * header and report to the listener asynchronously through a callback that the base interactor
 * also keeps.
 */
package dating.ui.home.discovery.newusers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import dating.services.api.APIService;
import dating.services.api.CrushAPI;
import dating.ui.home.discovery.nearby.NearbyInteractor;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.Filter;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabInteractor;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class NewUsersInteractor extends BaseDiscoveryTabInteractor
        implements NewUsersContract.Interactor {

    @Override
    public void getUsers(@Nullable Filter filter, @NonNull String nextUrl,
                         @NonNull OnAPIListener<ParentDTO<User>> listener) {
        // Registering the callback with the base interactor before enqueueing lets the base class
        // keep track of every pending request it issued.
        BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);
        APIService apiService = APIService.getInstance();
        CrushAPI api = apiService.addHeaderUserToken().getApi();
        Call call;
        // An empty nextUrl with a filter starts a fresh filtered query; a non-empty nextUrl pages
        // on, and an empty nextUrl with a null filter also takes the else branch.
        if (TextUtils.isEmpty(nextUrl) && (filter != null)) {
            HashMap<String, String> params = new HashMap<>();
            ArrayList<String> ethnicities = new ArrayList<>();
            ArrayList<String> sexRoles = new ArrayList<>();
            // The shared nearby helper fills the scalar map and the two list parameters from the
            // filter, so both tabs encode filters the same way.
            NearbyInteractor.buildFilterParams(filter, params, ethnicities, sexRoles);
            call = api.getUsersExplore_New(params, ethnicities, sexRoles);
        } else {
            // nextUrl is relative and is appended to the API host to form the request address.
            call = api.getUsersExplore_Next(AppConfig.HOST_API + nextUrl);
        }
        call.enqueue(callback);
    }
}
