package dating.ui.home.myprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dating.AppDriver;
import dating.R;
import dating.services.api.APIService;
import dating.ui.home.BaseDatingHomeActivity;
import io.calranex.base.services.api.BaseAPIService;
import standin.server.Model;
import standin.server.StandInServer;
import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the My profile area: a user with a complete profile on the stand-in server, who
 * signs in through the app, and the taps a person makes on its screens.
 */
public final class Me {

    public final StandInServer server = AppDriver.backend();
    public final Store store = server.store();
    public final Model.User user;
    /** The home screen, once openMyProfile ran. */
    public BaseDatingHomeActivity home;

    public Me() {
        // One JVM runs many tests, each with a new Application; the REST singletons would keep
        // the first test's (and read its preferences for the token), so they are rebuilt for this one.
        BaseAPIService.getInstance(RuntimeEnvironment.getApplication(), true);
        APIService.getInstance(RuntimeEnvironment.getApplication(), true);
        user = store.signInWithFacebook("3001", "Robin", "robin@example.com", "1990-05-20");
        user.sexRole = "top";
        user.height = 180;
        user.weight = 75;
        addPhoto();
        AppDriver.facebookIdentity("3001", "Robin", "05/20/1990");
    }

    public Model.Photo addPhoto() {
        return store.addPhoto(user, store.photosOf(store.user("101")).get(0).bytes, "image/png", false);
    }

    /** Another user of the server, with the minimum a profile shows. */
    public Model.User other(String name) {
        Model.User other = store.addUser(null, null);
        other.fullName = name;
        other.sexRole = "top";
        return other;
    }

    /** Starts the app, signs in with Facebook and opens home tab 4. */
    public BaseDatingHomeActivity openMyProfile() {
        home = (BaseDatingHomeActivity) AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        home.switchTab(home.tabProfileIndex());
        AppDriver.waitFor(() -> profileTab(home) != null && profileTab(home).binding != null);
        return home;
    }

    /** Opens Settings from the header of My profile (signing in first if needed). */
    public Activity openSettings() {
        if (home == null) openMyProfile();
        profileTab(home).getView().findViewById(R.id.iv_action_left).performClick();
        return next(home);
    }

    public static MyProfileFragment profileTab(FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyProfileFragment) return (MyProfileFragment) fragment;
        }
        return null;
    }

    /** Lets the app run, then starts the screen that from asked for last (one step, unlike AppDriver.follow). */
    public static Activity next(Activity from) {
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result of the finishing screen child to parent, which started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        AppDriver.waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.follow(parent);
    }

    /** The view showing this text (a label, button or switch) under root, or null. */
    public static View withText(View root, CharSequence text) {
        return withText(root, text, false);
    }

    private static View withText(View root, CharSequence text, boolean clickable) {
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())
                && (!clickable || root.hasOnClickListeners())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the button showing the text, else the nearest ancestor of that label that takes clicks. */
    public static void tap(View root, CharSequence text) {
        View view = withText(root, text, true);
        if (view == null) view = withText(root, text, false);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** Taps the text on the screen and lets the app run. */
    public static void tap(Activity screen, int text) {
        tap(screen.getWindow().getDecorView(), screen.getString(text));
        settle();
    }

    /** Taps the button of the dialog on top and lets the app run. */
    public static void answer(Activity screen, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), screen.getString(button));
        settle();
    }

    /** Flips the switch with a finger (pressed), as the app's switch listeners expect. */
    public static CompoundButton press(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        settle();
        return button;
    }

    /** Lets the app run for a moment (main looper, network answers), starting no screen. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static CompoundButton switchOf(Activity screen, int label) {
        return (CompoundButton) withText(screen.getWindow().getDecorView(), screen.getString(label));
    }
}
