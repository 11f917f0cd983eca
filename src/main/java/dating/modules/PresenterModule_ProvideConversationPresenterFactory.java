/*
 * Wraps PresenterModule.provideConversationPresenter as a Dagger Factory. Each get() fetches a
 * ConversationContract.Interactor and builds a new presenter from it.
 */
package dating.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dating.ui.home.chat.conversation.ConversationContract;

import javax.inject.Provider;

public final class PresenterModule_ProvideConversationPresenterFactory
    implements Factory<ConversationContract.Presenter> {
  /**
   * Source of the interactor, read once per get() and never cached in this class.
   */
  private final Provider<ConversationContract.Interactor> interactorProvider;

  public PresenterModule_ProvideConversationPresenterFactory(
      Provider<ConversationContract.Interactor> interactorProvider) {
    // Enforced only with assertions enabled (-ea). Without them, a null provider surfaces later as
    // a NullPointerException inside get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ConversationContract.Presenter get() {
    // Builds a fresh presenter on every call. Any single-instance behaviour must come from
    // whatever wraps this factory, not from here.
    return Preconditions.checkNotNull(
        PresenterModule.provideConversationPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationContract.Presenter> create(
      Provider<ConversationContract.Interactor> interactorProvider) {
    return new PresenterModule_ProvideConversationPresenterFactory(interactorProvider);
  }

  /** Proxies {@link PresenterModule#provideConversationPresenter(ConversationContract.Interactor)}. */
  public static ConversationContract.Presenter proxyProvideConversationPresenter(
      ConversationContract.Interactor interactor) {
    return PresenterModule.provideConversationPresenter(interactor);
  }
}
