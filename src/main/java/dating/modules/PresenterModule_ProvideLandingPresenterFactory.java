/*
 * Serves PresenterModule.provideLandingPresenter through Dagger's Factory interface. The
 * interactor is requested under the base sign-in contract's type and passed straight to the module
 * method.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.welcome.base.BaseSignInContract;
import io.calranex.base.ui.welcome.landing.BaseLandingContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideLandingPresenterFactory
    implements Factory<BaseLandingContract.Presenter> {
  /**
   * Typed by BaseSignInContract, matching the module method's parameter rather than the landing
   * contract.
   */
  private final Provider<BaseSignInContract.Interactor> interactorProvider;

  public PresenterModule_ProvideLandingPresenterFactory(
      Provider<BaseSignInContract.Interactor> interactorProvider) {
    // Checked only when assertions are on. A null provider otherwise goes unnoticed until get()
    // dereferences it.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BaseLandingContract.Presenter get() {
    // Creates a new presenter per call, with no caching in this factory, and throws if the module
    // returns null.
    return Preconditions.checkNotNull(
        PresenterModule.provideLandingPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseLandingContract.Presenter> create(
      Provider<BaseSignInContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideLandingPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideLandingPresenter(BaseSignInContract.Interactor)}. */
  public static BaseLandingContract.Presenter proxyProvideLandingPresenter(
      BaseSignInContract.Interactor interactor) {
    return PresenterModule.provideLandingPresenter(interactor);
  }
}
