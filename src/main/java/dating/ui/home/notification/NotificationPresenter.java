/*
 * Decides which notification tab to show next and clears tab badges, using
 * AppNotificationStatusHelper's stored badge flags. Likes are checked first, then matches, then
 * visitors. A reset clears both the stored badge and the matching count in the given
 * NotificationStatus.
 */
package dating.ui.home.notification;

import android.support.annotation.NonNull;

import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.ui.home.notification.BaseNotificationContract;
import io.calranex.base.ui.home.notification.BaseNotificationPresenter;

@SuppressWarnings("unused")
public class NotificationPresenter
        extends BaseNotificationPresenter
        implements NotificationContract.Presenter {

    public NotificationPresenter(BaseNotificationContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public int getNextTabIndexWhenChangingDataListBehavior() {
        // The first tab with a badge wins. For example, if only matches and visitors have badges,
        // the result is 1. If no tab has a badge, the result is -1.
        if (AppNotificationStatusHelper.getInstance().hasBadgeLikes(context)) {
            return NotificationContract.View.TAB_LIKES_INDEX;
        }
        if (AppNotificationStatusHelper.getInstance().hasBadgeMatches(context)) {
            return NotificationContract.View.TAB_MATCHES_INDEX;
        }
        if (AppNotificationStatusHelper.getInstance().hasBadgeVisitors(context)) {
            return NotificationContract.View.TAB_VISITORS_INDEX;
        }
        return -1;
    }

    @Override
    public void resetNotificationStatusByIndex(int tabIndex, @NonNull NotificationStatus notificationStatus) {
        // An index outside the three tabs falls through with no change to the stored badges or to
        // the status.
        switch (tabIndex) {
            case NotificationContract.View.TAB_LIKES_INDEX:
                AppNotificationStatusHelper.getInstance().resetBadgeLikes(context);
                notificationStatus.setLikeCount(0);
                break;
            case NotificationContract.View.TAB_MATCHES_INDEX:
                AppNotificationStatusHelper.getInstance().resetBadgeMatches(context);
                notificationStatus.setMatchCount(0);
                break;
            case NotificationContract.View.TAB_VISITORS_INDEX:
                AppNotificationStatusHelper.getInstance().resetBadgeVisitors(context);
                notificationStatus.setVisitorCount(0);
                break;
        }
    }

}
