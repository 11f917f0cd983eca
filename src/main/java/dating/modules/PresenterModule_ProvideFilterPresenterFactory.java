/*
 * Presents PresenterModule.provideFilterPresenter through Dagger's Factory interface, with no
 * dependencies to hold.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.filter.FilterContract;

public final class PresenterModule_ProvideFilterPresenterFactory
    implements Factory<FilterContract.Presenter> {

  /**
   * Holds no state, so create() always returns this single shared factory.
   */
  private static final PresenterModule_ProvideFilterPresenterFactory INSTANCE =
      new PresenterModule_ProvideFilterPresenterFactory();

  @Override
  public FilterContract.Presenter get() {
    return Preconditions.checkNotNull(
        PresenterModule.provideFilterPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#provideFilterPresenter()}. */
  public static FilterContract.Presenter proxyProvideFilterPresenter() {
    // Direct call to the module, without the null check done in get().
    return PresenterModule.provideFilterPresenter();
  }
}
