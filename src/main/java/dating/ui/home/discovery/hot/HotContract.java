/*
 * Declares the hot tab's view, presenter and interactor on top of the shared discovery-tab
 * contract, adding the upgrade prompt, two request codes and the call that adds the user to the
 * hot list.
 */
package dating.ui.home.discovery.hot;

import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabContract;

public interface HotContract {
    interface View extends BaseDiscoveryTabContract.View {
        int REQUEST_CODE_STORE = 104;
        int REQUEST_CODE_PREMIUM_ADD_TO_HOT = 105;

        void showUpgradePremiumDialog();
    }

    interface Presenter extends BaseDiscoveryTabContract.Presenter {
    }

    interface Interactor extends BaseDiscoveryTabContract.Interactor {
        void addMeToHot(@NonNull OnAPIListener<User> listener);
    }
}
