package dating.ui.home.myprofile.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

import dating.AppDriver;
import dating.BuildConfig;
import dating.R;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import dating.ui.home.myprofile.Me;
import dating.ui.welcome.landing.LandingActivity_;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.ui.store.payment.PaymentRequestDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void discoverablePushSettingsAndTheLinks() {
        Me me = new Me();
        Activity settings = me.openSettings();
        // Turning discoverable off asks for a confirmation first, and the switch-off button of
        // that dialog confirms it.
        Me.press(Me.switchOf(settings, R.string.setting_discoverable));
        Me.answer(settings, R.string.setting_switch_off);
        assertTrue(AppDriver.waitFor(() -> !me.user.discoverable));
        // Finishing and reopening builds a new Settings screen, so the switch checked next shows
        // the value loaded again, not the old view's state.
        settings.finish();
        settings = me.openSettings();
        assertFalse("the switch shows the saved value", Me.switchOf(settings, R.string.setting_discoverable).isChecked());

        Me.tap(settings, R.string.settings_push_notification);
        Activity push = Me.next(settings);
        assertTrue(AppDriver.waitFor(() -> Me.withText(push.getWindow().getDecorView(), "Someone likes me") != null));
        // Rows on the push screen are found by their label, and the row's child at index 1 is
        // taken as its switch.
        View label = Me.withText(push.getWindow().getDecorView(), "Someone likes me");
        Me.press((CompoundButton) ((ViewGroup) label.getParent()).getChildAt(1));
        // "profile_like" is the key in the server's push settings that this row changes.
        assertTrue(AppDriver.waitFor(() -> !me.user.pushSettings.get("profile_like")));

        // Each getNextStartedActivity call below removes the intent it returns, so each check sees
        // only the screen its own tap asked for.
        ShadowActivity shadow = shadowOf(settings);
        Me.tap(settings, R.string.label_rate_app);
        // Rate the app opens a market: URI.
        assertEquals("market", shadow.getNextStartedActivity().getData().getScheme());
        Me.tap(settings, R.string.setting_feedback);
        assertEquals(Intent.ACTION_SENDTO, shadow.getNextStartedActivity().getAction());
        Me.tap(settings, R.string.setting_terms);
        assertEquals(BuildConfig.TERMS_URL, shadow.getNextStartedActivity().getDataString());
        Me.tap(settings, R.string.setting_privacy);
        assertEquals(BuildConfig.PRIVACY_URL, shadow.getNextStartedActivity().getDataString());
        // The version line is the version string resource formatted with the build's version name.
        assertNotNull(Me.withText(settings.getWindow().getDecorView(),
                settings.getString(R.string.version, BuildConfig.VERSION_NAME)));
    }

    @Test
    public void incognitoIsForPremiumUsersOnly() {
        Me me = new Me();
        Activity settings = me.openSettings();
        // The user is not premium here, so the press is refused, the switch ends unchecked and a
        // payment offer fragment appears.
        CompoundButton incognito = Me.press(Me.switchOf(settings, R.string.premium_incognito));
        assertFalse("the switch goes back", incognito.isChecked());
        assertFalse(me.user.incognitoMode);
        PaymentRequestDialog offer = null;
        // The offer is a fragment of the settings activity. The loop keeps the last
        // PaymentRequestDialog found, and the tap below fails if there is none.
        for (android.support.v4.app.Fragment fragment
                : ((android.support.v4.app.FragmentActivity) settings).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentRequestDialog) offer = (PaymentRequestDialog) fragment;
        }
        Me.tap(offer.getView(), settings.getString(R.string.try_premium));
        // The purchase screen is started for a result, which receiveResult below answers.
        ShadowActivity.IntentForResult purchase = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PurchaseSubscriptionActivity_.class.getName(), purchase.intent.getComponent().getClassName());

        // the purchase went through: the server has the user paid, the purchase screen answers OK
        me.user.premiumUntil = new Date(System.currentTimeMillis() + 86400000L);
        shadowOf(settings).receiveResult(purchase.intent, Activity.RESULT_OK, null);
        // After the OK result the app asks again to turn incognito on, and the switch-on button
        // confirms it.
        Me.answer(settings, R.string.setting_switch_on);
        assertTrue(AppDriver.waitFor(() -> me.user.incognitoMode));
        assertTrue(AppDriver.waitFor(incognito::isChecked));
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensLanding() {
        Me me = new Me();
        Activity settings = me.openSettings();
        // The stored token starts with "Bearer ", while the server's store looks sessions up by
        // the bare token, so the prefix is cut first.
        String token = AppUserHelper.getInstance().getToken(settings).substring("Bearer ".length());
        // The session must exist before logout for the null check at the end to prove anything.
        assertNotNull(me.store.token(token));
        Me.tap(settings, R.string.logout);
        Me.answer(settings, R.string.yes);

        assertEquals(LandingActivity_.class, Me.next(settings).getClass());
        // Both sides of the logout are checked: the app no longer counts as logged in, and the
        // server drops the session.
        assertFalse(AppUserHelper.getInstance().isLoggedIn(settings));
        assertNull("the server forgot the session", me.store.token(token));
    }

    @Test
    public void deactivatesTheAccount() {
        Me me = new Me();
        Activity settings = me.openSettings();
        Me.tap(settings, R.string.setting_deactivate);
        // The confirmation button carries the same label as the settings entry that opened it.
        Me.answer(settings, R.string.setting_deactivate);
        assertTrue(AppDriver.waitFor(() -> me.user.deactivated));
        // Once the server marks the user deactivated, the app shows a message that is dismissed
        // with OK before the landing screen starts.
        Me.answer(settings, R.string.ok);
        assertEquals(LandingActivity_.class, Me.next(settings).getClass());
        assertFalse(AppUserHelper.getInstance().isLoggedIn(settings));
    }
}
