package io.calranex.base.ui.welcome;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import dating.gayles.App;
import dating.ui.welcome.landing.LandingActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aNewUserIsSentFromSplashToLanding() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LandingActivity_.class.getName(), next.getComponent().getClassName());
    }
}
