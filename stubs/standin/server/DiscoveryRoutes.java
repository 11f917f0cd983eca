// Local stand-in for the app's REST backend, which can't be had here: the discovery lists and the hot spotlight
// (api.md 1.7: C1, C2, C7, C8, C9). The location update is POST v1/users/me (AccountRoutes).
//
// Candidates are the other users who are discoverable, not deactivated and not blocked either way. Nearby and
// new users take the filter the app sends: age_gt / age_lt (inclusive bounds on the age from date_of_birth),
// gender, sex_roles[] and ethnicities[] (absent = any), location "lng,lat" (the point distances are measured
// from; absent or "" = my stored position) and country_code ("" = any). Nearby is nearest first (users without
// a position last), new users newest first, hot the users marked hot, latest first (me included once I am hot).
// Pages hold PAGE_SIZE users; next is the same relative path and query with page=N+1, "" on the last page.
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
import java.util.Map;

final class DiscoveryRoutes {

    static final int PAGE_SIZE = 20;

    private final Store store;

    private DiscoveryRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        DiscoveryRoutes routes = new DiscoveryRoutes(router.store());
        router.add("GET", "v1.3/users/explore", Router.Auth.USER, routes::nearby);
        router.add("GET", "v1/users/new", Router.Auth.USER, routes::newUsers);
        router.add("GET", "v1/users/hot", Router.Auth.USER, routes::hot);
        router.add("POST", "v1/users/me/hot", Router.Auth.USER, routes::addMeToHot);
    }

    /** GET v1.3/users/explore: filtered, nearest first. */
    private Object nearby(Request request) throws ApiError {
        double[] from = location(request);
        List<Model.User> users = filtered(request);
        users.sort(Comparator.comparingDouble(user -> distance(from, user)));
        return page(request, users);
    }

    /** GET v1/users/new: filtered, newest registration first. */
    private Object newUsers(Request request) throws ApiError {
        List<Model.User> users = filtered(request);
        users.sort(Comparator.comparing((Model.User user) -> user.registrationDate).reversed());
        return page(request, users);
    }

    /** GET v1/users/hot: the users marked hot, latest first; no filter. */
    private Object hot(Request request) throws ApiError {
        List<Model.User> users = new ArrayList<>();
        for (Model.User user : store.users.values()) {
            if (user.hotSince != null && (user == request.user || visible(request.user, user))) users.add(user);
        }
        users.sort(Comparator.comparing((Model.User user) -> user.hotSince).reversed());
        return page(request, users);
    }

    /** POST v1/users/me/hot: premium users only (17 otherwise, which the app answers with its upgrade offer). */
    private Object addMeToHot(Request request) throws ApiError {
        if (!store.isPremium(request.user)) {
            throw new ApiError(403, ApiError.NOT_ENOUGH_CREDITS, "premium required");
        }
        request.user.hotSince = new Date();
        return Views.me(store, request.user, request.baseUrl);
    }

    private boolean visible(Model.User me, Model.User user) {
        return user != me && user.discoverable && !user.deactivated && !store.isBlockedBetween(me.id, user.id);
    }

    /** The visible users that pass the request's filter parameters. */
    private List<Model.User> filtered(Request request) throws ApiError {
        int ageMin = number(request, "age_gt", 0);
        int ageMax = number(request, "age_lt", Integer.MAX_VALUE);
        String gender = request.param("gender");
        List<String> sexRoles = request.params("sex_roles[]");
        List<String> ethnicities = request.params("ethnicities[]");
        String countryCode = request.param("country_code");
        List<Model.User> users = new ArrayList<>();
        for (Model.User user : store.users.values()) {
            if (!visible(request.user, user)) continue;
            Integer age = age(user);
            if (age == null || age < ageMin || age > ageMax) continue;
            if (AccountRoutes.GENDERS.contains(gender) && !gender.equals(user.gender)) continue;
            if (!sexRoles.isEmpty() && !sexRoles.contains(user.sexRole)) continue;
            if (!ethnicities.isEmpty() && !ethnicities.contains(user.ethnicity)) continue;
            if (countryCode != null && !countryCode.isEmpty() && !countryCode.equalsIgnoreCase(user.countryCode)) {
                continue;
            }
            users.add(user);
        }
        return users;
    }

    private static Integer age(Model.User user) {
        if (user.dateOfBirth == null) return null;
        try {
            return Period.between(LocalDate.parse(user.dateOfBirth), LocalDate.now(ZoneOffset.UTC)).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** {lat, lng} of the "location" parameter ("lng,lat"), else of my stored position; null when neither. */
    private static double[] location(Request request) throws ApiError {
        String value = request.param("location");
        if (value != null && !value.trim().isEmpty()) {
            String[] pieces = value.split(",");
            try {
                if (pieces.length != 2) throw new NumberFormatException();
                return new double[]{Double.parseDouble(pieces[1].trim()), Double.parseDouble(pieces[0].trim())};
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("location must be lng,lat");
            }
        }
        Model.User me = request.user;
        return me.latitude == null || me.longitude == null ? null : new double[]{me.latitude, me.longitude};
    }

    private static double distance(double[] from, Model.User user) {
        if (from == null || user.latitude == null || user.longitude == null) return Double.MAX_VALUE;
        return Views.distanceMetres(from[0], from[1], user.latitude, user.longitude);
    }

    private static int number(Request request, String name, int absent) throws ApiError {
        String value = request.param(name);
        if (value == null || value.isEmpty()) return absent;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name + " must be a number");
        }
    }

    /** ParentDTO<User> of the requested page; next repeats the request's path and query with the next page. */
    private Object page(Request request, List<Model.User> users) throws ApiError {
        int page = Math.max(1, number(request, "page", 1));
        int from = Math.min(users.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(users.size(), from + PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (Model.User user : users.subList(from, to)) {
            items.add(Views.user(store, user, request.user, request.baseUrl));
        }
        String next = to < users.size() ? request.path + "?" + query(request, page + 1) : "";
        return Views.page(items, users.size(), page, next);
    }

    private static String query(Request request, int page) {
        StringBuilder query = new StringBuilder("page=").append(page);
        try {
            for (Map.Entry<String, List<String>> entry : request.query.entrySet()) {
                if (entry.getKey().equals("page")) continue;
                for (String value : entry.getValue()) {
                    query.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
