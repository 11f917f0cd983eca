/*
 * Supplies the search-location filter presenter to Dagger. get() resolves the interactor from the
 * stored provider, passes it to PresenterModule.provideSearchLocationPresenter and fails on a null
 * presenter; create and the proxy offer the same construction from a provider or from a ready
 * interactor.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.filter.location.SearchLocationContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideSearchLocationPresenterFactory
    implements Factory<SearchLocationContract.Presenter> {
  private static final boolean assertionsDisabled;

  /**
   * Read only in get(), so the interactor is resolved per request, not at construction.
   */
  private final Provider<SearchLocationContract.Interactor> interactorProvider;

  public PresenterModule_ProvideSearchLocationPresenterFactory(
      Provider<SearchLocationContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SearchLocationContract.Presenter get() {
    // A null presenter throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
            PresenterModule.provideSearchLocationPresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchLocationContract.Presenter> create(
      Provider<SearchLocationContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideSearchLocationPresenterFactory(interactorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideSearchLocationPresenter(SearchLocationContract.Interactor)}.
   */
  public static SearchLocationContract.Presenter proxyProvideSearchLocationPresenter(
      SearchLocationContract.Interactor interactor) {
    // Bypasses both the provider and the null check.
    return PresenterModule.provideSearchLocationPresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
