/*
 * Gives MatchesNotificationFragment its presenter. Each injection takes an instance from the
 * provider and assigns it to the package-visible injectedPresenter field.
 */
package dating.ui.home.notification.match;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchesNotificationFragment_MembersInjector
    implements MembersInjector<MatchesNotificationFragment> {
  private final Provider<MatchesNotificationContract.Presenter> presenterProvider;

  public MatchesNotificationFragment_MembersInjector(
      Provider<MatchesNotificationContract.Presenter> presenterProvider) {
    // The assert only runs when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MatchesNotificationFragment> create(
      Provider<MatchesNotificationContract.Presenter> presenterProvider) {
    return new MatchesNotificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MatchesNotificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; whether instances are shared depends on the provider's
    // scope.
    instance.injectedPresenter = presenterProvider.get();
  }

  public static void injectPresenter(MatchesNotificationFragment instance,
      Provider<MatchesNotificationContract.Presenter> presenterProvider) {
    // Unlike injectMembers, this static form has no null check on the instance.
    instance.injectedPresenter = presenterProvider.get();
  }
}
