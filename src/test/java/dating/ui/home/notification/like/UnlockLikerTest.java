/*
 * Checks that unlocking a hidden liker costs the server's unlock price in credits. With one credit
 * too few, the app sends the user to the store and takes nothing. With exactly enough, the liker's
 * name appears, the balance falls to 0, and opening the profile costs nothing more.
 */
package dating.ui.home.notification.like;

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
import dating.ui.user.ProfileActivity_;
import standin.server.Model;
import standin.server.NotificationRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnlockLikerTest {

    @Test
    public void unlockingALikerTakesItsPriceInCreditsOrSendsToTheStore() {
        StandInServer server = AppDriver.backend();
        Store store = server.store();
        Model.User me = store.user("101");
        NotificationRoutes.like(store, store.user("104"), me, false);
        Activity home = AppDriver.click(HomeDriver.signIn(server, "101"), R.id.nav_notification);
        RecyclerView list = HomeDriver.list(home, 0);
        // One like from 104 yields 2 items, and the liker is the item at position 1.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2));
        int price = store.settings().unlockLikerCredits;
        // The top-up is price - 1 - credits, so the balance ends one short of the price. For
        // example, a price of 10 with 3 credits adds 6 and leaves 9. With a larger balance the
        // amount is negative.
        store.addCredits(me, price - 1 - me.credits, "test", "test", "test");

        View liker = list.findViewHolderForAdapterPosition(1).itemView;
        HomeDriver.spendCredits(home, 0, liker);
        HomeDriver.answerAlert();
        assertEquals(StoreActivity_.class, AppDriver.follow(home).getClass());
        // The failed attempt leaves the balance at price - 1.
        assertEquals(price - 1, me.credits);
        // The liker's name stays hidden while the row is locked.
        assertNull(HomeDriver.text(list, "Hiro"));

        // One more credit makes the balance equal to the price.
        store.addCredits(me, 1, "test", "test", "test");
        HomeDriver.spendCredits(home, 0, liker);
        assertTrue(AppDriver.waitFor(() -> HomeDriver.text(list, "Hiro") != null));
        assertEquals(0, me.credits);
        liker.performClick();
        assertEquals(ProfileActivity_.class, AppDriver.follow(home).getClass());
        // Opening an unlocked liker's profile leaves the balance at 0.
        assertEquals(0, me.credits);
    }
}
