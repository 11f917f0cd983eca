// Local stand-in for the app's REST backend, which can't be had here: the notification lists (api.md 1.6/1.7:
// C10-C13 likers with match=true|false, B26/B28 visitors), unlocking a liker or visitor with credits (C19, B7;
// error 17 when the credits are short), the per-list badge reset behind badge_number=0, and the pushes (api.md
// 3.5). Likes, matches, visits and messages are recorded through like/visit/message below, which also queue a
// push for each device the receiving user registered (POST v1/users/me/pns). The Firebase stand-in fetches a
// device's pushes from GET fcm/<device token>, as the push host would deliver them.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NotificationRoutes {

    static final String LIKES = "likes";
    static final String MATCHES = "matches";
    static final String VISITORS = "visitors";

    private final Store store;

    private NotificationRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        NotificationRoutes routes = new NotificationRoutes(router.store());
        router.add("GET", "v1/users/me/likers", Router.Auth.USER, routes::likers);
        router.add("GET", "v1/users/me/visitors", Router.Auth.USER, routes::visitors);
        router.add("POST", "v1/users/me/unlock_liker/{user_uuid}", Router.Auth.USER, r -> routes.unlock(r, LIKES));
        router.add("POST", "v1/users/me/unlock_visitor/{user_uuid}", Router.Auth.USER,
                r -> routes.unlock(r, VISITORS));
        router.add("GET", "fcm/{device_token}", Router.Auth.NONE, routes::pushes);
    }

    // ---- events

    /** from likes to: records the like (once) and pushes a like, or a match when to already liked from. */
    public static void like(Store store, Model.User from, Model.User to, boolean superlike) {
        synchronized (store) {
            if (store.like(from.id, to.id) == null) {
                Model.Like like = new Model.Like();
                like.fromId = from.id;
                like.toId = to.id;
                like.superlike = superlike;
                like.createdAt = new Date();
                store.likes.add(like);
            }
            if (store.isMatched(from.id, to.id)) {
                push(store, to, from, "open_profile", "matched_detected", "You have a new match with " + from.fullName);
            } else {
                push(store, to, from, "open_profile", "profile_like", from.fullName + " likes you");
            }
        }
    }

    /**
     * visitor looked at visited's profile: records the visit and pushes it. An incognito visitor browses without
     * being seen, except by the people they like.
     */
    public static void visit(Store store, Model.User visitor, Model.User visited) {
        if (visitor == visited) return;
        synchronized (store) {
            if (visitor.incognitoMode && store.like(visitor.id, visited.id) == null) return;
            Model.Visit visit = new Model.Visit();
            visit.visitorId = visitor.id;
            visit.visitedId = visited.id;
            visit.createdAt = new Date();
            store.visits.add(visit);
            push(store, visited, visitor, "open_profile", "profile_visit", visitor.fullName + " visited your profile");
        }
    }

    /** sender wrote text to receiver in the chat: pushes the message. */
    public static void message(Store store, Model.User sender, Model.User receiver, String text) {
        synchronized (store) {
            push(store, receiver, sender, "open_chat", "message", text);
        }
    }

    /** Queues a push for each of the recipient's devices, unless the recipient switched this type off. */
    private static void push(Store store, Model.User recipient, Model.User sender, String action, String type,
                             String message) {
        if (Boolean.FALSE.equals(recipient.pushSettings.get(type))) return;
        if (store.isBlockedBetween(recipient.id, sender.id)) return;
        for (String deviceToken : recipient.deviceTokens) {
            Model.Push push = new Model.Push();
            push.deviceToken = deviceToken;
            push.recipientId = recipient.id;
            push.senderId = sender.id;
            push.action = action;
            push.type = type;
            push.message = message;
            push.createdAt = new Date();
            store.pushes.add(push);
        }
    }

    /** badge_number=0: the lists the user loaded since the last reset count as seen up to their loading. */
    static void resetBadges(Model.User user) {
        user.listSeenAt.putAll(user.listLoadedAt);
        user.listLoadedAt.clear();
    }

    // ---- lists

    /** ParentDTO<NotificationItem>: who liked me and I did not like back (match=false), or my matches (true). */
    private Object likers(Request request) throws ApiError {
        Model.User me = request.user;
        Boolean match = request.bool("match");
        boolean matches = Boolean.TRUE.equals(match);
        List<Entry> entries = new ArrayList<>();
        for (Model.Like like : store.likes) {
            if (!like.toId.equals(me.id) || store.isBlockedBetween(me.id, like.fromId)) continue;
            Model.Like mine = store.like(me.id, like.fromId);
            if (matches != (mine != null)) continue;
            Date at = mine != null && mine.createdAt.after(like.createdAt) ? mine.createdAt : like.createdAt;
            entries.add(new Entry(store.user(like.fromId), at));
        }
        String list = matches ? MATCHES : LIKES;
        return page(request, entries, list, "v1/users/me/likers?match=" + matches + "&");
    }

    /** ParentDTO<NotificationItem>: who looked at my profile, each once, by their latest visit. */
    private Object visitors(Request request) throws ApiError {
        Model.User me = request.user;
        Map<String, Entry> latest = new LinkedHashMap<>();
        for (Model.Visit visit : store.visits) {
            if (!visit.visitedId.equals(me.id) || store.isBlockedBetween(me.id, visit.visitorId)) continue;
            Entry entry = latest.get(visit.visitorId);
            if (entry == null || visit.createdAt.after(entry.at)) {
                latest.put(visit.visitorId, new Entry(store.user(visit.visitorId), visit.createdAt));
            }
        }
        return page(request, new ArrayList<>(latest.values()), VISITORS, "v1/users/me/visitors?");
    }

    private static final class Entry {
        final Model.User user;
        final Date at;

        Entry(Model.User user, Date at) {
            this.user = user;
            this.at = at;
        }
    }

    /** One page (query page, from 1) of the entries, newest first; loading page 1 marks the list loaded. */
    private Object page(Request request, List<Entry> entries, String list, String nextPrefix) throws ApiError {
        int page = 1;
        if (request.param("page") != null) {
            try {
                page = Integer.parseInt(request.param("page"));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("page must be a number");
            }
            if (page < 1) throw ApiError.badRequest("page must be 1 or more");
        }
        Model.User me = request.user;
        if (page == 1) me.listLoadedAt.put(list, new Date());
        Collections.sort(entries, (a, b) -> b.at.compareTo(a.at));
        int size = Math.max(1, store.settings().notificationsPageSize);
        int from = Math.min(entries.size(), (page - 1) * size);
        int to = Math.min(entries.size(), from + size);
        boolean premium = store.isPremium(me);
        List<Object> items = new ArrayList<>();
        for (Entry entry : entries.subList(from, to)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("unlocked", MATCHES.equals(list) || premium || unlocked(me, entry.user, unlockKind(list)));
            item.put("user", Views.user(store, entry.user, me, request.baseUrl));
            item.put("created_at", Views.timestamp(entry.at));
            items.add(item);
        }
        return Views.page(items, entries.size(), page, to < entries.size() ? nextPrefix + "page=" + (page + 1) : "");
    }

    /** Model.Unlock.kind of a list: "liker" or "visitor". */
    private static String unlockKind(String list) {
        return LIKES.equals(list) ? "liker" : "visitor";
    }

    private boolean unlocked(Model.User viewer, Model.User target, String kind) {
        for (Model.Unlock unlock : store.unlocks) {
            if (unlock.viewerId.equals(viewer.id) && unlock.targetId.equals(target.id) && unlock.kind.equals(kind)) {
                return true;
            }
        }
        return false;
    }

    // ---- unlocking

    /**
     * Unlocks a liker or visitor of the user for good. Free for premium users and for one already unlocked;
     * otherwise it costs the server's price in credits, and 17 when the user has fewer.
     */
    private Object unlock(Request request, String list) throws ApiError {
        Model.User me = request.user;
        Model.User target = store.userByUuid(request.pathParam("user_uuid"));
        boolean known = false;
        if (target != null && LIKES.equals(list)) {
            known = store.like(target.id, me.id) != null;
        } else if (target != null) {
            for (Model.Visit visit : store.visits) {
                if (visit.visitorId.equals(target.id) && visit.visitedId.equals(me.id)) known = true;
            }
        }
        if (!known) throw ApiError.notFound(LIKES.equals(list) ? "no such liker" : "no such visitor");
        if (store.isPremium(me) || unlocked(me, target, unlockKind(list))) return null;
        int cost = LIKES.equals(list) ? store.settings().unlockLikerCredits : store.settings().unlockVisitorCredits;
        if (me.credits < cost) throw new ApiError(400, ApiError.NOT_ENOUGH_CREDITS, "not enough credits");
        store.addCredits(me, -cost, "Unlocked a " + unlockKind(list), "unlock_" + unlockKind(list), target.uuid);
        Model.Unlock unlock = new Model.Unlock();
        unlock.viewerId = me.id;
        unlock.targetId = target.id;
        unlock.kind = unlockKind(list);
        unlock.createdAt = new Date();
        store.unlocks.add(unlock);
        return null;
    }

    // ---- push host

    /** The device's queued pushes as FCM data payloads (all values strings), oldest first; they leave the queue. */
    private Object pushes(Request request) {
        String deviceToken = request.pathParam("device_token");
        List<Object> result = new ArrayList<>();
        for (Iterator<Model.Push> it = store.pushes.iterator(); it.hasNext(); ) {
            Model.Push push = it.next();
            if (!push.deviceToken.equals(deviceToken)) continue;
            it.remove();
            Model.User recipient = store.user(push.recipientId);
            Model.User sender = store.user(push.senderId);
            if (recipient == null || sender == null || !recipient.deviceTokens.contains(deviceToken)) continue;
            Map<String, String> data = new LinkedHashMap<>();
            data.put("action", push.action);
            data.put("type", push.type);
            data.put("message", push.message);
            data.put("user", Views.GSON.toJson(Views.user(store, sender, recipient, request.baseUrl)));
            result.add(data);
        }
        return result;
    }
}
