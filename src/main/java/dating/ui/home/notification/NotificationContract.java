/*
 * Binds the dating notification screen to the base notification contract and fixes which tab
 * position holds likes, matches and visitors.
 */
package dating.ui.home.notification;

import io.calranex.base.ui.home.notification.BaseNotificationContract;

@SuppressWarnings("unused")
public interface NotificationContract {

    interface Interactor extends BaseNotificationContract.Interactor {

    }

    interface Presenter extends BaseNotificationContract.Presenter {

    }

    interface View extends BaseNotificationContract.View {
        /**
         * These indices must match the order in which NotificationFragment.tabFragments adds the
         * tabs, because the badge and reset switches look up tabs by position.
         */
        int TAB_LIKES_INDEX = 0;
        int TAB_MATCHES_INDEX = 1;
        int TAB_VISITORS_INDEX = 2;
    }

}
