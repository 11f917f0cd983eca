/*
 * Sets the store activity's presenter field from a provider, fetching a new value from the
 * provider on each injection. Injecting into null throws NullPointerException. The static helper
 * makes the same assignment without that check.
 */
package io.calranex.base.ui.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseStoreActivity_MembersInjector
    implements MembersInjector<BaseStoreActivity> {
  private final Provider<BaseStoreContract.Presenter> presenterProvider;

  public BaseStoreActivity_MembersInjector(
      Provider<BaseStoreContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseStoreActivity> create(
      Provider<BaseStoreContract.Presenter> presenterProvider) {
    return new BaseStoreActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseStoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.injectedPresenter = presenterProvider.get();
  }

  public static void injectPresenter(
      BaseStoreActivity instance, Provider<BaseStoreContract.Presenter> presenterProvider) {
    instance.injectedPresenter = presenterProvider.get();
  }
}
