/*
 * Fills RestoreSubscriptionActivity's restorePresenter field from a Dagger Provider, calling get()
 * once for each injection.
 */
package io.calranex.base.ui.store.premium;

import dagger.MembersInjector;

import io.calranex.base.ui.store.base.BaseIABContract;

import javax.inject.Provider;

public final class RestoreSubscriptionActivity_MembersInjector implements
    MembersInjector<RestoreSubscriptionActivity> {
  private final Provider<BaseIABContract.Presenter> presenterProvider;

  public RestoreSubscriptionActivity_MembersInjector(
      Provider<BaseIABContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestoreSubscriptionActivity> create(
      Provider<BaseIABContract.Presenter> presenterProvider) {
    return new RestoreSubscriptionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestoreSubscriptionActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restorePresenter = presenterProvider.get();
  }

  /**
   * Static variant that sets only restorePresenter, with no null check on the instance.
   */
  public static void injectPresenter(
      RestoreSubscriptionActivity instance,
      Provider<BaseIABContract.Presenter> presenterProvider) {
    instance.restorePresenter = presenterProvider.get();
  }
}
