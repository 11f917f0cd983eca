package dating;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dating.services.api.APIService;
import io.calranex.base.BaseApp;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.ui.welcome.SplashActivity_;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a person would, for the tests and the start command: the stand-in backend on the
 * address the app's settings name, the launcher activity, and every activity the app starts after it.
 */
public final class AppDriver {

    private static StandInServer server;
    /** The app the last launch started. */
    private static BaseApp running;
    /** The screens follow started, oldest first. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppDriver() {
    }

    /** The stand-in backend, started once on the app's configured port, with its seed data restored. */
    public static synchronized StandInServer backend() {
        if (server == null) {
            // the chat's XMPP server and the S3 stand-in's store, as the app's settings name them
            System.setProperty("standin.xmppPort", String.valueOf(BuildConfig.XMPP_PORT));
            System.setProperty("aws.s3.endpoint", BuildConfig.HOST_API + "s3");
            server = StandInServer.start(URI.create(BuildConfig.HOST_API).getPort());
        }
        server.store().reset();
        return server;
    }

    /** Signs in with the Facebook stand-in as the given identity on the next sign-in. */
    public static void facebookIdentity(String id, String name, String birthday) {
        System.setProperty("fb.id", id);
        System.setProperty("fb.name", name);
        System.setProperty("fb.email", id + "@example.com");
        System.setProperty("fb.birthday", birthday);
    }

    /** Starts the app from its launcher and returns the screen it settles on. */
    public static Activity launch() {
        endPreviousApp();
        // bindService reaches the app's own service (the chat service), as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        // a new start of the app: its API clients (static, kept across tests) start with this test's app
        BaseAPIService.getInstance(RuntimeEnvironment.getApplication(), true);
        APIService.getInstance(RuntimeEnvironment.getApplication(), true);
        return follow(Robolectric.buildActivity(SplashActivity_.class).setup().get());
    }

    /** Clicks a view and returns the screen the app settles on. */
    public static Activity click(Activity screen, int viewId) {
        View view = screen.findViewById(viewId);
        view.performClick();
        return follow(screen);
    }

    /**
     * Lets the app run (main looper, network and background work) and starts each activity it
     * asks for, until it stays on one screen for a second.
     */
    public static Activity follow(Activity screen) {
        for (int quiet = 0; quiet < 50; quiet++) {
            idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        closeStarted();
                    }
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                    STARTED.add(controller);
                    screen = controller.get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                quiet = 0;
            }
        }
        return screen;
    }

    /**
     * The app of an earlier test (Robolectric keeps it, and the event bus and chat connection it
     * holds) ends, as its process would: it gets no more events and its chat disconnects.
     */
    private static void endPreviousApp() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        if (running != null && running != app) {
            EventBus.getDefault().unregister(running);
            if (running.getService() != null) {
                running.getService().disconnectXMPP();
            }
        }
        running = app;
    }

    /** A new task (FLAG_ACTIVITY_CLEAR_TASK) replaces the app's screens: they close, as on a device. */
    private static void closeStarted() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            Activity activity = STARTED.get(i).get();
            if (activity.getApplication() == RuntimeEnvironment.getApplication() && !activity.isDestroyed()) {
                STARTED.get(i).pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /** Lets the app run until the condition holds, for at most ten seconds; returns whether it did. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle();
        }
        return condition.getAsBoolean();
    }

    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
