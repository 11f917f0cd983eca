/*
 * Produces SettingsContract.Interactor from InteractorModule.providesSettings, handing back a
 * newly constructed SettingsInteractor on every get().
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.myprofile.settings.SettingsContract;

public final class InteractorModule_ProvidesSettingsFactory implements Factory<SettingsContract.Interactor> {
  private static final InteractorModule_ProvidesSettingsFactory INSTANCE = new InteractorModule_ProvidesSettingsFactory();

  @Override
  public SettingsContract.Interactor get() {
    // If the provider returned null, checkNotNull throws NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(InteractorModule.providesSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsContract.Interactor> create() {
    return INSTANCE;
  }

  /**
   * An unchecked direct call to the module method.
   */
  public static SettingsContract.Interactor proxyProvidesSettings() {
    return InteractorModule.providesSettings();
  }
}
