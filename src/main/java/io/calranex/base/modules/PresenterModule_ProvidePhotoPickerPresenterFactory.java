/*
 * Generated Dagger factory for the PhotoPicker presenter. A single stateless instance forwards
 * get() to PresenterModule's argument-free method and checks that the result is not null.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.base.photo.PhotoPickerContract;

public final class PresenterModule_ProvidePhotoPickerPresenterFactory implements Factory<PhotoPickerContract.Presenter>{
  @Override
  public PhotoPickerContract.Presenter get() {
    // A new presenter is built each time. A null from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        PresenterModule.providePhotoPickerPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final PresenterModule_ProvidePhotoPickerPresenterFactory INSTANCE = new PresenterModule_ProvidePhotoPickerPresenterFactory();

  /**
   * There is no per-caller state, so every caller gets the same factory object.
   */
  public static Factory<PhotoPickerContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#providePhotoPickerPresenter()}. */
  public static PhotoPickerContract.Presenter proxyProvidePhotoPickerPresenter() {
    return PresenterModule.providePhotoPickerPresenter();
  }
}
