/*
 * Presenter for the new-users tab that reuses all nearby presenter behaviour, passing its injected
 * new-users interactor to the parent.
 */
package dating.ui.home.discovery.newusers;

import dating.ui.home.discovery.nearby.NearbyPresenter;

public class NewUsersPresenter extends NearbyPresenter
        implements NewUsersContract.Presenter {

    public NewUsersPresenter(NewUsersContract.Interactor interactor) {
        super(interactor);
    }
}
