/*
 * Turns PresenterModule.provideHotPresenter into a Dagger Factory. On each get() it pulls a
 * HotContract.Interactor from the provider and passes it to the static module method.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.hot.HotContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideHotPresenterFactory implements Factory<HotContract.Presenter> {
  private final Provider<HotContract.Interactor> interactorProvider;

  public PresenterModule_ProvideHotPresenterFactory(Provider<HotContract.Interactor> interactorProvider) {
    // Effective only under -ea. Otherwise a null provider is stored without complaint, and get()
    // throws NullPointerException.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HotContract.Presenter get() {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        PresenterModule.provideHotPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotContract.Presenter> create(
      Provider<HotContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideHotPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideHotPresenter(HotContract.Interactor)}. */
  public static HotContract.Presenter proxyProvideHotPresenter(HotContract.Interactor interactor) {
    return PresenterModule.provideHotPresenter(interactor);
  }
}
