/*
 * Supplies BaseSwipeContract.Interactor by delegating to InteractorModule.providesSwiping, with
 * get() rejecting a null result through NullPointerException.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.swipe.BaseSwipeContract;

public final class InteractorModule_ProvidesSwipingFactory implements Factory<BaseSwipeContract.Interactor> {
  private static final InteractorModule_ProvidesSwipingFactory INSTANCE = new InteractorModule_ProvidesSwipingFactory();

  @Override
  public BaseSwipeContract.Interactor get() {
    // Builds a new BaseSwipeInteractor on each call; sharing one instance under @Singleton relies
    // on the caller caching it.
    return Preconditions.checkNotNull(InteractorModule.providesSwiping(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseSwipeContract.Interactor> create() {
    return INSTANCE;
  }

  public static BaseSwipeContract.Interactor proxyProvidesSwiping() {
    return InteractorModule.providesSwiping();
  }
}
