/*
 * Generated Dagger factory for the PushSettings interactor. It wraps InteractorModule's static
 * provider in a stateless, shared Factory instance and adds a null check.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsContract;

public final class InteractorModule_ProvidePushSettingsInteractorFactory implements Factory<PushSettingsContract.Interactor>{
  @Override
  public PushSettingsContract.Interactor get() {
    // This delegates on every call, so it returns a new interactor each time. A null result throws
    // a NullPointerException.
    return Preconditions.checkNotNull(
        InteractorModule.providePushSettingsInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final InteractorModule_ProvidePushSettingsInteractorFactory INSTANCE = new InteractorModule_ProvidePushSettingsInteractorFactory();

  public static Factory<PushSettingsContract.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#providePushSettingsInteractor()}. */
  public static PushSettingsContract.Interactor proxyProvidePushSettingsInteractor() {
    // The proxy skips the null check and returns whatever the module method gives.
    return InteractorModule.providePushSettingsInteractor();
  }
}
