/*
 * Checks the Hot tab: who is listed and in what order, the paid path for adding myself through the
 * purchase screen, the server's refusal for non-premium users, and reloading after the sign-in
 * token expires. Each test starts from hotTab. It seeds me, marks the given users hot, signs in at
 * the Amsterdam position and moves the pager to the Hot tab.
 */
package dating.ui.home.discovery.hot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.support.v4.widget.SwipeRefreshLayout;

import io.calranex.base.data.AppUserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import standin.server.Model;

import static dating.ui.home.discovery.Discovery.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotTest {

    /** Home on the Hot tab, with these users marked hot in this order. */
    private static Activity hotTab(boolean premium, String... hotIds) {
        me(premium);
        for (int i = 0; i < hotIds.length; i++) {
            // Times start one minute ago and rise by one second per position, so with "101", "103"
            // the user 103 is the more recent and is listed first: Kwame before Daan.
            store.users.get(hotIds[i]).hotSince = new Date(System.currentTimeMillis() - 60000 + i * 1000);
        }
        deviceAt(52.3731, 4.8922);
        Activity home = signIn();
        pager(home).setCurrentItem(1);
        AppDriver.follow(home);
        return home;
    }

    @Test
    public void hotTabListsTheHotUsers() {
        Activity home = hotTab(true, "103");
        assertEquals(Arrays.asList("Kwame"), names(tab(home, HotFragment.class)));
    }

    @Test
    public void addMeToHotAfterBecomingPremiumPutsMeInTheHotList() {
        // For a non-premium user the grid starts with an extra cell carrying my own name and the
        // spotlight control, ahead of the hot users.
        Activity home = hotTab(false, "101", "103");
        HotFragment hot = tab(home, HotFragment.class);
        assertEquals(Arrays.asList("Alex", "Kwame", "Daan"), names(hot));
        ((View) grid(hot).getChildAt(0).findViewById(R.id.iv_spotlight).getParent()).performClick();
        Intent purchase = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseSubscriptionActivity_.class.getName(), purchase.getComponent().getClassName());

        // the purchase screen's outcome: the server has the subscription, the screen answers OK
        Model.User me = store.userByFacebookId("3001");
        me.premiumUntil = new Date(System.currentTimeMillis() + 86400000L);
        shadowOf(home).receiveResult(purchase, Activity.RESULT_OK, null);
        assertTrue(AppDriver.waitFor(() -> names(hot).size() == 4));
        assertNotNull(me.hotSince);
        assertEquals(Arrays.asList("Alex", "Alex", "Kwame", "Daan"), names(hot));
    }

    @Test
    public void onlyPremiumUsersGetIntoHotTheServerRefusesOthersAndTheAppOffersTheUpgradeAgain() {
        Activity home = hotTab(false, "101", "103");
        HotFragment hot = tab(home, HotFragment.class);
        ((View) grid(hot).getChildAt(0).findViewById(R.id.iv_spotlight).getParent()).performClick();
        Intent purchase = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseSubscriptionActivity_.class.getName(), purchase.getComponent().getClassName());

        // the screen answers OK but the server has no subscription: error 17, the upgrade is offered again
        shadowOf(home).receiveResult(purchase, Activity.RESULT_OK, null);
        // The second purchase screen starts only after the server's reply, so it is awaited rather
        // than read at once.
        assertTrue(AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseSubscriptionActivity_.class.getName(), again.getComponent().getClassName());
        // Nothing changed on the server or in the list.
        assertNull(store.userByFacebookId("3001").hotSince);
        assertEquals(Arrays.asList("Alex", "Kwame", "Daan"), names(hot));
    }

    @Test
    public void afterAnExpiredTokenIsRenewedTheHotTabLoadsAgain() {
        Activity home = hotTab(true, "101", "103");
        HotFragment hot = tab(home, HotFragment.class);
        assertEquals(Arrays.asList("Kwame", "Daan"), names(hot));
        // The value after the first space in the stored token is what the backend keys its tokens
        // by.
        String token = AppUserHelper.getInstance().getToken(home).split(" ")[1];
        // An expiry at the epoch makes the token already expired, so the refresh can load only
        // after the token is renewed.
        store.token(token).expiresAt = new Date(0);
        store.users.get("107").hotSince = new Date();

        hot.onRefresh();
        // User 107 was marked hot just now, so it heads the list; the refresh indicator must also
        // stop once the reload ends.
        assertTrue(AppDriver.waitFor(() -> names(hot).equals(Arrays.asList("Priya", "Kwame", "Daan"))));
        assertTrue(AppDriver.waitFor(() -> !((SwipeRefreshLayout) hot.getView()).isRefreshing()));
    }
}
