/*
 * Decides whether the app as a whole is in the foreground from activity callbacks and acts on each
 * change. A pause schedules a check CHECK_DELAY ms later and a resume cancels it, so moving
 * between activities does not count as leaving. Going foreground asks XMPP to connect or log in,
 * cancels the reminder notification and alarm and posts resume events; going background
 * disconnects XMPP and schedules an open-app reminder, each followed by the Listener callbacks.
 * The constructor registers with BaseApp, and init must store the instance before getInstance is
 * used.
 */
package io.calranex.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import io.calranex.base.data.AppUserHelper;
import io.calranex.base.helpers.NotificationHelper;
import io.calranex.base.receivers.RemindOpenAppReceiver;
import io.calranex.base.utils.AlarmUtils;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.UnitLocale;
import io.calranex.base.xmpp.chatservice.XMPPHandler;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseForeground implements Application.ActivityLifecycleCallbacks {

  /**
   * One-shot switch shared by all instances: while false, going background keeps XMPP connected,
   * and the next foreground skips connectOrLogin and sets it back to true.
   */
  public static boolean allowDisconnectXMPP = true;
  private final String TAG = getClass().getSimpleName();
  private static final long CHECK_DELAY = 500;
  private boolean foreground = false;
  private boolean paused = true;
  /**
   * new Handler() binds to the Looper of the constructing thread, so the object must be built on a
   * thread that has one.
   */
  private Handler handler = new Handler();
  private Runnable check;
  private List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
  private static BaseForeground instance;
  private Activity currentActivity;
  private Intent intent;
  private boolean isIgnoreBackground;
  private BaseApp baseApp;

  protected BaseForeground(@NonNull BaseApp app) {
    app.registerActivityLifecycleCallbacks(this);
    intent = new Intent(app, RemindOpenAppReceiver.class);
    baseApp = app;
  }

  /**
   * Sets the singleton instance; call it once.
   */
  public static void init(@NonNull BaseForeground listener) {
    instance = listener;
  }

  public static BaseForeground getInstance() {
    return instance;
  }

  public boolean isForeground() {
    return foreground;
  }

  public boolean isBackground() {
    return !foreground;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  @Override public void onActivityResumed(Activity activity) {
    paused = false;
    boolean wasBackground = !foreground;
    foreground = true;

    // Removes a pending background check; for example, A pauses at 0 ms and B resumes at 100 ms,
    // so the check due at 500 ms never runs and only "Still foreground" is logged.
    if (check != null) {
      handler.removeCallbacks(check);
    }

    if (wasBackground) {
      wentForeground(activity);
    } else {
      LogUtil.i(TAG, "Still foreground");
    }
    currentActivity = activity;
  }

  private void wentForeground(Activity activity) {
    LogUtil.i(TAG, "Went foreground");

    UnitLocale.resetInstance();

    // cancel notification
    NotificationManager nManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    nManager.cancel(NotificationHelper.REMINDER_NOTIFICATION_ID);

    // cancel the open-app reminder alarm
    AlarmUtils.cancelAlarm(activity, intent, 280192);

    if (allowDisconnectXMPP) {
      if (baseApp.getService() != null) {
        XMPPHandler xmppHandler = baseApp.getService().getXmppHandler();
        if (xmppHandler != null) {
          xmppHandler.connectOrLogin();
        }
      }
    } else {
      allowDisconnectXMPP = true;
    }

    if (AppUserHelper.getInstance().isLoggedIn(activity)) {
      EventBus.getDefault().post(new Intent("KEY_APP_RESUMED"));

      if (!activityIgnored(activity, BaseUINavigator.getInstance().nameSplashActivity())) {
        EventBus.getDefault().post(new Intent("KEY_RECEIVED_EMOTICON"));
      }
    }

    for (Listener l : listeners) {
      // Each listener's exception is caught and logged so the remaining listeners still get the
      // callback.
      try {
        l.onBecameForeground();
      } catch (Exception exc) {
        LogUtil.e(TAG, "Listener threw exception!" + exc);
      }
    }
  }

  @Override public void onActivityPaused(final Activity activity) {
    paused = true;

    if (check != null) {
      handler.removeCallbacks(check);
    }

    // The lambda reads foreground, paused and isIgnoreBackground when it runs, not when posted, so
    // a later resume or a set ignore flag keeps the app in the foreground.
    handler.postDelayed(check = () -> {
      if (foreground && paused && !isIgnoreBackground) {
        foreground = false;
        wentBackground(activity);
      } else {
        LogUtil.i(TAG, "Still background");
      }
    }, CHECK_DELAY);
  }

  protected void wentBackground(Activity activity) {
    LogUtil.i(TAG, "Went to background");

    if (baseApp.getService() != null && allowDisconnectXMPP) {
      XMPPHandler xmppHandler = baseApp.getService().getXmppHandler();
      if (xmppHandler != null) {
        xmppHandler.disconnect();
      }
    }

    if (AppUserHelper.getInstance().isLoggedIn(activity)) {
      // Same intent and request code as the cancelAlarm calls here and in wentForeground, so
      // Android treats them as one PendingIntent.
      PendingIntent alarmPending = PendingIntent.getBroadcast(activity, 280192, intent,
          PendingIntent.FLAG_ONE_SHOT);
      AlarmUtils.cancelAlarm(activity, intent, 280192);

      // remind to open the app in 2 days
      Calendar later = Calendar.getInstance();
      AlarmUtils.addAlarm(activity, alarmPending, 280192, later, 172800000L);
    }

    for (Listener l : listeners) {
      try {
        l.onBecameBackground();
      } catch (Exception exc) {
        LogUtil.e(TAG, "Listener threw exception!" + exc);
      }
    }
  }

  /**
   * While true, pauses never move the app to the background; it stays foreground until the flag is
   * cleared and another pause runs its check.
   */
  public void setIgnoreBackground(boolean ignoreBackground) {
    this.isIgnoreBackground = ignoreBackground;
  }

  /**
   * The last resumed activity; the reference is kept after that activity pauses or is destroyed.
   */
  public Activity getCurrentActivity() {
    return currentActivity;
  }

  interface Listener {
    void onBecameBackground();

    void onBecameForeground();
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // no-op
  }

  @Override public void onActivityStarted(Activity activity) {
    // no-op
  }

  @Override public void onActivityStopped(Activity activity) {
    // no-op
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // no-op
  }

  @Override public void onActivityDestroyed(Activity activity) {
    // no-op
  }

  private boolean activityIgnored(Activity activity, String... activityClassNames) {
    for (String activityClassName : activityClassNames) {
      // Matches a substring of the simple class name, so a given name also matches a subclass
      // whose name adds a suffix such as an underscore.
      if (activity.getClass().getSimpleName().contains(activityClassName)) return true;
    }
    return false;
  }
}
