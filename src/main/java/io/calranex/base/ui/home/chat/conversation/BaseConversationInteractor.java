/*
 * Runs the conversation screen's background work. Contact and user-info calls go to the REST API
 * with the user-token header and are tracked through `addCallback`. The three XMPP queries (last
 * activity and two archive pages) run in `BaseAsyncTask`s: the query happens in `doInBackground`
 * and delivery in `onPostExecute`, and delivery is skipped when `isIgnored()` is true. Failed
 * queries are logged, and the listener then gets a fallback (-1 or null) rather than an error. S3
 * uploads and downloads use the bucket from `AppConfig` and return their observers.
 */
package io.calranex.base.ui.home.chat.conversation;

import android.support.annotation.NonNull;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.Contact;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseAsyncTask;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.xmpp.enums.UserState;

import java.io.File;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smackx.iqlast.LastActivityManager;
import org.jivesoftware.smackx.mam.MamManager;
import org.jivesoftware.smackx.rsm.packet.RSMSet;
import org.jivesoftware.smackx.xdata.FormField;
import org.jivesoftware.smackx.xdata.packet.DataForm;
import org.jxmpp.jid.BareJid;

public abstract class BaseConversationInteractor extends BaseActivityInteractor
        implements BaseConversationContract.Interactor {

    @Override
    public void getParticipantInfo(@NonNull String userId, @NonNull OnAPIListener<User> listener) {
        // The callback is registered with the base interactor before the authenticated request is
        // queued.
        BaseCallback<User> callback = new BaseCallback<User>(listener);
        addCallback(callback);
        BaseAPIService.getInstance()
                .addHeaderUserToken()
                .getApi()
                .getUserInfo(userId)
                .enqueue(callback);
    }

    @Override
    public void sendContact(@NonNull String userId, boolean isContact, @NonNull OnAPIListener<Contact> listener) {
        BaseCallback<Contact> callback = new BaseCallback<>(listener);
        addCallback(callback);
        BaseAPIService.getInstance()
                .addHeaderUserToken()
                .getApi()
                .postContact(userId, isContact)
                .enqueue(callback);
    }

    @Override
    public void getUserActivityState(@NonNull BareJid jid, @NonNull AbstractXMPPConnection xmppConnection, @NonNull UserState userState, @NonNull BaseConversationContract.UserActivityStateListener listener) {
        BaseAsyncTask<Void, Void, Long> lastActivityAsyncTask = new BaseAsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                return queryLastActivity(params);
            }

            @Override
            protected void onPostExecute(Long lastActiveAgo) {
                notifyActivityStateResult(lastActiveAgo);
            }

            protected Long queryLastActivity(Void... params) {
                switch (userState) {
                    case ONLINE:
                        return 0L;
                    default:
                        // -1 remains the result if the connection or the query throws.
                        long result = -1;
                        try {
                            LastActivityManager lastActivityManager = LastActivityManager.getInstanceFor(xmppConnection);
                            // XMPP Last Activity reports idle time in seconds.
                            result = lastActivityManager.getLastActivity(jid).getIdleTime();
                        } catch (Exception e) {
                            LogUtil.e(BaseConversationInteractor.this.TAG, e.getMessage());
                        }
                        return result;
                }
            }

            protected void notifyActivityStateResult(Long lastActiveAgo) {
                // When `isIgnored()` is true, the result is dropped and the listener is never
                // called.
                if (isIgnored()) return;

                listener.onDone(lastActiveAgo);
            }
        };

        // The started task is registered through `addAsyncTask`, like every task in this class.
        addAsyncTask((BaseAsyncTask) lastActivityAsyncTask.execute());
    }

    @Override
    public void getMessagesArchived(@NonNull String id, @NonNull AbstractXMPPConnection xmppConnection, int pageSize, @NonNull BaseConversationContract.ChatMessageQueryingListener listener) {
        BaseAsyncTask<Void, Void, MamManager.MamQueryResult> lastMamQueryTask = new BaseAsyncTask<Void, Void, MamManager.MamQueryResult>() {
            @Override
            protected MamManager.MamQueryResult doInBackground(Void... params) {
                return queryArchivedMessages(params);
            }

            @Override
            protected void onPostExecute(MamManager.MamQueryResult mamQueryResult) {
                deliverArchivedMessages(mamQueryResult);
            }

            protected MamManager.MamQueryResult queryArchivedMessages(Void... params) {
                MamManager mamManager = MamManager.getInstanceFor(xmppConnection);
                // Stays null if building the form or the query throws, and the listener then
                // receives null.
                MamManager.MamQueryResult mamQueryResult = null;
                try {
                    DataForm.Type type = DataForm.Type.submit;
                    DataForm dataForm = new DataForm(type);
                    // The hidden `FORM_TYPE` field carries the MAM namespace, and the `with` field
                    // filters the archive down to this conversation.
                    FormField retrievedField = new FormField("FORM_TYPE");
                    FormField withIDField = new FormField("with");
                    retrievedField.setType(FormField.Type.hidden);
                    retrievedField.addValue("urn:xmpp:mam:1");
                    withIDField.addValue(id);
                    dataForm.addField(retrievedField);
                    dataForm.addField(withIDField);
                    // Under XMPP result set management, an empty "before" value asks for the last
                    // page, which holds the newest messages.
                    RSMSet rsmSet = new RSMSet(pageSize, "", RSMSet.PageDirection.before);
                    mamQueryResult = mamManager.page(dataForm, rsmSet);
                } catch (Exception e) {
                    LogUtil.e(BaseConversationInteractor.this.TAG, e.getMessage());
                }
                return mamQueryResult;
            }

            protected void deliverArchivedMessages(MamManager.MamQueryResult archivedMessages) {
                if (isIgnored()) return;

                listener.onDone(archivedMessages);
            }
        };

        addAsyncTask((BaseAsyncTask) lastMamQueryTask.execute());
    }

    @Override
    public void getMessagesPageBeforeArchived(@NonNull BareJid jid, @NonNull MamManager mamManager, @NonNull MamManager.MamQueryResult mamQueryResultLatest, int pageSize, @NonNull BaseConversationContract.ChatMessageQueryingListener listener) {
        BaseAsyncTask<Void, Void, MamManager.MamQueryResult> pageBeforeTask = new BaseAsyncTask<Void, Void, MamManager.MamQueryResult>() {
            @Override
            protected MamManager.MamQueryResult doInBackground(Void... params) {
                return queryPageBefore(params);
            }

            @Override
            protected void onPostExecute(MamManager.MamQueryResult mamQueryResult) {
                deliverPageBefore(mamQueryResult);
            }

            protected MamManager.MamQueryResult queryPageBefore(Void... params) {
                MamManager.MamQueryResult result = null;
                try {
                    // Throws, and so yields null, if the earlier result holds no result-set data.
                    String firstUid = mamQueryResultLatest.mamFin.getRSMSet().getFirst();
                    result = mamManager.pageBefore(jid, firstUid, pageSize);
                } catch (Exception e) {
                    LogUtil.e(BaseConversationInteractor.this.TAG, e.getMessage());
                }
                return result;
            }

            protected void deliverPageBefore(MamManager.MamQueryResult mamQueryResult) {
                // Delivery follows the same ignore check as the other XMPP tasks.
                if (isIgnored()) return;

                listener.onDone(mamQueryResult);
            }
        };

        addAsyncTask((BaseAsyncTask) pageBeforeTask.execute());
    }

    @Override
    public TransferObserver getTransferObserverUpload(@NonNull TransferUtility transferUtility, @NonNull String fileName, @NonNull String filePath, @NonNull TransferListener transferListener) {
        TransferObserver observer = transferUtility.upload(
                AppConfig.AMAZON_BUCKET_NAME,
                fileName,
                new File(filePath));
        observer.setTransferListener(transferListener);
        return observer;
    }

    @Override
    public TransferObserver getTransferObserverDownload(@NonNull TransferUtility transferUtility, @NonNull String fileName, @NonNull String filePath, @NonNull TransferListener transferListener) {
        TransferObserver observer = transferUtility.download(
                AppConfig.AMAZON_BUCKET_NAME,
                fileName,
                new File(filePath));
        observer.setTransferListener(transferListener);
        return observer;
    }
}
