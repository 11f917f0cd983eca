/*
 * Generated Dagger factory for the Splash interactor. One stateless instance, returned by
 * create(), forwards get() to InteractorModule.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.welcome.SplashContract;

public final class InteractorModule_ProvideSplashInteractorFactory implements Factory<SplashContract.Interactor>{
  @Override
  public SplashContract.Interactor get() {
    // A new interactor is made per call. Null is refused with a NullPointerException.
    return Preconditions.checkNotNull(
        InteractorModule.provideSplashInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final InteractorModule_ProvideSplashInteractorFactory INSTANCE = new InteractorModule_ProvideSplashInteractorFactory();

  /**
   * The same object is returned on every call, because the factory holds no per-use state.
   */
  public static Factory<SplashContract.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#provideSplashInteractor()}. */
  public static SplashContract.Interactor proxyProvideSplashInteractor() {
    return InteractorModule.provideSplashInteractor();
  }
}
