/*
 * Fills the home activity's presenter field from a Dagger provider, either through an injector
 * instance or through the static helper. Each injection asks the provider for a value, and the
 * provider's binding decides whether that value is shared.
 */
package dating.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDatingHomeActivity_MembersInjector implements MembersInjector<BaseDatingHomeActivity> {
  private final Provider<BaseDatingHomeContract.Presenter> presenterProvider;

  public BaseDatingHomeActivity_MembersInjector(Provider<BaseDatingHomeContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseDatingHomeActivity> create(Provider<BaseDatingHomeContract.Presenter> presenterProvider) {
      return new BaseDatingHomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseDatingHomeActivity instance) {
    // A null target fails at once with a NullPointerException. The static injectPresenter has no
    // explicit check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(BaseDatingHomeActivity instance, Provider<BaseDatingHomeContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
