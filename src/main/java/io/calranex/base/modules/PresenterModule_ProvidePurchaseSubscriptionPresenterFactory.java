/*
 * Adapts PresenterModule.providePurchaseSubscriptionPresenter to Dagger's Factory interface. Each
 * get() call asks the held provider for an interactor and passes it to the module method.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.base.BaseIABContract;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionContract;

import javax.inject.Provider;

/**
 * Returns BasePurchaseSubscriptionContract.Presenter but is fed the same BaseIABContract.Interactor
 * type as the store factory. Both presenters draw on whatever binding supplies that interactor.
 */
public final class PresenterModule_ProvidePurchaseSubscriptionPresenterFactory implements Factory<BasePurchaseSubscriptionContract.Presenter> {


    private final Provider<BaseIABContract.Interactor> interactorProvider;


    public PresenterModule_ProvidePurchaseSubscriptionPresenterFactory(Provider<BaseIABContract.Interactor> interactorProvider) {
        // This check runs only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later, at get().
        assert interactorProvider != null;

        this.interactorProvider = interactorProvider;
    }

    @Override
    public BasePurchaseSubscriptionContract.Presenter get() {
        // A null result from the module method becomes a NullPointerException carrying this
        // message, so it never reaches the injection site.
        return Preconditions.checkNotNull(
                PresenterModule.providePurchaseSubscriptionPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BasePurchaseSubscriptionContract.Presenter> create(Provider<BaseIABContract.Interactor> interactorProvider) {
        return new PresenterModule_ProvidePurchaseSubscriptionPresenterFactory(interactorProvider);
    }

    /**
     * Calls the module method directly with a caller-supplied interactor, without the provider or
     * the null check.
     */
    public static BasePurchaseSubscriptionContract.Presenter proxyProvidePurchaseSubscriptionPresenter(BaseIABContract.Interactor interactor) {
        return PresenterModule.providePurchaseSubscriptionPresenter(interactor);
    }

}
