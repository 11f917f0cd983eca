package dating.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.jivesoftware.smackx.privacy.PrivacyListManager;
import org.jivesoftware.smackx.privacy.packet.PrivacyItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import dating.AppDriver;
import dating.ChatDriver;
import dating.R;
import dating.XmppServer;
import dating.gayles.ui.home.chat.conversation.ConversationActivity_;
import dating.gayles.ui.store.StoreActivity_;
import dating.ui.home.swipe.matched.MatchedDialog;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import standin.server.Model;
import standin.server.StandInServer;
import standin.server.Store;
import standin.server.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * A new test instance per test method, so these are fetched again for each test; store is
     * inspected directly by the assertions.
     */
    private final StandInServer server = AppDriver.backend();
    private final Store store = server.store();

    @Test
    public void aListedUsersProfileShowsPhotosAndInfoAndTheyGetAVisit() {
        // The pager holds 102 then 101 at position 1, so 101's page shows first.
        ProfileActivity profile = Profiles.open(Profiles.signedInHome(server), server, 1, "102", "101");
        View page = Profiles.page(profile);

        assertTrue(AppDriver.waitFor(() -> page.findViewById(R.id.ll_info).isShown()));
        assertTrue(Profiles.find(page, store.user("101").bio) != null);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp_photo)).getAdapter().getCount());
        assertEquals("Daan", title(profile));
        // Opening the page records exactly one unseen visit for 101.
        assertEquals(1, store.unseenVisitorCount(store.user("101")));

        ((ViewPager) profile.findViewById(R.id.vp_users)).setCurrentItem(0);
        // Moving to position 0 must change the header title to the other listed user's name.
        assertEquals("Mateo", title(profile));
    }

    @Test
    public void aLikePastTheDailyLimitIsPaidWithCredits() {
        Activity home = Profiles.signedInHome(server);
        Model.User me = store.user("3001");
        // Uses up the daily like allowance with likes to ids "90", "91" and so on, so the next
        // like is past the limit.
        for (int i = 0; i < store.settings().dailyLikeLimit; i++) {
            like("3001", "9" + i, false);
        }
        store.addCredits(me, 60, "test", "test", "test");
        View page = Profiles.page(Profiles.open(home, server, 0, "101"));

        // Like, confirm, the limit dialog appears, then spending credits completes the like.
        page.findViewById(R.id.fab_like).performClick();
        Profiles.confirm();
        assertTrue(AppDriver.waitFor(() -> Profiles.find(dialog(), home.getString(R.string.limit_like_title)) != null));
        Profiles.choose(home.getString(R.string.spend_credits));

        assertTrue(AppDriver.waitFor(() -> page.findViewById(R.id.fab_like).getVisibility() == View.GONE));
        assertEquals("liked", Views.matchStatus(store, me, store.user("101")));
        // The ledger holds one entry of -50 under source "like", so the 60 credits added above
        // cover it.
        assertEquals(-50, spent("like"));
    }

    @Test
    public void likeAnswersMatchOrLimitCodesAndPremiumLiftsTheLimit() {
        Activity home = Profiles.signedInHome(server);
        // 101 already liked 3001, so liking back makes a match; 3001's super like on "90" uses up
        // the day's super like.
        like("101", "3001", false);
        like("3001", "90", true);
        ProfileActivity profile = Profiles.open(home, server, 0, "101", "102");

        // a like back is a match
        View daan = Profiles.page(profile);
        daan.findViewById(R.id.fab_like).performClick();
        Profiles.confirm();
        assertTrue(AppDriver.waitFor(() -> profile.getCurrentFragment().getChildFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof MatchedDialog)));
        // Once matched, the super like button is hidden on that page.
        assertEquals(View.GONE, daan.findViewById(R.id.fab_super_like).getVisibility());

        // the day's super like is used: 29; spending credits without any: 17, then the store
        ((ViewPager) profile.findViewById(R.id.vp_users)).setCurrentItem(1);
        View mateo = Profiles.page(profile);
        // The super like on 102 hits the limit; spending credits fails for lack of credits, and
        // closing that alert starts the store.
        mateo.findViewById(R.id.fab_super_like).performClick();
        Profiles.confirm();
        assertTrue(AppDriver.waitFor(() -> Profiles.find(dialog(), home.getString(R.string.limit_superlike_title)) != null));
        Profiles.choose(home.getString(R.string.spend_credits));
        assertTrue(AppDriver.waitFor(() -> Profiles.find(dialog(), home.getString(R.string.not_enough_credit_super_like)) != null));
        Profiles.ok();
        // peekNextStartedActivity leaves the intent in place, and the same intent is handed back
        // below as the store's result.
        Intent storeScreen = shadowOf(profile).peekNextStartedActivity();
        assertEquals(StoreActivity_.class.getName(), storeScreen.getComponent().getClassName());

        // back from the store as premium: the retry is within the premium limit and costs nothing
        store.user("3001").premiumUntil = new Date(System.currentTimeMillis() + 86400000L);
        // premiumUntil is set 86400000 ms (one day) ahead before the store returns RESULT_OK,
        // which makes the screen retry the super like.
        shadowOf(profile).receiveResult(storeScreen, Activity.RESULT_OK, new Intent());
        assertTrue(AppDriver.waitFor(() -> mateo.findViewById(R.id.fab_super_like).getVisibility() == View.GONE));
        assertEquals("superliked", Views.matchStatus(store, store.user("3001"), store.user("102")));
        // No credit entries with source "superlike" means the retry cost nothing.
        assertEquals(0, spent("superlike"));
    }

    @Test
    public void messageOpensTheConversationWithTheUser() {
        ProfileActivity profile = Profiles.open(Profiles.signedInHome(server), server, 0, "101");

        // The message button opens ConversationActivity_ with the user passed as the parcelable
        // extra "participantUser".
        Profiles.page(profile).findViewById(R.id.fab_message).performClick();
        Activity chat = AppDriver.follow(profile);

        assertEquals(ConversationActivity_.class, chat.getClass());
        assertEquals("101", ((User) chat.getIntent().getParcelableExtra("participantUser")).getId());

        // liked from the chat's own profile screen: back on the first profile, like is no longer offered
        chat = AppDriver.answerPermissions(chat, true);
        chat.findViewById(R.id.iv_avatar).performClick();
        Activity again = AppDriver.follow(chat);
        View page = Profiles.page((ProfileActivity) again);
        assertTrue(AppDriver.waitFor(() -> page.findViewById(R.id.ll_info).isShown()));
        page.findViewById(R.id.fab_like).performClick();
        Profiles.confirm();
        assertTrue(AppDriver.waitFor(() -> page.findViewById(R.id.fab_like).getVisibility() == View.GONE));
        // Finishes the second profile and the screen followed after it, so following from the chat
        // must lead back to the first profile, which must now hide its like button.
        again.finish();
        AppDriver.follow(again).finish();
        assertEquals(profile, AppDriver.follow(chat));
        assertEquals(View.GONE, Profiles.page(profile).findViewById(R.id.fab_like).getVisibility());
    }

    @Test
    public void reportAndBlockReachTheServerAndTheChatPrivacyList() {
        // The chat server must run for the app's chat to sign in, which the block below needs.
        XmppServer.start();
        ProfileActivity profile = Profiles.open(Profiles.signedInHome(server), server, 1, "102", "101");
        View page = Profiles.page(profile);

        page.findViewById(R.id.iv_menu).performClick();
        Profiles.choose(profile.getString(R.string.menu_report));
        Profiles.confirm();
        // The report reaches the server as a flag of kind "user" on 101.
        assertTrue(AppDriver.waitFor(() -> store.flags.stream().anyMatch(f -> "user".equals(f.kind) && "101".equals(f.targetId))));

        // blocking also writes the chat privacy list, so the app blocks once its chat is signed in
        assertTrue(ChatDriver.signedIn());
        page.findViewById(R.id.iv_menu).performClick();
        Profiles.choose(profile.getString(R.string.menu_block));
        Profiles.confirm();
        // The server records 3001 blocking 101, and the privacy item denies 101's jabber id.
        assertTrue(AppDriver.waitFor(() -> store.blocks.stream().anyMatch(b -> "3001".equals(b.blockerId) && "101".equals(b.blockedId))));
        PrivacyItem item = ChatDriver.blockListItem();
        assertEquals(store.user("101").jabberId, item.getValue());
        assertFalse(item.isAllow());
    }

    @Test
    public void blockingASecondUserKeepsTheFirstOnesDenyRule() {
        XmppServer.start();
        ProfileActivity profile = Profiles.open(Profiles.signedInHome(server), server, 1, "102", "101");
        assertTrue(ChatDriver.signedIn());
        // The helper waits for the server's block record of 101.
        block(profile, "101");
        // the first deny rule is on the server before the second block reads the list
        assertEquals(store.user("101").jabberId, ChatDriver.blockListItem().getValue());

        ((ViewPager) profile.findViewById(R.id.vp_users)).setCurrentItem(0);
        block(profile, "102");
        Set<String> both = new HashSet<>(Arrays.asList(store.user("101").jabberId, store.user("102").jabberId));
        // The privacy list updates asynchronously, so this polls denied() until it holds both ids;
        // the wait's result is ignored here, and the next line asserts.
        AppDriver.waitFor(() -> denied().equals(both));
        assertEquals(both, denied());
    }

    @Test
    public void aBlockedUserIsNotFoundAndCannotBeReported() throws Exception {
        Activity home = Profiles.signedInHome(server);
        BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        // 101 is blocked through the API first, before the profile is opened.
        assertEquals(204, api.blockUser("101").execute().code());

        ProfileActivity profile = Profiles.open(home, server, 0, "101");
        // The profile then shows the user-empty dialog and no info, no visit is stored, and
        // flagging 101 gets 404.
        assertTrue(AppDriver.waitFor(() -> Profiles.find(dialog(), home.getString(R.string.user_empty_title)) != null));
        assertFalse(Profiles.page(profile).findViewById(R.id.ll_info).isShown());
        assertTrue(store.visits.isEmpty());
        assertEquals(404, api.flagUser("101").execute().code());
    }

    /** Blocks the user on the profile's page on screen through its menu, and waits for the server's block. */
    private void block(ProfileActivity profile, String id) {
        Profiles.page(profile).findViewById(R.id.iv_menu).performClick();
        Profiles.choose(profile.getString(R.string.menu_block));
        Profiles.confirm();
        assertTrue(AppDriver.waitFor(() -> store.blocks.stream().anyMatch(b -> "3001".equals(b.blockerId) && id.equals(b.blockedId))));
    }

    /** The Jabber ids the app user's chat privacy list "block_list" denies, read on the server through the app's connection. */
    private static Set<String> denied() {
        // Reads the list fresh from the server on each call.
        try {
            return PrivacyListManager.getInstanceFor(ChatDriver.chat().getConnection()).getPrivacyList("block_list").getItems()
                    .stream().filter(item -> !item.isAllow()).map(PrivacyItem::getValue).collect(Collectors.toSet());
        } catch (Exception e) {
            // Any exception gives an empty set, which the polling wait treats as not yet done.
            return Collections.emptySet();
        }
    }

    /**
     * Writes a like straight into the store, skipping the app and API, stamped with the current
     * time.
     */
    private void like(String from, String to, boolean superlike) {
        Model.Like like = new Model.Like();
        like.fromId = from;
        like.toId = to;
        like.superlike = superlike;
        like.createdAt = new Date();
        store.likes.add(like);
    }

    /** Credits the signed-in user spent on likes or super likes. */
    private int spent(String source) {
        // Sums every ledger entry with this source; spending is negative, and no entries gives 0.
        return store.creditLedger.stream().filter(e -> source.equals(e.source)).mapToInt(e -> e.amount).sum();
    }

    private static String title(ProfileActivity profile) {
        return ((DefaultHeaderBarLayout) profile.getHeaderBar().get()).getTvTitle().getText().toString();
    }

    private static View dialog() {
        // Null when no dialog has been shown; Profiles.find then returns null, so the waits keep
        // polling.
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
