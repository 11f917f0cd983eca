/*
 * Sets the presenter field of a splash activity from a provider, either through injectMembers or
 * through the static injectPresenter helper.
 */
package io.calranex.base.ui.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashContract.Presenter> presenterProvider;
  public SplashActivity_MembersInjector(Provider<SplashContract.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashContract.Presenter> presenterProvider) {  
      return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {  
    if (instance == null) {
      // A null activity is rejected with an NPE here instead of failing later on field access.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the instance stored depends on the provider's scoping.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SplashActivity instance, Provider<SplashContract.Presenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
