package dating.ui.home.discovery;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dating.AppDriver;
import dating.R;
import dating.services.api.APIService;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.xmpp.chatservice.LocalBinder;
import io.calranex.base.xmpp.chatservice.XMPPService;
import standin.server.Model;
import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** What the discovery tests share: a signed-in user on Home, the device's location, the tabs' grids. */
public final class Discovery {

    private Discovery() {
    }

    /** The stand-in backend's data, as reset by me(). */
    public static Store store;

    /** The stand-in backend with a user whose profile is complete (no first-profile screens). */
    public static Model.User me(boolean premium) {
        store = AppDriver.backend().store();
        Model.User me = store.addUser(null, null);
        me.facebookId = "3001";
        me.fullName = "Alex";
        me.dateOfBirth = "1990-05-20";
        me.sexRole = "top";
        me.height = 180;
        me.weight = 75;
        if (premium) me.premiumUntil = new Date(System.currentTimeMillis() + 86400000L);
        store.addPhoto(me, store.photosOf(store.user("101")).get(0).bytes, "image/png", true);
        return me;
    }

    /** Another user in the backend, discoverable, with a profile photo. */
    public static Model.User user(String name, String dateOfBirth, String sexRole, double lat, double lng) {
        Model.User user = store.addUser(null, null);
        user.fullName = name;
        user.dateOfBirth = dateOfBirth;
        user.sexRole = sexRole;
        user.ethnicity = "other";
        user.height = 170;
        user.weight = 70;
        user.latitude = lat;
        user.longitude = lng;
        store.addPhoto(user, store.photosOf(store.user("102")).get(0).bytes, "image/png", true);
        return user;
    }

    /** Signs in from the app's start and returns Home (tab 0, Discovery). */
    public static Activity signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // the chat service is another area's; bound here as a service that is not running yet
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XMPPService.class),
                new LocalBinder<>(null));
        // the API clients are process-wide singletons; the host makes a new Application for each test
        BaseAPIService.getInstance(app, true);
        APIService.getInstance(app, true);
        AppDriver.facebookIdentity("3001", "Alex", "05/20/1990");
        return AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
    }

    /** The device: location on, permission granted, a GPS fix at lat/lng. */
    public static void deviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    public static DiscoveryFragment discovery(Activity home) {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoveryFragment) return (DiscoveryFragment) fragment;
        }
        throw new AssertionError("no discovery fragment on " + home.getClass());
    }

    public static ViewPager pager(Activity home) {
        return discovery(home).getView().findViewById(R.id.view_pager);
    }

    /** The tab of the given class; its view exists once the pager made it. */
    public static <T extends Fragment> T tab(Activity home, Class<T> type) {
        for (Fragment fragment : discovery(home).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no tab " + type);
    }

    public static RecyclerView grid(Fragment tab) {
        return tab.getView().findViewById(R.id.rv_discovery);
    }

    /** The names the grid shows, in order (laid out cells only). */
    public static List<String> names(Fragment tab) {
        RecyclerView grid = grid(tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Clicks a view and lets the app settle on the screen it then shows. */
    public static Activity click(Activity screen, View view) {
        view.performClick();
        return AppDriver.follow(screen);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    public static Activity returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        return AppDriver.follow(parent);
    }
}
