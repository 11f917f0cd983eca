/*
 * Translates between layout resource ids, the string tags set on a layout's root view, and the
 * generated binding classes, under the data binding library's DataBinderMapper contract.
 * getDataBinder takes a layout id, checks the root view's tag against the tag expected for that
 * layout, and builds the matching binding from the given component and view. getLayoutId does the
 * reverse lookup from a tag to a layout id, and convertBrIdToString turns a numeric
 * binding-property id into its name through a positional array. No instance state exists; the only
 * shared data is the static name array in InnerBrLookup. Four swipe item layouts each accept two
 * tags, one under "layout/" and one under "layout-v21/", and each tag gets its own binding class.
 */
package android.databinding;

import android.view.View;

import dating.databinding.ActivityEditProfileBinding;
import dating.databinding.ActivityFilterBinding;
import dating.databinding.ActivityFirstProfileUpdateBinding;
import dating.databinding.ActivityHomeBinding;
import dating.databinding.ActivityLandingBinding;
import dating.databinding.ActivityMyActivitiesBinding;
import dating.databinding.ActivityProfileSectionSelectBinding;
import dating.databinding.ActivitySearchLocationBinding;
import dating.databinding.ActivitySettingsBinding;
import dating.databinding.DialogMatchedBinding;
import dating.databinding.FragmentFilterBinding;
import dating.databinding.FragmentMyActivitiesTabBinding;
import dating.databinding.FragmentMyProfileBinding;
import dating.databinding.FragmentProfileBasicBinding;
import dating.databinding.FragmentProfileListSectionBinding;
import dating.databinding.FragmentProfileUpdatedBinding;
import dating.databinding.FragmentSubscriptionBinding;
import dating.databinding.FragmentSwipeBinding;
import dating.databinding.FragmentUserInfoBinding;
import dating.databinding.FragmentUserProfileBinding;
import dating.databinding.IncludeBottomSubscriptionBinding;
import dating.databinding.IncludeDiscoveryUserInfoBinding;
import dating.databinding.IncludeEditProfileGenderBinding;
import dating.databinding.IncludeFilterGenderBinding;
import dating.databinding.IncludeMyProfileDetailBinding;
import dating.databinding.IncludeSwipeBinding;
import dating.databinding.IncludeSwipeErrorBinding;
import dating.databinding.IncludeSwipeLoadingBinding;
import dating.databinding.IncludeSwipeLoadingRippleBinding;
import dating.databinding.IncludeSwipeUserActionBinding;
import dating.databinding.IncludeSwipeUserBinding;
import dating.databinding.IncludeSwipeUserPhotoBinding;
import dating.databinding.IncludeUserInfoProfileVerificationBinding;
import dating.databinding.IncludeUserProfileBottomActionsBinding;
import dating.databinding.IncludeUserProfileDetailBinding;
import dating.databinding.IncludeUserProfileFloatingActionBinding;
import dating.databinding.IncludeUserProfileLikesBinding;
import dating.databinding.ItemBottomCreditBinding;
import dating.databinding.ItemConversationBinding;
import dating.databinding.ItemDiscoveryHotBinding;
import dating.databinding.ItemDiscoveryNearbyBinding;
import dating.databinding.ItemMyActivitiesBinding;
import dating.databinding.ItemNotificationMatchBinding;
import dating.databinding.ItemProfileUpdateSectionBinding;
import dating.databinding.ItemSearchLocationBinding;
import dating.databinding.ItemSwipeErrorBindingImpl;
import dating.databinding.ItemSwipeErrorBindingV21Impl;
import dating.databinding.ItemSwipeLoadingBindingImpl;
import dating.databinding.ItemSwipeLoadingBindingV21Impl;
import dating.databinding.ItemSwipeRequestLocationBindingImpl;
import dating.databinding.ItemSwipeRequestLocationBindingV21Impl;
import dating.databinding.ItemSwipeUserBindingImpl;
import dating.databinding.ItemSwipeUserBindingV21Impl;
import dating.databinding.ItemTabNotificationBinding;

import io.calranex.base.databinding.ActivityBlockedUsersBinding;
import io.calranex.base.databinding.ActivityConversationBinding;
import io.calranex.base.databinding.ActivityCreditsHistoryBinding;
import io.calranex.base.databinding.ActivityEditPhotoBinding;
import io.calranex.base.databinding.ActivityPhotoViewerBinding;
import io.calranex.base.databinding.ActivityProfileBinding;
import io.calranex.base.databinding.ActivityPurchaseSubscriptionBinding;
import io.calranex.base.databinding.ActivitySettingsPushBinding;
import io.calranex.base.databinding.ActivitySplashBinding;
import io.calranex.base.databinding.ActivityStoreBinding;
import io.calranex.base.databinding.DialogEnableLocationBinding;
import io.calranex.base.databinding.DialogPaymentRequestBinding;
import io.calranex.base.databinding.DialogPurchaseSuccessBinding;
import io.calranex.base.databinding.DialogRateAppBinding;
import io.calranex.base.databinding.FragmentChatConversationsBinding;
import io.calranex.base.databinding.FragmentCreditsBinding;
import io.calranex.base.databinding.FragmentDiscoveryBaseTabBinding;
import io.calranex.base.databinding.FragmentDiscoveryBinding;
import io.calranex.base.databinding.FragmentGetPurchaseBinding;
import io.calranex.base.databinding.FragmentNotificationBinding;
import io.calranex.base.databinding.FragmentNotificationTabBinding;
import io.calranex.base.databinding.IncludeBecomePremiumViewBinding;
import io.calranex.base.databinding.IncludeConversationBottomActionBinding;
import io.calranex.base.databinding.IncludeCreditInfoBinding;
import io.calranex.base.databinding.IncludeEmptyBinding;
import io.calranex.base.databinding.IncludeEmptyMessageBinding;
import io.calranex.base.databinding.IncludeEnableLocationBinding;
import io.calranex.base.databinding.IncludeSubscriptionViewBinding;
import io.calranex.base.databinding.ItemBlockedUsersBinding;
import io.calranex.base.databinding.ItemChatbubbleMessageBinding;
import io.calranex.base.databinding.ItemChatbubblePhotoBinding;
import io.calranex.base.databinding.ItemCreditHistoryBinding;
import io.calranex.base.databinding.ItemCreditsBinding;
import io.calranex.base.databinding.ItemLoadMoreBinding;
import io.calranex.base.databinding.ItemNotificationVisitorBinding;
import io.calranex.base.databinding.ItemPushSettingsBinding;
import io.calranex.base.databinding.ItemPushSettingsHeaderBinding;
import io.calranex.base.databinding.ItemUserPhotoBinding;

/**
 * All three lookups are pure functions of their arguments, so one instance can serve any number of
 * calls in any order. Unknown input gives null or 0 rather than an exception. The only exceptions
 * come from getDataBinder, when a known layout id arrives with a view whose tag is missing or
 * wrong.
 */
class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * There are no fields to set up, so a new instance behaves exactly like any other.
     */
    public DataBinderMapperImpl() {}

    /**
     * The caller's layout id alone picks the case, and the view's tag only confirms it. On a match
     * the method returns a new binding built from the caller's component and view, and no binding
     * is cached, so two calls with the same view build two separate objects. For a layout id with
     * no case it returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch(layoutId) {
                // Every case follows one pattern: read the root view's tag, throw RuntimeException
                // if it is null, return the binding if the tag equals the expected string,
                // otherwise throw IllegalArgumentException naming the layout and the tag received.
                // ActivityBlockedUsersBinding comes from the second imported binding package, yet
                // the case is keyed by a dating.R.layout constant, so layouts from both packages
                // share one id space in this switch.
                case dating.R.layout.activity_blocked_users: {
                  // The tag is read from the view passed in, not looked up from the id. If a view
                  // inflated from a different layout is passed with this id, the equality check
                  // below fails and the method throws, rather than binding the view to the wrong
                  // class.
                  final Object tag = view.getTag();
                  // A missing tag raises a plain RuntimeException, while a wrong tag raises
                  // IllegalArgumentException further down. A caller that catches only
                  // IllegalArgumentException will still see the null-tag case propagate.
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  // The comparison is exact and case-sensitive, and the tag is the receiver of
                  // equals. A tag that is not a String, or that differs by any character, such as
                  // "layout/activity_blocked_users_1", falls through to the throw.
                  if(tag.equals("layout/activity_blocked_users_0")) {
                    return new ActivityBlockedUsersBinding(component, view);
                  }
                  // The received tag is appended to the message through its toString, which is the
                  // main clue when a layout's root tag and this mapper disagree.
                  throw new IllegalArgumentException("The tag for activity_blocked_users is invalid. Received: " + tag);
                }
                // The tag rules above apply unchanged, and the binding again comes from the second
                // imported package. getLayoutId maps "layout/activity_conversation_0" back to this
                // id, so a round trip from tag to id to binding ends here.
                case dating.R.layout.activity_conversation: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_conversation_0")) {
                    return new ActivityConversationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
                }
                // Only the plain "layout/" tag is accepted. A
                // "layout-v21/activity_credits_history_0" tag would throw here, and getLayoutId
                // would also return 0 for it, because only four swipe item layouts have v21
                // entries.
                case dating.R.layout.activity_credits_history: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_credits_history_0")) {
                    return new ActivityCreditsHistoryBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_credits_history is invalid. Received: " + tag);
                }
                // The expected tag string here and the key in getLayoutId name the same layout. If
                // the tag on the inflated root ever differs from this literal, every bind of this
                // layout throws IllegalArgumentException, even though the id matches.
                case dating.R.layout.activity_edit_photo: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_edit_photo_0")) {
                    return new ActivityEditPhotoBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_edit_photo is invalid. Received: " + tag);
                }
                // This is the first case whose binding comes from the dating binding package.
                // Cases from the two imported packages are interleaved through the switch, so a
                // binding's source package cannot be told from its position.
                case dating.R.layout.activity_edit_profile: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_edit_profile_0")) {
                    return new ActivityEditProfileBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                }
                // A call with this id and a view tagged for another layout, such as
                // "layout/fragment_filter_0", throws instead of returning FragmentFilterBinding.
                // The id the caller chose decides the case, and the tag never redirects it.
                case dating.R.layout.activity_filter: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_filter_0")) {
                    return new ActivityFilterBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
                }
                // The tag is the layout's full name with the "layout/" prefix and "_0" suffix. Any
                // shortened form, such as "layout/activity_first_profile_0", fails the check.
                case dating.R.layout.activity_first_profile_update: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_first_profile_update_0")) {
                    return new ActivityFirstProfileUpdateBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_first_profile_update is invalid. Received: " + tag);
                }
                // Worked example: getDataBinder(component, root, dating.R.layout.activity_home)
                // with root tagged "layout/activity_home_0" passes the null check, matches the
                // string and returns a new ActivityHomeBinding. With an untagged root, the same
                // call throws RuntimeException before any binding is built.
                case dating.R.layout.activity_home: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_home_0")) {
                    return new ActivityHomeBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                // Nothing in this case depends on earlier calls: no field is read or written, so a
                // landing screen can be bound before or after any other layout with the same
                // result.
                case dating.R.layout.activity_landing: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_landing_0")) {
                    return new ActivityLandingBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
                }
                // This tag is also the second key in getLayoutId. The two switches list their
                // entries in different orders, which has no effect, because a switch matches by
                // value and not by position.
                case dating.R.layout.activity_my_activities: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_my_activities_0")) {
                    return new ActivityMyActivitiesBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_my_activities is invalid. Received: " + tag);
                }
                // The constructor receives the view exactly as the caller passed it. This method
                // reads only its tag and does not walk its children.
                case dating.R.layout.activity_photo_viewer: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_photo_viewer_0")) {
                    return new ActivityPhotoViewerBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_photo_viewer is invalid. Received: " + tag);
                }
                // activity_profile and activity_profile_section_select have separate cases and
                // tags. Because equals needs the whole string, "layout/activity_profile_0" never
                // matches a prefix of the longer tag, or the reverse.
                case dating.R.layout.activity_profile: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_profile_0")) {
                    return new ActivityProfileBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                // This binding comes from the dating package, while activity_profile just above
                // comes from the second package. Both are keyed from the same dating.R.layout
                // class.
                case dating.R.layout.activity_profile_section_select: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_profile_section_select_0")) {
                    return new ActivityProfileSectionSelectBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_profile_section_select is invalid. Received: " + tag);
                }
                // Reaching the final throw here means the id named this layout but the view
                // carried some other non-null tag. The message then reads "The tag for
                // activity_purchase_subscription is invalid. Received: " followed by that tag.
                case dating.R.layout.activity_purchase_subscription: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_purchase_subscription_0")) {
                    return new ActivityPurchaseSubscriptionBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_purchase_subscription is invalid. Received: " + tag);
                }
                // The tag prefix is only "layout/"; no configuration-qualified folder is accepted
                // for this layout.
                case dating.R.layout.activity_search_location: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_search_location_0")) {
                    return new ActivitySearchLocationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_search_location is invalid. Received: " + tag);
                }
                // activity_settings is checked independently of activity_settings_push below. Each
                // needs its own exact tag.
                case dating.R.layout.activity_settings: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_settings_0")) {
                    return new ActivitySettingsBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                // This tag differs from the activity_settings tag only in its middle part. Exact
                // equality keeps a settings root from being bound as ActivitySettingsPushBinding,
                // and the reverse.
                case dating.R.layout.activity_settings_push: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_settings_push_0")) {
                    return new ActivitySettingsPushBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_settings_push is invalid. Received: " + tag);
                }
                // The component argument is forwarded to the constructor unchanged; this method
                // never inspects it.
                case dating.R.layout.activity_splash: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_splash_0")) {
                    return new ActivitySplashBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                // The pattern is unchanged here: id selects, tag confirms, constructor builds.
                case dating.R.layout.activity_store: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/activity_store_0")) {
                    return new ActivityStoreBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
                }
                // dialog_enable_location and include_enable_location are separate cases with
                // separate tags and bindings, both from the second package. Passing a dialog root
                // with the include layout's id throws IllegalArgumentException.
                case dating.R.layout.dialog_enable_location: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/dialog_enable_location_0")) {
                    return new DialogEnableLocationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_enable_location is invalid. Received: " + tag);
                }
                // DialogMatchedBinding comes from the dating package, while the dialogs around it
                // come from the second package. The checks are the same either way.
                case dating.R.layout.dialog_matched: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/dialog_matched_0")) {
                    return new DialogMatchedBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_matched is invalid. Received: " + tag);
                }
                // A root with no tag is rejected before equals is called. That ordering keeps
                // tag.equals from being invoked on null.
                case dating.R.layout.dialog_payment_request: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/dialog_payment_request_0")) {
                    return new DialogPaymentRequestBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_payment_request is invalid. Received: " + tag);
                }
                case dating.R.layout.dialog_purchase_success: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/dialog_purchase_success_0")) {
                    return new DialogPurchaseSuccessBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_purchase_success is invalid. Received: " + tag);
                }
                // Worked example: a root tagged "layout/dialog_rate_app_0" with this id returns
                // DialogRateAppBinding. The same root passed with dating.R.layout.dialog_matched
                // throws IllegalArgumentException citing dialog_matched.
                case dating.R.layout.dialog_rate_app: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/dialog_rate_app_0")) {
                    return new DialogRateAppBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
                }
                // This binding comes from the second package. Its tag round-trips through
                // getLayoutId to this same id.
                case dating.R.layout.fragment_chat_conversations: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_chat_conversations_0")) {
                    return new FragmentChatConversationsBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_chat_conversations is invalid. Received: " + tag);
                }
                case dating.R.layout.fragment_credits: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_credits_0")) {
                    return new FragmentCreditsBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_credits is invalid. Received: " + tag);
                }
                // fragment_discovery and fragment_discovery_base_tab are distinct layouts. The
                // shorter tag "layout/fragment_discovery_0" is not accepted for the base tab id.
                case dating.R.layout.fragment_discovery: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_discovery_0")) {
                    return new FragmentDiscoveryBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
                }
                // The base tab binding comes from the second package, like fragment_discovery
                // above. Each checks only its own full tag.
                case dating.R.layout.fragment_discovery_base_tab: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_discovery_base_tab_0")) {
                    return new FragmentDiscoveryBaseTabBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_discovery_base_tab is invalid. Received: " + tag);
                }
                // fragment_filter is separate from activity_filter and include_filter_gender. Each
                // has its own id and tag, and none falls back to another.
                case dating.R.layout.fragment_filter: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_filter_0")) {
                    return new FragmentFilterBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
                }
                // An invalid tag here ends the call with an exception. The method does not go on
                // to try other cases, because each case block ends in a return or a throw.
                case dating.R.layout.fragment_get_purchase: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_get_purchase_0")) {
                    return new FragmentGetPurchaseBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_get_purchase is invalid. Received: " + tag);
                }
                // This tab fragment's binding comes from the dating package. The tag carries the
                // "_tab" part, so the activity_my_activities tag does not match here.
                case dating.R.layout.fragment_my_activities_tab: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_my_activities_tab_0")) {
                    return new FragmentMyActivitiesTabBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_my_activities_tab is invalid. Received: " + tag);
                }
                case dating.R.layout.fragment_my_profile: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_my_profile_0")) {
                    return new FragmentMyProfileBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
                }
                // fragment_notification and fragment_notification_tab below are a prefix pair.
                // Exact equality on the full tag keeps them apart.
                case dating.R.layout.fragment_notification: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_notification_0")) {
                    return new FragmentNotificationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                }
                // This binding comes from the second package and needs the full "_tab" tag.
                case dating.R.layout.fragment_notification_tab: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_notification_tab_0")) {
                    return new FragmentNotificationTabBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_notification_tab is invalid. Received: " + tag);
                }
                // The profile fragments (basic, list section, updated) each have their own case
                // and tag, and all three bindings come from the dating package.
                case dating.R.layout.fragment_profile_basic: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_profile_basic_0")) {
                    return new FragmentProfileBasicBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_profile_basic is invalid. Received: " + tag);
                }
                case dating.R.layout.fragment_profile_list_section: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_profile_list_section_0")) {
                    return new FragmentProfileListSectionBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_profile_list_section is invalid. Received: " + tag);
                }
                case dating.R.layout.fragment_profile_updated: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_profile_updated_0")) {
                    return new FragmentProfileUpdatedBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_profile_updated is invalid. Received: " + tag);
                }
                // fragment_subscription is separate from include_subscription_view and
                // include_bottom_subscription. Each has a distinct tag.
                case dating.R.layout.fragment_subscription: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_subscription_0")) {
                    return new FragmentSubscriptionBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
                }
                // fragment_swipe starts a family of swipe-related layouts. Only the item_swipe_*
                // cases further down accept a second, "layout-v21/" tag.
                case dating.R.layout.fragment_swipe: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_swipe_0")) {
                    return new FragmentSwipeBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_swipe is invalid. Received: " + tag);
                }
                case dating.R.layout.fragment_user_info: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_user_info_0")) {
                    return new FragmentUserInfoBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
                }
                // fragment_user_profile and activity_profile are different layouts. A user profile
                // fragment root passed with the activity_profile id is rejected by the tag check
                // there.
                case dating.R.layout.fragment_user_profile: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/fragment_user_profile_0")) {
                    return new FragmentUserProfileBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
                }
                // The include_* layouts are bound the same way as full screens: each root needs
                // its own tag, and no special handling applies to included layouts here.
                case dating.R.layout.include_become_premium_view: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_become_premium_view_0")) {
                    return new IncludeBecomePremiumViewBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_become_premium_view is invalid. Received: " + tag);
                }
                case dating.R.layout.include_bottom_subscription: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_bottom_subscription_0")) {
                    return new IncludeBottomSubscriptionBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_bottom_subscription is invalid. Received: " + tag);
                }
                // This include binding comes from the second package. Its tag key sits near the
                // end of getLayoutId's switch, an ordering with no effect on lookup.
                case dating.R.layout.include_conversation_bottom_action: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_conversation_bottom_action_0")) {
                    return new IncludeConversationBottomActionBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_conversation_bottom_action is invalid. Received: " + tag);
                }
                case dating.R.layout.include_credit_info: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_credit_info_0")) {
                    return new IncludeCreditInfoBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_credit_info is invalid. Received: " + tag);
                }
                // IncludeDiscoveryUserInfoBinding comes from the dating package, even though
                // fragment_discovery's binding comes from the second package.
                case dating.R.layout.include_discovery_user_info: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_discovery_user_info_0")) {
                    return new IncludeDiscoveryUserInfoBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_discovery_user_info is invalid. Received: " + tag);
                }
                case dating.R.layout.include_edit_profile_gender: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_edit_profile_gender_0")) {
                    return new IncludeEditProfileGenderBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_edit_profile_gender is invalid. Received: " + tag);
                }
                // include_empty and include_empty_message below form a prefix pair.
                // "layout/include_empty_0" does not match the longer tag.
                case dating.R.layout.include_empty: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_empty_0")) {
                    return new IncludeEmptyBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_empty is invalid. Received: " + tag);
                }
                // This case accepts only the full "_message" tag.
                case dating.R.layout.include_empty_message: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_empty_message_0")) {
                    return new IncludeEmptyMessageBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_empty_message is invalid. Received: " + tag);
                }
                case dating.R.layout.include_enable_location: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_enable_location_0")) {
                    return new IncludeEnableLocationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_enable_location is invalid. Received: " + tag);
                }
                // The gender includes for the filter and the profile editor are separate layouts
                // with separate bindings. Passing one root with the other's id throws.
                case dating.R.layout.include_filter_gender: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_filter_gender_0")) {
                    return new IncludeFilterGenderBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_filter_gender is invalid. Received: " + tag);
                }
                case dating.R.layout.include_my_profile_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_my_profile_detail_0")) {
                    return new IncludeMyProfileDetailBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_my_profile_detail is invalid. Received: " + tag);
                }
                // This subscription include binding comes from the second package, while
                // include_bottom_subscription above comes from the dating package.
                case dating.R.layout.include_subscription_view: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_subscription_view_0")) {
                    return new IncludeSubscriptionViewBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_subscription_view is invalid. Received: " + tag);
                }
                // include_swipe and the include_swipe_* cases after it each need their full tag. A
                // root tagged "layout/include_swipe_0" is accepted only under this id.
                case dating.R.layout.include_swipe: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_swipe_0")) {
                    return new IncludeSwipeBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_swipe is invalid. Received: " + tag);
                }
                case dating.R.layout.include_swipe_error: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_swipe_error_0")) {
                    return new IncludeSwipeErrorBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_swipe_error is invalid. Received: " + tag);
                }
                // Worked example: the id dating.R.layout.include_swipe_loading with a root tagged
                // "layout/include_swipe_loading_ripple_0" throws. That tag belongs only to the
                // ripple case below.
                case dating.R.layout.include_swipe_loading: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_swipe_loading_0")) {
                    return new IncludeSwipeLoadingBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_swipe_loading is invalid. Received: " + tag);
                }
                case dating.R.layout.include_swipe_loading_ripple: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_swipe_loading_ripple_0")) {
                    return new IncludeSwipeLoadingRippleBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_swipe_loading_ripple is invalid. Received: " + tag);
                }
                // include_swipe_user, include_swipe_user_action and include_swipe_user_photo are
                // three distinct layouts. None accepts another's tag.
                case dating.R.layout.include_swipe_user: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_swipe_user_0")) {
                    return new IncludeSwipeUserBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_swipe_user is invalid. Received: " + tag);
                }
                case dating.R.layout.include_swipe_user_action: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_swipe_user_action_0")) {
                    return new IncludeSwipeUserActionBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_swipe_user_action is invalid. Received: " + tag);
                }
                case dating.R.layout.include_swipe_user_photo: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_swipe_user_photo_0")) {
                    return new IncludeSwipeUserPhotoBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_swipe_user_photo is invalid. Received: " + tag);
                }
                // This verification include comes from the dating package and accepts only its own
                // plain "layout/" tag.
                case dating.R.layout.include_user_info_profile_verification: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_user_info_profile_verification_0")) {
                    return new IncludeUserInfoProfileVerificationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_user_info_profile_verification is invalid. Received: " + tag);
                }
                // The include_user_profile_* cases (bottom actions, detail, floating action,
                // likes) each map one tag to one binding from the dating package.
                case dating.R.layout.include_user_profile_bottom_actions: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_user_profile_bottom_actions_0")) {
                    return new IncludeUserProfileBottomActionsBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_user_profile_bottom_actions is invalid. Received: " + tag);
                }
                case dating.R.layout.include_user_profile_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_user_profile_detail_0")) {
                    return new IncludeUserProfileDetailBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_user_profile_detail is invalid. Received: " + tag);
                }
                case dating.R.layout.include_user_profile_floating_action: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_user_profile_floating_action_0")) {
                    return new IncludeUserProfileFloatingActionBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_user_profile_floating_action is invalid. Received: " + tag);
                }
                case dating.R.layout.include_user_profile_likes: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/include_user_profile_likes_0")) {
                    return new IncludeUserProfileLikesBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for include_user_profile_likes is invalid. Received: " + tag);
                }
                // The item_* layouts are typically list rows, but this method treats them like any
                // other root. A row view without its tag throws just as a screen root would.
                case dating.R.layout.item_blocked_users: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_blocked_users_0")) {
                    return new ItemBlockedUsersBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_blocked_users is invalid. Received: " + tag);
                }
                case dating.R.layout.item_bottom_credit: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_bottom_credit_0")) {
                    return new ItemBottomCreditBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_bottom_credit is invalid. Received: " + tag);
                }
                // The chat bubble rows for messages and photos are separate layouts with separate
                // bindings, both from the second package.
                case dating.R.layout.item_chatbubble_message: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_chatbubble_message_0")) {
                    return new ItemChatbubbleMessageBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_chatbubble_message is invalid. Received: " + tag);
                }
                case dating.R.layout.item_chatbubble_photo: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_chatbubble_photo_0")) {
                    return new ItemChatbubblePhotoBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_chatbubble_photo is invalid. Received: " + tag);
                }
                // ItemConversationBinding comes from the dating package, while
                // activity_conversation's binding comes from the second package.
                case dating.R.layout.item_conversation: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_conversation_0")) {
                    return new ItemConversationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
                }
                case dating.R.layout.item_credit_history: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_credit_history_0")) {
                    return new ItemCreditHistoryBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_credit_history is invalid. Received: " + tag);
                }
                // item_credits and item_credit_history are separate layouts. Neither tag is a
                // prefix of the other, and each is matched exactly.
                case dating.R.layout.item_credits: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_credits_0")) {
                    return new ItemCreditsBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_credits is invalid. Received: " + tag);
                }
                case dating.R.layout.item_discovery_hot: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_discovery_hot_0")) {
                    return new ItemDiscoveryHotBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_discovery_hot is invalid. Received: " + tag);
                }
                case dating.R.layout.item_discovery_nearby: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_discovery_nearby_0")) {
                    return new ItemDiscoveryNearbyBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_discovery_nearby is invalid. Received: " + tag);
                }
                // The load-more row binding comes from the second package. Binding it requires its
                // own tag, like every other row.
                case dating.R.layout.item_load_more: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_load_more_0")) {
                    return new ItemLoadMoreBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
                }
                case dating.R.layout.item_my_activities: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_my_activities_0")) {
                    return new ItemMyActivitiesBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_my_activities is invalid. Received: " + tag);
                }
                // This section row's binding comes from the dating package and uses the single
                // plain tag.
                case dating.R.layout.item_profile_update_section: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_profile_update_section_0")) {
                    return new ItemProfileUpdateSectionBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_profile_update_section is invalid. Received: " + tag);
                }
                // item_push_settings and item_push_settings_header below form a prefix pair, kept
                // apart by exact equality.
                case dating.R.layout.item_push_settings: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_push_settings_0")) {
                    return new ItemPushSettingsBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_push_settings is invalid. Received: " + tag);
                }
                case dating.R.layout.item_push_settings_header: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_push_settings_header_0")) {
                    return new ItemPushSettingsHeaderBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_push_settings_header is invalid. Received: " + tag);
                }
                case dating.R.layout.item_search_location: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_search_location_0")) {
                    return new ItemSearchLocationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_search_location is invalid. Received: " + tag);
                }
                // This is the first of four cases with two accepted tags. The "layout/" tag yields
                // ItemSwipeErrorBindingImpl and the "layout-v21/" tag yields
                // ItemSwipeErrorBindingV21Impl, both under the same layout id. The class chosen
                // depends only on which tag the inflated root carries.
                case dating.R.layout.item_swipe_error: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  // The plain tag is tried first. A "layout-v21/..." tag fails this equals and is
                  // tested next, so each tag matches at most one branch.
                  if(tag.equals("layout/item_swipe_error_0")) {
                    return new ItemSwipeErrorBindingImpl(component, view);
                  }
                  // Worked example: root tagged "layout-v21/item_swipe_error_0" with this id skips
                  // the plain branch and returns ItemSwipeErrorBindingV21Impl. getLayoutId maps
                  // that same tag back to item_swipe_error.
                  if(tag.equals("layout-v21/item_swipe_error_0")) {
                    return new ItemSwipeErrorBindingV21Impl(component, view);
                  }
                  // Only a tag matching neither form reaches this throw. For example,
                  // "layout-v22/item_swipe_error_0" is rejected.
                  throw new IllegalArgumentException("The tag for item_swipe_error is invalid. Received: " + tag);
                }
                // This case follows the same two-tag scheme as item_swipe_error. Plain "layout/"
                // gives ItemSwipeLoadingBindingImpl and "layout-v21/" gives
                // ItemSwipeLoadingBindingV21Impl.
                case dating.R.layout.item_swipe_loading: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_swipe_loading_0")) {
                    return new ItemSwipeLoadingBindingImpl(component, view);
                  }
                  if(tag.equals("layout-v21/item_swipe_loading_0")) {
                    return new ItemSwipeLoadingBindingV21Impl(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_swipe_loading is invalid. Received: " + tag);
                }
                // The v21 tag is tested before the plain one here, the reverse of the neighbouring
                // cases. Since both comparisons are exact and the strings differ, the order does
                // not change which binding is returned.
                case dating.R.layout.item_swipe_request_location: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  // A root tagged "layout-v21/item_swipe_request_location_0" returns the V21
                  // implementation on the first test.
                  if(tag.equals("layout-v21/item_swipe_request_location_0")) {
                    return new ItemSwipeRequestLocationBindingV21Impl(component, view);
                  }
                  // The plain tag reaches this second test and returns
                  // ItemSwipeRequestLocationBindingImpl.
                  if(tag.equals("layout/item_swipe_request_location_0")) {
                    return new ItemSwipeRequestLocationBindingImpl(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_swipe_request_location is invalid. Received: " + tag);
                }
                // This is the last two-tag case; each tag form gets its own implementation class.
                // getLayoutId lists both keys for this layout, so either tag maps back to
                // item_swipe_user.
                case dating.R.layout.item_swipe_user: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_swipe_user_0")) {
                    return new ItemSwipeUserBindingImpl(component, view);
                  }
                  if(tag.equals("layout-v21/item_swipe_user_0")) {
                    return new ItemSwipeUserBindingV21Impl(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_swipe_user is invalid. Received: " + tag);
                }
                // item_tab_notification is a single-tag row from the dating package.
                case dating.R.layout.item_tab_notification: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_tab_notification_0")) {
                    return new ItemTabNotificationBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_tab_notification is invalid. Received: " + tag);
                }
                // This case and the next sit after item_tab_notification, out of alphabetical
                // order. Case order in a switch does not affect matching, so placement is free as
                // long as each layout id appears only once; duplicate constant case labels do not
                // compile.
                case dating.R.layout.item_notification_match: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_notification_match_0")) {
                    return new ItemNotificationMatchBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_notification_match is invalid. Received: " + tag);
                }
                // This visitor row's binding comes from the second package, while the match row
                // above comes from the dating package.
                case dating.R.layout.item_notification_visitor: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_notification_visitor_0")) {
                    return new ItemNotificationVisitorBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_notification_visitor is invalid. Received: " + tag);
                }
                // The final case. Any layout id that falls past it has no binding here.
                case dating.R.layout.item_user_photo: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if(tag.equals("layout/item_user_photo_0")) {
                    return new ItemUserPhotoBinding(component, view);
                  }
                  throw new IllegalArgumentException("The tag for item_user_photo is invalid. Received: " + tag);
                }
        }
        // A layout id with no case, such as a layout that is not set up for data binding, gets
        // null rather than an exception, so callers must check for null. A known id never reaches
        // this line, because each case block returns or throws.
        return null;
    }

    /**
     * This overload binds a layout whose root is an array of views. It returns null for every
     * input, so no layout in this mapper is bound through this multi-root path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The reverse of getDataBinder: a root tag string maps to its layout id. It holds 92 tag keys,
     * the same number as the tags getDataBinder accepts (88 single-tag cases plus 4 second tags).
     * An unknown or null tag yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException in Java, so this guard is what
        // turns a null tag into a quiet 0.
        if (tag == null) {
            return 0;
        }
        // A String switch matches by hashCode and then equals, so keys are exact and
        // case-sensitive. For example, "Layout/activity_home_0" or "layout/activity_home_0 " with
        // a trailing space falls to default and returns 0.
        switch(tag) {
            case "layout/item_my_activities_0":
                return dating.R.layout.item_my_activities;
            case "layout/activity_my_activities_0":
                return dating.R.layout.activity_my_activities;
            case "layout/include_empty_0":
                return dating.R.layout.include_empty;
            case "layout/include_discovery_user_info_0":
                return dating.R.layout.include_discovery_user_info;
            case "layout/item_bottom_credit_0":
                return dating.R.layout.item_bottom_credit;
            case "layout/fragment_user_profile_0":
                return dating.R.layout.fragment_user_profile;
            case "layout/activity_purchase_subscription_0":
                return dating.R.layout.activity_purchase_subscription;
            case "layout/fragment_notification_0":
                return dating.R.layout.fragment_notification;
            // This is a v21 key. Both this and the plain "layout/item_swipe_request_location_0"
            // key further down return the same layout id, which getDataBinder then splits back
            // into two binding classes by the tag.
            case "layout-v21/item_swipe_request_location_0":
                return dating.R.layout.item_swipe_request_location;
            case "layout/activity_filter_0":
                return dating.R.layout.activity_filter;
            case "layout/activity_landing_0":
                return dating.R.layout.activity_landing;
            case "layout/include_user_info_profile_verification_0":
                return dating.R.layout.include_user_info_profile_verification;
            case "layout/item_push_settings_0":
                return dating.R.layout.item_push_settings;
            case "layout/dialog_payment_request_0":
                return dating.R.layout.dialog_payment_request;
            case "layout/include_swipe_user_action_0":
                return dating.R.layout.include_swipe_user_action;
            case "layout/activity_credits_history_0":
                return dating.R.layout.activity_credits_history;
            case "layout/include_user_profile_bottom_actions_0":
                return dating.R.layout.include_user_profile_bottom_actions;
            case "layout/activity_edit_profile_0":
                return dating.R.layout.activity_edit_profile;
            case "layout/item_blocked_users_0":
                return dating.R.layout.item_blocked_users;
            // The plain item_swipe_error key. Its "layout-v21/" twin sits near the end of this
            // switch and returns the same id.
            case "layout/item_swipe_error_0":
                return dating.R.layout.item_swipe_error;
            case "layout/fragment_subscription_0":
                return dating.R.layout.fragment_subscription;
            case "layout/dialog_matched_0":
                return dating.R.layout.dialog_matched;
            case "layout/item_discovery_nearby_0":
                return dating.R.layout.item_discovery_nearby;
            case "layout/include_swipe_error_0":
                return dating.R.layout.include_swipe_error;
            case "layout/fragment_profile_basic_0":
                return dating.R.layout.fragment_profile_basic;
            case "layout/activity_blocked_users_0":
                return dating.R.layout.activity_blocked_users;
            case "layout/include_enable_location_0":
                return dating.R.layout.include_enable_location;
            case "layout/activity_edit_photo_0":
                return dating.R.layout.activity_edit_photo;
            case "layout/fragment_credits_0":
                return dating.R.layout.fragment_credits;
            case "layout/item_notification_match_0":
                return dating.R.layout.item_notification_match;
            // Together with the v21 key below, this gives item_swipe_loading two tags that map to
            // one id.
            case "layout/item_swipe_loading_0":
                return dating.R.layout.item_swipe_loading;
            case "layout/activity_settings_0":
                return dating.R.layout.activity_settings;
            case "layout/include_empty_message_0":
                return dating.R.layout.include_empty_message;
            case "layout/include_bottom_subscription_0":
                return dating.R.layout.include_bottom_subscription;
            case "layout/activity_search_location_0":
                return dating.R.layout.activity_search_location;
            case "layout/fragment_profile_updated_0":
                return dating.R.layout.fragment_profile_updated;
            case "layout/include_my_profile_detail_0":
                return dating.R.layout.include_my_profile_detail;
            case "layout/fragment_discovery_0":
                return dating.R.layout.fragment_discovery;
            case "layout/include_edit_profile_gender_0":
                return dating.R.layout.include_edit_profile_gender;
            case "layout/fragment_user_info_0":
                return dating.R.layout.fragment_user_info;
            case "layout/activity_conversation_0":
                return dating.R.layout.activity_conversation;
            // The v21 form for item_swipe_user. The plain form appears later, and both return
            // dating.R.layout.item_swipe_user.
            case "layout-v21/item_swipe_user_0":
                return dating.R.layout.item_swipe_user;
            case "layout/include_swipe_loading_0":
                return dating.R.layout.include_swipe_loading;
            case "layout/item_discovery_hot_0":
                return dating.R.layout.item_discovery_hot;
            case "layout/fragment_my_profile_0":
                return dating.R.layout.fragment_my_profile;
            case "layout/item_credits_0":
                return dating.R.layout.item_credits;
            case "layout/activity_first_profile_update_0":
                return dating.R.layout.activity_first_profile_update;
            case "layout/activity_home_0":
                return dating.R.layout.activity_home;
            // The second key for item_swipe_loading. Worked example:
            // "layout-v21/item_swipe_loading_0" returns the same id as
            // "layout/item_swipe_loading_0".
            case "layout-v21/item_swipe_loading_0":
                return dating.R.layout.item_swipe_loading;
            case "layout/activity_profile_0":
                return dating.R.layout.activity_profile;
            case "layout/dialog_purchase_success_0":
                return dating.R.layout.dialog_purchase_success;
            case "layout/include_swipe_loading_ripple_0":
                return dating.R.layout.include_swipe_loading_ripple;
            case "layout/item_credit_history_0":
                return dating.R.layout.item_credit_history;
            case "layout/item_conversation_0":
                return dating.R.layout.item_conversation;
            case "layout/dialog_enable_location_0":
                return dating.R.layout.dialog_enable_location;
            case "layout/activity_photo_viewer_0":
                return dating.R.layout.activity_photo_viewer;
            case "layout/item_load_more_0":
                return dating.R.layout.item_load_more;
            case "layout/fragment_get_purchase_0":
                return dating.R.layout.fragment_get_purchase;
            // The plain counterpart of the v21 item_swipe_user key above.
            case "layout/item_swipe_user_0":
                return dating.R.layout.item_swipe_user;
            case "layout/include_swipe_user_0":
                return dating.R.layout.include_swipe_user;
            case "layout/fragment_profile_list_section_0":
                return dating.R.layout.fragment_profile_list_section;
            case "layout/fragment_filter_0":
                return dating.R.layout.fragment_filter;
            case "layout/include_subscription_view_0":
                return dating.R.layout.include_subscription_view;
            case "layout/fragment_my_activities_tab_0":
                return dating.R.layout.fragment_my_activities_tab;
            case "layout/item_user_photo_0":
                return dating.R.layout.item_user_photo;
            // The plain counterpart of the first v21 key in this switch. Both return
            // item_swipe_request_location.
            case "layout/item_swipe_request_location_0":
                return dating.R.layout.item_swipe_request_location;
            case "layout/item_chatbubble_message_0":
                return dating.R.layout.item_chatbubble_message;
            case "layout/fragment_swipe_0":
                return dating.R.layout.fragment_swipe;
            case "layout/item_chatbubble_photo_0":
                return dating.R.layout.item_chatbubble_photo;
            case "layout/include_filter_gender_0":
                return dating.R.layout.include_filter_gender;
            case "layout/include_swipe_user_photo_0":
                return dating.R.layout.include_swipe_user_photo;
            case "layout/activity_profile_section_select_0":
                return dating.R.layout.activity_profile_section_select;
            case "layout/fragment_notification_tab_0":
                return dating.R.layout.fragment_notification_tab;
            case "layout/dialog_rate_app_0":
                return dating.R.layout.dialog_rate_app;
            case "layout/item_notification_visitor_0":
                return dating.R.layout.item_notification_visitor;
            case "layout/include_conversation_bottom_action_0":
                return dating.R.layout.include_conversation_bottom_action;
            case "layout/include_user_profile_likes_0":
                return dating.R.layout.include_user_profile_likes;
            case "layout/fragment_discovery_base_tab_0":
                return dating.R.layout.fragment_discovery_base_tab;
            case "layout/activity_splash_0":
                return dating.R.layout.activity_splash;
            // The v21 counterpart of the item_swipe_error key, returning the same id.
            case "layout-v21/item_swipe_error_0":
                return dating.R.layout.item_swipe_error;
            case "layout/item_search_location_0":
                return dating.R.layout.item_search_location;
            case "layout/include_user_profile_detail_0":
                return dating.R.layout.include_user_profile_detail;
            case "layout/activity_store_0":
                return dating.R.layout.activity_store;
            case "layout/item_tab_notification_0":
                return dating.R.layout.item_tab_notification;
            case "layout/activity_settings_push_0":
                return dating.R.layout.activity_settings_push;
            case "layout/include_user_profile_floating_action_0":
                return dating.R.layout.include_user_profile_floating_action;
            case "layout/item_profile_update_section_0":
                return dating.R.layout.item_profile_update_section;
            case "layout/fragment_chat_conversations_0":
                return dating.R.layout.fragment_chat_conversations;
            case "layout/include_become_premium_view_0":
                return dating.R.layout.include_become_premium_view;
            case "layout/include_credit_info_0":
                return dating.R.layout.include_credit_info;
            case "layout/item_push_settings_header_0":
                return dating.R.layout.item_push_settings_header;
            case "layout/include_swipe_0":
                return dating.R.layout.include_swipe;
            // Unknown tags land here. A tag for a layout with only a plain entry but written with
            // "layout-v21/", such as "layout-v21/activity_home_0", also lands here.
            default:
                break;
        }
        // 0 is the result for every miss, whether the tag is unknown or, through the guard above,
        // null.
        return 0;
    }

    /**
     * Turns a numeric property id into its name purely by array index. Out-of-range ids give null
     * rather than an ArrayIndexOutOfBoundsException.
     */
    @Override
    public String convertBrIdToString(int id) {
        // The array has 41 entries, so valid ids run from 0 to 40. Worked examples: 0 returns
        // "_all", 36 returns "user", 40 returns "widthAvatar", and both -1 and 41 return null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Within range the name is read directly from the array, with no copy or map lookup.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Holding the array in a nested class means it is created the first time InnerBrLookup.sKeys
     * is read, which under Java class-initialization rules happens on the first
     * convertBrIdToString call that reaches the bounds check.
     */
    private static class InnerBrLookup {
        /**
         * The mapping is positional, so index n names property id n. Entries are sorted by
         * character code after "_all", which is why "viewType" comes before "viewpager" (uppercase
         * 'T' sorts before 'p'). Inserting or reordering an entry shifts the name returned for
         * every later id.
         */
        static String[] sKeys = new String[]{
            "_all", 
            "actionListener", 
            "activity", 
            "address", 
            "chatItem", 
            "credit", 
            "dialogData", 
            "disableActions", 
            "disableCommentPostAction", 
            "disablePostActions", 
            "enable", 
            "filter", 
            "hideLikeStatus", 
            "inApp", 
            "isContributorUser", 
            "isHideTab", 
            "limitedUser", 
            "listener", 
            "locationName", 
            "notification", 
            "notificationItem", 
            "notificationType", 
            "oneMonth", 
            "oneWeek", 
            "position", 
            "post", 
            "premium", 
            "push", 
            "pushSettingsParent", 
            "reversible", 
            "sectionData", 
            "showAddMeHere", 
            "swipeUser", 
            "tabLayoutItem", 
            "threeMonths", 
            "title", 
            "user", 
            "userLogged", 
            "viewType", 
            "viewpager", 
            "widthAvatar"};
    }
}
