/*
 * Defines the contracts that tie the chat screen's parts together. The activity calls
 * `Presenter.onCreate`, and the presenter then drives the `View` through `initUI` and the
 * `notify*` methods. The `Interactor` carries out REST, XMPP and S3 work and returns results
 * through the nested listener interfaces. `ActionListener` receives taps on list items, and
 * `startChatting` focuses the input box.
 */
package io.calranex.base.ui.home.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import io.calranex.base.BaseApp;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.Contact;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;
import io.calranex.base.xmpp.enums.UserState;

import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.mam.MamManager;
import org.jxmpp.jid.BareJid;

/**
 * ConversationActivity screen: Read, send chat messages
 */

public interface BaseConversationContract {
    /**
     * Every method except the two transfer calls starts asynchronous work and answers through its
     * listener. The transfer calls return an observer that already has the listener attached.
     */
    interface Interactor extends BaseActivityContract.Interactor {
        TransferObserver getTransferObserverUpload(@NonNull TransferUtility transferUtility, @NonNull String fileName, @NonNull String filePath, @NonNull TransferListener transferListener);

        TransferObserver getTransferObserverDownload(@NonNull TransferUtility transferUtility, @NonNull String fileName, @NonNull String filePath, @NonNull TransferListener transferListener);

        void sendContact(@NonNull String userId, boolean isContact, @NonNull OnAPIListener<Contact> listener);

        void getParticipantInfo(@NonNull String userId, @NonNull OnAPIListener<User> listener);

        /**
         * In `BaseConversationInteractor`, the listener gets 0 for an online user, the idle time
         * otherwise, or -1 if the query fails.
         */
        void getUserActivityState(@NonNull BareJid bareJid, @NonNull AbstractXMPPConnection connection, @NonNull UserState userState, @NonNull UserActivityStateListener listener);

        /**
         * Fetches the newest page of archived messages exchanged with `id`; the result may be null
         * on failure.
         */
        void getMessagesArchived(@NonNull String id, @NonNull AbstractXMPPConnection connection, int pageSize, @NonNull ChatMessageQueryingListener listener);

        /**
         * Uses the first message id of `mamQueryResultLatest` as its anchor, so it needs a result
         * from an earlier archive query.
         */
        void getMessagesPageBeforeArchived(@NonNull BareJid bareJid, @NonNull MamManager mamManager, @NonNull MamManager.MamQueryResult mamQueryResultLatest, int pageSize, @NonNull ChatMessageQueryingListener listener);
    }

    interface View extends BaseActivityContract.View {
        /**
         * Distinct request codes let `Presenter.handleActivityResult` tell apart results from the
         * profile, photo picker and store screens.
         */
        int REQUEST_CODE_PROFILE = 103;
        int REQUEST_CODE_PHOTO_PICKER = 102;
        int REQUEST_CODE_STORE = 104;

        void initUI(@NonNull List<ChatItem> mList, @NonNull User participantUser);

        void notifyItemChanged(int position);

        void notifyItemInserted(boolean scrollBottom, int position);

        void notifyItemRemoved(int removedPosition);

        /**
         * `hasScroll` picks between a full refresh (scroll, action bar, empty view) and simply
         * pinning `seekTo` to the top.
         */
        void notifyDataSetChanged(boolean hasScroll, int seekTo);

        void openPhotoPicker();

        void showPushNotification(ChatItem chatItem);

        void clearMessageTextBox();

        void showPhotoViewerScreen(ChatItem chatItem);

        void openUserProfile(User participantUser);

        void refreshHeaderChatLoading(boolean isShow);

        void openPaymentRequestScreen(Date expireTime);

        void openStoreScreen();

        void updateUserStatus(String status);

        void startChatting();
    }

    interface Presenter extends BaseActivityContract.Presenter {
        /**
         * Extra keys of the result intent that the activity sets in `finish`.
         */
        String ARG_USER = "participant_user";
        String ARG_IS_SENT_GIFT = "arg_is_sent_gift";

        /**
         * `hostUser` may be null; the activity passes its optional extra through unchanged.
         */
        void onCreate(@NonNull View view, @NonNull Context context, @NonNull BaseApp baseApp, @Nullable User hostUser, @NonNull User participantUser);

        void onResume();

        void handleActivityResultUpdateUserProfile(@NonNull User participantUser);

        void loadNextPage();

        /**
         * Despite the parameter name, callers pass both `composing` and `active`.
         */
        void updateChatStatus(ChatState active);

        void draftText(String text);

        void notifyUserLoggedIn();

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void handleOpenPhotoPicker();

        void handleResultGetLastActivityManager(long lastActiveAgo);

        void sendPhotoMessage(String photoPath);

        void sendTextMessage(String message);

        void openUserProfile(User participantUser);
    }

    interface UserActivityStateListener {
        /**
         * -1 signals that the last-activity query failed.
         */
        void onDone(long lastActiveAgo);
    }

    interface ChatMessageQueryingListener {
        /**
         * Receives null when the archive query threw.
         */
        void onDone(MamManager.MamQueryResult mamQueryResult);
    }

    /**
     * The activity casts its presenter to this type when building the adapter, so the presenter
     * must implement it.
     */
    interface ActionListener {
        void onOptionsMenuClicked(ChatItem chatItem);

        void onPhotoClicked(ChatItem chatItem);
    }
}
