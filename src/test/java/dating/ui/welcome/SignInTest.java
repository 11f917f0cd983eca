package dating.ui.welcome;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.R;
import dating.ui.welcome.firstupdate.FirstProfileUpdateActivity_;
import dating.ui.welcome.landing.LandingActivity_;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void aNewFacebookUserSignsInAndIsAskedForTheFirstProfile() {
        StandInServer server = AppDriver.backend();
        AppDriver.facebookIdentity("2001", "Alex Doe", "05/20/1990");

        Activity screen = AppDriver.launch();
        assertTrue(screen instanceof LandingActivity_);
        screen = AppDriver.click(screen, R.id.btn_connect_facebook);

        assertEquals(FirstProfileUpdateActivity_.class, screen.getClass());
        assertNotNull(server.store().userByFacebookId("2001"));
    }
}
