/*
 * Fills the presenter field of a BaseCreditsFragment from a Dagger Provider. Both the instance
 * method and the static method take a fresh value from the provider on each call.
 */
package io.calranex.base.ui.store.credits;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCreditsFragment_MembersInjector implements MembersInjector<BaseCreditsFragment> {
    private final Provider<BaseCreditsContract.Presenter> presenterProvider;

    public BaseCreditsFragment_MembersInjector(
            Provider<BaseCreditsContract.Presenter> presenterProvider) {
        // This check runs only when Java assertions are enabled; otherwise a null provider fails
        // later, in get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BaseCreditsFragment> create(
            Provider<BaseCreditsContract.Presenter> presenterProvider) {
        return new BaseCreditsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BaseCreditsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Because the provider is asked on every injection, whether instances share a presenter
        // depends on its binding scope.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this does not check the instance for null, so a null instance throws a
     * plain NullPointerException.
     */
    public static void injectPresenter(
            BaseCreditsFragment instance,
            Provider<BaseCreditsContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
