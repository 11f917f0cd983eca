/*
 * Reacts to incoming push notifications of two kinds: profile likes and detected matches. For each
 * kind it raises the matching stored badge counter through the shared status helper. It also posts
 * an intent on the default EventBus that carries the home notification tab page to show. Other
 * types leave the counters unchanged and post the intent with no page index. Building the
 * notification intent is left entirely to the base service.
 */
package dating.services.fcm;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dating.ui.home.notification.NotificationContract;

import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.dto.notification.Notification;
import io.calranex.base.services.fcm.BaseFirebaseMessagingService;

import org.greenrobot.eventbus.EventBus;

public class FirebaseMessagingService extends BaseFirebaseMessagingService {

    @Override
    public void handleSavingNotificationBadges(@NonNull Notification notification) {
        // Only likes and matches have badge counters; any other type passes through the switch
        // without changing stored counts.
        switch (notification.getType()) {
            case PROFILE_LIKE:
                AppNotificationStatusHelper.getInstance().increaseBadgeLikes(this);
                break;
            case MATCHED_DETECTED:
                AppNotificationStatusHelper.getInstance().increaseBadgeMatches(this);
                break;
        }
    }

    @Override
    public void handleNotificationBroadcast(Notification notification) {
        Intent intent = new Intent("BADGE_NOTIFICATIONS");
        // The action is the same for every type. Types other than the two below add no page_index
        // extra, so a receiver must handle it being absent.
        switch (notification.getType()) {
            case PROFILE_LIKE:
                intent.putExtra("page_index", NotificationContract.View.TAB_LIKES_INDEX);
                break;
            case MATCHED_DETECTED:
                intent.putExtra("page_index", NotificationContract.View.TAB_MATCHES_INDEX);
                break;
        }
        EventBus.getDefault().post(intent);
    }

    @Nullable
    @Override
    public Intent getNotificationIntent(@NonNull Notification notification) {
        return super.getNotificationIntent(notification);
    }
}
