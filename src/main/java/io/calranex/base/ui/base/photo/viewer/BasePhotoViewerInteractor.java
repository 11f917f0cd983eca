/*
 * Carries out the network and storage work for the photo viewer. Each post action wraps its
 * listener in a BaseCallback, registers it through the inherited addCallback and enqueues the
 * request with the user token header added, so results reach the listener asynchronously.
 * savePhotoToGallery writes the bitmap as a JPEG file and asks the media scanner to index it. It
 * reports true once the scan completes, or false if no file could be created or any step threw.
 */
package io.calranex.base.ui.base.photo.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.annotation.NonNull;

import io.calranex.base.dto.Post;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.services.api.components.BaseCallback;
import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.base.BaseActivityInteractor;
import io.calranex.base.utils.ImageUtils;
import io.calranex.base.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

public abstract class BasePhotoViewerInteractor extends BaseActivityInteractor implements BasePhotoViewerContract.Interactor {

    @Override
    public void reportPost(@NonNull String postId, @NonNull OnAPIListener<Void> onApiListener) {
        BaseCallback<Void> apiCallback = new BaseCallback<>(onApiListener);
        addCallback(apiCallback);
        // addHeaderUserToken is chained before getApi so the flag request carries the user token.
        BaseAPIService.getInstance().addHeaderUserToken().getApi().flagPost(postId).enqueue(apiCallback);
    }

    @Override
    public void setProfilePhoto(@NonNull Post post, @NonNull OnAPIListener<Void> onApiListener) {
        BaseCallback<Void> apiCallback = new BaseCallback<>(onApiListener);
        addCallback(apiCallback);
        // Takes the whole Post but sends only its id.
        BaseAPIService.getInstance().addHeaderUserToken().getApi().changePhotoProfile(post.getPostId()).enqueue(apiCallback);
    }

    @Override
    public void deletePhoto(@NonNull String postId, @NonNull OnAPIListener<Void> onApiListener) {
        BaseCallback<Void> apiCallback = new BaseCallback<>(onApiListener);
        addCallback(apiCallback);
        BaseAPIService.getInstance().addHeaderUserToken().getApi().deletePost(postId).enqueue(apiCallback);
    }

    @Override
    public void savePhotoToGallery(@NonNull Bitmap bitmap, @NonNull Context context, @NonNull BasePhotoViewerContract.ActionListener actionListener) {
        // A null result means no file is written and the method falls through to report false.
        File pictureFile = ImageUtils.getOutputMediaFile(context, ImageUtils.MEDIA_TYPE_IMAGE);
        if (pictureFile != null) {
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    // 100 is the top of JPEG's 0 to 100 quality range.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when compress or flush throws;
                    // that exception then reaches the outer catch.
                    fos.close();
                }
                // Success is reported from the scan callback, not here, so the listener hears true
                // only after the file is indexed.
                MediaScannerConnection.scanFile(context,
                        new String[]{pictureFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(String path, Uri URI) {
                                actionListener.onPhotoSaved(true);
                            }
                        });
                // Without this return, a successful save would also fall through and report false.
                return;
            } catch (Exception e) {
                // Any failure while opening, writing, closing or starting the scan ends here and
                // is reported as false below.
                LogUtil.e(TAG, e.getMessage());
            }
        }
        actionListener.onPhotoSaved(false);
    }
}
