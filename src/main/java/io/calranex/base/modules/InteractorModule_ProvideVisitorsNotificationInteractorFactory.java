/*
 * Generated Dagger factory for the VisitorsNotification interactor. create() returns a single
 * shared stateless instance, and get() builds a new interactor each time it is called.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationContract;

public final class InteractorModule_ProvideVisitorsNotificationInteractorFactory implements Factory<VisitorsNotificationContract.Interactor>{
  @Override
  public VisitorsNotificationContract.Interactor get() {
    // Null is not allowed here: if InteractorModule's method returned null, the checkNotNull call
    // would throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        InteractorModule.provideVisitorsNotificationInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final InteractorModule_ProvideVisitorsNotificationInteractorFactory INSTANCE = new InteractorModule_ProvideVisitorsNotificationInteractorFactory();

  public static Factory<VisitorsNotificationContract.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#provideVisitorsNotificationInteractor()}. */
  public static VisitorsNotificationContract.Interactor proxyProvideVisitorsNotificationInteractor() {
    // This returns the module's result unchecked, unlike get().
    return InteractorModule.provideVisitorsNotificationInteractor();
  }
}
