/*
 * Renews the user's session with the stored refresh token through one shared instance. A call is
 * ignored while another is in flight, and without connectivity it only shows a toast. A success
 * saves the new login and posts a REFRESH_TOKEN Intent on the default EventBus. An error response
 * or a failure shows an expiry message and logs the user out through BaseSettingsPresenter.
 */
package io.calranex.base.services.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import io.calranex.base.BaseResourceHelper;
import io.calranex.base.R;
import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.LoginUser;
import io.calranex.base.ui.home.myprofile.settings.BaseSettingsPresenter;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshToken {

    @SuppressLint("StaticFieldLeak")
    private static RefreshToken instance;
    private Context context;
    /**
     * Guards against overlapping refreshes; it is set before the request and cleared in both
     * callbacks.
     */
    private boolean isLoading;
    private final String TAG = getClass().getName();

    public static RefreshToken getInstance(Context context) {
        if (instance == null) {
            instance = new RefreshToken();
        }

        // The context is replaced on every lookup, so callbacks use the one passed most recently.
        instance.context = context;

        return instance;
    }

    public void executeRefreshToken() {
        if (isLoading) {
            return;
        }

        if (!Connectivity.isConnected(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        isLoading = true;
        // The session-expired flag stays true during the request. A failure clears it at once,
        // while any response clears it 30 seconds later.
        AppFilterHelper.getInstance().setSessionExpired(context, true);
        // BaseAPIService must already have been created with a Context. The basic code replaces
        // any user token in the shared header map, and later requests keep it until
        // addHeaderUserToken runs.
        BaseAPI baseAPI = BaseAPIService.getInstance()
                .addHeaderBasicAuthentication()
                .getApi();

        baseAPI.refreshToken(
                AppUserHelper.getInstance().getRefreshToken(context),
                ApiParameter.TYPE_REFRESH_TOKEN,
                ApiParameter.OS_ANDROID
        ).enqueue(new Callback<LoginUser>() {

            @Override
            public void onResponse(Call<LoginUser> call, Response<LoginUser> response) {
                LoginUser loginUser = response.body();

                // A non-2xx status and an empty body both count as errors and log the user out.
                if (response.isSuccessful() && loginUser != null) {
                    AppUserHelper.getInstance().saveLoggedUser(context, loginUser);
                    EventBus.getDefault().post(new Intent("REFRESH_TOKEN"));
                } else {
                    showError();
                }

                isLoading = false;
                resetFlagGetSession();
            }

            @Override
            public void onFailure(Call<LoginUser> call, Throwable t) {
                LogUtil.e(TAG, t.getMessage());
                isLoading = false;

                AppFilterHelper.getInstance().setSessionExpired(context, false);

                showError();
            }
        });
    }

    private void showError() {
        Toast.makeText(
                context,
                context.getString(R.string.message_expired,
                        context.getString(BaseResourceHelper.getInstance().getAppName())
                ),
                Toast.LENGTH_SHORT
        ).show();

        BaseSettingsPresenter.clearDataAndLogout(context);
    }

    /**
     * Clears the session expired flag after 30 seconds
     */
    private void resetFlagGetSession() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AppFilterHelper.getInstance().setSessionExpired(context, false);
            }
        }, 30000);
    }
}
