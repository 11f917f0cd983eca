package dating.ui.home.swipe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import dating.AppDriver;
import dating.R;
import dating.gayles.ui.home.HomeActivity;
import dating.gayles.ui.home.chat.conversation.ConversationActivity_;
import dating.gayles.ui.home.discovery.filter.FilterActivity_;
import dating.gayles.ui.home.swipe.SwipeFragment_;
import dating.gayles.ui.store.StoreActivity_;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import dating.ui.user.ProfileActivity_;
import dating.ui.welcome.landing.LandingActivity_;
import dating.widgets.SwipeCardStackView;
import io.calranex.base.dto.User;
import standin.server.Model;
import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The swipe tab (home tab 1) from the app's start, against the stand-in server's seed users around Amsterdam. */
@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

    /**
     * Used for system services, strings and shared preferences, as the application under test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * store, me, home and stack are set by signUp and openSwipeTab. Each test calls these first,
     * and every helper reads the fields.
     */
    private Store store;
    private Model.User me;
    private HomeActivity home;
    private SwipeCardStackView stack;

    @Test
    public void theStackAsksForTheLocationThenShowsNearbyUsersWithTheirPhotos() {
        // Not located: the permission is granted but the location mode stays off.
        signUp(false, false);
        openSwipeTab();
        // location off: the app asks to turn it on; dismissed, the server has no position and the card asks again
        assertTrue(AppDriver.waitFor(() -> dialog() != null));
        // Cancelling the prompt leaves the server without a position for this user.
        dialog().cancel();
        assertTrue(AppDriver.waitFor(() -> stack.getTopView().findViewById(R.id.bt_enable) != null));

        locate();
        // Location is on with a fix by now, so the enable button makes the app read it and load
        // cards.
        stack.getTopView().findViewById(R.id.bt_enable).performClick();
        assertTrue(AppDriver.waitFor(() -> topIs("Daan")));
        // 52.37 is the latitude of the simulated fix, now held in the server's copy of the user.
        assertEquals(52.37, me.latitude, 0.001);
        // Child 0 is the bottom of the stack and the top card is drawn last, so count - 2 is the
        // card just under the top.
        assertTrue(isCard(stack.getChildAt(stack.getChildCount() - 2), "Mateo"));
        // The first card's user has one photo, so its pager holds one page.
        assertEquals(1, ((ViewPager) stack.getTopView().findViewById(R.id.vp_photo)).getAdapter().getCount());
    }

    @Test
    public void cardsAreIgnoredLikedAndSuperlikedByDragAndByButtonsAfterAFirstConfirmation() {
        signUp(true, false);
        // Pages of 6 users, so the seventh user can only arrive with a second page.
        store.settings().swipingPageSize = 6;
        openSwipeTab();
        assertTrue(AppDriver.waitFor(() -> topIs("Daan")));

        // A leftward drag of the full stack width counts as an ignore. The first ignore asks for
        // confirmation.
        drag(-stack.getWidth());
        confirm(R.string.swipe_confirm_ignore);
        // The top card was user 101.
        assertTrue(AppDriver.waitFor(() -> ignored("101")));
        // undo is for premium users: the others are offered premium, and the ignore stays
        swipe().getView().findViewById(R.id.iv_action_left).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog() != null));
        dialog().cancel();
        // Cancelling the premium offer leaves the next card on top and the ignore stored.
        assertTrue(topIs("Mateo") && ignored("101"));

        tap(R.id.sl_like);
        confirm(R.string.tap_confirm_like);
        // The card now on top is user 102.
        assertTrue(AppDriver.waitFor(() -> store.like(me.id, "102") != null));
        ((ViewGroup) stack.getTopView().findViewById(R.id.include_swipe_user).findViewById(R.id.sl_super_like))
                .getChildAt(0).performClick();
        confirm(R.string.tap_confirm_superlike);
        // The superlike is stored as a like with its superlike flag set.
        assertTrue(AppDriver.waitFor(() -> store.like(me.id, "104") != null && store.like(me.id, "104").superlike));
        // likes were confirmed once: a drag to the right likes at once
        assertTrue(AppDriver.waitFor(() -> topIs("Lotte")));
        // No confirmation follows this drag, since likes were confirmed once already.
        drag(stack.getWidth());
        assertTrue(AppDriver.waitFor(() -> store.like(me.id, "106") != null));
        // the next page came in behind: the last card of the stack is the seventh user
        assertTrue(AppDriver.waitFor(() -> isCard(stack.getChildAt(0), "Samir")));
    }

    @Test
    public void aLikeOnSomeoneWhoLikedMeIsAMatchThatOpensTheChat() {
        signUp(true, false);
        // User 102 liked me before the app starts, so liking 102 back makes a match.
        Model.Like like = new Model.Like();
        like.fromId = "102";
        like.toId = me.id;
        like.createdAt = new Date();
        store.likes.add(like);
        openSwipeTab();
        assertTrue(AppDriver.waitFor(() -> topIs("Daan")));

        tap(R.id.sl_like);
        confirm(R.string.tap_confirm_like);
        // Liking 101 stores a like but shows no match, and 102 comes up next.
        assertTrue(AppDriver.waitFor(() -> store.like(me.id, "101") != null && topIs("Mateo")));
        tap(R.id.sl_like);
        // No confirm here: the like confirmation was given once already, and this like brings the
        // match dialog.
        assertTrue(AppDriver.waitFor(() -> dialog() != null));
        // the first match dialog is Mateo's: Daan had not liked back
        assertEquals("Mateo", ((TextView) dialog().findViewById(R.id.tv_username)).getText().toString());
        dialog().findViewById(R.id.btn_send_message).performClick();
        // The dialog's send-message button starts the conversation screen.
        assertEquals(ConversationActivity_.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aPremiumUserTakesBackTheLastIgnore() {
        // Premium: undo takes back the last ignore instead of offering premium.
        signUp(true, true);
        openSwipeTab();
        assertTrue(AppDriver.waitFor(() -> topIs("Daan")));

        tap(R.id.sl_ignore);
        confirm(R.string.tap_confirm_ignore);
        assertTrue(AppDriver.waitFor(() -> ignored("101") && topIs("Mateo")));
        swipe().getView().findViewById(R.id.iv_action_left).performClick();
        // the ignored card comes back, and the server forgets the ignore of that user
        assertTrue(AppDriver.waitFor(() -> topIs("Daan") && !ignored("101")));
    }

    @Test
    public void aCardOpensTheProfileAtThePhotoShown() {
        signUp(true, false);
        // A second photo for user 101, so its card's pager holds 2 pages.
        store.addPhoto(store.user("101"), store.photosOf(store.user("102")).get(0).bytes, "image/png", false);
        openSwipeTab();
        assertTrue(AppDriver.waitFor(() -> topIs("Daan")));

        ViewPager photos = stack.getTopView().findViewById(R.id.vp_photo);
        assertEquals(2, photos.getAdapter().getCount());
        // Page 1 is the second photo. Its index is passed on as the profile's photo position.
        photos.setCurrentItem(1);
        stack.getTopView().findViewById(R.id.include_swipe_user).performClick();
        Intent profile = started();
        assertEquals(ProfileActivity_.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra(ProfileActivity_.PHOTO_POSITION_EXTRA, -1));
        assertEquals(store.user("101").uuid, ((User) profile.getParcelableExtra(ProfileActivity_.USER_EXTRA)).getUuid());
    }

    @Test
    public void pastTheDailyQuotaLikesCostCreditsOrPremium() {
        signUp(true, false);
        // Both daily limits are 0, so the first like and superlike are already over the quota.
        store.settings().dailyLikeLimit = 0;
        store.settings().dailySuperlikeLimit = 0;
        // 50 credits, which the single paid like below spends down to 0.
        me.credits = 50;
        openSwipeTab();
        assertTrue(AppDriver.waitFor(() -> topIs("Daan")));

        // like limit (28): the card comes back and the user may pay 50 credits
        tap(R.id.sl_like);
        confirm(R.string.tap_confirm_like);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && topIs("Daan")));
        assertTrue(shows(dialog(), R.string.limit_like_title));
        click(dialog(), R.string.spend_credits);
        assertTrue(AppDriver.waitFor(() -> store.like(me.id, "101") != null && topIs("Mateo")));
        // Nothing is left for the next paid like.
        assertEquals(0, me.credits);

        // not enough credits (17): the card comes back and the store opens
        tap(R.id.sl_like);
        assertTrue(AppDriver.waitFor(() -> dialog() != null));
        // With 0 credits the server refuses the payment, and the error alert below answers it.
        click(dialog(), R.string.spend_credits);
        // The negative button of the not-enough-credit alert opens the store.
        answer(R.string.message_api_error_enough_credit, DialogAction.NEGATIVE);
        assertEquals(StoreActivity_.class.getName(), started().getComponent().getClassName());
        // The card came back and no like from me to 102 was stored.
        assertTrue(topIs("Mateo") && store.like(me.id, "102") == null);

        // superlike limit (29): the superlike offer, and premium instead
        tap(R.id.sl_super_like);
        confirm(R.string.tap_confirm_superlike);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && shows(dialog(), R.string.limit_superlike_title)));
        // Premium is offered instead of credits, and the purchase screen starts.
        click(dialog(), R.string.try_premium);
        assertEquals(PurchaseSubscriptionActivity_.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theErrorOfflineAndEmptyCardsRetryOrOpenTheFilter() {
        signUp(true, false);
        // With this seed user's date of birth set to "-", the page load is expected to end on the
        // error card.
        store.user("105").dateOfBirth = "-";
        openSwipeTab();
        assertTrue(AppDriver.waitFor(() -> shows(stack.getTopView(), R.string.swipe_error_title)));

        // A valid date again, so only the network state decides the next result.
        store.user("105").dateOfBirth = "1984-01-09";
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device look offline. The saved value is set back
        // afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        click(stack.getTopView(), R.string.refresh);
        assertTrue(AppDriver.waitFor(() -> shows(stack.getTopView(), R.string.no_internet_title)));

        shadowOf(network).setActiveNetworkInfo(online);
        // With no discoverable users the server returns nothing, which gives the empty card.
        for (Model.User user : store.users.values()) user.discoverable = false;
        click(stack.getTopView(), R.string.refresh);
        assertTrue(AppDriver.waitFor(() -> shows(stack.getTopView(), R.string.swipe_empty_title)));
        click(stack.getTopView(), R.string.swipe_update_filter);
        // The empty card's button opens the filter screen.
        assertEquals(FilterActivity_.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aTokenRefreshReloadsTheFirstPageWithTheSavedFilter() {
        signUp(true, false);
        // Pages of 3 keep the reloaded first page small.
        store.settings().swipingPageSize = 3;
        openSwipeTab();
        assertTrue(AppDriver.waitFor(() -> topIs("Daan")));

        // the access token runs out: the ignore gets a 401, the app refreshes its token and reloads
        String token = app.getSharedPreferences("share_preference_data", Context.MODE_PRIVATE).getString("user_token", null);
        // Date(0) is the epoch, so the server treats this token as expired.
        store.token(token).expiresAt = new Date(0);
        tap(R.id.sl_ignore);
        confirm(R.string.tap_confirm_ignore);
        // The old token is the fallback, so a missing value counts as unchanged rather than new.
        assertTrue(AppDriver.waitFor(() -> !token.equals(app.getSharedPreferences("share_preference_data",
                Context.MODE_PRIVATE).getString("user_token", token)) && topIs("Daan")));
        // The ignore hit the 401, so the server holds no ignore for 101, and 101 is on top again
        // after the reload.
        assertFalse(ignored("101"));
    }

    // ---- helpers

    /** A user with a full profile (Home comes straight after sign-in); located: location on with a fix. */
    private void signUp(boolean located, boolean premium) {
        // The server from AppDriver.backend supplies the store the other helpers read.
        StandInServer server = AppDriver.backend();
        store = server.store();
        // The device's Facebook identity matches the id the server's user is made with, so sign-in
        // reaches this user.
        AppDriver.facebookIdentity("3001", "Sam", "05/20/1990");
        me = store.signInWithFacebook("3001", "Sam", "3001@example.com", "1990-05-20");
        me.sexRole = "versatile";
        me.height = 180;
        me.weight = 75;
        // A complete profile with a photo lets sign-in go straight to Home.
        store.addPhoto(me, store.photosOf(store.user("101")).get(0).bytes, "image/png", true);
        if (premium) me.premiumUntil = new Date(System.currentTimeMillis() + 86400000L);
        // The permission is granted up front. Whether the app sees a location then rests only on
        // the mode set below and on locate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        if (located) locate();
        System.setProperty("robolectric.bindRealServices", "true");
        // Launch starts at the splash, which settle follows until the landing screen.
        Activity landing = settle(AppDriver.launch(), LandingActivity_.class);
        // The Facebook button signs in, and settle follows the requests until Home.
        home = (HomeActivity) settle(AppDriver.click(landing, R.id.btn_connect_facebook), HomeActivity.class);
    }

    /** Follows the app until it shows this screen (the splash waits a second, sign-in takes requests). */
    private static Activity settle(Activity screen, Class<?> type) {
        // At most 10 steps. If the screen never appears, the last one is returned and the cast in
        // signUp fails.
        for (int i = 0; i < 10 && !type.isInstance(screen); i++) screen = AppDriver.follow(screen);
        return screen;
    }

    /** Location on, with a fix in Amsterdam. */
    private void locate() {
        // Location mode high accuracy turns location on for the app.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.37);
        fix.setLongitude(4.89);
        // The fix is stamped with the current time so it reads as fresh.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The simulated fix is delivered to the GPS provider enabled just above.
        shadowOf(manager).simulateLocation(fix);
    }

    private void openSwipeTab() {
        // Tab 1 is the swipe tab. Following lets it build before the stack view is looked up.
        home.switchTab(1);
        AppDriver.follow(home);
        stack = home.findViewById(R.id.cv_swiping);
    }

    /** Whether the top card is this user's. */
    private boolean topIs(String name) {
        return isCard(stack.getTopView(), name);
    }

    private static boolean isCard(View card, String name) {
        TextView title = card.findViewById(R.id.tv_name);
        // Titles read "name," followed by more text. The comma stops one name matching a longer
        // name that starts with it.
        return title != null && title.getText().toString().startsWith(name + ",");
    }

    private boolean ignored(String userId) {
        // Scans every stored ignore for one from me to this user.
        for (Model.Ignore ignore : store.ignores) {
            if (ignore.fromId.equals(me.id) && ignore.toId.equals(userId)) return true;
        }
        return false;
    }

    /** Taps an action button of the top card (the button inside the given shadow layout). */
    private void tap(int shadowLayoutId) {
        ((ViewGroup) stack.getTopView().findViewById(R.id.include_swipe_user_action).findViewById(shadowLayoutId))
                .getChildAt(0).performClick();
    }

    /** Drags the top card sideways by dx and lets go. */
    private void drag(float dx) {
        // The touch events go to the top card itself, which is what a finger drag would hit.
        View card = stack.getTopView();
        long t = SystemClock.uptimeMillis();
        // The drag starts at the card's centre.
        float x = card.getWidth() / 2f;
        float y = card.getHeight() / 2f;
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, each adding a tenth of dx. For example, with dx = 1000 the moves
        // reach x + 100, x + 200 and so on up to x + 1000.
        for (int i = 1; i <= 10; i++) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // Lifting at the full offset, 110 ms in, ends the gesture.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    private SwipeFragment_ swipe() {
        // Returns the first SwipeFragment_ among home's fragments, or null.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SwipeFragment_) return (SwipeFragment_) tab;
        }
        return null;
    }

    /** The next screen the app started, waited for. */
    private Intent started() {
        // Waits for the app to start a screen, then takes its intent off the queue so later checks
        // see only newer starts.
        assertTrue(AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        return shadowOf(home).getNextStartedActivity();
    }

    /** Whether a view below root shows this text. */
    private boolean shows(View root, int text) {
        // Resolves the resource to a string, then searches the view tree for an exact match.
        return find(root, app.getString(text)) != null;
    }

    private boolean shows(Dialog dialog, int text) {
        return shows(dialog.getWindow().getDecorView(), text);
    }

    private void click(Dialog dialog, int text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    private void click(View root, int text) {
        find(root, app.getString(text)).performClick();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. It returns
     * null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The dialog the swipe screen shows now (location, match, payment), or null. */
    private Dialog dialog() {
        // Returns the first child fragment of the swipe tab whose dialog is showing. If swipe() is
        // null, this throws.
        for (Fragment child : swipe().getChildFragmentManager().getFragments()) {
            Dialog dialog = child instanceof DialogFragment ? ((DialogFragment) child).getDialog() : null;
            if (dialog != null && dialog.isShowing()) return dialog;
        }
        return null;
    }

    /** Waits for the confirmation with this title and accepts it. */
    private void confirm(int title) {
        answer(title, DialogAction.POSITIVE);
    }

    /** Waits for the alert with this title and presses the button. */
    private void answer(int title, DialogAction button) {
        // Waits until the latest dialog is a showing MaterialDialog whose title matches, so an
        // older alert is not answered by mistake.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString().equals(app.getString(title))));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
    }
}
