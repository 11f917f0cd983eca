/*
 * Checks where the launch screen sends a user. With no account signed in, launch ends on landing.
 * After signing in, a second launch must end on the same screen sign-in reached, and
 * signInAndRestart then logs out so that each member starts fresh.
 */
package io.calranex.base.ui.welcome;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dating.AppDriver;
import dating.R;
import dating.gayles.App;
import dating.gayles.ui.home.HomeActivity_;
import dating.gayles.ui.store.StoreActivity_;
import dating.ui.welcome.firstupdate.FirstProfileUpdateActivity_;
import dating.ui.welcome.landing.LandingActivity_;
import io.calranex.base.ui.home.myprofile.settings.BaseSettingsPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aNewUserIsSentFromSplashToLanding() {
        // Confirms the test runs with the app's own Application class, so launch goes through its
        // start-up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(LandingActivity_.class, AppDriver.launch().getClass());
    }

    @Test
    public void aSignedInUserIsSentToHomeTheFirstProfileOrTheStore() {
        AppDriver.backend();
        AppDriver.member("2301", "Ana");
        assertEquals(HomeActivity_.class, signInAndRestart().getClass());

        // With sexRole null, both sign-in and a relaunch must lead to the first profile update
        // screen.
        AppDriver.member("2302", "Ben").sexRole = null;
        assertEquals(FirstProfileUpdateActivity_.class, signInAndRestart().getClass());

        // A member whose user type is 'contributor' must land on the store instead of home.
        AppDriver.member("2303", "Cy").userType = "contributor";
        assertEquals(StoreActivity_.class, signInAndRestart().getClass());
    }

    /** Signs in with the Facebook stand-in, checks where that leads, starts the app again and signs out. */
    private static Activity signInAndRestart() {
        Activity signedIn = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        Activity restarted = AppDriver.launch();
        assertEquals(signedIn.getClass(), restarted.getClass());
        // Logging out here means the next member's sign-in starts again from landing.
        BaseSettingsPresenter.clearDataAndLogout(restarted);
        return restarted;
    }
}
