/*
 * Photo viewer interactor that adds nothing to the base interactor beyond taking on the contract
 * type.
 */
package dating.ui.photo.viewer;

import io.calranex.base.ui.base.photo.viewer.BasePhotoViewerInteractor;

public class PhotoViewerInteractor extends BasePhotoViewerInteractor implements PhotoViewerContract.Interactor {

}
