package io.calranex.base.services.fcm;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.dto.notification.Notification;
import io.calranex.base.enums.NotificationAction;
import io.calranex.base.enums.NotificationType;
import io.calranex.base.helpers.NotificationHelper;
import io.calranex.base.services.api.GsonConverterBuilder;
import io.calranex.base.ui.welcome.SplashActivity_;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.NumberUtils;

import java.util.Arrays;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply badge storage, broadcasting and optionally their own notification routing.
 */
public abstract class BaseFirebaseMessagingService extends FirebaseMessagingService {

    protected final String TAG = getClass().getSimpleName();

    public BaseFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with no data payload are dropped without showing anything.
        if (remoteMessage == null || remoteMessage.getData().isEmpty()) return;
        LogUtil.d(TAG, GsonConverterBuilder.build().toJson(remoteMessage.getData()));

        // The subclass badge hook runs before the badge total is read below, so anything it stores
        // is already counted.
        Notification notification = new Notification(remoteMessage.getData());

        // for specific app using FCM
        handleSavingNotificationBadges(notification);

        // for general behaviors using FCM
        handleNotificationBroadcast(notification);

        sendNotification(notification);

        // set app badges
        int totalBadge = AppNotificationStatusHelper.getInstance().getTotalNotificationBadge(this);
        // Applied after sendNotification, whether or not a notification was actually shown.
        ShortcutBadger.applyCount(getApplication(), totalBadge);

        // the current user credits is changed
        if (notification.getAction() != null &&
                notification.getAction() == NotificationAction.OPEN_CREDITS) {
            EventBus.getDefault().post(new Intent("RELOAD_CREDIT"));
        }
    }

    /**
     * Show a push notification for the received payload
     */
    private void sendNotification(@NonNull Notification notification) {
        // Request code, an order-sensitive hash of user id, 280192 and post id. Identical
        // codes make FLAG_UPDATE_CURRENT overwrite the earlier PendingIntent's extras, so a repeat
        // for the same user and post replaces its predecessor.
        final int uniqueRequestCode;
        Intent intent;

        if (notification.getUser() != null && notification.getPost() != null) {
            uniqueRequestCode = Arrays.hashCode(new int[]{
                    NumberUtils.parseInt(notification.getUser().getId()),
                    280192, NumberUtils.parseInt(notification.getPost().getPostId())});
        } else {
            // Without both user and post, a random code from 1000 to 9999 keeps pending intents
            // mostly apart.
            uniqueRequestCode = NumberUtils.randomInteger(1000, 9999);
        }

        // if user not launcher the app from terminated state (removed from recent)
        if (!isAppRunning(this)) {
            //Splash screen as Parent to make sure app initializing data and configs first
            // and after SplashActivity finished, then notification intent calls.
            intent = SplashActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .notification(notification).get();
        } else {
            // Reached only while this app owns the top task; otherwise the splash route above lets
            // the app initialise before opening the target.
            intent = getNotificationIntent(notification);
        }

        // A null intent or a missing user means no notification is shown at all.
        if (intent != null && notification.getUser() != null) {
            PendingIntent pIntent = PendingIntent.getActivity(this, uniqueRequestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.showPushNotification(this,
                    pIntent,
                    notification.getUser().getThumbnailSmall(),
                    null,
                    notification.getMessage().getMessage(),
                    uniqueRequestCode);
        }
    }

    /**
     * handle specific app to save on their method for notification badges
     *
     * @param notification data of notification from FCM payload
     */
    public abstract void handleSavingNotificationBadges(
            @NonNull Notification notification);

    /**
     * handle specific app to set their broadcast method for notification
     *
     * @param notification data of notification from FCM payload
     */
    public abstract void handleNotificationBroadcast(@NonNull Notification notification);

    /**
     * Determine intent to be called.
     *
     * @param notification data of notification from FCM payload
     * @return Intent
     */
    @Nullable
    public Intent getNotificationIntent(@NonNull Notification notification) {
        // Public so subclasses can route actions differently.
        Intent intent;

        if (notification.getAction() == null) {
            return notification.getType() == NotificationType.UPDATE
                    ? BaseUINavigator.getInstance().intentHomeActivity(this,
                            "open_google_play").get()
                    : BaseUINavigator.getInstance().intentHomeActivity(this).get();
        }

        switch (notification.getAction()) {
            case OPEN_PROFILE:
            // The profile intent is still returned; the event lets an already visible profile
            // refresh.
            case OPEN_EMOTICON:

                // if profile activity is active, it can show another profile view from
                // conversation list or conversation activity
                if (isTopActivity(BaseUINavigator.getInstance().nameProfileActivity()))
                    EventBus.getDefault().post(new Intent("KEY_USER_INFO_REFRESH"));

                intent = BaseUINavigator.getInstance().intentProfileActivity(this,
                        notification.getUser()).get();
                break;
            case OPEN_CHAT:

                if (!isTopActivity(BaseUINavigator.getInstance().nameConversationActivity())) {
                    intent = BaseUINavigator.getInstance().intentConversationActivity(this,
                            notification.getUser()).get();
                } else {
                    // Already inside the conversation screen, so returning null suppresses the
                    // notification.
                    intent = null;
                }
                break;
            default:

                if (notification.getType() == NotificationType.UPDATE) {
                    // Update notifications open home with the "open_google_play" argument.
                    intent = BaseUINavigator.getInstance().intentHomeActivity(this,
                            "open_google_play").get();
                } else {
                    intent = BaseUINavigator.getInstance().intentHomeActivity(this).get();
                }
        }

        return intent;
    }

    /**
     * Checking if activity is top of stack.
     *
     * @param activity canonical name of the activity to check
     * @return boolean
     */
    private boolean isTopActivity(String activity) {
        // Substring match, so any top class name containing this name also counts.
        return getCurrentActivity().contains(activity);
    }

    /*
     * Check if app is running even if user removed app from recents
     */
    private boolean isAppRunning(Context context) {
        // Any exception while inspecting tasks counts as not running, which sends the user through
        // the splash screen.
        try {
            for (ActivityManager.RunningTaskInfo task : getTaskInfo()) {
                if (task.topActivity.getPackageName().equals(context.getPackageName()))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Obtain the current top activity name
     */
    private String getCurrentActivity() {
        //noinspection deprecation
        return getTaskInfo().get(0).topActivity.getClassName();
    }

    /**
     * Obtain task info
     */
    private List<ActivityManager.RunningTaskInfo> getTaskInfo() {
        // Asks for one task only, so only the top task is ever examined.
        return ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
    }
}
