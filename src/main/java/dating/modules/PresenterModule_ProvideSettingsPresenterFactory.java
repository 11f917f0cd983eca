/*
 * Supplies the settings presenter to Dagger by resolving the settings interactor from the stored
 * provider and handing it to PresenterModule.provideSettingsPresenter, refusing null. The static
 * create returns a new factory over a provider; the proxy calls the module with a given
 * interactor.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.myprofile.settings.SettingsContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsContract.Presenter> {
  private static final boolean assertionsDisabled;

  private final Provider<SettingsContract.Interactor> interactorProvider;

  public PresenterModule_ProvideSettingsPresenterFactory(
      Provider<SettingsContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingsContract.Presenter get() {
    // Provider and module both run on each call; a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
            PresenterModule.provideSettingsPresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsContract.Presenter> create(
      Provider<SettingsContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideSettingsPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideSettingsPresenter(SettingsContract.Interactor)}. */
  public static SettingsContract.Presenter proxyProvideSettingsPresenter(
      SettingsContract.Interactor interactor) {
    // The result is not checked for null here.
    return PresenterModule.provideSettingsPresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
