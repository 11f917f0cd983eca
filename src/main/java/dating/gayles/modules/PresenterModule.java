/*
 * Tells Dagger how to build this flavor's swipe and edit-profile presenters, each from the shared
 * interactor of the matching base contract. Because both are Singleton, the component reuses one
 * presenter of each kind for every injection.
 */
package dating.gayles.modules;

import dagger.Module;
import dagger.Provides;

import dating.gayles.ui.home.myprofile.editprofile.EditProfileContract;
import dating.gayles.ui.home.myprofile.editprofile.EditProfilePresenter;
import dating.gayles.ui.home.swipe.SwipeContract;
import dating.gayles.ui.home.swipe.SwipePresenter;
import dating.ui.home.myprofile.editprofile.BaseEditProfileContract;
import dating.ui.home.swipe.BaseSwipeContract;

import javax.inject.Singleton;

@Module
public class PresenterModule {

    @Provides
    @Singleton
    static SwipeContract.Presenter provideSwipePresenter(BaseSwipeContract.Interactor interactor) {
        return new SwipePresenter(interactor);
    }

    @Provides
    @Singleton
    static EditProfileContract.Presenter provideEditProfilePresenter(BaseEditProfileContract.Interactor interactor) {
        return new EditProfilePresenter(interactor);
    }
}
