/*
 * Dagger members injector that fills the dialog's presenter field from a provider, either on an
 * instance or through the static helper.
 */
package io.calranex.base.ui.store.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentRequestDialog_MembersInjector implements MembersInjector<PaymentRequestDialog> {
  private final Provider<PaymentRequestContract.Presenter> presenterProvider;

  public PaymentRequestDialog_MembersInjector(Provider<PaymentRequestContract.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentRequestDialog> create(Provider<PaymentRequestContract.Presenter> presenterProvider) {  
      return new PaymentRequestDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentRequestDialog instance) {  
    // A null target fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider; whether that yields a shared or a new presenter
    // depends on how the provider is bound.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PaymentRequestDialog instance, Provider<PaymentRequestContract.Presenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }

}
