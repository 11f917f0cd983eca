/*
 * Runs a one-to-one chat screen over XMPP. It loads the message archive in pages through
 * MamManager and merges live messages from an event listener into one list that the view renders.
 * It sends text messages directly and photo messages only after an S3 upload completes. Before a
 * first conversation, it checks the contact list and credit rules and may open a payment screen.
 * onCreate must run before any other call, because it builds the list, the listener, the transfer
 * client and the connection state that every other method reads.
 */
package io.calranex.base.ui.home.chat.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.data.SavePhotoHelper;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.Contact;
import io.calranex.base.dto.chat.ContactParent;
import io.calranex.base.dto.chat.ImageChat;
import io.calranex.base.enums.FriendStatus;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.helpers.DialogHelper;
import io.calranex.base.models.ChatItemModel;
import io.calranex.base.models.ContactInfoModel;
import io.calranex.base.models.ContactModel;
import io.calranex.base.models.DraftModel;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.user.BaseProfileContract;
import io.calranex.base.utils.AppUtils;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.StringUtils;
import io.calranex.base.xmpp.chatservice.XMPPHandler;
import io.calranex.base.xmpp.enums.UserState;
import io.calranex.base.xmpp.listeners.XmppEventListener;
import io.calranex.base.xmpp.models.ChatStateModel;
import io.calranex.base.xmpp.models.PresenceModel;
import io.calranex.base.xmpp.models.xml.Message;
import io.calranex.base.xmpp.util.XmppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.forward.packet.Forwarded;
import org.jivesoftware.smackx.mam.MamManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public abstract class BaseConversationPresenter extends BaseActivityPresenter implements BaseConversationContract.ActionListener, BaseConversationContract.Presenter, PaymentRequestContract.ActionDialog {
    /**
     * Page size for archive queries. A page shorter than this marks the start of the history, and
     * it also bounds which messages trackChatMessage looks at.
     */
    private static final int MAX_ITEMS_PER_PAGE = 20;

    /**
     * True while the connection or an archive page is loading. It blocks a second page request and
     * turns on the duplicate check for live messages.
     */
    private boolean isLoading;
    /**
     * Cleared once a fetched page overlaps the oldest message already shown, which stops further
     * paging.
     */
    private boolean isReload = true;
    /**
     * Set by any send, receipt or badge clear, so that onDestroy tells other screens to refresh
     * their conversation list.
     */
    private boolean isConversationChanged;
    private BaseApp baseApp;
    private BareJid bareParticipantJabberId;
    /**
     * Messages in time order, oldest at index 0. While a page is loading, index 0 holds the
     * load-more placeholder.
     */
    private List<ChatItem> chatItems;
    private XMPPHandler xmppHandler;
    private BaseConversationContract.View view;
    private MamManager mamManager;
    /**
     * Cursor of the most recent archive query, which getPageBefore uses to ask for the page before
     * it.
     */
    private MamManager.MamQueryResult mamQueryResult;
    private XmppEventListener xmppEventListener;
    private TransferUtility transferUtility;
    private BaseConversationContract.Interactor interactor;
    @NonNull
    private User hostUser;
    protected User participantUser;
    private List<Contact> contacts;
    private ContactParent contactParent;


    /**
     * The interactor performs all archive, activity, API and S3 transfer calls; this presenter
     * only reacts to its callbacks.
     */
    public BaseConversationPresenter(@NonNull BaseConversationContract.Interactor interactor) {
        this.interactor = interactor;
    }


    /**
     * The view gets the same list instance that this presenter later changes before each notify
     * call. The init calls must stay in this order because initChatData registers the listener
     * that initXmppEventListener creates.
     */
    @Override
    public void onCreate(@NonNull BaseConversationContract.View view,
                         @NonNull Context context,
                         @NonNull BaseApp baseApp,
                         @Nullable User user,
                         @NonNull User participantUser) {
        this.view = view;
        this.context = context;
        this.baseApp = baseApp;
        this.participantUser = participantUser;
        this.chatItems = new ArrayList<>();
        this.isReload = true;
        this.isLoading = false;
        this.isConversationChanged = false;
        // When no user is passed in, the stored app user becomes the host.
        this.hostUser = user != null ? user : AppUserHelper.getInstance().getUser(context);

        // Deletion runs before the read, so the contacts used by the limit checks come after that
        // pruning.
        ContactModel.deleteContactsOver24h();
        this.contacts = ContactModel.getAllContacts();
        this.contactParent = ContactInfoModel.getContactInfo();

        view.initUI(chatItems, participantUser);

        initS3Transfer();
        initXmppEventListener();
        initChatData();
    }

    @Override
    public void onResume() {
        // After onDestroy the field is null, so nothing is registered again.
        if (xmppEventListener != null) {
            baseApp.setXmppEventListener(xmppEventListener);
        }
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
        // Only posts the refresh event when this screen changed the conversation.
        if (isConversationChanged) {
            EventBus.getDefault().post(new Intent("GET_CONVERSATION"));
        }
        xmppEventListener = null;
    }

    /**
     * If the Jabber id fails to parse, bareParticipantJabberId keeps its previous value, which is
     * null on a fresh presenter.
     */
    private void initChatData() {
        baseApp.setXmppEventListener(xmppEventListener);
        try {
            bareParticipantJabberId = JidCreate.bareFrom(participantUser.getJabberId());
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
        // When the service is missing, no loading view is shown and no history loads. When
        // connectOrLogin returns true, history loads later through the listener's onLoggedIn.
        if (baseApp.getService() != null) {
            showChatLoading();
            xmppHandler = baseApp.getService().getXmppHandler();
            if (xmppHandler != null && !xmppHandler.connectOrLogin()) {
                loadChatData();
            }
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on requestCode; each branch checks its own result code.
        switch (requestCode) {
            case BaseConversationContract.View.REQUEST_CODE_PHOTO_PICKER:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String file = "";
                    // A camera extra takes precedence over a gallery extra; when neither is
                    // present the path stays empty and nothing is sent.
                    if (data.hasExtra("parcel_image_camera")) {
                        file = data.getStringExtra("parcel_image_camera");
                    } else if (data.hasExtra("parcel_image_gallery")) {
                        file = data.getStringExtra("parcel_image_gallery");
                    }
                    if (!TextUtils.isEmpty(file)) {
                        sendPhotoMessage(file);
                    }
                }
                break;
            case BaseConversationContract.View.REQUEST_CODE_PROFILE:
                if (resultCode == BaseProfileContract.View.RESULT_UPDATED) {// edit profile success
                    if (data != null && data.hasExtra("arg_changed_users")) {
                        // Only the first changed user whose id matches the participant is applied.
                        List<User> changedUsers = data.getParcelableArrayListExtra("arg_changed_users");
                        if (changedUsers != null) {
                            for (User changedUser : changedUsers) {
                                if (StringUtils.equals(changedUser.getId(), participantUser.getId())) {
                                    handleActivityResultUpdateUserProfile(changedUser);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case BaseConversationContract.View.REQUEST_CODE_STORE:
            case PaymentRequestContract.View.REQUEST_CODE_PREMIUM:
                // Returning from the store or premium screen with RESULT_OK lets the user start
                // chatting.
                if (resultCode == Activity.RESULT_OK) {
                    view.startChatting();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyUserLoggedIn() {
        hostUser = AppUserHelper.getInstance().getUser(context);
    }

    @Override
    public void handleActivityResultUpdateUserProfile(@NonNull User changedProfile) {
        // Copies into the existing participant object rather than replacing it, so every holder of
        // that reference sees the new profile.
        participantUser.copy(changedProfile);
        participantUser.notifyChange();
    }

    @Override
    public void loadNextPage() {
        // Every caller treats a true result from connectOrLogin as not ready and skips the XMPP
        // action.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }
        if (xmppHandler != null && xmppHandler.connectOrLogin()) {
            return;
        }
        // Needs at least one message as an anchor. The placeholder goes in at index 0 before the
        // query, and getPageBefore removes it again.
        if (!isLoading && isReload && !chatItems.isEmpty()) {
            isLoading = true;
            addItemLoadMore();
            try {
                getPageBefore(mamQueryResult);
            } catch (Exception e) {
                // The flag is reset here so a later scroll can try again.
                isLoading = false;
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void sendTextMessage(String messageText) {
        // The && order means isShowLimitedChat runs, and may open the payment screen, only when
        // the connection is ready. The item is shown and stored before sending, so a failed send
        // leaves a row marked failed.
        if (xmppHandler != null && !xmppHandler.connectOrLogin() && !isShowLimitedChat()) {
            if (!TextUtils.isEmpty(messageText)) {
                ChatItem chatItem = ChatItem.buildTextMessage(XmppUtils.generateChatMessageId(), participantUser, messageText, DateTimeHelper.getCurrentDate(), true);
                addChatItem(chatItem);
                view.notifyItemInserted(true, chatItems.size() - 1);
                view.clearMessageTextBox();
                sendChatMessage(chatItem);
            }
        }
    }

    @Override
    public void handleOpenPhotoPicker() {
        if (!isShowLimitedChat()) {
            view.openPhotoPicker();
        }
    }

    @Override
    public void sendPhotoMessage(String filePath) {
        if (xmppHandler != null && !xmppHandler.connectOrLogin()) {
            String chatId = XmppUtils.generateChatMessageId();

            // With inJustDecodeBounds set, only the image size is read, without allocating pixels,
            // so the bubble can be sized before the upload finishes.
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, bmOptions);
            ImageChat imageChat = new ImageChat(chatId, filePath, bmOptions.outWidth, bmOptions.outHeight, true);

            ChatItem chatItem = ChatItem.buildPhotoMessage(chatId, participantUser, DateTimeHelper.getCurrentDate(), true, imageChat);
            addChatItem(chatItem);
            view.notifyItemInserted(true, chatItems.size() - 1);
            // The XMPP message is sent from uploadChatPhoto once the upload reports COMPLETED.
            uploadChatPhoto(chatItem);
        }
    }

    @Override
    public void onPhotoClicked(ChatItem chatItem) {
        view.showPhotoViewerScreen(chatItem);
    }

    @Override
    public void onOptionsMenuClicked(ChatItem chatItem) {
        // The options menu only opens for failed items. The first action resends and clears the
        // flag on success; the second removes the row.
        if (chatItem.isFailed()) {
            DialogHelper.showChatItemOptionsMenu(context, which -> {
                if (sendChatMessage(chatItem)) {
                    chatItem.setFailed(false);
                    notifyItemChanged(chatItem);
                }
            }, which -> notifyItemRemoved(indexOfChatItem(chatItem, chatItems)));
        }
    }

    @Override
    public void openUserProfile(User participantUser) {
        view.openUserProfile(participantUser);
    }

    @Override
    public void updateChatStatus(ChatState status) {
        // Typing states go out only when connected; a send error is logged and not shown to the
        // user.
        if (xmppHandler != null && !xmppHandler.connectOrLogin()) {
            try {
                xmppHandler.updateChatStatus(bareParticipantJabberId, status);
            } catch (Exception e) {
                LogUtil.e(TAG, "Oops: status Not sent!" + e.getMessage());
            }
        }
    }

    @Override
    public void draftText(String text) {
        // An empty text deletes the stored draft instead of saving an empty one.
        if (participantUser == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            DraftModel.addDraftChat(participantUser.getId(), text);
        } else {
            DraftModel.deleteByUserId(participantUser.getId());
        }
    }

    private void initXmppEventListener() {
        // Every callback reads and writes presenter state, so this listener only works after
        // onCreate has filled that state.
        xmppEventListener = new XmppEventListener() {
            @Override
            public void onConnecting() {
                // Sets the loading flag and broadcasts it without showing the full loading view.
                isLoading = true;
                view.refreshHeaderChatLoading(isLoading); // refresh chat main view header
                refreshChatListLoading(isLoading); // refresh main chat list
            }

            @Override
            public void onReconnectingIn(int seconds) {
                showChatLoading();
            }

            @Override
            public void onConnectionClosed() {
                closeChatLoading();
            }

            @Override
            public void onLoggedIn() {
                // Load the history only if nothing has been loaded yet
                if (chatItems.isEmpty()) {
                    loadChatData();
                } else {
                    closeChatLoading();
                }
            }

            @Override
            public void onNewMessageReceived(@NonNull ChatItem chatItem) {
                // A message from the participant is skipped only when it is already listed while a
                // load is in progress, because the archive page may also contain it.
                if (XmppUtils.isSameJabberId(chatItem.getUser().getJabberId(), participantUser.getJabberId())) {
                    if (!(isLoading && isChatItemExists(chatItem, chatItems))) {
                        chatItem.setUser(participantUser);
                        chatItem.setMine(false);
                        consolidateChatPhoto(chatItem);
                        chatItem.setCountBadged(0);
                        addChatItem(chatItem);
                        view.notifyItemInserted(true, chatItems.size() - 1);
                    }
                } else {// incoming message from other friends
                    // A message from anyone else becomes a push notification and is stored as
                    // incoming for its own conversation.
                    view.showPushNotification(chatItem);
                    ChatItemModel.addMessageIncoming(chatItem, hostUser.getJabberId());
                }
                isConversationChanged = true;
            }


            @Override
            public void onPresenceChanged(PresenceModel presence) {
                // A substring match, so a full address such as name@host/phone still matches the
                // bare id name@host.
                if (!presence.getUser().contains(participantUser.getJabberId())) {
                    return;
                }
                // The presence state is passed on so the last-activity query can use it.
                getLastActivityManager(presence.getUserState());
            }

            @Override
            public void onChatStateChanged(ChatStateModel chatStateModel) {
                if (!chatStateModel.getUser().contains(participantUser.getJabberId())) {
                    return;
                }
                // Typing shows the typing label and gone, paused or active show the online label;
                // other states leave the label unchanged.
                switch (chatStateModel.getChatState()) {
                    case composing:
                        view.updateUserStatus(context.getString(R.string.conversation_typing));
                        break;
                    case gone:
                    case paused:
                    case active:
                        view.updateUserStatus(context.getString(R.string.conversation_online));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void initS3Transfer() {
        //Get The Security Token and Credential
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context,
                AppConfig.AMAZON_POOL_ID,
                Regions.EU_CENTRAL_1
        );

        AmazonS3 s3Client = new AmazonS3Client(credentialsProvider);
        s3Client.setRegion(Region.getRegion(Regions.EU_CENTRAL_1)); //Set The Region
        transferUtility = new TransferUtility(s3Client, context);
    }

    private void loadChatData() {
        // The receipt providers are registered before any archive stanza is parsed. mamManager is
        // created here because getPageBefore needs it for older pages.
        addExtensionProvider();
        mamManager = MamManager.getInstanceFor(xmppHandler.getConnection());

        // Get information about the last active day
        getLastActivityManager(UserState.UNKNOWN);

        // Get the historical messages
        interactor.getMessagesArchived(participantUser.getJabberId(), xmppHandler.getConnection(), MAX_ITEMS_PER_PAGE, new BaseConversationContract.ChatMessageQueryingListener() {
            @Override
            public void onDone(MamManager.MamQueryResult mamQueryResult) {
                // This result becomes the paging cursor for loadNextPage.
                BaseConversationPresenter.this.mamQueryResult = mamQueryResult;
                // A null result only closes the loading view.
                if (BaseConversationPresenter.this.mamQueryResult != null) {
                    List<ChatItem> result = getByForwardedChatItems(BaseConversationPresenter.this.mamQueryResult.forwardedMessages);
                    // The unread badge is cleared only when the archive held messages.
                    if (!result.isEmpty()) {
                        ChatItemModel.clearConversationBadgeCount(participantUser.getJabberId());
                        isConversationChanged = true;
                    }
                    // Runs before addingItemToList, so its empty-list check sees the list as it
                    // was before the archive page was merged.
                    sendRequestToParticipant();
                    closeChatLoading();
                    addingItemToList(result, true);
                    // Called after the merge, so it can only open the payment screen when both
                    // history and live messages are empty.
                    isShowLimitedChat();
                } else {
                    closeChatLoading();
                }
            }
        });
    }

    private boolean isShowLimitedChat() {
        // Every condition must hold: not premium, no messages, participant not in contacts, unpaid
        // contacts at or over the limit, not a friend, and a non-empty uuid.
        boolean isShowLimited = !hostUser.isPremium() && chatItems.isEmpty() && !isInContactList(participantUser.getUuid()) && isOverLimit() && participantUser.getFriendStatus() != FriendStatus.FRIEND && !TextUtils.isEmpty(participantUser.getUuid());
        if (isShowLimited) {
            Date firstContactLimit = new Date();
            // Finds the earliest contact creation time. Example: contacts created at 08:00 and
            // 10:00 give 08:00; with no dated contacts it stays at now.
            for (Contact contact : contacts) {
                if (contact.getCreatedAt() != null && contact.getCreatedAt().before(firstContactLimit)) {
                    firstContactLimit = contact.getCreatedAt();
                }
            }
            //add one day base on the first contact
            firstContactLimit = new Date(firstContactLimit.getTime() + 24 * 60 * 60 * 1000);
            // Writes the cost per contact into a global AppConfig field before the payment screen
            // opens.
            AppConfig.LIMIT_CHAT_CREDITS = contactParent.getCostPerContact();
            view.openPaymentRequestScreen(firstContactLimit);
        }

        return isShowLimited;
    }

    private void showChatLoading() {
        isLoading = true;
        view.showLoadingView();
    }

    /**
     * Also resets the header and the main chat list, so the loading indicator ends everywhere at
     * once.
     */
    private void closeChatLoading() {
        isLoading = false;
        view.dismissLoadingView();
        // refresh loading status
        view.refreshHeaderChatLoading(isLoading); // refresh chat main view header
        refreshChatListLoading(isLoading); // refresh main chat list
    }

    private void sendRequestToParticipant() {
        // Sent only when nothing is listed yet and the connection is ready.
        if (chatItems.isEmpty() && !xmppHandler.connectOrLogin()) {
            xmppHandler.sendRequestTo(participantUser.getJabberId());
        }
    }


    private void getLastActivityManager(UserState state) {
        // The interactor resolves the last active time and hands it to
        // handleResultGetLastActivityManager.
        interactor.getUserActivityState(bareParticipantJabberId, xmppHandler.getConnection(), state, new BaseConversationContract.UserActivityStateListener() {
            @Override
            public void onDone(long lastActivity) {
                handleResultGetLastActivityManager(lastActivity);
            }
        });
    }

    private void getPageBefore(MamManager.MamQueryResult mamQueryResult) {
        // With no previous result there is nothing to page from, so the load-more placeholder is
        // removed and the flag is reset.
        if (mamQueryResult == null) {
            notifyItemRemoved(0);
            isLoading = false;
            return;
        }
        interactor.getMessagesPageBeforeArchived(bareParticipantJabberId, mamManager, mamQueryResult, MAX_ITEMS_PER_PAGE, new BaseConversationContract.ChatMessageQueryingListener() {
            @Override
            public void onDone(MamManager.MamQueryResult pageResult) {
                // Removes the load-more placeholder at index 0 before merging, so the overlap
                // check in addingItemToList compares against a real message.
                if (!chatItems.isEmpty()) {
                    notifyItemRemoved(0);
                }
                BaseConversationPresenter.this.mamQueryResult = pageResult;
                if (BaseConversationPresenter.this.mamQueryResult != null) {
                    List<ChatItem> result = getByForwardedChatItems(BaseConversationPresenter.this.mamQueryResult.forwardedMessages);
                    if (!result.isEmpty()) {
                        // The first element is inserted first and so ends up just above the
                        // messages already shown; it always gets a date header.
                        result.get(0).setShowDate(true);
                        addingItemToList(result, false);
                    }
                }
                // Reset whether or not the page was empty or null, so the next scroll can trigger
                // another page.
                isLoading = false;
            }
        });
    }

    private List<ChatItem> getByForwardedChatItems(@NonNull List<Forwarded> forwardedMessages) {
        List<ChatItem> listItemResult = new ArrayList<>();
        if (CollectionUtils.isEmpty(forwardedMessages)) {
            return listItemResult;
        }

        // Reverses the list in place. addingItemToList then inserts each element at index 0, which
        // restores the original order in chatItems.
        Collections.reverse(forwardedMessages);
        for (Forwarded forwardedMessage : forwardedMessages) {
            ChatItem item = convertChatItem(forwardedMessage);
            // Items that failed to parse or have no timestamp are dropped, so later timestamp
            // comparisons never see a null date.
            if (item != null && item.getDateTime() != null) {
                listItemResult.add(item);
            }
        }
        return listItemResult;
    }

    private void addingItemToList(List<ChatItem> listMsg, boolean isAppend) {
        // If any new item has the same timestamp as the current first item, the page overlaps what
        // is shown: paging stops and nothing from this page is added.
        if (!chatItems.isEmpty()) {
            ChatItem itemValid = chatItems.get(0);
            for (ChatItem chatItem : listMsg) {
                if (chatItem.getDateTime().getTime() == itemValid.getDateTime().getTime()) {
                    isReload = false;
                    return;
                }
            }
        }
        int i, position = 0;
        for (i = 0; i < listMsg.size(); i++) {
            ChatItem chatItem = listMsg.get(i);
            // The id duplicate check applies only to the first load (isAppend), where live
            // messages may already be in the list.
            if (!isAppend || !isChatItemExists(chatItem, chatItems)) {
                if (!chatItems.isEmpty()) {
                    ChatItem itemValid = chatItems.get(0);
                    // The current top item gets a date header when the day changes and a tail when
                    // it starts a date or the sender changes, because a new neighbour is going in
                    // above it.
                    if (!StringUtils.equals(chatItem.getDateStr(), itemValid.getDateStr())) {
                        itemValid.setShowDate(true);
                    }
                    if (itemValid.isShowDate() || (chatItem.isMine() != itemValid.isMine())) {
                        itemValid.setShowTail(true);
                    }
                }

                // The last element of a short page is the oldest message of all. Example: a page
                // of 7 marks index 6 with a date and a tail.
                if (i == listMsg.size() - 1 && listMsg.size() < MAX_ITEMS_PER_PAGE) {/* oldest item of the whole history */
                    chatItem.setShowDate(true);
                    chatItem.setShowTail(true);
                }

                chatItems.add(0, chatItem);
                position++;
            }
        }
        // position counts the inserted items, so 0 inserted passes -1.
        view.notifyDataSetChanged(isAppend, position - 1);
    }

    private ChatItem convertChatItem(Forwarded forwarded) {
        ChatItem chatItem;
        try {
            // Parse errors are swallowed and return null, which getByForwardedChatItems then
            // drops.
            chatItem = Message.parseRetrieving(forwarded, hostUser.getJabberId());
            consolidateChatPhoto(chatItem);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return chatItem;
    }

    private void consolidateChatPhoto(@NonNull ChatItem chatItem) {
        // message type TYPE_PHOTO is a photo message
        if (chatItem.getMessageType() == ChatItem.TYPE_PHOTO && chatItem.getImageChat() != null) {
            ImageChat imageChat = chatItem.getImageChat();
            String photoId = imageChat.getId();
            // Each photo is stored locally as <cache dir><photo id>.png.
            String filePath = AppUtils.getAppDataDirCache(context) + photoId + ".png";
            // Rejects ids whose path resolves outside the cache directory, for example one
            // containing "../", and leaves the item unchanged.
            if (TextUtils.isEmpty(photoId) || !isInsideCacheDir(filePath)) {
                return;
            }
            imageChat.setUrl(filePath);
            boolean isSaved = SavePhotoHelper.getInstance().isSavedPhoto(context, photoId);
            // A photo not yet saved is downloaded to that path; a saved one is marked as finished
            // at once.
            if (!isSaved) {
                downloadChatPhoto(chatItem);
            } else {
                imageChat.markEndProcessing();
            }
        }
    }

    private boolean isInsideCacheDir(String filePath) {
        try {
            String basePath = new File(AppUtils.getAppDataDirCache(context)).getCanonicalPath();
            String targetPath = new File(filePath).getCanonicalPath();
            // The separator is appended so that a sibling such as /cache2/x does not match the
            // base /cache. Any IOException counts as outside.
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean isInContactList(String uuid) {
        for (Contact contact : contacts) {
            if (StringUtils.equals(contact.getContactedUuid(), uuid)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOverLimit() {
        int count = 0;
        for (Contact contact : contacts) {
            if (!contact.isPurchased()) {
                count++;
            }
        }
        // Counts only unpurchased contacts. Example: a limit of 3 with 3 unpurchased contacts is
        // over the limit.
        return count >= contactParent.getContactLimitWithin24h();
    }

    /**
     * Registers the participant as a new contact once the first message is sent.
     */
    private void requestCredit() {
        // Runs only for the first message in the list, for a non-premium host and for a
        // participant who is not yet a contact or a friend.
        if (hostUser.isPremium() || chatItems.size() != 1 || isInContactList(participantUser.getUuid()) || participantUser.getFriendStatus() == FriendStatus.FRIEND) {
            return;
        }
        //fetch participant info first when the uuid is missing
        if (!TextUtils.isEmpty(participantUser.getUuid()))
            executeSendContact(false);
        else
            executeGetParticipantInfo(participantUser.getId());
    }

    private void executeGetParticipantInfo(String userId) {
        if (!Connectivity.isConnected(context)) {
            return;
        }

        interactor.getParticipantInfo(userId, new OnAPIListener<User>() {
            @Override
            public void onSuccess(User response) {
                // After the copy fills in the participant, requestCredit runs again with the new
                // uuid.
                participantUser.copy(response);
                requestCredit();
            }
        });
    }

    /**
     * spendCredit is false for the automatic first-message request and true when the user
     * chooses to spend credit.
     */
    private void executeSendContact(boolean spendCredit) {
        interactor.sendContact(participantUser.getUuid(), spendCredit, new OnAPIListener<Contact>() {
            @Override
            public void onSuccess(Contact response) {
                // Stored only when the contact is new, and the list is reloaded so the limit
                // checks see it.
                if (response != null && !isInContactList(response.getContactedUuid())) {
                    ContactModel.addContact(response);
                    contacts.clear();
                    contacts = ContactModel.getAllContacts();
                }
                view.dismissLoadingDialog();
                view.startChatting();
            }

            @Override
            public void onFailure(int status, ErrorResponse errorResponse) {
                // Only the not-enough-credits code shows a dialog; each failure path closes the
                // loading dialog.
                if (errorResponse.getCode() == ApiErrorUtils.NOT_ENOUGH_CREDITS) { // -- not enough credit
                    showNotEnoughCredits();
                }
                view.dismissLoadingDialog();
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
            }
        });
    }

    private boolean isChatItemExists(ChatItem chatItem, List<ChatItem> listChatItems) {
        return indexOfChatItem(chatItem, listChatItems) >= 0;
    }

    /**
     * Matches by id and skips null entries; returns -1 when no item matches.
     */
    private int indexOfChatItem(ChatItem chatItem, List<ChatItem> listChatItems) {
        for (int i = 0; i < listChatItems.size(); i++) {
            if (listChatItems.get(i) != null && StringUtils.equals(chatItem.getId(), listChatItems.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void addChatItem(@NonNull ChatItem chatItem) {
        // Mirrors the header and tail rules of addingItemToList, but compares against the newest
        // item at the end of the list.
        if (!chatItems.isEmpty()) {
            ChatItem lastItem = chatItems.get(chatItems.size() - 1);
            if (!StringUtils.equals(chatItem.getDateStr(), lastItem.getDateStr())) {
                chatItem.setShowDate(true);
            }
            if (chatItem.isShowDate() || (chatItem.isMine() != lastItem.isMine())) {
                chatItem.setShowTail(true);
            }
        }

        chatItems.add(chatItem);
        // Every appended item, sent or received, is stored through saveChatItem.
        saveChatItem(chatItem);
    }

    private void addItemLoadMore() {
        ChatItem chatItemEmpty = ChatItem.buildLoadMore();
        chatItems.add(0, chatItemEmpty);
        view.notifyItemInserted(true, 0);
    }

    private void downloadChatPhoto(@NonNull final ChatItem chatItem) {
        if (chatItem.getMessageType() != ChatItem.TYPE_PHOTO) {
            return;
        }
        String photoId = chatItem.getImageChat().getId();
        // Checked again here because the saved state may change between consolidateChatPhoto and
        // this call.
        if (!TextUtils.isEmpty(photoId) && !SavePhotoHelper.getInstance().isSavedPhoto(context, photoId)) {
            interactor.getTransferObserverDownload(transferUtility, photoId, chatItem.getImageChat().getUrl(), new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // On COMPLETED the photo is recorded as saved, so consolidateChatPhoto will
                    // not download it again.
                    if (state.toString().equals(TransferState.COMPLETED.toString())) {
                        SavePhotoHelper.getInstance().savePhoto(context, photoId);
                        chatItem.getImageChat().markEndProcessing();
                        notifyItemChanged(chatItem);
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // A zero total is skipped to avoid dividing by zero in
                    // setPercentDownloadPhoto.
                    if (bytesTotal > 0) {
                        chatItem.getImageChat().setProcessingPercent(setPercentDownloadPhoto(bytesCurrent, bytesTotal));
                        notifyItemChanged(chatItem);
                    }
                }

                @Override
                public void onError(int id, Exception ex) {
                    // Only logged; the item keeps its processing state.
                    LogUtil.e(TAG, "error saved from aws  " + id + " " + ex.getMessage());
                }
            });
        }
    }

    private void uploadChatPhoto(@NonNull final ChatItem chatItem) {
        if (chatItem.getMessageType() != ChatItem.TYPE_PHOTO) {
            return;
        }
        final String photoId = chatItem.getImageChat().getId();
        interactor.getTransferObserverUpload(transferUtility, photoId, chatItem.getImageChat().getUrl(), new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                // The chat message is sent only after the upload completes, so the receiver can
                // fetch the photo by its id.
                if (state.toString().equals(TransferState.COMPLETED.toString())) {
                    chatItem.getImageChat().markEndProcessing();
                    notifyItemChanged(chatItem);
                    if (sendChatMessage(chatItem)) {
                        try {
                            // After a successful send, the picked image is re-encoded as PNG into
                            // the cache under the photo id and recorded as saved, so it matches
                            // the path consolidateChatPhoto expects and is not downloaded again.
                            Bitmap imageSend = BitmapFactory.decodeFile(chatItem.getImageChat().getUrl());
                            File savedFile = new File(AppUtils.getAppDataDirCache(context, true), photoId + ".png");
                            OutputStream fOut = new FileOutputStream(savedFile);
                            try {
                                imageSend.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                fOut.flush();
                            } finally {
                                // The stream is closed even when compress or flush throws.
                                fOut.close();
                            }
                            SavePhotoHelper.getInstance().savePhoto(context, photoId);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                if (bytesTotal > 0) {
                    chatItem.getImageChat().setProcessingPercent(setPercentDownloadPhoto(bytesCurrent, bytesTotal));
                    notifyItemChanged(chatItem);
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e(TAG, "ERROR: " + ex.getMessage());
                // A failed upload marks the row failed so it shows the retry menu.
                markChatItemAsFailed(chatItem);
            }
        });
    }

    private void saveChatItem(@NonNull ChatItem chatItem) {
        // Stored with the Jabber id of the user saved in AppUserHelper.
        ChatItemModel.addMessageOutgoing(chatItem, AppUserHelper.getInstance().getJabberId(context));
    }

    private void notifyItemChanged(@NonNull ChatItem chatItem) {
        view.notifyItemChanged(indexOfChatItem(chatItem, chatItems));
    }

    private void notifyItemRemoved(int position) {
        // The item is removed from the list before the view is told, so the list matches what the
        // view shows.
        chatItems.remove(position);
        view.notifyItemRemoved(position);
    }

    private boolean sendChatMessage(ChatItem chatItem) {
        try {
            // On success the conversation is marked changed, credit may be requested and the send
            // is tracked. Only the three caught exception types mark the item failed; the boolean
            // result drives the resend and upload paths.
            xmppHandler.sendMessage(chatItem, hostUser, participantUser.getJabberId());
            isConversationChanged = true;

            // Request credit and track message
            requestCredit();
            trackChatMessage(chatItem);
            return true;
        } catch (SmackException
                | XmppStringprepException
                | InterruptedException e) {
            // Msg is not sent
            LogUtil.e(TAG, "Msg not sent! " + e.getMessage());
            markChatItemAsFailed(chatItem);
        }
        return false;
    }

    private void markChatItemAsFailed(ChatItem chatItem) {
        chatItem.setFailed(true);
        notifyItemChanged(chatItem);
    }

    private void addExtensionProvider() {
        // Registers parsers for delivery receipts and receipt requests with Smack's global
        // ProviderManager on every archive load.
        ProviderManager.addExtensionProvider(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE,
                new DeliveryReceipt.Provider());
        ProviderManager.addExtensionProvider(DeliveryReceiptRequest.ELEMENT,
                new DeliveryReceiptRequest().getNamespace(), new DeliveryReceiptRequest.Provider());
    }

    private void trackChatMessage(ChatItem chatItem) {
        // A list of one item means the first message ever sent. Below a full page, it checks every
        // item except the newest: if none are mine, the host is replying for the first time.
        // Example: 3 received plus 1 sent gives a size of 4, with indices 0 to 2 not mine.
        if (chatItems.size() == 1) {
            BaseAnalyticsHelper.getInstance().trackSendFirstMessage(hostUser, participantUser, chatItem);
        } else if (chatItems.size() < MAX_ITEMS_PER_PAGE) {
            boolean isSentMessageInChat = false;
            for (int i = 0; i < chatItems.size() - 1; i++) {
                if (chatItems.get(i).isMine()) {
                    isSentMessageInChat = true;
                    break;
                }
            }
            if (!isSentMessageInChat) {
                BaseAnalyticsHelper.getInstance().trackReplyFirstMessage(hostUser, participantUser, chatItem);
            }
        }
    }

    private void refreshChatListLoading(boolean isLoading) {
        // Other screens receive the loading state through EventBus as an Intent with an "enable"
        // extra.
        Intent intent = new Intent("REFRESH_CHAT_LOADING");
        intent.putExtra("enable", isLoading);
        EventBus.getDefault().post(intent);
    }

    /**
     * Action (Credit dialog)
     */

    @Override
    public void onSpendCredit() {
        // Needs a uuid. The loading dialog shown here is closed by every executeSendContact
        // callback.
        if (!TextUtils.isEmpty(participantUser.getUuid())) {
            view.showLoadingDialog();
            executeSendContact(true);
        }
    }

    private void showNotEnoughCredits() {
        // The confirm action opens the store and logs where the credits screen was opened from.
        DialogUtils.showAlert(context, R.string.message_api_error_enough_credit, R.string.not_enough_credit_to_unlock_chat, (dialog, which) -> {
            view.openStoreScreen();
            BaseAnalyticsHelper.getInstance().trackOpenCreditsScreen(BaseAnalyticsHelper_.OpenCreditsLocation.INSUFFICIENT_CREDITS_FOR_CHAT_ALERT);
        }, false);
    }

    private int setPercentDownloadPhoto(long bytesCurrent, long bytesTotal) {
        // Example: 512 of 2048 bytes gives 25. Float division keeps fractions before the cast
        // truncates the result; uploads use this method too.
        float percentDone = (bytesCurrent / (bytesTotal * 1f)) * 100;
        // Photo has been downloaded from s3, however, the percent is weird as it is greater than 100%.
        // Thus, need to keep the percentDone = 100% then hide it
        if (percentDone > 100f)
            percentDone = 100f;
        return (int) (percentDone);
    }
}
