/*
 * Screen side of the user info tab. Once its view exists it starts the presenter with the tab's
 * user argument, and on teardown it stops the presenter. The presenter calls back into it to show
 * dialogs. Each dialog is shown only when this tab is the visible page of a profile pager, or when
 * the fragment is not hosted by one. Confirm buttons send report and block back to the presenter.
 * The success and empty-user dialogs can close the screen.
 */
package io.calranex.base.ui.user.info;

import android.support.annotation.NonNull;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.dto.User;
import io.calranex.base.ui.user.BaseProfileActivity;
import io.calranex.base.ui.user.base.BaseUserProfileTabFragment;
import io.calranex.base.utils.DialogUtils;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseUserInfoFragment extends BaseUserProfileTabFragment implements BaseUserInfoContract.View {

    @App
    protected BaseApp baseApp;

    /**
     * Not assigned in this class, so it has to be set before afterView runs or onCreate will fail.
     */
    protected BaseUserInfoContract.Presenter presenter;

    @Override
    public void afterView() {
        // The presenter draws the initial UI from this user and starts loading the fresh profile.
        presenter.onCreate(this, context, user, baseApp);
    }

    @Override
    protected void onDestroyLazy() {
        presenter.onDestroy();
    }

    @Override
    public boolean shouldShowDialogOrToast() {
        // For example, in a BaseProfileActivity whose current item is 2, the tab at position 2
        // shows dialogs and the tab at position 1 stays silent. Outside that activity the result
        // is always true.
        return !(context instanceof BaseProfileActivity) ||
                position == ((BaseProfileActivity) context).getCurrentItem();
    }

    @Override
    public void notifyUserProfileRefreshed(@NonNull User user) {
        // Passes the refreshed user up to the host so other tabs or the header can update.
        if (listener != null) {
            listener.onRefreshUserProfile(user);
        }
    }


    @Override
    public void showReportUserConfirmDialog(User user) {
        if (!shouldShowDialogOrToast()) {
            return;
        }
        DialogUtils.buildConfirm(context,
                getString(R.string.report),
                getString(R.string.profile_friend_report, user.getFullName()),
                                getString(R.string.report), getString(R.string.cancel),
                (dialog, which) -> {
                    // The report request runs only after the user confirms, and cancel has no
                    // handler.
                    presenter.reportUser(user);
                }, null, false)
                .show();
    }

    @Override
    public void showBlockUserConfirmDialog(User user) {
        if (!shouldShowDialogOrToast()) {
            return;
        }

        DialogUtils.buildConfirm(context,
                getString(R.string.block), getString(R.string.profile_friend_block, user.getFullName()),
                getString(R.string.block), getString(R.string.cancel),
                (dialog, which) -> presenter.blockUser(user), null, false)
                .show();
    }

    @Override
    public void showBlockUserSuccessDialog(User user) {
        if (!shouldShowDialogOrToast()) {
            return;
        }
        // Closing the alert finishes the screen, since the blocked user's profile should no longer
        // be shown.
        DialogUtils.showAlert(context,
                getString(R.string.block), getString(R.string.profile_friend_block_success, user.getFullName()),
                (dialog, which) -> finishScreen(), false);
    }

    @Override
    public void showDialogEmptyUser() {
        if (!shouldShowDialogOrToast()) {
            return;
        }

        DialogUtils.showAlert(context,
                R.string.user_empty_title, R.string.user_empty_message,
                (dialog, which) -> {
                    // A pager holding 3 users stays open so the others can still be browsed. A
                    // lone user, or a host that is not a profile pager (counted as 1), closes the
                    // screen.
                    int userCount = context instanceof BaseProfileActivity
                            ? ((BaseProfileActivity) context).getUserCount() : 1;
                    if (userCount == 1) {
                        finishScreen();
                    }
                }, false);
    }
}
