/*
 * Supplies NewUsersContract.Interactor by delegating to InteractorModule.providesNewUsers; get()
 * throws NullPointerException with the quoted message if that method returns null.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.newusers.NewUsersContract;

public final class InteractorModule_ProvidesNewUsersFactory implements Factory<NewUsersContract.Interactor> {
  private static final InteractorModule_ProvidesNewUsersFactory INSTANCE = new InteractorModule_ProvidesNewUsersFactory();

  @Override
  public NewUsersContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesNewUsers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Never allocates: every call returns the same static factory, which works because the factory
   * holds no fields.
   */
  public static Factory<NewUsersContract.Interactor> create() {
    return INSTANCE;
  }

  public static NewUsersContract.Interactor proxyProvidesNewUsers() {
    return InteractorModule.providesNewUsers();
  }
}
