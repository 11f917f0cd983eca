/*
 * On a reminder broadcast, and only when BaseForeground reports the app in the background, posts a
 * notification addressed to the stored user that reopens the splash screen.
 */
package io.calranex.base.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.calranex.base.BaseForeground;
import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.NotificationHelper;
import io.calranex.base.ui.welcome.SplashActivity_;

public class RemindOpenAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BaseForeground baseForeground = BaseForeground.getInstance();
        if (baseForeground.isBackground()) {
            showPushNotification(context);
        }
    }

    private void showPushNotification(Context context) {

        // Uses the reminder id as the request code, and FLAG_UPDATE_CURRENT refreshes a matching
        // pending intent; the intent flags start the splash screen in a new task, clearing earlier
        // activities.
        PendingIntent resultPending = PendingIntent.getActivity(context, NotificationHelper.REMINDER_NOTIFICATION_ID, SplashActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).get(), PendingIntent.FLAG_UPDATE_CURRENT);

        User user = AppUserHelper.getInstance().getUser(context);

        String body = context.getString(R.string.reminder_open_app, user.getFullName());

        // The user's full name is both the title and part of the body, and the same id is reused
        // so a new reminder replaces the previous one.
        NotificationHelper.showPushNotification(context, resultPending, null, user.getFullName(), body, NotificationHelper.REMINDER_NOTIFICATION_ID);
    }
}
