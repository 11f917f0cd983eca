package io.calranex.base.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmUtils {

    private static final String TAG = "AlarmUtils";

    private AlarmUtils() {
    }

    /**
     * Schedules a single wake-up alarm at the calendar time plus delayMillis. For example, now and
     * 172800000 ms fire two days from now. An alarm already set with the same PendingIntent is
     * replaced.
     */
    public static void addAlarm(Context context, PendingIntent pendingIntent, int requestCode,
                                Calendar calendar, long delayMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long triggerAtMillis = calendar.getTimeInMillis() + delayMillis;
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        LogUtil.i(TAG, "Alarm " + requestCode + " set at " + triggerAtMillis);
    }

    /**
     * Cancels the alarm whose broadcast PendingIntent was made from this intent and request code
     * with FLAG_ONE_SHOT. The PendingIntent itself is left alive, so one the caller already holds
     * can still be scheduled again.
     */
    public static void cancelAlarm(Context context, Intent intent, int requestCode) {
        // FLAG_ONE_SHOT is part of the PendingIntent identity, so it must match the one used when
        // the alarm was set. FLAG_NO_CREATE gives null when there is nothing to cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            LogUtil.i(TAG, "Alarm " + requestCode + " cancelled");
        }
    }
}
