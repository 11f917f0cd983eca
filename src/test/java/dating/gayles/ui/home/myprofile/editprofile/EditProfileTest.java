package dating.gayles.ui.home.myprofile.editprofile;

import android.app.Activity;
import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import dating.AppDriver;
import dating.R;
import dating.ui.home.myprofile.Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * Opens the profile tab, taps its edit button and returns the next activity started from home,
     * which is the edit screen.
     */
    private static Activity openEditProfile(Me me) {
        me.openMyProfile();
        Me.profileTab(me.home).getView().findViewById(R.id.bt_edit_profile).performClick();
        return Me.next(me.home);
    }

    /**
     * The date picker is a framework fragment, not a support one, so it is searched in
     * getFragmentManager; null when none is attached.
     */
    private static DatePickerDialog datePicker(Activity screen) {
        for (android.app.Fragment fragment : screen.getFragmentManager().getFragments()) {
            if (fragment instanceof DatePickerDialog) return (DatePickerDialog) fragment;
        }
        return null;
    }

    @Test
    public void editsTheProfileAndSavesIt() {
        // The default zone is saved here and restored in the finally block, so later tests keep
        // the zone they started with.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam")); // east of UTC, as many users are
        try {
            Me me = new Me();
            Activity edit = openEditProfile(me);
            ((EditText) edit.findViewById(R.id.et_username)).setText("Robin Smith "); // the keyboard's trailing space
            ((EditText) edit.findViewById(R.id.et_bio)).setText("Cyclist and cook.");

            edit.findViewById(R.id.ll_birthday).performClick();
            // A confirmation is answered with the proceed button before the picker is looked up.
            Me.answer(edit, R.string.setting_proceed);
            DatePickerDialog picker = datePicker(edit);
            // Months are zero-based here: 1991, 5, 15 is 15 June 1991, hence "1991-06-15" below.
            // East of UTC, local midnight falls on the previous day in UTC, so the exact date also
            // shows no shift.
            picker.onDayOfMonthSelected(1991, 5, 15);
            picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();

            edit.findViewById(R.id.ll_height).performClick();
            Me.settle();
            // Choosing non-disclosure in the height dialog is saved as -1.
            Me.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.non_disclosure));

            edit.findViewById(R.id.ll_gender).performClick();
            Activity roles = Me.next(edit);
            Me.tap(roles, R.string.sex_role_versatile_bottom);
            // The roles screen is finished and its result handed back by hand, as Robolectric does
            // not deliver results on its own.
            roles.finish();
            Me.returnResult(edit, roles);

            edit.findViewById(R.id.tv_action_right).performClick();
            assertTrue("the screen closes after the save", AppDriver.waitFor(edit::isFinishing));
            assertEquals("Robin Smith", me.user.fullName);
            assertEquals("Cyclist and cook.", me.user.bio);
            assertEquals("1991-06-15", me.user.dateOfBirth);
            // One birthday change counts as one use against the server's limit.
            assertEquals(1, me.user.birthdateChangeUsed);
            assertEquals(-1f, me.user.height, 0f);
            assertEquals("versatile_bottom", me.user.sexRole);
            assertTrue(AppDriver.waitFor(() -> Me.withText(Me.profileTab(me.home).getView(), "Robin Smith") != null));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theBirthDateChangesOnlyAsOftenAsTheServerAllows() {
        Me me = new Me();
        // Using up every allowed change before opening the screen makes the birthday tap show the
        // limit toast instead of the picker.
        me.user.birthdateChangeUsed = me.store.settings().birthdateChangeLimit;
        Activity edit = openEditProfile(me);

        edit.findViewById(R.id.ll_birthday).performClick();
        Me.settle();
        assertEquals(edit.getString(R.string.settings_birthday_limit, me.store.settings().birthdateChangeLimit),
                ShadowToast.getTextOfLatestToast());
        assertNull("no date picker", datePicker(edit));
    }
}
