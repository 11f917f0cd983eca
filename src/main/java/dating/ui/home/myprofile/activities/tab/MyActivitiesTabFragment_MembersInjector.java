/*
 * Fills the presenter field of MyActivitiesTabFragment from a Dagger provider. The constructor, or
 * create, keeps the provider. injectMembers asks it for a presenter on each call and throws
 * NullPointerException for a null target. injectPresenter makes the same assignment without that
 * check.
 */
package dating.ui.home.myprofile.activities.tab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActivitiesTabFragment_MembersInjector
    implements MembersInjector<MyActivitiesTabFragment>
{

    private final Provider<MyActivitiesTabContract.Presenter> presenterProvider;
    private static final boolean assertionsOff;

    static {
        // Fixed to true, so the constructor's null check never throws and a null provider is
        // stored as given.
        assertionsOff = true;
    }

    public MyActivitiesTabFragment_MembersInjector(Provider<MyActivitiesTabContract.Presenter> presenterProvider) {
        if ((assertionsOff)||(presenterProvider!= null)) {
            this.presenterProvider = presenterProvider;
        } else {
            throw new AssertionError();
        }
    }

    public static MembersInjector<MyActivitiesTabFragment> create(Provider<MyActivitiesTabContract.Presenter> presenterProvider) {
        return new MyActivitiesTabFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyActivitiesTabFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider's binding decides whether each injected fragment gets a shared
            // presenter or its own.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(MyActivitiesTabFragment instance, Provider<MyActivitiesTabContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
