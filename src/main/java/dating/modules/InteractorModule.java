/*
 * Binds each listed contract's Interactor interface to a concrete interactor, using static
 * provider methods that take no arguments and each call a no-argument constructor. Because every
 * method is static, the graph can call them without creating an InteractorModule instance. No
 * provider depends on another, so the order of calls does not matter. Sixteen of the nineteen
 * bindings are marked @Singleton, so a singleton-scoped component hands out one shared instance of
 * each. UserProfile, UserInfo and MyActivitiesTab are unscoped and yield a fresh object at every
 * injection point. Each method has a matching factory class in this package that calls it.
 */
package dating.modules;

import dagger.Module;
import dagger.Provides;

import dating.ui.home.chat.conversation.ConversationContract;
import dating.ui.home.chat.conversation.ConversationInteractor;
import dating.ui.home.discovery.filter.location.SearchLocationContract;
import dating.ui.home.discovery.filter.location.SearchLocationInteractor;
import dating.ui.home.discovery.hot.HotContract;
import dating.ui.home.discovery.hot.HotInteractor;
import dating.ui.home.discovery.nearby.NearbyContract;
import dating.ui.home.discovery.nearby.NearbyInteractor;
import dating.ui.home.discovery.newusers.NewUsersContract;
import dating.ui.home.discovery.newusers.NewUsersInteractor;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabContract;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabInteractor;
import dating.ui.home.myprofile.editprofile.BaseEditProfileContract;
import dating.ui.home.myprofile.editprofile.BaseEditProfileInteractor;
import dating.ui.home.myprofile.settings.SettingsContract;
import dating.ui.home.myprofile.settings.SettingsInteractor;
import dating.ui.home.notification.like.LikesNotificationContract;
import dating.ui.home.notification.like.LikesNotificationInteractor;
import dating.ui.home.notification.match.MatchesNotificationContract;
import dating.ui.home.notification.match.MatchesNotificationInteractor;
import dating.ui.home.swipe.BaseSwipeContract;
import dating.ui.home.swipe.BaseSwipeInteractor;
import dating.ui.photo.viewer.PhotoViewerContract;
import dating.ui.photo.viewer.PhotoViewerInteractor;
import dating.ui.user.info.UserInfoContract;
import dating.ui.user.info.UserInfoInteractor;
import dating.ui.user.profile.UserProfileContract;
import dating.ui.user.profile.UserProfileInteractor;
import dating.ui.welcome.firstupdate.FirstProfileUpdateContract;
import dating.ui.welcome.firstupdate.FirstProfileUpdateInteractor;

import io.calranex.base.ui.home.BaseHomeContract;
import io.calranex.base.ui.home.BaseHomeInteractor;
import io.calranex.base.ui.home.chat.BaseConversationListContract;
import io.calranex.base.ui.home.chat.BaseConversationListInteractor;
import io.calranex.base.ui.home.notification.BaseNotificationContract;
import io.calranex.base.ui.home.notification.BaseNotificationInteractor;
import io.calranex.base.ui.welcome.base.BaseSignInContract;
import io.calranex.base.ui.welcome.base.BaseSignInInteractor;

import javax.inject.Singleton;

@Module
public class InteractorModule {

    @Provides
    @Singleton
    static BaseHomeContract.Interactor providesMain() {
        // Creates a new object on each call; the @Singleton above, not this body, is what makes
        // one BaseHomeInteractor shared.
        return new BaseHomeInteractor();
    }

    @Provides
    @Singleton
    static BaseConversationListContract.Interactor providesChatConversation() {
        return new BaseConversationListInteractor();
    }

    /**
     * Scoped, so every class that injects ConversationContract.Interactor within one component
     * receives the same object and sees any state it keeps.
     */
    @Provides
    @Singleton
    static ConversationContract.Interactor providesConversation() {
        return new ConversationInteractor();
    }

    @Provides
    @Singleton
    static BaseNotificationContract.Interactor providesNotification() {
        return new BaseNotificationInteractor();
    }

    /**
     * The binding uses the contract type LikesNotificationContract exactly as named, so consumers
     * must request that type to get this interactor.
     */
    @Provides
    @Singleton
    static LikesNotificationContract.Interactor providesLikesNotification() {
        return new LikesNotificationInteractor();
    }

    @Provides
    @Singleton
    static MatchesNotificationContract.Interactor providesMatchesNotification() {
        return new MatchesNotificationInteractor();
    }

    /**
     * Unscoped, unlike most bindings here: each request builds a new UserProfileInteractor, so two
     * injection points get distinct objects.
     */
    @Provides
    static UserProfileContract.Interactor providesUserProfile() {
        return new UserProfileInteractor();
    }

    /**
     * Also unscoped, so a fresh UserInfoInteractor is made for every injection.
     */
    @Provides
    static UserInfoContract.Interactor providesUserInfo() {
        return new UserInfoInteractor();
    }

    /**
     * The binding key is the return type PhotoViewerContract.Interactor; the method name only sets
     * the matching factory's class name, InteractorModule_ProvidesPhotoSlideFactory.
     */
    @Provides
    @Singleton
    static PhotoViewerContract.Interactor providesPhotoSlide() {
        return new PhotoViewerInteractor();
    }

    /**
     * Returns a BaseSignInInteractor under the BaseSignInContract.Interactor key, whatever the
     * method name says.
     */
    @Provides
    @Singleton
    static BaseSignInContract.Interactor providesLanding() {
        return new BaseSignInInteractor();
    }

    @Provides
    @Singleton
    static BaseSwipeContract.Interactor providesSwiping() {
        return new BaseSwipeInteractor();
    }

    @Provides
    @Singleton
    static SettingsContract.Interactor providesSettings() {
        return new SettingsInteractor();
    }

    @Provides
    @Singleton
    static BaseEditProfileContract.Interactor providesEditProfile() {
        return new BaseEditProfileInteractor();
    }

    /**
     * Unscoped: if two consumers each inject MyActivitiesTabContract.Interactor, they get two
     * separate MyActivitiesTabInteractor objects.
     */
    @Provides
    static MyActivitiesTabContract.Interactor providesMyActivitiesTab() {
        return new MyActivitiesTabInteractor();
    }

    @Provides
    @Singleton
    static NearbyContract.Interactor providesNearby() {
        return new NearbyInteractor();
    }

    @Provides
    @Singleton
    static HotContract.Interactor providesHotUsers() {
        return new HotInteractor();
    }

    @Provides
    @Singleton
    static NewUsersContract.Interactor providesNewUsers() {
        return new NewUsersInteractor();
    }

    @Provides
    @Singleton
    static SearchLocationContract.Interactor providesSearchLocation() {
        return new SearchLocationInteractor();
    }

    /**
     * Like every provider here it takes no arguments, so adding a dependency would mean adding a
     * parameter that the graph must be able to satisfy.
     */
    @Provides
    @Singleton
    static FirstProfileUpdateContract.Interactor providesFirstProfileUpdate() {
        return new FirstProfileUpdateInteractor();
    }
}
