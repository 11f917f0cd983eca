/*
 * Dagger member injector that sets LikesNotificationFragment's likesPresenter from a provider.
 * Both the instance path and the static path call provider.get() once per injection, so sharing of
 * presenter instances is decided by the provider's scope.
 */
package dating.ui.home.notification.like;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikesNotificationFragment_MembersInjector implements MembersInjector<LikesNotificationFragment> {
  private final Provider<LikesNotificationContract.Presenter> presenterProvider;

  public LikesNotificationFragment_MembersInjector(Provider<LikesNotificationContract.Presenter> presenterProvider) {  
    // The null check is a Java assert, so it is enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LikesNotificationFragment> create(Provider<LikesNotificationContract.Presenter> presenterProvider) {  
      return new LikesNotificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LikesNotificationFragment instance) {  
    // A null target throws a NullPointerException here. The static injectPresenter skips this
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.likesPresenter = presenterProvider.get();
  }

  public static void injectPresenter(LikesNotificationFragment instance, Provider<LikesNotificationContract.Presenter> presenterProvider) {
    instance.likesPresenter = presenterProvider.get();
  }
}
