/*
 * Feeds UserInfoContract.Interactor into the graph through InteractorModule.providesUserInfo,
 * which the module leaves unscoped.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.user.info.UserInfoContract;

public final class InteractorModule_ProvidesUserInfoFactory implements Factory<UserInfoContract.Interactor> {
  private static final InteractorModule_ProvidesUserInfoFactory INSTANCE = new InteractorModule_ProvidesUserInfoFactory();

  @Override
  public UserInfoContract.Interactor get() {
    // Each call builds a separate UserInfoInteractor, so injections served through it each get
    // their own; a null would throw NullPointerException.
    return Preconditions.checkNotNull(InteractorModule.providesUserInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoContract.Interactor> create() {
    return INSTANCE;
  }

  public static UserInfoContract.Interactor proxyProvidesUserInfo() {
    return InteractorModule.providesUserInfo();
  }
}
