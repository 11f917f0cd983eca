/*
 * Checks two ways the push-notification settings screen, opened by tapping its row in settings,
 * copes with trouble. In the first, the test store marks the access token expired before the
 * screen loads, and the list must still show its 'Someone likes me' entry. In the second, with no
 * active network, a no-connection toast must appear and the progress wheel must be hidden.
 */
package io.calranex.base.ui.home.myprofile.settings.pushsettings;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import dating.AppDriver;
import dating.R;
import dating.ui.home.myprofile.Me;
import io.calranex.base.data.AppUserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    @Test
    public void theListLoadsAfterAnExpiredTokenIsRefreshed() {
        Me me = new Me();
        Activity settings = me.openSettings();
        // The saved token carries a 'Bearer ' prefix. store.token is given the value with that
        // prefix cut off.
        String token = AppUserHelper.getInstance().getToken(settings).substring("Bearer ".length());
        // Date(0) is the epoch, so the token's expiry lies in the past before the screen's first
        // request.
        me.store.token(token).expiresAt = new Date(0);

        Me.tap(settings, R.string.settings_push_notification);
        Activity push = Me.next(settings);
        assertTrue(AppDriver.waitFor(() -> Me.withText(push.getWindow().getDecorView(), "Someone likes me") != null));
    }

    @Test
    public void offlineTheScreenTellsSoAndStopsLoading() {
        Me me = new Me();
        Activity settings = me.openSettings();
        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device appear offline before the push screen
        // opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Me.tap(settings, R.string.settings_push_notification);
        Activity push = Me.next(settings);
        assertEquals(push.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, push.findViewById(R.id.progress_wheel).getVisibility());
    }
}
