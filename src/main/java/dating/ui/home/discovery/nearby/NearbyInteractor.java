/*
 * Fetches one page of nearby users. The first page is a query built from the filter, and later
 * pages follow the server's next link. The callback is registered with the base interactor before
 * the request is queued. buildFilterParams turns a filter into map parameters plus ethnicity and
 * sex-role lists, and leaves a list empty when the selection equals the full default selection.
 */
package dating.ui.home.discovery.nearby;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import dating.services.api.APIService;
import dating.services.api.CrushAPI;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.Filter;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.enums.Ethnicity;
import io.calranex.base.enums.SexRole;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabInteractor;
import io.calranex.base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class NearbyInteractor extends BaseDiscoveryTabInteractor implements NearbyContract.Interactor {
    @Override
    public void getUsers(@Nullable Filter filter, @NonNull String nextLink, @NonNull OnAPIListener<ParentDTO<User>> onAPIListener) {
        BaseCallback<ParentDTO<User>> callback = new BaseCallback<>(onAPIListener);
        // Registered before enqueue, so the callback is already tracked by the base interactor
        // when any response arrives.
        addCallback(callback);
        Call<ParentDTO<User>> call;
        CrushAPI api = APIService.getInstance()
                .addHeaderUserToken()
                .getApi();
        // Example: an empty nextLink with a filter builds a fresh query. A non-empty nextLink
        // always takes the else branch and ignores the filter. An empty link with a null filter
        // also takes the else branch, requesting HOST_API alone.
        if (TextUtils.isEmpty(nextLink) && filter != null) {
            Map<String, String> params = new HashMap<>();
            List<String> ethnicities = new ArrayList<>();
            List<String> sexRoles = new ArrayList<>();
            buildFilterParams(filter, params, ethnicities, sexRoles);
            call = api.getUsersExplore(params, ethnicities, sexRoles);
        } else {
            // nextLink is treated as a path relative to AppConfig.HOST_API.
            call = api.getUsersExplore_Next(AppConfig.HOST_API + nextLink);
        }
        call.enqueue(callback);
    }

    public static void buildFilterParams(@NonNull Filter filter, @NonNull Map<String, String> params, @NonNull List<String> ethnicities, @NonNull List<String> sexRoles) {
        params.put("age_gt", String.valueOf(filter.getAgeMin()));
        params.put("age_lt", String.valueOf(filter.getAgeMax()));
        // Gender is only sent when AppConfig.isDatingGayLesApps() is false.
        if (!AppConfig.isDatingGayLesApps()) {
            params.put("gender", filter.getGender().getValueStr());
        }
        // Longitude comes first. Example: latitude 10.5 and longitude 106.7 give "106.7,10.5". If
        // either coordinate is exactly 0, the key is sent with an empty value.
        params.put("location", filter.getLatitude() != 0 && filter.getLongitude() != 0
                ? filter.getLongitude() + "," + filter.getLatitude() : "");
        // If the chosen ethnicities equal Ethnicity.getSelectionList(), the list stays empty, so
        // no ethnicity restriction is added to the request.
        if (!CollectionUtils.equals(filter.getEthnicities(), Ethnicity.getSelectionList())) {
            for (Ethnicity item : filter.getEthnicities()) {
                ethnicities.add(item.getValueStr());
            }
        }
        // Sex roles are only added when isDatingGayLesApps() is true and the selection differs
        // from SexRole.getSelectionList().
        if (AppConfig.isDatingGayLesApps() && !CollectionUtils.equals(filter.getSexRoles(), SexRole.getSelectionList())) {
            for (SexRole item : filter.getSexRoles()) {
                sexRoles.add(item.getValueStr());
            }
        }
    }
}
