/*
 * Dagger members injector for the new-users fragment. injectMembers fills the nearby presenter
 * field inherited from the parent and then this class's new-users presenter field, each from its
 * own provider; the static injectPresenter sets only the new-users field.
 */
package dating.ui.home.discovery.newusers;

import dagger.MembersInjector;

import dating.ui.home.discovery.nearby.NearbyContract;
import dating.ui.home.discovery.nearby.NearbyFragment_MembersInjector;

import javax.inject.Provider;

public final class NewUsersFragment_MembersInjector
        implements MembersInjector<NewUsersFragment> {
    private final Provider<NearbyContract.Presenter> nearbyPresenterProvider;
    private final Provider<NewUsersContract.Presenter> newUsersPresenterProvider;

    public NewUsersFragment_MembersInjector(
            Provider<NearbyContract.Presenter> nearbyPresenterProvider,
            Provider<NewUsersContract.Presenter> newUsersPresenterProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider passes and
        // fails later at get().
        assert nearbyPresenterProvider != null;
        this.nearbyPresenterProvider = nearbyPresenterProvider;
        assert newUsersPresenterProvider != null;
        this.newUsersPresenterProvider = newUsersPresenterProvider;
    }

    public static MembersInjector<NewUsersFragment> create(
            Provider<NearbyContract.Presenter> nearbyPresenterProvider,
            Provider<NewUsersContract.Presenter> newUsersPresenterProvider) {
        return new NewUsersFragment_MembersInjector(nearbyPresenterProvider, newUsersPresenterProvider);
    }

    @Override
    public void injectMembers(NewUsersFragment instance) {
        // A null instance is rejected up front with a NullPointerException that states the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fills the parent's field first and then the hiding field here, so the fragment briefly
        // holds two presenters until afterView copies the new-users one over the parent's.
        NearbyFragment_MembersInjector.injectPresenter(instance, nearbyPresenterProvider);
        instance.presenter = newUsersPresenterProvider.get();
    }

    public static void injectPresenter(
            NewUsersFragment instance, Provider<NewUsersContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
