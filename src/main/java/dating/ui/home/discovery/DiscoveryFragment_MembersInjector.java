/*
 * Writes the fragment's injected presenter field: injectMembers reads the stored provider on each
 * call, while the static helper reads one the caller passes in and skips the null check on the
 * fragment.
 */
package dating.ui.home.discovery;

import dagger.MembersInjector;

import io.calranex.base.ui.home.discovery.BaseDiscoveryContract;

import javax.inject.Provider;

/**
 * Fills DiscoveryFragment.discoveryPresenter from the provider.
 */
public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<BaseDiscoveryContract.Presenter> presenterProvider;

  public DiscoveryFragment_MembersInjector(Provider<BaseDiscoveryContract.Presenter> presenterProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryFragment> create(
      Provider<BaseDiscoveryContract.Presenter> presenterProvider) {
    return new DiscoveryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.discoveryPresenter = presenterProvider.get();
  }

  public static void injectDiscoveryPresenter(
      DiscoveryFragment instance, Provider<BaseDiscoveryContract.Presenter> presenterProvider) {
    instance.discoveryPresenter = presenterProvider.get();
  }
}
