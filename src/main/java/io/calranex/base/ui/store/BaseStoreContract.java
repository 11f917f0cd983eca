package io.calranex.base.ui.store;

import io.calranex.base.services.api.components.OnAPIListener;
import io.calranex.base.ui.store.base.BaseIABContract;

/**
 * Extends the in-app billing contracts with a logout call for the store screen and fixes the
 * subscriptions page at pager index 1.
 */
public interface BaseStoreContract {
    interface Interactor extends BaseIABContract.Interactor {
        void logout(String deviceToken, OnAPIListener<Void> listener);
    }

    interface Presenter extends BaseIABContract.Presenter {
        void logoutApp();
    }

    interface View extends BaseIABContract.View {
        int PAGE_SUBSCRIPTION = 1;
    }
}
