/*
 * Feeds MyActivitiesTabContract.Interactor into the graph from
 * InteractorModule.providesMyActivitiesTab, checking the result for null in get().
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.myprofile.activities.tab.MyActivitiesTabContract;

public final class InteractorModule_ProvidesMyActivitiesTabFactory
    implements Factory<MyActivitiesTabContract.Interactor> {
  private static final InteractorModule_ProvidesMyActivitiesTabFactory INSTANCE = new InteractorModule_ProvidesMyActivitiesTabFactory();

  @Override
  public MyActivitiesTabContract.Interactor get() {
    // The module leaves this binding unscoped, so each injection served through this call receives
    // its own MyActivitiesTabInteractor.
    return Preconditions.checkNotNull(InteractorModule.providesMyActivitiesTab(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyActivitiesTabContract.Interactor> create() {
    return INSTANCE;
  }

  public static MyActivitiesTabContract.Interactor proxyProvidesMyActivitiesTab() {
    return InteractorModule.providesMyActivitiesTab();
  }
}
