/*
 * Supplies the user-profile presenter to Dagger: get() takes a UserProfileContract interactor from
 * the stored provider, gives it to PresenterModule.provideUserProfilePresenter and refuses a null
 * presenter. The static create and proxy methods build the factory from a provider or call the
 * module with a ready interactor.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.user.profile.UserProfileContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserProfilePresenterFactory
    implements Factory<UserProfileContract.Presenter> {
  private static final boolean assertionsDisabled;

  private final Provider<UserProfileContract.Interactor> interactorProvider;

  public PresenterModule_ProvideUserProfilePresenterFactory(
      Provider<UserProfileContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserProfileContract.Presenter get() {
    // No caching: each call reruns provider and module, and a null throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
            PresenterModule.provideUserProfilePresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProfileContract.Presenter> create(
      Provider<UserProfileContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideUserProfilePresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideUserProfilePresenter(UserProfileContract.Interactor)}. */
  public static UserProfileContract.Presenter proxyProvideUserProfilePresenter(
      UserProfileContract.Interactor interactor) {
    // Skips the null check that get() applies.
    return PresenterModule.provideUserProfilePresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
