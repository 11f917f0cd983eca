/*
 * Dagger member injector that sets NotificationFragment's presenter field from a provider. Every
 * injection calls provider.get(), so whether fragments share one presenter depends on how the
 * provider is scoped.
 */
package dating.ui.home.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationContract.Presenter> presenterProvider;

  public NotificationFragment_MembersInjector(Provider<NotificationContract.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationFragment> create(Provider<NotificationContract.Presenter> presenterProvider) {  
      return new NotificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {  
    // The instance method rejects a null target with a NullPointerException. The static
    // injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationPresenter = presenterProvider.get();
  }

  public static void injectPresenter(NotificationFragment instance, Provider<NotificationContract.Presenter> presenterProvider) {
    instance.notificationPresenter = presenterProvider.get();
  }
}
