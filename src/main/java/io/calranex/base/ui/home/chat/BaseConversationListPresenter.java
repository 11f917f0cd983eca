/*
 * Holds the conversation list state for the fragment's view. Data moves from the server through
 * the interactor into the ChatItemModel local store. loadingConversations then copies that store
 * into fullChatItems and chatItems and asks the view to redraw. onCreate must run first, because
 * it sets the view and context that every later method uses. The list handed to view.initUI is
 * never replaced, only cleared and refilled in place.
 */
package io.calranex.base.ui.home.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.Conversation;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.models.ChatItemModel;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

public class BaseConversationListPresenter extends BaseFragmentPresenter
        implements BaseConversationListContract.ActionListener, BaseConversationListContract.Presenter {

    private BaseConversationListContract.View view;
    /**
     * loadingConversations fills both lists with the same contents, and a successful delete
     * removes the item from both.
     */
    protected List<ChatItem> fullChatItems = new ArrayList<>();
    protected List<ChatItem> chatItems = new ArrayList<>();

    protected BaseConversationListContract.Interactor interactor;
    /**
     * When this is null, deleting asks for confirmation, and fetching uses the logged-in user from
     * AppUserHelper.
     */
    @Nullable
    protected User hostUser;

    /**************************************************************************************
     *
     * Constructor
     *
     **************************************************************************************/
    public BaseConversationListPresenter(BaseConversationListContract.Interactor interactor) {
        this.interactor = interactor;
    }

    /**************************************************************************************
     *
     * Life circle
     *
     **************************************************************************************/
    @Override
    public void onCreate(@NonNull BaseConversationListContract.View view,
                         @NonNull Context context) {
        this.view = view;
        this.context = context;

        // The UI is set up before the first load, so that refreshDataList works on a RecyclerView
        // that already has its adapter.
        view.initUI(chatItems);

        loadingConversations();
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    /**************************************************************************************
     *
     * Public implementation
     *
     **************************************************************************************/
    @Override
    public void loadingConversations() {

        fullChatItems.clear();
        // Reads only the local store. The network is reached through onRefresh, which stores the
        // response and then calls this method again.
        fullChatItems.addAll(ChatItemModel.getUserConversations());


        chatItems.clear();
        chatItems.addAll(fullChatItems);

        view.refreshDataList();

        // The badge is updated after the redraw, so it reflects the store that was just read.
        view.updateBadge();

    }

    /**************************************************************************************
     *
     * Implementation of action listener
     *
     **************************************************************************************/
    @Override
    public void onItemClicked(@NonNull User user) {
        view.openChatConversation(user);
    }

    @Override
    public boolean onItemDeleteClicked(@NonNull final ChatItem item) {
        // The confirmation dialog and the delete happen only when hostUser is null. In every case
        // the method returns true.
        if (hostUser == null) {
            // Build delete confirmation dialog
            DialogUtils.buildConfirm(
                    context,
                    R.string.chat_conversation_delete_title,
                    R.string.chat_conversation_delete_message,
                    R.string.delete,
                    R.string.cancel,
                    (dialog, which) -> executeDeleteConversation(item),
                    null,
                    false)
                    .positiveColorRes(R.color.dialog_button_primary)
                    .show();
        }

        return true;
    }

    @Override
    public void handleChatConversationReceiver(@NonNull User user) {
        // Looks for the user id in the loaded list. Whether or not a match is found, the
        // conversation opens with the given user.
        for (ChatItem chatItem : fullChatItems) {
            if (StringUtils.equals(user.getId(), chatItem.getUser().getId())) {
                view.openChatConversation(user);
                return;
            }
        }

        view.openChatConversation(user);
    }

    @Override
    public void onRefresh() {
        executeGetConversations();
    }

    /**************************************************************************************
     *
     * Private methods
     *
     **************************************************************************************/
    private void deleteItem(List<ChatItem> chatItems, ChatItem chatItem) {
        // Matches by jabber id and removes only the first match. The break right after remove
        // keeps the index-based loop from skipping an element.
        for (int index = 0; index < chatItems.size(); index++) {
            if (StringUtils.equals(chatItems.get(index).getUser().getJabberId(),
                    chatItem.getUser().getJabberId())) {

                chatItems.remove(index);
                break;
            }
        }
    }

    /**
     * Execute delete conversation
     *
     * @param item chat item instance
     */
    private void executeDeleteConversation(final ChatItem item) {
        // When offline the method returns without a request and without showing any message.
        if (!Connectivity.isConnected(context)) {
            return;
        }

        interactor.deleteConversation(item.getUser().getJabberId(), new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The lists and the local store change only after the server confirms the delete,
                // so a failed request leaves everything as it was.
                deleteItem(fullChatItems, item);
                deleteItem(chatItems, item);
                view.refreshDataList();

                ChatItemModel.deleteByJabberId(item.getUser().getJabberId());

                User user = AppUserHelper.getInstance().getUser(context);
                BaseAnalyticsHelper.getInstance().trackDeleteConversation(user, item.getUser());
            }

            @Override
            public void onFailure(int code, ErrorResponse error) {
                // On 401 the token refresh from the base presenter runs, but the delete is not
                // retried here.
                if (code == HTTP_UNAUTHORIZED) {
                    executeRefreshToken();

                } else {
                    view.showToast(R.string.something_went_wrong_try_it_later);
                }

            }

            @Override
            public void onServerFailure() {
                view.showToast(R.string.something_went_wrong_could_not_get_response);
            }
        });
    }

    /**
     * Execute getting list of conversations
     */
    private void executeGetConversations() {
        if (!Connectivity.isConnected(context)) {
            // No request is made in this branch, so onCallFinished will not run; the loading view
            // has to be cleared here instead.
            view.dismissLoadingView();
            return;
        }

        interactor.getConversations(new OnAPIListener<ParentDTO<Conversation>>() {
            @Override
            public void onSuccess(ParentDTO<Conversation> conversationParentDTO) {
                // The store is cleared before it is refilled, so conversations missing from the
                // response disappear. An empty or null item list leaves the store empty.
                ChatItemModel.deleteAllMessages();

                final User user = hostUser != null ? hostUser : AppUserHelper.getInstance().getUser(context);
                // The host's jabber id lets getMessage and addMessageIncoming work out which side
                // of each conversation is the partner.
                final String jabberUid = user.getJabberId();

                if (conversationParentDTO != null && conversationParentDTO.getItems() != null) {
                    for (Conversation conversation : conversationParentDTO.getItems()) {
                        ChatItem chatItem = conversation.getMessage(context, jabberUid);
                        // Items without a user or without a user id are skipped and never stored.
                        if(chatItem != null && chatItem.getUser() != null && !TextUtils.isEmpty(chatItem.getUser().getId())) {
                            ChatItemModel.addMessageIncoming(chatItem, jabberUid);
                        }
                    }
                }

                // Rebuilds both lists from the store just written and redraws the view.
                loadingConversations();
            }

            @Override
            public void onFailure(int code, ErrorResponse error) {
                if (code == HTTP_UNAUTHORIZED) {
                    executeRefreshToken();
                } else {
                    view.showToast(R.string.something_went_wrong_try_it_later);
                }
            }

            @Override
            public void onServerFailure() {
                view.showToast(R.string.something_went_wrong_could_not_get_response);
            }

            @Override
            public void onCallFinished() {
                // Clears both the loading dialog and the loading view once the request has
                // finished.
                view.dismissLoadingDialog();
                view.dismissLoadingView();
            }
        });
    }
}
