/*
 * Fills the presenter field of a HistoryCreditsActivity with a value taken from a Provider,
 * calling get on each injection. The constructor and create take the same provider; injectMembers
 * rejects a null activity with NullPointerException, while the static injectPresenter writes the
 * field without that check.
 */
package io.calranex.base.ui.store.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryCreditsActivity_MembersInjector implements MembersInjector<HistoryCreditsActivity> {
  private final Provider<HistoryCreditsContract.Presenter> presenterProvider;

  public HistoryCreditsActivity_MembersInjector(
      Provider<HistoryCreditsContract.Presenter> presenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider first fails at
    // injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryCreditsActivity> create(
      Provider<HistoryCreditsContract.Presenter> presenterProvider) {
    return new HistoryCreditsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryCreditsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      HistoryCreditsActivity instance, Provider<HistoryCreditsContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
