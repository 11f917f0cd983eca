// Local stand-in for the app's REST backend, which can't be had here: all server data, in memory. Every public
// method is synchronized on the Store; the Router also runs each handler while holding that lock, so handlers
// may read and change the collections below directly. reset() drops everything and reloads the seed file.
package standin.server;

import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    private final Path seedFile;
    private final String xmppDomain;
    private final SecureRandom random = new SecureRandom();

    private Model.Settings settings = new Model.Settings();
    public final Map<String, Model.User> users = new LinkedHashMap<>();
    public final Map<String, Model.Photo> photos = new HashMap<>();
    private final Map<String, Model.Token> tokensByAccess = new HashMap<>();
    private final Map<String, Model.Token> tokensByRefresh = new HashMap<>();
    /** Credit ledger of all users, oldest first. */
    public final List<Model.CreditEntry> creditLedger = new ArrayList<>();
    public final List<Model.Contact> contacts = new ArrayList<>();
    public final Map<String, Model.Conversation> conversations = new LinkedHashMap<>();
    public final List<Model.Like> likes = new ArrayList<>();
    public final List<Model.Ignore> ignores = new ArrayList<>();
    public final List<Model.Visit> visits = new ArrayList<>();
    public final List<Model.Block> blocks = new ArrayList<>();
    public final List<Model.Unlock> unlocks = new ArrayList<>();
    public final List<Model.Flag> flags = new ArrayList<>();
    /** Pushes queued for devices, oldest first (NotificationRoutes). */
    public final List<Model.Push> pushes = new ArrayList<>();
    /** S3 stand-in objects by "bucket/key". */
    private final Map<String, Model.StoredObject> objects = new HashMap<>();
    private long nextUserId;
    private long nextPhotoId;
    private long nextContactId;

    public Store(Path seedFile, String xmppDomain) {
        this.seedFile = seedFile;
        this.xmppDomain = xmppDomain;
    }

    /** Drops all data and loads the seed file again. */
    public synchronized void reset() {
        settings = new Model.Settings();
        users.clear();
        photos.clear();
        tokensByAccess.clear();
        tokensByRefresh.clear();
        creditLedger.clear();
        contacts.clear();
        conversations.clear();
        likes.clear();
        ignores.clear();
        visits.clear();
        blocks.clear();
        unlocks.clear();
        flags.clear();
        pushes.clear();
        objects.clear();
        nextUserId = 1000;
        nextPhotoId = 1;
        nextContactId = 1;
        Seed.load(seedFile, this);
    }

    public synchronized Model.Settings settings() {
        return settings;
    }

    synchronized void setSettings(Model.Settings settings) {
        this.settings = settings;
    }

    // ---- users

    public synchronized Model.User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized Model.User userByUuid(String uuid) {
        for (Model.User user : users.values()) {
            if (user.uuid.equals(uuid)) return user;
        }
        return null;
    }

    public synchronized Model.User userByFacebookId(String facebookId) {
        for (Model.User user : users.values()) {
            if (facebookId.equals(user.facebookId)) return user;
        }
        return null;
    }

    /** A new user with the given id (null: the next free number), a fresh uuid and chat account. */
    public synchronized Model.User addUser(String id, String uuid) {
        Model.User user = new Model.User();
        user.id = id != null ? id : String.valueOf(nextUserId);
        while (users.containsKey(user.id)) {
            user.id = String.valueOf(++nextUserId);
        }
        try {
            nextUserId = Math.max(nextUserId, Long.parseLong(user.id) + 1);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("user_id must be numeric: " + user.id);
        }
        user.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
        user.registrationDate = new Date();
        user.lastOnline = user.registrationDate;
        user.notificationsSeenAt = user.registrationDate;
        for (Model.PushSetting setting : settings.pushSettings) {
            user.pushSettings.put(setting.type, setting.value);
        }
        provisionChatAccount(user);
        users.put(user.id, user);
        return user;
    }

    /**
     * Gives the user the XMPP account the app signs in with: jabber_id <user_id>@<xmpp domain> and a new
     * password. The one place where chat credentials are made.
     */
    synchronized void provisionChatAccount(Model.User user) {
        user.jabberId = user.id + "@" + xmppDomain;
        user.jabberPassword = randomHex(12);
        XmppHost.register(user.id, xmppDomain, user.jabberPassword);
    }

    /** The user signed in with this Facebook identity, created on first sign-in. */
    public synchronized Model.User signInWithFacebook(String facebookId, String name, String email, String dateOfBirth) {
        Model.User user = userByFacebookId(facebookId);
        if (user == null) {
            user = addUser(null, null);
            user.facebookId = facebookId;
            user.fullName = name == null ? "" : name.trim();
            user.email = email == null ? "" : email.trim();
            user.dateOfBirth = dateOfBirth;
        }
        return user;
    }

    /** True while the profile lacks what the app's first-profile screens collect. */
    public synchronized boolean needsInformation(Model.User user) {
        return user.fullName.trim().isEmpty() || user.dateOfBirth == null
                || (user.sexRole == null && user.gender.isEmpty())
                || user.height == 0 || user.weight == 0 || user.photoIds.isEmpty();
    }

    public synchronized boolean isPremium(Model.User user) {
        return user.premiumUntil != null && user.premiumUntil.after(new Date());
    }

    // ---- tokens

    public synchronized Model.Token issueToken(Model.User user) {
        Model.Token token = new Model.Token();
        token.accessToken = randomHex(20);
        token.refreshToken = randomHex(20);
        token.userId = user.id;
        token.expiresAt = new Date(System.currentTimeMillis() + settings.accessTokenTtlSeconds * 1000L);
        tokensByAccess.put(token.accessToken, token);
        tokensByRefresh.put(token.refreshToken, token);
        return token;
    }

    /** The live token with this access token; null when unknown or expired. */
    public synchronized Model.Token token(String accessToken) {
        Model.Token token = tokensByAccess.get(accessToken);
        if (token != null && !token.expiresAt.after(new Date())) {
            tokensByAccess.remove(accessToken);
            return null;
        }
        return token;
    }

    /** Swaps a refresh token for a new token pair (the old pair stops working); null when unknown. */
    public synchronized Model.Token refresh(String refreshToken) {
        Model.Token old = tokensByRefresh.get(refreshToken);
        if (old == null || user(old.userId) == null) return null;
        revoke(old);
        return issueToken(user(old.userId));
    }

    public synchronized void revoke(Model.Token token) {
        tokensByAccess.remove(token.accessToken);
        tokensByRefresh.remove(token.refreshToken);
    }

    // ---- photos

    /** Stores a photo of the user: first (the profile photo) or last in the user's order. */
    public synchronized Model.Photo addPhoto(Model.User owner, byte[] bytes, String contentType, boolean asProfilePhoto) {
        Model.Photo photo = new Model.Photo();
        photo.id = String.valueOf(nextPhotoId++);
        photo.uuid = UUID.randomUUID().toString();
        photo.ownerId = owner.id;
        photo.bytes = bytes;
        photo.contentType = contentType;
        photo.createdAt = new Date();
        photos.put(photo.id, photo);
        if (asProfilePhoto) {
            owner.photoIds.add(0, photo.id);
        } else {
            owner.photoIds.add(photo.id);
        }
        return photo;
    }

    public synchronized Model.Photo photo(String id) {
        return photos.get(id);
    }

    public synchronized List<Model.Photo> photosOf(Model.User user) {
        List<Model.Photo> result = new ArrayList<>();
        for (String id : user.photoIds) {
            Model.Photo photo = photos.get(id);
            if (photo != null) result.add(photo);
        }
        return result;
    }

    // ---- push

    /** A device token belongs to one user at a time. */
    public synchronized void setDeviceToken(Model.User user, String deviceToken) {
        for (Model.User other : users.values()) {
            other.deviceTokens.remove(deviceToken);
        }
        user.deviceTokens.add(deviceToken);
    }

    // ---- credits

    public synchronized Model.CreditEntry addCredits(Model.User user, int amount, String name, String source,
                                                     String sourceId) {
        user.credits += amount;
        Model.CreditEntry entry = new Model.CreditEntry();
        entry.userId = user.id;
        entry.name = name;
        entry.amount = amount;
        entry.source = source;
        entry.sourceId = sourceId;
        entry.balance = user.credits;
        entry.createdAt = new Date();
        creditLedger.add(entry);
        return entry;
    }

    /** Grants the daily bonus once per UTC day; returns the credits granted now (0 if already had today). */
    public synchronized int grantDailyBonus(Model.User user) {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        if (settings.dailyBonus <= 0 || today.equals(user.lastDailyBonusDay)) return 0;
        user.lastDailyBonusDay = today;
        addCredits(user, settings.dailyBonus, "Daily bonus", "daily_bonus", today);
        return settings.dailyBonus;
    }

    // ---- contacts and conversations

    public synchronized Model.Contact addContact(Model.User owner, String contactedUuid, boolean purchased) {
        Model.Contact contact = new Model.Contact();
        contact.id = String.valueOf(nextContactId++);
        contact.ownerId = owner.id;
        contact.contactedUuid = contactedUuid;
        contact.purchased = purchased;
        contact.createdAt = new Date();
        contacts.add(contact);
        return contact;
    }

    /** The user's contacts made in the last 24 hours, oldest first. */
    public synchronized List<Model.Contact> contactsWithin24h(Model.User owner) {
        Date since = new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        List<Model.Contact> result = new ArrayList<>();
        for (Model.Contact contact : contacts) {
            if (contact.ownerId.equals(owner.id) && contact.createdAt.after(since)) result.add(contact);
        }
        return result;
    }

    public static String conversationKey(String userId, String otherId) {
        return userId.compareTo(otherId) < 0 ? userId + ":" + otherId : otherId + ":" + userId;
    }

    /** Adds a chat message between two users to their conversation (created on the first message). */
    public synchronized Model.Conversation addMessage(String receiverId, Model.Message message) {
        String key = conversationKey(message.senderId, receiverId);
        Model.Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Model.Conversation();
            conversation.userA = message.senderId;
            conversation.userB = receiverId;
            conversations.put(key, conversation);
        }
        conversation.messages.add(message);
        Integer unread = conversation.unread.get(receiverId);
        conversation.unread.put(receiverId, unread == null ? 1 : unread + 1);
        return conversation;
    }

    /** The last message of the conversation the user can see (after a delete), or null. */
    public synchronized Model.Message lastVisibleMessage(Model.Conversation conversation, String userId) {
        Long clearedAt = conversation.clearedAt.get(userId);
        for (int i = conversation.messages.size() - 1; i >= 0; i--) {
            Model.Message message = conversation.messages.get(i);
            if (clearedAt == null || message.timestamp > clearedAt) return message;
        }
        return null;
    }

    /** The user's conversations that still show a message, newest first. */
    public synchronized List<Model.Conversation> conversationsOf(Model.User user) {
        List<Model.Conversation> result = new ArrayList<>();
        for (Model.Conversation conversation : conversations.values()) {
            if ((conversation.userA.equals(user.id) || conversation.userB.equals(user.id))
                    && lastVisibleMessage(conversation, user.id) != null) {
                result.add(conversation);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(lastVisibleMessage(b, user.id).timestamp,
                lastVisibleMessage(a, user.id).timestamp));
        return result;
    }

    // ---- likes, visits, blocks

    /** The like from one user to another, or null. */
    public synchronized Model.Like like(String fromId, String toId) {
        for (Model.Like like : likes) {
            if (like.fromId.equals(fromId) && like.toId.equals(toId)) return like;
        }
        return null;
    }

    public synchronized boolean isMatched(String userId, String otherId) {
        return like(userId, otherId) != null && like(otherId, userId) != null;
    }

    public synchronized boolean isBlockedBetween(String userId, String otherId) {
        for (Model.Block block : blocks) {
            if ((block.blockerId.equals(userId) && block.blockedId.equals(otherId))
                    || (block.blockerId.equals(otherId) && block.blockedId.equals(userId))) {
                return true;
            }
        }
        return false;
    }

    /** Until when the user has seen the notification list ("likes", "matches" or "visitors"). */
    public synchronized Date seenAt(Model.User user, String list) {
        Date seen = user.listSeenAt.get(list);
        return seen != null && seen.after(user.notificationsSeenAt) ? seen : user.notificationsSeenAt;
    }

    /** Users who liked the user, not liked back, since the user last reset the badges. */
    public synchronized int unseenLikeCount(Model.User user) {
        int count = 0;
        for (Model.Like like : likes) {
            if (like.toId.equals(user.id) && like.createdAt.after(seenAt(user, "likes"))
                    && like(user.id, like.fromId) == null && !isBlockedBetween(user.id, like.fromId)) {
                count++;
            }
        }
        return count;
    }

    /** Matches completed since the user last reset the badges. */
    public synchronized int unseenMatchCount(Model.User user) {
        int count = 0;
        for (Model.Like mine : likes) {
            if (!mine.fromId.equals(user.id)) continue;
            Model.Like theirs = like(mine.toId, user.id);
            if (theirs == null || isBlockedBetween(user.id, mine.toId)) continue;
            Date matchedAt = mine.createdAt.after(theirs.createdAt) ? mine.createdAt : theirs.createdAt;
            if (matchedAt.after(seenAt(user, "matches"))) count++;
        }
        return count;
    }

    /** Distinct visitors since the user last reset the badges. */
    public synchronized int unseenVisitorCount(Model.User user) {
        List<String> visitors = new ArrayList<>();
        for (Model.Visit visit : visits) {
            if (visit.visitedId.equals(user.id) && visit.createdAt.after(seenAt(user, "visitors"))
                    && !visitors.contains(visit.visitorId) && !isBlockedBetween(user.id, visit.visitorId)) {
                visitors.add(visit.visitorId);
            }
        }
        return visitors.size();
    }

    // ---- S3 stand-in

    public synchronized void putObject(String bucket, String key, byte[] bytes, String contentType) {
        Model.StoredObject object = new Model.StoredObject();
        object.bytes = bytes;
        object.contentType = contentType;
        object.lastModified = new Date();
        objects.put(bucket + "/" + key, object);
    }

    public synchronized Model.StoredObject getObject(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    // ----

    public synchronized String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder hex = new StringBuilder();
        for (byte b : buffer) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
