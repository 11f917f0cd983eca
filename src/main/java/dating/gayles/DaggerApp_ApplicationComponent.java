/*
 * Builds one object graph that hands each screen its presenter through a matching inject overload.
 * build() runs the private constructor, which calls initialize once. initialize creates every
 * provider in dependency order: the interactor provider first, then the presenter provider that
 * takes it, then the members injector that takes the presenter provider. Most providers are
 * wrapped in DoubleCheck, so the first get() creates the object and later calls return that same
 * instance, for any screen injected by the same component. All of this state belongs to one
 * component instance, so two components from two build() calls share no presenter or interactor.
 */
package dating.gayles;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dating.gayles.modules.InteractorModule;
import dating.gayles.modules.PresenterModule;
import dating.gayles.modules.PresenterModule_ProvideEditProfilePresenterFactory;
import dating.gayles.ui.home.myprofile.editprofile.EditProfileActivity;
import dating.gayles.ui.home.myprofile.editprofile.EditProfileActivity_MembersInjector;
import dating.gayles.ui.home.myprofile.editprofile.EditProfileContract;
import dating.gayles.ui.home.swipe.SwipeContract;
import dating.gayles.ui.home.swipe.SwipeFragment;
import dating.gayles.ui.home.swipe.SwipeFragment_MembersInjector;
import dating.modules.InteractorModule_ProvidesChatConversationFactory;
import dating.modules.InteractorModule_ProvidesConversationFactory;
import dating.modules.InteractorModule_ProvidesEditProfileFactory;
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
import dating.ui.home.myprofile.editprofile.BaseEditProfileContract;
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
 * Wires each screen's presenter, and the interactor behind it, into the activity, fragment or
 * dialog that asks for it. A digit suffix on a provider field only tells apart providers that
 * share a factory method name. Check the declared type to tell an interactor from a presenter. For
 * example, provideSwipePresenterProvider2 is a second swiping presenter, not an interactor.
 */
public final class DaggerApp_ApplicationComponent implements App.ApplicationComponent {
  /**
   * Because this constant is true, the !$assertionsOff test in the constructor is false, so the
   * null check on builder is skipped. The constructor is private and is only reached from build(),
   * which passes the builder itself, so builder is not null there.
   */
  private static final boolean $assertionsOff = true;
  
  /**
   * Only SwipeFragment receives this provider, alongside provideSwipePresenterProvider. It is
   * memoized, so every SwipeFragment injected by this component gets the same second presenter.
   */
  private Provider<SwipeContract.Presenter> provideSwipePresenterProvider2;
  
  /**
   * Memoized home presenter built from the memoized providesMainProvider interactor. Every
   * BaseDatingHomeActivity injected by this component receives this one instance.
   */
  private Provider<BaseDatingHomeContract.Presenter> provideMainPresenterProvider;
  
  private Provider<HotContract.Interactor> providesHotUsersProvider;
  
  private Provider<HotContract.Presenter> provideHotPresenterProvider;
  
  private Provider<NearbyContract.Interactor> providesNearbyProvider;
  
  /**
   * Two injectors read this provider, NearbyFragment's and NewUsersFragment's. Since it is
   * memoized, both screen types see the same nearby presenter object, and state it holds is
   * visible in both.
   */
  private Provider<NearbyContract.Presenter> provideNearbyPresenterProvider;
  
  private Provider<BaseConversationListContract.Interactor> providesChatConversationProvider;
  
  private Provider<ConversationListContract.Presenter> provideChatConversationPresenterProvider;
  
  private Provider<ConversationContract.Interactor> providesConversationProvider;
  
  private Provider<ConversationContract.Presenter> provideConversationPresenterProvider;
  
  private Provider<NewUsersContract.Interactor> providesNewUsersProvider;
  
  private Provider<NewUsersContract.Presenter> provideNewUsersPresenterProvider;
  
  private Provider<NotificationContract.Presenter> provideNotificationPresenterProvider;
  
  private Provider<LikesNotificationContract.Interactor> providesLikesNotificationProvider;
  
  private Provider<LikesNotificationContract.Presenter> provideLikesNotificationPresenterProvider;
  
  /**
   * Its factory takes no interactor argument. The my profile, filter, my activities and matched
   * presenter providers are built the same way.
   */
  private Provider<BaseDiscoveryContract.Presenter> provideDiscoveryPresenterProvider;
  
  private Provider<BaseNotificationContract.Interactor> providesNotificationProvider;
  
  /**
   * Memoized interactor that the home presenter factory receives. Nothing else in initialize reads
   * it.
   */
  private Provider<BaseHomeContract.Interactor> providesMainProvider;
  
  private MembersInjector<BaseDatingHomeActivity> baseDatingHomeActivityMembersInjector;
  
  private MembersInjector<DiscoveryFragment> discoveryFragmentMembersInjector;
  
  private MembersInjector<NearbyFragment> nearbyFragmentMembersInjector;
  
  private MembersInjector<HotFragment> hotFragmentMembersInjector;
  
  private MembersInjector<NewUsersFragment> newUsersFragmentMembersInjector;
  
  private MembersInjector<ConversationListFragment> conversationListFragmentMembersInjector;
  
  private MembersInjector<ConversationActivity> conversationActivityMembersInjector;
  
  private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;
  
  private MembersInjector<LikesNotificationFragment> likesNotificationFragmentMembersInjector;
  
  /**
   * Both BaseSwipeFragment and SwipeFragment are injected from this provider, so those screens
   * share one memoized presenter. It wraps providesSwipingProvider, the same interactor provider
   * behind provideSwipePresenterProvider2.
   */
  private Provider<BaseSwipeContract.Presenter> provideSwipePresenterProvider;
  
  private Provider<BaseSwipeContract.Interactor> providesSwipingProvider;
  
  private MembersInjector<BaseSwipeFragment> baseSwipeFragmentMembersInjector;
  
  private Provider<MatchesNotificationContract.Presenter> provideMatchesNotificationPresenterProvider;
  
  private Provider<MatchesNotificationContract.Interactor> providesMatchesNotificationProvider;
  
  private MembersInjector<MatchesNotificationFragment> matchesNotificationFragmentMembersInjector;
  
  /**
   * Not wrapped in DoubleCheck, so each get() calls the factory again. The interactor factory it
   * wraps is not wrapped either. The user info and my activities tab presenter providers follow
   * the same pattern.
   */
  private Provider<UserProfileContract.Presenter> provideUserProfilePresenterProvider;
  
  private MembersInjector<UserProfileFragment> userProfileFragmentMembersInjector;
  
  private Provider<UserInfoContract.Presenter> provideUserInfoPresenterProvider;
  
  private MembersInjector<UserInfoFragment> userInfoFragmentMembersInjector;
  
  private Provider<MyProfileContract.Presenter> provideMyProfilePresenterProvider;
  
  private MembersInjector<MyProfileFragment> myProfileFragmentMembersInjector;
  
  private MembersInjector<PhotoViewerActivity> photoViewerActivityMembersInjector;
  
  private Provider<PhotoViewerContract.Interactor> providesPhotoSlideProvider;
  
  private Provider<PhotoViewerContract.Presenter> providePhotoViewerPresenterProvider;
  
  private Provider<BaseLandingContract.Presenter> provideLandingPresenterProvider;
  
  private Provider<BaseSignInContract.Interactor> providesLandingProvider;
  
  private MembersInjector<LandingActivity> landingActivityMembersInjector;
  
  private Provider<SettingsContract.Interactor> providesSettingsProvider;
  
  private Provider<SettingsContract.Presenter> provideSettingsPresenterProvider;
  
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  
  private Provider<MyActivitiesContract.Presenter> provideMyActivitiesPresenterProvider;
  
  private MembersInjector<MyActivitiesActivity> myActivitiesActivityMembersInjector;
  
  private Provider<MyActivitiesTabContract.Presenter> provideMyActivitiesTabPresenterProvider;
  
  private MembersInjector<MyActivitiesTabFragment> myActivitiesTabFragmentMembersInjector;
  
  private Provider<MatchedContract.Presenter> provideMatchedPresenterProvider;
  
  private MembersInjector<MatchedDialog> matchedDialogMembersInjector;
  
  private Provider<FilterContract.Presenter> provideFilterPresenterProvider;
  
  private MembersInjector<FilterFragment> filterFragmentMembersInjector;
  
  private Provider<SearchLocationContract.Presenter> provideSearchLocationPresenterProvider;
  
  private Provider<SearchLocationContract.Interactor> providesSearchLocationProvider;
  
  private MembersInjector<SearchLocationActivity> searchLocationActivityMembersInjector;
  
  private Provider<FirstProfileUpdateContract.Presenter> provideFirstProfileUpdatePresenterProvider;
  
  private Provider<FirstProfileUpdateContract.Interactor> providesFirstProfileUpdateProvider;
  
  private MembersInjector<FirstProfileUpdateActivity> firstProfileUpdateActivityMembersInjector;
  
  private MembersInjector<SwipeFragment> swipeFragmentMembersInjector;
  
  private Provider<EditProfileContract.Presenter> provideEditProfilePresenterProvider;
  
  private Provider<BaseEditProfileContract.Interactor> providesEditProfileProvider;
  
  private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;
  
  /**
   * All wiring happens here through initialize, before any inject call can run. Every provider and
   * injector field is therefore assigned by the time build() returns.
   */
  private DaggerApp_ApplicationComponent(Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }
  
  /**
   * Lets callers pass module instances before build(). The setters only null-check their argument
   * and keep nothing, so the component built this way is wired the same as the one from create().
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Same as builder().build(). Each call returns a new component with its own memoized instances.
   */
  public static App.ApplicationComponent create() {
    return (new Builder()).build();
  }
  
  /**
   * The builder parameter is not read, because every factory is created without a module instance.
   * Order matters: each presenter factory receives the field that holds its interactor provider,
   * and each injector receives a presenter provider field. A field must be assigned before the
   * statement that reads it, or the factory is handed null.
   */
  private void initialize(final Builder builder) {
    // The home interactor comes first because the home presenter factory on the next line takes
    // this field.
    this.providesMainProvider = DoubleCheck.provider(InteractorModule_ProvidesMainFactory.create());
    this.provideMainPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMainPresenterFactory.create(this.providesMainProvider));
    this.baseDatingHomeActivityMembersInjector = BaseDatingHomeActivity_MembersInjector.create(this.provideMainPresenterProvider);
    // The discovery presenter is built with no interactor. Its provider is still memoized, so
    // every DiscoveryFragment shares one presenter.
    this.provideDiscoveryPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideDiscoveryPresenterFactory.create());
    this.discoveryFragmentMembersInjector = DiscoveryFragment_MembersInjector.create(this.provideDiscoveryPresenterProvider);
    // Each discovery tab follows the same three-step pattern: a memoized interactor, a memoized
    // presenter built on it, then the fragment's injector.
    this.providesNearbyProvider = DoubleCheck.provider(InteractorModule_ProvidesNearbyFactory.create());
    this.provideNearbyPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNearbyPresenterFactory.create(this.providesNearbyProvider));
    this.nearbyFragmentMembersInjector = NearbyFragment_MembersInjector.create(this.provideNearbyPresenterProvider);
    this.providesHotUsersProvider = DoubleCheck.provider(InteractorModule_ProvidesHotUsersFactory.create());
    this.provideHotPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideHotPresenterFactory.create(this.providesHotUsersProvider));
    this.hotFragmentMembersInjector = HotFragment_MembersInjector.create(this.provideHotPresenterProvider);
    this.providesNewUsersProvider = DoubleCheck.provider(InteractorModule_ProvidesNewUsersFactory.create());
    this.provideNewUsersPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNewUsersPresenterFactory.create(this.providesNewUsersProvider));
    // Takes the nearby presenter provider as well as the new-users one. Moving this assignment
    // above the nearby presenter assignment would hand null to the injector. For example, a
    // NewUsersFragment and a NearbyFragment injected by the same component hold the same nearby
    // presenter.
    this.newUsersFragmentMembersInjector = NewUsersFragment_MembersInjector.create(this.provideNearbyPresenterProvider, this.provideNewUsersPresenterProvider);
    // The chat list interactor field is typed as BaseConversationListContract.Interactor, while
    // its presenter is a ConversationListContract.Presenter.
    this.providesChatConversationProvider = DoubleCheck.provider(InteractorModule_ProvidesChatConversationFactory.create());
    this.provideChatConversationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideChatConversationPresenterFactory.create(this.providesChatConversationProvider));
    this.conversationListFragmentMembersInjector = ConversationListFragment_MembersInjector.create(this.provideChatConversationPresenterProvider);
    this.providesConversationProvider = DoubleCheck.provider(InteractorModule_ProvidesConversationFactory.create());
    this.provideConversationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideConversationPresenterFactory.create(this.providesConversationProvider));
    this.conversationActivityMembersInjector = ConversationActivity_MembersInjector.create(this.provideConversationPresenterProvider);
    // Built before the likes and matches notification providers, but none of those depend on it.
    // Each notification screen has its own interactor and presenter pair.
    this.providesNotificationProvider = DoubleCheck.provider(InteractorModule_ProvidesNotificationFactory.create());
    this.provideNotificationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNotificationPresenterFactory.create(this.providesNotificationProvider));
    this.notificationFragmentMembersInjector = NotificationFragment_MembersInjector.create(this.provideNotificationPresenterProvider);
    this.providesLikesNotificationProvider = DoubleCheck.provider(InteractorModule_ProvidesLikesNotificationFactory.create());
    this.provideLikesNotificationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLikesNotificationPresenterFactory.create(this.providesLikesNotificationProvider));
    this.likesNotificationFragmentMembersInjector = LikesNotificationFragment_MembersInjector.create(this.provideLikesNotificationPresenterProvider);
    // The swiping interactor is memoized and feeds both swipe presenter factories. It must be
    // assigned before either of them, including the one near the end of this method.
    this.providesSwipingProvider = DoubleCheck.provider(InteractorModule_ProvidesSwipingFactory.create());
    this.provideSwipePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSwipePresenterFactory.create(this.providesSwipingProvider));
    this.baseSwipeFragmentMembersInjector = BaseSwipeFragment_MembersInjector.create(this.provideSwipePresenterProvider);
    this.providesMatchesNotificationProvider = DoubleCheck.provider(InteractorModule_ProvidesMatchesNotificationFactory.create());
    this.provideMatchesNotificationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMatchesNotificationPresenterFactory.create(this.providesMatchesNotificationProvider));
    this.matchesNotificationFragmentMembersInjector = MatchesNotificationFragment_MembersInjector.create(this.provideMatchesNotificationPresenterProvider);
    // Neither the presenter nor its interactor is memoized, so each UserProfileFragment injection
    // that calls get() goes through both factories again. The module methods decide whether that
    // yields a new object.
    this.provideUserProfilePresenterProvider = PresenterModule_ProvideUserProfilePresenterFactory.create(InteractorModule_ProvidesUserProfileFactory.create());
    this.userProfileFragmentMembersInjector = UserProfileFragment_MembersInjector.create(this.provideUserProfilePresenterProvider);
    // Same unmemoized pattern as the user profile provider: each UserInfoFragment injection goes
    // back to both factories.
    this.provideUserInfoPresenterProvider = PresenterModule_ProvideUserInfoPresenterFactory.create(InteractorModule_ProvidesUserInfoFactory.create());
    this.userInfoFragmentMembersInjector = UserInfoFragment_MembersInjector.create(this.provideUserInfoPresenterProvider);
    // The my profile presenter takes no interactor. It is memoized, so every MyProfileFragment
    // shares it.
    this.provideMyProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMyProfilePresenterFactory.create());
    this.myProfileFragmentMembersInjector = MyProfileFragment_MembersInjector.create(this.provideMyProfilePresenterProvider);
    // The photo viewer presenter takes the photo slide interactor, memoized like the presenter, so
    // every PhotoViewerActivity shares both.
    this.providesPhotoSlideProvider = DoubleCheck.provider(InteractorModule_ProvidesPhotoSlideFactory.create());
    this.providePhotoViewerPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePhotoViewerPresenterFactory.create(this.providesPhotoSlideProvider));
    this.photoViewerActivityMembersInjector = PhotoViewerActivity_MembersInjector.create(this.providePhotoViewerPresenterProvider);
    // The landing interactor field is typed BaseSignInContract.Interactor, and the presenter field
    // is BaseLandingContract.Presenter. Both are memoized.
    this.providesLandingProvider = DoubleCheck.provider(InteractorModule_ProvidesLandingFactory.create());
    this.provideLandingPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLandingPresenterFactory.create(this.providesLandingProvider));
    this.landingActivityMembersInjector = LandingActivity_MembersInjector.create(this.provideLandingPresenterProvider);
    // The filter presenter has no interactor. It is independent of the search location providers
    // assigned later.
    this.provideFilterPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideFilterPresenterFactory.create());
    this.filterFragmentMembersInjector = FilterFragment_MembersInjector.create(this.provideFilterPresenterProvider);
    this.providesSettingsProvider = DoubleCheck.provider(InteractorModule_ProvidesSettingsFactory.create());
    this.provideSettingsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSettingsPresenterFactory.create(this.providesSettingsProvider));
    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(this.provideSettingsPresenterProvider);
    // The my activities presenter has no interactor and is memoized. The tab presenter below is
    // not memoized, so the activity shares its presenter while each tab fragment's get() calls the
    // factory again.
    this.provideMyActivitiesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMyActivitiesPresenterFactory.create());
    this.myActivitiesActivityMembersInjector = MyActivitiesActivity_MembersInjector.create(this.provideMyActivitiesPresenterProvider);
    // Like the user profile and user info providers, neither this presenter nor its interactor
    // factory is wrapped in DoubleCheck.
    this.provideMyActivitiesTabPresenterProvider = PresenterModule_ProvideMyActivitiesTabPresenterFactory.create(InteractorModule_ProvidesMyActivitiesTabFactory.create());
    this.myActivitiesTabFragmentMembersInjector = MyActivitiesTabFragment_MembersInjector.create(this.provideMyActivitiesTabPresenterProvider);
    // The matched dialog presenter has no interactor. It is memoized, so repeated dialogs injected
    // by this component share one presenter.
    this.provideMatchedPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMatchedPresenterFactory.create());
    this.matchedDialogMembersInjector = MatchedDialog_MembersInjector.create(this.provideMatchedPresenterProvider);
    // The search location interactor and presenter are both memoized and used only by
    // SearchLocationActivity's injector.
    this.providesSearchLocationProvider = DoubleCheck.provider(InteractorModule_ProvidesSearchLocationFactory.create());
    this.provideSearchLocationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSearchLocationPresenterFactory.create(this.providesSearchLocationProvider));
    this.searchLocationActivityMembersInjector = SearchLocationActivity_MembersInjector.create(this.provideSearchLocationPresenterProvider);
    // The first profile update interactor and presenter follow the same memoized pattern, consumed
    // only by FirstProfileUpdateActivity's injector.
    this.providesFirstProfileUpdateProvider = DoubleCheck.provider(InteractorModule_ProvidesFirstProfileUpdateFactory.create());
    this.provideFirstProfileUpdatePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideFirstProfileUpdatePresenterFactory.create(this.providesFirstProfileUpdateProvider));
    this.firstProfileUpdateActivityMembersInjector = FirstProfileUpdateActivity_MembersInjector.create(this.provideFirstProfileUpdatePresenterProvider);
    // Fully qualified because the imported dating.modules factory has the same simple name. This
    // presenter and provideSwipePresenterProvider both wrap the one memoized swiping interactor.
    // State held in that interactor is seen through both presenters.
    this.provideSwipePresenterProvider2 = DoubleCheck.provider(dating.gayles.modules.PresenterModule_ProvideSwipePresenterFactory.create(this.providesSwipingProvider));
    // The first argument is the same provider handed to BaseSwipeFragment's injector, so those
    // fragments share that presenter object. The second argument is the provider that only
    // SwipeFragment receives.
    this.swipeFragmentMembersInjector = SwipeFragment_MembersInjector.create(this.provideSwipePresenterProvider, this.provideSwipePresenterProvider2);
    // The edit profile interactor factory comes from dating.modules, and the presenter factory on
    // the next line is the imported one from dating.gayles.modules. The interactor field is typed
    // BaseEditProfileContract.Interactor.
    this.providesEditProfileProvider = DoubleCheck.provider(InteractorModule_ProvidesEditProfileFactory.create());
    this.provideEditProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideEditProfilePresenterFactory.create(this.providesEditProfileProvider));
    this.editProfileActivityMembersInjector = EditProfileActivity_MembersInjector.create(this.provideEditProfilePresenterProvider);
  }
  
  /**
   * Call this before the activity reads its presenter field; the injector sets it from the
   * memoized home presenter provider. Injecting a second activity, or the same one again, sets the
   * same instance.
   */
  public void inject(BaseDatingHomeActivity activity) {
    this.baseDatingHomeActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Delegates to the discovery injector, which fills the fragment from the memoized discovery
   * presenter provider.
   */
  public void inject(DiscoveryFragment fragment) {
    this.discoveryFragmentMembersInjector.injectMembers(fragment);
  }
  
  public void inject(NearbyFragment fragment) {
    this.nearbyFragmentMembersInjector.injectMembers(fragment);
  }
  
  public void inject(HotFragment fragment) {
    this.hotFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Sets two presenters on the fragment, the nearby one and the new-users one, both memoized and
   * shared with other injections from this component.
   */
  public void inject(NewUsersFragment fragment) {
    this.newUsersFragmentMembersInjector.injectMembers(fragment);
  }
  
  public void inject(ConversationListFragment fragment) {
    this.conversationListFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Each ConversationActivity injected by this component receives the same memoized conversation
   * presenter, so a presenter call affects every activity that holds it.
   */
  public void inject(ConversationActivity activity) {
    this.conversationActivityMembersInjector.injectMembers(activity);
  }
  
  public void inject(NotificationFragment fragment) {
    this.notificationFragmentMembersInjector.injectMembers(fragment);
  }
  
  public void inject(LikesNotificationFragment fragment) {
    this.likesNotificationFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Uses provideSwipePresenterProvider, the same provider that feeds SwipeFragment's first swipe
   * presenter.
   */
  public void inject(BaseSwipeFragment fragment) {
    this.baseSwipeFragmentMembersInjector.injectMembers(fragment);
  }
  
  public void inject(MatchesNotificationFragment fragment) {
    this.matchesNotificationFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * The provider here is not memoized, so the value set depends on what the factories return for
   * each injection rather than on a shared instance.
   */
  public void inject(UserProfileFragment fragment) {
    this.userProfileFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Unmemoized like the user profile case: two UserInfoFragment injections go through the
   * factories separately.
   */
  public void inject(UserInfoFragment fragment) {
    this.userInfoFragmentMembersInjector.injectMembers(fragment);
  }
  
  public void inject(MyProfileFragment fragment) {
    this.myProfileFragmentMembersInjector.injectMembers(fragment);
  }
  
  public void inject(PhotoViewerActivity activity) {
    this.photoViewerActivityMembersInjector.injectMembers(activity);
  }
  
  public void inject(LandingActivity activity) {
    this.landingActivityMembersInjector.injectMembers(activity);
  }
  
  public void inject(FilterFragment fragment) {
    this.filterFragmentMembersInjector.injectMembers(fragment);
  }
  
  public void inject(SettingsActivity activity) {
    this.settingsActivityMembersInjector.injectMembers(activity);
  }
  
  public void inject(MyActivitiesActivity activity) {
    this.myActivitiesActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * The tab presenter provider is not memoized, so several tab fragments are each filled through a
   * fresh factory call.
   */
  public void inject(MyActivitiesTabFragment fragment) {
    this.myActivitiesTabFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * The matched dialog gets the memoized matched presenter, shared by every MatchedDialog this
   * component injects.
   */
  public void inject(MatchedDialog dialog) {
    this.matchedDialogMembersInjector.injectMembers(dialog);
  }
  
  public void inject(SearchLocationActivity activity) {
    this.searchLocationActivityMembersInjector.injectMembers(activity);
  }
  
  public void inject(FirstProfileUpdateActivity activity) {
    this.firstProfileUpdateActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Sets both swipe presenters on the fragment. Both wrap the one memoized swiping interactor, so
   * the two presenters see the same interactor state.
   */
  public void inject(SwipeFragment fragment) {
    this.swipeFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * Fills the activity from the memoized edit profile presenter provider, whose interactor is
   * memoized as well.
   */
  public void inject(EditProfileActivity activity) {
    this.editProfileActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Holds no state, so one builder can call build() more than once, each time producing an
   * independent component.
   */
  public static final class Builder {
    private Builder() {}
    
    @Deprecated
    public Builder interactorModule(dating.modules.InteractorModule interactorModule) {
      // Throws NullPointerException on null. Otherwise the module is dropped and the builder is
      // returned for chaining.
      Preconditions.checkNotNull(interactorModule);
      return this;
    }
    
    @Deprecated
    public Builder presenterModule(dating.modules.PresenterModule presenterModule) {
      // Only the null check runs; the dating.modules presenter module instance is not stored or
      // used by build().
      Preconditions.checkNotNull(presenterModule);
      return this;
    }
    
    /**
     * This overload takes the imported dating.gayles.modules PresenterModule. Java picks between
     * the two presenterModule overloads by the argument's static type, so a bare null literal
     * would be ambiguous and would not compile.
     */
    @Deprecated
    public Builder presenterModule(PresenterModule presenterModule) {
      Preconditions.checkNotNull(presenterModule);
      return this;
    }
    
    @Deprecated
    public Builder interactorModule(InteractorModule interactorModule) {
      // Takes the imported dating.gayles.modules InteractorModule. Like the other setters, it
      // null-checks the argument and then discards it.
      Preconditions.checkNotNull(interactorModule);
      return this;
    }
    
    /**
     * Runs the constructor, which runs initialize, so every provider and injector is ready when
     * this returns. Calling it twice gives two components whose memoized presenters and
     * interactors are separate objects.
     */
    public App.ApplicationComponent build() {
      return new DaggerApp_ApplicationComponent(this);
    }
  }
}
