package dating.gayles.ui.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.home.chat.conversation.ConversationActivity_;
import dating.gayles.ui.home.myprofile.editprofile.EditProfileActivity_;
import dating.ui.home.myprofile.MyProfileFragment;
import dating.ui.home.swipe.BaseSwipeFragment;
import dating.ui.user.ProfileActivity_;
import io.calranex.base.AppConfig;
import io.calranex.base.helpers.AppConfigureHelper;
import io.calranex.base.ui.home.chat.BaseConversationListFragment;
import io.calranex.base.ui.home.discovery.BaseDiscoveryFragment;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import standin.server.Model;
import standin.server.StandInServer;
import standin.server.Views;

import static dating.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Actions of the Intents posted on the default EventBus, filled only while this test instance
     * is registered.
     */
    private final List<String> events = new ArrayList<>();
    private StandInServer server;
    private Model.User me;

    /**
     * EventBus delivers every Intent posted while this object is registered, and its action string
     * is recorded.
     */
    @Subscribe
    public void onEvent(Intent event) {
        events.add(event.getAction());
    }

    @Test
    public void homeShowsFiveTabsSwitchesReselectsGoesBackAndSyncsWithTheServer() {
        server = AppDriver.backend();
        Model.User user = AppDriver.member("2401", "Lee");
        Activity home = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        ViewPager tabs = home.findViewById(R.id.view_pager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) tabs.getAdapter();

        // Five pages, checked by type in order: discovery, swipe, conversations, notifications,
        // then my profile.
        assertEquals(5, pages.getCount());
        Class<?>[] order = {BaseDiscoveryFragment.class, BaseSwipeFragment.class, BaseConversationListFragment.class,
                BaseNotificationFragment.class, MyProfileFragment.class};
        for (int i = 0; i < order.length; i++) {
            assertTrue(order[i].isInstance(pages.getItem(i)));
        }
        AppDriver.click(home, R.id.nav_conversation);
        assertEquals(2, tabs.getCurrentItem());
        // Registered only after the first tap, so the recorded events come from the second tap on
        // the already selected conversations tab, which is expected to post the scroll-to-top
        // action.
        EventBus.getDefault().register(this);
        AppDriver.click(home, R.id.nav_conversation);
        assertTrue(events.contains("INDEX_TOP_CONVERSATION"));
        // The first back press from a tab other than the first returns to tab 0; the second, from
        // tab 0, finishes home.
        home.onBackPressed();
        assertEquals(0, tabs.getCurrentItem());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // what home fetched and sent on opening
        assertEquals(1, user.deviceTokens.size());
        assertEquals(server.store().settings().dailyBonus, user.credits);
        assertNotNull(shadowOf(home.getSystemService(NotificationManager.class)).getNotification(6291));
        // back in front after a while away: the user is online again
        user.lastOnline = new Date(0);
        Instrumentation instrumentation = new Instrumentation();
        // Pausing and then resuming home stands for leaving the app and coming back to it, which
        // is expected to report the user online again.
        instrumentation.callActivityOnPause(home);
        AppDriver.follow(home);
        instrumentation.callActivityOnResume(home);
        // waitFor polls until the condition holds and returns whether it did, so the wait itself
        // is asserted.
        assertTrue(AppDriver.waitFor(() -> user.lastOnline.getTime() > 0));
    }

    @Test
    public void homeAsksToCompleteTheProfileToRateTheAppAndToUpdateIt() {
        server = AppDriver.backend();
        Model.User user = AppDriver.member("2402", "Max");
        Activity home = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        // After the first sign-in, the member loses all photos, the server advertises a newer
        // version and the launch count is set to 19; the fresh launch below is then expected to
        // show the update, rate and complete-profile dialogs.
        user.photoIds.clear();
        server.store().settings().latestVersion = "1.1";
        AppConfigureHelper.getInstance(home).setAppLaunchCount(19);

        home = AppDriver.launch();

        // The dialogs are handled in this order: update, then rate, then complete profile; each
        // lookup waits until its dialog shows.
        AppDriver.clickText(home, dialog(R.string.update_version_title), home.getString(R.string.update_version_positive));
        // Both the update and the rate paths open the app's store page, built from the package
        // name.
        assertEquals("market://details?id=" + home.getPackageName(), lastOutside().getDataString());
        View rate = dialog(R.string.rate_us);
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
        AppDriver.clickText(home, rate, home.getString(R.string.rate_us));
        assertEquals("market://details?id=" + home.getPackageName(), lastOutside().getDataString());
        assertTrue(AppConfigureHelper.getInstance(home).getAppRateIgnored());
        withText(dialog(R.string.complete_profile), home.getString(R.string.complete_profile_action)).performClick();
        // peekNextStartedActivity leaves the started intent in place, so the poll can check it
        // repeatedly until the edit-profile screen is requested.
        assertTrue(AppDriver.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && EditProfileActivity_.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    @Test
    public void aTappedPushOpensTheProfileTheChatOrTheStore() {
        server = AppDriver.backend();
        me = AppDriver.member("2403", "Noa");
        AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);

        // Each tap is the intent saved in the notification's content PendingIntent, started
        // directly rather than sent.
        assertEquals(ProfileActivity_.class, AppDriver.open(tap(push("open_profile", "profile_like"))).getClass());

        Activity chat = AppDriver.open(tap(push("open_chat", "message")));
        assertEquals(ConversationActivity_.class, chat.getClass());

        // while the app is in front, an update push opens home, which opens the store
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Faking the running task list with the home activity on top makes the app look as if it
        // is in front.
        task.topActivity = new ComponentName(chat, HomeActivity_.class);
        shadowOf(chat.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        AppDriver.open(tap(push("open_google_play", "update")));
        assertEquals("market://details?id=" + chat.getPackageName(), lastOutside().getDataString());
    }

    /** A push about the seed user 101, as the server sends it. */
    private Notification push(String action, String type) {
        Map<String, String> data = new HashMap<>();
        data.put("action", action);
        data.put("type", type);
        data.put("message", "Daan: hello");
        data.put("user", Views.GSON.toJson(Views.user(server.store(), server.store().user("101"), me, AppConfig.HOST_API)));
        return AppDriver.push(data);
    }

    /**
     * Reads the intent a notification would start on a tap, without sending it.
     */
    private static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * The most recent intent recorded as leaving the app; an empty list makes the get throw.
     */
    private static Intent lastOutside() {
        return AppDriver.outside.get(AppDriver.outside.size() - 1);
    }

    /** The root of the shown dialog with this text, once it shows. */
    private static View dialog(int text) {
        // Polls all shown dialogs and keeps the last showing one whose view tree holds the text;
        // the poll result is not used, so the explicit null check gives the failure message
        // instead.
        String shown = RuntimeEnvironment.getApplication().getString(text);
        View[] root = new View[1];
        AppDriver.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View view = dialog.getWindow().getDecorView();
                if (dialog.isShowing() && withText(view, shown) != null) root[0] = view;
            }
            return root[0] != null;
        });
        if (root[0] == null) throw new AssertionError("no dialog shows " + shown);
        return root[0];
    }
}
