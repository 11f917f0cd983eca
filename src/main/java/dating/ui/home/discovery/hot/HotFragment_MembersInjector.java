/*
 * Dagger injector that sets HotFragment's presenter field from a provider. injectMembers rejects a
 * null instance with a NullPointerException, while the static injectPresenter makes the same
 * assignment without that check.
 */
package dating.ui.home.discovery.hot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotFragment_MembersInjector implements MembersInjector<HotFragment> {
  private final Provider<HotContract.Presenter> presenterProvider;

  public HotFragment_MembersInjector(Provider<HotContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotFragment> create(
      Provider<HotContract.Presenter> presenterProvider) {
    return new HotFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HotFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection; whether that returns a new presenter depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      HotFragment instance, Provider<HotContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
