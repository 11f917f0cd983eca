/*
 * Dagger members injector for the visitors fragment. It sets visitorsPresenter from the presenter
 * provider, which the fragment's afterInject depends on.
 */
package io.calranex.base.ui.home.notification.visitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitorsNotificationFragment_MembersInjector implements MembersInjector<VisitorsNotificationFragment> {
  private final Provider<VisitorsNotificationContract.Presenter> presenterProvider;

  public VisitorsNotificationFragment_MembersInjector(
      Provider<VisitorsNotificationContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VisitorsNotificationFragment> create(
      Provider<VisitorsNotificationContract.Presenter> presenterProvider) {
    return new VisitorsNotificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VisitorsNotificationFragment instance) {
    // A null instance raises NullPointerException instead of being ignored silently.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider for a value, so whether fragments share a presenter depends
    // on the provider's scope.
    instance.visitorsPresenter = presenterProvider.get();
  }

  /**
   * Static form that injects only the presenter field, without creating an injector.
   */
  public static void injectPresenter(
      VisitorsNotificationFragment instance,
      Provider<VisitorsNotificationContract.Presenter> presenterProvider) {
    instance.visitorsPresenter = presenterProvider.get();
  }
}
