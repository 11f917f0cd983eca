/*
 * Fills the activity's presenter field from a provider. Each injection asks the provider anew, so
 * whether presenters are shared depends on how that provider is bound.
 */
package dating.ui.welcome.firstupdate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstProfileUpdateActivity_MembersInjector implements MembersInjector<FirstProfileUpdateActivity> {
  private final Provider<FirstProfileUpdateContract.Presenter> presenterProvider;

  public FirstProfileUpdateActivity_MembersInjector(Provider<FirstProfileUpdateContract.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FirstProfileUpdateActivity> create(Provider<FirstProfileUpdateContract.Presenter> presenterProvider) {  
    return new FirstProfileUpdateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FirstProfileUpdateActivity instance) {  
    // A null instance fails with NullPointerException; the static injectPresenter below has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(FirstProfileUpdateActivity instance, Provider<FirstProfileUpdateContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
