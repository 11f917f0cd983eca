/*
 * Tests Home's discovery area end to end through the Discovery helpers. Every test seeds the
 * backend with me() first, because user() adds to the store that me() sets. It then places the
 * device with deviceAt() and signs in. Location, permission and connectivity are then switched
 * through Robolectric shadows to steer which panel or dialog the app shows. Lists load
 * asynchronously, so each server-driven change is awaited with AppDriver.waitFor.
 */
package dating.ui.home.discovery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Date;

import dating.AppDriver;
import dating.R;
import dating.ui.home.discovery.hot.HotFragment;
import dating.ui.home.discovery.nearby.NearbyFragment;
import dating.ui.home.discovery.newusers.NewUsersFragment;
import dating.ui.user.ProfileActivity_;
import io.calranex.base.dto.User;
import standin.server.Model;

import static dating.ui.home.discovery.Discovery.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Test
    public void discoveryShowsNearbyHotAndNewTabsAndReselectGoesToTopThenToTheNextTab() {
        me(false);
        deviceAt(52.3731, 4.8922);
        Activity home = signIn();
        ViewPager pager = pager(home);
        assertEquals(Arrays.asList("Nearby", "Hot", "New"), Arrays.asList(pager.getAdapter().getPageTitle(0).toString(),
                pager.getAdapter().getPageTitle(1).toString(), pager.getAdapter().getPageTitle(2).toString()));
        RecyclerView grid = grid(tab(home, NearbyFragment.class));
        // The backend's other discoverable users fill the Nearby grid with 7 cells once the first
        // load from the Amsterdam fix returns.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 7));

        // A nonzero offset first shows the grid really scrolled, so the later return to 0 can only
        // come from the reselect.
        grid.scrollBy(0, 300);
        assertTrue(grid.computeVerticalScrollOffset() > 0);
        click(home, home.findViewById(R.id.nav_discovery));
        assertTrue(AppDriver.waitFor(() -> grid.computeVerticalScrollOffset() == 0));
        assertEquals(0, pager.getCurrentItem());

        // A second reselect while already at the top switches the pager to the next tab instead;
        // the Hot tab's view exists because the pager built it.
        click(home, home.findViewById(R.id.nav_discovery));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tab(home, HotFragment.class).getView() != null);
    }

    @Test
    public void nearbyAsksForTheLocationSendsItAndListsUsersNearestFirstAndRefreshes() {
        Model.User me = me(false);
        deviceAt(52.3795, 4.9006);
        // deviceAt granted the permission; denying it again makes the Nearby tab ask for it, and
        // until that is answered the grid stays empty.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = signIn();
        NearbyFragment nearby = tab(home, NearbyFragment.class);
        assertTrue(names(nearby).isEmpty());

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is set in the shadow before the result reaches Home, so any check made while
        // handling the result sees it granted.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppDriver.waitFor(() -> names(nearby).size() == 7));
        // The fix reached the server: my stored coordinates now equal the device's.
        assertEquals(52.3795, me.latitude, 1e-9);
        assertEquals(4.9006, me.longitude, 1e-9);
        assertEquals(Arrays.asList("Hiro", "Daan", "Mateo", "Lotte"), names(nearby).subList(0, 4));

        // Noor sits exactly at the device's position, 0 m away, so after the refresh the grid has
        // 7 + 1 = 8 names with Noor first.
        user("Noor", "1995-02-02", "bottom", 52.3795, 4.9006);
        nearby.onRefresh();
        assertTrue(AppDriver.waitFor(() -> names(nearby).size() == 8));
        assertEquals("Noor", names(nearby).get(0));
    }

    @Test
    public void newUsersTabListsTheNewestFirst() {
        me(false);
        deviceAt(52.3731, 4.8922);
        Activity home = signIn();
        TabLayout tabs = discovery(home).getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        NewUsersFragment newUsers = tab(home, NewUsersFragment.class);
        assertTrue(AppDriver.waitFor(() -> names(newUsers).size() == 7));
        assertEquals(Arrays.asList("Hiro", "Priya", "Mateo", "Lotte", "Daan", "Kwame", "Samir"), names(newUsers));
    }

    @Test
    public void aGridCellOpensThatUsersProfile() {
        me(false);
        deviceAt(52.3731, 4.8922);
        Activity home = signIn();
        RecyclerView grid = grid(tab(home, NearbyFragment.class));
        assertTrue(AppDriver.waitFor(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity_.class.getName(), started.getComponent().getClassName());
        // The profile screen gets the clicked user as a parcelable extra; from this fix the first
        // Nearby cell is user 101.
        assertEquals("101", ((User) started.getParcelableExtra(ProfileActivity_.USER_EXTRA)).getId());
    }

    @Test
    public void emptyPanelsOfferLocationSettingsAndRetryAndTheListsLoadAfterwards() {
        Model.User me = me(false);
        // Only my own account stays discoverable, so the lists load empty and the empty panels
        // appear.
        for (Model.User user : store.users.values()) user.discoverable = user == me;
        deviceAt(52.3731, 4.8922);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // deviceAt switched location on; turning it off again makes Nearby show a dialog pointing
        // to the location settings.
        shadowOf(locations).setLocationEnabled(false);
        Activity home = signIn();
        NearbyFragment nearby = tab(home, NearbyFragment.class);
        // location off: the dialog offers the settings; cancelled, the list loads without a location (empty here)
        ((DialogFragment) nearby.getChildFragmentManager().getFragments().get(0)).dismiss();
        View panel = nearby.getView().findViewById(R.id.empty);
        Button action = nearby.getView().findViewById(R.id.btn_action);
        assertTrue(AppDriver.waitFor(() -> panel.getVisibility() == View.VISIBLE));
        assertEquals("Enable", action.getText().toString());
        action.performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Before the return from settings, location goes back on and Noor is added at the device's
        // position. The app reloads even though the settings screen answers RESULT_CANCELED, and
        // Noor is the only other discoverable user.
        shadowOf(locations).setLocationEnabled(true);
        user("Noor", "1995-02-02", "bottom", 52.3731, 4.8922);
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(AppDriver.waitFor(() -> names(nearby).equals(Arrays.asList("Noor"))));
        // The reload also sent the now available location to the server.
        assertEquals(52.3731, me.latitude, 1e-9);

        // offline: the hot tab offers a retry, which loads once the device is back online
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline to the Hot tab's load, and the saved
        // network is restored before the retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // User 101 lost discoverability at the start of the test; marking it hot and discoverable
        // gives the retried Hot load someone to show.
        store.users.get("101").hotSince = new Date();
        store.users.get("101").discoverable = true;
        pager(home).setCurrentItem(1);
        HotFragment hot = tab(home, HotFragment.class);
        Button retry = hot.getView().findViewById(R.id.btn_action);
        assertTrue(AppDriver.waitFor(() -> retry.isShown()));
        assertEquals(home.getString(R.string.check_internet_connection),
                ((TextView) hot.getView().findViewById(R.id.tv_empty)).getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        assertTrue(AppDriver.waitFor(() -> names(hot).contains("Daan")));
    }
}
