/*
 * Robolectric tests of the first-profile wizard reached through the Facebook sign-in button,
 * driven by AppDriver taps and checked against the server store. The wizard's pages sit inside the
 * view R.id.vp_section, which form() looks up, and R.id.tv_action_right moves to the next page.
 * One test fills every field, including a camera photo, and reaches home. One uses pickBirthDate
 * to check that a birth date under 18 is refused. One expires the session token mid-wizard and
 * expects the profile to be sent again after renewal.
 */
package dating.ui.welcome.firstupdate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.home.HomeActivity_;
import io.calranex.base.data.AppUserHelper;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstProfileUpdateTest {

    @Test
    public void aNewUserFillsInTheFirstProfileWithAPhotoAndEntersHome() throws Exception {
        StandInServer server = AppDriver.backend();
        AppDriver.facebookIdentity("2101", "Kim Lee", "01/15/1990");
        // Granting storage and camera up front means no permission request interrupts the photo
        // steps, unlike in PhotoPickerTest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity wizard = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);

        form(wizard).findViewById(R.id.iv_avatar).performClick();
        // follow moves to the picker the avatar tap started, and Camera is chosen from that
        // picker's latest dialog.
        Activity picker = AppDriver.clickText(AppDriver.follow(wizard), dialog(), "Camera");
        // The camera image is the bytes of user 102's first stored photo, and takePicture returns
        // the crop screen that follows.
        Activity crop = AppDriver.takePicture(picker, photo(server));
        // Done on the crop screen must lead back to the same wizard instance.
        assertEquals(wizard, AppDriver.clickText(crop, crop.getWindow().getDecorView(), "Done"));
        form(wizard).findViewById(R.id.tv_height).performClick();
        // 5'11" is 71 inches, and 71 × 2.54 = 180.34 cm, which is what the height check at the end
        // expects within 0.1.
        AppDriver.clickText(AppDriver.follow(wizard), dialog(), "5'11\"");
        form(wizard).findViewById(R.id.tv_weight).performClick();
        AppDriver.clickText(AppDriver.follow(wizard), dialog(), "160 lbs");
        // Each pass moves to the next page and picks one choice on it, so the four values land on
        // four successive pages in this order.
        for (String choice : new String[]{"Top", "Asian", "Single", "Dates"}) {
            AppDriver.click(wizard, R.id.tv_action_right);
            AppDriver.clickText(wizard, form(wizard), choice);
        }
        AppDriver.click(wizard, R.id.tv_action_right);
        // After the last next tap, bt_done finishes the wizard and click returns the home
        // activity.
        Activity home = AppDriver.click(wizard, R.id.bt_done);

        assertEquals(HomeActivity_.class, home.getClass());
        Model.User user = server.store().userByFacebookId("2101");
        assertFalse(server.store().needsInformation(user));
        // The identity's 01/15/1990 must be stored in year-month-day form.
        assertEquals("1990-01-15", user.dateOfBirth);
        assertEquals(180.3, user.height, 0.1);
        // lookingFor is a list, so its toString puts the brackets around dates.
        assertEquals("top asian single [dates]",
                user.sexRole + " " + user.ethnicity + " " + user.relationshipStatus + " " + user.lookingFor);
        assertEquals(1, server.store().photosOf(user).size());
    }

    @Test
    public void aBirthDateUnder18IsRefused() {
        AppDriver.backend();
        // Clearing the member's birth date makes the wizard ask for it, so the birth date field
        // starts empty.
        AppDriver.member("2102", "Robin").dateOfBirth = null;
        Activity wizard = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        TextView birthDate = form(wizard).findViewById(R.id.tv_birthdate);

        // Day 1 of the current month 17 years back always leaves the age at 17, so the date must
        // be refused whatever today's date is.
        pickBirthDate(wizard, 17);
        assertEquals(wizard.getString(R.string.info_birthday_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("", birthDate.getText().toString());
        // The next button stays disabled while the birth date field is empty.
        assertFalse(wizard.findViewById(R.id.tv_action_right).isEnabled());

        pickBirthDate(wizard, 30);
        assertNotEquals("", birthDate.getText().toString());
        assertTrue(wizard.findViewById(R.id.tv_action_right).isEnabled());
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheProfileSentAgain() {
        StandInServer server = AppDriver.backend();
        Model.User user = AppDriver.member("2103", "Alex");
        // The sex role is emptied while the other choices are filled, so after the first next tap
        // the test only has to pick Bottom.
        user.sexRole = null;
        user.ethnicity = "white";
        user.relationshipStatus = "single";
        user.lookingFor.add("chat");
        Activity wizard = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        AppDriver.click(wizard, R.id.tv_action_right);
        AppDriver.clickText(wizard, form(wizard), "Bottom");
        // Pages 2 to 4 already hold values, so three more next taps walk past them without picking
        // anything.
        for (int page = 2; page <= 4; page++) {
            AppDriver.click(wizard, R.id.tv_action_right);
        }
        String token = AppUserHelper.getInstance().getToken(wizard);
        // The store keys tokens by the part after the space in the Authorization value; for
        // example, "Bearer abc" gives "abc". Setting its expiry to time zero puts it long in the
        // past.
        server.store().token(token.substring(token.indexOf(' ') + 1)).expiresAt = new Date(0);

        // This tap sends the profile while the stored token is expired, and the assertions below
        // expect a renewal and a resend.
        AppDriver.click(wizard, R.id.tv_action_right);

        assertEquals("bottom", user.sexRole);
        // A different token after the tap shows the session was renewed.
        assertNotEquals(token, AppUserHelper.getInstance().getToken(wizard));
        assertTrue(form(wizard).findViewById(R.id.bt_done).isShown());
        // Every dialog shown during the send or the renewal must have been closed again.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a dialog stays open", dialog.isShowing());
        }
    }

    /**
     * The section container within which the current page's views are searched.
     */
    private static View form(Activity wizard) {
        return wizard.findViewById(R.id.vp_section);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The first stored photo of user 102 serves as the camera image.
     */
    private static byte[] photo(StandInServer server) {
        return server.store().photosOf(server.store().user("102")).get(0).bytes;
    }

    /** Opens the birth date picker and picks the date that many years ago. */
    private static void pickBirthDate(Activity wizard, int yearsAgo) {
        form(wizard).findViewById(R.id.tv_birthdate).performClick();
        AppDriver.follow(wizard);
        // Stays null if no visible DatePickerDialog is found; if several are visible, the last one
        // in the fragment list wins.
        DatePickerDialog picker = null;
        // The picker is a platform android.app.Fragment, so it is looked up in the platform
        // fragment manager, not the support one.
        for (android.app.Fragment fragment : wizard.getFragmentManager().getFragments()) {
            if (fragment instanceof DatePickerDialog && fragment.isVisible()) picker = (DatePickerDialog) fragment;
        }
        Calendar date = Calendar.getInstance();
        // The year is selected first, then day 1 of the current month in that year, with the month
        // passed as Calendar's 0-based value.
        picker.onYearSelected(date.get(Calendar.YEAR) - yearsAgo);
        picker.onDayOfMonthSelected(date.get(Calendar.YEAR) - yearsAgo, date.get(Calendar.MONTH), 1);
        // OK commits the chosen date to the wizard's birth date field.
        AppDriver.clickText(wizard, picker.getDialog().getWindow().getDecorView(), "OK");
    }
}
