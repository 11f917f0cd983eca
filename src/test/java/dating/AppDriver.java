package dating;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import dating.helpers.AppCacheLocationHelper;
import dating.services.api.APIService;
import io.calranex.base.BaseApp;
import io.calranex.base.helpers.AppConfigureHelper;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.RefreshToken;
import io.calranex.base.ui.welcome.SplashActivity_;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.UnitLocale;
import standin.server.Model;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a person would, for the tests and the start command: the stand-in backend on the
 * address the app's settings name, the launcher activity, and every activity the app starts after it.
 */
public final class AppDriver {

    private static StandInServer server;
    /** The Application whose process the app's static state belongs to. */
    private static Application process;
    /** Each screen started for a result: the screen that started it and the intent. */
    private static final Map<Activity, Object[]> callers = new HashMap<>();
    /** Intents the app sent to other apps (browser, store, settings, camera), oldest first. */
    public static final List<Intent> outside = new ArrayList<>();
    /** The screens follow started, oldest first. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppDriver() {
    }

    /** The stand-in backend, started once on the app's configured port, with its seed data restored. */
    public static synchronized StandInServer backend() {
        newProcess();
        if (server == null) {
            // the chat's XMPP server and the S3 stand-in's store, as the app's settings name them
            System.setProperty("standin.xmppPort", String.valueOf(BuildConfig.XMPP_PORT));
            System.setProperty("aws.s3.endpoint", BuildConfig.HOST_API + "s3");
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

    /**
     * A user of the stand-in backend with a filled-in profile and a photo, who signs in with the Facebook
     * stand-in as the given identity.
     */
    public static Model.User member(String facebookId, String name) {
        Model.User user = server.store().addUser(null, null);
        user.facebookId = facebookId;
        user.fullName = name;
        user.dateOfBirth = "1990-05-20";
        user.sexRole = "top";
        user.height = 180;
        user.weight = 75;
        Model.Photo photo = server.store().photosOf(server.store().user("101")).get(0);
        server.store().addPhoto(user, photo.bytes, photo.contentType, true);
        facebookIdentity(facebookId, name, "05/20/1990");
        return user;
    }

    /** Starts the app from its launcher and returns the screen it settles on. */
    public static Activity launch() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity_.class));
    }

    /** Opens the app with this intent (e.g. a tapped notification's) and returns the screen it settles on. */
    public static Activity open(Intent intent) {
        // bindService reaches the app's own service (the chat service), as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        newProcess();
        callers.clear();
        outside.clear();
        Activity first = Robolectric.buildActivity(screenClass(intent), intent).setup().get();
        if (first instanceof SplashActivity_) {
            // The splash waits a second in the background, then opens the next screen and finishes.
            waitFor(first::isFinishing);
        }
        return follow(first);
    }

    /** Clicks the shown view with this text or description (or its clickable parent) and returns the screen the app settles on. */
    public static Activity clickText(Activity screen, View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("nothing shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return follow(screen);
    }

    /** The shown view under root with this text or description; null if there is none. */
    public static View withText(View view, String text) {
        if (view.isShown() && (text.contentEquals(view instanceof TextView ? ((TextView) view).getText() : "")
                || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The system's permission prompt: the user allows (or denies) what the screen asked for last. */
    public static Activity answerPermissions(Activity screen, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (allow) shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return follow(screen);
    }

    /**
     * The push service: hands this data message to the app's messaging service, as the server's push would,
     * and returns the notification the app shows for it (null if none).
     */
    public static Notification push(Map<String, String> data) {
        Application app = RuntimeEnvironment.getApplication();
        List<Notification> before = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        FirebaseMessagingService.deliver(app, data);
        List<Intent> started = shadowOf(app).getAllStartedServices();
        Intent service = started.get(started.size() - 1);
        try {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                    service).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Notification[] shown = new Notification[1];
        waitFor(() -> {
            for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                if (!before.contains(notification)) shown[0] = notification;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** The camera app: takes this picture for the app's last camera request and returns to the app. */
    public static Activity takePicture(Activity screen, byte[] picture) throws IOException {
        Intent capture = null;
        for (Intent intent : outside) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) capture = intent;
        }
        if (capture == null) throw new AssertionError("the app asked for no picture");
        // the file behind the app's FileProvider uri (res/xml/provider_paths.xml)
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment()).toPath(), picture);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        return follow(screen);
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
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                Activity caller = screen;
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    closeStarted();
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass(next), next).setup();
                STARTED.add(controller);
                screen = controller.get();
                if (started != null && started.requestCode >= 0) {
                    callers.put(screen, new Object[]{caller, next});
                }
                quiet = 0;
            } else if (next != null) {
                outside.add(next);
            } else if (screen.isFinishing() && callers.containsKey(screen)) {
                // back to the screen that started it, with its result
                Object[] caller = callers.remove(screen);
                shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(screen).getResultCode(),
                        shadowOf(screen).getResultIntent());
                screen = (Activity) caller[0];
                quiet = 0;
            }
        }
        return screen;
    }

    /**
     * Robolectric gives each test a new Application but keeps the static state that the app's code
     * left in this JVM during the tests before. On a device each start is a new process: so when
     * the Application is new, the singletons that earlier tests built from their Application, the
     * earlier screens' event-bus subscriptions, the FileProvider's paths and the database's table
     * cache are dropped.
     */
    private static void newProcess() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == process) return;
        // the earlier process's chat connection ends with it
        if (process instanceof BaseApp && ((BaseApp) process).getService() != null) {
            ((BaseApp) process).getService().disconnectXMPP();
        }
        process = app;
        try {
            for (Class<?> type : new Class<?>[]{AppConfigureHelper.class, AppCacheLocationHelper.class, DialogUtils.class,
                    RefreshToken.class, UnitLocale.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // what the Application's onCreate had set up on the old state
        EventBus.getDefault().register(app);
        BaseAPIService.getInstance(app, true);
        APIService.getInstance(app, true);
        ActiveAndroid.dispose();
        ActiveAndroid.initialize(app, false);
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

    private static Class<? extends Activity> screenClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
