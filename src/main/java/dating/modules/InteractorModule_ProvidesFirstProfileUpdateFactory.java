/*
 * Lets the graph obtain FirstProfileUpdateContract.Interactor by calling
 * InteractorModule.providesFirstProfileUpdate and checking that the result is non-null.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.welcome.firstupdate.FirstProfileUpdateContract;

public final class InteractorModule_ProvidesFirstProfileUpdateFactory
    implements Factory<FirstProfileUpdateContract.Interactor> {
  private static final InteractorModule_ProvidesFirstProfileUpdateFactory INSTANCE = new InteractorModule_ProvidesFirstProfileUpdateFactory();

  @Override
  public FirstProfileUpdateContract.Interactor get() {
    // Each call yields a distinct FirstProfileUpdateInteractor; keeping one instance per
    // component, as the module's @Singleton asks, is left to whatever holds this factory.
    return Preconditions.checkNotNull(InteractorModule.providesFirstProfileUpdate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirstProfileUpdateContract.Interactor> create() {
    return INSTANCE;
  }

  public static FirstProfileUpdateContract.Interactor proxyProvidesFirstProfileUpdate() {
    return InteractorModule.providesFirstProfileUpdate();
  }
}
