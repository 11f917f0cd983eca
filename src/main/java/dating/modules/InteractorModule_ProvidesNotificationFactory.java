/*
 * Provides BaseNotificationContract.Interactor through InteractorModule.providesNotification,
 * constructing a fresh BaseNotificationInteractor for every get() call.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.notification.BaseNotificationContract;

public final class InteractorModule_ProvidesNotificationFactory implements Factory<BaseNotificationContract.Interactor> {
  private static final InteractorModule_ProvidesNotificationFactory INSTANCE = new InteractorModule_ProvidesNotificationFactory();

  @Override
  public BaseNotificationContract.Interactor get() {
    // Scoping to one instance comes from whatever caches this factory's output; the call itself
    // always creates a new interactor, then rejects null with NullPointerException.
    return Preconditions.checkNotNull(InteractorModule.providesNotification(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseNotificationContract.Interactor> create() {
    return INSTANCE;
  }

  public static BaseNotificationContract.Interactor proxyProvidesNotification() {
    return InteractorModule.providesNotification();
  }
}
