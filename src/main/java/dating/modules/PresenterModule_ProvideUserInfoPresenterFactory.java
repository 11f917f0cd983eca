/*
 * Supplies the user-info presenter to Dagger: get() resolves a UserInfoContract interactor from
 * the stored provider, passes it to PresenterModule.provideUserInfoPresenter and rejects a null
 * result. create wraps a provider in a new factory; the proxy calls the module with an interactor
 * already at hand.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.user.info.UserInfoContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserInfoPresenterFactory
    implements Factory<UserInfoContract.Presenter> {
  private static final boolean assertionsDisabled;

  /**
   * Resolved only inside get(), so creating the factory does not build an interactor.
   */
  private final Provider<UserInfoContract.Interactor> interactorProvider;

  public PresenterModule_ProvideUserInfoPresenterFactory(
      Provider<UserInfoContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserInfoContract.Presenter get() {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
            PresenterModule.provideUserInfoPresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoContract.Presenter> create(
      Provider<UserInfoContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideUserInfoPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideUserInfoPresenter(UserInfoContract.Interactor)}. */
  public static UserInfoContract.Presenter proxyProvideUserInfoPresenter(
      UserInfoContract.Interactor interactor) {
    return PresenterModule.provideUserInfoPresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
