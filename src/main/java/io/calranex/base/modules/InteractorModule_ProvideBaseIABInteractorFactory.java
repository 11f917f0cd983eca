/*
 * Generated Dagger factory for the BaseIAB interactor. It is stateless, so create() always returns
 * the same INSTANCE, while get() delegates to InteractorModule.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.base.BaseIABContract;

public final class InteractorModule_ProvideBaseIABInteractorFactory implements Factory<BaseIABContract.Interactor>{
  @Override
  public BaseIABContract.Interactor get() {
    // get() does not cache anything, so two calls give two different interactors.
    return Preconditions.checkNotNull(
        InteractorModule.provideBaseIABInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final InteractorModule_ProvideBaseIABInteractorFactory INSTANCE = new InteractorModule_ProvideBaseIABInteractorFactory();

  public static Factory<BaseIABContract.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#provideBaseIABInteractor()}. */
  public static BaseIABContract.Interactor proxyProvideBaseIABInteractor() {
    // Unlike get(), this path returns the module's result without the null check.
    return InteractorModule.provideBaseIABInteractor();
  }
}
