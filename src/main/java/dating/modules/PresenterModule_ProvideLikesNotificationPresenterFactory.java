/*
 * Adapts PresenterModule.provideLikesNotificationPresenter to Dagger's Factory. Each get() obtains
 * a LikesNotificationContract.Interactor and hands it to the static module method.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.notification.like.LikesNotificationContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideLikesNotificationPresenterFactory
    implements Factory<LikesNotificationContract.Presenter> {
  /**
   * Read anew on every get(), so interactor sharing depends on that interactor's own binding.
   */
  private final Provider<LikesNotificationContract.Interactor> interactorProvider;

  public PresenterModule_ProvideLikesNotificationPresenterFactory(
      Provider<LikesNotificationContract.Interactor> interactorProvider) {
    // Only evaluated when the JVM has assertions enabled. Otherwise a null provider is stored and
    // get() throws NullPointerException.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LikesNotificationContract.Presenter get() {
    // Any null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        PresenterModule.provideLikesNotificationPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikesNotificationContract.Presenter> create(
      Provider<LikesNotificationContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideLikesNotificationPresenterFactory(interactorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideLikesNotificationPresenter(
   * LikesNotificationContract.Interactor)}.
   */
  public static LikesNotificationContract.Presenter proxyProvideLikesNotificationPresenter(
      LikesNotificationContract.Interactor interactor) {
    // Bypasses the null check performed by get().
    return PresenterModule.provideLikesNotificationPresenter(interactor);
  }
}
