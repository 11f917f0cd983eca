/*
 * Fills the conversation list fragment's presenter field from a Dagger provider, either through an
 * injector instance or through the static helper. Each injection asks the provider for a value,
 * and the provider's binding decides whether that value is shared.
 */
package dating.ui.home.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationListFragment_MembersInjector implements MembersInjector<ConversationListFragment> {
  private final Provider<ConversationListContract.Presenter> presenterProvider;

  public ConversationListFragment_MembersInjector(Provider<ConversationListContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversationListFragment> create(Provider<ConversationListContract.Presenter> presenterProvider) {
      return new ConversationListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConversationListFragment instance) {
    // A null target fails at once with a NullPointerException. The static injectPresenter has no
    // explicit check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ConversationListFragment instance, Provider<ConversationListContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
