/*
 * Declares the contract for a photo viewer screen. The View shows a pager of posts and dialogs,
 * and the Presenter receives screen events and menu choices. The Presenter calls the Interactor,
 * which does the network calls and the gallery save. Results come back through OnAPIListener, or
 * through ActionListener for the save.
 */
package io.calranex.base.ui.base.photo.viewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import io.calranex.base.dto.Post;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityContract;

import java.util.List;

public interface BasePhotoViewerContract {

    interface View extends BaseActivityContract.View {

        void showDialogOptionsMenu(@NonNull Post post);

        void showDialogSavePhoto();

        void showEmptyPost();

        void setupPhotoPager(@NonNull List<Post> posts, int position);

        void animationLikeClick(android.view.View view);

        /**
         * Index of the visible page in the list last passed to initUI or setupPhotoPager; the
         * presenter uses it to index its own posts list.
         */
        int getCurrentPage();

        void initUI(@NonNull List<Post> posts, int position, boolean disablePostActions);
    }

    interface Presenter extends BaseActivityContract.Presenter {
        void refreshData(Intent intent);

        /**
         * Stores the view, context and list that the other presenter methods read, so it has to
         * run before them.
         */
        void onCreate(@NonNull View view, @NonNull Context context, @NonNull List<Post> posts, int position, boolean disablePostActions);

        void deletePost(@NonNull Post post);

        void reportPost(@NonNull Post post);

        void setProfilePhoto(@NonNull Post post);

        void savePhotoToGallery(Bitmap bitmap);
    }

    interface ActionListener {

        /**
         * The presenter's implementation switches to the UI thread itself, so callers need not be
         * on it.
         */
        void onPhotoSaved(boolean isSaved);
    }

    interface Interactor extends BaseActivityContract.Interactor {
        void reportPost(@NonNull String postId, @NonNull OnAPIListener<Void> onApiListener);

        void setProfilePhoto(@NonNull Post post, @NonNull OnAPIListener<Void> onApiListener);

        void deletePhoto(@NonNull String postId, @NonNull OnAPIListener<Void> onApiListener);

        void savePhotoToGallery(@NonNull Bitmap bitmap, @NonNull Context context, @NonNull BasePhotoViewerContract.ActionListener actionListener);
    }
}
