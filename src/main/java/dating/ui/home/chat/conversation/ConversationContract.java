/*
 * Groups the screen's view, interactor and presenter types, and each one only extends its base
 * counterpart.
 */
package dating.ui.home.chat.conversation;

import io.calranex.base.ui.home.chat.conversation.BaseConversationContract;

public interface ConversationContract {

    interface View extends BaseConversationContract.View {

        /**
         * Scale that onSayHelloClicked shrinks the empty-state panel to as it fades: 0.7 means 70%
         * of its size.
         */
        float DISAPPEARED_SCALE = 0.7f;
    }

    interface Interactor extends BaseConversationContract.Interactor {
    }

    interface Presenter extends BaseConversationContract.Presenter {
    }
}
