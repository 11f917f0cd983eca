/*
 * Photo viewer presenter that behaves like the base presenter, except that it switches off post
 * actions in onCreate before the base startup runs. The interactor it receives is passed straight
 * to the base constructor.
 */
package dating.ui.photo.viewer;

import android.content.Context;
import android.support.annotation.NonNull;

import io.calranex.base.dto.Post;
import io.calranex.base.ui.base.photo.viewer.BasePhotoViewerContract;
import io.calranex.base.ui.base.photo.viewer.BasePhotoViewerPresenter;

import java.util.List;

public class PhotoViewerPresenter extends BasePhotoViewerPresenter implements PhotoViewerContract.Presenter {

    public PhotoViewerPresenter(PhotoViewerContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public void onCreate(@NonNull BasePhotoViewerContract.View view,
                         @NonNull Context context,
                         @NonNull List<Post> posts,
                         int currentPage,
                         boolean isOpenFromNotification) {
        // Set before super.onCreate so the flag already holds while the base startup runs; it is
        // set to true here whatever the caller passed.
        disablePostActions = true;
        super.onCreate(view, context, posts, currentPage, isOpenFromNotification);
    }

}
