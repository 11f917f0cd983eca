package dating;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import dating.ui.home.chat.conversation.ConversationActivity;
import dating.ui.home.discovery.DiscoveryFragment_;
import dating.ui.home.myprofile.MyProfileFragment_;
import dating.ui.home.myprofile.settings.SettingsActivity_;
import dating.ui.home.notification.NotificationFragment;
import dating.ui.home.notification.NotificationFragment_;
import dating.ui.photo.viewer.PhotoViewerActivity_;
import dating.ui.store.credits.CreditsFragment_;
import dating.ui.store.subscription.SubscriptionFragment_;
import dating.ui.user.ProfileActivity;
import dating.ui.user.ProfileActivity_;
import dating.ui.user.info.UserInfoFragment_;
import dating.ui.user.profile.UserProfileFragment_;
import dating.ui.welcome.firstupdate.FirstProfileUpdateActivity_;
import dating.ui.welcome.landing.LandingActivity_;

import io.calranex.base.BaseUINavigator;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.ui.user.info.BaseUserInfoFragment;
import io.calranex.base.ui.user.userprofile.BaseUserProfileFragment;
import io.calranex.base.ui.welcome.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Routes the screens shared by the dating apps to their dating classes. Screens whose class only
 * exists in an app (home, swipe, edit profile, the filter host) are left to the app's navigator,
 * which may also replace any of the others.
 */
public abstract class DatingUINavigator extends BaseUINavigator {

    /**
     * The navigator registered with BaseUINavigator.init. Throws ClassCastException when that one
     * is not a DatingUINavigator.
     */
    public static DatingUINavigator getInstance() {
        return (DatingUINavigator) instance;
    }

    // Home tabs
    public abstract Fragment intentSwipeFragment(boolean isLazyLoad);

    public Fragment intentDiscoveryFragment(boolean isLazyLoad) {
        return DiscoveryFragment_.builder()
                .lazyLoad(isLazyLoad)
                .build();
    }

    public NotificationFragment intentNotificationFragment(boolean isLazyLoad) {
        return NotificationFragment_.builder()
                .lazyLoad(isLazyLoad)
                .build();
    }

    public Fragment intentMyProfileFragment(boolean isLazyLoad) {
        return MyProfileFragment_.builder()
                .lazyLoad(isLazyLoad)
                .build();
    }

    /**
     * The app decides how the filter is shown, so the fragment manager may go unused.
     */
    public abstract void showFilterScreen(Context context, FragmentManager fragmentManager);

    public abstract ActivityIntentBuilder intentEditProfileActivity(Fragment context, boolean needUpdateInfo);

    // Landing
    @Override
    public ActivityIntentBuilder intentLandingActivity(Context context) {
        return LandingActivity_.intent(context);
    }

    /**
     * The landing screen has no pages (LandingActivity.pageCount() is 0), so there is no page
     * fragment.
     */
    @Nullable
    @Override
    public Fragment intentLandingPageFragment(int position) {
        return null;
    }

    /**
     * Landing is also the sign-in screen, so it is the starting screen as well.
     */
    @Override
    public ActivityIntentBuilder intentStartingActivity(Context context) {
        return LandingActivity_.intent(context);
    }

    @Nullable
    @Override
    public ActivityIntentBuilder intentFirstProfileUpdateActivity(Context context) {
        return FirstProfileUpdateActivity_.intent(context);
    }

    // Conversation
    @Override
    public String nameConversationActivity() {
        // Matched as a substring, so the app's own subclasses and their X_ classes match too.
        return ConversationActivity.class.getSimpleName();
    }

    // Profile
    /**
     * Shows secondUser. The profile screen has no extra for the current user, and isEditable is
     * passed as fromConversation (the conversation screen is the caller that passes true).
     */
    @Override
    public ActivityIntentBuilder intentProfileActivity(Context context, User currentUser, User secondUser, boolean isEditable) {
        return ProfileActivity_.intent(context)
                .user(secondUser)
                .fromConversation(isEditable);
    }

    /**
     * A list opens at position; a single user is used when the list is null. An intent builder
     * cannot hold the request code, so callers give it to startForResult themselves.
     */
    @Override
    public ActivityIntentBuilder intentProfileActivity(Fragment fragment, User currentUser, User secondUser, List<User> users, int position, int requestCode) {
        ProfileActivity_.IntentBuilder_ builder = ProfileActivity_.intent(fragment)
                .user(secondUser)
                .currentItem(position);
        if (users != null) {
            builder.users(new ArrayList<>(users));
        }
        return builder;
    }

    @Override
    public String nameProfileActivity() {
        return ProfileActivity.class.getSimpleName();
    }

    /**
     * matchState is the page position in the profile pager, indexCurrentPhoto the photo to open
     * and isEditable is passed as fromConversation.
     */
    @Override
    public BaseUserProfileFragment intentUserProfileFragment(User user, int matchState, int indexCurrentPhoto, boolean isEditable) {
        return UserProfileFragment_.builder()
                .user(user)
                .position(matchState)
                .photoPosition(indexCurrentPhoto)
                .fromConversation(isEditable)
                .build();
    }

    /**
     * indexCurrentPhoto carries the position of the profile page that holds this tab. The info
     * tab has no editable mode.
     */
    @Override
    public BaseUserInfoFragment intentUserInfoFragment(User user, boolean isEditable, int indexCurrentPhoto) {
        return UserInfoFragment_.builder()
                .user(user)
                .position(indexCurrentPhoto)
                .build();
    }

    @Override
    public ActivityIntentBuilder intentPhotoViewerActivity(Fragment fragment, List<Post> posts, int position) {
        return PhotoViewerActivity_.intent(fragment)
                .posts(new ArrayList<>(posts))
                .currentPage(position);
    }

    @Override
    public ActivityIntentBuilder intentPhotoViewerActivity(Context context, Post post) {
        return PhotoViewerActivity_.intent(context)
                .post(post);
    }

    @Override
    public String nameSplashActivity() {
        return SplashActivity.class.getSimpleName();
    }

    // Premium
    @Override
    public Fragment intentSubscriptionFragment() {
        return SubscriptionFragment_.builder()
                .build();
    }

    // Credits
    /**
     * The flag is passed on as isContributorUser, which is what the store passes in it.
     */
    @Override
    public FragmentBuilder intentCreditsFragment(Context context, boolean isLuckyPackBought) {
        return CreditsFragment_.builder()
                .isContributorUser(isLuckyPackBought);
    }

    // Settings
    @Override
    public ActivityIntentBuilder intentSettingsActivity(Context context) {
        return SettingsActivity_.intent(context);
    }
}
