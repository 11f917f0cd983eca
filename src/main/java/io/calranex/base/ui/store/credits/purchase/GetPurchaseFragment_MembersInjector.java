/*
 * Fills the presenter field of a GetPurchaseFragment from a Dagger Provider, taking a new value
 * from the provider on each call.
 */
package io.calranex.base.ui.store.credits.purchase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPurchaseFragment_MembersInjector implements MembersInjector<GetPurchaseFragment> {
  private final Provider<GetPurchaseContract.Presenter> presenterProvider;

  public GetPurchaseFragment_MembersInjector(
      Provider<GetPurchaseContract.Presenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GetPurchaseFragment> create(
      Provider<GetPurchaseContract.Presenter> presenterProvider) {
    return new GetPurchaseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GetPurchaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Setting this before afterView matters, because afterView calls presenter.onCreate right
    // away.
    instance.presenter = presenterProvider.get();
  }

  /**
   * This variant skips the null check that injectMembers performs.
   */
  public static void injectPresenter(
      GetPurchaseFragment instance, Provider<GetPurchaseContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
