/*
 * Sets the activity's presenter field from a provider, taking one value from the provider per
 * injection.
 */
package io.calranex.base.ui.home.myprofile.settings.blockedusers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockedUsersActivity_MembersInjector implements MembersInjector<BlockedUsersActivity> {
  private final Provider<BlockedUsersContract.Presenter> presenterProvider;

  public BlockedUsersActivity_MembersInjector(Provider<BlockedUsersContract.Presenter> presenterProvider) {  
    // This is a Java assert, checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlockedUsersActivity> create(Provider<BlockedUsersContract.Presenter> presenterProvider) {  
      return new BlockedUsersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlockedUsersActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this performs no null check on the instance.
   */
  public static void injectPresenter(BlockedUsersActivity instance, Provider<BlockedUsersContract.Presenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
