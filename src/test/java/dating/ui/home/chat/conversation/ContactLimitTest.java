/*
 * Checks the daily contact limit when a new conversation is opened. The limit is set to 3 and sam
 * already has three contacts, so both daan and mateo are over it. With exactly one contact's worth
 * of credits, the first unlock succeeds and spends 10 credits. The second unlock finds too few
 * credits and leads to the store. Sending after coming back from the store still shows the lock
 * dialog, and its premium option opens the subscription screen.
 */
package dating.ui.home.chat.conversation;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.R;
import dating.XmppServer;
import dating.gayles.ui.store.StoreActivity_;
import dating.gayles.ui.store.premium.PurchaseSubscriptionActivity_;
import io.calranex.base.models.ContactModel;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactLimitTest {

    @Test
    public void pastTheDailyContactLimitCreditsUnlockANewChatAndWithoutThemTheStoreOpens() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        // A limit of 3 with cost 10: the fourth new contact within 24 hours costs 10 credits.
        server.store().settings().contactLimitWithin24h = 3;
        server.store().settings().costPerContact = 10;
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        // These three contacts fill the limit before sign-in, so the chat with daan is already the
        // fourth.
        for (String id : new String[]{"103", "104", "105"}) {
            server.store().addContact(sam, server.store().user(id).uuid, false);
        }
        // Sized so that the balance is 10, one contact's cost, only once the daily bonus is on
        // top. With a bonus of 5, for example, 5 credits are added here.
        server.store().addCredits(sam, 10 - server.store().settings().dailyBonus, "Welcome", "test", "1");
        ChatPeer daan = new ChatPeer(server.store().user("101"));
        ChatPeer mateo = new ChatPeer(server.store().user("102"));

        Activity home = ChatDriver.signIn(sam);
        Activity conversation = AppDriver.click(ChatDriver.profile(home, server, sam, daan.user), R.id.fab_message);
        assertTrue(ChatDriver.dialogShows("Unlimited messages"));
        // The balance is captured after sign-in so the check below measures only the unlock's
        // cost.
        int credits = sam.credits;
        ChatDriver.clickInDialog("Spend credits");
        assertTrue(AppDriver.waitFor(() -> sam.credits == credits - 10));
        // The local contacts are the three seeded ones plus daan.
        assertTrue(AppDriver.waitFor(() -> ContactModel.getAllContacts().size() == 4));
        conversation = ChatDriver.send(conversation, "Hi Daan");
        assertTrue(AppDriver.waitFor(() -> daan.received.size() == 1));

        conversation = AppDriver.click(ChatDriver.profile(home, server, sam, mateo.user), R.id.fab_message);
        assertTrue(ChatDriver.dialogShows("Unlimited messages"));
        ChatDriver.clickInDialog("Spend credits");
        // After the first unlock the balance is 10 - 10 = 0, below the cost of 10, so this unlock
        // is refused.
        assertTrue(ChatDriver.dialogShows("Not enough credits"));
        ChatDriver.clickInDialog("OK");
        Activity store = AppDriver.follow(conversation);
        assertEquals(StoreActivity_.class, store.getClass());

        // no credits bought (the store takes no purchase here): back in the chat, it stays locked
        store.finish();
        // Back from the store with no purchase, a send to the locked chat reopens the lock dialog
        // instead of sending.
        conversation = ChatDriver.send(ChatDriver.returnTo(conversation, store), "Hi Mateo");
        assertTrue(ChatDriver.dialogShows("Unlimited messages"));
        ChatDriver.clickInDialog("Try premium");
        assertEquals(PurchaseSubscriptionActivity_.class, AppDriver.follow(conversation).getClass());
        // Nothing reached mateo, and the server still counts only the four contacts including
        // daan.
        assertEquals(0, mateo.received.size());
        assertEquals(4, server.store().contactsWithin24h(sam).size());
    }
}
