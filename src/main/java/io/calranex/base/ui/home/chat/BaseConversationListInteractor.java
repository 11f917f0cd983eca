/*
 * Sends the two conversation API requests, each with the user's token header added, and runs them
 * asynchronously. Each caller's listener is wrapped in a BaseCallback, and that callback is
 * registered through addCallback on the base interactor before the request is enqueued.
 */
package io.calranex.base.ui.home.chat;

import android.support.annotation.NonNull;

import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.chat.Conversation;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentInteractor;

public class BaseConversationListInteractor extends BaseFragmentInteractor implements BaseConversationListContract.Interactor {
    @Override
    public void deleteConversation(@NonNull String uid, @NonNull final OnAPIListener<Void> listener) {
        // The registered wrapper is what receives the response. The caller only ever sees its own
        // OnAPIListener.
        final BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        // The uid passed in is the conversation partner's jabber id, supplied by the presenter.
        BaseAPIService
                .getInstance()
                .addHeaderUserToken()
                .getApi()
                .deleteConversation(uid)
                .enqueue(callback);
    }

    @Override
    public void getConversations(@NonNull final OnAPIListener<ParentDTO<Conversation>> listener) {
        final BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        BaseAPIService
                .getInstance()
                .addHeaderUserToken()
                .getApi()
                .getConversations()
                .enqueue(callback);
    }
}
