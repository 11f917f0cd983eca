/*
 * Dagger members injector that sets LandingActivity.presenter from a presenter provider, either on
 * an instance or through the static injectPresenter helper.
 */
package dating.ui.welcome.landing;

import dagger.MembersInjector;

import io.calranex.base.ui.welcome.landing.BaseLandingContract;

import javax.inject.Provider;

public final class LandingActivity_MembersInjector implements MembersInjector<LandingActivity> {
  private final Provider<BaseLandingContract.Presenter> presenterProvider;

  public LandingActivity_MembersInjector(Provider<BaseLandingContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LandingActivity> create(Provider<BaseLandingContract.Presenter> presenterProvider) {
      return new LandingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LandingActivity instance) {
    // A null instance is rejected with NullPointerException; injectPresenter performs no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get() from the provider; whether that yields a shared instance depends
    // on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LandingActivity instance, Provider<BaseLandingContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
