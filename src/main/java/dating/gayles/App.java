/*
 * Starts the application by building a singleton dependency graph from this package's presenter
 * and interactor modules plus the shared ones, and exposes it through getComponent. The graph
 * extends the parent app's component and adds injection into the swipe fragment and the
 * edit-profile screen.
 */
package dating.gayles;

import dagger.Component;

import dating.DatingApp;
import dating.gayles.modules.InteractorModule;
import dating.gayles.modules.PresenterModule;
import dating.gayles.ui.home.myprofile.editprofile.EditProfileActivity;
import dating.gayles.ui.home.swipe.SwipeFragment;

import javax.inject.Singleton;

import org.androidannotations.annotations.EApplication;

@EApplication
public class App extends DatingApp {

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        // Built before super.onCreate, so getComponent already returns it while the parent's
        // onCreate runs.
        component = DaggerApp_ApplicationComponent.builder()
                .build();

        super.onCreate();
    }

    @Override
    public ApplicationComponent getComponent() {
        return component;
    }

    /**
     * With Singleton scope, providers marked Singleton give one instance for the life of this
     * component.
     */
    @Singleton
    @Component(modules = {
            PresenterModule.class,
            InteractorModule.class,
            dating.modules.InteractorModule.class
            , dating.modules.PresenterModule.class
    })
    public interface ApplicationComponent extends DatingApp.ApplicationComponent {
        // Injection targets
        void inject(SwipeFragment swipeFragment);

        void inject(EditProfileActivity editProfileActivity);
    }
}
