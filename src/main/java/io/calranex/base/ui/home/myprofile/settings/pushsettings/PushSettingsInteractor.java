/*
 * Calls the push-notification settings endpoints with the user-token header. Each listener is
 * wrapped in a BaseCallback registered through addCallback, so results reach the caller only
 * through that listener.
 */
package io.calranex.base.ui.home.myprofile.settings.pushsettings;

import android.support.annotation.NonNull;

import io.calranex.base.AppConfig;
import io.calranex.base.dto.setting.PushSetting;
import io.calranex.base.dto.setting.Settings;
import io.calranex.base.services.api.BaseAPI;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;

public class PushSettingsInteractor extends BaseActivityInteractor implements PushSettingsContract.Interactor {

	@Override
	public void getPushNotifications(@NonNull String language, @NonNull OnAPIListener<Settings> onAPIListener) {
		BaseCallback<Settings> baseCallback = new BaseCallback<>(onAPIListener);
		addCallback(baseCallback);
		BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
		// language is sent as the language query parameter.
		api.getPushNotification(language).enqueue(baseCallback);
	}

	@Override
	public void updatePushNotificationItem(@NonNull PushSetting pushSetting, @NonNull OnAPIListener<Void> onAPIListener) {
		BaseCallback<Void> baseCallback = new BaseCallback<>(onAPIListener);
		addCallback(baseCallback);
		// The query is built by hand. For type "x" and value true, the URL ends in
		// /v1.1/users/me/settings?push_notification[x]=true, with the closing bracket added here
		// and the opening bracket in the next line.
		String value = pushSetting.getType() + "]=" + pushSetting.isValue();
		String url = AppConfig.HOST_API + "/v1.1/users/me/settings?push_notification[" + value;
		BaseAPI api = BaseAPIService.getInstance().addHeaderUserToken().getApi();
		api.setPushNotification(url).enqueue(baseCallback);
	}

}
