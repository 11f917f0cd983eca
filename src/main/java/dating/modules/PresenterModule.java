/*
 * Binds each dating screen's presenter contract to a concrete presenter for a Dagger component.
 * Every method is static and builds its presenter with `new`, passing in the interactor that
 * Dagger resolves for the parameter's exact type, or nothing when the presenter takes no
 * arguments. Most methods are @Singleton, so the component keeps one presenter per binding and
 * every screen that asks for that contract shares its state. Three methods are unscoped and give
 * each request its own instance.
 */
package dating.modules;

import dagger.Module;
import dagger.Provides;

import dating.ui.home.BaseDatingHomeContract;
import dating.ui.home.BaseDatingHomePresenter;
import dating.ui.home.chat.ConversationListContract;
import dating.ui.home.chat.ConversationListPresenter;
import dating.ui.home.chat.conversation.ConversationContract;
import dating.ui.home.chat.conversation.ConversationPresenter;
import dating.ui.home.discovery.filter.FilterContract;
import dating.ui.home.discovery.filter.FilterPresenter;
import dating.ui.home.discovery.filter.location.SearchLocationContract;
import dating.ui.home.discovery.filter.location.SearchLocationPresenter;
import dating.ui.home.discovery.hot.HotContract;
import dating.ui.home.discovery.hot.HotPresenter;
import dating.ui.home.discovery.nearby.NearbyContract;
import dating.ui.home.discovery.nearby.NearbyPresenter;
import dating.ui.home.discovery.newusers.NewUsersContract;
import dating.ui.home.discovery.newusers.NewUsersPresenter;
import dating.ui.home.myprofile.MyProfileContract;
import dating.ui.home.myprofile.MyProfilePresenter;
import dating.ui.home.myprofile.activities.MyActivitiesContract;
import dating.ui.home.myprofile.activities.MyActivitiesPresenter;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabContract;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabPresenter;
import dating.ui.home.myprofile.settings.SettingsContract;
import dating.ui.home.myprofile.settings.SettingsPresenter;
import dating.ui.home.notification.NotificationContract;
import dating.ui.home.notification.NotificationPresenter;
import dating.ui.home.notification.like.LikesNotificationContract;
import dating.ui.home.notification.like.LikesNotificationPresenter;
import dating.ui.home.notification.match.MatchesNotificationContract;
import dating.ui.home.notification.match.MatchesNotificationPresenter;
import dating.ui.home.swipe.BaseSwipeContract;
import dating.ui.home.swipe.BaseSwipePresenter;
import dating.ui.home.swipe.matched.MatchedContract;
import dating.ui.home.swipe.matched.MatchedPresenter;
import dating.ui.photo.viewer.PhotoViewerContract;
import dating.ui.photo.viewer.PhotoViewerPresenter;
import dating.ui.user.info.UserInfoContract;
import dating.ui.user.info.UserInfoPresenter;
import dating.ui.user.profile.UserProfileContract;
import dating.ui.user.profile.UserProfilePresenter;
import dating.ui.welcome.firstupdate.FirstProfileUpdateContract;
import dating.ui.welcome.firstupdate.FirstProfileUpdatePresenter;

import io.calranex.base.ui.home.BaseHomeContract;
import io.calranex.base.ui.home.chat.BaseConversationListContract;
import io.calranex.base.ui.home.discovery.BaseDiscoveryContract;
import io.calranex.base.ui.home.discovery.BaseDiscoveryPresenter;
import io.calranex.base.ui.home.notification.BaseNotificationContract;
import io.calranex.base.ui.welcome.base.BaseSignInContract;
import io.calranex.base.ui.welcome.landing.BaseLandingContract;
import io.calranex.base.ui.welcome.landing.BaseLandingPresenter;

import javax.inject.Singleton;

@Module
public class PresenterModule {

    /**
     * The parameter is the sign-in interactor from the base contract, not a landing-specific type.
     * Whatever is bound to BaseSignInContract.Interactor is what this presenter receives.
     */
    @Provides
    @Singleton
    static BaseLandingContract.Presenter provideLandingPresenter(BaseSignInContract.Interactor interactor) {
        return new BaseLandingPresenter(interactor);
    }

    /**
     * The bound type is the dating home contract, but its interactor is looked up under the base
     * home contract's Interactor type. A binding for that type must exist in the component, or the
     * graph will not compile.
     */
    @Provides
    @Singleton
    static BaseDatingHomeContract.Presenter provideMainPresenter(BaseHomeContract.Interactor interactor) {
        return new BaseDatingHomePresenter(interactor);
    }

    /**
     * Takes no dependencies, so this binding adds nothing to the graph's requirements. As a
     * singleton, the first request creates the presenter and later requests reuse it.
     */
    @Provides
    @Singleton
    static BaseDiscoveryContract.Presenter provideDiscoveryPresenter() {
        return new BaseDiscoveryPresenter();
    }

    @Provides
    @Singleton
    static NearbyContract.Presenter provideNearbyPresenter(NearbyContract.Interactor interactor) {
        return new NearbyPresenter(interactor);
    }

    @Provides
    @Singleton
    static HotContract.Presenter provideHotPresenter(HotContract.Interactor interactor) {
        return new HotPresenter(interactor);
    }

    @Provides
    @Singleton
    static NewUsersContract.Presenter provideNewUsersPresenter(NewUsersContract.Interactor interactor) {
        return new NewUsersPresenter(interactor);
    }

    /**
     * The presenter is a ConversationListPresenter, while its interactor comes from the base
     * conversation-list contract rather than ConversationListContract.
     */
    @Provides
    @Singleton
    static ConversationListContract.Presenter provideChatConversationPresenter(BaseConversationListContract.Interactor interactor) {
        return new ConversationListPresenter(interactor);
    }

    @Provides
    @Singleton
    static ConversationContract.Presenter provideConversationPresenter(ConversationContract.Interactor interactor) {
        return new ConversationPresenter(interactor);
    }

    /**
     * Like the conversation list, this binding draws its interactor from the base notification
     * contract instead of NotificationContract.
     */
    @Provides
    @Singleton
    static NotificationContract.Presenter provideNotificationPresenter(BaseNotificationContract.Interactor interactor) {
        return new NotificationPresenter(interactor);
    }

    @Provides
    @Singleton
    static LikesNotificationContract.Presenter provideLikesNotificationPresenter(LikesNotificationContract.Interactor interactor) {
        return new LikesNotificationPresenter(interactor);
    }

    @Provides
    @Singleton
    static MatchesNotificationContract.Presenter provideMatchesNotificationPresenter(MatchesNotificationContract.Interactor interactor) {
        return new MatchesNotificationPresenter(interactor);
    }

    /**
     * Unscoped: each injection point and each Provider.get() creates a fresh UserProfilePresenter,
     * so two profile views never share presenter state.
     */
    @Provides
    static UserProfileContract.Presenter provideUserProfilePresenter(UserProfileContract.Interactor interactor) {
        return new UserProfilePresenter(interactor);
    }

    /**
     * Also unscoped, so each request gets its own UserInfoPresenter around whatever interactor
     * Dagger supplies at that moment.
     */
    @Provides
    static UserInfoContract.Presenter provideUserInfoPresenter(UserInfoContract.Interactor interactor) {
        return new UserInfoPresenter(interactor);
    }

    /**
     * No-argument presenter kept as a single component-wide instance. The same holds for the
     * filter, activities and matched bindings below.
     */
    @Provides
    @Singleton
    static MyProfileContract.Presenter provideMyProfilePresenter() {
        return new MyProfilePresenter();
    }

    @Provides
    @Singleton
    static PhotoViewerContract.Presenter providePhotoViewerPresenter(PhotoViewerContract.Interactor interactor) {
        return new PhotoViewerPresenter(interactor);
    }

    @Provides
    @Singleton
    static FilterContract.Presenter provideFilterPresenter() {
        return new FilterPresenter();
    }

    @Provides
    @Singleton
    static BaseSwipeContract.Presenter provideSwipePresenter(BaseSwipeContract.Interactor interactor) {
        return new BaseSwipePresenter(interactor);
    }

    @Provides
    @Singleton
    static SettingsContract.Presenter provideSettingsPresenter(SettingsContract.Interactor interactor) {
        return new SettingsPresenter(interactor);
    }

    @Provides
    @Singleton
    static MyActivitiesContract.Presenter provideMyActivitiesPresenter() {
        return new MyActivitiesPresenter();
    }

    /**
     * Unscoped, unlike the parent activities presenter above. Every request builds a new
     * MyActivitiesTabPresenter, while MyActivitiesPresenter stays shared.
     */
    @Provides
    static MyActivitiesTabContract.Presenter provideMyActivitiesTabPresenter(MyActivitiesTabContract.Interactor interactor) {
        return new MyActivitiesTabPresenter(interactor);
    }

    @Provides
    @Singleton
    static MatchedContract.Presenter provideMatchedPresenter() {
        return new MatchedPresenter();
    }

    @Provides
    @Singleton
    static SearchLocationContract.Presenter provideSearchLocationPresenter(SearchLocationContract.Interactor interactor) {
        return new SearchLocationPresenter(interactor);
    }

    /**
     * A singleton, so the same presenter and the interactor it captured at first creation serve
     * every later request in the component.
     */
    @Provides
    @Singleton
    static FirstProfileUpdateContract.Presenter provideFirstProfileUpdatePresenter(FirstProfileUpdateContract.Interactor interactor) {
        return new FirstProfileUpdatePresenter(interactor);
    }
}
