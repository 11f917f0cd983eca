/*
 * Starts the dating app and holds the dependency graph for its screens. onCreate builds the Dagger
 * component and registers build settings, resource helper, navigator and callback context with the
 * base library. It then runs BaseApp's own startup, and after that sets up foreground tracking and
 * the API service. Screens get objects from the interactor and presenter modules through
 * ApplicationComponent's inject methods.
 */
package dating;

import dagger.Component;

import dating.modules.InteractorModule;
import dating.modules.PresenterModule;
import dating.services.api.APIService;
import dating.ui.home.BaseDatingHomeActivity;
import dating.ui.home.chat.ConversationListFragment;
import dating.ui.home.chat.conversation.ConversationActivity;
import dating.ui.home.discovery.DiscoveryFragment;
import dating.ui.home.discovery.filter.FilterFragment;
import dating.ui.home.discovery.filter.location.SearchLocationActivity;
import dating.ui.home.discovery.hot.HotFragment;
import dating.ui.home.discovery.nearby.NearbyFragment;
import dating.ui.home.discovery.newusers.NewUsersFragment;
import dating.ui.home.myprofile.MyProfileFragment;
import dating.ui.home.myprofile.activities.MyActivitiesActivity;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabFragment;
import dating.ui.home.myprofile.settings.SettingsActivity;
import dating.ui.home.notification.NotificationFragment;
import dating.ui.home.notification.like.LikesNotificationFragment;
import dating.ui.home.notification.match.MatchesNotificationFragment;
import dating.ui.home.swipe.BaseSwipeFragment;
import dating.ui.home.swipe.matched.MatchedDialog;
import dating.ui.photo.viewer.PhotoViewerActivity;
import dating.ui.user.info.UserInfoFragment;
import dating.ui.user.profile.UserProfileFragment;
import dating.ui.welcome.firstupdate.FirstProfileUpdateActivity;
import dating.ui.welcome.landing.LandingActivity;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseApp;
import io.calranex.base.BaseForeground;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.BaseUINavigator;
import io.calranex.base.services.api.components.BaseCallback;

import javax.inject.Singleton;

import org.androidannotations.annotations.EApplication;

/**
 * With AndroidAnnotations this class gets a DatingApp_ subclass, and that subclass is the one to
 * declare as the application.
 */
@EApplication
public class DatingApp extends BaseApp {

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        // Built before super.onCreate(), as in App, so getComponent() is non-null while the base
        // class starts up.
        component = DaggerDatingApp_ApplicationComponent.builder()
                .build();

        // BaseApp.onCreate reads the configuration and the resource helper, so both come first.
        AppConfig.init(BuildConfig.DEBUG, BuildConfig.APPLICATION_ID, BuildConfig.BUILD_TYPE,
                BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME,
                BuildConfig.HOST_API, BuildConfig.HOST_NAME, BuildConfig.API_AUTHORIZATION_CODE,
                BuildConfig.XMPP_DOMAIN, BuildConfig.XMPP_HOST, BuildConfig.XMPP_HOST, BuildConfig.XMPP_PORT,
                "", "", BuildConfig.AMAZON_POOL_ID, BuildConfig.AMAZON_BUCKET_NAME,
                false, true, true,
                BuildConfig.LIMIT_CHAT_CREDITS, BuildConfig.LIMIT_UNLOCK_VISITOR_CREDITS,
                BuildConfig.LIMIT_SUPERLIKES_PER_DAY, BuildConfig.TERMS_URL, BuildConfig.PRIVACY_URL);
        BaseResourceHelper.init(new ResourceHelper());
        // DatingUINavigator.getInstance casts the navigator stored here to DatingUINavigator, so
        // UINavigator has to extend it or every such call throws ClassCastException.
        BaseUINavigator.init(new UINavigator());
        // Given the application itself, whose context lives as long as the process.
        BaseCallback.setContext(this);

        super.onCreate();

        // The empty braces declare an anonymous subclass with no overrides, created only after the
        // base startup has run.
        BaseForeground.init(new BaseForeground(this) {
        });
        // The returned instance is dropped; the call is made so the service is created with the
        // application as its context before any screen uses it.
        APIService.getInstance(this);
    }

    /**
     * The graph of the dating screens. BaseApp's own graph stays available through
     * getBaseComponent().
     */
    public ApplicationComponent getComponent() {
        // Returns null if called before onCreate has run, for instance from a content provider,
        // which the platform creates first.
        return component;
    }

    /**
     * Declared here rather than inherited, so this name does not resolve to
     * BaseApp.ApplicationComponent.
     */
    @Singleton
    @Component(modules = {
            InteractorModule.class,
            PresenterModule.class
    })
    public interface ApplicationComponent {
        // Injection targets
        void inject(BaseDatingHomeActivity activity);

        // Each inject method fills the @Inject members of the declared type from the component's
        // bindings; a screen type not listed here cannot be injected by this component.
        void inject(DiscoveryFragment fragment);

        void inject(NearbyFragment fragment);

        void inject(HotFragment fragment);

        void inject(NewUsersFragment fragment);

        void inject(ConversationListFragment fragment);

        void inject(ConversationActivity activity);

        void inject(NotificationFragment fragment);

        void inject(LikesNotificationFragment fragment);

        // Dagger injects by the declared parameter type, so a subclass passed here gets only the
        // members of BaseSwipeFragment and its supertypes, not @Inject fields declared in the
        // subclass itself.
        void inject(BaseSwipeFragment fragment);

        void inject(MatchesNotificationFragment fragment);

        void inject(UserProfileFragment fragment);

        void inject(UserInfoFragment fragment);

        void inject(MyProfileFragment fragment);

        void inject(PhotoViewerActivity activity);

        void inject(LandingActivity activity);

        void inject(FilterFragment fragment);

        void inject(SettingsActivity activity);

        void inject(MyActivitiesActivity activity);

        void inject(MyActivitiesTabFragment fragment);

        void inject(MatchedDialog dialog);

        void inject(SearchLocationActivity activity);

        void inject(FirstProfileUpdateActivity activity);
    }
}
