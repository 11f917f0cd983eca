/*
 * Fills the presenter field of a BaseSwipeFragment from a Dagger Provider held since construction.
 * injectMembers takes a fresh value from that provider on each call and rejects a null fragment,
 * while the static injectPresenter does the same assignment from any given provider without the
 * null check.
 */
package dating.ui.home.swipe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSwipeFragment_MembersInjector implements MembersInjector<BaseSwipeFragment> {
    private final Provider<BaseSwipeContract.Presenter> presenterProvider;

    public BaseSwipeFragment_MembersInjector(Provider<BaseSwipeContract.Presenter> presenterProvider) {
        // Java checks this only when assertions are enabled at run time.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BaseSwipeFragment> create(Provider<BaseSwipeContract.Presenter> presenterProvider) {
        return new BaseSwipeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BaseSwipeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(BaseSwipeFragment instance, Provider<BaseSwipeContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
