/*
 * Wraps PresenterModule.provideStorePresenter as a Factory for the in-app billing presenter. Every
 * get() draws an interactor from the provider, passes it to the module method, and throws if the
 * result is null.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.base.BaseIABContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideStorePresenterFactory implements Factory<BaseIABContract.Presenter> {
    
    private final Provider<BaseIABContract.Interactor> interactorProvider;
    
    
    public PresenterModule_ProvideStorePresenterFactory(Provider<BaseIABContract.Interactor> interactorProvider) {
        // Takes effect only with assertions enabled; otherwise a null provider fails on the first
        // get().
        assert interactorProvider != null;
        
        this.interactorProvider = interactorProvider;
    }
    
    @Override
    public BaseIABContract.Presenter get() {
        // A null from the module method becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                PresenterModule.provideStorePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    public static Factory<BaseIABContract.Presenter> create(Provider<BaseIABContract.Interactor> interactorProvider) {
        return new PresenterModule_ProvideStorePresenterFactory(interactorProvider);
    }
    
    /**
     * Calls the module method with a given interactor, skipping both the provider and the null
     * check.
     */
    public static BaseIABContract.Presenter proxyProvideStorePresenter(BaseIABContract.Interactor interactor) {
        return PresenterModule.provideStorePresenter(interactor);
    }
    
}
