/*
 * Dagger members injector that sets a PhotoViewerActivity's injectedPresenter to
 * presenterProvider.get(). It does this through injectMembers or through the static
 * injectPresenter, and takes a new value from the provider on every call.
 */
package dating.ui.photo.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoViewerActivity_MembersInjector implements MembersInjector<PhotoViewerActivity> {
  private final Provider<PhotoViewerContract.Presenter> presenterProvider;

  public PhotoViewerActivity_MembersInjector(Provider<PhotoViewerContract.Presenter> presenterProvider) {  
    // The assert only runs with assertions enabled; otherwise a null provider is accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoViewerActivity> create(Provider<PhotoViewerContract.Presenter> presenterProvider) {  
      return new PhotoViewerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoViewerActivity instance) {  
    // injectMembers rejects a null instance with an explicit message; the static injectPresenter
    // has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.injectedPresenter = presenterProvider.get();
  }

  public static void injectPresenter(PhotoViewerActivity instance, Provider<PhotoViewerContract.Presenter> presenterProvider) {
    instance.injectedPresenter = presenterProvider.get();
  }
}
