package dating.ui.user;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dating.AppDriver;
import dating.BuildConfig;
import dating.DatingUINavigator;
import dating.R;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.GsonConverterBuilder;
import standin.server.Model;
import standin.server.StandInServer;
import standin.server.Views;

/** Test steps shared by the profile and photo viewer tests. */
public final class Profiles {

    private Profiles() {
    }

    /** Signs in as a user with a complete profile (id 3001; a copy of each given seed user's photo, else of 103's) and returns Home. */
    public static Activity signedInHome(StandInServer server, String... photosOf) {
        Model.User me = server.store().addUser("3001", null);
        me.facebookId = "fb3001";
        me.fullName = "Robin";
        me.dateOfBirth = "1990-05-20";
        me.sexRole = "top";
        me.height = 180;
        me.weight = 75;
        for (String id : photosOf.length == 0 ? new String[]{"103"} : photosOf) {
            server.store().addPhoto(me, server.store().photosOf(server.store().user(id)).get(0).bytes, "image/png", false);
        }
        AppDriver.facebookIdentity("fb3001", "Robin", "05/20/1990");
        // bindService reaches the app's own service (the chat service), as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        Activity landing = AppDriver.launch();
        landing.findViewById(R.id.btn_connect_facebook).performClick();
        // signing in goes over the network; the landing screen finishes when it starts Home
        AppDriver.waitFor(landing::isFinishing);
        return AppDriver.follow(landing);
    }

    /** A user as the server lists them for viewer 3001 (what discovery, swipe or activities hand over). */
    public static User listed(StandInServer server, String id) {
        Model.User user = server.store().user(id);
        return GsonConverterBuilder.build().fromJson(Views.GSON.toJson(
                Views.user(server.store(), user, server.store().user("3001"), BuildConfig.HOST_API)), User.class);
    }

    /** Opens the profile pager from a Home tab over the given users at position current. */
    public static ProfileActivity open(Activity home, StandInServer server, int current, String... ids) {
        List<User> users = new ArrayList<>();
        for (String id : ids) {
            users.add(listed(server, id));
        }
        DatingUINavigator.getInstance().intentProfileActivity(
                ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0),
                null, null, users, current, 0).start();
        return (ProfileActivity) AppDriver.follow(home);
    }

    /** The page on screen. */
    public static View page(ProfileActivity profile) {
        return profile.getCurrentFragment().getView();
    }

    /** Confirms the latest dialog (positive button). */
    public static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Closes the latest alert (its one button sits in the negative slot). */
    public static void ok() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
    }

    /** Clicks the item showing text in the latest dialog (menus). */
    public static void choose(String text) {
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** The view showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
