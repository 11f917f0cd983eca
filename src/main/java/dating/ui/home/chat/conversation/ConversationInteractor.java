/*
 * Screen interactor that adds nothing to BaseConversationInteractor except the
 * ConversationContract type.
 */
package dating.ui.home.chat.conversation;

import io.calranex.base.ui.home.chat.conversation.BaseConversationInteractor;

public class ConversationInteractor extends BaseConversationInteractor implements ConversationContract.Interactor {

}
