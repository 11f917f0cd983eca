/*
 * Adapts PresenterModule.provideChatConversationPresenter to Dagger's Factory interface. get()
 * asks the held provider for an interactor, passes it to the static module method and rejects a
 * null result.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.chat.ConversationListContract;

import io.calranex.base.ui.home.chat.BaseConversationListContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideChatConversationPresenterFactory
    implements Factory<ConversationListContract.Presenter> {
  /**
   * Queried again on every get() call, so the interactor's own binding decides whether successive
   * presenters share an interactor.
   */
  private final Provider<BaseConversationListContract.Interactor> interactorProvider;

  public PresenterModule_ProvideChatConversationPresenterFactory(
      Provider<BaseConversationListContract.Interactor> interactorProvider) {
    // Checked only when the JVM runs with assertions enabled. Otherwise a null provider is stored,
    // and the first get() throws NullPointerException.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ConversationListContract.Presenter get() {
    return Preconditions.checkNotNull(
        PresenterModule.provideChatConversationPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationListContract.Presenter> create(
      Provider<BaseConversationListContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideChatConversationPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideChatConversationPresenter(BaseConversationListContract.Interactor)}. */
  public static ConversationListContract.Presenter proxyProvideChatConversationPresenter(
      BaseConversationListContract.Interactor interactor) {
    // Calls the module method directly, skipping the null check that get() applies.
    return PresenterModule.provideChatConversationPresenter(interactor);
  }
}
