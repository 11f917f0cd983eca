/*
 * A Dagger members injector for PushSettingsActivity that sets the package-visible presenter field
 * from a Provider. injectMembers rejects a null activity, while the static injectPresenter does
 * not check for null.
 */
package io.calranex.base.ui.home.myprofile.settings.pushsettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushSettingsActivity_MembersInjector implements MembersInjector<PushSettingsActivity> {
  private final Provider<PushSettingsContract.Presenter> presenterProvider;

  public PushSettingsActivity_MembersInjector(
      Provider<PushSettingsContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushSettingsActivity> create(
      Provider<PushSettingsContract.Presenter> presenterProvider) {
    return new PushSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PushSettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() each time; whether it returns the same presenter depends on how the provider is
    // bound.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PushSettingsActivity instance, Provider<PushSettingsContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
