/*
 * Serves ConversationContract.Interactor to the dependency graph by calling
 * InteractorModule.providesConversation on each get().
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.chat.conversation.ConversationContract;

public final class InteractorModule_ProvidesConversationFactory implements Factory<ConversationContract.Interactor> {
  /**
   * Holds no per-request state, so one shared instance serves every create() call.
   */
  private static final InteractorModule_ProvidesConversationFactory INSTANCE = new InteractorModule_ProvidesConversationFactory();

  @Override
  public ConversationContract.Interactor get() {
    // A null from the provider throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(InteractorModule.providesConversation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationContract.Interactor> create() {
    return INSTANCE;
  }

  public static ConversationContract.Interactor proxyProvidesConversation() {
    return InteractorModule.providesConversation();
  }
}
