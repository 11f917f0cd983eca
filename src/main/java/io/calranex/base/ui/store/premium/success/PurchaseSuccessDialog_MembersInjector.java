/*
 * Supplies the dialog's presenter field from a provider. injectMembers rejects a null target and
 * then sets presenter to whatever the provider returns.
 */
package io.calranex.base.ui.store.premium.success;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseSuccessDialog_MembersInjector
    implements MembersInjector<PurchaseSuccessDialog> {
  private final Provider<PurchaseSuccessContract.Presenter> presenterProvider;

  public PurchaseSuccessDialog_MembersInjector(
      Provider<PurchaseSuccessContract.Presenter> presenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored here
    // and fails later, at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PurchaseSuccessDialog> create(
      Provider<PurchaseSuccessContract.Presenter> presenterProvider) {
    return new PurchaseSuccessDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PurchaseSuccessDialog instance) {
    // Fails immediately with a clear message rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PurchaseSuccessDialog instance,
      Provider<PurchaseSuccessContract.Presenter> presenterProvider) {
    // Static variant that sets presenter on the given instance without the null check that
    // injectMembers performs.
    instance.presenter = presenterProvider.get();
  }
}
