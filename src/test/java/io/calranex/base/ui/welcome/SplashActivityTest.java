package io.calranex.base.ui.welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dating.AppDriver;
import dating.gayles.App;
import dating.ui.welcome.landing.LandingActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aNewUserIsSentFromSplashToLanding() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(LandingActivity_.class, AppDriver.launch().getClass());
    }
}
