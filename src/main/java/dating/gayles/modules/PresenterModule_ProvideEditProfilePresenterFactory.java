/*
 * Dagger factory for the edit-profile presenter. get asks the provider for an interactor on every
 * call, passes it to the module's static method and fails with the message shown if that returns
 * null.
 */
package dating.gayles.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.gayles.ui.home.myprofile.editprofile.EditProfileContract;
import dating.ui.home.myprofile.editprofile.BaseEditProfileContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditProfilePresenterFactory implements Factory<EditProfileContract.Presenter> {
  private final Provider<BaseEditProfileContract.Interactor> interactorProvider;

  public PresenterModule_ProvideEditProfilePresenterFactory(Provider<BaseEditProfileContract.Interactor> interactorProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails later in get.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EditProfileContract.Presenter get() {
    // Every call builds a new presenter with a freshly provided interactor.
    return Preconditions.checkNotNull(
        PresenterModule.provideEditProfilePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfileContract.Presenter> create(Provider<BaseEditProfileContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideEditProfilePresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideEditProfilePresenter(BaseEditProfileContract.Interactor)}. */
  public static EditProfileContract.Presenter proxyProvideEditProfilePresenter(BaseEditProfileContract.Interactor interactor) {
    // Calls the module method directly, with no null check on the result.
    return PresenterModule.provideEditProfilePresenter(interactor);
  }
}
