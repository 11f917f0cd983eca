/*
 * Fills a UserInfoFragment's presenter field from a provider, for the app component's inject call.
 * Both the instance method and the static injectPresenter assign it; only the instance method
 * rejects a null fragment with a NullPointerException.
 */
package dating.ui.user.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector
    implements MembersInjector<UserInfoFragment>
{

    private static final boolean $assertionsOff;

    /**
     * Queried on every injection, so each fragment gets whatever instance the provider supplies at
     * that moment.
     */
    private final Provider<UserInfoContract.Presenter> presenterProvider;

    static {
        $assertionsOff = true;
    }

    public UserInfoFragment_MembersInjector(Provider<UserInfoContract.Presenter> presenterProvider) {
        if (!($assertionsOff || (presenterProvider!= null))) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserInfoFragment> create(Provider<UserInfoContract.Presenter> presenterProvider) {
        return new UserInfoFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserInfoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(UserInfoFragment instance, Provider<UserInfoContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
