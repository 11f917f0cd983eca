/*
 * Supplies the notification presenter to Dagger. Its input is the base notification interactor
 * rather than one from NotificationContract, because that is the parameter type of
 * PresenterModule.provideNotificationPresenter; get() resolves it, calls the module and rejects a
 * null presenter.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.notification.NotificationContract;

import io.calranex.base.ui.home.notification.BaseNotificationContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideNotificationPresenterFactory
    implements Factory<NotificationContract.Presenter> {
  private static final boolean assertionsDisabled;

  /**
   * Typed to the base contract's interactor to match the module method's parameter.
   */
  private final Provider<BaseNotificationContract.Interactor> interactorProvider;

  public PresenterModule_ProvideNotificationPresenterFactory(
      Provider<BaseNotificationContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NotificationContract.Presenter get() {
    // Reruns provider and module on every call; a null result throws NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
            PresenterModule.provideNotificationPresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationContract.Presenter> create(
      Provider<BaseNotificationContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideNotificationPresenterFactory(interactorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideNotificationPresenter(BaseNotificationContract.Interactor)}.
   */
  public static NotificationContract.Presenter proxyProvideNotificationPresenter(
      BaseNotificationContract.Interactor interactor) {
    // Direct module call with no null check on the result.
    return PresenterModule.provideNotificationPresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
