/*
 * Dagger members injector that sets ConversationActivity.conversationPresenter from a provider,
 * either through an instance made by create or through the static injectPresenter.
 */
package dating.ui.home.chat.conversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {
  private final Provider<ConversationContract.Presenter> presenterProvider;

  public ConversationActivity_MembersInjector(Provider<ConversationContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    // A null instance fails at once with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether it returns a shared presenter or a new one
    // depends on the provider's binding.
    instance.conversationPresenter = presenterProvider.get();
  }

  public static MembersInjector<ConversationActivity> create(Provider<ConversationContract.Presenter> presenterProvider) {
    return new ConversationActivity_MembersInjector(presenterProvider);
  }

  /**
   * Has no null check, so a null instance throws a plain NullPointerException at the field write.
   */
  public static void injectPresenter(ConversationActivity instance, Provider<ConversationContract.Presenter> presenterProvider) {
    instance.conversationPresenter = presenterProvider.get();
  }
}
