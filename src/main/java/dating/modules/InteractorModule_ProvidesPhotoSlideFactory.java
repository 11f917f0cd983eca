/*
 * Maps InteractorModule.providesPhotoSlide onto a Factory of PhotoViewerContract.Interactor,
 * producing a new PhotoViewerInteractor each time get() runs.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.photo.viewer.PhotoViewerContract;

public final class InteractorModule_ProvidesPhotoSlideFactory implements Factory<PhotoViewerContract.Interactor> {
  private static final InteractorModule_ProvidesPhotoSlideFactory INSTANCE = new InteractorModule_ProvidesPhotoSlideFactory();

  @Override
  public PhotoViewerContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesPhotoSlide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoViewerContract.Interactor> create() {
    return INSTANCE;
  }

  /**
   * Calls the module method with no null check, unlike get(); the name follows the method name
   * providesPhotoSlide, not the contract type.
   */
  public static PhotoViewerContract.Interactor proxyProvidesPhotoSlide() {
    return InteractorModule.providesPhotoSlide();
  }
}
