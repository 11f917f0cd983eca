/*
 * Wraps the static InteractorModule.providesEditProfile as a Factory of
 * BaseEditProfileContract.Interactor, returning a newly built BaseEditProfileInteractor from every
 * get() call.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.myprofile.editprofile.BaseEditProfileContract;

public final class InteractorModule_ProvidesEditProfileFactory implements Factory<BaseEditProfileContract.Interactor> {
  private static final InteractorModule_ProvidesEditProfileFactory INSTANCE = new InteractorModule_ProvidesEditProfileFactory();

  @Override
  public BaseEditProfileContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesEditProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Hands back the single stateless instance rather than allocating, so repeated create() calls
   * return the same factory object.
   */
  public static Factory<BaseEditProfileContract.Interactor> create() {
    return INSTANCE;
  }

  public static BaseEditProfileContract.Interactor proxyProvidesEditProfile() {
    return InteractorModule.providesEditProfile();
  }
}
