/*
 * Supplies the new-users discovery presenter to Dagger by pairing a provider of the matching
 * interactor with PresenterModule.provideNewUsersPresenter. get() resolves the interactor, calls
 * the module and refuses a null presenter; the static methods build the factory or call the module
 * with a ready interactor.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.newusers.NewUsersContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewUsersPresenterFactory
    implements Factory<NewUsersContract.Presenter> {
  private static final boolean assertionsDisabled;

  private final Provider<NewUsersContract.Interactor> interactorProvider;

  public PresenterModule_ProvideNewUsersPresenterFactory(
      Provider<NewUsersContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NewUsersContract.Presenter get() {
    // Each call asks the provider again and reruns the module method; a null presenter throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
            PresenterModule.provideNewUsersPresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewUsersContract.Presenter> create(
      Provider<NewUsersContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideNewUsersPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideNewUsersPresenter(NewUsersContract.Interactor)}. */
  public static NewUsersContract.Presenter proxyProvideNewUsersPresenter(
      NewUsersContract.Interactor interactor) {
    // Returns the module's result unchecked, so a null passes through.
    return PresenterModule.provideNewUsersPresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
