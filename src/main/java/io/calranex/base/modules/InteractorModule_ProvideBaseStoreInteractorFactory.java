/*
 * Generated Dagger factory that hands out BaseStore interactors through InteractorModule's static
 * method. A single stateless instance of it is shared by all callers.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.BaseStoreContract;

public final class InteractorModule_ProvideBaseStoreInteractorFactory implements Factory<BaseStoreContract.Interactor>{
  @Override
  public BaseStoreContract.Interactor get() {
    // A null from the module is rejected here with a NullPointerException, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(
        InteractorModule.provideBaseStoreInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is built during class initialization and has no fields, so one object can serve every
   * caller of create().
   */
  private static final InteractorModule_ProvideBaseStoreInteractorFactory INSTANCE = new InteractorModule_ProvideBaseStoreInteractorFactory();

  public static Factory<BaseStoreContract.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#provideBaseStoreInteractor()}. */
  public static BaseStoreContract.Interactor proxyProvideBaseStoreInteractor() {
    return InteractorModule.provideBaseStoreInteractor();
  }
}
