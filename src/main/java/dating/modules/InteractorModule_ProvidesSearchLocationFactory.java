/*
 * Serves SearchLocationContract.Interactor to the graph by calling
 * InteractorModule.providesSearchLocation and refusing a null result in get().
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.discovery.filter.location.SearchLocationContract;

public final class InteractorModule_ProvidesSearchLocationFactory implements Factory<SearchLocationContract.Interactor> {
  /**
   * Shared by all create() callers; since it holds no fields, one instance is enough.
   */
  private static final InteractorModule_ProvidesSearchLocationFactory INSTANCE = new InteractorModule_ProvidesSearchLocationFactory();

  @Override
  public SearchLocationContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesSearchLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchLocationContract.Interactor> create() {
    return INSTANCE;
  }

  /**
   * Returns the module's result without that check.
   */
  public static SearchLocationContract.Interactor proxyProvidesSearchLocation() {
    return InteractorModule.providesSearchLocation();
  }
}
