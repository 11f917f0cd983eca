/*
 * Builds and posts one notification on a high-importance channel, with an optional large icon
 * fetched from a URL. Without an image it posts at once. With one, it hands off to the main
 * thread, loads a square bitmap through Glide and posts from the load callback, with or without
 * the icon. Posting under an id already shown replaces that notification.
 */
package io.calranex.base.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.calranex.base.BaseResourceHelper;
import io.calranex.base.R;
import io.calranex.base.utils.IntentUtils;

public class NotificationHelper {
    public static final int DEFAULT_NOTIFICATION_ID = 6290;
    /**
     * Same value as DEFAULT_NOTIFICATION_ID, so a notification posted under either id replaces one
     * shown under the other.
     */
    public static final int REMINDER_NOTIFICATION_ID = 6290;
    public static final int DAILY_BONUS_NOTIFICATION_ID = 6291;

    /**
     * Pixel size of the square the large icon is cropped and scaled to.
     */
    private static final int LARGE_ICON_SIZE = 196;

    private static final String NOTIFICATION_CHANNEL_ID = "channel_high_priority";

    public static void showPushNotification(Context context, PendingIntent pendingIntent, @Nullable String imageUrl,
                                            String title, String message, int notificationId) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call. Creating a channel whose id already exists does not change its
            // importance, so repeating this is harmless but can never raise or lower the
            // importance later.
            notificationManager.createNotificationChannel(new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.notification_channel_high_priority),
                    NotificationManager.IMPORTANCE_HIGH
            ));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(BaseResourceHelper.getInstance().getNotificationSmallIcon())
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(BaseResourceHelper.getInstance().getAppName()) : title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);

        if (!TextUtils.isEmpty(imageUrl)) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            // Glide's into() must be called on the main thread, so the load is posted there even
            // when this method runs on a worker thread.
            mHandler.post(() -> {
                // Glide cannot load into a destroyed context
                if (!IntentUtils.isValidContext(context)) {
                    // Returning here means no notification is posted for this call.
                    return;
                }
                Glide.with(context)
                    .asBitmap()
                    .apply(new RequestOptions().centerCrop()
                        .override(LARGE_ICON_SIZE, LARGE_ICON_SIZE))
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The builder captured from the outer method gets the icon before
                            // build, so the posted notification carries it.
                            builder.setLargeIcon(resource);
                            notificationManager.notify(notificationId, builder.build());
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed image load still posts the notification, just without the
                            // large icon.
                            notificationManager.notify(notificationId, builder.build());
                        }
                    });
            });
        } else {
            notificationManager.notify(notificationId, builder.build());
        }
    }
}
