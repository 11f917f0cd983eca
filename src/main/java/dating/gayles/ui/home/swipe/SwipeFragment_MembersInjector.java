/*
 * Injects dependencies into a SwipeFragment for Dagger. It holds two providers, one for the base
 * class's presenter field and one for injectedPresenter. injectMembers fills the base field
 * through the base injector and then sets injectedPresenter from its provider.
 */
package dating.gayles.ui.home.swipe;

import dagger.MembersInjector;

import dating.ui.home.swipe.BaseSwipeContract;
import dating.ui.home.swipe.BaseSwipeFragment_MembersInjector;

import javax.inject.Provider;

public final class SwipeFragment_MembersInjector implements MembersInjector<SwipeFragment> {
    private final Provider<BaseSwipeContract.Presenter> presenterProvider;
    private final Provider<SwipeContract.Presenter> injectedPresenterProvider;

    public SwipeFragment_MembersInjector(
            Provider<BaseSwipeContract.Presenter> presenterProvider,
            Provider<SwipeContract.Presenter> injectedPresenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
        if (!assertionsDisabled && injectedPresenterProvider == null) {
            throw new AssertionError();
        }
        this.injectedPresenterProvider = injectedPresenterProvider;
    }

    public static MembersInjector<SwipeFragment> create(
            Provider<BaseSwipeContract.Presenter> presenterProvider,
            Provider<SwipeContract.Presenter> injectedPresenterProvider) {
        return new SwipeFragment_MembersInjector(presenterProvider, injectedPresenterProvider);
    }

    @Override
    public void injectMembers(SwipeFragment instance) {
        // Injecting into null fails at once with a clear message instead of failing later on a
        // field access.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class field is filled first by the base injector, then this class's own field.
        BaseSwipeFragment_MembersInjector.injectPresenter(instance, presenterProvider);
        instance.injectedPresenter = injectedPresenterProvider.get();
    }

    /**
     * Sets only injectedPresenter, leaving the base class field untouched.
     */
    public static void injectPresenter(
            SwipeFragment instance,
            Provider<SwipeContract.Presenter> injectedPresenterProvider) {
        instance.injectedPresenter = injectedPresenterProvider.get();
    }

    static {
        assertionsDisabled = true;
    }

    private static final boolean assertionsDisabled;
}
