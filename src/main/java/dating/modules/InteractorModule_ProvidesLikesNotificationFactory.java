package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.notification.like.LikesNotificationContact;

/**
 * Serves the LikesNotificationContact contract type exactly as the module declares it.
 */
public final class InteractorModule_ProvidesLikesNotificationFactory
    implements Factory<LikesNotificationContact.Interactor> {
  private static final InteractorModule_ProvidesLikesNotificationFactory INSTANCE = new InteractorModule_ProvidesLikesNotificationFactory();

  @Override
  public LikesNotificationContact.Interactor get() {
    // A null from the module throws NullPointerException; otherwise each call returns a new
    // interactor.
    return Preconditions.checkNotNull(InteractorModule.providesLikesNotification(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikesNotificationContact.Interactor> create() {
    return INSTANCE;
  }

  public static LikesNotificationContact.Interactor proxyProvidesLikesNotification() {
    return InteractorModule.providesLikesNotification();
  }
}
