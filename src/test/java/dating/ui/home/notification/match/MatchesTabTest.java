/*
 * Checks the matches tab. When empty, it offers a button that switches home to the swipe tab. When
 * two users like each other on the server, the home badge shows 1 without any navigation, the
 * notifications screen opens on the matches tab, and the new match's row opens its profile.
 */
package dating.ui.home.notification.match;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.HomeDriver;
import dating.R;
import dating.ui.home.BaseDatingHomeActivity;
import dating.ui.user.ProfileActivity_;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import standin.server.NotificationRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchesTabTest {

    @Test
    public void anEmptyTabLeadsToSwipingAndANewMatchShowsUpAndOpensItsProfile() {
        StandInServer server = AppDriver.backend();
        Store store = server.store();
        BaseDatingHomeActivity home = (BaseDatingHomeActivity) AppDriver.click(HomeDriver.signIn(server, "101"),
                R.id.nav_notification);
        BaseNotificationFragment screen = HomeDriver.notifications(home);
        // Tab 1 holds the matches.
        screen.switchTab(1);
        RecyclerView list = HomeDriver.list(home, 1);
        assertTrue(AppDriver.waitFor(() -> HomeDriver.text(screen.getView(), "Okay") != null));
        HomeDriver.text(screen.getView(), "Okay").performClick();
        // The empty state's button leaves notifications and selects the swipe tab.
        assertEquals(home.tabSwipeIndex(), home.getCurrentTabIndex());

        NotificationRoutes.like(store, store.user("101"), store.user("102"), false);
        // With the like from 101 to 102 above, this makes a match between the two.
        NotificationRoutes.like(store, store.user("102"), store.user("101"), false);
        // The badge rises while the app sits on the swipe tab, so the app learns of the match
        // without the user opening notifications.
        assertTrue(AppDriver.waitFor(() -> HomeDriver.homeBadge(home, home.tabNotificationIndex()) == 1));
        AppDriver.click(home, R.id.nav_notification);
        // The only unseen item is a match, so the screen opens on tab 1.
        assertEquals(1, screen.getCurrentTabIndex());
        assertTrue(AppDriver.waitFor(() -> HomeDriver.text(list, "Mateo") != null));
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // The click above goes to the first child of the row's item view, and that starts the
        // profile.
        Activity profile = AppDriver.follow(home);
        assertEquals(ProfileActivity_.class, profile.getClass());
    }
}
