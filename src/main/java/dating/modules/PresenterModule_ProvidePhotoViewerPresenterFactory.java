/*
 * Supplies the photo-viewer presenter to Dagger: get() takes an interactor from the stored
 * provider, passes it to PresenterModule.providePhotoViewerPresenter and rejects a null result.
 * create wraps a provider in a new factory, and the proxy calls the module with an interactor the
 * caller already holds.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.photo.viewer.PhotoViewerContract;

import javax.inject.Provider;

public final class PresenterModule_ProvidePhotoViewerPresenterFactory
    implements Factory<PhotoViewerContract.Presenter> {
  private static final boolean assertionsDisabled;

  private final Provider<PhotoViewerContract.Interactor> interactorProvider;

  public PresenterModule_ProvidePhotoViewerPresenterFactory(
      Provider<PhotoViewerContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PhotoViewerContract.Presenter get() {
    // No caching: the provider and module run on every call, and a null presenter throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
            PresenterModule.providePhotoViewerPresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoViewerContract.Presenter> create(
      Provider<PhotoViewerContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvidePhotoViewerPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#providePhotoViewerPresenter(PhotoViewerContract.Interactor)}. */
  public static PhotoViewerContract.Presenter proxyProvidePhotoViewerPresenter(
      PhotoViewerContract.Interactor interactor) {
    // A null from the module is returned as is here.
    return PresenterModule.providePhotoViewerPresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
