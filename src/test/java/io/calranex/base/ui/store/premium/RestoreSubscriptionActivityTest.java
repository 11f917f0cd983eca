/*
 * Checks the restore flow for a user with no subscription. The profile tab's 'Restore purchase'
 * entry opens the restore screen, which shows a dialog with a title, a message and OK, in that
 * order. Tapping OK must finish the restore screen, open the subscription plans, and leave the
 * user without premium.
 */
package io.calranex.base.ui.store.premium;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.ui.store.StoreSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RestoreSubscriptionActivityTest {

    /** Job 5: restoring finds no subscription, says so, and OK leads to the subscription plans. */
    @Test
    public void restoringFindsNothingAndOffersThePlans() {
        Activity home = StoreSteps.signInHome(AppDriver.backend());

        Activity restore = StoreSteps.click(home, StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment"),
                "Restore purchase");

        assertEquals(RestoreSubscriptionActivity_.class, restore.getClass());
        // The lists are compared whole, so any extra text shown in the dialog, or a change of
        // order, fails the test.
        assertEquals(Arrays.asList("Oops!", "No subscription was found to restore.", "OK"), StoreSteps.dialogTexts());
        StoreSteps.clickInDialog("OK");
        // Follow returns the plans screen that OK started.
        Activity plans = AppDriver.follow(restore);
        assertEquals(PurchaseSubscriptionActivity_.class, plans.getClass());
        assertTrue(restore.isFinishing());
        assertFalse(AppUserHelper.getInstance().getUser(plans).isPremium());
    }
}
