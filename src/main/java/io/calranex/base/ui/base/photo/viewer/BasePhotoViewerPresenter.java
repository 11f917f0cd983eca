/*
 * Drives the photo viewer screen. It holds the list of posts shown in the pager and turns menu
 * choices into interactor calls whose callbacks update that list, the pager and the dialogs.
 * Delete and set-profile-photo change the shared posts list in place and then rebuild the pager
 * from it. A 401 from any call triggers executeRefreshToken without retrying the action. Deletion
 * of the last post is announced to other subscribers through an Intent posted on EventBus, in the
 * same shape refreshData reads.
 */
package io.calranex.base.ui.base.photo.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.Post;
import io.calranex.base.helpers.BaseAnalyticsHelper;
import io.calranex.base.services.api.components.ErrorResponse;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityPresenter;
import io.calranex.base.ui.post.OnPostItemListener;
import io.calranex.base.utils.Connectivity;
import io.calranex.base.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePhotoViewerPresenter extends BaseActivityPresenter implements BasePhotoViewerContract.Presenter, BasePhotoViewerContract.ActionListener, OnPostItemListener {

    protected BasePhotoViewerContract.View view;

    private BasePhotoViewerContract.Interactor interactor;

    protected List<Post> posts;
    protected boolean disablePostActions;

    protected boolean isLoading;

    public BasePhotoViewerPresenter(BasePhotoViewerContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCreate(@NonNull BasePhotoViewerContract.View view, @NonNull Context context, @NonNull List<Post> posts, int position, boolean disablePostActions) {
        this.view = view;
        // The inherited context has to be an Activity, because onPhotoSaved casts it.
        this.context = context;
        // The caller's list is kept by reference, so later add and remove calls change it too; it
        // has to be modifiable.
        this.posts = posts;
        this.isLoading = false;
        // A subclass may force the field to true before calling this; otherwise the argument
        // decides.
        view.initUI(posts, position, this.disablePostActions || disablePostActions);
    }

    @Override
    public void onDestroy() {
        // Only the interactor is notified; the view and the list stay referenced.
        interactor.onDestroy();
    }

    @Override
    public void refreshData(Intent intent) {
        // Reads the same "arg_post" and "arg_post_not_exist" keys that resultIntent writes.
        if (intent.hasExtra("arg_post")) {
            Post post = intent.getParcelableExtra("arg_post");
            boolean postNotExist = intent.hasExtra("arg_post_not_exist") && intent.getBooleanExtra("arg_post_not_exist", false);
            Post currentPost = getCurrentPost();
            // Only the page currently shown is updated; an update for any other post in the list
            // is dropped.
            if (StringUtils.equals(currentPost.getPostId(), post.getPostId())) {
                if (postNotExist) {
                    view.showEmptyPost();
                } else {
                    // The post is updated in place rather than replaced, so the instance held in
                    // posts stays the same object.
                    currentPost.copy(post);
                    currentPost.notifyChange();
                }
            }
        }
    }

    @Override
    public void setProfilePhoto(@NonNull Post post) {
        executeSetProfilePhoto(post);
    }

    @Override
    public void onOptionMenuClicked(@NonNull Post post) {
        // Photo-only posts get just the save dialog, and all others get the full options menu.
        if (post.isPhotoOnly()) {
            view.showDialogSavePhoto();
        } else {
            view.showDialogOptionsMenu(post);
        }
    }

    @Override
    public void onUserNameClicked(@NonNull Post post) {
        // Nothing to do
    }

    @Override
    public void onCountryFlagClicked(@NonNull Post post) {
        // Nothing to do
    }

    @Override
    public void onLikeUnlikeClicked(@NonNull android.view.View view, @NonNull Post post) {
        // Nothing to do
    }

    @Override
    public void onLikedUsersClicked(@NonNull Post post) {
        // Nothing to do
    }

    @Override
    public void onCommentClicked(@NonNull Post post) {
        // Nothing to do
    }

    @Override
    public void deletePost(@NonNull Post post) {
        executeDeletePost(post);
    }

    @Override
    public void reportPost(@NonNull Post post) {
        executeReportPost(post);
    }

    @Override
    public void onRefreshClicked(android.view.View view) {
        // Nothing to do
    }

    @Override
    public void onChooseCountryClicked() {
        // Nothing to do
    }

    @Override
    public void onPhotoClicked(@NonNull Post post) {
        // Nothing to do
    }

    @Override
    public void onItemClicked(@NonNull Post post) {
        // Nothing to do
    }

    @Override
    public void onUserPhotoClicked(@NonNull Post post) {
        // Nothing to do
    }

    @Override
    public void savePhotoToGallery(Bitmap bitmap) {
        // This presenter is passed as the ActionListener, so the result arrives in onPhotoSaved.
        interactor.savePhotoToGallery(bitmap, context, this);
    }

    @Override
    public void onPhotoSaved(boolean isSaved) {
        // Runs on the UI thread because the scan callback that leads here is not guaranteed to be
        // on the main thread.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showToast(isSaved ? R.string.photo_save_success : R.string.photo_save_failed);
            }
        });
    }

    private void executeReportPost(@NonNull final Post post) {
        // Unlike delete and set-profile-photo, reporting with no connection returns silently and
        // shows no loading dialog.
        if (!Connectivity.isConnected(context)) {
            return;
        }

        interactor.reportPost(post.getPostId(), new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void response) {
                view.showToast(R.string.message_report_post);
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                // Only a 401 is handled; other failure codes give no feedback.
                if (statusCode == 401) {
                    executeRefreshToken();
                }
            }

            @Override
            public void onServerFailure() {
                view.showServerFailureDialog();
            }
        });
    }

    private void executeSetProfilePhoto(@NonNull final Post post) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        view.showLoadingDialog(R.string.updating);
        interactor.setProfilePhoto(post, new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void response) {
                AppUserHelper.getInstance().saveUserThumbnails(context, post);
                // Move the new profile photo to the front of the list.
                posts.remove(post);
                posts.add(0, post);

                view.setupPhotoPager(posts, 0);
                view.dismissLoadingDialog();
                BaseAnalyticsHelper.getInstance().trackSetNewProfilePhoto();
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                if (statusCode == 401) {
                    executeRefreshToken();
                }
                // The loading dialog is dismissed on every outcome, after any token refresh has
                // been started.
                view.dismissLoadingDialog();
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showServerFailureDialog();
            }
        });
    }

    private void executeDeletePost(final Post post) {
        if (!Connectivity.isConnected(context)) {
            view.showToast(R.string.no_internet_connection);
            return;
        }

        view.showLoadingDialog(R.string.deleting);
        interactor.deletePhoto(post.getPostId(), new OnAPIListener<Void>() {
            @Override
            public void onSuccess(Void response) {
                // Example: deleting C from [A, B, C] gives index 2 and size 2, so the index drops
                // to 1 and B is shown. Deleting B gives index 1 with size 2, so C, which slid into
                // that slot, is shown. Deleting the only post gives -1 on an empty list.
                int index = posts.indexOf(post);
                posts.remove(post);
                if (index == posts.size())
                    index = index - 1;
                view.setupPhotoPager(posts, index);
                view.dismissLoadingDialog();
                // The post now at index 0 becomes the user's thumbnails, matching the
                // front-of-list position executeSetProfilePhoto gives the profile photo.
                if (!posts.isEmpty()) {
                    AppUserHelper.getInstance().saveUserThumbnails(context, posts.get(0));
                }
                if (posts.isEmpty()) {
                    // Once nothing is left, subscribers are told the post no longer exists and the
                    // screen closes; the returned Intent is not used here.
                    resultIntent(true, post);
                    view.finishScreen();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorResponse errorResponse) {
                if (statusCode == 401) {
                    executeRefreshToken();
                }
                view.dismissLoadingDialog();
            }

            @Override
            public void onServerFailure() {
                view.dismissLoadingDialog();
                view.showServerFailureDialog();
            }
        });
    }

    protected Post getCurrentPost() {
        // The view's page index has to lie within posts; an empty list or an out-of-range page
        // throws IndexOutOfBoundsException.
        return posts.get(view.getCurrentPage());
    }

    protected Intent resultIntent(boolean postNotExist, Post post) {
        // The Intent is posted on the default EventBus and also returned, so callers can use it
        // either way.
        Intent result = new Intent("POST_UPDATE");
        result.putExtra("arg_post", post);
        result.putExtra("arg_post_not_exist", postNotExist);
        EventBus.getDefault().post(result);
        return result;
    }
}
