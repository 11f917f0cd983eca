/*
 * Declares this app's settings interactor, view, presenter and action listener as empty extensions
 * of the base settings contract.
 */
package dating.ui.home.myprofile.settings;

import io.calranex.base.ui.home.myprofile.settings.BaseSettingsContract;

public interface SettingsContract {
    interface Interactor extends BaseSettingsContract.Interactor {}

    interface View extends BaseSettingsContract.View {}

    interface Presenter extends BaseSettingsContract.Presenter {}

    interface ActionListener extends BaseSettingsContract.ActionListener {}
}
