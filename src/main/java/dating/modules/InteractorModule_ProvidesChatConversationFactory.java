/*
 * Adapts InteractorModule.providesChatConversation to the Factory interface, so the graph can
 * request BaseConversationListContract.Interactor through get(), which builds a new
 * BaseConversationListInteractor on every call.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.calranex.base.ui.home.chat.BaseConversationListContract;

public final class InteractorModule_ProvidesChatConversationFactory
    implements Factory<BaseConversationListContract.Interactor> {
  private static final InteractorModule_ProvidesChatConversationFactory INSTANCE = new InteractorModule_ProvidesChatConversationFactory();

  @Override
  public BaseConversationListContract.Interactor get() {
    return Preconditions.checkNotNull(InteractorModule.providesChatConversation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseConversationListContract.Interactor> create() {
    return INSTANCE;
  }

  /**
   * Calls the module method directly and skips the non-null check that get() performs.
   */
  public static BaseConversationListContract.Interactor proxyProvidesChatConversation() {
    return InteractorModule.providesChatConversation();
  }
}
