/*
 * Turns the static InteractorModule.providesLikesNotification into a Factory, so each get() builds
 * a fresh LikesNotificationInteractor and verifies it is non-null before returning it.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.notification.like.LikesNotificationContract;

/**
 * Serves the LikesNotificationContract contract type exactly as the module declares it.
 */
public final class InteractorModule_ProvidesLikesNotificationFactory
    implements Factory<LikesNotificationContract.Interactor> {
  /**
   * One shared instance suffices because the class has no fields.
   */
  private static final InteractorModule_ProvidesLikesNotificationFactory INSTANCE = new InteractorModule_ProvidesLikesNotificationFactory();

  @Override
  public LikesNotificationContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesLikesNotification(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikesNotificationContract.Interactor> create() {
    return INSTANCE;
  }

  /**
   * Same construction as get() but without the null check, returning whatever the module method
   * gives.
   */
  public static LikesNotificationContract.Interactor proxyProvidesLikesNotification() {
    return InteractorModule.providesLikesNotification();
  }
}
