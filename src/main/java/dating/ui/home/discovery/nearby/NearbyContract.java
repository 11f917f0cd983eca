/*
 * Names the nearby tab's view, presenter and interactor roles. None adds members to the shared
 * discovery-tab contracts, but each gives the nearby classes their own types to inject.
 */
package dating.ui.home.discovery.nearby;

import io.calranex.base.ui.home.discovery.base.BaseDiscoveryTabContract;

public interface NearbyContract {
    interface View extends BaseDiscoveryTabContract.View{
    }

    interface Presenter extends BaseDiscoveryTabContract.Presenter{
    }

    interface Interactor extends BaseDiscoveryTabContract.Interactor {
    }
}
