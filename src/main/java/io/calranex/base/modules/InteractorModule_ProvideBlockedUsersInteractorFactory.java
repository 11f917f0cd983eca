/*
 * Generated Dagger factory that turns InteractorModule's BlockedUsers provider into a Factory.
 * get() adds a null check, and the proxy method calls the provider directly.
 */
package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersContract;

/**
 * Factory for BlockedUsersContract.Interactor. It holds no state, so create() always hands back the
 * one shared INSTANCE.
 */
public final class InteractorModule_ProvideBlockedUsersInteractorFactory implements Factory<BlockedUsersContract.Interactor>{
  @Override
  public BlockedUsersContract.Interactor get() {
    // A new BlockedUsers interactor is built on each call. Single-instance reuse does not happen
    // at this level, because this method stores nothing.
    return Preconditions.checkNotNull(
        InteractorModule.provideBlockedUsersInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final InteractorModule_ProvideBlockedUsersInteractorFactory INSTANCE = new InteractorModule_ProvideBlockedUsersInteractorFactory();

  public static Factory<BlockedUsersContract.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#provideBlockedUsersInteractor()}. */
  public static BlockedUsersContract.Interactor proxyProvideBlockedUsersInteractor() {
    // This gives direct access to the module method without the null check that get() applies.
    return InteractorModule.provideBlockedUsersInteractor();
  }
}
