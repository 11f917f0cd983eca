package dating.ui.home.myprofile;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;

import dating.R;
import dating.gayles.ui.store.StoreActivity_;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import dating.ui.home.BaseDatingHomeActivity;
import dating.ui.user.ProfileActivity_;
import io.calranex.base.dto.User;
import io.calranex.base.ui.store.premium.RestoreSubscriptionActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Test
    public void showsMyProfileWithThePremiumBadgeAndPreviewsIt() {
        Me me = new Me();
        me.user.city = "Utrecht";
        // 86400000 ms is one day, so the server's data has the user paid until this time tomorrow
        // when the app loads the profile.
        me.user.premiumUntil = new Date(System.currentTimeMillis() + 86400000L); // paid, in the server's data
        BaseDatingHomeActivity home = me.openMyProfile();
        View tab = Me.profileTab(home).getView();

        assertNotNull(Me.withText(tab, "Robin"));
        assertNotNull(Me.withText(tab, home.getString(R.string.sex_role_top)));
        assertNotNull(Me.withText(tab, "Utrecht"));
        ArrayList<View> badges = new ArrayList<>();
        // The badge is matched by its content description rather than its shown text, which
        // withText does not look at, so the platform lookup with this flag is used instead.
        tab.findViewsWithText(badges, home.getString(R.string.premium), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(View.VISIBLE, badges.get(0).getVisibility());

        ((View) tab.findViewById(R.id.my_profile_detail).getParent()).performClick();
        // The preview is built from the intent the click on the detail view's parent queued. A
        // wrong click target leaves no intent, and the wait inside Me.next fails.
        ProfileActivity_ preview = (ProfileActivity_) Me.next(home);
        // The preview receives the user as a parcelable extra under the key "user", and its id
        // must be the signed-in user's.
        assertEquals(me.user.id, ((User) preview.getIntent().getParcelableExtra("user")).getId());
    }

    @Test
    public void premiumRestoreAndStoreOpenTheirScreens() {
        BaseDatingHomeActivity home = new Me().openMyProfile();
        View tab = Me.profileTab(home).getView();

        Me.tap(tab, home.getString(R.string.my_profile_become_premium));
        // Me.next takes the queued intent off the shadow, so each later tap is checked only
        // against the screen it started itself.
        assertEquals(PurchaseSubscriptionActivity_.class, Me.next(home).getClass());
        Me.tap(tab, home.getString(R.string.my_profile_restore_purchase));
        assertEquals(RestoreSubscriptionActivity_.class, Me.next(home).getClass());
        tab.findViewById(R.id.iv_action_right).performClick();
        assertEquals(StoreActivity_.class, Me.next(home).getClass());
    }
}
