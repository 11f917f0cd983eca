/*
 * Supplies the nearby-discovery presenter to Dagger: get() takes an interactor from the stored
 * provider, hands it to PresenterModule.provideNearbyPresenter and turns a null result into an
 * error. create builds the factory; the proxy calls the module directly.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.nearby.NearbyContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideNearbyPresenterFactory implements Factory<NearbyContract.Presenter> {
  private static final boolean assertionsDisabled;

  private final Provider<NearbyContract.Interactor> interactorProvider;

  public PresenterModule_ProvideNearbyPresenterFactory(
      Provider<NearbyContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NearbyContract.Presenter get() {
    // Nothing is cached: every call asks the provider and the module afresh, and a null from the
    // module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
            PresenterModule.provideNearbyPresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearbyContract.Presenter> create(
      Provider<NearbyContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideNearbyPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideNearbyPresenter(NearbyContract.Interactor)}. */
  public static NearbyContract.Presenter proxyProvideNearbyPresenter(NearbyContract.Interactor interactor) {
    // Unlike get(), no null check is applied to the result.
    return PresenterModule.provideNearbyPresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
