/*
 * Shows the splash layout with a fade transition and has its presenter injected. It hands the
 * presenter the optional notification extra, and the presenter decides where to go next and tells
 * this screen to close.
 */
package io.calranex.base.ui.welcome;

import io.calranex.base.BaseApp;
import io.calranex.base.R;
import io.calranex.base.databinding.ActivitySplashBinding;
import io.calranex.base.dto.notification.Notification;
import io.calranex.base.ui.base.BaseActivity;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@DataBound
@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements SplashContract.View {

    @Inject
    SplashContract.Presenter presenter;

    /**
     * Notification carried by the launching intent; it stays null when the intent carries none.
     */
    @Extra
    Notification notification;

    @BindingObject
    ActivitySplashBinding binding;

    @Override
    public void afterInject() {
        ((BaseApp) getApplication()).getBaseComponent().inject(this);
    }

    @Override
    public void afterView() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        presenter.onCreate(this, this, notification);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the fade pair applies to the closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Left empty so Back is ignored while the splash runs; only the presenter's navigation ends
     * this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
