/*
 * Fills the presenter field of a BasePurchaseSubscriptionActivity from a Dagger Provider, calling
 * get() once for each injection.
 */
package io.calranex.base.ui.store.premium;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePurchaseSubscriptionActivity_MembersInjector
        implements MembersInjector<BasePurchaseSubscriptionActivity> {
  private final Provider<BasePurchaseSubscriptionContract.Presenter> presenterProvider;

  public BasePurchaseSubscriptionActivity_MembersInjector(
      Provider<BasePurchaseSubscriptionContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BasePurchaseSubscriptionActivity> create(
      Provider<BasePurchaseSubscriptionContract.Presenter> presenterProvider) {
    return new BasePurchaseSubscriptionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BasePurchaseSubscriptionActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that sets only the presenter field, with no null check on the instance.
   */
  public static void injectPresenter(
      BasePurchaseSubscriptionActivity instance,
      Provider<BasePurchaseSubscriptionContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
