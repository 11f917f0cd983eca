/*
 * Extends the notification tab contract for the visitors tab. The interactor fetches pages of
 * visitors and unlocks a single visitor profile. The presenter also handles activity results. The
 * view adds list setup, premium-aware refresh and navigation to the store, premium upgrade and
 * payment request screens.
 */
package io.calranex.base.ui.home.notification.visitor;

import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;

import java.util.List;

public interface VisitorsNotificationContract {

    interface Interactor extends BaseNotificationTabContract.Interactor {
        /**
         * A null or empty nextPage requests the first page; otherwise it is a path appended to the
         * API host.
         */
        void getVisitors(String nextPage, @NonNull OnAPIListener<ParentDTO<NotificationItem>> listener);
        void unlockVisitorProfile(@NonNull String userUuid, @NonNull OnAPIListener<Void> listener);
    }

    interface Presenter extends BaseNotificationTabContract.Presenter {
        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface View extends BaseNotificationTabContract.View {
        /**
         * Request codes for the store and premium upgrade screens, whose results reach the
         * presenter through handleActivityResult.
         */
        int REQUEST_CODE_STORE = 104;
        int REQUEST_CODE_PREMIUM_UNLOCK_ALL = 105;

        void initUI(List<NotificationItem> visitors);
        void refreshDataListWithPremiumUpdating();
        void openStoreScreen();
        void openUpgradePremiumScreen();
        void openPaymentRequestScreen();
    }

    interface ActionListener {
        void onItemVisitorClicked(@NonNull NotificationItem item);
        void onActivatePremiumClicked();
    }
}
