/*
 * Robolectric tests that drive sign-in from the landing screen through AppDriver and then check
 * both the screen reached and the server's store. Each test calls AppDriver.backend() before
 * seeding identities or members and before launching, so the app talks to the store the test later
 * inspects. The three paths are a first Facebook sign-in, the reactivation of a deactivated
 * account, and the terms and privacy links.
 */
package dating.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.home.HomeActivity_;
import dating.ui.welcome.firstupdate.FirstProfileUpdateActivity_;
import dating.ui.welcome.landing.LandingActivity_;
import io.calranex.base.AppConfig;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void aNewFacebookUserSignsInAndIsAskedForTheFirstProfile() {
        StandInServer server = AppDriver.backend();
        // Seeds only a sign-in identity and no stored user, so the store has nothing under 2001
        // until the click creates it.
        AppDriver.facebookIdentity("2001", "Alex Doe", "05/20/1990");

        Activity screen = AppDriver.launch();
        assertTrue(screen instanceof LandingActivity_);
        // click returns the activity the tap leads to; reassigning it makes the next assertion
        // check the new screen.
        screen = AppDriver.click(screen, R.id.btn_connect_facebook);

        assertEquals(FirstProfileUpdateActivity_.class, screen.getClass());
        assertNotNull(server.store().userByFacebookId("2001"));
    }

    @Test
    public void aDeactivatedAccountIsReactivatedAndEntersHome() {
        AppDriver.backend();
        Model.User user = AppDriver.member("2002", "Jo");
        // Flagging the stored member makes the sign-in show a dialog instead of going straight
        // home.
        user.deactivated = true;
        Activity landing = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);

        // The dialog is the latest one shown after the tap, and tapping its reactivate text is
        // what opens home.
        Activity home = AppDriver.clickText(landing, ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                landing.getString(R.string.reactivate));

        assertEquals(HomeActivity_.class, home.getClass());
        // Checks that the reactivation reached the store, not only the screen.
        assertFalse(user.deactivated);
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheirPages() throws Exception {
        AppDriver.backend();
        Activity landing = AppDriver.launch();
        TextView terms = landing.findViewById(R.id.tv_term);
        List<String> opened = new ArrayList<>();
        // Each ClickableSpan in the terms text is clicked in the order getSpans returns, and the
        // final check compares that order.
        for (ClickableSpan link : ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)) {
            link.onClick(terms);
            // The newest intent in AppDriver.outside is taken as the one this span's click sent
            // out.
            AppDriver.follow(landing);
            Intent browser = AppDriver.outside.get(AppDriver.outside.size() - 1);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            opened.add(browser.getDataString());
            // Opens a real connection to each URL and needs at least one byte back, so this test
            // depends on network access to both pages.
            try (InputStream page = new URL(browser.getDataString()).openStream()) {
                assertTrue(page.read() >= 0);
            }
        }
        // List.toString joins the entries with ", " inside brackets, so there must be exactly two
        // links, in terms-then-privacy order.
        assertEquals("[" + AppConfig.TERMS_URL + ", " + AppConfig.PRIVACY_URL + "]", opened.toString());
    }
}
