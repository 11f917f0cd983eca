/*
 * Drives the blocked-users screen under Robolectric: it seeds 25 blocks by this user in the shared
 * test store, opens the list from settings, and checks that the list loads in pages. It then
 * unblocks the first row and checks the toast, the server's block list, the adapter count and the
 * chat privacy list. The chat server is started before anything else, because the unblock is only
 * attempted after ChatDriver reports a signed-in chat.
 */
package io.calranex.base.ui.home.myprofile.settings.blockedusers;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.jivesoftware.smackx.privacy.packet.PrivacyItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dating.AppDriver;
import dating.ChatDriver;
import dating.R;
import dating.XmppServer;
import dating.ui.home.myprofile.Me;
import standin.server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlockedUsersTest {

    @Test
    public void pagesTheBlockListAndUnblocksOnTheServerAndInTheChatPrivacyList() {
        XmppServer.start();
        Me me = new Me();
        List<Model.User> others = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            Model.Block block = new Model.Block();
            block.blockerId = me.user.id;
            others.add(me.other("Blocked " + i));
            block.blockedId = others.get(i).id;
            // Blocks are spaced a minute apart for a fixed order: block 0 is 25 minutes old and
            // block 24 is one minute old.
            block.createdAt = new Date(System.currentTimeMillis() - (25 - i) * 60000L);
            me.store.blocks.add(block);
        }
        Activity settings = me.openSettings();
        Me.tap(settings, R.string.settings_blocked_users);
        Activity blocked = Me.next(settings);
        RecyclerView list = blocked.findViewById(R.id.rv_block_list);
        // The first page holds 20 of the 25 blocks. Scrolling far past the end then asks for the
        // remaining 5.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 20));
        list.smoothScrollBy(0, 100000);
        assertTrue("the next page follows", AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 25));

        // the app unblocks once its chat is signed in
        assertTrue(ChatDriver.signedIn());
        list.getChildAt(0).findViewById(R.id.tv_unblock).performClick();
        Me.answer(blocked, R.string.profile_unblock);
        assertEquals(blocked.getString(R.string.profile_user_unblock_success), ShadowToast.getTextOfLatestToast());
        assertEquals(24, me.store.blocks.size());
        assertEquals(24, list.getAdapter().getItemCount());
        PrivacyItem item = ChatDriver.blockListItem();
        // Removes every user still blocked on the server, leaving only the one just unblocked.
        // Then others.get(0) names that user whichever block row was first, and the privacy item
        // for it must now allow it.
        others.removeIf(other -> me.store.blocks.stream().anyMatch(block -> block.blockedId.equals(other.id)));
        assertEquals(others.get(0).jabberId, item.getValue());
        assertTrue(item.isAllow());
    }
}
