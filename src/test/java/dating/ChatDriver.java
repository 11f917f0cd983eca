package dating;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.jivesoftware.smackx.privacy.PrivacyListManager;
import org.jivesoftware.smackx.privacy.packet.PrivacyItem;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.calranex.base.BaseApp;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.GsonConverterBuilder;
import io.calranex.base.ui.home.myprofile.settings.BaseSettingsPresenter;
import io.calranex.base.widgets.CircularProgressBar;
import io.calranex.base.xmpp.chatservice.XMPPHandler;
import standin.server.Model;
import standin.server.StandInServer;
import standin.server.Views;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the chat tests: a member who signs in with Facebook, the chat tab, a conversation, and
 * what the screens show.
 */
public final class ChatDriver {

    private ChatDriver() {
    }

    /**
     * A user with a complete profile (the first-profile screens done) who signs in with the
     * Facebook id fbId.
     */
    public static Model.User member(StandInServer server, String fbId, String name) {
        Model.User user = server.store().addUser(null, null);
        user.facebookId = fbId;
        user.fullName = name;
        user.dateOfBirth = "1990-01-01";
        return complete(server, user);
    }

    /**
     * A new user signs up through the app (Facebook sign-in); the profile the first-profile screens
     * ask for is then filled in the server's data, as if done there. Returns the screen shown.
     */
    public static Activity signUp(StandInServer server, String fbId, String name) {
        AppDriver.facebookIdentity(fbId, name, "01/01/1990");
        Activity screen = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        complete(server, server.store().userByFacebookId(fbId));
        return screen;
    }

    /** Sex role, height, weight and a profile photo (a copy of a seed user's). */
    private static Model.User complete(StandInServer server, Model.User user) {
        user.sexRole = "top";
        user.height = 180;
        user.weight = 75;
        Model.Photo photo = server.store().photos.get(server.store().user("101").photoIds.get(0));
        server.store().addPhoto(user, photo.bytes, photo.contentType, true);
        return user;
    }

    /** Signs out with the app's own sign-out and returns the screen it opens. */
    public static Activity signOut(Activity screen) {
        BaseSettingsPresenter.clearDataAndLogout(screen);
        return AppDriver.follow(screen);
    }

    /**
     * Starts the app, signs in as the user (who allows the storage access the chat asks for) and
     * returns home once the chat is connected.
     */
    public static Activity signIn(Model.User user) {
        return signIn(AppDriver.launch(), user);
    }

    /** Signs in from the landing screen, as signIn(user). */
    public static Activity signIn(Activity landing, Model.User user) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppDriver.facebookIdentity(user.facebookId, user.fullName, "01/01/1990");
        return connected(AppDriver.click(landing, R.id.btn_connect_facebook));
    }

    /** Starts the app again (signed in: it opens home) and returns home once the chat is connected. */
    public static Activity restart() {
        return connected(AppDriver.launch());
    }

    private static Activity connected(Activity home) {
        if (!signedIn()) {
            throw new IllegalStateException("the chat did not connect on " + home);
        }
        return home;
    }

    /** Waits until the app's chat is signed in; returns whether it is. */
    public static boolean signedIn() {
        return AppDriver.waitFor(() -> chat() != null && !chat().connectOrLogin());
    }

    /**
     * The one item of the app user's XMPP privacy list "block_list" (the app writes it off the main
     * thread), read on the server through the app's connection once it is there; null if it never is.
     */
    public static PrivacyItem blockListItem() {
        PrivacyItem[] item = new PrivacyItem[1];
        AppDriver.waitFor(() -> {
            try {
                item[0] = PrivacyListManager.getInstanceFor(chat().getConnection()).getPrivacyList("block_list").getItems().get(0);
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        return item[0];
    }

    public static BaseApp app() {
        return (BaseApp) RuntimeEnvironment.getApplication();
    }

    /** The app's chat connection, or null before the chat service is bound. */
    public static XMPPHandler chat() {
        return app().getService() == null ? null : app().getService().getXmppHandler();
    }

    /** The root view of the home's chat tab (after opening it). */
    public static View chatTab(Activity home) {
        AppDriver.click(home, R.id.nav_conversation);
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof dating.ui.home.chat.ConversationListFragment) {
                return fragment.getView();
            }
        }
        throw new IllegalStateException("no chat tab");
    }

    /** Opens the conversation in the given row of the chat tab. */
    public static Activity openRow(Activity home, View tab, int row) {
        RecyclerView list = tab.findViewById(R.id.rv_conversations);
        AppDriver.waitFor(() -> list.getChildCount() > row);
        ((ViewGroup) list.getChildAt(row)).getChildAt(0).performClick();
        return AppDriver.follow(home);
    }

    /** Opens the other user's profile, as the app's lists do, with the user the server sends. */
    public static Activity profile(Activity from, StandInServer server, Model.User viewer, Model.User other) {
        String json = Views.GSON.toJson(Views.user(server.store(), other, viewer, BuildConfig.HOST_API));
        BaseUINavigator.getInstance().intentProfileActivity(from, GsonConverterBuilder.build().fromJson(json, User.class)).start();
        return AppDriver.follow(from);
    }

    /** Types the text into the conversation's message box and taps send. */
    public static Activity send(Activity conversation, String text) {
        ((EditText) conversation.findViewById(R.id.et_message)).setText(text);
        return AppDriver.click(conversation, R.id.bt_send_message);
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the first row of the list that shows the text. */
    public static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new IllegalStateException("no row shows " + text);
    }

    /** Waits until the dialog on top shows the text; returns whether it does. */
    public static boolean dialogShows(String text) {
        return AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(dialogView()).contains(text));
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the entry showing the text in the dialog on top. */
    public static void clickInDialog(String text) {
        View view = find(dialogView(), text);
        if (view == null) {
            throw new IllegalStateException("the dialog shows no " + text);
        }
        view.performClick();
    }

    /** Hands the result of a screen, once it finishes, to the screen that started it, as Android does. */
    public static Activity returnTo(Activity caller, Activity finished) {
        AppDriver.waitFor(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        return AppDriver.follow(caller);
    }

    /** A photo as the gallery has it: a JPEG of the given size. */
    public static File jpeg(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The last bubble's photo in the conversation once it is there (uploaded or downloaded: no
     * progress shown); null before.
     */
    public static View lastPhoto(Activity conversation) {
        RecyclerView messages = conversation.findViewById(R.id.rv_chat);
        View bubble = messages.getChildAt(messages.getChildCount() - 1);
        return bubble == null || shown(bubble, CircularProgressBar.class) != null ? null : shown(bubble, ImageView.class);
    }

    /** The first shown view of the type under the view, or null. */
    public static <T extends View> T shown(View view, Class<T> type) {
        if (view.isShown() && type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the view shows the text somewhere in it; returns whether it does. */
    public static boolean shows(View root, String text) {
        return AppDriver.waitFor(() -> texts(root).contains(text));
    }

    public static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
