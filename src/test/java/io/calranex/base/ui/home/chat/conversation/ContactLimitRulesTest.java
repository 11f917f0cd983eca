/*
 * Robolectric test of the daily contact limit in chat, run against an XMPP server and the store's
 * settings. When the limit is reached, opening a conversation with someone who is not yet a
 * contact must show a PaymentRequestDialog. open goes to the other user's profile, taps the
 * message button and waits for the conversation to load. paymentRequested lets some polls pass and
 * then looks for the dialog among the support fragments.
 */
package io.calranex.base.ui.home.chat.conversation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.R;
import dating.XmppServer;
import io.calranex.base.ui.store.payment.PaymentRequestDialog;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactLimitRulesTest {

    @Test
    public void theLimitCountsNewPeopleOfTheLast24HoursAndLeavesContactsAndPremiumUsersFree() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        // The limit is 3 new contacts within 24 hours, at a cost of 10 per extra contact.
        server.store().settings().contactLimitWithin24h = 3;
        server.store().settings().costPerContact = 10;
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        server.store().addContact(sam, server.store().user("103").uuid, false);
        server.store().addContact(sam, server.store().user("105").uuid, false);
        Model.Contact old = server.store().addContact(sam, server.store().user("104").uuid, false);
        // 25 × 60 × 60 × 1000 = 90,000,000 ms ago, an hour outside the 24-hour window, so only the
        // contacts with 103 and 105 count.
        old.createdAt = new Date(System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        ChatPeer daan = new ChatPeer(server.store().user("101"));
        ChatPeer mateo = new ChatPeer(server.store().user("102"));
        Activity home = ChatDriver.signIn(sam);

        // limit 3: two new people today (yesterday's no longer counts), so Daan is free and the third
        Activity conversation = open(home, server, sam, daan.user);
        // Two of the three are used, so the third new person is still free.
        assertFalse(paymentRequested(conversation));
        ChatDriver.send(conversation, "Hi Daan");
        ChatDriver.send(conversation, "Are you there?");
        // Both messages must arrive at 101 before the count is read.
        assertTrue(AppDriver.waitFor(() -> daan.received.size() == 2));
        // Messaging 101 made it a contact, which brings the count to 3.
        assertEquals(3, server.store().contactsWithin24h(sam).size());
        // 103 is already a contact, so reopening that chat needs no payment.
        assertFalse(paymentRequested(open(home, server, sam, server.store().user("103"))));
        // 102 would be a fourth new person while the limit of 3 is already reached.
        assertTrue(paymentRequested(open(home, server, sam, mateo.user)));

        // Premium is set to last for the next 24 hours.
        sam.premiumUntil = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        // Restarting gives a fresh home screen after the premium change.
        home = ChatDriver.restart();
        conversation = open(home, server, sam, mateo.user);
        assertFalse(paymentRequested(conversation));
        ChatDriver.send(conversation, "Hi Mateo");
        assertTrue(AppDriver.waitFor(() -> mateo.received.size() == 1));
        // The count stays at 3 after messaging 102, so the contact made while premium is not
        // counted.
        assertEquals(3, server.store().contactsWithin24h(sam).size());
    }

    /** Opens the chat with the other user from the profile; returns it once its history loaded. */
    private static Activity open(Activity home, StandInServer server, Model.User sam, Model.User other) {
        Activity conversation = AppDriver.click(ChatDriver.profile(home, server, sam, other), R.id.fab_message);
        // The bottom action area becoming visible is taken as the sign that the history has
        // loaded.
        AppDriver.waitFor(() -> conversation.findViewById(R.id.include_bottom_action).getVisibility() == View.VISIBLE);
        return conversation;
    }

    private static boolean paymentRequested(Activity conversation) {
        int[] frames = {0};
        // The condition first becomes true on its eleventh evaluation, so this waits at least that
        // many polls before the fragments are read; the result of the wait is ignored.
        AppDriver.waitFor(() -> ++frames[0] > 10);
        for (Fragment fragment : ((FragmentActivity) conversation).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentRequestDialog) {
                return true;
            }
        }
        return false;
    }
}
