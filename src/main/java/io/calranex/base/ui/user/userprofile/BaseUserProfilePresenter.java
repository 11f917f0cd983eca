/*
 * Abstract presenter for user profile screens that keeps the profile user, the view and the
 * initial photo index, routes returned activity results, and keeps the user's profile photo list
 * in step with the photo pager. onCreate stores view, context and user and picks between the
 * empty-user dialog and initUI. Chat, photo-viewer and camera results each lead to the photo list
 * being rewritten and setupPhotoPager being called again. A photo upload inserts a blank Post at
 * index 0 before calling the interactor and then replaces or removes it according to the response.
 */
package io.calranex.base.ui.user.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.calranex.base.AppConfig;
import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.EmoticonParent;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseFragmentPresenter;
import io.calranex.base.ui.user.BaseProfileContract;
import io.calranex.base.utils.Connectivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseUserProfilePresenter extends BaseFragmentPresenter implements BaseProfileContract.ActionProfileListener, BaseUserProfileContract.ActionListener, BaseUserProfileContract.Presenter, UserPhotoAdapter.ActionListener {

    /**
     * Updated in place by refreshes and photo edits, so the fragment and adapter see the same
     * object.
     */
    protected User user;

    protected BaseUserProfileContract.Interactor interactor;

    private BaseUserProfileContract.View view;

    /**
     * Initial photo index from onCreate, reused whenever a refresh rebuilds the photo pager.
     */
    private int photoPosition;

    public BaseUserProfilePresenter(BaseUserProfileContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BaseUserProfileContract.View view, @NonNull Context context, @NonNull User user, int photoPosition) {
        this.view = view;
        this.context = context;
        this.user = user;
        this.photoPosition = photoPosition;

        // A user without an id gets only the empty-user dialog; initUI is never called for it.
        if (TextUtils.isEmpty(user.getId()))
            view.showEmptyUserDialog();
        else view.initUI(user, photoPosition);
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return;

        switch (requestCode) {
            case BaseUserProfileContract.View.RESULT_CHAT:
                User user = data.getParcelableExtra("participant_user");

                // A sent gift posts a KEY_USER_INFO_REFRESH intent on the bus; the fragment's own
                // subscriber ignores that action.
                if (data.getBooleanExtra("arg_is_sent_gift", false))
                    EventBus.getDefault().post(new Intent("KEY_USER_INFO_REFRESH"));

                if (user != null) onRefreshUserProfile(user);

                break;

            case BaseUserProfileContract.View.RESULT_PHOTO_VIEWER:
                // The returned list replaces the items of the existing list rather than swapping
                // the list object, and the pager reopens at the returned index.
                ArrayList<Post> posts = data.getParcelableArrayListExtra("posts");
                int position = data.getIntExtra("arg_position", 0);

                this.user.getProfilePhotos().getItems().clear();
                this.user.getProfilePhotos().getItems().addAll(posts);

                view.setupPhotoPager(this.user, position);

                break;

            case BaseUserProfileContract.View.RESULT_CAMERA_PHOTO:
                // A camera path takes precedence over a gallery path.
                String path = "";
                if (data.hasExtra("parcel_image_camera"))
                    path = data.getStringExtra("parcel_image_camera");
                else if (data.hasExtra("parcel_image_gallery"))
                    path = data.getStringExtra("parcel_image_gallery");

                executeUpdateUserProfilePhoto(path);
                break;
        }
    }

    @Override
    public void onRefreshUserProfile(User user) {
        // The stored user is updated through copy instead of being replaced, so holders of this
        // reference see the new data.
        this.user.copy(user);

        view.setupPhotoPager(user, photoPosition);
        view.notifyUserProfileRefreshed(user);
        view.dismissRefreshLoading();
    }

    @Override
    public void onCollapseHeader() {
        view.collapseHeader();
    }

    @Override
    public void handleOpenPhotoViewerScreen(int position) {
        // A configuration switch can turn off opening the photo viewer from profile photos.
        if (!AppConfig.OPEN_PHOTO_VIEWER_FOR_USER_PHOTOS) return;

        List<Post> posts = user.getProfilePhotos().getItems();

        // Each post is given a new User built from the profile's id before the list is handed to
        // the view.
        for (Post p : posts)
            p.setUser(new User(user.getId()));

        view.openPhotoViewerScreen(posts, position);
    }

    @Override
    public void handleOpenConversationScreen(boolean fromConversation) {
        // Coming from a conversation, finishing the activity returns to it instead of opening a
        // second one; this needs context to be an Activity.
        if (fromConversation)
            ((Activity) context).finish();
        else view.openConversationScreen(user);
    }

    private void executeUpdateUserProfilePhoto(@NonNull String path) {
        // Offline, only a toast is shown and the photo list is left unchanged.
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        // A blank Post is shown at once at index 0, so 3 photos become 4 pages while the upload
        // runs.
        user.getProfilePhotos().getItems().add(0, new Post());
        view.setupPhotoPager(user, 0);

        interactor.updateProfilePhoto(path, new OnAPIListener<Post>() {

            @Override
            public void onSuccess(Post post) {
                AppUserHelper.getInstance().saveUserThumbnails(context, post);
                // The uploaded post replaces the blank entry at index 0 after the user's
                // thumbnails are saved.
                user.getProfilePhotos().getItems().set(0, post);
                view.setupPhotoPager(user, 0);
                BaseAnalyticsHelper.getInstance().trackUploadNewProfilePhoto(BaseAnalyticsHelper.ProfilePhotoLocation.PROFILE);
            }

            @Override
            public void onFailure(int code, ErrorResponse errorResponse) {
                // A 401 response triggers a token refresh instead of the failure toast.
                if (code == 401)
                    executeRefreshToken();
                else {
                    view.showToast(R.string.profile_photo_update_failed);
                    // Removing index 0 drops the blank entry and restores the previous list.
                    user.getProfilePhotos().getItems().remove(0);
                    view.setupPhotoPager(user, 0);
                }
            }

            @Override
            public void onServerFailure() {
                view.showToast(R.string.profile_photo_update_failed);
                user.getProfilePhotos().getItems().remove(0);
                view.setupPhotoPager(user, 0);
            }
        });
    }

    @Override
    public void onEmoticonClicked(EmoticonParent emoticon) {

    }
}
