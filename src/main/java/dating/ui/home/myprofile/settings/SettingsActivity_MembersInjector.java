/*
 * Dagger member injector that fills SettingsActivity's settingsPresenter from a provider, asking
 * the provider on each injection.
 */
package dating.ui.home.myprofile.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsContract.Presenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsContract.Presenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsContract.Presenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null target fails with a NullPointerException instead of injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsPresenter = presenterProvider.get();
  }

  /**
   * Static form with no null check, taking the provider directly.
   */
  public static void injectPresenter(
      SettingsActivity instance, Provider<SettingsContract.Presenter> presenterProvider) {
    instance.settingsPresenter = presenterProvider.get();
  }
}
