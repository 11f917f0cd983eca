package dating.gayles.ui.store;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import dating.ui.welcome.landing.LandingActivity_;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.ui.store.StoreSteps;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    /** Job 1: My Profile's store icon opens the store with its credits and subscriptions tabs. */
    @Test
    public void theStoreOpensWithCreditsAndSubscriptionTabs() {
        // Signs in, then opens the profile tab through its nav button and the fragment's name.
        Activity home = StoreSteps.signInHome(AppDriver.backend());
        View profile = StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment");

        Activity store = StoreSteps.click(home, profile, R.id.iv_action_right);

        assertEquals(StoreActivity_.class, store.getClass());
        // The tab labels are read in order from the tab layout.
        assertEquals(Arrays.asList("Credits", "Subscriptions"), StoreSteps.texts(store.findViewById(R.id.tab_layout)));
    }

    /** Job 1: a contributor signs in to a store of credits only, whose header logs out. */
    @Test
    public void aContributorGetsTheCreditsStoreWithLogout() {
        StandInServer server = AppDriver.backend();
        // The user type is changed before sign-in, so the sign-in lands straight on the store
        // instead of home.
        server.store().user(StoreSteps.USER_ID).userType = "contributor";

        Activity store = StoreSteps.signInHome(server);

        assertEquals(StoreActivity_.class, store.getClass());
        assertEquals(Arrays.asList("Credits"), StoreSteps.texts(store.findViewById(R.id.tab_layout)));
        // No "Subscriptions" text anywhere in the pager.
        assertNull(StoreSteps.find(store.findViewById(R.id.vp_main), "Subscriptions"));
        Activity landing = StoreSteps.click(store, store.getWindow().getDecorView(), "Log out");
        assertEquals(LandingActivity_.class, landing.getClass());
        assertFalse(AppUserHelper.getInstance().isLoggedIn(landing));
    }

    /** Job 2: the balance is the server's; the packages are billing's; buying one ends unpaid. */
    @Test
    public void theBalanceAndPackagesShowAndBuyingCreditsEndsUnpaid() {
        StandInServer server = AppDriver.backend();
        Model.User user = server.store().user(StoreSteps.USER_ID);
        // 120 credits are added before sign-in; the balance is read afterwards, not taken as 120,
        // so the checks hold whatever it is by then.
        server.store().addCredits(user, 120, "Welcome", "gift", "1");
        Activity home = StoreSteps.signInHome(server);
        Activity store = StoreSteps.click(home, StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment"),
                R.id.iv_action_right);
        View credits = store.findViewById(R.id.vp_main);
        int balance = user.credits;
        assertEquals(String.valueOf(balance), StoreSteps.texts(store.findViewById(R.id.tv_count_credit)).get(0));
        // Billing's three package prices must all show; other texts may appear too.
        assertTrue(StoreSteps.texts(credits).containsAll(Arrays.asList("$0.99", "$1.99", "$2.99")));

        // The click returns the activity in front after it; still the store, since the purchase
        // did not go through.
        store = StoreSteps.click(store, credits, "$0.99");

        assertEquals(StoreActivity_.class, store.getClass());
        // Balance on the server and on screen is unchanged, and no purchased item is kept.
        assertEquals(balance, user.credits);
        assertEquals(String.valueOf(balance), StoreSteps.texts(store.findViewById(R.id.tv_count_credit)).get(0));
        assertNull(AppUserHelper.getInstance().getUserPurchasedItem(store));
    }

    /** Job 4: the subscriptions tab shows the user's status; its plans screen lists 3 plans; buying ends unpaid. */
    @Test
    public void theSubscriptionTabOpensThePlansAndBuyingEndsUnpaid() {
        StandInServer server = AppDriver.backend();
        Activity home = StoreSteps.signInHome(server);
        Activity store = StoreSteps.click(home, StoreSteps.homeTab(home, R.id.nav_profile, "MyProfileFragment"),
                R.id.iv_action_right);
        View pages = store.findViewById(R.id.vp_main);
        // A new user is not premium, so the tab shows the not-yet-premium status.
        assertTrue(StoreSteps.texts(pages).contains("You are not a premium member yet"));

        Activity plans = StoreSteps.click(store, pages, "Try premium");
        assertEquals(PurchaseSubscriptionActivity_.class, plans.getClass());
        assertTrue(StoreSteps.texts(plans.getWindow().getDecorView())
                .containsAll(Arrays.asList("$0.99", "$1.99", "$2.99")));
        // Tapping a plan's button ends the plans screen without payment; premium stays off in the
        // app's cached user and on the server.
        StoreSteps.click(plans, plans.getWindow().getDecorView(), "Try premium");

        assertTrue(plans.isFinishing());
        assertFalse(AppUserHelper.getInstance().getUser(store).isPremium());
        assertFalse(server.store().isPremium(server.store().user(StoreSteps.USER_ID)));
    }
}
