/*
 * Adapts PresenterModule.provideSplashPresenter to the Factory interface. Each get() fetches a
 * splash interactor from the held provider, hands it to the module method and rejects a null
 * result.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.welcome.SplashContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideSplashPresenterFactory implements Factory<SplashContract.Presenter> {


    private final Provider<SplashContract.Interactor> interactorProvider;


    public PresenterModule_ProvideSplashPresenterFactory(Provider<SplashContract.Interactor> interactorProvider) {
        // Checked only when JVM assertions are on; a null provider otherwise fails at get().
        assert interactorProvider != null;

        this.interactorProvider = interactorProvider;
    }

    @Override
    public SplashContract.Presenter get() {
        // A null presenter from the module method throws here instead of being injected.
        return Preconditions.checkNotNull(
                PresenterModule.provideSplashPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SplashContract.Presenter> create(Provider<SplashContract.Interactor> interactorProvider) {
        return new PresenterModule_ProvideSplashPresenterFactory(interactorProvider);
    }

    /**
     * Direct module call with no provider lookup and no null check.
     */
    public static SplashContract.Presenter proxyProvideSplashPresenter(SplashContract.Interactor interactor) {
        return PresenterModule.provideSplashPresenter(interactor);
    }

}
