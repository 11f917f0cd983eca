/*
 * Wraps PresenterModule.provideFirstProfileUpdatePresenter as a Dagger Factory. get() reads an
 * interactor from the stored provider, builds the presenter and refuses a null result.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.welcome.firstupdate.FirstProfileUpdateContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideFirstProfileUpdatePresenterFactory
    implements Factory<FirstProfileUpdateContract.Presenter> {
  /**
   * Consulted once per get(). No interactor is kept between calls.
   */
  private final Provider<FirstProfileUpdateContract.Interactor> interactorProvider;

  public PresenterModule_ProvideFirstProfileUpdatePresenterFactory(
      Provider<FirstProfileUpdateContract.Interactor> interactorProvider) {
    // Runs only with assertions enabled. In a normal run a null provider is accepted, and get()
    // later fails with NullPointerException.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FirstProfileUpdateContract.Presenter get() {
    // Returns a new presenter each time, since the module method always constructs one.
    return Preconditions.checkNotNull(
        PresenterModule.provideFirstProfileUpdatePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirstProfileUpdateContract.Presenter> create(
      Provider<FirstProfileUpdateContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideFirstProfileUpdatePresenterFactory(interactorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideFirstProfileUpdatePresenter(
   * FirstProfileUpdateContract.Interactor)}.
   */
  public static FirstProfileUpdateContract.Presenter proxyProvideFirstProfileUpdatePresenter(
      FirstProfileUpdateContract.Interactor interactor) {
    // Skips the null check and returns the module's result unchanged.
    return PresenterModule.provideFirstProfileUpdatePresenter(interactor);
  }
}
