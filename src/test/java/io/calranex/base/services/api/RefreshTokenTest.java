/*
 * Robolectric test of session renewal at launch. The stored token's expiry is moved into the past,
 * and a relaunch must renew it and reach home. The renewed token is then revoked in the store, and
 * the next launch must sign out to the landing screen with an expiry toast. accessToken strips the
 * type from the Authorization value the app keeps, so that the token can be looked up in the
 * store.
 */
package io.calranex.base.services.api;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.home.HomeActivity_;
import dating.ui.welcome.landing.LandingActivity_;
import io.calranex.base.data.AppUserHelper;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class RefreshTokenTest {

    @Test
    public void anExpiredSessionIsRenewedAndARefusedRenewalSignsOut() {
        StandInServer server = AppDriver.backend();
        AppDriver.member("2601", "Kai");
        // A member already in the store goes straight home on the sign-in tap.
        Activity home = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        String expired = AppUserHelper.getInstance().getToken(home);
        // An expiry at time zero makes the stored token expired.
        server.store().token(accessToken(expired)).expiresAt = new Date(0);

        home = AppDriver.launch();
        String renewed = AppUserHelper.getInstance().getToken(home);
        assertEquals(HomeActivity_.class, home.getClass());
        assertNotEquals(expired, renewed);
        // The renewed token must exist in the store, not only differ on the device.
        assertNotNull(server.store().token(accessToken(renewed)));

        // After the revocation, the store no longer honours the renewed token at the next launch.
        server.store().revoke(server.store().token(accessToken(renewed)));
        Activity landing = AppDriver.launch();
        assertEquals(LandingActivity_.class, landing.getClass());
        // The expiry message is formatted with the app name as its argument.
        assertEquals(landing.getString(R.string.message_expired, landing.getString(R.string.app_name)),
                ShadowToast.getTextOfLatestToast());
        assertFalse(AppUserHelper.getInstance().isLoggedIn(landing));
    }

    /** The access token of an Authorization value "<type> <token>". */
    private static String accessToken(String authorization) {
        // For example, "Bearer abc" gives "abc"; with no space, indexOf returns -1, so the whole
        // string is returned.
        return authorization.substring(authorization.indexOf(' ') + 1);
    }
}
