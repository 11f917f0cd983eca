// Local stand-in for the app's REST backend, which can't be had here: the JSON shapes the app reads (api.md
// 1.5, 1.9), built from the Store's records as ordered maps. Dates as "yyyy-MM-dd HH:mm:ss.000000+0000" (UTC),
// birth dates as yyyy-MM-dd, bio never null, profile_photos always an object with items, ParentDTO with both
// next and nextPageUrl. Call under the Store's lock (the Router does).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class Views {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Views() {
    }

    /** java.util.Date fields: microsecond digits zero, so the client's SSSSSS-as-milliseconds reads it right. */
    public static String timestamp(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss.'000000'Z");
    }

    /** User.subscription_expired_date and purchase expiry dates. */
    public static String expirationDate(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ssZ");
    }

    private static String format(Date date, String pattern) {
        if (date == null) return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** ParentDTO: one page of items; next "" on the last page. */
    public static Map<String, Object> page(List<?> items, int totalItems, int page, String next) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("total_items", totalItems);
        dto.put("nr_of_items", items.size());
        dto.put("page", page);
        dto.put("next", next == null ? "" : next);
        dto.put("nextPageUrl", next == null ? "" : next);
        dto.put("items", items);
        return dto;
    }

    public static String photoUrl(String baseUrl, Model.Photo photo) {
        return baseUrl + "photos/" + photo.id + ".png";
    }

    private static void putImage(Map<String, Object> json, String url) {
        if (url == null) return;
        Map<String, String> thumbnails = new LinkedHashMap<>();
        thumbnails.put("size_100", url);
        thumbnails.put("size_400", url);
        json.put("url", url);
        json.put("thumbnails", thumbnails);
    }

    /** A profile photo as a Post; withOwner adds the owner (whose photos then carry no owner). */
    public static Map<String, Object> post(Store store, Model.Photo photo, boolean withOwner, String baseUrl) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("post_id", photo.id);
        json.put("uuid", photo.uuid);
        json.put("type", "profile_photo");
        if (withOwner) json.put("user", owner(store, store.user(photo.ownerId), baseUrl));
        json.put("status", "");
        json.put("total_likes", 0);
        json.put("total_comments", 0);
        json.put("liked", false);
        putImage(json, photoUrl(baseUrl, photo));
        return json;
    }

    private static Map<String, Object> owner(Store store, Model.User user, String baseUrl) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("user_id", user.id);
        json.put("uuid", user.uuid);
        json.put("jabber_id", user.jabberId);
        json.put("full_name", user.fullName);
        json.put("bio", user.bio);
        json.put("profile_photos", profilePhotos(store, user, false, baseUrl));
        List<Model.Photo> photos = store.photosOf(user);
        putImage(json, photos.isEmpty() ? null : photoUrl(baseUrl, photos.get(0)));
        return json;
    }

    private static Map<String, Object> profilePhotos(Store store, Model.User user, boolean withOwner, String baseUrl) {
        List<Object> items = new ArrayList<>();
        for (Model.Photo photo : store.photosOf(user)) {
            items.add(post(store, photo, withOwner, baseUrl));
        }
        return page(items, items.size(), 1, "");
    }

    /** The signed-in user as they see themselves: with chat password, e-mail and own position. */
    public static Map<String, Object> me(Store store, Model.User user, String baseUrl) {
        return user(store, user, user, baseUrl);
    }

    /** A user as seen by viewer (the same user: private fields too; another: relation and distance). */
    public static Map<String, Object> user(Store store, Model.User user, Model.User viewer, String baseUrl) {
        boolean self = user == viewer;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("user_id", user.id);
        json.put("uuid", user.uuid);
        json.put("jabber_id", user.jabberId);
        if (self) {
            json.put("jabber_password", user.jabberPassword);
            json.put("email", user.email);
            json.put("email_not_given", user.email.isEmpty());
        }
        json.put("full_name", user.fullName);
        json.put("bio", user.bio);
        json.put("gender", user.gender);
        json.put("sex_role", user.sexRole);
        json.put("ethnicity", user.ethnicity);
        json.put("relationship_status", user.relationshipStatus);
        json.put("looking_for", user.lookingFor);
        json.put("date_of_birth", user.dateOfBirth);
        json.put("height", user.height);
        json.put("weight", user.weight);
        json.put("city", user.city);
        json.put("country_code", user.countryCode);
        json.put("language", user.language);
        if (self) {
            json.put("latitude", user.latitude);
            json.put("longitude", user.longitude);
        } else if (viewer != null && viewer.latitude != null && user.latitude != null) {
            json.put("distance_away", (float) distanceMetres(viewer.latitude, viewer.longitude,
                    user.latitude, user.longitude));
        }
        boolean premium = store.isPremium(user);
        json.put("is_premium_user", premium);
        if (premium) json.put("subscription_expired_date", expirationDate(user.premiumUntil));
        if (!self && viewer != null) {
            json.put("match_status", matchStatus(store, viewer, user));
            json.put("friend_status", "not_friend");
        }
        json.put("account_status", user.deactivated ? "deactivated" : "active");
        json.put("usertype", user.userType);
        json.put("discoverable", user.discoverable);
        json.put("incognito_mode", user.incognitoMode);
        json.put("password_changeable", false);
        json.put("registration_date", timestamp(user.registrationDate));
        json.put("profile_photos", profilePhotos(store, user, true, baseUrl));
        List<Model.Photo> photos = store.photosOf(user);
        putImage(json, photos.isEmpty() ? null : photoUrl(baseUrl, photos.get(0)));
        return json;
    }

    /** Relation of viewer to user: matched, superliked, liked or not_initialized. */
    public static String matchStatus(Store store, Model.User viewer, Model.User user) {
        Model.Like mine = store.like(viewer.id, user.id);
        if (mine == null) return "not_initialized";
        if (store.like(user.id, viewer.id) != null) return "matched";
        return mine.superlike ? "superliked" : "liked";
    }

    public static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** LoginUser: the token pair, whether the first-profile screens must run, and the user. */
    public static Map<String, Object> loginUser(Store store, Model.Token token, Model.User user, String baseUrl) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("access_token", token.accessToken);
        json.put("expires_in", (int) Math.max(0, (token.expiresAt.getTime() - System.currentTimeMillis()) / 1000));
        json.put("token_type", "Bearer");
        json.put("scope", "user");
        json.put("refresh_token", token.refreshToken);
        json.put("request_credentials", false);
        json.put("request_information", store.needsInformation(user));
        json.put("user", me(store, user, baseUrl));
        return json;
    }

    /** Settings: the user's push switches (titles from the server settings) and account limits. */
    public static Map<String, Object> settings(Store store, Model.User user) {
        Model.Settings serverSettings = store.settings();
        List<Object> items = new ArrayList<>();
        for (Model.PushSetting setting : serverSettings.pushSettings) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", setting.title);
            item.put("type", setting.type);
            Boolean value = user.pushSettings.get(setting.type);
            item.put("value", value == null ? setting.value : value);
            items.add(item);
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("header", serverSettings.pushSettingsHeader);
        push.put("settings", items);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("user_visibility", user.deactivated ? "deactivated"
                : user.incognitoMode ? "incognito" : user.discoverable ? "visible" : "hidden");
        account.put("gender_change_used", user.genderChangeUsed);
        account.put("gender_change_limit", serverSettings.genderChangeLimit);
        account.put("birthdate_change_used", user.birthdateChangeUsed);
        account.put("birthdate_change_limit", serverSettings.birthdateChangeLimit);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("push_settings", push);
        json.put("account_settings", account);
        return json;
    }

    /** NotificationStatus: counts of what the user has not seen since the last badge reset. */
    public static Map<String, Object> notificationStatus(Store store, Model.User user, int dailyBonus) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("gifts", new ArrayList<>());
        json.put("emoticons", new ArrayList<>());
        json.put("gift_count", 0);
        json.put("friend_request_count", 0);
        json.put("notification_count", 0);
        json.put("is_premium_user", store.isPremium(user));
        json.put("visitor_count", store.unseenVisitorCount(user));
        json.put("daily_bonus", dailyBonus);
        json.put("profile_like_count", store.unseenLikeCount(user));
        json.put("match_count", store.unseenMatchCount(user));
        return json;
    }

    public static Map<String, Object> contact(Model.Contact contact) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", contact.id);
        json.put("contacted_uuid", contact.contactedUuid);
        json.put("created_at", timestamp(contact.createdAt));
        json.put("purchased", contact.purchased);
        return json;
    }

    /** ContactParent: the user's contacts of the last 24 h and the server's contact limit and price. */
    public static Map<String, Object> contactParent(Store store, Model.User user) {
        List<Object> items = new ArrayList<>();
        int unpurchased = 0;
        for (Model.Contact contact : store.contactsWithin24h(user)) {
            items.add(contact(contact));
            if (!contact.purchased) unpurchased++;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("contact_limit_within_24h", store.settings().contactLimitWithin24h);
        json.put("contact_within_24h", unpurchased);
        json.put("cost_per_contact", store.settings().costPerContact);
        json.put("contacts", items);
        return json;
    }

    /** Conversation as user sees it; null when the user can see no message in it. */
    public static Map<String, Object> conversation(Store store, Model.Conversation conversation, Model.User user,
                                                   String baseUrl) {
        Model.Message last = store.lastVisibleMessage(conversation, user.id);
        if (last == null) return null;
        Model.User other = store.user(conversation.userA.equals(user.id) ? conversation.userB : conversation.userA);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "1v1");
        json.put("receiver_jabber_id", user.jabberId);
        json.put("target_jabber_id", other.jabberId);
        json.put("timestamp", last.timestamp);
        json.put("name", other.fullName);
        List<Model.Photo> photos = store.photosOf(other);
        json.put("photo", photos.isEmpty() ? "" : photoUrl(baseUrl, photos.get(0)));
        Integer unread = conversation.unread.get(user.id);
        json.put("unread_message_count", unread == null ? 0 : unread);
        List<Object> participants = new ArrayList<>();
        participants.add(user(store, other, user, baseUrl));
        participants.add(me(store, user, baseUrl));
        json.put("participants", participants);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message_id", last.id);
        message.put("timestamp", last.timestamp);
        Model.User sender = store.user(last.senderId);
        message.put("sender", owner(store, sender, baseUrl));
        message.put("text", last.text == null ? "" : last.text);
        if (last.mediaType != null) {
            Map<String, Object> media = new LinkedHashMap<>();
            media.put("type", last.mediaType);
            media.put("key", last.mediaKey);
            media.put("width", last.mediaWidth);
            media.put("height", last.mediaHeight);
            message.put("media", media);
        }
        json.put("last_message", message);
        return json;
    }
}
