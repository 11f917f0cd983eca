/*
 * Wraps PresenterModule.provideMatchesNotificationPresenter as a Dagger Factory. get() requests a
 * MatchesNotificationContract.Interactor, passes it to the module method and rejects a null
 * presenter.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.notification.match.MatchesNotificationContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideMatchesNotificationPresenterFactory
    implements Factory<MatchesNotificationContract.Presenter> {
  /**
   * Asked for an interactor each time get() runs. This class stores none of them.
   */
  private final Provider<MatchesNotificationContract.Interactor> interactorProvider;

  public PresenterModule_ProvideMatchesNotificationPresenterFactory(
      Provider<MatchesNotificationContract.Interactor> interactorProvider) {
    // Checked only with -ea. In a normal run, a null provider is kept and the first get() throws
    // NullPointerException.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MatchesNotificationContract.Presenter get() {
    // Returns a new presenter per call. Reuse, if any, is handled by whatever holds this factory.
    return Preconditions.checkNotNull(
        PresenterModule.provideMatchesNotificationPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchesNotificationContract.Presenter> create(
      Provider<MatchesNotificationContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideMatchesNotificationPresenterFactory(interactorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideMatchesNotificationPresenter(
   * MatchesNotificationContract.Interactor)}.
   */
  public static MatchesNotificationContract.Presenter proxyProvideMatchesNotificationPresenter(
      MatchesNotificationContract.Interactor interactor) {
    // Returns the module's presenter as is, without the null check in get().
    return PresenterModule.provideMatchesNotificationPresenter(interactor);
  }
}
