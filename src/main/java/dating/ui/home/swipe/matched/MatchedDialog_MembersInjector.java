/*
 * Injects MatchedDialog's presenter field, taking a fresh value from the provider on each
 * injection.
 */
package dating.ui.home.swipe.matched;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchedDialog_MembersInjector implements MembersInjector<MatchedDialog> {
  private final Provider<MatchedContract.Presenter> presenterProvider;

  public MatchedDialog_MembersInjector(
      Provider<MatchedContract.Presenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MatchedDialog> create(
      Provider<MatchedContract.Presenter> presenterProvider) {
    return new MatchedDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MatchedDialog instance) {
    // A null instance fails with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form with no null check, so a null instance fails only when its field is assigned.
   */
  public static void injectPresenter(
      MatchedDialog instance, Provider<MatchedContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
