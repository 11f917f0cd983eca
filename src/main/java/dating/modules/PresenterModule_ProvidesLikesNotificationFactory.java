package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.notification.like.LikesNotificationContact;

import javax.inject.Provider;

/**
 * Supplies the likes-notification presenter. Each get() asks the provider for an interactor before
 * building it.
 */
public final class PresenterModule_ProvidesLikesNotificationFactory
    implements Factory<LikesNotificationContact.Presenter> {
  private final Provider<LikesNotificationContact.Interactor> interactorProvider;

  public PresenterModule_ProvidesLikesNotificationFactory(
      Provider<LikesNotificationContact.Interactor> interactorProvider) {
    // Has effect only with assertions enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LikesNotificationContact.Presenter get() {
    // Nothing is cached: repeated calls return distinct presenters unless a scoping wrapper sits
    // in front.
    return Preconditions.checkNotNull(
        PresenterModule.provideLikesNotificationPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikesNotificationContact.Presenter> create(
      Provider<LikesNotificationContact.Interactor> interactorProvider) {
    return new PresenterModule_ProvidesLikesNotificationFactory(interactorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideLikesNotificationPresenter(
   * LikesNotificationContact.Interactor)}.
   */
  public static LikesNotificationContact.Presenter proxyProvidesLikesNotification(
      LikesNotificationContact.Interactor interactor) {
    return PresenterModule.provideLikesNotificationPresenter(interactor);
  }
}
