/*
 * Declares the new-users View, Presenter and Interactor roles, each only extending its nearby-tab
 * counterpart with no added members.
 */
package dating.ui.home.discovery.newusers;

import dating.ui.home.discovery.nearby.NearbyContract;

public interface NewUsersContract {

    interface View extends NearbyContract.View {

    }

    interface Presenter extends NearbyContract.Presenter {

    }

    interface Interactor extends NearbyContract.Interactor {

    }
}
