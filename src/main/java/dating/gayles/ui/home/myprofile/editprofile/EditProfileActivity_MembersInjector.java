/*
 * Supplies the edit-profile activity's presenter from a dependency-injection provider. Both the
 * instance method and the static helper assign the field from a fresh get() call on the provider.
 */
package dating.gayles.ui.home.myprofile.editprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector
    implements MembersInjector<EditProfileActivity>
{

    private static final boolean assertionsOff;

    static {
        // With this flag set true, the constructor's assertion can never fail. A null provider
        // therefore shows up only when get() is first called.
        assertionsOff = true;
    }

    private final Provider<EditProfileContract.Presenter> presenterProvider;

    public EditProfileActivity_MembersInjector(Provider<EditProfileContract.Presenter> presenterProvider) {
        assert (presenterProvider!= null || assertionsOff);
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditProfileActivity> create(Provider<EditProfileContract.Presenter> presenterProvider) {
        return new EditProfileActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EditProfileActivity instance) {
        // A null activity fails at once with a clear message, before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(EditProfileActivity instance, Provider<EditProfileContract.Presenter> presenterProvider) {
        // Unlike injectMembers, this path does not check the instance for null.
        instance.presenter = presenterProvider.get();
    }

}
