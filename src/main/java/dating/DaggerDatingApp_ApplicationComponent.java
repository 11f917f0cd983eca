/*
 * Builds a Dagger object graph for the dating screens and hands each activity, fragment or dialog
 * its presenter through the matching inject overload. A component comes from Builder.build or
 * create, which call the private constructor, which runs initialize once to assign every provider
 * and members injector field. Most screens follow one chain inside initialize: an interactor
 * provider is made, passed into a presenter factory, and the resulting presenter provider is
 * passed into that screen's members injector. Most providers are wrapped in DoubleCheck, so their
 * objects are shared for the life of one component instance, while the inject methods only
 * delegate to injectors already built.
 */
package dating;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dating.modules.InteractorModule;
import dating.modules.InteractorModule_ProvidesChatConversationFactory;
import dating.modules.InteractorModule_ProvidesConversationFactory;
import dating.modules.InteractorModule_ProvidesFirstProfileUpdateFactory;
import dating.modules.InteractorModule_ProvidesHotUsersFactory;
import dating.modules.InteractorModule_ProvidesLandingFactory;
import dating.modules.InteractorModule_ProvidesLikesNotificationFactory;
import dating.modules.InteractorModule_ProvidesMainFactory;
import dating.modules.InteractorModule_ProvidesMatchesNotificationFactory;
import dating.modules.InteractorModule_ProvidesMyActivitiesTabFactory;
import dating.modules.InteractorModule_ProvidesNearbyFactory;
import dating.modules.InteractorModule_ProvidesNewUsersFactory;
import dating.modules.InteractorModule_ProvidesNotificationFactory;
import dating.modules.InteractorModule_ProvidesPhotoSlideFactory;
import dating.modules.InteractorModule_ProvidesSearchLocationFactory;
import dating.modules.InteractorModule_ProvidesSettingsFactory;
import dating.modules.InteractorModule_ProvidesSwipingFactory;
import dating.modules.InteractorModule_ProvidesUserInfoFactory;
import dating.modules.InteractorModule_ProvidesUserProfileFactory;
import dating.modules.PresenterModule;
import dating.modules.PresenterModule_ProvideChatConversationPresenterFactory;
import dating.modules.PresenterModule_ProvideConversationPresenterFactory;
import dating.modules.PresenterModule_ProvideDiscoveryPresenterFactory;
import dating.modules.PresenterModule_ProvideFilterPresenterFactory;
import dating.modules.PresenterModule_ProvideFirstProfileUpdatePresenterFactory;
import dating.modules.PresenterModule_ProvideHotPresenterFactory;
import dating.modules.PresenterModule_ProvideLandingPresenterFactory;
import dating.modules.PresenterModule_ProvideLikesNotificationPresenterFactory;
import dating.modules.PresenterModule_ProvideMainPresenterFactory;
import dating.modules.PresenterModule_ProvideMatchedPresenterFactory;
import dating.modules.PresenterModule_ProvideMatchesNotificationPresenterFactory;
import dating.modules.PresenterModule_ProvideMyActivitiesPresenterFactory;
import dating.modules.PresenterModule_ProvideMyActivitiesTabPresenterFactory;
import dating.modules.PresenterModule_ProvideMyProfilePresenterFactory;
import dating.modules.PresenterModule_ProvideNearbyPresenterFactory;
import dating.modules.PresenterModule_ProvideNewUsersPresenterFactory;
import dating.modules.PresenterModule_ProvideNotificationPresenterFactory;
import dating.modules.PresenterModule_ProvidePhotoViewerPresenterFactory;
import dating.modules.PresenterModule_ProvideSearchLocationPresenterFactory;
import dating.modules.PresenterModule_ProvideSettingsPresenterFactory;
import dating.modules.PresenterModule_ProvideSwipePresenterFactory;
import dating.modules.PresenterModule_ProvideUserInfoPresenterFactory;
import dating.modules.PresenterModule_ProvideUserProfilePresenterFactory;
import dating.ui.home.BaseDatingHomeActivity;
import dating.ui.home.BaseDatingHomeActivity_MembersInjector;
import dating.ui.home.BaseDatingHomeContract;
import dating.ui.home.chat.ConversationListContract;
import dating.ui.home.chat.ConversationListFragment;
import dating.ui.home.chat.ConversationListFragment_MembersInjector;
import dating.ui.home.chat.conversation.ConversationActivity;
import dating.ui.home.chat.conversation.ConversationActivity_MembersInjector;
import dating.ui.home.chat.conversation.ConversationContract;
import dating.ui.home.discovery.DiscoveryFragment;
import dating.ui.home.discovery.DiscoveryFragment_MembersInjector;
import dating.ui.home.discovery.filter.FilterContract;
import dating.ui.home.discovery.filter.FilterFragment;
import dating.ui.home.discovery.filter.FilterFragment_MembersInjector;
import dating.ui.home.discovery.filter.location.SearchLocationActivity;
import dating.ui.home.discovery.filter.location.SearchLocationActivity_MembersInjector;
import dating.ui.home.discovery.filter.location.SearchLocationContract;
import dating.ui.home.discovery.hot.HotContract;
import dating.ui.home.discovery.hot.HotFragment;
import dating.ui.home.discovery.hot.HotFragment_MembersInjector;
import dating.ui.home.discovery.nearby.NearbyContract;
import dating.ui.home.discovery.nearby.NearbyFragment;
import dating.ui.home.discovery.nearby.NearbyFragment_MembersInjector;
import dating.ui.home.discovery.newusers.NewUsersContract;
import dating.ui.home.discovery.newusers.NewUsersFragment;
import dating.ui.home.discovery.newusers.NewUsersFragment_MembersInjector;
import dating.ui.home.myprofile.MyProfileContract;
import dating.ui.home.myprofile.MyProfileFragment;
import dating.ui.home.myprofile.MyProfileFragment_MembersInjector;
import dating.ui.home.myprofile.activities.MyActivitiesActivity;
import dating.ui.home.myprofile.activities.MyActivitiesActivity_MembersInjector;
import dating.ui.home.myprofile.activities.MyActivitiesContract;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabContract;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabFragment;
import dating.ui.home.myprofile.activities.tab.MyActivitiesTabFragment_MembersInjector;
import dating.ui.home.myprofile.settings.SettingsActivity;
import dating.ui.home.myprofile.settings.SettingsActivity_MembersInjector;
import dating.ui.home.myprofile.settings.SettingsContract;
import dating.ui.home.notification.NotificationContract;
import dating.ui.home.notification.NotificationFragment;
import dating.ui.home.notification.NotificationFragment_MembersInjector;
import dating.ui.home.notification.like.LikesNotificationContract;
import dating.ui.home.notification.like.LikesNotificationFragment;
import dating.ui.home.notification.like.LikesNotificationFragment_MembersInjector;
import dating.ui.home.notification.match.MatchesNotificationContract;
import dating.ui.home.notification.match.MatchesNotificationFragment;
import dating.ui.home.notification.match.MatchesNotificationFragment_MembersInjector;
import dating.ui.home.swipe.BaseSwipeContract;
import dating.ui.home.swipe.BaseSwipeFragment;
import dating.ui.home.swipe.BaseSwipeFragment_MembersInjector;
import dating.ui.home.swipe.matched.MatchedContract;
import dating.ui.home.swipe.matched.MatchedDialog;
import dating.ui.home.swipe.matched.MatchedDialog_MembersInjector;
import dating.ui.photo.viewer.PhotoViewerActivity;
import dating.ui.photo.viewer.PhotoViewerActivity_MembersInjector;
import dating.ui.photo.viewer.PhotoViewerContract;
import dating.ui.user.info.UserInfoContract;
import dating.ui.user.info.UserInfoFragment;
import dating.ui.user.info.UserInfoFragment_MembersInjector;
import dating.ui.user.profile.UserProfileContract;
import dating.ui.user.profile.UserProfileFragment;
import dating.ui.user.profile.UserProfileFragment_MembersInjector;
import dating.ui.welcome.firstupdate.FirstProfileUpdateActivity;
import dating.ui.welcome.firstupdate.FirstProfileUpdateActivity_MembersInjector;
import dating.ui.welcome.firstupdate.FirstProfileUpdateContract;
import dating.ui.welcome.landing.LandingActivity;
import dating.ui.welcome.landing.LandingActivity_MembersInjector;

import io.calranex.base.ui.home.BaseHomeContract;
import io.calranex.base.ui.home.chat.BaseConversationListContract;
import io.calranex.base.ui.home.discovery.BaseDiscoveryContract;
import io.calranex.base.ui.home.notification.BaseNotificationContract;
import io.calranex.base.ui.welcome.base.BaseSignInContract;
import io.calranex.base.ui.welcome.landing.BaseLandingContract;

import javax.inject.Provider;

/**
 * Implements DatingApp.ApplicationComponent with one inject overload per screen type. Java picks
 * the overload from the static type of the argument at the call site, so a subclass passed under a
 * parent type reaches the parent's injector and only the parent's members are filled.
 */
public final class DaggerDatingApp_ApplicationComponent implements DatingApp.ApplicationComponent {
  /**
   * Set to true in the static initializer at the bottom of the class and never changed afterwards.
   * Because of that, the builder null check in the constructor short-circuits and never throws.
   */
  private static final boolean $assertionsOff;

  /**
   * A presenter provider field declared right after an interactor provider field wraps that
   * interactor provider. Both are assigned only in initialize and never reassigned.
   */
  private Provider<BaseHomeContract.Interactor> providesMainProvider;

  /**
   * Cached by DoubleCheck, so every BaseDatingHomeActivity injected through this component
   * receives the same presenter object.
   */
  private Provider<BaseDatingHomeContract.Presenter> provideMainPresenterProvider;

  /**
   * Read only by inject(BaseDatingHomeActivity); it holds provideMainPresenterProvider rather than
   * a presenter, so the presenter is asked for at injection time.
   */
  private MembersInjector<BaseDatingHomeActivity> baseDatingHomeActivityMembersInjector;

  /**
   * Unlike the main chain, the discovery presenter has no interactor field; its factory is created
   * with no arguments in initialize.
   */
  private Provider<BaseDiscoveryContract.Presenter> provideDiscoveryPresenterProvider;

  private MembersInjector<DiscoveryFragment> discoveryFragmentMembersInjector;

  private Provider<NearbyContract.Interactor> providesNearbyProvider;

  private Provider<NearbyContract.Presenter> provideNearbyPresenterProvider;

  private MembersInjector<NearbyFragment> nearbyFragmentMembersInjector;

  private Provider<HotContract.Interactor> providesHotUsersProvider;

  private Provider<HotContract.Presenter> provideHotPresenterProvider;

  private MembersInjector<HotFragment> hotFragmentMembersInjector;

  private Provider<NewUsersContract.Interactor> providesNewUsersProvider;

  private Provider<NewUsersContract.Presenter> provideNewUsersPresenterProvider;

  /**
   * Built from two presenter providers, the nearby one and the new-users one, so any nearby
   * presenter it hands out is the cached object also used for NearbyFragment.
   */
  private MembersInjector<NewUsersFragment> newUsersFragmentMembersInjector;

  private Provider<BaseConversationListContract.Interactor> providesChatConversationProvider;

  private Provider<ConversationListContract.Presenter> provideChatConversationPresenterProvider;

  private MembersInjector<ConversationListFragment> conversationListFragmentMembersInjector;

  private Provider<ConversationContract.Interactor> providesConversationProvider;

  private Provider<ConversationContract.Presenter> provideConversationPresenterProvider;

  private MembersInjector<ConversationActivity> conversationActivityMembersInjector;

  private Provider<BaseNotificationContract.Interactor> providesNotificationProvider;

  private Provider<NotificationContract.Presenter> provideNotificationPresenterProvider;

  private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;

  private Provider<LikesNotificationContract.Interactor> providesLikesNotificationProvider;

  private Provider<LikesNotificationContract.Presenter> provideLikesNotificationPresenterProvider;

  private MembersInjector<LikesNotificationFragment> likesNotificationFragmentMembersInjector;

  private Provider<BaseSwipeContract.Interactor> providesSwipingProvider;

  private Provider<BaseSwipeContract.Presenter> provideSwipePresenterProvider;

  private MembersInjector<BaseSwipeFragment> baseSwipeFragmentMembersInjector;

  private Provider<MatchesNotificationContract.Interactor> providesMatchesNotificationProvider;

  private Provider<MatchesNotificationContract.Presenter> provideMatchesNotificationPresenterProvider;

  private MembersInjector<MatchesNotificationFragment> matchesNotificationFragmentMembersInjector;

  /**
   * Not wrapped in DoubleCheck, unlike most presenter providers in this class, so each get goes
   * back to the presenter factory instead of returning a stored object.
   */
  private Provider<UserProfileContract.Presenter> provideUserProfilePresenterProvider;

  private MembersInjector<UserProfileFragment> userProfileFragmentMembersInjector;

  /**
   * Also left without DoubleCheck, with its interactor factory passed inline instead of kept in a
   * field.
   */
  private Provider<UserInfoContract.Presenter> provideUserInfoPresenterProvider;

  private MembersInjector<UserInfoFragment> userInfoFragmentMembersInjector;

  /**
   * Presenter with no interactor input; its factory takes no arguments.
   */
  private Provider<MyProfileContract.Presenter> provideMyProfilePresenterProvider;

  private MembersInjector<MyProfileFragment> myProfileFragmentMembersInjector;

  private Provider<PhotoViewerContract.Interactor> providesPhotoSlideProvider;

  private Provider<PhotoViewerContract.Presenter> providePhotoViewerPresenterProvider;

  private MembersInjector<PhotoViewerActivity> photoViewerActivityMembersInjector;

  private Provider<BaseSignInContract.Interactor> providesLandingProvider;

  private Provider<BaseLandingContract.Presenter> provideLandingPresenterProvider;

  private MembersInjector<LandingActivity> landingActivityMembersInjector;

  /**
   * Filter presenter has no interactor input and is cached for the component's lifetime.
   */
  private Provider<FilterContract.Presenter> provideFilterPresenterProvider;

  private MembersInjector<FilterFragment> filterFragmentMembersInjector;

  private Provider<SettingsContract.Interactor> providesSettingsProvider;

  private Provider<SettingsContract.Presenter> provideSettingsPresenterProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  /**
   * Cached presenter created without an interactor argument.
   */
  private Provider<MyActivitiesContract.Presenter> provideMyActivitiesPresenterProvider;

  private MembersInjector<MyActivitiesActivity> myActivitiesActivityMembersInjector;

  /**
   * Third of the providers not wrapped in DoubleCheck; repeated gets are not served from a stored
   * object.
   */
  private Provider<MyActivitiesTabContract.Presenter> provideMyActivitiesTabPresenterProvider;

  private MembersInjector<MyActivitiesTabFragment> myActivitiesTabFragmentMembersInjector;

  /**
   * Presenter for MatchedDialog, cached and built without an interactor argument.
   */
  private Provider<MatchedContract.Presenter> provideMatchedPresenterProvider;

  private MembersInjector<MatchedDialog> matchedDialogMembersInjector;

  private Provider<SearchLocationContract.Interactor> providesSearchLocationProvider;

  private Provider<SearchLocationContract.Presenter> provideSearchLocationPresenterProvider;

  private MembersInjector<SearchLocationActivity> searchLocationActivityMembersInjector;

  private Provider<FirstProfileUpdateContract.Interactor> providesFirstProfileUpdateProvider;

  private Provider<FirstProfileUpdateContract.Presenter> provideFirstProfileUpdatePresenterProvider;

  private MembersInjector<FirstProfileUpdateActivity> firstProfileUpdateActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build or create. The builder holds no state,
   * because both module setters drop their argument.
   */
  private DaggerDatingApp_ApplicationComponent(Builder builder) {
    // With $assertionsOff fixed at true this condition is always false, so a null builder is not
    // rejected here; initialize never reads the builder either, so nothing below depends on it.
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    // Runs exactly once per component, before the constructor returns, so every injector field is
    // set before any inject method can be reached from outside.
    initialize(builder);
  }

  /**
   * Returns a fresh Builder; calling its module setters is allowed but does not change which
   * objects the component builds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(). It works without any module objects because every factory in
   * initialize is obtained through a static create. Each call yields an independent component with
   * its own DoubleCheck caches, so two components created this way do not share presenters.
   */
  public static DatingApp.ApplicationComponent create() {
    return new Builder().build();
  }

  /**
   * Assigns fields in dependency order. Each presenter factory receives the current value of the
   * interactor provider field when create is called, so the interactor line must come first;
   * reversing the pair would hand the factory the field's default null. Likewise each members
   * injector needs its presenter provider field already assigned.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoizes: the first get runs the wrapped factory, later gets return the
    // stored object, and its locking keeps concurrent first calls from producing two instances.
    this.providesMainProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesMainFactory.create());

    // Receives the wrapped interactor provider, so this presenter and any other holder of
    // providesMainProvider see one shared interactor.
    this.provideMainPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMainPresenterFactory.create(providesMainProvider));

    // The injector is given the provider itself, not a presenter instance, so the presenter is
    // requested from it when inject(BaseDatingHomeActivity) runs.
    this.baseDatingHomeActivityMembersInjector =
        BaseDatingHomeActivity_MembersInjector.create(provideMainPresenterProvider);

    // No interactor is created for discovery; the presenter factory takes no arguments, and the
    // DoubleCheck wrapper makes all DiscoveryFragment injections share one presenter.
    this.provideDiscoveryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideDiscoveryPresenterFactory.create());

    this.discoveryFragmentMembersInjector =
        DiscoveryFragment_MembersInjector.create(provideDiscoveryPresenterProvider);

    // Nearby chain: this cached interactor feeds the nearby presenter below, and that presenter
    // provider is later reused by the new-users injector.
    this.providesNearbyProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesNearbyFactory.create());

    this.provideNearbyPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideNearbyPresenterFactory.create(providesNearbyProvider));

    this.nearbyFragmentMembersInjector =
        NearbyFragment_MembersInjector.create(provideNearbyPresenterProvider);

    // Hot-users interactor, cached and consumed only by the hot presenter factory on the next
    // assignment.
    this.providesHotUsersProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesHotUsersFactory.create());

    this.provideHotPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideHotPresenterFactory.create(providesHotUsersProvider));

    this.hotFragmentMembersInjector = HotFragment_MembersInjector.create(provideHotPresenterProvider);

    // New-users interactor; it must be assigned before the presenter factory on the next statement
    // reads it.
    this.providesNewUsersProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesNewUsersFactory.create());

    this.provideNewUsersPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideNewUsersPresenterFactory.create(providesNewUsersProvider));

    // This injector takes two providers, provideNearbyPresenterProvider and
    // provideNewUsersPresenterProvider, and both must already be assigned, which the nearby and
    // new-users assignments above guarantee. Because the nearby provider is the cached one, any
    // nearby presenter it supplies is the same object NearbyFragment receives.
    this.newUsersFragmentMembersInjector =
        NewUsersFragment_MembersInjector.create(provideNearbyPresenterProvider, provideNewUsersPresenterProvider);

    // Chat conversation list interactor, typed by the base conversation list contract while its
    // presenter uses the dating ConversationListContract.
    this.providesChatConversationProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesChatConversationFactory.create());

    this.provideChatConversationPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideChatConversationPresenterFactory.create(providesChatConversationProvider));

    this.conversationListFragmentMembersInjector =
        ConversationListFragment_MembersInjector.create(provideChatConversationPresenterProvider);

    // Single-conversation chain for ConversationActivity, separate from the conversation list
    // chain above, with its own cached interactor and presenter.
    this.providesConversationProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesConversationFactory.create());

    this.provideConversationPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideConversationPresenterFactory.create(providesConversationProvider));

    this.conversationActivityMembersInjector =
        ConversationActivity_MembersInjector.create(provideConversationPresenterProvider);

    // Notification interactor is typed by the base notification contract; the likes and matches
    // notification chains that follow each have their own interactor.
    this.providesNotificationProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesNotificationFactory.create());

    this.provideNotificationPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideNotificationPresenterFactory.create(providesNotificationProvider));

    this.notificationFragmentMembersInjector =
        NotificationFragment_MembersInjector.create(provideNotificationPresenterProvider);

    this.providesLikesNotificationProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesLikesNotificationFactory.create());

    this.provideLikesNotificationPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideLikesNotificationPresenterFactory.create(providesLikesNotificationProvider));

    this.likesNotificationFragmentMembersInjector =
        LikesNotificationFragment_MembersInjector.create(provideLikesNotificationPresenterProvider);

    // Swipe interactor and presenter are both cached, so all BaseSwipeFragment injections from
    // this component share them.
    this.providesSwipingProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesSwipingFactory.create());

    this.provideSwipePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideSwipePresenterFactory.create(providesSwipingProvider));

    this.baseSwipeFragmentMembersInjector =
        BaseSwipeFragment_MembersInjector.create(provideSwipePresenterProvider);

    this.providesMatchesNotificationProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesMatchesNotificationFactory.create());

    this.provideMatchesNotificationPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMatchesNotificationPresenterFactory.create(providesMatchesNotificationProvider));

    this.matchesNotificationFragmentMembersInjector =
        MatchesNotificationFragment_MembersInjector.create(provideMatchesNotificationPresenterProvider);

    // No DoubleCheck at either level: the user-profile interactor factory is passed inline instead
    // of stored in a field, and the presenter factory is stored bare, so each get on this provider
    // calls the presenter factory again.
    this.provideUserProfilePresenterProvider =
        PresenterModule_ProvideUserProfilePresenterFactory.create(
            InteractorModule_ProvidesUserProfileFactory.create());

    this.userProfileFragmentMembersInjector =
        UserProfileFragment_MembersInjector.create(provideUserProfilePresenterProvider);

    // Same uncached shape as the user-profile chain: inline interactor factory, bare presenter
    // factory.
    this.provideUserInfoPresenterProvider =
        PresenterModule_ProvideUserInfoPresenterFactory.create(
            InteractorModule_ProvidesUserInfoFactory.create());

    this.userInfoFragmentMembersInjector =
        UserInfoFragment_MembersInjector.create(provideUserInfoPresenterProvider);

    // My-profile presenter is created with no interactor argument and cached.
    this.provideMyProfilePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMyProfilePresenterFactory.create());

    this.myProfileFragmentMembersInjector =
        MyProfileFragment_MembersInjector.create(provideMyProfilePresenterProvider);

    // Photo-slide interactor backs the photo viewer presenter on the next assignment.
    this.providesPhotoSlideProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesPhotoSlideFactory.create());

    this.providePhotoViewerPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidePhotoViewerPresenterFactory.create(providesPhotoSlideProvider));

    this.photoViewerActivityMembersInjector =
        PhotoViewerActivity_MembersInjector.create(providePhotoViewerPresenterProvider);

    // The landing interactor is typed by the sign-in contract's Interactor, while the presenter
    // built from it is typed by the landing contract's Presenter.
    this.providesLandingProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesLandingFactory.create());

    this.provideLandingPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideLandingPresenterFactory.create(providesLandingProvider));

    this.landingActivityMembersInjector =
        LandingActivity_MembersInjector.create(provideLandingPresenterProvider);

    // Filter presenter is built from a no-argument factory, with no interactor.
    this.provideFilterPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideFilterPresenterFactory.create());

    this.filterFragmentMembersInjector =
        FilterFragment_MembersInjector.create(provideFilterPresenterProvider);

    // Settings chain follows the usual order: interactor, then presenter, then SettingsActivity
    // injector.
    this.providesSettingsProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesSettingsFactory.create());

    this.provideSettingsPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideSettingsPresenterFactory.create(providesSettingsProvider));

    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(provideSettingsPresenterProvider);

    // My-activities presenter has no interactor argument; the per-tab presenter below is a
    // separate, uncached provider.
    this.provideMyActivitiesPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMyActivitiesPresenterFactory.create());

    this.myActivitiesActivityMembersInjector =
        MyActivitiesActivity_MembersInjector.create(provideMyActivitiesPresenterProvider);

    // Uncached like the user-profile and user-info chains: the interactor factory is passed inline
    // and each get on the stored provider reaches the presenter factory again.
    this.provideMyActivitiesTabPresenterProvider =
        PresenterModule_ProvideMyActivitiesTabPresenterFactory.create(
            InteractorModule_ProvidesMyActivitiesTabFactory.create());

    this.myActivitiesTabFragmentMembersInjector =
        MyActivitiesTabFragment_MembersInjector.create(provideMyActivitiesTabPresenterProvider);

    // Matched presenter takes no interactor and is cached for MatchedDialog injections.
    this.provideMatchedPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMatchedPresenterFactory.create());

    this.matchedDialogMembersInjector =
        MatchedDialog_MembersInjector.create(provideMatchedPresenterProvider);

    // Search-location interactor; cached, and read only by the presenter factory on the next
    // statement.
    this.providesSearchLocationProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesSearchLocationFactory.create());

    this.provideSearchLocationPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideSearchLocationPresenterFactory.create(providesSearchLocationProvider));

    this.searchLocationActivityMembersInjector =
        SearchLocationActivity_MembersInjector.create(provideSearchLocationPresenterProvider);

    // First-profile-update chain, assigned last; its order within initialize does not matter to
    // the other chains because no other field reads it.
    this.providesFirstProfileUpdateProvider =
        DoubleCheck.provider(
            InteractorModule_ProvidesFirstProfileUpdateFactory.create());

    this.provideFirstProfileUpdatePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideFirstProfileUpdatePresenterFactory.create(providesFirstProfileUpdateProvider));

    // Final assignment; after it every field declared above holds a value, which the inject
    // methods rely on.
    this.firstProfileUpdateActivityMembersInjector =
        FirstProfileUpdateActivity_MembersInjector.create(provideFirstProfileUpdatePresenterProvider);
  }

  /**
   * Each overload reads one prebuilt injector field and delegates; no lookup by runtime type
   * happens.
   */
  @Override
  public void inject(BaseDatingHomeActivity target) {
    // A repeat call on the same or another BaseDatingHomeActivity supplies the same presenter,
    // since the provider behind this injector is cached.
    baseDatingHomeActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(DiscoveryFragment target) {
    discoveryFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NearbyFragment target) {
    nearbyFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(HotFragment target) {
    hotFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewUsersFragment target) {
    // Uses the two-provider injector built in initialize, so it can supply both the new-users
    // presenter and the shared nearby presenter.
    newUsersFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ConversationListFragment target) {
    conversationListFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ConversationActivity target) {
    conversationActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NotificationFragment target) {
    notificationFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LikesNotificationFragment target) {
    likesNotificationFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BaseSwipeFragment target) {
    // Backed by the cached swipe presenter, so every swipe fragment injected here shares one
    // presenter.
    baseSwipeFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MatchesNotificationFragment target) {
    matchesNotificationFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UserProfileFragment target) {
    // The presenter provider behind this injector is not cached, so two UserProfileFragment
    // injections can receive different presenters.
    userProfileFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UserInfoFragment target) {
    // Same uncached presenter provider shape as inject(UserProfileFragment).
    userInfoFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyProfileFragment target) {
    myProfileFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PhotoViewerActivity target) {
    photoViewerActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LandingActivity target) {
    landingActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FilterFragment target) {
    filterFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SettingsActivity target) {
    settingsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyActivitiesActivity target) {
    myActivitiesActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyActivitiesTabFragment target) {
    // Its presenter provider is uncached, unlike the cached one used by
    // inject(MyActivitiesActivity).
    myActivitiesTabFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MatchedDialog target) {
    // MatchedDialog receives the cached matched presenter, so separate dialogs injected by one
    // component share it.
    matchedDialogMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SearchLocationActivity target) {
    searchLocationActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FirstProfileUpdateActivity target) {
    firstProfileUpdateActivityMembersInjector.injectMembers(target);
  }

  /**
   * Carries no configuration: both module setters check their argument and then drop it, so build
   * always wires the same graph.
   */
  public static final class Builder {
    private Builder() {}

    /**
     * Each call makes a new component with its own DoubleCheck caches; the builder keeps nothing,
     * so it can be reused.
     */
    public DatingApp.ApplicationComponent build() {
      return new DaggerDatingApp_ApplicationComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component; this
     *     method has no effect.
     */
    @Deprecated
    public Builder interactorModule(InteractorModule interactorModule) {
      // Throws NullPointerException on a null module even though the instance is otherwise
      // ignored.
      Preconditions.checkNotNull(interactorModule);
      // Returns the same builder for chaining; the module is not stored because every interactor
      // factory in initialize is obtained without one.
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component; this
     *     method has no effect.
     */
    @Deprecated
    public Builder presenterModule(PresenterModule presenterModule) {
      // Rejects null with NullPointerException like interactorModule, then ignores the argument.
      Preconditions.checkNotNull(presenterModule);
      // Returns this unchanged; no presenter factory in initialize takes a module instance, so
      // storing one would have no use.
      return this;
    }
  }

  static {
    // The only assignment of the flag; with true, the assertion branch in the constructor is never
    // taken.
    $assertionsOff = true;
  }
}
