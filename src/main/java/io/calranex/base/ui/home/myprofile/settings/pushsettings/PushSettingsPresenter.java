/*
 * Loads the push notification settings list for the user's country code and sends each switch
 * change to the server. onCreate gives the view an empty header holder and list, and later loads
 * fill those same objects in place before the view is asked to refresh, so presenter and view
 * share them. A toggle flips the setting first and then sends it, and any failure other than a 401
 * flips it back. A 401 from either call is handed to executeRefreshToken.
 */
package io.calranex.base.ui.home.myprofile.settings.pushsettings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.setting.PushSetting;
import io.calranex.base.dto.setting.PushSettingsParent;
import io.calranex.base.dto.setting.Settings;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.utils.Connectivity;

import java.util.ArrayList;
import java.util.List;

public class PushSettingsPresenter extends BaseActivityPresenter implements
        PushSettingsContract.ActionListener, PushSettingsContract.Presenter {

    private PushSettingsContract.Interactor interactor;
    private PushSettingsContract.View view;

    /**
     * Given to the view once in initUI; later loads only set its header, so the view keeps the
     * same reference.
     */
    private PushSettingsParent pushSettingsParent;
    /**
     * Shared with the view and refilled in place by executeGetList rather than replaced, so the
     * view's reference stays valid.
     */
    private List<PushSetting> pushSettings;
    /**
     * Read once in onCreate and reused by onRefreshLoadData, so a refresh queries the same country
     * as the first load.
     */
    private String countryCode;

    public PushSettingsPresenter(PushSettingsContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull PushSettingsContract.View view, @NonNull Context context) {
        this.view = view;
        this.context = context;

        pushSettingsParent = new PushSettingsParent();
        pushSettings = new ArrayList<>();
        countryCode = AppUserHelper.getInstance().getCountryCode(context);
        // The view binds to the empty containers now and redraws from them when refreshDataList is
        // called after the load.
        view.initUI(pushSettingsParent, pushSettings);
        view.showLoadingView();
        executeGetList(countryCode);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void onRefreshLoadData() {
        executeGetList(countryCode);
    }

    @Override
    public void onSwitchChanged(@NonNull CompoundButton buttonView, @NonNull PushSetting setting) {
        // Only react to changes made by the user, not programmatic ones
        if (!buttonView.isPressed()) return;
        // Optimistic flip: the value changes before the request, so the server gets the new state;
        // for example a setting that was true is sent as false.
        setting.setValue(!setting.isValue());
        executeUpdatePush(setting);
    }

    private void executeGetList(@NonNull String country) {
        // Offline: the loading view is closed and the current list is left untouched.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            view.dismissLoadingView();
            return;
        }
        interactor.getPushNotifications(country, new OnAPIListener<Settings>() {

            @Override
            public void onSuccess(Settings settings) {
                pushSettingsParent.setHeader(settings.getPushSettings().getHeader());
                // Clearing before addAll replaces the old items instead of appending duplicates on
                // each refresh.
                pushSettings.clear();
                pushSettings.addAll(settings.getPushSettings().getPushSettings());
                view.refreshDataList();
                view.dismissLoadingView();
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                if (statusCode == 401) {
                    executeRefreshToken();
                } else {
                    view.dismissLoadingView();
                }
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingView();
            }

        });
    }

    private void executeUpdatePush(PushSetting setting) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            // Offline, no request is made and the optimistic flip is undone at once.
            onUpdatePushItemFailed(setting);
            return;
        }
        view.showLoadingDialog(R.string.updating);
        interactor.updatePushNotificationItem(setting, new OnAPIListener<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                view.dismissLoadingDialog();
                // Analytics are recorded only after the server accepts the change.
                BaseAnalyticsHelper.getInstance().trackUpdatePushNotificationSettings(setting);
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                if (statusCode == 401) {
                    executeRefreshToken();
                } else {
                    onUpdatePushItemFailed(setting);
                }
            }

            @Override
            public void onServerFailure() {
                onUpdatePushItemFailed(setting);
            }

        });
    }

    // Reverts the optimistic toggle after a failed update
    private void onUpdatePushItemFailed(PushSetting setting) {
        // A second flip restores the value from before onSwitchChanged; refreshDataList is needed
        // because the switch on screen already shows the new state.
        setting.setValue(!setting.isValue());
        view.refreshDataList();
        view.dismissLoadingDialog();
    }

}
