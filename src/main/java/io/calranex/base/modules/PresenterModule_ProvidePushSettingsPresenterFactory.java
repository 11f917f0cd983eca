/*
 * Wraps PresenterModule.providePushSettingsPresenter as a Factory. The push-settings interactor is
 * pulled from the held provider on each get() and passed to the module method, and the result is
 * null-checked.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsContract;

import javax.inject.Provider;

public final class PresenterModule_ProvidePushSettingsPresenterFactory implements Factory<PushSettingsContract.Presenter> {
    private final Provider<PushSettingsContract.Interactor> interactorProvider;


    public PresenterModule_ProvidePushSettingsPresenterFactory(Provider<PushSettingsContract.Interactor> interactorProvider) {
        // Enforced only with assertions enabled; a null provider otherwise surfaces at get().
        assert interactorProvider != null;

        this.interactorProvider = interactorProvider;
    }

    public static Factory<PushSettingsContract.Presenter> create(Provider<PushSettingsContract.Interactor> interactorProvider) {
        return new PresenterModule_ProvidePushSettingsPresenterFactory(interactorProvider);
    }

    /**
     * Bypasses the provider and the null check, so the caller supplies the interactor and handles
     * any null result.
     */
    public static PushSettingsContract.Presenter proxyProvidePushSettingsPresenter(PushSettingsContract.Interactor interactor) {
        return PresenterModule.providePushSettingsPresenter(interactor);
    }

    @Override
    public PushSettingsContract.Presenter get() {

        // A null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                PresenterModule.providePushSettingsPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}
