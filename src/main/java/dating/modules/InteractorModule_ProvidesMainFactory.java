/*
 * Provides BaseHomeContract.Interactor to the graph by calling InteractorModule.providesMain,
 * which constructs a BaseHomeInteractor.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.BaseHomeContract;

public final class InteractorModule_ProvidesMainFactory implements Factory<BaseHomeContract.Interactor> {
  private static final InteractorModule_ProvidesMainFactory INSTANCE = new InteractorModule_ProvidesMainFactory();

  @Override
  public BaseHomeContract.Interactor get() {
    // A null result stops here with NullPointerException and this message rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(InteractorModule.providesMain(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseHomeContract.Interactor> create() {
    return INSTANCE;
  }

  public static BaseHomeContract.Interactor proxyProvidesMain() {
    return InteractorModule.providesMain();
  }
}
