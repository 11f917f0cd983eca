/*
 * Generated Dagger factory for the HistoryCredits interactor. It has no fields, so the one
 * INSTANCE returned by create() serves every caller, and each get() builds a new interactor.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.history.HistoryCreditsContract;

public final class InteractorModule_ProvideHistoryCreditsInteractorFactory implements Factory<HistoryCreditsContract.Interactor>{
  @Override
  public HistoryCreditsContract.Interactor get() {
    // The non-null check turns a null from the module into an immediate NullPointerException, not
    // a failure later in a consumer.
    return Preconditions.checkNotNull(
        InteractorModule.provideHistoryCreditsInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The instance can be shared because the factory has no state.
   */
  private static final InteractorModule_ProvideHistoryCreditsInteractorFactory INSTANCE = new InteractorModule_ProvideHistoryCreditsInteractorFactory();

  public static Factory<HistoryCreditsContract.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#provideHistoryCreditsInteractor()}. */
  public static HistoryCreditsContract.Interactor proxyProvideHistoryCreditsInteractor() {
    return InteractorModule.provideHistoryCreditsInteractor();
  }
}
