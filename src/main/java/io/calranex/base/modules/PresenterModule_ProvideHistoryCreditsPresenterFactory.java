/*
 * Generated Dagger factory for the HistoryCredits presenter. It keeps a Provider of the
 * HistoryCredits interactor, resolves it on each get(), and passes the interactor to
 * PresenterModule's static method to build the presenter.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.history.HistoryCreditsContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideHistoryCreditsPresenterFactory implements Factory<HistoryCreditsContract.Presenter>{
  /**
   * This is the only state the factory has. It is set once in the constructor and never replaced.
   */
  private final Provider<HistoryCreditsContract.Interactor> interactorProvider;

  public PresenterModule_ProvideHistoryCreditsPresenterFactory(Provider<HistoryCreditsContract.Interactor> interactorProvider) {  
    // This check is active only when assertions are enabled. Without them, a null provider is
    // stored and causes a NullPointerException on the first get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HistoryCreditsContract.Presenter get() {    
  // Each call makes a new presenter around whatever interactor the provider returns right now. A
  // null presenter is refused with a NullPointerException.
  return Preconditions.checkNotNull(
        PresenterModule.provideHistoryCreditsPresenter(interactorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryCreditsContract.Presenter> create(Provider<HistoryCreditsContract.Interactor> interactorProvider) {    
    // A new factory is returned per call, because the provider argument differs between callers.
    return new PresenterModule_ProvideHistoryCreditsPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideHistoryCreditsPresenter(HistoryCreditsContract.Interactor)}. */
  public static HistoryCreditsContract.Presenter proxyProvideHistoryCreditsPresenter(HistoryCreditsContract.Interactor interactor) {    
    return PresenterModule.provideHistoryCreditsPresenter(interactor);
  }
}
