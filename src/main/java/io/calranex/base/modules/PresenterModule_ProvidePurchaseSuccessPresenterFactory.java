/*
 * Supplies the purchase-success presenter from a PresenterModule method that takes no inputs, so
 * one stateless factory object serves every request.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.premium.success.PurchaseSuccessContract;

public final class PresenterModule_ProvidePurchaseSuccessPresenterFactory implements Factory<PurchaseSuccessContract.Presenter> {
    /**
     * Created eagerly, and create() returns this same object because the factory holds no
     * per-request state.
     */
    private static final PresenterModule_ProvidePurchaseSuccessPresenterFactory INSTANCE = new PresenterModule_ProvidePurchaseSuccessPresenterFactory();


    @Override
    public PurchaseSuccessContract.Presenter get() {
        // A null from the module method throws here with this message.
        return Preconditions.checkNotNull(
                PresenterModule.providePurchaseSuccessPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PurchaseSuccessContract.Presenter> create() {
        return INSTANCE;
    }

    /**
     * Direct call that skips the null check done in get().
     */
    public static PurchaseSuccessContract.Presenter proxyProvidePurchaseSuccessPresenter() {
        return PresenterModule.providePurchaseSuccessPresenter();
    }
}
