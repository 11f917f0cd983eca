/*
 * Builds NearbyContract.Interactor for the graph through InteractorModule.providesNearby,
 * returning a new NearbyInteractor on each get().
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.nearby.NearbyContract;

public final class InteractorModule_ProvidesNearbyFactory implements Factory<NearbyContract.Interactor> {
  /**
   * A single stateless instance, reused by create().
   */
  private static final InteractorModule_ProvidesNearbyFactory INSTANCE = new InteractorModule_ProvidesNearbyFactory();

  @Override
  public NearbyContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesNearby(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearbyContract.Interactor> create() {
    return INSTANCE;
  }

  /**
   * Gives the module's result straight back, bypassing the NullPointerException check done in
   * get().
   */
  public static NearbyContract.Interactor proxyProvidesNearby() {
    return InteractorModule.providesNearby();
  }
}
