/*
 * Dagger members injector that sets the presenter field of a UserProfileFragment by calling the
 * held Provider once per injection.
 */
package dating.ui.user.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<UserProfileContract.Presenter> presenterProvider;

  public UserProfileFragment_MembersInjector(Provider<UserProfileContract.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserProfileFragment> create(Provider<UserProfileContract.Presenter> presenterProvider) {  
      return new UserProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // A null fragment fails fast with a NullPointerException; the static injectPresenter below
    // skips this check and takes its own provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(UserProfileFragment instance, Provider<UserProfileContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
