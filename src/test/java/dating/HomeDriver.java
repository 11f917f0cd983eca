package dating;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import dating.services.api.APIService;
import dating.ui.home.notification.like.LikesNotificationFragment;
import dating.ui.home.notification.match.MatchesNotificationFragment;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import io.calranex.base.ui.home.notification.base.BaseNotificationTabFragment;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationFragment;
import io.calranex.base.ui.store.payment.PaymentRequestDialog;
import io.calranex.base.utils.SharedPreferenceUtils;
import io.calranex.base.xmpp.chatservice.LocalBinder;
import io.calranex.base.xmpp.chatservice.XMPPService;
import q.rorbin.badgeview.QBadgeView;
import standin.server.Model;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Signs a seeded user of the stand-in backend in and finds what the tests look at on the home screen. */
public final class HomeDriver {

    private HomeDriver() {
    }

    /**
     * Starts the app and signs in with Facebook as the seeded user with this id; returns the screen it settles on
     * (Home) once Home has loaded the notification status. Robolectric binds no service by itself, so the chat
     * service the home screen binds is created here. It also keeps the app's static singletons of an earlier test,
     * which a new process would not have: the API clients (that test's context and token) and the EventBus (its
     * main-thread poster stuck on that test's looper); they are made anew, and the app joins the new bus as at start.
     */
    public static Activity signIn(StandInServer server, String userId) {
        Model.User user = server.store().user(userId);
        user.facebookId = "fb" + userId;
        AppDriver.facebookIdentity(user.facebookId, user.fullName, "01/01/1990");
        Application app = RuntimeEnvironment.getApplication();
        BaseAPIService.getInstance(app, true);
        APIService.getInstance(app, true);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        EventBus.getDefault().register(app);
        XMPPService chat = Robolectric.buildService(XMPPService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XMPPService.class),
                new LocalBinder<>(chat));
        Activity home = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        if (!AppDriver.waitFor(() -> !SharedPreferenceUtils.getString(app, "app_missed_notification").isEmpty())) {
            throw new AssertionError("no notification status on " + home);
        }
        return home;
    }

    /** The notifications tab of the home screen. */
    public static BaseNotificationFragment notifications(Activity home) {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseNotificationFragment) return (BaseNotificationFragment) fragment;
        }
        throw new AssertionError("no notifications tab");
    }

    /** Tab 0 likes, 1 matches, 2 visitors of the notifications screen. */
    public static BaseNotificationTabFragment tab(Activity home, int index) {
        Class<?> type = index == 0 ? LikesNotificationFragment.class
                : index == 1 ? MatchesNotificationFragment.class : VisitorsNotificationFragment.class;
        for (Fragment fragment : notifications(home).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (BaseNotificationTabFragment) fragment;
        }
        throw new AssertionError("no notifications tab " + index);
    }

    /** The list of a notifications tab (it gets its adapter when the tab is first shown). */
    public static RecyclerView list(Activity home, int index) {
        return tab(home, index).getView().findViewById(R.id.rv_notifications);
    }

    /** Taps a locked row of a notifications tab, then "Spend credits" in the payment dialog that opens. */
    public static void spendCredits(Activity home, int index, View row) {
        row.performClick();
        AppDriver.follow(home);
        for (Fragment fragment : tab(home, index).getChildFragmentManager().getFragments()) {
            if (fragment instanceof PaymentRequestDialog) {
                text(((PaymentRequestDialog) fragment).getDialog().getWindow().getDecorView(), "Spend credits")
                        .performClick();
                return;
            }
        }
        throw new AssertionError("no payment dialog");
    }

    /** Waits for the app's alert (the "not enough credits" one) and taps its button. */
    public static void answerAlert() {
        if (!AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing())) {
            throw new AssertionError("no alert");
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
    }

    /** The number the home screen's badge shows on bottom tab index (0 when hidden). */
    public static int homeBadge(Activity home, int index) {
        ViewGroup item = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bnv_home)).getChildAt(0))
                .getChildAt(index);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof QBadgeView) {
                return ReflectionHelpers.<Integer>getField(item.getChildAt(i), "badgeNumber");
            }
        }
        throw new AssertionError("no badge on tab " + index);
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static View text(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
