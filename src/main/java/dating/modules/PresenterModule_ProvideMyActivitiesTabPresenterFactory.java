/*
 * Adapts PresenterModule.provideMyActivitiesTabPresenter to Dagger's Factory. Because that module
 * method is unscoped, every get() on the chain yields a distinct presenter built around a freshly
 * requested interactor.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.myprofile.activities.tab.MyActivitiesTabContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideMyActivitiesTabPresenterFactory
    implements Factory<MyActivitiesTabContract.Presenter> {
  /**
   * Queried per get(), so each new tab presenter receives whatever interactor this provider
   * returns at that moment.
   */
  private final Provider<MyActivitiesTabContract.Interactor> interactorProvider;

  public PresenterModule_ProvideMyActivitiesTabPresenterFactory(
      Provider<MyActivitiesTabContract.Interactor> interactorProvider) {
    // Takes effect only with assertions enabled. Otherwise a null provider is accepted, and get()
    // throws NullPointerException.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyActivitiesTabContract.Presenter get() {
    // Rejects a null presenter with this message, and otherwise returns the new instance.
    return Preconditions.checkNotNull(
        PresenterModule.provideMyActivitiesTabPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyActivitiesTabContract.Presenter> create(
      Provider<MyActivitiesTabContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideMyActivitiesTabPresenterFactory(interactorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideMyActivitiesTabPresenter(MyActivitiesTabContract.Interactor)}.
   */
  public static MyActivitiesTabContract.Presenter proxyProvideMyActivitiesTabPresenter(
      MyActivitiesTabContract.Interactor interactor) {
    // Direct module call with no null check.
    return PresenterModule.provideMyActivitiesTabPresenter(interactor);
  }
}
