/*
 * Groups the photo viewer's View, Presenter and Interactor roles, each an empty extension of the
 * matching base contract interface.
 */
package dating.ui.photo.viewer;

import io.calranex.base.ui.base.photo.viewer.BasePhotoViewerContract;

public interface PhotoViewerContract {

    interface View extends BasePhotoViewerContract.View {

    }

    interface Presenter extends BasePhotoViewerContract.Presenter {

    }

    interface Interactor extends BasePhotoViewerContract.Interactor {

    }
}
