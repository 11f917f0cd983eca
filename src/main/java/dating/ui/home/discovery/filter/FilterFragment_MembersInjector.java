/*
 * Sets the presenter field of a FilterFragment from a Provider. An injector made by create does
 * this in injectMembers, and the static injectPresenter does the same with a provider passed in
 * directly.
 */
package dating.ui.home.discovery.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FilterFragment.presenter from the provider.
 */
public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  /**
   * This provider is asked again on each injectMembers call, so each injection stores whatever
   * instance the provider returns at that moment.
   */
  private final Provider<FilterContract.Presenter> presenterProvider;

  public FilterFragment_MembersInjector(Provider<FilterContract.Presenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilterFragment> create(
      Provider<FilterContract.Presenter> presenterProvider) {
    return new FilterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // A null fragment is rejected with an explicit message before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FilterFragment instance, Provider<FilterContract.Presenter> presenterProvider) {
    // This method has no null check on instance, so a null fragment here ends in a plain
    // NullPointerException instead.
    instance.presenter = presenterProvider.get();
  }
}
