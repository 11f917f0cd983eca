/*
 * Exposes PresenterModule.provideMatchedPresenter as a Dagger Factory with no dependencies.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.swipe.matched.MatchedContract;

public final class PresenterModule_ProvideMatchedPresenterFactory
    implements Factory<MatchedContract.Presenter> {
  /**
   * Since the factory keeps no state, this one instance is shared by every caller of create().
   */
  private static final PresenterModule_ProvideMatchedPresenterFactory INSTANCE =
      new PresenterModule_ProvideMatchedPresenterFactory();

  @Override
  public MatchedContract.Presenter get() {
    // Builds a new presenter on each call and throws NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNull(
        PresenterModule.provideMatchedPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchedContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#provideMatchedPresenter()}. */
  public static MatchedContract.Presenter proxyProvideMatchedPresenter() {
    return PresenterModule.provideMatchedPresenter();
  }
}
