/*
 * Settings presenter that keeps the base behaviour, wraps the given interactor, and serves as both
 * the app's presenter and its action listener.
 */
package dating.ui.home.myprofile.settings;

import io.calranex.base.ui.home.myprofile.settings.BaseSettingsPresenter;

public class SettingsPresenter extends BaseSettingsPresenter implements SettingsContract.ActionListener, SettingsContract.Presenter {

    public SettingsPresenter(SettingsContract.Interactor settingsInteractor) {
        super(settingsInteractor);
    }
}
