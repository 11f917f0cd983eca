/*
 * Checks the premium gate on incognito mode for a user without premium. Settings are opened with
 * the profile tab's left header action. Tapping the incognito row must show a payment request
 * dialog that offers premium and has no credits option. Its button opens the subscription plans,
 * and trying premium there ends that screen unpaid. The switch must stay unchecked and the local
 * user must stay without premium.
 */
package io.calranex.base.ui.store.payment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.ui.store.StoreSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentRequestDialogTest {

    /** Job 6: a premium-only feature (incognito) asks to go premium; the plans end unpaid and the feature stays off. */
    @Test
    public void aPremiumOnlyFeatureOffersPremiumAndStaysOff() {
        Activity home = StoreSteps.signInHome(AppDriver.backend());
        Activity settings = StoreSteps.click(home, StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment"),
                R.id.iv_action_left);
        View incognito = StoreSteps.find(settings.getWindow().getDecorView(), "Incognito mode");

        incognito.setPressed(true);
        incognito.performClick();
        AppDriver.follow(settings);

        List<String> texts = StoreSteps.dialogTexts();
        assertTrue(texts.contains("Premium feature"));
        assertFalse(texts.contains("Spend credits"));
        // The button is searched in the payment request dialog's own window, found through the
        // fragment manager rather than through the shown-dialog list.
        Activity plans = StoreSteps.click(settings, dialogView(settings), "Try premium");
        assertEquals(PurchaseSubscriptionActivity_.class, plans.getClass());
        StoreSteps.click(plans, plans.getWindow().getDecorView(), "Try premium");
        // With no payment made, the plans screen is already finishing after the tap.
        assertTrue(plans.isFinishing());
        assertFalse(((android.widget.Checkable) incognito).isChecked());
        assertFalse(AppUserHelper.getInstance().getUser(settings).isPremium());
    }

    /**
     * Returns the root view of the window belonging to the first PaymentRequestDialog among the
     * activity's support fragments. Fails the test if no such fragment is attached.
     */
    private static View dialogView(Activity screen) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentRequestDialog) return ((PaymentRequestDialog) fragment).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no payment request dialog");
    }
}
