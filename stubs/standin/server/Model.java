// Local stand-in for the app's REST backend, which can't be had here: the records the stand-in server keeps in
// memory (see Store). Plain data; every read and write happens under the Store's lock.
package standin.server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Model {

    private Model() {
    }

    /** Server-wide settings, read from the "settings" object of the seed file (snake_case keys). */
    public static final class Settings {
        @SerializedName("latest_version") public String latestVersion = "1.0";
        /** Priority of the update dialog for older versions: "low", "medium" or "high". */
        @SerializedName("update_priority") public String updatePriority = "low";
        @SerializedName("access_token_ttl_seconds") public int accessTokenTtlSeconds = 3600;
        @SerializedName("contact_limit_within_24h") public int contactLimitWithin24h = 3;
        @SerializedName("cost_per_contact") public int costPerContact = 10;
        @SerializedName("daily_bonus") public int dailyBonus = 5;
        @SerializedName("gender_change_limit") public int genderChangeLimit = 2;
        @SerializedName("birthdate_change_limit") public int birthdateChangeLimit = 2;
        /** Swiping: users per page of the swiping list; daily likes and superlikes of a non-premium user; the
         *  credits a like or superlike past that quota costs. */
        @SerializedName("swiping_page_size") public int swipingPageSize = 10;
        @SerializedName("daily_like_limit") public int dailyLikeLimit = 20;
        @SerializedName("daily_superlike_limit") public int dailySuperlikeLimit = 1;
        @SerializedName("like_credit_cost") public int likeCreditCost = 50;
        @SerializedName("superlike_credit_cost") public int superlikeCreditCost = 100;
        @SerializedName("unlock_liker_credits") public int unlockLikerCredits = 100;
        @SerializedName("unlock_visitor_credits") public int unlockVisitorCredits = 20;
        @SerializedName("notifications_page_size") public int notificationsPageSize = 20;
        @SerializedName("push_settings_header") public String pushSettingsHeader = "";
        /** Defaults of every new user's push switches. */
        @SerializedName("push_settings") public List<PushSetting> pushSettings = new ArrayList<>();
    }

    public static final class PushSetting {
        public String type;
        public String title;
        public boolean value;
    }

    public static final class User {
        public String id;
        public String uuid;
        public String facebookId;
        public String jabberId;
        public String jabberPassword;
        public String fullName = "";
        public String email = "";
        public String bio = "";
        /** "", "male" or "female". */
        public String gender = "";
        public String sexRole;
        public String ethnicity;
        public String relationshipStatus;
        public List<String> lookingFor = new ArrayList<>();
        /** yyyy-MM-dd, or null while unknown. */
        public String dateOfBirth;
        public float height;
        public float weight;
        public String city = "";
        public String countryCode = "";
        public String language = "";
        public Double latitude;
        public Double longitude;
        public boolean discoverable = true;
        public boolean incognitoMode;
        public boolean deactivated;
        public String userType = "user";
        public Date registrationDate;
        public Date lastOnline;
        /** Set only by a purchase the server accepted; null = not premium. */
        public Date premiumUntil;
        /** Post ids in display order; the first one is the profile photo. */
        public final List<String> photoIds = new ArrayList<>();
        /** Push notification switches by type. */
        public final Map<String, Boolean> pushSettings = new LinkedHashMap<>();
        public int genderChangeUsed;
        public int birthdateChangeUsed;
        public int credits;
        /** UTC day (yyyy-MM-dd) of the last daily bonus. */
        public String lastDailyBonusDay;
        /** Likes, matches and visits after this moment count as not seen. */
        public Date notificationsSeenAt;
        public int badgeNumber;
        /** Per notification list ("likes", "matches", "visitors"): when the user last loaded it. */
        public final Map<String, Date> listLoadedAt = new HashMap<>();
        /** Per notification list: what was loaded before the last badge reset counts as seen. */
        public final Map<String, Date> listSeenAt = new HashMap<>();
        public final Set<String> deviceTokens = new LinkedHashSet<>();
        /** When the user was added to the hot list; null = not hot. */
        public Date hotSince;
    }

    public static final class Photo {
        public String id;
        public String uuid;
        public String ownerId;
        public byte[] bytes;
        public String contentType;
        public Date createdAt;
    }

    public static final class Token {
        public String accessToken;
        public String refreshToken;
        public String userId;
        public Date expiresAt;
    }

    public static final class CreditEntry {
        public String userId;
        public String name;
        public int amount;
        public String source;
        public String sourceId;
        /** Balance after this entry. */
        public int balance;
        public Date createdAt;
    }

    /** A chat contact made by owner with the user whose uuid is contactedUuid. */
    public static final class Contact {
        public String id;
        public String ownerId;
        public String contactedUuid;
        public boolean purchased;
        public Date createdAt;
    }

    /** A one-to-one conversation between two users, keyed by Store.conversationKey. */
    public static final class Conversation {
        public String userA;
        public String userB;
        public final List<Message> messages = new ArrayList<>();
        /** Unread message count by user id. */
        public final Map<String, Integer> unread = new HashMap<>();
        /** Per user id: messages at or before this time (microseconds) are hidden (conversation deleted). */
        public final Map<String, Long> clearedAt = new HashMap<>();
    }

    public static final class Message {
        public String id;
        public String senderId;
        public String text;
        /** "photo", "location", "sticker" or null for text. */
        public String mediaType;
        public String mediaKey;
        public int mediaWidth;
        public int mediaHeight;
        /** Microseconds since the epoch. */
        public long timestamp;
    }

    public static final class Like {
        public String fromId;
        public String toId;
        public boolean superlike;
        public Date createdAt;
    }

    public static final class Ignore {
        public String fromId;
        public String toId;
        public Date createdAt;
    }

    public static final class Visit {
        public String visitorId;
        public String visitedId;
        public Date createdAt;
    }

    public static final class Block {
        public String blockerId;
        public String blockedId;
        public Date createdAt;
    }

    /** A report by reporterId of a user ("user") or a post ("post"), by the target's id. */
    public static final class Flag {
        public String reporterId;
        public String kind;
        public String targetId;
        public Date createdAt;
    }

    /** viewer unlocked target in a notification list ("liker" or "visitor"). */
    public static final class Unlock {
        public String viewerId;
        public String targetId;
        public String kind;
        public Date createdAt;
    }

    /** A push waiting at the push host for the device it is addressed to; its data is built on delivery. */
    public static final class Push {
        public String deviceToken;
        public String recipientId;
        public String senderId;
        public String action;
        public String type;
        public String message;
        public Date createdAt;
    }

    /** An object of the S3 stand-in. */
    public static final class StoredObject {
        public byte[] bytes;
        public String contentType;
        public Date lastModified;
    }
}
