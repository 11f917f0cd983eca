/*
 * Supplies the swipe presenter to Dagger, with both input and output typed by BaseSwipeContract.
 * get() resolves the interactor from the stored provider, hands it to
 * PresenterModule.provideSwipePresenter and rejects null; create and the proxy build the factory
 * or call the module directly.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.swipe.BaseSwipeContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideSwipePresenterFactory
    implements Factory<BaseSwipeContract.Presenter> {
  private static final boolean assertionsDisabled;

  private final Provider<BaseSwipeContract.Interactor> interactorProvider;

  public PresenterModule_ProvideSwipePresenterFactory(
      Provider<BaseSwipeContract.Interactor> interactorProvider) {
    if (!assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BaseSwipeContract.Presenter get() {
    // Every call re-resolves the provider and reruns the module; a null ends in a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
            PresenterModule.provideSwipePresenter(interactorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseSwipeContract.Presenter> create(
      Provider<BaseSwipeContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideSwipePresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideSwipePresenter(BaseSwipeContract.Interactor)}. */
  public static BaseSwipeContract.Presenter proxyProvideSwipePresenter(
      BaseSwipeContract.Interactor interactor) {
    // No null check here, unlike get().
    return PresenterModule.provideSwipePresenter(interactor);
  }

  static {
    assertionsDisabled = true;
  }
}
