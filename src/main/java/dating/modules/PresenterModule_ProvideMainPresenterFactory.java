/*
 * Provides BaseDatingHomeContract.Presenter through Dagger's Factory interface by calling
 * PresenterModule.provideMainPresenter with an interactor fetched from the base home contract's
 * provider.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.BaseDatingHomeContract;

import io.calranex.base.ui.home.BaseHomeContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideMainPresenterFactory
    implements Factory<BaseDatingHomeContract.Presenter> {
  /**
   * Supplies interactors under BaseHomeContract's type, which is the type the module method
   * declares.
   */
  private final Provider<BaseHomeContract.Interactor> interactorProvider;

  public PresenterModule_ProvideMainPresenterFactory(
      Provider<BaseHomeContract.Interactor> interactorProvider) {
    // Active only with assertions enabled. Without them, a null provider fails later in get() with
    // NullPointerException.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BaseDatingHomeContract.Presenter get() {
    // Each call constructs a new presenter, and a null result throws with this message.
    return Preconditions.checkNotNull(
        PresenterModule.provideMainPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseDatingHomeContract.Presenter> create(
      Provider<BaseHomeContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideMainPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideMainPresenter(BaseHomeContract.Interactor)}. */
  public static BaseDatingHomeContract.Presenter proxyProvideMainPresenter(
      BaseHomeContract.Interactor interactor) {
    return PresenterModule.provideMainPresenter(interactor);
  }
}
