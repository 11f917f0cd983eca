/*
 * Adapts PresenterModule.provideStorePurchasePresenter to the Factory interface. Unlike the
 * BaseIABContract factories, it depends on a BaseStoreContract interactor, fetched from the
 * provider on each get() and passed to the module method.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.BaseStoreContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideStorePurchasePresenterFactory implements Factory<BaseStoreContract.Presenter> {


    private final Provider<BaseStoreContract.Interactor> interactorProvider;


    public PresenterModule_ProvideStorePurchasePresenterFactory(Provider<BaseStoreContract.Interactor> interactorProvider) {
        // Runs only with assertions enabled, so a null provider may otherwise go unnoticed until
        // get().
        assert interactorProvider != null;

        this.interactorProvider = interactorProvider;
    }

    @Override
    public BaseStoreContract.Presenter get() {
        // A null presenter throws with this message rather than being injected.
        return Preconditions.checkNotNull(
                PresenterModule.provideStorePurchasePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BaseStoreContract.Presenter> create(Provider<BaseStoreContract.Interactor> interactorProvider) {
        return new PresenterModule_ProvideStorePurchasePresenterFactory(interactorProvider);
    }

    /**
     * Direct module call; the caller provides the interactor and gets no null check.
     */
    public static BaseStoreContract.Presenter proxyProvideStorePurchasePresenter(BaseStoreContract.Interactor interactor) {
        return PresenterModule.provideStorePurchasePresenter(interactor);
    }

}
