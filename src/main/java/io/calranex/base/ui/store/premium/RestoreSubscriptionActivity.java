/*
 * Screen with no layout that only restores purchases: all of its setup, including the base
 * afterView, runs inside afterInject once the restore presenter is injected and the restore flag
 * is set, so initUI has nothing to build.
 */
package io.calranex.base.ui.store.premium;

import io.calranex.base.BaseApp;
import io.calranex.base.ui.store.base.BaseIABActivity;
import io.calranex.base.ui.store.base.BaseIABContract;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;

@EActivity
public class RestoreSubscriptionActivity extends BaseIABActivity {

    @Inject
    BaseIABContract.Presenter restorePresenter;

    @Override
    public void afterInject() {
        BaseApp app = (BaseApp) getApplication();
        app.getBaseComponent().inject(this);
        isRestorePurchase = true;
        presenter = restorePresenter;
        super.afterView();
    }

    @Override
    public void initUI() {
    }
}
