/*
 * Generated Dagger factory for the BlockedUsers presenter. The constructor stores a Provider of
 * the BlockedUsers interactor, and get() resolves it before handing the interactor to
 * PresenterModule's static method.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideBlockedUsersPresenterFactory implements Factory<BlockedUsersContract.Presenter>{
  /**
   * The provider is kept rather than an interactor, so the interactor is looked up again on every
   * get() call.
   */
  private final Provider<BlockedUsersContract.Interactor> interactorProvider;

  public PresenterModule_ProvideBlockedUsersPresenterFactory(Provider<BlockedUsersContract.Interactor> interactorProvider) {  
    // This guards against a null provider only when assertions are on. It is not enforced
    // otherwise.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BlockedUsersContract.Presenter get() {    
  // The order is: the provider is called first, then the module builds the presenter, then the
  // result is checked for null. A failure inside interactorProvider.get() therefore propagates
  // before any presenter is made.
  return Preconditions.checkNotNull(
        PresenterModule.provideBlockedUsersPresenter(interactorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BlockedUsersContract.Presenter> create(Provider<BlockedUsersContract.Interactor> interactorProvider) {    
    return new PresenterModule_ProvideBlockedUsersPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideBlockedUsersPresenter(BlockedUsersContract.Interactor)}. */
  public static BlockedUsersContract.Presenter proxyProvideBlockedUsersPresenter(BlockedUsersContract.Interactor interactor) {    
    // Callers that already hold an interactor use this path, which bypasses both the provider and
    // the null check.
    return PresenterModule.provideBlockedUsersPresenter(interactor);
  }
}
