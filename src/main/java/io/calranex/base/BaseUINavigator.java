/*
 * Routes the app's screens through an abstract navigator. For each screen it returns an
 * AndroidAnnotations activity or fragment builder, or a fragment instance, and for a few
 * activities it returns a name. One subclass is registered with init and reached through the
 * static getInstance. The convenience overloads fill in defaults, such as null users, null tab or
 * chat, zero position and request code, or false flags. They then delegate to one abstract
 * full-argument overload per screen, so a subclass implements only the full forms. The builders
 * are returned to the caller and are not started here.
 */
package io.calranex.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.dto.notification.Notification;
import io.calranex.base.helpers.BaseAnalyticsHelper_;
import io.calranex.base.ui.user.info.BaseUserInfoFragment;
import io.calranex.base.ui.user.userprofile.BaseUserProfileFragment;

import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;

/**
 * UI Router
 */

public abstract class BaseUINavigator {

    /**
     * Protected, so subclasses can reach it directly. It stays null until init is called, and any
     * later init call replaces it.
     */
    protected static BaseUINavigator instance;

    public static void init(@NonNull BaseUINavigator baseUINavigator) {
        instance = baseUINavigator;
    }

    public static BaseUINavigator getInstance() {
        return instance;
    }

    // Landing Activity
    public abstract ActivityIntentBuilder intentLandingActivity(Context context);

    @Nullable
    public abstract Fragment intentLandingPageFragment(int position);

    // Login Provider Base
    public abstract ActivityIntentBuilder intentStartingActivity(Context context);

    @Nullable
    public abstract ActivityIntentBuilder intentFirstProfileUpdateActivity(Context context);

    // Home
    public ActivityIntentBuilder intentHomeActivity(Context context) {
        // Passes null for both the tab and the chat, so the four-argument form must accept either
        // one as null.
        return intentHomeActivity(context, null, null);
    }

    public ActivityIntentBuilder intentHomeActivity(Context context, String openTab) {
        return intentHomeActivity(context, openTab, null);
    }

    public ActivityIntentBuilder intentHomeActivity(Context context, Notification openChat) {
        return intentHomeActivity(context, null, openChat);
    }

    public abstract ActivityIntentBuilder intentHomeActivity(Context context, String openTab, Notification openChat);


    // Conversation
    public ActivityIntentBuilder intentConversationActivity(Context context, User secondUser) {
        // Passes null as the current user, so the full overload receives only the other user.
        return intentConversationActivity(context, null, secondUser);
    }

    public abstract ActivityIntentBuilder intentConversationActivity(Context context, User currentUser, User secondUser);

    public abstract String nameConversationActivity();

    // Profile
    public ActivityIntentBuilder intentProfileActivity(Context context, User currentUser) {
        // The user given here as currentUser is passed in the secondUser slot, with null as the
        // current user and isEditable set to false.
        return intentProfileActivity(context, null, currentUser, false);
    }

    public abstract ActivityIntentBuilder intentProfileActivity(Context context, User currentUser, User secondUser, final boolean isEditable);

    public ActivityIntentBuilder intentProfileActivity(Fragment fragment, User currentUser) {
        // As in the Context form, the given user goes into the secondUser slot. The user list is
        // null, and the position and request code are both 0.
        return intentProfileActivity(fragment, null, currentUser, null, 0, 0);
    }

    public ActivityIntentBuilder intentProfileActivity(Fragment fragment, User currentUser, int requestCode) {
        // Same as the two-argument fragment form, except the caller's request code is passed
        // through instead of 0.
        return intentProfileActivity(fragment, null, currentUser, null, 0, requestCode);
    }

    /**
     * Opens from a list of users at the given index. Both single-user arguments are null and the
     * request code is 0.
     */
    public ActivityIntentBuilder intentProfileActivity(Fragment fragment, List<User> users, int position) {
        return intentProfileActivity(fragment, null, null, users, position, 0);
    }

    public abstract ActivityIntentBuilder intentProfileActivity(Fragment fragment, User currentUser, User secondUser, List<User> users, int position, int requestCode);

    public abstract String nameProfileActivity();

    public abstract BaseUserProfileFragment intentUserProfileFragment(User user, int matchState, int indexCurrentPhoto, boolean isEditable);

    public abstract BaseUserInfoFragment intentUserInfoFragment(User user, boolean isEditable, int indexCurrentPhoto);

    public abstract ActivityIntentBuilder intentPhotoViewerActivity(Fragment fragment, List<Post> posts, int position);

    public abstract ActivityIntentBuilder intentPhotoViewerActivity(Context context, Post post);

    public abstract String nameSplashActivity();

    // Store
    public ActivityIntentBuilder intentStoreActivity(Context context) {
        // The boolean form chooses whether the subscription part opens, and this form passes
        // false.
        return intentStoreActivity(context, false);
    }

    public abstract ActivityIntentBuilder intentStoreActivity(Context context, boolean openSubscription);

    public abstract ActivityIntentBuilder intentStoreActivity(Fragment fragment);

    // Premium
    public abstract Fragment intentSubscriptionFragment();

    // Credits
    public abstract FragmentBuilder intentCreditsFragment(Context context, boolean isLuckyPackBought);

    // Settings
    public abstract ActivityIntentBuilder intentSettingsActivity(Context context);

    // Call from fragment
    public abstract ActivityIntentBuilder intentPurchaseSubscriptionActivity(Fragment fragment, BaseAnalyticsHelper_.SubscriptionPurpose purpose);

    // Call from activity
    public abstract ActivityIntentBuilder intentPurchaseSubscriptionActivity(Context context, BaseAnalyticsHelper_.SubscriptionPurpose purpose);
}
