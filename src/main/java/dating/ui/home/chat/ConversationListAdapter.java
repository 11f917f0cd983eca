/*
 * Gives BaseConversationListAdapter this app's conversation row layout; the chat items and the
 * listener are passed on unchanged.
 */
package dating.ui.home.chat;

import dating.R;

import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.ui.home.chat.BaseConversationListAdapter;
import io.calranex.base.ui.home.chat.BaseConversationListContract;

import java.util.List;

/**
 * Conversation list rows drawn with this app's item_conversation layout.
 */
public class ConversationListAdapter extends BaseConversationListAdapter {

    public ConversationListAdapter(List<ChatItem> chatItems, BaseConversationListContract.ActionListener listener) {
        super(chatItems, listener);
    }

    /**
     * The row layout is the only thing this subclass changes.
     */
    @Override
    protected int itemLayout() {
        return R.layout.item_conversation;
    }
}
