/*
 * Dagger members injector that fills EditPhotoActivity's presenter from a provider. injectMembers
 * rejects a null activity with a NullPointerException before reading the provider; the static
 * injectPresenter does the same assignment without that explicit check.
 */
package io.calranex.base.ui.base.photo.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPhotoActivity_MembersInjector implements MembersInjector<EditPhotoActivity> {
  private final Provider<EditPhotoContract.Presenter> presenterProvider;

  public EditPhotoActivity_MembersInjector(
      Provider<EditPhotoContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditPhotoActivity> create(
      Provider<EditPhotoContract.Presenter> presenterProvider) {
    return new EditPhotoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditPhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on each injection; whether it returns a new presenter depends on how the
    // binding is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EditPhotoActivity instance, Provider<EditPhotoContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
