/*
 * Serves PresenterModule.provideMyActivitiesPresenter through Dagger's Factory interface. The
 * module method takes no arguments, so this factory needs no fields.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.myprofile.activities.MyActivitiesContract;

public final class PresenterModule_ProvideMyActivitiesPresenterFactory
    implements Factory<MyActivitiesContract.Presenter> {

  /**
   * Stateless, so one shared factory is enough, and create() returns it every time.
   */
  private static final PresenterModule_ProvideMyActivitiesPresenterFactory INSTANCE =
      new PresenterModule_ProvideMyActivitiesPresenterFactory();

  @Override
  public MyActivitiesContract.Presenter get() {
    // Each call creates a new presenter. A null from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        PresenterModule.provideMyActivitiesPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyActivitiesContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#provideMyActivitiesPresenter()}. */
  public static MyActivitiesContract.Presenter proxyProvideMyActivitiesPresenter() {
    return PresenterModule.provideMyActivitiesPresenter();
  }
}
