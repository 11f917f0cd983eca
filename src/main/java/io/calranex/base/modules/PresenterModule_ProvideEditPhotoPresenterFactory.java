/*
 * Generated Dagger factory for the EditPhoto presenter. The module method needs no arguments, so
 * one shared stateless instance does the job and each get() builds a new presenter.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.base.photo.edit.EditPhotoContract;

public final class PresenterModule_ProvideEditPhotoPresenterFactory implements Factory<EditPhotoContract.Presenter>{
  @Override
  public EditPhotoContract.Presenter get() {
    // A null from PresenterModule is turned into a NullPointerException at this point.
    return Preconditions.checkNotNull(
        PresenterModule.provideEditPhotoPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final PresenterModule_ProvideEditPhotoPresenterFactory INSTANCE = new PresenterModule_ProvideEditPhotoPresenterFactory();

  /**
   * The same shared object is returned every time.
   */
  public static Factory<EditPhotoContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#provideEditPhotoPresenter()}. */
  public static EditPhotoContract.Presenter proxyProvideEditPhotoPresenter() {
    return PresenterModule.provideEditPhotoPresenter();
  }
}
