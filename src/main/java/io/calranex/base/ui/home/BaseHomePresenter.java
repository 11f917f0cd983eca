/*
 * Runs the home screen. On creation it loads the stored user and starts or reconnects the chat
 * (XMPP) service if that user already has chat credentials. It then sends requests for profile,
 * settings, push registration, contacts, app version, conversations and notification status, and
 * most of them are skipped when the device is offline. Each OnAPIListener callback writes its
 * result to a local helper or model and then updates a view badge, notification or dialog. An
 * XmppEventListener built here reacts to connection changes and stores incoming messages. onCreate
 * must run first, because every other method uses the view, context and baseApp fields it sets.
 */
package io.calranex.base.ui.home;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseApp;
import io.calranex.base.BaseForeground;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.data.AppNotificationStatusHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.data.SaveSettingHelper;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.dto.VersionApp;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.chat.Conversation;
import io.calranex.base.dto.chat.ContactParent;
import io.calranex.base.dto.chat.UserXmpp;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.dto.setting.Settings;
import io.calranex.base.enums.Priority;
import io.calranex.base.helpers.AppConfigureHelper;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.helpers.DialogHelper;
import io.calranex.base.helpers.NotificationHelper;
import io.calranex.base.models.ChatItemModel;
import io.calranex.base.models.ContactModel;
import io.calranex.base.models.DraftModel;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.ui.home.notification.BaseNotificationContract;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.NumberUtils;
import io.calranex.base.xmpp.chatservice.XMPPService;
import io.calranex.base.xmpp.listeners.XmppEventListener;
import io.calranex.base.xmpp.util.XmppUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;

/**
 * Also receives notification-action callbacks, which it passes to the view as a badge refresh.
 */
public abstract class BaseHomePresenter extends BaseActivityPresenter implements BaseHomeContract.Presenter, BaseNotificationContract.ActionNotificationListener {
    /**
     * Protected so a subclass can set it before onCreate; when it is set, the stored copy is not
     * loaded. It is replaced by the fetched profile when chat info was empty at creation.
     */
    protected User hostUser;
    private BaseApp baseApp;
    /**
     * Kept in step with hostUser. It tells the user's own messages apart from incoming ones and is
     * passed in when chat items are built or stored.
     */
    private String hostUserJabberId;

    private BaseHomeContract.Interactor interactor;
    private BaseHomeContract.View view;
    /**
     * Stays null until chat info is known. onResume hands it to baseApp only when it is set, and
     * onDestroy clears it.
     */
    private XmppEventListener xmppEventListener;

    public BaseHomePresenter(@NonNull BaseHomeContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseHomeContract.View view, @NonNull Context context, @NonNull BaseApp baseApp) {
        this.view = view;
        this.context = context;
        this.baseApp = baseApp;

        // Loads only when no subclass has set the user. The next line dereferences hostUser, so a
        // user must be available at this point.
        if (hostUser == null)
            hostUser = AppUserHelper.getInstance().getUser(context);
        this.hostUserJabberId = hostUser.getJabberId();

        // With no chat credentials yet, the listener and service are not started here. The flag is
        // passed to executeGetUserProfile, which starts them once the profile arrives.
        final boolean isEmpty = UserXmpp.getUserXmppInfo(hostUser, context).isEmpty();
        if (!isEmpty) {
            // On this path the listener is only built here. baseApp first receives it in onResume.
            initXmppEventListener();
            startXmppService();
        }

        view.initUI();

        // Each execute call returns at once when offline. Push registration also needs a stored
        // device token, and the version check is skipped in DEBUG builds. The rate-app check runs
        // whatever the connectivity.
        executeGetUserProfile(isEmpty);
        executeGetSetting();
        executeRegisterPushNotification();
        executeGetContactList();
        executeCheckAppUpdate();
        executeGetConversations();
        executeGetNotificationStatus();
        handleShowRateAppDialog();

    }

    @Override
    public void onResume() {
        // Registering on every resume, and not once at creation, makes baseApp hold this
        // presenter's listener each time the home screen comes back.
        if (xmppEventListener != null)
            baseApp.setXmppEventListener(xmppEventListener);
    }

    @Override
    public void onDestroy() {
        // Tear-down stops the interactor, drops the listener, unbinds the service and cancels the
        // reminder notification. It also deletes every draft post, so drafts do not outlive this
        // screen.
        interactor.onDestroy();
        xmppEventListener = null;
        baseApp.unbindService();
        cancelNotification(context);
        DraftModel.deleteAllDraftPost();
    }

    @Override
    public void updateSetting() {
        executeGetSetting();
    }

    @Override
    public void handleAppResumed() {
        // When the app resumes, the user is marked online and contacts are refreshed; each step
        // runs only while connected.
        executeOnline();
        executeGetContactList();
    }

    @Override
    public void updateMissedNotifications() {
        executeGetNotificationStatus();
    }

    @Override
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Returning from the store triggers a fresh version check. Request code 102 opens
        // discovery only when the result is RESULT_OK. Any other code is ignored.
        switch (requestCode) {
            case BaseHomeContract.View.REQUEST_CODE_PLAY_STORE:
                executeCheckAppUpdate();
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    view.openDiscoveryScreen();
                }
                break;
        }
    }

    private void startXmppService() {
        // If no service exists yet, XMPPService is bound with hostUser under the "USER" extra.
        // Otherwise the existing service is asked to initialise and connect again.
        if (baseApp.getService() == null) {
            final Intent intent = new Intent(context, XMPPService.class);
            intent.putExtra("USER", hostUser);
            baseApp.bindService(intent);
        } else {
            baseApp.getService().initAndConnectXMPP();
        }
    }

    private void initXmppEventListener() {
        // Each call builds a new listener. Its callbacks drive the view directly.
        xmppEventListener = new XmppEventListener() {
            @Override
            public void onConnecting() {
                view.showChatLoadingAnim();
            }

            @Override
            public void onReconnectingIn(final int seconds) {
                view.showChatLoadingAnim();
            }

            @Override
            public void onConnectionClosed() {
                view.closeChatLoadingAnim();
            }

            @Override
            public void onLoggedIn() {
                view.closeChatLoadingAnim();

                //add support for Delivery Receipts
                ProviderManager.addExtensionProvider(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE, new DeliveryReceipt.Provider());
                ProviderManager.addExtensionProvider(DeliveryReceiptRequest.ELEMENT, new DeliveryReceiptRequest().getNamespace(), new DeliveryReceiptRequest.Provider());
            }

            @Override
            public void onNewMessageReceived(@NonNull final ChatItem chatItem) {
                try {
                    // The user counts as outside the conversation screen when the current
                    // activity's simple class name does not contain the conversation activity name
                    // from the navigator.
                    final boolean isOutsideConversation = !BaseForeground.getInstance().getCurrentActivity().getClass().getSimpleName().contains(BaseUINavigator.getInstance().nameConversationActivity());

                    // Messages from the host's own jabber id are never stored. An incoming message
                    // is stored, and the chat badge bumped, only while the user is outside the
                    // conversation screen.
                    if (!XmppUtils.isSameJabberId(chatItem.getUser().getJabberId(), hostUserJabberId) && isOutsideConversation) {
                        ChatItemModel.addMessageIncoming(chatItem, hostUserJabberId);
                        view.updateBadgeChatTab();
                    }

                    // A push notification needs both conditions: the user is not on the
                    // conversation tab and not in a conversation screen. The reminder notification
                    // is cancelled first.
                    if (view.getCurrentTabIndex() != view.tabConversationIndex() && isOutsideConversation) {
                        cancelNotification(context);
                        showPushNotification(chatItem);
                    }

                    // Every message handled without an exception posts GET_CONVERSATION on
                    // EventBus, so its subscribers can reload the conversation list.
                    EventBus.getDefault().post(new Intent("GET_CONVERSATION"));
                } catch (Exception e) {
                    // Any exception in this handler is only logged, and the steps after the
                    // failing one are skipped.
                    LogUtil.e(TAG, e.getMessage());
                }
            }

        };
    }

    @Override
    public void onUpdateNotificationBadge() {
        view.updateNotificationTabBadge();
    }

    /**
     * Used by handleConversations. It stores each incoming item and posts a separate reload event
     * for each one.
     */
    private void addChatItem(final ChatItem chatItem) {
        ChatItemModel.addMessageIncoming(chatItem, hostUserJabberId);
        EventBus.getDefault().post(new Intent("GET_CONVERSATION"));
    }

    private void showPushNotification(final ChatItem chatItem) {
        //sender of the received message
        final User user = chatItem.getUser();
        // The sender id, parsed to an int, is both the notification id and the PendingIntent
        // request code. For example, a sender with id "42" always uses slot 42, so a newer message
        // from that sender replaces the older notification, and FLAG_UPDATE_CURRENT refreshes the
        // intent extras.
        final int notificationId = NumberUtils.parseInt(user.getId());

        final PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, BaseUINavigator.getInstance().intentConversationActivity(context, user).get(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper.showPushNotification(context, pendingIntent, user.getThumbnailSmall(), user.getFullName(), chatItem.getBodyStr(context), notificationId);
    }

    /**
     * Cancels only REMINDER_NOTIFICATION_ID. Chat and daily-bonus notifications stay.
     */
    private void cancelNotification(final Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NotificationHelper.REMINDER_NOTIFICATION_ID);
    }

    private void executeOnline() {
        if (Connectivity.isConnected(context))
            interactor.online();
    }

    private void executeGetSetting() {
        if (!Connectivity.isConnected(context)) return;
        interactor.getSetting(new OnAPIListener<Settings>() {
            @Override
            public void onSuccess(final Settings setting) {
                SaveSettingHelper.getInstance().saveSetting(context, setting);
            }

            @Override
            public void onFailure(final int errorCode, final ErrorResponse error) {
                // A 401 response calls executeRefreshToken. Other error codes are ignored.
                if (errorCode == 401) executeRefreshToken();
            }
        });
    }

    private void executeGetUserProfile(final boolean isXmppInfoEmpty) {
        if (!Connectivity.isConnected(context)) return;

        interactor.getUserProfile(new OnAPIListener<User>() {
            @Override
            public void onSuccess(final User user) {
                AppUserHelper.getInstance().saveLoggedUser(context, user);
                // When chat info was empty at creation, the fetched profile becomes hostUser and
                // the chat stack starts now. The listener is handed to baseApp directly here
                // because onResume may already have run while it was null.
                if (isXmppInfoEmpty) {
                    hostUser = user;
                    hostUserJabberId = user.getJabberId();
                    initXmppEventListener();
                    baseApp.setXmppEventListener(xmppEventListener);
                    startXmppService();
                }

                // Called after the profile is saved, whether or not the flag is set. This is the
                // hook subclasses override.
                handleGetUserInfoResult(user);
            }

            @Override
            public void onFailure(final int errorCode, final ErrorResponse error) {
                if (errorCode == 401) executeRefreshToken();

            }
        });
    }

    private void executeGetNotificationStatus() {
        if (!Connectivity.isConnected(context)) return;
        interactor.getNotificationStatus(new OnAPIListener<NotificationStatus>() {
            @Override
            public void onSuccess(final NotificationStatus notificationStatus) {
                // Only success is handled here.
                handleNotificationStatusResult(notificationStatus);
            }
        });
    }

    @Override
    public void handleNotificationStatusResult(final NotificationStatus result) {

        // A positive bonus shows a notification that opens the store. It uses the fixed
        // DAILY_BONUS id, so repeated statuses replace one notification. For a bonus of 5, the
        // message string is formatted with 5.
        if (result.getDailyBonus() > 0) {
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationHelper.DAILY_BONUS_NOTIFICATION_ID, BaseUINavigator.getInstance().intentStoreActivity(context).get(), PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.showPushNotification(context, pendingIntent, null, null, context.getString(R.string.message_daily_bonus, result.getDailyBonus()), NotificationHelper.DAILY_BONUS_NOTIFICATION_ID);
        }

        // Badge counts are saved whether or not a bonus was shown, and the tab badge is refreshed
        // afterwards.
        AppNotificationStatusHelper.getInstance().saveBadgeNotifications(context, result);

        view.updateNotificationTabBadge();
    }

    private void executeRegisterPushNotification() {
        if (!Connectivity.isConnected(context)) return;

        final String deviceToken = AppUserHelper.getInstance().getDeviceToken(context);
        // Without a stored token no request is sent. After a successful registration the token is
        // written back.
        if (TextUtils.isEmpty(deviceToken))
            return;

        interactor.registerPushNotification(deviceToken, new OnAPIListener<Void>() {
            @Override
            public void onSuccess(final Void result) {
                saveDeviceToken(deviceToken, result);
            }
        });
    }

    /**
     * Stores the registered token; the Void result carries nothing.
     */
    final void saveDeviceToken(final String deviceToken, final Void result) {
        AppUserHelper.getInstance().setDeviceToken(context, deviceToken);
    }

    private void executeGetContactList() {
        if (!Connectivity.isConnected(context)) return;

        interactor.getContacts(new OnAPIListener<ContactParent>() {
            @Override
            public void onSuccess(final ContactParent result) {
                ContactModel.setUpContacts(result);
            }
        });
    }

    private void executeCheckAppUpdate() {
        // The version check sends the current VERSION_NAME to the server.
        if (AppConfig.DEBUG || !Connectivity.isConnected(context)) return;
        final String currentVersion = AppConfig.VERSION_NAME;
        interactor.getCurrentVersion(currentVersion, new OnAPIListener<VersionApp>() {
            @Override
            public void onSuccess(final VersionApp versionApp) {
                handleCurrentVersion(versionApp);
            }
        });
    }

    final void handleCurrentVersion(final VersionApp appVersion) {
        // A null version means there is nothing to remind about, so no dialog appears. The three
        // handlers below are Update, Later and Ignore.
        if (appVersion == null) return;
        DialogHelper
                .showReminderAppUpdateDialog(context, appVersion,
                        (dialog, which) -> {
                            view.launchesGooglePlay();
                            // Update opens the store and records UPDATE. For HIGH priority the
                            // reminder time is left unchanged; for other priorities it is set.
                            if (appVersion.getPriority() != Priority.HIGH)
                                AppConfigureHelper.getInstance(context).setAppReminderTime();
                            AppConfigureHelper.getInstance(context).setAppReminderAction(VersionApp.UPDATE);
                        },
                        (dialog, which) -> {
                            // Later sets the reminder time and records LATER.
                            AppConfigureHelper.getInstance(context).setAppReminderTime();
                            AppConfigureHelper.getInstance(context).setAppReminderAction(VersionApp.LATER);
                        },
                        (dialog, which) -> {
                            // Ignore sets the reminder time to 0, stores the latest version as
                            // ignored and records IGNORED.
                            AppConfigureHelper.getInstance(context).setAppReminderTime(0L);
                            AppConfigureHelper.getInstance(context).setAppReminderIgnoredVersion(appVersion.getLatestVersion());
                            AppConfigureHelper.getInstance(context).setAppReminderAction(VersionApp.IGNORED);
                        });
    }

    private void executeGetConversations() {
        if (!Connectivity.isConnected(context)) return;
        interactor.getConversations(new OnAPIListener<ParentDTO<Conversation>>() {
            @Override
            public void onSuccess(final ParentDTO parentDTO) {
                handleConversations(parentDTO);
            }
        });
    }

    final void handleConversations(final ParentDTO parentDTO) {
        // The raw ParentDTO's items are cast to List<Conversation>. A null DTO or null items skip
        // the loop, but the chat badge is still refreshed.
        if (parentDTO != null && parentDTO.getItems() != null) {
            for (final Conversation conversation : (List<Conversation>) parentDTO.getItems()) {
                // Each conversation's message is built with the host jabber id. It is kept only if
                // it has a user with a non-empty id.
                final ChatItem chatItem = conversation.getMessage(context, hostUserJabberId);
                if (chatItem != null && chatItem.getUser() != null && !TextUtils.isEmpty(chatItem.getUser().getId())) {
                    addChatItem(chatItem);
                }
            }
        }
        view.updateBadgeChatTab();
    }

    private void handleShowRateAppDialog() {
        // Once the dialog is marked ignored, it never shows again.
        if (AppConfigureHelper.getInstance(context).getAppRateIgnored()) return;
        final Date lastShowedDialog = AppConfigureHelper.getInstance(context).getLastRateDialogShowed();
        final int countLaunchApp = AppConfigureHelper.getInstance(context).getAppLaunchCount();
        boolean isShowRateDialog = false;
        // With at least 30 launches and more than 10 days since the last showing, the dialog is
        // shown and then marked ignored. Otherwise the else branch holds whenever there are at
        // least 20 launches, whatever the date. For example, 25 launches after 3 days shows the
        // dialog, and 35 launches after 12 days shows it for the last time.
        if (DateTimeHelper.isOverDays(lastShowedDialog, 10) && countLaunchApp >= 30) {
            AppConfigureHelper.getInstance(context).setAppRateIgnored(true);
            isShowRateDialog = true;
        } else if ((DateTimeHelper.isOverDays(lastShowedDialog, 5) && countLaunchApp >= 20) || (countLaunchApp >= 20))
            isShowRateDialog = true;

        if (isShowRateDialog) {
            // Resetting the launch count to 0 means the next showing needs at least 20 new
            // launches.
            AppConfigureHelper.getInstance(context).setAppLaunchCount(0);
            view.showRateAppDialog();
        }
    }

    /**
     * Empty by default. It runs after each successful profile fetch, once the user has been saved.
     */
    @Override
    public void handleGetUserInfoResult(@NonNull User user) {}

}
