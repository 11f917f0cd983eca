/*
 * Settings screen that supplies this app's presenter and binding to the shared base settings
 * activity. Dependencies are injected in afterInject, and the presenter is handed to the base in
 * afterView. initUI then fills the header bar and binds the presenter and the user to the layout.
 */
package dating.ui.home.myprofile.settings;

import android.support.annotation.NonNull;

import dating.DatingApp;
import dating.R;
import dating.databinding.ActivitySettingsBinding;

import io.calranex.base.BR;
import io.calranex.base.dto.User;
import io.calranex.base.ui.home.myprofile.settings.BaseSettingsActivity;

import javax.inject.Inject;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;

@DataBound
@EActivity(R.layout.activity_settings)
public class SettingsActivity extends BaseSettingsActivity implements SettingsContract.View {

    @Inject
    SettingsContract.Presenter settingsPresenter;

    @BindingObject
    ActivitySettingsBinding settingsBinding;

    /**
     * Fills settingsPresenter through the application's component.
     */
    @Override
    public void afterInject() {
        ((DatingApp) getApplication()).getComponent().inject(this);
    }

    @Override
    public void afterView() {
        // Assigns the inherited presenter field before the base afterView runs.
        presenter = settingsPresenter;
        super.afterView();
    }

    @Override
    public void initUI(@NonNull User user) {
        // Header shows the settings title with a back icon on the left.
        settingsBinding.headerBar.add(this)
                .setTitle(R.string.settings)
                .setActionLeftIcon(R.drawable.ic_header_back);
        // Binding variable ids for the presenter and the user
        settingsBinding.setVariable(BR.listener, settingsPresenter);
        settingsBinding.setVariable(BR.user, user);
    }
}
