/*
 * Robolectric test of the two location prompts on home. The permission prompt sends the user to
 * the app's settings, and the enable-location prompt opens the system location settings. Each
 * return is simulated with receiveResult and a cancelled result after the setting has been
 * changed, and at the end the simulated position must reach the stored member. prompt waits for a
 * shown dialog that carries a given title; openSettings taps the dialog's bt_enable button and
 * checks the action of the intent that went out.
 */
package io.calranex.base.ui.base.location;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dating.AppDriver;
import dating.R;
import standin.server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestLocationServiceDialogTest {

    @Test
    public void thePromptsLeadToTheSettingsAndTheNewPositionReachesTheServer() {
        AppDriver.backend();
        Model.User user = AppDriver.member("2501", "Ida");
        Activity home = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        // Location is switched off before the prompts, so that the second prompt has a reason to
        // appear.
        Settings.Secure.putInt(home.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);

        // the user refuses the location permission for good, then allows it in the app's settings
        AppDriver.answerPermissions(home, false);
        Dialog allow = prompt(home, R.string.message_request_permission_location_title);
        Intent appSettings = openSettings(home, allow, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The settings screen returns RESULT_CANCELED, so the app must re-check the permission
        // itself rather than rely on the result code.
        shadowOf(home).receiveResult(appSettings, Activity.RESULT_CANCELED, null);
        AppDriver.follow(home);
        // The permission prompt must close once the granted permission is seen.
        assertFalse(allow.isShowing());

        // location is off: the user turns it on in the system settings
        Dialog enable = prompt(home, R.string.message_enable_location_title);
        Intent locationSettings = openSettings(home, enable, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        Settings.Secure.putInt(home.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.37);
        here.setLongitude(4.89);
        // The GPS fix is simulated before the return, so a location is available when the app
        // looks.
        shadowOf(home.getSystemService(LocationManager.class)).simulateLocation(here);
        shadowOf(home).receiveResult(locationSettings, Activity.RESULT_CANCELED, null);
        AppDriver.follow(home);

        assertFalse(enable.isShowing());
        // The stored latitude must come within 0.01 of 52.37; it is checked for null first because
        // it is a boxed value until the app reports a position.
        assertTrue(AppDriver.waitFor(() -> user.latitude != null && Math.abs(user.latitude - 52.37) < 0.01));
    }

    /** The shown location prompt with this title. */
    private static Dialog prompt(Activity home, int title) {
        // A one-element array lets the lambda hand out its result, since captured locals must be
        // effectively final.
        Dialog[] found = new Dialog[1];
        AppDriver.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // A dialog matches only if it is showing and its view tree holds the title text;
                // when several match, the last one wins.
                if (dialog.isShowing() && AppDriver.withText(dialog.getWindow().getDecorView(), home.getString(title)) != null) {
                    found[0] = dialog;
                }
            }
            // Keeps waiting until a match is found or waitFor gives up.
            return found[0] != null;
        });
        // The title string serves as the failure message when no prompt appeared.
        assertNotNull(home.getString(title), found[0]);
        return found[0];
    }

    /** Taps the prompt's button and returns the settings screen it opened. */
    private static Intent openSettings(Activity home, Dialog prompt, String action) {
        // Both prompts use the same bt_enable button id.
        View button = prompt.findViewById(R.id.bt_enable);
        button.performClick();
        AppDriver.follow(home);
        // The newest entry of AppDriver.outside is taken as the intent the button sent.
        Intent settings = AppDriver.outside.get(AppDriver.outside.size() - 1);
        assertEquals(action, settings.getAction());
        return settings;
    }
}
