package io.calranex.base.ui.home.chat;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.Conversation;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentContract;

import java.util.List;

/**
 * Ties together the list's action listener, interactor, presenter and view. The shown presenter
 * implements both ActionListener and Presenter.
 */
public interface BaseConversationListContract {
    /**************************************************************************************
     *
     * Definition of action listener
     *
     **************************************************************************************/
    interface ActionListener {
        /**
         * Item has been clicked
         *
         * @param user
         */
        void onItemClicked(@NonNull User user);

        /**
         * Returns whether the click was handled. The shown presenter always returns true, even
         * when it shows no confirmation dialog.
         */
        boolean onItemDeleteClicked(@NonNull ChatItem item);
    }

    /**************************************************************************************
     *
     * Definition of interactor
     *
     **************************************************************************************/
    interface Interactor extends BaseFragmentContract.Interactor {

        /**
         * Delete conversation by jabber uid
         *
         * @param uid
         */
        void deleteConversation(@NonNull String uid, @NonNull OnAPIListener<Void> listener);

        /**
         * Results arrive only through the listener. The shown presenter stores them locally, then
         * reloads the list from local storage.
         */
        void getConversations(@NonNull OnAPIListener<ParentDTO<Conversation>> listener);

    }

    /**************************************************************************************
     *
     * Definition of presenter
     *
     **************************************************************************************/
    interface Presenter extends BaseFragmentContract.Presenter {
        /**
         * The presenter keeps this view and calls initUI before the first load, so the view must
         * be ready to bind a list at that point.
         */
        void onCreate(@NonNull View view, @NonNull Context context);

        void handleChatConversationReceiver(@NonNull User user);

        /**
         * Reloads from local storage only; onRefresh is the path that fetches from the server.
         */
        void loadingConversations();

        void onRefresh();
    }

    /**************************************************************************************
     *
     * Definition of view
     *
     **************************************************************************************/
    interface View extends BaseFragmentContract.View {
        /**
         * Item buffer used when scrolling the RecyclerView back to the top
         */
        int INDEX_BUFFER = 10;

        /**
         * Init UI with the list of chat items
         *
         * @param objects
         */
        void initUI(List<ChatItem> objects);

        /**
         * Open chat conversation
         *
         * @param user
         */
        void openChatConversation(@NonNull User user);

        /**
         * Update data
         *
         */
        void refreshDataList();

        /**
         * Update chat badge
         */
        void updateBadge();
    }
}
