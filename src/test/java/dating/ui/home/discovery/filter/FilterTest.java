/*
 * Drives the discovery filter screen, opened from Home's header icon, and checks its effect on the
 * tab lists. The helpers find a row by its exact label, read its value, pick items on a section
 * screen and hand results back with returnTo. Screens therefore pass through click, finish and
 * returnTo in that order. Each test seeds the backend and the device, signs in and opens the
 * filter. Most tests then change the filter, apply it with the header's right-hand action and
 * await the reloaded grids, while the Places shadow answers every location lookup.
 */
package dating.ui.home.discovery.filter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.home.discovery.filter.FilterActivity_;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import dating.ui.home.discovery.Places;
import dating.ui.home.discovery.filter.location.SearchLocationActivity_;
import dating.ui.home.discovery.nearby.NearbyFragment;
import dating.ui.home.discovery.newusers.NewUsersFragment;
import dating.widgets.ShadowRangeSeekbar;

import static dating.ui.home.discovery.Discovery.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// the start host's screen, where a location name as long as "Current location (Amsterdam)" fits its row
@Config(shadows = Places.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FilterTest {

    private static Activity openFilter(Activity home) {
        return click(home, discovery(home).getView().findViewById(R.id.iv_action_right));
    }

    /** The row that starts with this label (Role, Location, Ethnicity, Age). */
    private static ViewGroup row(Activity screen, String label) {
        // findViewsWithText matches any view whose text contains the label, ignoring case, so
        // "Location" also hits "Current location (Amsterdam)"; the exact equality check below
        // keeps only the label itself.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) return (ViewGroup) view.getParent();
        }
        throw new AssertionError("no row " + label);
    }

    private static String value(Activity screen, String label) {
        // A row's second child holds its current value, shown next to the label.
        return ((TextView) row(screen, label).getChildAt(1)).getText().toString();
    }

    /** Picks these items of a section screen (after "Deselect all") and goes back to the filter. */
    private static Activity choose(Activity filter, View row, String... items) {
        Activity section = click(filter, row);
        // The section's right-hand header action clears the preselected items first, so only the
        // named ones end up chosen.
        click(section, section.findViewById(R.id.tv_action_right));
        ViewGroup list = section.findViewById(R.id.rv_section_data);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each list cell wraps the clickable item, whose first child carries the item's text.
            View item = ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (Arrays.asList(items).contains(((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString())) {
                item.performClick();
            }
        }
        // back: the platform finishes the screen through its finish(), where it sets its result (the host's
        // own back only marks it finished)
        section.finish();
        return returnTo(filter, section);
    }

    @Test
    public void theHeaderIconOpensTheFilterWithTheSavedValues() {
        me(false);
        deviceAt(52.3731, 4.8922);
        Activity filter = openFilter(signIn());
        assertEquals(FilterActivity_.class, filter.getClass());
        // A fresh user sees every row at its default, and apply stays disabled while nothing has
        // changed.
        assertEquals(Arrays.asList("All", "Current location (Amsterdam)", "All", "18 - 45"), Arrays.asList(value(filter, "Role"),
                value(filter, "Location"), value(filter, "Ethnicity"), value(filter, "Age")));
        assertFalse(filter.findViewById(R.id.tv_action_right).isEnabled());
    }

    @Test
    public void anAppliedFilterReloadsTheTabsAndACancelledOneAsksToKeepOrDiscard() {
        me(false);
        // Tom is top but only 21, so a 30 to 40 age range combined with the Top role leaves him
        // out.
        user("Tom", LocalDate.now().minusYears(21).toString(), "top", 52.3731, 4.8922);
        deviceAt(52.3731, 4.8922);
        Activity home = signIn();
        // Starting on the New tab shows that applying the filter brings the pager back to Nearby.
        pager(home).setCurrentItem(2);
        AppDriver.follow(home);
        Activity filter = openFilter(home);

        ((ShadowRangeSeekbar) filter.findViewById(R.id.sb_age)).setMinStartValue(30).setMaxStartValue(40).apply();
        filter = choose(filter, row(filter, "Role"), "Top");
        assertEquals(Arrays.asList("Top", "30 - 40"), Arrays.asList(value(filter, "Role"), value(filter, "Age")));
        assertTrue(filter.findViewById(R.id.tv_action_right).isEnabled());
        click(filter, filter.findViewById(R.id.tv_action_right));
        assertTrue(filter.isFinishing());
        assertEquals(0, pager(home).getCurrentItem());
        NearbyFragment nearby = tab(home, NearbyFragment.class);
        NewUsersFragment newUsers = tab(home, NewUsersFragment.class);
        // Nearby and New reload with the same two users, each tab in its own order.
        assertTrue(AppDriver.waitFor(() -> names(nearby).equals(Arrays.asList("Daan", "Priya"))
                && names(newUsers).equals(Arrays.asList("Priya", "Daan"))));

        Activity again = openFilter(home);
        assertEquals("30 - 40", value(again, "Age"));
        ((ShadowRangeSeekbar) again.findViewById(R.id.sb_age)).setMinStartValue(18).setMaxStartValue(40).apply();
        again.onBackPressed();
        // The negative button keeps the screen open with its edits; the positive one closes it
        // without saving, since the reopened filter still shows 30 - 40.
        button(DialogAction.NEGATIVE).performClick();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        button(DialogAction.POSITIVE).performClick();
        assertTrue(again.isFinishing());
        assertEquals("30 - 40", value(openFilter(home), "Age"));
    }

    private static View button(DialogAction action) {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action);
    }

    @Test
    public void aPremiumUserSearchesAPlaceSeesItAmongTheRecentOnesAndGoesBackToTheCurrentLocation() {
        me(true);
        deviceAt(52.3731, 4.8922);
        Activity home = signIn();
        Activity filter = openFilter(home);
        Activity search = click(filter, row(filter, "Location"));
        assertEquals(SearchLocationActivity_.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_search)).setText("haar");
        RecyclerView places = search.findViewById(R.id.rv_search);
        assertTrue(AppDriver.waitFor(() -> places.getChildCount() == 1));
        assertEquals("Haarlem, Netherlands", ((TextView) places.getChildAt(0).findViewById(R.id.tv_location)).getText().toString());
        places.getChildAt(0).performClick();
        filter = returnTo(filter, search);
        assertEquals("Haarlem, Netherlands", value(filter, "Location"));
        click(filter, filter.findViewById(R.id.tv_action_right));
        NearbyFragment nearby = tab(home, NearbyFragment.class);
        // With Haarlem as the search point, Samir becomes the nearest user.
        assertTrue(AppDriver.waitFor(() -> !names(nearby).isEmpty() && names(nearby).get(0).equals("Samir")));

        filter = openFilter(home);
        search = click(filter, row(filter, "Location"));
        RecyclerView recent = search.findViewById(R.id.rv_search);
        // With nothing typed, the search screen lists the recent searches, with Haarlem as the
        // single entry.
        assertTrue(AppDriver.waitFor(() -> recent.getChildCount() == 1));
        assertTrue(search.findViewById(R.id.tv_recent_search).isShown());
        assertEquals("Haarlem, Netherlands", ((TextView) recent.getChildAt(0).findViewById(R.id.tv_location)).getText().toString());
        ViewGroup screen = (ViewGroup) search.findViewById(R.id.header_bar).getParent();
        // The view after the header bar switches back to the device's current location, as the row
        // value then shows.
        screen.getChildAt(1).performClick();
        filter = returnTo(filter, search);
        assertEquals("Current location (Amsterdam)", value(filter, "Location"));
    }

    @Test
    public void theFilterGoesWithTheFirstPageAndTheNextPageLinks() {
        me(false);
        // 25 latino and 25 white top users, each 0.01 degrees further north than the last, so U00
        // is the nearest U user and U24 the farthest.
        for (int i = 0; i < 25; i++) {
            user(String.format("U%02d", i), "1990-01-01", "top", 52.5 + i * 0.01, 4.89).ethnicity = "latino";
            user(String.format("W%02d", i), "1990-01-01", "top", 52.5 + i * 0.01, 4.89).ethnicity = "white";
        }
        deviceAt(52.3731, 4.8922);
        Activity home = signIn();
        Activity filter = openFilter(home);
        filter = choose(filter, row(filter, "Ethnicity"), "Latino");
        click(filter, filter.findViewById(R.id.tv_action_right));
        RecyclerView grid = grid(tab(home, NearbyFragment.class));
        // The first page holds 20 users and includes Mateo, an existing user who also matches the
        // filter.
        assertTrue(AppDriver.waitFor(() -> names(tab(home, NearbyFragment.class)).contains("Mateo")
                && grid.getAdapter().getItemCount() == 20));
        // Repeated scrolling pulls in later pages until none is left. The total of 26 is 25 U
        // users plus Mateo, so the next-page requests must carry the ethnicity filter too.
        assertTrue(AppDriver.waitFor(() -> {
            grid.smoothScrollBy(0, 3000);
            return grid.getAdapter().getItemCount() == 26 && !grid.canScrollVertically(1);
        }));
        List<String> names = names(tab(home, NearbyFragment.class));
        // The farthest matches come last, ending with U23 and U24.
        assertEquals(Arrays.asList("U23", "U24"), names.subList(names.size() - 2, names.size()));
    }

    @Test
    public void onlyPremiumUsersChangeTheFilterLocationOthersGetTheUpgradeOfferFirst() {
        me(false);
        deviceAt(52.3731, 4.8922);
        Activity filter = openFilter(signIn());
        // A non-premium user tapping the location row gets the upgrade offer; cancelling the
        // purchase leaves the filter as the current screen.
        Intent purchase = tryPremium(filter);
        shadowOf(filter).receiveResult(purchase, Activity.RESULT_CANCELED, null);
        assertEquals(filter, AppDriver.follow(filter));

        purchase = tryPremium(filter);
        // The subscription is on the server before the OK result arrives, and with it in place the
        // OK result opens the location search.
        store.userByFacebookId("3001").premiumUntil = new Date(System.currentTimeMillis() + 86400000L);
        shadowOf(filter).receiveResult(purchase, Activity.RESULT_OK, null);
        assertEquals(SearchLocationActivity_.class, AppDriver.follow(filter).getClass());
    }

    /** Taps the location row and, in the limited-feature dialog, the premium offer: the purchase screen's intent. */
    private static Intent tryPremium(Activity filter) {
        row(filter, "Location").performClick();
        // The limited-feature dialog may appear after an asynchronous step, so the test waits for
        // it to be showing before searching its views.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> offer = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(offer,
                filter.getString(R.string.try_premium), View.FIND_VIEWS_WITH_TEXT);
        offer.get(0).performClick();
        Intent purchase = shadowOf(filter).getNextStartedActivity();
        assertEquals(PurchaseSubscriptionActivity_.class.getName(), purchase.getComponent().getClassName());
        return purchase;
    }
}
