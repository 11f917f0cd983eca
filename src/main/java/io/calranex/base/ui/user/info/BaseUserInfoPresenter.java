/*
 * Abstract presenter for the user info tab. onCreate stores the view, context, user and app, draws
 * the UI, and starts the first profile load. A successful load is merged into the shared user
 * object before the view is refreshed. Report and block each check connectivity, show a loading
 * dialog and call the interactor, and every outcome dismisses that dialog or hands a 401 to the
 * token refresh. A block is first sent to the server and, once that succeeds, applied on the XMPP
 * connection. The section, gift and language click handlers are left empty for subclasses to
 * override.
 */
package io.calranex.base.ui.user.info;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.Gift;
import io.calranex.base.dto.Section;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.xmpp.chatservice.XMPPHandler;

public abstract class BaseUserInfoPresenter extends BaseFragmentPresenter implements BaseUserInfoContract.ActionListener, BaseUserInfoContract.Presenter {

    private BaseUserInfoContract.View view;

    protected BaseUserInfoContract.Interactor interactor;

    private BaseApp baseApp;

    protected User user;
    /**
     * Set while a profile request is in flight so that refresh clicks do not start a second one.
     */
    private boolean isLoading;

    public BaseUserInfoPresenter(BaseUserInfoContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseUserInfoContract.View view, @NonNull Context context, @NonNull User user, @NonNull BaseApp baseApp) {
        this.view = view;
        this.context = context;
        this.user = user;
        this.baseApp = baseApp;
        // Cleared again so that a presenter reused by a new view does not stay stuck in the
        // loading state.
        this.isLoading = false;

        view.initUI(user);
        executeGetUserProfile();
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void getUserProfile() {
        // Repeated refresh taps during a load are dropped instead of queued.
        if (!isLoading) {
            executeGetUserProfile();
        }
    }

    @Override
    public void onRefreshClicked() {
        getUserProfile();
    }

    @Override
    public void onReportClick(@NonNull User user) {
        // Report and block are offered only for other users, never for the logged-in user's own
        // profile.
        if (!user.isLoggedIn()) {
            view.showReportUserConfirmDialog(user);
        }
    }

    @Override
    public void onBlockClick(@NonNull User user) {
        if (!user.isLoggedIn()) {
            view.showBlockUserConfirmDialog(user);
        }
    }

    @Override
    public void onItemSectionClicked(@NonNull Section section) {

    }

    @Override
    public void onItemGiftClicked(@NonNull Gift gift) {

    }

    @Override
    public void onItemLanguageClicked(@NonNull User user) {

    }

    @Override
    public void reportUser(@NonNull User user) {
        executeReportUser(user);
    }

    @Override
    public void blockUser(User user) {
        // Blocking goes ahead only when the app service exists, it has an XMPP handler, and
        // connectOrLogin() returns false. Every other case ends in the failure toast.
        boolean canExecuteBlock = false;
        if (baseApp.getService() != null) {
            XMPPHandler xmppHandler = baseApp.getService().getXmppHandler();
            if (xmppHandler != null && !xmppHandler.connectOrLogin()) {
                executeBlockUser(user, xmppHandler);
                canExecuteBlock = true;
            }
        }

        if (!canExecuteBlock) {
            view.showToast(R.string.profile_friend_block_failed);
        }
    }

    protected void executeGetUserProfile() {
        // With no connection, isLoading is never set, so a later refresh can try again.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            view.showNoData();
        } else {
            isLoading = true;
            interactor.getUserProfile(user, new OnAPIListener<User>() {
                @Override
                public void onSuccess(User entry) {
                    isLoading = false;
                    // The result is copied into the existing user object rather than replacing it,
                    // so any holder of the same reference sees the new fields.
                    user.copy(entry);
                    view.refreshDataList();
                    // The behaviour hooks run before the host is notified, so the logged-in user
                    // is saved first.
                    handleUserInfoBehaviors(user);
                    view.notifyUserProfileRefreshed(user);
                }

                @Override
                public void onFailure(int errCode, ErrorResponse errorResponse) {
                    // A 401 hands over to the token refresh path without touching the view.
                    if (errCode == 401) {
                        executeRefreshToken();
                    } else if (user.isLoggedIn()) {
                        view.notifyUserProfileRefreshed(user);
                        isLoading = false;
                    } else {
                        isLoading = false;
                        view.showNoData();
                        view.showDialogEmptyUser();
                    }
                }

                @Override
                public void onServerFailure() {
                    // Notifies the host first so it is not left waiting, then shows the failure
                    // with an empty list.
                    isLoading = false;
                    view.notifyUserProfileRefreshed(user);
                    view.showServerFailureDialog();
                    view.showNoData();
                }
            });
        }
    }

    protected void handleUserInfoBehaviors(@NonNull User user) {
        if (user.isLoggedIn()) {
            // Only the logged-in user's own profile is persisted locally, and other users'
            // profiles are never saved.
            AppUserHelper.getInstance().saveLoggedUser(context, user);
        }
    }

    private void executeBlockUser(@NonNull final User user, @NonNull final XMPPHandler xmppHandler) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
        } else {
            view.showLoadingDialog(R.string.blocking);
            interactor.blockUser(user, new OnAPIListener<Void>() {
                @Override
                public void onSuccess(Void entry) {
                    // The success dialog appears before tracking and the XMPP block run. Closing
                    // it can finish the screen while those steps carry on.
                    view.showBlockUserSuccessDialog(user);
                    view.dismissLoadingDialog();

                    // TRACK BLOCK USER
                    User loggedUser = AppUserHelper.getInstance().getUser(context);
                    // Analytics records who blocked whom, reading the blocker from the locally
                    // saved user.
                    BaseAnalyticsHelper.getInstance().trackBlockUser(loggedUser, user);

                    // BLOCK XMPP USER
                    interactor.blockUserXmpp(user, xmppHandler.getConnection());
                }

                @Override
                public void onFailure(int errCode, ErrorResponse errorResponse) {
                    if (errCode == 401) {
                        executeRefreshToken();
                    } else {
                        view.dismissLoadingDialog();
                        // Any non-401 failure is shown as the user being unavailable.
                        view.showDialogEmptyUser();
                    }
                }

                @Override
                public void onServerFailure() {
                    view.showServerFailureDialog();
                    view.dismissLoadingDialog();
                }
            });
        }
    }

    private void executeReportUser(User user) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
        } else {
            view.showLoadingDialog(R.string.reporting);
            interactor.reportUser(user, new OnAPIListener<Void>() {
                @Override
                public void onSuccess(Void entry) {
                    view.dismissLoadingDialog();
                }

                @Override
                public void onFailure(int errCode, ErrorResponse errorResponse) {
                    // Unlike the block path, the loading dialog is dismissed after every failure,
                    // including a 401.
                    if (errCode == 401) {
                        executeRefreshToken();
                    } else {
                        view.showDialogEmptyUser();
                    }
                    view.dismissLoadingDialog();
                }

                @Override
                public void onServerFailure() {
                    view.showServerFailureDialog();
                    view.dismissLoadingDialog();
                }
            });
        }
    }
}
