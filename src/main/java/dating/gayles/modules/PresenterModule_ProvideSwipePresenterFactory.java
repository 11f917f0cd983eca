/*
 * Dagger factory for the swipe presenter. Each get call fetches an interactor from the provider,
 * hands it to the module's static method and rejects a null result with the message shown.
 */
package dating.gayles.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.gayles.ui.home.swipe.SwipeContract;
import dating.ui.home.swipe.BaseSwipeContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideSwipePresenterFactory implements Factory<SwipeContract.Presenter> {
  private final Provider<BaseSwipeContract.Interactor> interactorProvider;

  public PresenterModule_ProvideSwipePresenterFactory(Provider<BaseSwipeContract.Interactor> interactorProvider) {
    // Enforced only when assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SwipeContract.Presenter get() {
    // A new presenter per call.
    return Preconditions.checkNotNull(
        PresenterModule.provideSwipePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SwipeContract.Presenter> create(Provider<BaseSwipeContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideSwipePresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideSwipePresenter(BaseSwipeContract.Interactor)}. */
  public static SwipeContract.Presenter proxyProvideSwipePresenter(BaseSwipeContract.Interactor interactor) {
    // Skips the null check that get applies.
    return PresenterModule.provideSwipePresenter(interactor);
  }
}
