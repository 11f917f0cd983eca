/*
 * Presenter that keeps a typed view reference and turns a last-activity result into a status text
 * for that view.
 */
package dating.ui.home.chat.conversation;

import android.content.Context;
import android.support.annotation.NonNull;

import dating.R;

import io.calranex.base.BaseApp;
import io.calranex.base.dto.User;
import io.calranex.base.ui.home.chat.conversation.BaseConversationContract;
import io.calranex.base.ui.home.chat.conversation.BaseConversationPresenter;

public class ConversationPresenter extends BaseConversationPresenter implements ConversationContract.Presenter {
    private ConversationContract.View view;

    public ConversationPresenter(@NonNull ConversationContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public void onCreate(@NonNull BaseConversationContract.View view, @NonNull Context context, @NonNull BaseApp baseApp,
                         User participantUser, @NonNull User hostUser) {
        // Stored before super.onCreate, so the field is already set while base setup runs. A view
        // that does not implement ConversationContract.View throws ClassCastException here.
        this.view = (ConversationContract.View) view;
        super.onCreate(view, context, baseApp, participantUser, hostUser);
    }


    @Override
    public void handleResultGetLastActivityManager(long totalSeconds) {
        String seen = "";
        if (totalSeconds == 0) {
            seen = context.getString(R.string.conversation_online);
        }
        view.updateUserStatus(seen);
    }
}
