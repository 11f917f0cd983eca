/*
 * Sends app events to Answers as named custom events. Every tracking method passes an event name
 * and key/value pairs to track(), which drops null values and stores numbers as numbers and all
 * else as text. The static setEnableByUserType switches Fabric kits on only for user types listed
 * in ENABLED_USER_TYPES. The nested enums supply location and purpose values, which are logged by
 * name().
 */
package io.calranex.base.helpers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.calranex.base.dto.Filter;
import io.calranex.base.dto.InApp;
import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.dto.setting.PushSetting;
import io.calranex.base.enums.SearchType;
import io.calranex.base.enums.UserType;

/**
 * Tracks analytics events as Answers custom events.
 */
public abstract class BaseAnalyticsHelper_ {

    // User types for which the Fabric kits are enabled.
    private static final UserType[] ENABLED_USER_TYPES = new UserType[]{
            UserType.USER,
    };

    /**
     * Scans ENABLED_USER_TYPES for a match; since that list holds just USER, a null or any other
     * type leaves the flag false.
     */
    public static void setEnableByUserType(@NonNull Context context, UserType userType) {
        boolean isEnable = false;
        for (UserType type : ENABLED_USER_TYPES) {
            if (type == userType) {
                isEnable = true;
                break;
            }
        }

        // Called in both cases, with the computed flag passed through.
        FabricHelper.initFabricKits(context, isEnable);
    }

    public BaseAnalyticsHelper_() {
    }

    /**
     * Logged through name(), for example "UNLOCK_VISITOR", as the "purpose" attribute of the
     * subscription events.
     */
    public enum SubscriptionPurpose {
        UNLIMITED_CHAT,
        MORE_SUPERLIKES,
        UNLIMITED_LIKE,
        UNLOCK_VISITOR,
        UNLOCK_LIKER,
        GENERAL,
    }

    /**
     * Logged by name as the "location" attribute of trackRestoreSubscription.
     */
    public enum RestoreSubscriptionLocation {
        SUBSCRIPTION_DIALOG,
        MY_PROFILE,
    }

    /**
     * Logged by name as the "location" attribute of trackUploadNewProfilePhoto.
     */
    public enum ProfilePhotoLocation {
        PROFILE,
        SETTINGS,
    }

    /**
     * Logged by name as the "location" attribute of trackOpenCreditsScreen.
     */
    public enum OpenCreditsLocation {
        GIFT_STORE_CREDITS_BUTTON,
        CREDITS_BUTTON,
        INSUFFICIENT_CREDITS_FOR_GIFT_ALERT,
        INSUFFICIENT_CREDITS_FOR_CHAT_ALERT,
        INSUFFICIENT_CREDITS_FOR_UNLOCK_LIKER,
        INSUFFICIENT_CREDITS_FOR_UNLOCK_VISITOR,
        INSUFFICIENT_CREDITS_FOR_LIKE,
        INSUFFICIENT_CREDITS_FOR_SUPER_LIKE,
    }

    /**
     * Passed to trackUser, where a null value drops the "location" attribute.
     */
    public enum FriendRequestLocation {
        NOTIFICATION_REQUEST_LIST,
        PROFILE
    }

    /**
     * Logs a custom event; pairs with a null value are skipped.
     */
    @SafeVarargs
    protected final void track(String eventName, Pair<String, Object>... values) {
        // Returns before building anything when Answers has no instance, so the event is silently
        // lost.
        if (Answers.getInstance() == null) {
            return;
        }

        CustomEvent event = new CustomEvent(eventName);
        for (Pair<String, Object> value : values) {
            String key = value.first;
            Object object = value.second;

            // Skipping nulls means optional attributes, such as a null friend-request location,
            // are left off the event instead of being logged as "null".
            if (object == null) continue;

            // Only Integer, Long, Float and Double go to the numeric overloads; every other type,
            // including Boolean, Short and String, falls to String.valueOf, so true is logged as
            // the text "true".
            if (object instanceof Integer) {
                int tmp = (int) object;
                event.putCustomAttribute(key, tmp);
            } else if (object instanceof Long) {
                long tmp = (long) object;
                event.putCustomAttribute(key, tmp);
            } else if (object instanceof Float) {
                float tmp = (float) object;
                event.putCustomAttribute(key, tmp);
            } else if (object instanceof Double) {
                double tmp = (double) object;
                event.putCustomAttribute(key, tmp);
            } else {
                event.putCustomAttribute(key, String.valueOf(object));
            }

        }
        // Looks up the Answers instance again rather than reusing the one checked above.
        Answers.getInstance().logCustom(event);
    }

    public void trackSignInWithFacebook() {
        track("Sign in with facebook");
    }

    public void trackSignUpWithFacebook() {
        track("Sign up with facebook");
    }

    public void trackOpenApp() {
        track("User Open App");
    }

    /**
     * Gender is logged by name and the ages as numbers. For search, a NEARBY filter logs "nearby";
     * otherwise the country code is used, so a code of "US" logs "US". The country filter must be
     * non-null whenever the search type is not NEARBY.
     */
    public void trackApplyNewFilter(@NonNull Context context, @NonNull Filter filter) {
        track("Apply new filter",
                new Pair<>("gender", filter.getGender().name()),
                new Pair<>("ageMin", filter.getAgeMin()),
                new Pair<>("ageMax", filter.getAgeMax()),
                // "@" is the worldwide country code
                new Pair<>("search", filter.getSearchType() == SearchType.NEARBY ?
                        "nearby" : "@".equals(filter.getCountryFilter().getCountryCode())
                        ? "worldwide" : filter.getCountryFilter().getCountryCode()),
                new Pair<>("languages", filter.getLanguagesText(context))
        );
    }

    /**
     * Logs gender, country code and age for both users, plus an optional location; block, delete
     * and recommended-user events pass null, so they carry no location.
     */
    protected void trackUser(String eventName, @NonNull User sender, @NonNull User receiver, FriendRequestLocation friendRequestLocation) {
        track(eventName,
                new Pair<>("location", friendRequestLocation == null ? null : friendRequestLocation.name()),
                new Pair<>("sender gender", sender.getGender().name()),
                new Pair<>("sender country", sender.getCountryCode()),
                new Pair<>("sender age", sender.getAge()),
                new Pair<>("receiver gender", receiver.getGender().name()),
                new Pair<>("receiver country", receiver.getCountryCode()),
                new Pair<>("receiver age", receiver.getAge())
        );
    }

    /**
     * Same user attributes as trackUser, minus location, plus the message's character count.
     */
    private void trackChatMessage(String eventName, @NonNull User sender, @NonNull User receiver, @NonNull ChatItem chatItem) {
        track(eventName,
                new Pair<>("sender gender", sender.getGender().name()),
                new Pair<>("sender country", sender.getCountryCode()),
                new Pair<>("sender age", sender.getAge()),
                new Pair<>("receiver gender", receiver.getGender().name()),
                new Pair<>("receiver country", receiver.getCountryCode()),
                new Pair<>("receiver age", receiver.getAge()),
                // Only text messages (type 1) count characters; other types report 0
                new Pair<>("character count", chatItem.getMessageType() == 1 ? chatItem.getBody().length() : 0)
        );
    }

    /**
     * The same attribute set under the "Send first message" name; trackReplyFirstMessage differs
     * only in its event name.
     */
    public void trackSendFirstMessage(@NonNull User sender, @NonNull User receiver, @NonNull ChatItem chatItem) {
        trackChatMessage("Send first message", sender, receiver, chatItem);
    }

    public void trackReplyFirstMessage(@NonNull User sender, @NonNull User receiver, @NonNull ChatItem chatItem) {
        trackChatMessage("Reply first message", sender, receiver, chatItem);
    }

    public void trackBlockUser(@NonNull User sender, @NonNull User receiver) {
        trackUser("Block user", sender, receiver, null);
    }

    public void trackUnblock() {
        track("Unblock user");
    }

    public void trackDeleteConversation(@NonNull User sender, @NonNull User receiver) {
        trackUser("Delete conversation", sender, receiver, null);
    }

    /**
     * The enum is logged through name(), so renaming a constant changes the logged value.
     */
    public void trackOpenCreditsScreen(@NonNull OpenCreditsLocation location) {
        track("Go to credits view",
                new Pair<>("location", location.name())
        );
    }

    public void trackBuyInAppProduct(@NonNull String productId) {
        track("Buy in app product",
                new Pair<>("product id", productId)
        );
    }

    /**
     * The offer wall type is taken from the InApp title.
     */
    public void trackOpenOfferWall(@NonNull InApp inApp) {
        track("Open offer wall",
                new Pair<>("type", inApp.getTitle())
        );
    }

    public void trackSelectRecommendedUsers(@NonNull User sender, @NonNull User receiver) {
        trackUser("Select recommended users", sender, receiver, null);
    }

    /**
     * The boolean reaches track() boxed and is stored as the text "true" or "false".
     */
    public void trackUpdateDiscoverable(boolean discoverable) {
        track("Update discoverable",
                new Pair<>("discoverable", discoverable)
        );
    }

    public void trackUpdatePushNotificationSettings(@NonNull PushSetting pushSetting) {
        // isValue() is a boolean and is logged as text; how the type is logged depends on the type
        // getType returns.
        track("Update push notification settings",
                new Pair<>("type", pushSetting.getType()),
                new Pair<>("value", pushSetting.isValue())
        );
    }

    /**
     * Logs the same three user attributes as trackReactivateAccount, under a different event name.
     */
    public void trackDeactivateAccount(@NonNull User user) {
        track("Deactivate account",
                new Pair<>("gender", user.getGender().name()),
                new Pair<>("country", user.getCountryCode()),
                new Pair<>("age", user.getAge())
        );
    }

    public void trackReactivateAccount(@NonNull User user) {
        track("Reactivate account",
                new Pair<>("gender", user.getGender().name()),
                new Pair<>("country", user.getCountryCode()),
                new Pair<>("age", user.getAge())
        );
    }

    public void trackUploadNewProfilePhoto(@NonNull ProfilePhotoLocation location) {
        track("Upload new profile photo",
                new Pair<>("location", location.name())
        );
    }

    public void trackSetNewProfilePhoto() {
        track("Set new profile photo");
    }

    public void trackUnlockVisitor() {
        track("Unlock visitor");
    }

    public void trackUpdateIncognitoMode(boolean incognitoMode) {
        track("Update incognito mode",
                new Pair<>("incognitoMode", incognitoMode)
        );
    }

    /**
     * Both the product id and the purpose name are logged as text.
     */
    public void trackBuySubscription(@NonNull String productId, @NonNull SubscriptionPurpose purpose) {
        track("Buy subscription",
                new Pair<>("product id", productId),
                new Pair<>("purpose", purpose.name())
        );
    }

    /**
     * Logs the transaction id rather than the product id, paired with the purpose.
     */
    public void trackBuySubscription_SubmitFailed(@NonNull String transactionId, @NonNull SubscriptionPurpose purpose) {
        track("Buy subscription - Submit failed",
                new Pair<>("transaction id", transactionId),
                new Pair<>("purpose", purpose.name())
        );
    }

    public void trackRestoreSubscription(@NonNull RestoreSubscriptionLocation location) {
        track("Restore subscription",
                new Pair<>("location", location.name())
        );
    }

    /**
     * Open the subscription dialog
     */
    public void trackOpenSubscriptionDialog(@NonNull SubscriptionPurpose purpose) {
        // Logs the purpose that led to the dialog by its enum name.
        track("Open subscription dialog",
                new Pair<>("purpose", purpose.name())
        );
    }
}
