/*
 * Issues the home screen's server requests. Each method wraps the listener in a BaseCallback and
 * registers it through addCallback. It then builds the API from the BaseAPIService instance after
 * addHeaderUserToken and enqueues the call, so the result arrives later on the callback. The only
 * branch is the choice of notification status endpoint by AppConfig.DAILY_BONUS_ENABLE.
 */
package io.calranex.base.ui.home;

import android.support.annotation.NonNull;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.ParentDTO;
import io.calranex.base.dto.User;
import io.calranex.base.dto.VersionApp;
import io.calranex.base.dto.chat.ContactParent;
import io.calranex.base.dto.chat.Conversation;
import io.calranex.base.dto.notification.NotificationStatus;
import io.calranex.base.dto.setting.Settings;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;

public class BaseHomeInteractor extends BaseActivityInteractor implements BaseHomeContract.Interactor {

    public BaseHomeInteractor() {
        super();
    }

    @Override
    public void online() {
        // Built without a listener, so the result of the online call is reported to no caller.
        BaseCallback<Void> callback = new BaseCallback<>();
        // Registered before enqueue, so the base interactor holds the callback before any response
        // can arrive.
        addCallback(callback);

        // Every method here calls addHeaderUserToken before getApi, on each request.
        BaseAPIService.getInstance().addHeaderUserToken().getApi().online()
                .enqueue(callback);
    }

    @Override
    public void getSetting(@NonNull OnAPIListener<Settings> listener) {
        BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        BaseAPIService.getInstance().addHeaderUserToken().getApi().getSetting()
                .enqueue(callback);
    }

    @Override
    public void getUserProfile(@NonNull OnAPIListener<User> listener) {
        BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        BaseAPIService.getInstance().addHeaderUserToken().getApi().getUserInfo()
                .enqueue(callback);
    }

    @Override
    public void registerPushNotification(String deviceToken, @NonNull OnAPIListener<Void> listener) {
        BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        BaseAPIService.getInstance().addHeaderUserToken().getApi()
                .registerPushNotification(deviceToken)
                .enqueue(callback);
    }

    @Override
    public void getContacts(@NonNull OnAPIListener<ContactParent> listener) {
        BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        BaseAPIService.getInstance().addHeaderUserToken().getApi().getContacts()
                .enqueue(callback);
    }

    @Override
    public void getCurrentVersion(String platform, @NonNull OnAPIListener<VersionApp> listener) {
        BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        // platform is passed through unchanged as the version query argument.
        BaseAPIService.getInstance().addHeaderUserToken().getApi().getCurrentVersion(platform)
                .enqueue(callback);
    }

    @Override
    public void getNotificationStatus(@NonNull OnAPIListener<NotificationStatus> listener) {
        BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        // A true DAILY_BONUS_ENABLE uses getNotificationStatus and a false one uses
        // getNotificationStatus_v1. Both use the same API instance and the same callback typed for
        // NotificationStatus.
        BaseAPI baseAPI = BaseAPIService.getInstance().addHeaderUserToken().getApi();
        (AppConfig.DAILY_BONUS_ENABLE
                ? baseAPI.getNotificationStatus()
                : baseAPI.getNotificationStatus_v1())
                .enqueue(callback);
    }

    @Override
    public void getConversations(@NonNull OnAPIListener<ParentDTO<Conversation>> listener) {
        BaseCallback callback = new BaseCallback<>(listener);
        addCallback(callback);

        BaseAPIService.getInstance().addHeaderUserToken().getApi().getConversations()
                .enqueue(callback);
    }
}
