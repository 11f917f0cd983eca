/*
 * Checks unlocking a visitor with credits in the notifications tab. User 101 signs in after user
 * 103 visited them, and the list at tab index 2 shows two rows with the visitor's name hidden. A
 * first spend with one credit too few, once its alert is answered, leads to the store. A second
 * spend with exactly enough reveals the name and leaves zero credits. Tapping the row at position
 * 0 then opens the subscription plans.
 */
package io.calranex.base.ui.home.notification.visitor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.HomeDriver;
import dating.R;
import dating.gayles.ui.store.StoreActivity_;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import io.calranex.base.AppConfig;
import standin.server.Model;
import standin.server.NotificationRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VisitorsTabTest {

    @Test
    public void unlocksAVisitorWithTheVisitorPriceInCreditsAndOffersPremium() {
        StandInServer server = AppDriver.backend();
        Store store = server.store();
        Model.User me = store.user("101");
        NotificationRoutes.visit(store, store.user("103"), me);
        Activity home = AppDriver.click(HomeDriver.signIn(server, "101"), R.id.nav_notification);
        RecyclerView list = HomeDriver.list(home, 2);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertNull(HomeDriver.text(list, "Kwame"));
        // Sets the balance to one below the unlock price, whatever it held before. Say the price
        // is 10 and the user holds 3: this adds 10 - 1 - 3 = 6, leaving 9.
        store.addCredits(me, AppConfig.LIMIT_UNLOCK_VISITOR_CREDITS - 1 - me.credits, "test", "test", "test");

        View visitor = list.findViewHolderForAdapterPosition(1).itemView;
        HomeDriver.spendCredits(home, 2, visitor);
        HomeDriver.answerAlert();
        assertEquals(StoreActivity_.class, AppDriver.follow(home).getClass());
        // One more credit makes the balance exactly the price, so after the unlock it must be 0.
        store.addCredits(me, 1, "test", "test", "test");
        HomeDriver.spendCredits(home, 2, visitor);
        assertTrue(AppDriver.waitFor(() -> HomeDriver.text(list, "Kwame") != null));
        assertEquals(0, me.credits);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PurchaseSubscriptionActivity_.class, AppDriver.follow(home).getClass());
    }
}
