/*
 * Exposes PresenterModule.provideDiscoveryPresenter as a Dagger Factory. The module method needs
 * no arguments, so the factory keeps no fields.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.discovery.BaseDiscoveryContract;

public final class PresenterModule_ProvideDiscoveryPresenterFactory
    implements Factory<BaseDiscoveryContract.Presenter> {

  /**
   * Stateless, so one shared instance can serve every caller. create() hands out this same object
   * each time.
   */
  private static final PresenterModule_ProvideDiscoveryPresenterFactory INSTANCE =
      new PresenterModule_ProvideDiscoveryPresenterFactory();

  @Override
  public BaseDiscoveryContract.Presenter get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        PresenterModule.provideDiscoveryPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseDiscoveryContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#provideDiscoveryPresenter()}. */
  public static BaseDiscoveryContract.Presenter proxyProvideDiscoveryPresenter() {
    return PresenterModule.provideDiscoveryPresenter();
  }
}
