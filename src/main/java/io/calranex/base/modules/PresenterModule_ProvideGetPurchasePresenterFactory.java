/*
 * Generated Dagger factory for the GetPurchase presenter. It has no dependencies, so create()
 * returns a single INSTANCE, and get() delegates to PresenterModule with a null check.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.credits.purchase.GetPurchaseContract;

public final class PresenterModule_ProvideGetPurchasePresenterFactory implements Factory<GetPurchaseContract.Presenter>{
  @Override
  public GetPurchaseContract.Presenter get() {
    // A new presenter is made on each call. Any single-instance reuse is not done here.
    return Preconditions.checkNotNull(
        PresenterModule.provideGetPurchasePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final PresenterModule_ProvideGetPurchasePresenterFactory INSTANCE = new PresenterModule_ProvideGetPurchasePresenterFactory();

  public static Factory<GetPurchaseContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#provideGetPurchasePresenter()}. */
  public static GetPurchaseContract.Presenter proxyProvideGetPurchasePresenter() {
    // This returns the module's presenter directly, without rejecting null.
    return PresenterModule.provideGetPurchasePresenter();
  }
}
