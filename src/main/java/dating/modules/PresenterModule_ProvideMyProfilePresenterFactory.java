/*
 * Exposes PresenterModule.provideMyProfilePresenter as a dependency-free Dagger Factory.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.myprofile.MyProfileContract;

public final class PresenterModule_ProvideMyProfilePresenterFactory
    implements Factory<MyProfileContract.Presenter> {

  /**
   * Carries no state, so a single shared instance is returned from every create() call.
   */
  private static final PresenterModule_ProvideMyProfilePresenterFactory INSTANCE =
      new PresenterModule_ProvideMyProfilePresenterFactory();

  @Override
  public MyProfileContract.Presenter get() {
    // Constructs a new presenter each time and throws NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNull(
        PresenterModule.provideMyProfilePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyProfileContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#provideMyProfilePresenter()}. */
  public static MyProfileContract.Presenter proxyProvideMyProfilePresenter() {
    return PresenterModule.provideMyProfilePresenter();
  }
}
