/*
 * Checks the likes tab for a premium user. With the server's page size set to 8, the list shows 8
 * rows first, a scroll to the end loads the rest, and tapping a row opens a profile. Every stored
 * user other than 101 likes 101 before sign-in, three users added here among them.
 */
package dating.ui.home.notification.like;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import dating.AppDriver;
import dating.HomeDriver;
import dating.R;
import dating.ui.user.ProfileActivity_;
import standin.server.Model;
import standin.server.NotificationRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LikesTabTest {

    @Test
    public void aPremiumUserPagesThroughLikersAndOpensAProfile() {
        StandInServer server = AppDriver.backend();
        Store store = server.store();
        // A page of 8 is smaller than the number of likers, so a second page is needed.
        store.settings().notificationsPageSize = 8;
        Model.User me = store.user("101");
        // 30 days in milliseconds from now, so the user counts as premium.
        me.premiumUntil = new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        for (String name : new String[]{"Ana", "Ben", "Noor"}) {
            store.addUser(null, null).fullName = name;
        }
        // The added users are included because they were put in the store just above.
        for (Model.User liker : store.users.values()) {
            if (liker != me) NotificationRoutes.like(store, liker, me, false);
        }
        Activity home = AppDriver.click(HomeDriver.signIn(server, "101"), R.id.nav_notification);
        RecyclerView list = HomeDriver.list(home, 0);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 8));

        list.smoothScrollBy(0, 10000);
        // The second page brings the count to 9.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 9));

        list.scrollToPosition(0);
        // Scrolling back lays row 0 out again, so findViewHolderForAdapterPosition can return it.
        assertTrue(AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ProfileActivity_.class, AppDriver.follow(home).getClass());
    }
}
