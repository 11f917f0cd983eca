package dating;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.calranex.base.ui.welcome.SplashActivity_;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a person would, for the tests and the start command: the stand-in backend on the
 * address the app's settings name, the launcher activity, and every activity the app starts after it.
 */
public final class AppDriver {

    private static StandInServer server;

    private AppDriver() {
    }

    /** The stand-in backend, started once on the app's configured port, with its seed data restored. */
    public static synchronized StandInServer backend() {
        if (server == null) {
            server = StandInServer.start(URI.create(BuildConfig.HOST_API).getPort());
            System.setProperty("fcm.endpoint", BuildConfig.HOST_API + "fcm/");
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
                    screen = Robolectric.buildActivity(type, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                quiet = 0;
            }
        }
        return screen;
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
        runServices();
    }

    /** Fetches the device's pushes (Firebase stand-in) and runs the services the app started, as Android would. */
    private static void runServices() {
        FirebaseMessagingService.poll(RuntimeEnvironment.getApplication());
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
