/*
 * Exercises the credit history reached from the store's header bar. Both tests sign in and open
 * the store through the profile tab's right header action using StoreSteps. One test grants 25
 * gifts on the server before sign-in, checks the how-to dialog, and walks the history page by
 * page. The other expires the access token first and checks the history still loads in full.
 */
package io.calranex.base.ui.store.history;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import dating.AppDriver;
import dating.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.ui.store.StoreSteps;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryCreditsActivityTest {

    /** Job 3: the store explains how to spend credits, and its history icon pages through the credit history. */
    @Test
    public void howToSpendCreditsAndTheHistoryPageByPage() {
        StandInServer server = AppDriver.backend();
        Model.User user = server.store().user(StoreSteps.USER_ID);
        // Gift i is worth i credits with reference i, so the first gift shows as 'Gift 1' with
        // '+1'.
        for (int i = 1; i <= 25; i++) {
            server.store().addCredits(user, i, "Gift " + i, "gift", String.valueOf(i));
        }
        Activity home = StoreSteps.signInHome(server);
        Activity store = StoreSteps.click(home, StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment"),
                R.id.iv_action_right);

        StoreSteps.click(store, store.findViewById(R.id.vp_main), "How to spend credits");
        assertTrue(StoreSteps.dialogTexts().contains(store.getString(R.string.how_spend_credit)));
        StoreSteps.clickInDialog("OK");

        Activity history = StoreSteps.click(store, store.findViewById(R.id.header_bar), R.id.iv_action_right);
        RecyclerView rows = history.findViewById(R.id.rv_history);
        // The ledger can hold entries beyond the 25 gifts, such as the daily bonus the other test
        // expects after sign-in. So the total is read from the server, not assumed to be 25.
        int entries = server.store().creditLedger.size();
        assertTrue(entries > 20);
        assertEquals(20, rows.getAdapter().getItemCount());
        // Scrolling far past the end of the first page of 20 must load rows until the adapter
        // holds every entry.
        rows.scrollBy(0, 100000);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == entries));
        // texts skips views that are not shown, so the last row is brought on screen before its
        // texts are read.
        rows.scrollToPosition(entries - 1);
        AppDriver.follow(history);
        assertTrue(StoreSteps.texts(rows).containsAll(java.util.Arrays.asList("Gift 1", "+1")));
    }

    /** After the access token expires, the history reloads once the app has refreshed the token. */
    @Test
    public void theHistoryLoadsAfterTheTokenIsRefreshed() {
        StandInServer server = AppDriver.backend();
        Activity home = StoreSteps.signInHome(server);
        Activity store = StoreSteps.click(home, StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment"),
                R.id.iv_action_right);
        // The token is saved as 'Bearer <value>'. Word 1 of the split is the bare value that
        // store.token takes.
        String accessToken = AppUserHelper.getInstance().getToken(store).split(" ")[1];
        server.store().token(accessToken).expiresAt = new Date(0);

        Activity history = StoreSteps.click(store, store.findViewById(R.id.header_bar), R.id.iv_action_right);

        RecyclerView rows = history.findViewById(R.id.rv_history);
        // The full ledger, including the entries made at sign-in, must load once the token is
        // refreshed.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == server.store().creditLedger.size()));
        assertTrue(StoreSteps.texts(rows).contains("Daily bonus"));
    }
}
