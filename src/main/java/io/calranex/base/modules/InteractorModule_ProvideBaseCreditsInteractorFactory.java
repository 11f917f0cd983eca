/*
 * Generated Dagger factory that makes the BaseCredits interactor by calling InteractorModule's
 * static provider. It keeps no state apart from the one shared instance that create() returns.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.credits.BaseCreditsContract;

public final class InteractorModule_ProvideBaseCreditsInteractorFactory implements Factory<BaseCreditsContract.Interactor>{
  @Override
  public BaseCreditsContract.Interactor get() {
    // Each call builds a new interactor. If the provider returns null, this throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        InteractorModule.provideBaseCreditsInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final InteractorModule_ProvideBaseCreditsInteractorFactory INSTANCE = new InteractorModule_ProvideBaseCreditsInteractorFactory();

  public static Factory<BaseCreditsContract.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#provideBaseCreditsInteractor()}. */
  public static BaseCreditsContract.Interactor proxyProvideBaseCreditsInteractor() {
    return InteractorModule.provideBaseCreditsInteractor();
  }
}
