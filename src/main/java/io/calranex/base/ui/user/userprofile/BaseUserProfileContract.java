/*
 * Declares the MVP contract for a user profile screen: a fragment implements View, a presenter
 * implements Presenter and ActionListener, and an Interactor uploads a profile photo and reports
 * through an OnAPIListener. The presenter's onCreate stores the view and user that its other
 * handlers act on, so it is called first. OnUserProfileListener lets a host hear about profile
 * refreshes and request status changes.
 */
package io.calranex.base.ui.user.userprofile;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import io.calranex.base.dto.EmoticonParent;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragment;
import io.calranex.base.ui.base.BaseFragmentContract;

import java.util.List;

public interface BaseUserProfileContract {

    interface Presenter extends BaseFragmentContract.Presenter {

        void onCreate(@NonNull View view, @NonNull Context context, @NonNull User user, int photoPosition);

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void handleOpenPhotoViewerScreen(int position);

        void handleOpenConversationScreen(boolean fromConversation);

    }

    interface Interactor extends BaseFragmentContract.Interactor {

        void updateProfilePhoto(@NonNull String imagePath, OnAPIListener<Post> listener);

    }

    interface View extends BaseFragmentContract.View {

        /**
         * Request codes that the fragment passes to startActivityForResult and the presenter
         * matches in handleActivityResult, so the three values must stay distinct.
         */
        int RESULT_PHOTO_VIEWER = 100;

        int RESULT_CAMERA_PHOTO = 101;

        int RESULT_CHAT = 102;

        void initUI(@NonNull User user, int photoPosition);

        void handleIndexTopBehaviors(boolean isHeaderExpanded);

        int getCurrentTab();

        /**
         * Used as the start of the swipe-refresh spinner position, with twice this value as its
         * end.
         */
        int swipeProgressViewOffset();

        void dismissRefreshLoading();

        void collapseHeader();

        void onChangedAppBarVerticalOffset(int totalScrollRange, int verticalOffset);

        void showEmptyUserDialog();

        void notifyUserProfileRefreshed(@NonNull User user);

        void setupPhotoPager(@NonNull User user, int photoPosition);

        List<BaseFragment> tabFragments(@NonNull User user);

        void openPhotoViewerScreen(@NonNull List<Post> posts, int position);

        void openConversationScreen(@NonNull User user);

        void onChangeRequestStatus();

    }

    interface ActionListener {

        void onEmoticonClicked(EmoticonParent emoticon);

    }

    interface OnUserProfileListener {

        void onRequestStatusChanged();

        void onRefreshUserProfile(@NonNull User user);
    }

}
