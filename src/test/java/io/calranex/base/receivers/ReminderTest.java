/*
 * Robolectric test of the background reminder. After the home screen is paused and stopped, the
 * app must schedule an alarm at least two days ahead. Firing that alarm must post notification
 * 6290, and tapping the notification must open home and clear it. Alarm and notification state are
 * read through their Robolectric shadows.
 */
package io.calranex.base.receivers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import dating.AppDriver;
import dating.HomeDriver;
import dating.gayles.ui.home.HomeActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void twoDaysInTheBackgroundBringAReminderThatOpensTheApp() throws Exception {
        Activity home = HomeDriver.signIn(AppDriver.backend(), "101");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE));

        long left = System.currentTimeMillis();
        // Pausing and then stopping, in the order the system uses, puts the app into the
        // background.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        // Scheduling may happen after onStop returns, so the test waits for the alarm to appear.
        assertTrue(AppDriver.waitFor(() -> alarms.peekNextScheduledAlarm() != null));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 2 × 24 × 3600 × 1000 = 172,800,000 ms; left is taken before the pause, so it is a lower
        // bound for the trigger time.
        assertTrue(alarm.getTriggerAtMs() >= left + 2 * 24 * 3600 * 1000L);

        // The alarm is fired by hand through the shadow instead of waiting two days.
        alarms.fireAlarm(alarm);
        assertTrue(AppDriver.waitFor(() -> notifications.getNotification(6290) != null));
        Notification reminder = notifications.getNotification(6290);
        assertEquals("Daan", shadowOf(reminder).getContentTitle().toString());

        // Sends the notification's tap intent as if the user had touched it.
        reminder.contentIntent.send();
        assertEquals(HomeActivity_.class, AppDriver.follow(home).getClass());
        // The notification must be gone once the app is open.
        assertNull(notifications.getNotification(6290));
    }
}
