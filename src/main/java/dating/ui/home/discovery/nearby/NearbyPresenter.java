/*
 * Appends each page's user entries to the shared users list and drops items whose type is "advert"
 * or "user_collection". When the location service is disabled, it shows the loading view and
 * reruns the user request.
 */
package dating.ui.home.discovery.nearby;

import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabPresenter;

import java.util.List;

public class NearbyPresenter extends BaseDiscoveryTabPresenter implements NearbyContract.Presenter {
    public NearbyPresenter(NearbyContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    protected void handleGetUsersResult(@NonNull List<User> listUsers) {
        for (User item : listUsers) {
            // equals is called on the literal, so an item with a null type is kept as a regular
            // user instead of throwing.
            if (!("advert".equals(item.getType()) || "user_collection".equals(item.getType()))) {
                users.add(item);
            }
        }
    }

    @Override
    public void handleDisableLocationService() {
        view.showLoadingView();
        executeGetUsers(true);
    }
}
