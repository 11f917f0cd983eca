/*
 * Conversation list presenter with search. Filtering rebuilds the shown chatItems from
 * fullChatItems, and closing search copies the full list back. onCreate must run first, because it
 * stores the search-capable view.
 */
package dating.ui.home.chat;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.ui.home.chat.BaseConversationListContract;
import io.calranex.base.ui.home.chat.BaseConversationListPresenter;

public class ConversationListPresenter extends BaseConversationListPresenter implements ConversationListContract.Presenter {

    private ConversationListContract.View view;

    public ConversationListPresenter(BaseConversationListContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public void onCreate(@NonNull BaseConversationListContract.View view, @NonNull Context context) {
        super.onCreate(view, context);
        this.view = (ConversationListContract.View) view;
    }

    @Override
    public void handleOpenSearchView() {
        view.openSearchView();
    }

    @Override
    public boolean handleCloseSearchView() {
        // Restores the full list and refreshes before asking the view to close, even when no
        // search was open, and returns the view's answer.
        chatItems.clear();
        chatItems.addAll(fullChatItems);
        view.refreshDataList();
        return view.closeSearchView();
    }

    @Override
    public void filterConversationList(String keyword) {
        // Matches a case-insensitive substring of each user's full name, using default-locale
        // lower casing, and an empty keyword keeps every item. For example, "an" matches both
        // "Anna" and "Dan".
        String filterPattern = keyword.toLowerCase();
        chatItems.clear();
        for (ChatItem chatItem : fullChatItems) {
            if (chatItem.getUser().getFullName().toLowerCase().contains(filterPattern)) {
                chatItems.add(chatItem);
            }
        }
        view.refreshDataList();
    }

    @Override
    public void onItemClicked(@NonNull User user) {
        // Search is closed and the full list restored before the base click handling runs.
        handleCloseSearchView();
        super.onItemClicked(user);
    }
}
