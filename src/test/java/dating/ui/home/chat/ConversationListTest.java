/*
 * Checks the chat tab's conversation list end to end against the backend from AppDriver.backend().
 * Peers write to sam before sign-in, and the test then checks the rows and the unread badge. It
 * adds a conversation on the server and refreshes the list, filters it through the search field,
 * then deletes one conversation and confirms the server has dropped it. The list helper finds the
 * ConversationListFragment so the test can trigger its refresh directly.
 */
package dating.ui.home.chat;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dating.AppDriver;
import dating.ChatDriver;
import dating.ChatPeer;
import dating.HomeDriver;
import dating.R;
import dating.XmppServer;
import io.calranex.base.ui.home.BaseHomeActivity;
import standin.server.Model;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void theChatTabListsRefreshesSearchesAndDeletesConversations() throws Exception {
        XmppServer.start();
        StandInServer server = AppDriver.backend();
        // Sam is the signed-in member. User 101 writes twice and user 102 once, which is where the
        // badge total of 2 + 1 = 3 comes from.
        Model.User sam = ChatDriver.member(server, "3001", "Sam");
        ChatPeer daan = new ChatPeer(server.store().user("101"));
        daan.say(sam, "Are you there?");
        daan.say(sam, "Hello from Daan");
        new ChatPeer(server.store().user("102")).say(sam, "Hi from Mateo");

        Activity home = ChatDriver.signIn(sam);
        View tab = ChatDriver.chatTab(home);
        assertTrue(ChatDriver.shows(tab, "Hello from Daan"));
        assertTrue(ChatDriver.shows(tab, "Hi from Mateo"));
        // the unread counts are the server's (two and one), also once the chat is signed in
        int tabIndex = ((BaseHomeActivity) home).tabConversationIndex();
        // The badge is polled rather than read once, because the counts can settle only after the
        // chat connection has signed in.
        assertTrue(AppDriver.waitFor(() -> HomeDriver.homeBadge(home, tabIndex) == 3));

        // Sam writes to Lotte from another device; pulling the list down brings that conversation
        new ChatPeer(sam).say(server.store().user("106"), "Dinner tonight?");
        // Waits until the store holds the third conversation; refreshing before that could reload
        // a list that still has only two.
        AppDriver.waitFor(() -> server.store().conversationsOf(sam).size() == 3);
        // Calls the fragment's refresh callback directly instead of simulating a pull-down
        // gesture.
        list(home).onRefresh();
        assertTrue(ChatDriver.shows(tab, "Dinner tonight?"));

        // The right header action opens search, so the search field only exists after this click;
        // the next line waits for it.
        tab.findViewById(R.id.iv_action_right).performClick();
        assertTrue(AppDriver.waitFor(() -> tab.findViewById(R.id.et_search) != null));
        ((EditText) tab.findViewById(R.id.et_search)).setText("mat");
        // "mat" is expected to keep only the row showing "Hi from Mateo"; the assertions check
        // that both other conversations are filtered out.
        assertTrue(AppDriver.waitFor(() -> !ChatDriver.texts(tab).contains("Hello from Daan")));
        assertTrue(ChatDriver.texts(tab).contains("Hi from Mateo"));
        assertFalse(ChatDriver.texts(tab).contains("Dinner tonight?"));
        // The left header action leaves search, and the full list must come back.
        tab.findViewById(R.id.iv_action_left).performClick();
        assertTrue(ChatDriver.shows(tab, "Hello from Daan"));

        RecyclerView rows = tab.findViewById(R.id.rv_conversations);
        // Only rows currently attached to the RecyclerView are searched. The long click goes to
        // each row's first child, which is where the delete dialog is expected to come from.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ChatDriver.texts(rows.getChildAt(i)).contains("Hello from Daan")) {
                ((ViewGroup) rows.getChildAt(i)).getChildAt(0).performLongClick();
            }
        }
        assertTrue(ChatDriver.dialogShows("Delete"));
        ChatDriver.clickInDialog("Delete");
        assertTrue(AppDriver.waitFor(() -> !ChatDriver.texts(tab).contains("Hello from Daan")));
        // Deletion reaches the server: sam goes from three conversations to two.
        assertEquals(2, server.store().conversationsOf(sam).size());
    }

    /**
     * Returns the first ConversationListFragment among the activity's support fragments and throws
     * if the home screen has none.
     */
    private static ConversationListFragment list(Activity home) {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationListFragment) {
                return (ConversationListFragment) fragment;
            }
        }
        throw new IllegalStateException("no chat tab");
    }
}
