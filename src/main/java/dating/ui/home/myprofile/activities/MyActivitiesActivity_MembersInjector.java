/*
 * Fills the presenter field of MyActivitiesActivity from a Dagger provider. The constructor, or
 * create, keeps the provider. injectMembers asks it for a presenter on each call and throws
 * NullPointerException for a null target. injectPresenter makes the same assignment without that
 * null check.
 */
package dating.ui.home.myprofile.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActivitiesActivity_MembersInjector
    implements MembersInjector<MyActivitiesActivity>
{

    private final Provider<MyActivitiesContract.Presenter> presenterProvider;
    private static final boolean assertionsOff;

    static {
        // Fixed to true, so the constructor's null check never throws and a null provider is
        // stored as given.
        assertionsOff = true;
    }

    public MyActivitiesActivity_MembersInjector(Provider<MyActivitiesContract.Presenter> presenterProvider) {
        if ((assertionsOff)||(presenterProvider!= null)) {
            this.presenterProvider = presenterProvider;
        } else {
            throw new AssertionError();
        }
    }

    public static MembersInjector<MyActivitiesActivity> create(Provider<MyActivitiesContract.Presenter> presenterProvider) {
        return new MyActivitiesActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyActivitiesActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider's binding decides whether each call returns a shared or a new
            // presenter.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(MyActivitiesActivity instance, Provider<MyActivitiesContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
