/*
 * Produces HotContract.Interactor for the dependency graph from InteractorModule.providesHotUsers,
 * with get() throwing NullPointerException if the provider returns null.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.hot.HotContract;

public final class InteractorModule_ProvidesHotUsersFactory implements Factory<HotContract.Interactor> {
  private static final InteractorModule_ProvidesHotUsersFactory INSTANCE = new InteractorModule_ProvidesHotUsersFactory();

  @Override
  public HotContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesHotUsers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotContract.Interactor> create() {
    return INSTANCE;
  }

  /**
   * Direct pass-through to the module method, without the null check applied by get().
   */
  public static HotContract.Interactor proxyProvidesHotUsers() {
    return InteractorModule.providesHotUsers();
  }
}
