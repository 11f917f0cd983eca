/*
 * Fills NearbyFragment's presenter field from a provider. Each injectMembers call asks the
 * provider again, so the provider's scope decides whether fragments share one presenter.
 */
package dating.ui.home.discovery.nearby;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyFragment_MembersInjector implements MembersInjector<NearbyFragment> {
  private final Provider<NearbyContract.Presenter> presenterProvider;

  public NearbyFragment_MembersInjector(Provider<NearbyContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NearbyFragment> create(
      Provider<NearbyContract.Presenter> presenterProvider) {
    return new NearbyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NearbyFragment instance) {
    // A null fragment fails at once with a clear message. The static injectPresenter has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NearbyFragment instance, Provider<NearbyContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
