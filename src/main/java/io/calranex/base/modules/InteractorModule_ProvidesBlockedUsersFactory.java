package io.calranex.base.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersContact;

/**
 * Factory for BlockedUsersContact.Interactor. It holds no state, so create() always hands back the
 * one shared INSTANCE.
 */
public final class InteractorModule_ProvidesBlockedUsersFactory implements Factory<BlockedUsersContact.Interactor>{
  @Override
  public BlockedUsersContact.Interactor get() {
    // This class does no caching, so every get() builds a new interactor. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        InteractorModule.provideBlockedUsersInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final InteractorModule_ProvidesBlockedUsersFactory INSTANCE = new InteractorModule_ProvidesBlockedUsersFactory();

  public static Factory<BlockedUsersContact.Interactor> create() {
    return INSTANCE;
  }

  /** Proxies {@link InteractorModule#provideBlockedUsersInteractor()}. */
  public static BlockedUsersContact.Interactor proxyProvidesBlockedUsers() {
    // Unlike get(), this path skips the null check.
    return InteractorModule.provideBlockedUsersInteractor();
  }
}
