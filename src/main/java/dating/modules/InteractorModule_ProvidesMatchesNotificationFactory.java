/*
 * Exposes InteractorModule.providesMatchesNotification as a Factory of
 * MatchesNotificationContract.Interactor; get() returns a new MatchesNotificationInteractor on
 * each call after a non-null check.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.notification.match.MatchesNotificationContract;

public final class InteractorModule_ProvidesMatchesNotificationFactory
    implements Factory<MatchesNotificationContract.Interactor> {
  private static final InteractorModule_ProvidesMatchesNotificationFactory INSTANCE = new InteractorModule_ProvidesMatchesNotificationFactory();

  @Override
  public MatchesNotificationContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesMatchesNotification(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchesNotificationContract.Interactor> create() {
    // Returns the shared static instance; the factory carries no state, so sharing it across
    // components changes nothing.
    return INSTANCE;
  }

  public static MatchesNotificationContract.Interactor proxyProvidesMatchesNotification() {
    return InteractorModule.providesMatchesNotification();
  }
}
