/*
 * Generated Dagger factory that builds the BaseCredits presenter. It holds a Provider for the
 * interactor, asks it for an interactor on each get(), and passes the result to PresenterModule's
 * static method.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.credits.BaseCreditsContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideBaseCreditsPresenterFactory implements Factory<BaseCreditsContract.Presenter>{
  private final Provider<BaseCreditsContract.Interactor> interactorProvider;

  public PresenterModule_ProvideBaseCreditsPresenterFactory(Provider<BaseCreditsContract.Interactor> interactorProvider) {  
    // This only runs when the JVM has assertions enabled. Otherwise a null provider shows up
    // later, as a NullPointerException in get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BaseCreditsContract.Presenter get() {    
  // Whether repeated calls share an interactor depends on the Provider that was passed in. The
  // presenter itself is rebuilt on every call, and a null presenter throws.
  return Preconditions.checkNotNull(
        PresenterModule.provideBaseCreditsPresenter(interactorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call creates a new factory, because each factory wraps its own provider.
   */
  public static Factory<BaseCreditsContract.Presenter> create(Provider<BaseCreditsContract.Interactor> interactorProvider) {    
    return new PresenterModule_ProvideBaseCreditsPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideBaseCreditsPresenter(BaseCreditsContract.Interactor)}. */
  public static BaseCreditsContract.Presenter proxyProvideBaseCreditsPresenter(BaseCreditsContract.Interactor interactor) {    
    return PresenterModule.provideBaseCreditsPresenter(interactor);
  }
}
