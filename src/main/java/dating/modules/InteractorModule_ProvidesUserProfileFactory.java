/*
 * Exposes InteractorModule.providesUserProfile, an unscoped binding, as a Factory of
 * UserProfileContract.Interactor.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.user.profile.UserProfileContract;

public final class InteractorModule_ProvidesUserProfileFactory implements Factory<UserProfileContract.Interactor> {
  private static final InteractorModule_ProvidesUserProfileFactory INSTANCE = new InteractorModule_ProvidesUserProfileFactory();

  @Override
  public UserProfileContract.Interactor get() {
    // Returns a new UserProfileInteractor on every call after checking that it is non-null, so two
    // calls never return the same instance.
    return Preconditions.checkNotNull(InteractorModule.providesUserProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProfileContract.Interactor> create() {
    return INSTANCE;
  }

  /**
   * Skips that check.
   */
  public static UserProfileContract.Interactor proxyProvidesUserProfile() {
    return InteractorModule.providesUserProfile();
  }
}
