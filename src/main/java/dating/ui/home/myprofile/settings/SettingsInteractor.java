/*
 * Settings interactor that adds nothing to the base one except the app's contract type.
 */
package dating.ui.home.myprofile.settings;

import io.calranex.base.ui.home.myprofile.settings.BaseSettingsInteractor;

public class SettingsInteractor extends BaseSettingsInteractor implements SettingsContract.Interactor {

}
