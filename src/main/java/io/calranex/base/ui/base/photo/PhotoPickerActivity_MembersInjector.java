/*
 * Dagger members injector that fills PhotoPickerActivity.presenter by calling the provider's get
 * for each injection; injectMembers rejects a null instance with a NullPointerException, while the
 * static injectPresenter does the same assignment without that check.
 */
package io.calranex.base.ui.base.photo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPickerActivity_MembersInjector implements MembersInjector<PhotoPickerActivity> {  private final Provider<PhotoPickerContract.Presenter> presenterProvider;

  public PhotoPickerActivity_MembersInjector(Provider<PhotoPickerContract.Presenter> presenterProvider) {  
    // The assert is checked only when assertions are enabled, so a null provider would otherwise
    // surface at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoPickerActivity> create(Provider<PhotoPickerContract.Presenter> presenterProvider) {  return new PhotoPickerActivity_MembersInjector(presenterProvider);
    }

  @Override
  public void injectMembers(PhotoPickerActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PhotoPickerActivity instance, Provider<PhotoPickerContract.Presenter> presenterProvider) {    instance.presenter = presenterProvider.get();
  }
}
