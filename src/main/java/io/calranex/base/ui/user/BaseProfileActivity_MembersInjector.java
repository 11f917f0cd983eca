/*
 * Fills the profile activity's presenter field from a provider, either through injectMembers,
 * which refuses a null activity, or through the static injectPresenter.
 */
package io.calranex.base.ui.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseProfileActivity_MembersInjector
    implements MembersInjector<BaseProfileActivity> {
  private final Provider<BaseProfileContract.Presenter> presenterProvider;

  public BaseProfileActivity_MembersInjector(
      Provider<BaseProfileContract.Presenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseProfileActivity> create(
      Provider<BaseProfileContract.Presenter> presenterProvider) {
    return new BaseProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call stores whatever the provider returns at that moment, replacing any earlier
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      BaseProfileActivity instance, Provider<BaseProfileContract.Presenter> presenterProvider) {
    // Has no null check, so a null instance fails with a plain field-access exception.
    instance.presenter = presenterProvider.get();
  }
}
