/*
 * Runs the chat screen as the view half of a presenter pair. The `presenter` field is never
 * assigned in this class, so it must be set before `afterView` runs. `afterView` asks for storage
 * permissions, and the presenter is started whether they are granted or denied. The presenter then
 * calls back into `initUI` and the `notify*` methods to fill and refresh the message list.
 * Scrolling to the top asks the presenter for older messages. Typing sends chat states, and
 * `finish` returns the participant and gift flag to the caller and saves the unsent text as a
 * draft.
 */
package io.calranex.base.ui.home.chat.conversation;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.transitionseverywhere.TransitionManager;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseApp;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivityConversationBinding;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.helpers.NotificationHelper;
import io.calranex.base.models.DraftModel;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.ui.base.photo.PhotoPickerActivity_;
import io.calranex.base.ui.store.DialogData;
import io.calranex.base.ui.store.payment.PaymentRequestContract;
import io.calranex.base.ui.store.payment.PaymentRequestDialog_;
import io.calranex.base.utils.KeyboardUtils;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.NumberUtils;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.base.widgets.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smackx.chatstates.ChatState;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@DataBound
@RuntimePermissions
@EActivity(R.layout.activity_conversation)
public abstract class BaseConversationActivity extends BaseActivity
        implements BaseConversationContract.View {

    /**
     * Application instance, passed straight to `presenter.onCreate`.
     */
    @App
    protected BaseApp baseApp;

    /**
     * Required participant; it is also put back into the result intent in `finish`.
     */
    @Extra
    protected io.calranex.base.dto.User participantUser;
    /**
     * The host may be absent; `onIntentEvent` acts only when it is null, and `openUserProfile`
     * passes it on as is.
     */
    @Nullable
    @Extra
    protected io.calranex.base.dto.User hostUser;

    @BindingObject
    protected ActivityConversationBinding binding;

    /**
     * Used by lifecycle callbacks, list listeners and the payment dialog. Those casts mean the
     * presenter must also implement `ActionListener` and `PaymentRequestContract.ActionDialog`.
     */
    protected BaseConversationContract.Presenter presenter;

    /**
     * Created in `setupListChat`, so every `notify*` method needs `initUI` to have run first.
     */
    private ChatAdapter adapter;
    /**
     * Cancelled on each text change and on destroy, and replaced by a new `Timer` in
     * `handleTypingAfterTextChange`.
     */
    private Timer stopTypingTimer = new Timer();
    /**
     * While true, `handleTypingAfterTextChange` returns at once and `handleTypingTextChanged`
     * leaves the timer alone.
     */
    private boolean skipOnTextChanges = false;
    protected EventBus eventBus;
    /**
     * Returned to the caller under `ARG_IS_SENT_GIFT` when the screen finishes.
     */
    protected boolean isSentGift = false;
    /**
     * Kept so that `notifyDataSetChanged` can call `scrollToPositionWithOffset`, which the
     * `RecyclerView` itself does not offer.
     */
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void afterView() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
        // Either path of the dispatcher ends in `presenter.onCreate`, so the screen starts even
        // when storage access is refused.
        BaseConversationActivityPermissionsDispatcher.initPresenterWithPermissionCheck(BaseConversationActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending `userStoppedTyping` before the presenter is destroyed; otherwise it
        // could call `updateChatStatus` up to 2000 ms later on a destroyed presenter.
        handler.removeCallbacksAndMessages(null);
        stopTypingTimer.cancel();
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Package-private so the dispatcher in the same package can call it once the permission check
     * passes.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void initPresenter() {
        presenter.onCreate(this, this, baseApp, hostUser, participantUser);
    }

    /**
     * Has the same body as `initPresenter`, so a denial changes nothing about how the presenter
     * starts.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void initPresenterAfterPermissionDenied() {
        presenter.onCreate(this, this, baseApp, hostUser, participantUser);
    }

    @Override
    public void initUI(@NonNull List<ChatItem> list, @NonNull User participantUser) {
        KeyboardUtils.setupKeyBoard(binding.rvChat);

        setupListChat(list);

        // Header shows the participant's name and a back icon; the avatar, hidden by default, is
        // made visible and tappable.
        DefaultHeaderBarLayout headerBarLayout = (DefaultHeaderBarLayout) binding.headerBar.add(this)
                .setTitle(participantUser.getFullName())
                .setActionLeftIcon(R.drawable.ic_header_back);
        ImageView imvAvatar = headerBarLayout.getIvAvatar();
        imvAvatar.setVisibility(android.view.View.VISIBLE);
        imvAvatar.setOnClickListener(view -> presenter.openUserProfile(participantUser));
        User.loadCircleThumbnail(imvAvatar, participantUser.getThumbnailSmall());

        //attach draft message to EditText
        DraftModel draftModel = DraftModel.getDraftByUserId(participantUser.getId());
        // A saved draft refills the input box, and the cursor is placed after its last character.
        if (draftModel != null && !TextUtils.isEmpty(draftModel.getDraftText())) {
            binding.includeBottomAction.etMessage.setText(draftModel.getDraftText());
            binding.includeBottomAction.etMessage.setSelection(draftModel.getDraftText().length());
        }

        // The bottom action bar stays hidden until `notifyDataSetChanged` is called with
        // `hasScroll` true.
        binding.includeBottomAction.rlAction.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which decides between `initPresenter` and the denial
        // handler.
        BaseConversationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void setupListChat(List<ChatItem> listChat) {
        // The cast throws `ClassCastException` if the presenter does not implement
        // `ActionListener`.
        adapter = new ChatAdapter(listChat, (BaseConversationContract.ActionListener) presenter);
        linearLayoutManager = new LinearLayoutManager(this);
        // The list fills from the bottom, so a short chat sits just above the input box, as
        // messages do in a chat view.
        linearLayoutManager.setStackFromEnd(true);
        binding.rvChat.setLayoutManager(linearLayoutManager);
        binding.rvChat.setHasFixedSize(true);
        binding.rvChat.setAdapter(adapter);
        binding.rvChat.setItemViewCacheSize(20);
        binding.rvChat.setDrawingCacheEnabled(true);
        binding.rvChat.setVerticalScrollBarEnabled(true);
        binding.rvChat.setDrawingCacheQuality(android.view.View.DRAWING_CACHE_QUALITY_HIGH);
        // Reaching the top of the list is the only trigger here for loading an older page.
        binding.rvChat.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onEndlessAtTop() {
                presenter.loadNextPage();
            }
        });
    }

    @Override
    public void openPaymentRequestScreen(Date date) {
        // Any exception while building or showing the dialog is logged as a warning, and no dialog
        // appears.
        try {
            PaymentRequestDialog_.builder()
                    .dialogData(new DialogData(
                            R.string.unlimited_messages,
                            R.string.unlimited_messages_description,
                            BaseResourceHelper.getInstance().getIconUnlockMessage(),
                            AppConfig.LIMIT_CHAT_CREDITS,
                            date)
                    )
                    .subscriptionPurpose(BaseAnalyticsHelper_.SubscriptionPurpose.UNLIMITED_CHAT)
                    .build()
                    .setListener((PaymentRequestContract.ActionDialog) presenter)
                    .show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            LogUtil.w(TAG, e.getMessage());
        }
    }

    @Override
    public void updateUserStatus(String status) {
        // Text is set first, and the delayed transition then animates the subtitle appearing or
        // disappearing. A null or empty status hides it.
        DefaultHeaderBarLayout headerBarLayout = (DefaultHeaderBarLayout) binding.headerBar.get();
        TextView tvSubTitle = headerBarLayout.getTvSubTitle();
        tvSubTitle.setText(status);
        TransitionManager.beginDelayedTransition(binding.headerBar);
        tvSubTitle.setVisibility(TextUtils.isEmpty(status) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public void notifyItemInserted(boolean scrollBottom, int position) {
        adapter.notifyItemInserted(position);
        if (scrollBottom)
            binding.rvChat.scrollToPosition(position);
        if (binding.empty.flEmpty.getVisibility() == android.view.View.VISIBLE)
            binding.empty.flEmpty.setVisibility(android.view.View.GONE);
    }

    @Override
    public void notifyItemChanged(int seekTo) {
        // A negative position means nothing changed, so no refresh is issued.
        if (seekTo >= 0) {
            adapter.notifyItemChanged(seekTo);
        }
    }

    @Override
    public void notifyItemRemoved(int removedPosition) {
        adapter.notifyItemRemoved(removedPosition);
    }

    @Override
    public void notifyDataSetChanged(boolean hasScroll, int seekTo) {
        adapter.notifyDataSetChanged();

        if (hasScroll) {
            if (seekTo >= 0) {
                binding.rvChat.scrollToPosition(seekTo);
            }
            boolean isShowEmpty = adapter.getItemCount() > 0;
            binding.includeBottomAction.rlAction.setVisibility(android.view.View.VISIBLE);
            binding.empty.flEmpty.setVisibility(isShowEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        } else {
            if (seekTo >= 0) {
                linearLayoutManager.scrollToPositionWithOffset(seekTo, 0);
            }
        }
    }

    @Override
    public void refreshHeaderChatLoading(boolean isShow) {
        DefaultHeaderBarLayout headerBarLayout = (DefaultHeaderBarLayout) binding.headerBar.get();
        headerBarLayout.setLoadingVisibility(isShow ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showPushNotification(ChatItem chatItem) {
        User user = chatItem.getUser();
        // The parsed id serves as both the `PendingIntent` request code and the notification id.
        // Each sender therefore gets one notification, and `FLAG_UPDATE_CURRENT` refreshes its
        // extras on the next message.
        int requestId = NumberUtils.parseInt(user.getId());

        Intent intent = BaseUINavigator.getInstance().intentConversationActivity(this, user).get();
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.showPushNotification(
                BaseConversationActivity.this,
                pendingIntent,
                user.getThumbnailSmall(),
                user.getFullName(),
                chatItem.getBodyStr(this),
                requestId);
    }

    @Override
    public void clearMessageTextBox() {
        // Deleting the stored draft here keeps a sent message from being restored by `initUI` next
        // time.
        binding.includeBottomAction.etMessage.setText("");
        DraftModel.deleteByUserId(participantUser.getId());
    }

    @Override
    public void showPhotoViewerScreen(ChatItem chatItem) {
        // Only message type TYPE_PHOTO opens the viewer, and only once its image is no longer processing.
        // Other taps are ignored.
        if (chatItem.getMessageType() == ChatItem.TYPE_PHOTO
                && !chatItem.getImageChat().isProcessing()) {
            Post mediaPost = new Post(true, chatItem.getImageChat().getUrl());
            BaseUINavigator.getInstance().intentPhotoViewerActivity(this, mediaPost).start();
        }
    }

    @Override
    public void openUserProfile(User participantUser) {
        // The profile result comes back through `onActivityResult` under `REQUEST_CODE_PROFILE`
        // and is handled by the presenter.
        BaseUINavigator.getInstance().intentProfileActivity(this, hostUser, participantUser, true).startForResult(BaseConversationContract.View.REQUEST_CODE_PROFILE);
    }

    @Override
    public void openStoreScreen() {
        BaseUINavigator.getInstance().intentStoreActivity(this).startForResult(BaseConversationContract.View.REQUEST_CODE_STORE);
    }

    @Override
    public void startChatting() {
        binding.includeBottomAction.etMessage.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result (profile, store, photo picker) is forwarded unfiltered; the presenter
        // decides by request code.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(BaseConversationContract.Presenter.ARG_USER, participantUser);
        intent.putExtra(BaseConversationContract.Presenter.ARG_IS_SENT_GIFT, isSentGift);
        setResult(RESULT_OK, intent);

        presenter.updateChatStatus(ChatState.active);
        presenter.draftText(binding.includeBottomAction.etMessage.getText().toString());
        super.finish();
        // Exit animation is the reverse of the one applied in `afterView`.
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
    }

    /**
     * Bound to the `Looper` of the thread that constructs the activity; it carries only the
     * stop-typing callback.
     */
    private final Handler handler = new Handler();
    /**
     * Reports the user as active once typing has paused for the delay set in
     * `handleTypingAfterTextChange`.
     */
    private Runnable userStoppedTyping = new Runnable() {
        @Override
        public void run() {
            presenter.updateChatStatus(ChatState.active);
        }
    };

    /**
     * Debounces typing: each change clears any pending callback and posts a new one. Changes at 0
     * ms and 1500 ms therefore send active once, at 3500 ms.
     */
    protected void handleTypingAfterTextChange() {
        if (skipOnTextChanges) return;

        stopTypingTimer = new Timer();
        // `removeCallbacksAndMessages(null)` clears everything on this handler, not just
        // `userStoppedTyping`.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(userStoppedTyping, 2000);
    }

    /**
     * Every non-empty change sends composing, and an empty box sends nothing here. The send button
     * is enabled only while the box has text.
     */
    protected void handleTypingTextChanged(String charSequence) {
        //enable send button when input has text
        binding.includeBottomAction.btSendMessage.setEnabled(!TextUtils.isEmpty(charSequence));

        // handle typing and stop typing
        if (!TextUtils.isEmpty(charSequence))
            presenter.updateChatStatus(ChatState.composing);
        if (!skipOnTextChanges && stopTypingTimer != null)
            stopTypingTimer.cancel();
    }

    @Override
    public void openPhotoPicker() {
        // The picked photo comes back under `REQUEST_CODE_PHOTO_PICKER` via `onActivityResult`.
        PhotoPickerActivity_.intent(this).isFreeSize(true).startForResult(BaseConversationContract.View.REQUEST_CODE_PHOTO_PICKER);
    }

    /**
     * Delivered on the main thread; only this action string, and only while there is no host user,
     * triggers `notifyUserLoggedIn`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(Intent intent) {
        if ("key_premium_user_refresh".equals(intent.getAction())
                && hostUser == null) {
            presenter.notifyUserLoggedIn();
        }
    }

}
