/*
 * Sends the user's location and city to the server through updateUserInfo with the user token
 * header, reporting the outcome through the given listener.
 */
package io.calranex.base.ui.home.discovery.base;

import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;
import io.calranex.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDiscoveryTabInteractor extends BaseFragmentInteractor implements BaseDiscoveryTabContract.Interactor {

    @Override
    public void updateUserLocation(double latitude, double longitude, String city, @NonNull OnAPIListener<User> listener) {
        Map params = new HashMap<>();
        // Longitude comes first, then latitude; for example, lat 10.5 and lon 106.7 give
        // "106.7,10.5". If either is exactly 0, an empty string is sent.
        params.put("location", latitude != 0 && longitude != 0 ? longitude + "," + latitude : ""); // XY
        params.put("city", StringUtils.getString(city));
        BaseCallback callback = new BaseCallback<>(listener);
        // The callback is registered with the base interactor before the call is enqueued.
        addCallback(callback);
        BaseAPIService.getInstance().addHeaderUserToken().getApi().updateUserInfo(params).enqueue(callback);
    }
}
