/*
 * Adds logout to the in-app billing presenter used by the store screen. onCreate must run first,
 * because it keeps the store-typed view that logout uses for its loading dialog. Logout reads the
 * device token, shows a loading dialog and asks the server to log out. Success, error and server
 * failure all end the same way: local user data is cleared and the dialog is dismissed, so the
 * user is logged out locally even when the server call fails.
 */
package io.calranex.base.ui.store;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.home.myprofile.settings.BaseSettingsPresenter;
import io.calranex.base.ui.store.base.BaseIABContract;
import io.calranex.base.ui.store.base.BaseIABPresenter;

public class BaseStorePresenter extends BaseIABPresenter implements BaseStoreContract.Presenter {
    private BaseStoreContract.View view;
    private BaseStoreContract.Interactor interactor;

    public BaseStorePresenter(@NonNull BaseStoreContract.Interactor interactor) {
        super(interactor);
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseIABContract.View view, @NonNull Context context,
                         boolean isShowCredits, boolean isShowSubscriptions, boolean isContributorUser,
                         BaseAnalyticsHelper_.SubscriptionPurpose purpose) {
        super.onCreate(view, context, isShowCredits, isShowSubscriptions, isContributorUser, purpose);
        // The cast throws ClassCastException unless the view also implements
        // BaseStoreContract.View.
        this.view = (BaseStoreContract.View) view;
    }

    @Override
    public void logoutApp() {
        executeLogout();
    }

    private void executeLogout() {
        String deviceToken = AppUserHelper.getInstance().getDeviceToken(context);
        view.showLoadingDialog(R.string.setting_logging_out);
        interactor.logout(deviceToken, new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void obj) {
                handleClearUserData();
            }

            @Override
            public void onFailure(int code, ErrorResponse errorResponse) {
                handleClearUserData();
            }

            @Override
            public void onServerFailure() {
                handleClearUserData();
            }
        });
    }

    private void handleClearUserData() {
        // On every outcome of the request, the data is cleared before the dialog is dismissed.
        BaseSettingsPresenter.clearDataAndLogout(context);
        view.dismissLoadingDialog();
    }
}
