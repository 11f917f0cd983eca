// Local stand-in for the app's REST backend, which can't be had here: the swipe stack (api.md 1.7: C3/C4 swiping
// list with its next links, C18 clear_match, C20 likes / ignores with superlike and purchased).
package standin.server;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class SwipeRoutes {

    private final Store store;

    private SwipeRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        SwipeRoutes routes = new SwipeRoutes(router.store());
        router.add("GET", "v1/users/me/swiping_list", Router.Auth.USER, routes::swipingList);
        router.add("POST", "v1/users/{uuid}/likes", Router.Auth.USER, r -> routes.swipe(r, true));
        router.add("POST", "v1/users/{uuid}/ignores", Router.Auth.USER, r -> routes.swipe(r, false));
        router.add("POST", "v1/users/{uuid}/clear_match", Router.Auth.USER, routes::clearMatch);
    }

    /**
     * ParentDTO<User>: users I have neither liked nor ignored, nearest first, within the filter (age_gt..age_lt
     * inclusive, gender, ethnicities[], sex_roles[], last_seen_gt); never me, blocked, hidden or deactivated
     * users. The distance is taken from "location" (lng,lat) or else my stored position; with neither: 26.
     * The next link repeats the query with the position used and "after" = the last user's uuid.
     */
    private Object swipingList(Request request) throws ApiError {
        Model.User me = request.user;
        double[] from = location(request.param("location"));
        if (from == null && me.latitude != null && me.longitude != null) from = new double[]{me.longitude, me.latitude};
        if (from == null) throw new ApiError(403, ApiError.PERMISSION_REQUIRED, "location required");
        Integer ageMin = integer(request, "age_gt");
        Integer ageMax = integer(request, "age_lt");
        String gender = request.param("gender");
        List<String> ethnicities = request.params("ethnicities[]");
        List<String> sexRoles = request.params("sex_roles[]");
        Date lastSeen = day(request.param("last_seen_gt"));

        List<Model.User> candidates = new ArrayList<>();
        for (Model.User user : store.users.values()) {
            if (user == me || user.deactivated || !user.discoverable || store.isBlockedBetween(me.id, user.id)
                    || store.like(me.id, user.id) != null || ignore(me.id, user.id) != null) continue;
            Integer age = age(user);
            if ((ageMin != null || ageMax != null) && age == null) continue;
            if (ageMin != null && age < ageMin || ageMax != null && age > ageMax) continue;
            if (gender != null && !gender.isEmpty() && !gender.equals(user.gender)) continue;
            if (!ethnicities.isEmpty() && !ethnicities.contains(user.ethnicity)) continue;
            if (!sexRoles.isEmpty() && !sexRoles.contains(user.sexRole)) continue;
            if (lastSeen != null && user.lastOnline.before(lastSeen)) continue;
            candidates.add(user);
        }
        double[] origin = from;
        Comparator<Model.User> order = Comparator.comparingDouble((Model.User u) -> distance(origin, u))
                .thenComparing(u -> Long.parseLong(u.id));
        candidates.sort(order);

        Model.User after = request.param("after") == null ? null : store.userByUuid(request.param("after"));
        int start = 0;
        while (after != null && start < candidates.size() && order.compare(candidates.get(start), after) <= 0) start++;
        int end = Math.min(candidates.size(), start + Math.max(1, store.settings().swipingPageSize));
        List<Object> items = new ArrayList<>();
        for (Model.User user : candidates.subList(start, end)) {
            items.add(Views.user(store, user, me, request.baseUrl));
        }
        String next = "";
        if (end < candidates.size()) {
            StringBuilder link = new StringBuilder("v1/users/me/swiping_list?location=")
                    .append(encode(from[0] + "," + from[1]));
            for (String name : new String[]{"age_gt", "age_lt", "gender", "last_seen_gt"}) {
                if (request.param(name) != null) link.append('&').append(name).append('=').append(encode(request.param(name)));
            }
            for (String value : ethnicities) link.append("&ethnicities%5B%5D=").append(encode(value));
            for (String value : sexRoles) link.append("&sex_roles%5B%5D=").append(encode(value));
            next = link.append("&after=").append(encode(candidates.get(end - 1).uuid)).toString();
        }
        int page = start / Math.max(1, store.settings().swipingPageSize) + 1;
        return Views.page(items, candidates.size(), page, next);
    }

    /**
     * POST v1/users/{uuid}/likes|ignores, form superlike, purchased. A like on someone who already liked me answers
     * match_status "matched". Past the daily quota of a non-premium user a like answers 28 and a superlike 29 (with
     * the quota's end), unless purchased=true, which spends the like's credit cost (17 when short).
     */
    private Object swipe(Request request, boolean like) throws ApiError {
        Model.User me = request.user;
        Model.User target = store.userByUuid(request.pathParam("uuid"));
        if (target == null || target == me || target.deactivated || store.isBlockedBetween(me.id, target.id)) {
            throw ApiError.notFound("no such user");
        }
        if (!like) {
            if (ignore(me.id, target.id) == null) {
                Model.Ignore ignore = new Model.Ignore();
                ignore.fromId = me.id;
                ignore.toId = target.id;
                ignore.createdAt = new Date();
                store.ignores.add(ignore);
            }
            return Views.user(store, target, me, request.baseUrl);
        }
        boolean superlike = Boolean.TRUE.equals(request.bool("superlike"));
        boolean purchased = Boolean.TRUE.equals(request.bool("purchased"));
        Model.Like existing = store.like(me.id, target.id);
        if (existing != null && (existing.superlike || !superlike)) return Views.user(store, target, me, request.baseUrl);

        Model.Settings settings = store.settings();
        int limit = superlike ? settings.dailySuperlikeLimit : settings.dailyLikeLimit;
        if (!store.isPremium(me) && likesToday(me, superlike) >= limit) {
            if (!purchased) {
                Date end = Date.from(LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant());
                throw new ApiError(403, superlike ? ApiError.LIMIT_SUPER_LIKE : ApiError.LIMIT_LIKE,
                        superlike ? "superlike limit reached" : "like limit reached", end);
            }
            int cost = superlike ? settings.superlikeCreditCost : settings.likeCreditCost;
            if (me.credits < cost) throw new ApiError(403, ApiError.NOT_ENOUGH_CREDITS, "not enough credits");
            store.addCredits(me, -cost, superlike ? "Super Like" : "Like", superlike ? "superlike" : "like", target.uuid);
        }
        if (existing != null) {
            existing.superlike = true;
            existing.createdAt = new Date();
        } else {
            Model.Like created = new Model.Like();
            created.fromId = me.id;
            created.toId = target.id;
            created.superlike = superlike;
            created.createdAt = new Date();
            store.likes.add(created);
        }
        NotificationRoutes.like(store, me, target, superlike);
        return Views.user(store, target, me, request.baseUrl);
    }

    /** POST v1/users/{uuid}/clear_match: takes back my like or ignore of the user (premium only). */
    private Object clearMatch(Request request) throws ApiError {
        Model.User me = request.user;
        Model.User target = store.userByUuid(request.pathParam("uuid"));
        if (target == null) throw ApiError.notFound("no such user");
        if (!store.isPremium(me)) throw new ApiError(403, ApiError.NOT_PREMIUM, "not premium");
        store.likes.remove(store.like(me.id, target.id));
        store.ignores.remove(ignore(me.id, target.id));
        return Views.user(store, target, me, request.baseUrl);
    }

    private Model.Ignore ignore(String fromId, String toId) {
        for (Model.Ignore ignore : store.ignores) {
            if (ignore.fromId.equals(fromId) && ignore.toId.equals(toId)) return ignore;
        }
        return null;
    }

    /** Likes (or superlikes) the user gave since the start of this UTC day. */
    private int likesToday(Model.User me, boolean superlike) {
        Date dayStart = Date.from(LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant());
        int count = 0;
        for (Model.Like like : store.likes) {
            if (like.fromId.equals(me.id) && like.superlike == superlike && !like.createdAt.before(dayStart)) count++;
        }
        return count;
    }

    private static Integer age(Model.User user) {
        if (user.dateOfBirth == null) return null;
        return Period.between(LocalDate.parse(user.dateOfBirth), LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    private static double distance(double[] from, Model.User user) {
        if (user.latitude == null || user.longitude == null) return Double.MAX_VALUE;
        return Views.distanceMetres(from[1], from[0], user.latitude, user.longitude);
    }

    /** "lng,lat" as {lng, lat}; null when empty. */
    private static double[] location(String value) throws ApiError {
        if (value == null || value.trim().isEmpty()) return null;
        String[] pieces = value.split(",");
        try {
            if (pieces.length != 2) throw new NumberFormatException();
            double lng = Double.parseDouble(pieces[0].trim());
            double lat = Double.parseDouble(pieces[1].trim());
            if (Math.abs(lng) > 180 || Math.abs(lat) > 90) throw new NumberFormatException();
            return new double[]{lng, lat};
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("location must be lng,lat");
        }
    }

    private static Integer integer(Request request, String name) throws ApiError {
        String value = request.param(name);
        if (value == null || value.isEmpty()) return null;
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name + " must be a number");
        }
    }

    private static Date day(String value) throws ApiError {
        if (value == null || value.isEmpty()) return null;
        try {
            return Date.from(LocalDate.parse(value).atStartOfDay(ZoneOffset.UTC).toInstant());
        } catch (DateTimeParseException e) {
            throw ApiError.badRequest("last_seen_gt must be yyyy-MM-dd");
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
