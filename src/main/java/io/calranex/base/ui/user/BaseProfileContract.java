/*
 * Defines how the profile screen and its presenter talk. The presenter receives the user list and
 * drives the view through initUI. The view exposes the pager's current item and fragment, and
 * collects changed users and the result code.
 */
package io.calranex.base.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseActivityContract;
import io.calranex.base.ui.user.userprofile.BaseUserProfileFragment;

import java.util.List;

public interface BaseProfileContract {

    interface View extends BaseActivityContract.View {

        /**
         * The presenter compares returning activities' request codes against this value.
         */
        int RESULT_SETTING = 100;
        /**
         * The result code under which finish returns the changed users to the caller.
         */
        int RESULT_UPDATED = 102;

        void initUI(@NonNull final List<User> users, final int currentItem);

        void addToChangedUsers(@NonNull User user);

        void changeResultCode(int resultCode);

        int getCurrentItem();

        BaseUserProfileFragment getCurrentFragment();

        void onUpdateMainView();
    }

    interface Presenter extends BaseActivityContract.Presenter {

        /**
         * currentItem is the pager position to open first and must index into users.
         */
        void onCreate(@NonNull BaseProfileContract.View view, @NonNull Context context, @NonNull List<User> users, final int currentItem);

        void handleActivityResult(int requestCode, int resultCode, Intent data);

    }

    /**
     * Callbacks for refreshing a profile, collapsing its header and reloading its activities.
     */
    interface ActionProfileListener {

        void onRefreshUserProfile(@NonNull User user);

        void onCollapseHeader();

        void onRefreshUserActivities();

    }


}
