/*
 * Generated Dagger factory for the PaymentRequest presenter. It has no fields, so one INSTANCE
 * handed out by create() serves every caller, and each get() builds a new presenter.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.store.payment.PaymentRequestContract;

public final class PresenterModule_ProvidePaymentRequestPresenterFactory implements Factory<PaymentRequestContract.Presenter>{
  @Override
  public PaymentRequestContract.Presenter get() {
    // This delegates to PresenterModule and turns a null result into a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        PresenterModule.providePaymentRequestPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final PresenterModule_ProvidePaymentRequestPresenterFactory INSTANCE = new PresenterModule_ProvidePaymentRequestPresenterFactory();

  public static Factory<PaymentRequestContract.Presenter> create() {
    return INSTANCE;
  }

  /** Proxies {@link PresenterModule#providePaymentRequestPresenter()}. */
  public static PaymentRequestContract.Presenter proxyProvidePaymentRequestPresenter() {
    // The proxy skips the null check.
    return PresenterModule.providePaymentRequestPresenter();
  }
}
