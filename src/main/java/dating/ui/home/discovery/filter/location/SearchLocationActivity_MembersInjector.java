/*
 * Sets the presenter field of a SearchLocationActivity from a Dagger Provider. The constructor or
 * create wraps the provider. injectMembers and the static injectPresenter both ask it for a
 * presenter on each call, and the provider's scope decides whether that is a new or a shared
 * instance.
 */
package dating.ui.home.discovery.filter.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchLocationActivity_MembersInjector implements MembersInjector<SearchLocationActivity> {
  private final Provider<SearchLocationContract.Presenter> presenterProvider;

  public SearchLocationActivity_MembersInjector(Provider<SearchLocationContract.Presenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider fails later
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchLocationActivity> create(Provider<SearchLocationContract.Presenter> presenterProvider) {
    return new SearchLocationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchLocationActivity instance) {
    // injectMembers rejects a null activity, while injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SearchLocationActivity instance, Provider<SearchLocationContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
