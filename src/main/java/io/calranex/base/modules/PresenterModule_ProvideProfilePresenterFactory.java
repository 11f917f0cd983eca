/*
 * Wraps PresenterModule.provideProfilePresenter in a factory with no dependencies: get() adds a
 * null check, while the static proxy calls the module method unchecked.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.user.BaseProfileContract;

/**
 * Stateless factory for BaseProfileContract.Presenter. create() always returns INSTANCE.
 */
public final class PresenterModule_ProvideProfilePresenterFactory implements Factory<BaseProfileContract.Presenter>{
  @Override
  public BaseProfileContract.Presenter get() {
    // Constructs a fresh presenter per call. Null throws NullPointerException.
    return Preconditions.checkNotNull(
        PresenterModule.provideProfilePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Built once when the class loads; with no fields, this one object can serve every caller.
   */
  private static final PresenterModule_ProvideProfilePresenterFactory INSTANCE = new PresenterModule_ProvideProfilePresenterFactory();

  public static Factory<BaseProfileContract.Presenter> create() {
    // Repeated calls share this factory, yet each get() on it still calls the module method again.
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#provideProfilePresenter()}. */
  public static BaseProfileContract.Presenter proxyProvideProfilePresenter() {
    // A null from the module method passes straight through here, unlike in get(), which throws.
    return PresenterModule.provideProfilePresenter();
  }
}
