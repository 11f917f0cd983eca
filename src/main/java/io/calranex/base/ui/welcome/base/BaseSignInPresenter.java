/*
 * Drives Facebook sign-in. handleSignInFacebook starts the SDK login, and the activity forwards
 * its result through handleActivityResult to the callback manager. On success a Graph me request
 * runs, and its completion sends the access token to the API. The returned LoginUser goes through
 * handleLoginResult, which asks to reactivate a deactivated account, opens the confirm-email
 * screen, or saves the user and opens the next screen. onCreate must run first, because it sets
 * the view and context that every later step uses and registers the Facebook callback.
 */
package io.calranex.base.ui.welcome.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.R;
import io.calranex.base.data.AppFilterHelper;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.LoginUser;
import io.calranex.base.enums.UserType;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.services.api.ApiErrorUtils;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.LogUtil;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.json.JSONObject;

public abstract class BaseSignInPresenter extends BaseActivityPresenter implements
        BaseSignInContract.Presenter {

    private BaseSignInContract.View view;
    private BaseSignInContract.Interactor interactor;
    /**
     * Registered in setupFacebookLogin; handleActivityResult feeds it every activity result.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    public BaseSignInPresenter(@NonNull BaseSignInContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull Context context, @NonNull BaseSignInContract.View view) {
        this.view = view;
        // Stored in the inherited field that the connectivity checks, user saving and navigation
        // all read.
        super.context = context;
        setupFacebookLogin();
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleSignInFacebook() {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        // login behave
        interactor.setupFacebookForLogin(context);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed on first so the Facebook SDK can consume its own login result; the confirm-email
        // check below ignores every other request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseSignInContract.View.REQUEST_CODE_CONFIRM_EMAIL
                && resultCode == Activity.RESULT_OK) {
            // The confirm-email screen returns the user under the USER extra.
            LoginUser user = data.getParcelableExtra("USER");
            handleEnterApp(user);
        }
    }

    @Override
    public void reactivatedAccount(@NonNull LoginUser user) {
        // reactivated account
        executeReactivatedAccount(user);
    }

    /**
     * Example: a status of deactivated shows the reactivation dialog. Otherwise, a missing email
     * with LOGIN_FACEBOOK_EMAIL_REQUIRED set opens the confirm-email screen, whose result comes
     * back through handleActivityResult. Any other user enters the app directly.
     */
    protected void handleLoginResult(LoginUser user) {
        // deactivated status
        if (DEACTIVATED_CODE.equals(user.getUser().getAccountStatus())) {
            // show dialog
            view.showConfirmReactivateAccount(user);
        } else {
            // check updated email
            if (user.getUser().isEmailNotGiven()  && AppConfig.LOGIN_FACEBOOK_EMAIL_REQUIRED) {
                view.openConfirmEmailScreen(user);
            } else {
                handleEnterApp(user);
            }
        }
    }

    /**
     * Saves the user and token, then chooses the next screen. Contributors go to the store screen.
     * Other users go to the first profile update screen only when isRequestInformation is true and
     * the navigator supplies an intent; otherwise they go home. Saving happens before the
     * user-type lookup through the same helper.
     */
    private void handleEnterApp(@NonNull LoginUser user) {
        view.dismissLoadingDialog();

        // save user & token
        AppUserHelper.getInstance().saveLoggedUser(context, user);
        Intent intent;
        if (AppUserHelper.getInstance().getUserType(context) == UserType.CONTRIBUTOR) {
            intent = BaseUINavigator.getInstance().intentStoreActivity(context, true).get();
        } else {
            // show first profile update screen
            ActivityIntentBuilder profileIntent =
                    BaseUINavigator.getInstance().intentFirstProfileUpdateActivity(context);

            intent = !user.isRequestInformation() || profileIntent == null
                    ? BaseUINavigator.getInstance().intentHomeActivity(context).get()
                    : profileIntent.get();
        }

        // NEW_TASK combined with CLEAR_TASK starts the target in a fresh task, so Back cannot
        // return to the sign-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // init filter
        AppFilterHelper.getInstance().initDefault(context);
        context.startActivity(intent);
        view.finishScreen();
    }

    /**
     * reactivate account
     *
     * @param user {@link LoginUser}
     */
    private void executeReactivatedAccount(@NonNull final LoginUser user) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        // The loading dialog is dismissed on every outcome: by handleEnterApp on success and
        // directly on both failure paths.
        view.showLoadingDialog();
        // The reactivation call carries this user's token, so the token is saved first.
        AppUserHelper.getInstance().saveLoggedUser(context, user);
        interactor.activateAccount(new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Success enters the app the same way as a normal login, using the user already
                // saved above.
                handleEnterApp(user);
                // tracking event
                BaseAnalyticsHelper.getInstance().trackReactivateAccount(user.getUser());
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errors) {
                view.dismissLoadingDialog();
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showServerFailureDialog();
            }
        });
    }

    /**
     * before login behave the first configuration for facebook login
     */
    private void setupFacebookLogin() {
        // Logging out first clears any earlier Facebook session, so each attempt starts a fresh
        // login.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final AccessToken accessToken = loginResult.getAccessToken();
                // The profile fields from the me request are not read; only the access token
                // captured before the request is passed on when it completes.
                GraphRequest request = GraphRequest.newMeRequest(
                        accessToken,
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject me, GraphResponse response) {
                                //get access token
                                executeLoginRegisterFb(accessToken.getToken());
                            }
                        });
                Bundle parameters = parameters();
                request.setParameters(parameters);
                request.executeAsync();
            }

            // A cancelled Facebook login makes no change to the screen.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                LogUtil.e(TAG, e.getMessage());
                view.showToast(R.string.message_api_error_server);
            }
        });
    }

    /**
     * api login register facebook
     *
     * @param facebookToken access token api fb graph
     */
    private void executeLoginRegisterFb(String facebookToken) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }
        view.showLoadingDialog();
        interactor.signInFacebook(facebookToken, new OnAPIListener<LoginUser>() {
            @Override
            public void onSuccess(LoginUser loginUser) {
                view.dismissLoadingDialog();

                // isRequestInformation separates new Facebook sign-ups from returning sign-ins for
                // tracking, and later decides whether the profile update screen is shown.
                if (loginUser.isRequestInformation()) {
                    // tracking with signup user facebook
                    BaseAnalyticsHelper.getInstance().trackSignUpWithFacebook();
                } else {
                    // tracking with sign in user facebook
                    BaseAnalyticsHelper.getInstance().trackSignInWithFacebook();
                }

                handleLoginResult(loginUser);
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errors) {
                view.dismissLoadingDialog();
                // The toast text is looked up from the error code in the response body.
                view.showToast(ApiErrorUtils.getErrorMessage(context, errors.getCode()));
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showServerFailureDialog();
            }
        });
    }

    /**
     * set parameters request graph user
     *
     * @return bundle
     */
    private Bundle parameters() {
        Bundle parameters = new Bundle();
        // Requests fields=id,name,email on the Graph me call.
        parameters.putString(KEY_FIELDS, VALUE_FIELDS);
        return parameters;
    }
}
