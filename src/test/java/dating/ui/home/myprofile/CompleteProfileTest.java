/*
 * Signs in as a user without a sex role and checks that Home's completion prompt leads through the
 * profile editor to the role picker. Picking a role there is then stored on the server without any
 * further save step.
 */
package dating.ui.home.myprofile;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.home.myprofile.editprofile.EditProfileActivity_;
import dating.ui.home.myprofile.editprofile.section.ProfileSectionSelectActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest {

    @Test
    public void homeAsksForTheMissingRoleAndEditProfileSavesIt() {
        Me me = new Me();
        // A null role is what makes Home raise the completion dialog after sign-in.
        me.user.sexRole = null;
        me.user.gender = "male";
        Activity home = AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Me.answer(home, R.string.complete_profile_action);

        Activity edit = Me.next(home);
        assertEquals(EditProfileActivity_.class, edit.getClass());
        Activity roles = Me.next(edit);
        assertEquals(ProfileSectionSelectActivity_.class, roles.getClass());
        Me.tap(roles, R.string.sex_role_bottom);
        // The picker is finished directly, so it sets its result before that result is handed back
        // to the editor.
        roles.finish();
        Me.returnResult(edit, roles);
        assertTrue("saved at once", AppDriver.waitFor(() -> "bottom".equals(me.user.sexRole)));
    }
}
