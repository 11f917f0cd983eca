/*
 * Declares the view, presenter and interactor roles for the matches tab on top of the shared
 * notification tab contract. Only the view and interactor add members: one hands the list to the
 * UI, the other fetches matched users.
 */
package dating.ui.home.notification.match;

import android.support.annotation.NonNull;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.notification.NotificationItem;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabContract;

import java.util.List;

public interface MatchesNotificationContract {
    interface View extends BaseNotificationTabContract.View {
        void initUI(List<NotificationItem> notificationItems);
    }

    interface Presenter extends BaseNotificationTabContract.Presenter {

    }

    interface Interactor extends BaseNotificationTabContract.Interactor {
        /**
         * A null or empty nextLink asks for the first page. The result or error is delivered
         * asynchronously to the listener.
         */
        void getMatchedUsers(String nextLink, @NonNull OnAPIListener<ParentDTO<NotificationItem>> listener);
    }
}
