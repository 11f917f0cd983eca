/*
 * Declares the view, presenter, interactor and switch-listener roles of the push settings screen.
 * The presenter gets the view in onCreate, hands data back through initUI and asks for redraws
 * with refreshDataList. The interactor reports server results through OnAPIListener callbacks.
 */
package io.calranex.base.ui.home.myprofile.settings.pushsettings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import io.calranex.base.dto.setting.PushSetting;
import io.calranex.base.dto.setting.PushSettingsParent;
import io.calranex.base.dto.setting.Settings;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

import java.util.List;

public interface PushSettingsContract {

	interface View extends BaseActivityContract.View {

		void refreshDataList();

		void initUI(PushSettingsParent parent, @NonNull List<PushSetting> settings);

	}

	interface Presenter extends BaseActivityContract.Presenter {

		void onCreate(@NonNull View view, @NonNull Context context);

		void onRefreshLoadData();

	}

	interface Interactor extends BaseActivityContract.Interactor {

		/**
		 * language is sent as the language query parameter.
		 */
		void getPushNotifications(@NonNull String language, @NonNull OnAPIListener<Settings> onAPIListener);

		/**
		 * Sends one setting's type and current value; a successful call carries no body.
		 */
		void updatePushNotificationItem(@NonNull PushSetting setting, @NonNull OnAPIListener<Void> onAPIListener);

	}

	interface ActionListener {

		void onSwitchChanged(@NonNull CompoundButton buttonView, @NonNull PushSetting setting);

	}

}
