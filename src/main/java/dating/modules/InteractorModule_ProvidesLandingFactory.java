/*
 * Supplies BaseSignInContract.Interactor from InteractorModule.providesLanding, whose result is a
 * new BaseSignInInteractor on each get().
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.welcome.base.BaseSignInContract;

public final class InteractorModule_ProvidesLandingFactory implements Factory<BaseSignInContract.Interactor> {
  /**
   * Stateless, so a single static instance is shared by every caller of create().
   */
  private static final InteractorModule_ProvidesLandingFactory INSTANCE = new InteractorModule_ProvidesLandingFactory();

  @Override
  public BaseSignInContract.Interactor get() {
    // The non-null check turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(InteractorModule.providesLanding(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseSignInContract.Interactor> create() {
    return INSTANCE;
  }

  public static BaseSignInContract.Interactor proxyProvidesLanding() {
    return InteractorModule.providesLanding();
  }
}
