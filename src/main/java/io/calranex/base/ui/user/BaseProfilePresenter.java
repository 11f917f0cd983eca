/*
 * Presenter for the profile pager. It marks a single shown user as logged in or not and
 * initialises the view. It also turns profile change notifications into a RESULT_UPDATED result,
 * recording changed users on the view.
 */
package io.calranex.base.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.ui.user.userprofile.BaseUserProfileContract;

import java.util.List;

public class BaseProfilePresenter extends BaseActivityPresenter implements BaseProfileContract.Presenter, BaseUserProfileContract.OnUserProfileListener {

    private BaseProfileContract.View view;

    // region BaseProfileContract.Presenter
    @Override
    public void onCreate(@NonNull BaseProfileContract.View view, @NonNull Context context, @NonNull List<User> users, final int currentItem) {
        // Only a single-user list is checked against the logged-in account. In a multi-user list,
        // each user's flag is left as passed in.
        if (users.size() == 1) {
            users.get(0).setLoggedIn(AppUserHelper.getInstance().isLoggedUser(context, users.get(0)));
        }
        this.view = view;
        view.initUI(users, currentItem);
    }

    @Override
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == BaseProfileContract.View.RESULT_SETTING) {
            // A returning settings screen triggers a main view refresh only if it sent back data.
            if (data != null) {
                view.onUpdateMainView();
            }
        }
    }
    // endregion


    @Override
    public void onDestroy() {

    }


    @Override
    public void onRequestStatusChanged() {
        // Marks the screen as updated without recording a user, so finish returns an empty list if
        // no profile was refreshed.
        view.changeResultCode(BaseProfileContract.View.RESULT_UPDATED);
    }

    @Override
    public void onRefreshUserProfile(@NonNull final User user) {
        // Recording the user before setting the code means finish includes it in the returned
        // list.
        view.addToChangedUsers(user);
        view.changeResultCode(BaseProfileContract.View.RESULT_UPDATED);
    }


}
