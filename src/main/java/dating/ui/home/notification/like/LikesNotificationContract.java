/*
 * Contract for the likes tab, on top of the base tab contract. The interactor fetches likes and
 * unlocks a liker's profile. The presenter receives the activity results that the fragment
 * forwards. The view opens the store, premium and payment screens and refreshes when the premium
 * state changes.
 */
package dating.ui.home.notification.like;

import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;

import java.util.List;

@SuppressWarnings("unused")
public interface LikesNotificationContract {

    interface Interactor extends BaseNotificationTabContract.Interactor {

        /**
         * The result is reported only through the listener.
         */
        void unlockLikerProfile(@NonNull String userId, @NonNull OnAPIListener<Void> listener);

        /**
         * Fetches likes, passing nextLink through to the request, and reports the result through
         * the listener.
         */
        void getLikes(String nextLink, @NonNull OnAPIListener<ParentDTO<NotificationItem>> listener);
    }

    interface Presenter extends BaseNotificationTabContract.Presenter {

        /**
         * Receives every result that reaches LikesNotificationFragment.onActivityResult, including
         * those for the request codes below.
         */
        void handleActivityResult(int requestCode, int resultCode, Intent data);

    }

    interface View extends BaseNotificationTabContract.View {
        /**
         * Request codes that tell apart results from the store screen and from the premium unlock
         * screen when they come back to onActivityResult.
         */
        int REQUEST_CODE_STORE = 104;
        int REQUEST_CODE_PREMIUM_UNLOCK_ALL = 105;

        void initUI(List<NotificationItem> activities);

        void openUpgradePremiumScreen();

        void openPaymentRequestScreen();

        void refreshDataListWithPremiumUpdating();

        void openStoreScreen();

    }

}
