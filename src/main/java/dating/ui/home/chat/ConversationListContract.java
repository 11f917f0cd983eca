/*
 * Adds search to the base conversation list contract. The presenter filters conversations by a
 * query and opens or closes search, and the view shows or hides the search header. The close
 * methods report whether a search view was actually closed.
 */
package dating.ui.home.chat;

import io.calranex.base.ui.home.chat.BaseConversationListContract;

public interface ConversationListContract {

    interface View extends BaseConversationListContract.View {
        void openSearchView();

        boolean closeSearchView();
    }

    interface Presenter extends BaseConversationListContract.Presenter {
        void filterConversationList(String query);

        void handleOpenSearchView();

        boolean handleCloseSearchView();

    }

    interface Interactor extends BaseConversationListContract.Interactor {
        
    }
}
