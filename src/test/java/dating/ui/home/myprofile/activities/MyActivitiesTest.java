/*
 * Checks the My activities screen, reached by tapping its entry on the My profile tab. Its first
 * list holds the users the signed-in user liked, loaded in pages, and a row opens that user's
 * profile. Its second list holds the users visited. Likes and a visit go straight into the store
 * before sign-in, so the app reads them from the server on its first load.
 */
package dating.ui.home.myprofile.activities;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import dating.AppDriver;
import dating.R;
import dating.ui.home.myprofile.Me;
import dating.ui.user.ProfileActivity_;
import io.calranex.base.dto.User;
import standin.server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    /**
     * Picks the fragment by its position in the activity's fragment manager and returns its
     * rv_users list. The test uses position 0 for liked users and 1 for visited users.
     */
    private static RecyclerView list(FragmentActivity screen, int tab) {
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_users);
    }

    @Test
    public void likedAndVisitedTabsPageAndOpenAUser() {
        Me me = new Me();
        long now = System.currentTimeMillis();
        // 25 likes, one more than fits on a first page of 20, so the second page holds 5.
        for (int i = 0; i < 25; i++) {
            Model.Like like = new Model.Like();
            like.fromId = me.user.id;
            like.toId = me.other("Liked " + i).id;
            // Likes are spaced a minute apart. For example, i = 0 is 25 minutes old and i = 24 is
            // 1 minute old.
            like.createdAt = new Date(now - (25 - i) * 60000L);
            me.store.likes.add(like);
        }
        Model.Visit visit = new Model.Visit();
        visit.visitorId = me.user.id;
        visit.visitedId = "102";
        visit.createdAt = new Date(now);
        me.store.visits.add(visit);
        me.openMyProfile();
        Me.tap(Me.profileTab(me.home).getView(), me.home.getString(R.string.my_profile_my_activities));
        FragmentActivity activities = (FragmentActivity) Me.next(me.home);

        RecyclerView liked = list(activities, 0);
        // The first page stops at 20 rows even though 25 likes exist.
        assertTrue(AppDriver.waitFor(() -> liked.getAdapter().getItemCount() == 20));
        // Scrolling far past the end reaches the last row, which makes the list fetch the rest: 20
        // + 5 = 25.
        liked.smoothScrollBy(0, 100000);
        assertTrue("the next page follows", AppDriver.waitFor(() -> liked.getAdapter().getItemCount() == 25));
        Me.tap(liked, "Liked 5");
        ProfileActivity_ profile = (ProfileActivity_) Me.next(activities);
        assertEquals("Liked 5", ((User) profile.getIntent().getParcelableExtra("user")).getFullName());

        ((ViewPager) activities.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The visited list is read only after the pager moves to page 1.
        RecyclerView visited = list(activities, 1);
        // the profile opened above counts as a visit too
        assertTrue(AppDriver.waitFor(() -> visited.getAdapter().getItemCount() == 2
                && Me.withText(visited, "Mateo") != null));
    }
}
