/*
 * Checks that purchases change premium or credits only when the server accepts them. Both tests
 * sign in through StoreSteps and open the store with the profile tab's right header action. Each
 * result is checked in three places: the local user from AppUserHelper, the server store, and the
 * user's credit count. assertRefused holds the two dialog lines every refusal of the stored
 * purchase must show.
 */
package io.calranex.base.ui.store.base;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dating.AppDriver;
import dating.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.ui.store.StoreSteps;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseGatesTest {

    /**
     * Job 4: a purchase stored by an interrupted submission is resent when the store opens; the server refuses it,
     * the app offers retry (refused again) or support, and neither premium nor credits change.
     */
    @Test
    public void aStoredPurchaseIsResentAndItsRefusalChangesNothing() {
        StandInServer server = AppDriver.backend();
        Model.User user = server.store().user(StoreSteps.USER_ID);
        Activity home = StoreSteps.signInHome(server);
        AppUserHelper.getInstance().setUserPurchasedItem(home, BillingStandIn.purchase("GPA.1234", "premium_1_month"));
        // Read after sign-in, so only what the store visit changes is measured.
        int credits = user.credits;

        Activity store = StoreSteps.click(home, StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment"),
                R.id.iv_action_right);

        assertRefused(StoreSteps.dialogTexts());
        // Once resent, the purchase is gone from local storage even though the server refused it.
        assertNull(AppUserHelper.getInstance().getUserPurchasedItem(store));
        StoreSteps.clickInDialog("Retry");
        // Following the store after Retry lets the app settle before the dialog is read again.
        AppDriver.follow(store);
        assertRefused(StoreSteps.dialogTexts());
        StoreSteps.clickInDialog("Contact support");
        Intent mail = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The support mail text must include the refused transaction ID.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("GPA.1234"));
        assertFalse(AppUserHelper.getInstance().getUser(store).isPremium());
        assertFalse(server.store().isPremium(user));
        assertEquals(credits, user.credits);
    }

    /** A paid purchase (delivered by test code): it can't be verified without the store's key, so none is submitted. */
    @Test
    public void paidButUnverifiablePurchasesAreNeverSubmitted() {
        StandInServer server = AppDriver.backend();
        Model.User user = server.store().user(StoreSteps.USER_ID);
        Activity home = StoreSteps.signInHome(server);
        Activity store = StoreSteps.click(home, StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment"),
                R.id.iv_action_right);
        int credits = user.credits;
        // The price is matched as exact shown text inside the store pager. If no such view is
        // shown, find returns null and the click throws.
        StoreSteps.find(store.findViewById(R.id.vp_main), "$0.99").performClick();
        BillingStandIn.pay(store, "GPA.1");
        AppDriver.follow(store);
        Activity plans = StoreSteps.click(store, store.findViewById(R.id.vp_main), "Try premium");
        StoreSteps.find(plans.getWindow().getDecorView(), "Try premium").performClick();
        BillingStandIn.pay(plans, "GPA.2");
        AppDriver.follow(plans);

        // No failure dialog means neither payment was sent to the server to be refused.
        assertFalse(StoreSteps.dialogTexts().contains(store.getString(R.string.purchase_success_failed)));
        assertNull(AppUserHelper.getInstance().getUserPurchasedItem(store));
        assertFalse(AppUserHelper.getInstance().getUser(store).isPremium());
        assertFalse(server.store().isPremium(user));
        assertEquals(credits, user.credits);
        // The credit count on screen must read as the unchanged server balance.
        assertEquals(String.valueOf(credits), StoreSteps.texts(store.findViewById(R.id.tv_count_credit)).get(0));
    }

    /**
     * Both lines must be in the last dialog still showing. The message ends with the ID of the
     * resent purchase.
     */
    private static void assertRefused(List<String> dialog) {
        assertTrue(dialog.toString(), dialog.contains("Purchase not confirmed"));
        assertTrue(dialog.toString(), dialog.contains("This transaction is not valid.\n\nTransaction ID: GPA.1234"));
    }
}
