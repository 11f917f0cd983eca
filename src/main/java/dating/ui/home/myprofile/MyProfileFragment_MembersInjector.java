/*
 * Dagger members injector that fills the my-profile fragment's presenter field from a provider,
 * through either the instance method or the static helper.
 */
package dating.ui.home.myprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileFragment_MembersInjector
        implements MembersInjector<MyProfileFragment> {
    private final Provider<MyProfileContract.Presenter> presenterProvider;

    public MyProfileFragment_MembersInjector(Provider<MyProfileContract.Presenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider passes and fails
        // later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyProfileFragment> create(
            Provider<MyProfileContract.Presenter> presenterProvider) {
        return new MyProfileFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyProfileFragment instance) {
        // A null instance is rejected at once with a NullPointerException that states the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            MyProfileFragment instance, Provider<MyProfileContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
