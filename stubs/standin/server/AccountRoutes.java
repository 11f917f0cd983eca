// Local stand-in for the app's REST backend, which can't be had here: sign-in and the signed-in user's own
// account (api.md 1.6: B6, B13-B15, B17, B21-B24, B27, B29, B30, B32, B33, B36).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountRoutes {

    static final List<String> GENDERS = Arrays.asList("male", "female");
    static final List<String> SEX_ROLES = Arrays.asList("top", "bottom", "versatile", "versatile_top",
            "versatile_bottom");
    static final List<String> ETHNICITIES = Arrays.asList("asian", "latino", "black", "middle_eastern", "mixed",
            "native_american", "south_asian", "white", "other");
    static final List<String> RELATIONSHIP_STATUSES = Arrays.asList("single", "married", "complicated",
            "relationship", "open_relationship");
    static final List<String> LOOKING_FOR = Arrays.asList("chat", "friends", "dates", "relationships", "networking");

    private static final String FACEBOOK_TOKEN_PREFIX = "fbstandin.";
    private static final Pattern NONCE = Pattern.compile("[0-9a-f]{32}");
    private static final int MINIMUM_AGE = 18;

    private final Store store;

    private AccountRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        AccountRoutes routes = new AccountRoutes(router.store());
        router.add("POST", "v1/token", Router.Auth.CLIENT, routes::token);
        router.add("POST", "v1/logout", Router.Auth.USER, routes::logout);
        router.add("GET", "v1/users/me", Router.Auth.USER, r -> Views.me(routes.store, r.user, r.baseUrl));
        router.add("POST", "v1/users/me", Router.Auth.USER, routes::updateUser);
        router.add("POST", "v1/users/me/online", Router.Auth.USER, routes::online);
        router.add("POST", "v1/users/me/deactivated", Router.Auth.USER, routes::deactivated);
        router.add("POST", "v1/users/me/pns", Router.Auth.USER, routes::registerDevice);
        router.add("GET", "v1.1/users/me/settings", Router.Auth.USER, r -> Views.settings(routes.store, r.user));
        router.add("PUT", "v1.1/users/me/settings", Router.Auth.USER, routes::updatePushSettings);
        router.add("GET", "v1/users/me/status", Router.Auth.USER,
                r -> Views.notificationStatus(routes.store, r.user, 0));
        router.add("GET", "v1.1/users/me/status", Router.Auth.USER,
                r -> Views.notificationStatus(routes.store, r.user, routes.store.grantDailyBonus(r.user)));
    }

    /** POST v1/token: grant_type fb (sign in / sign up) or refresh_token. */
    private Object token(Request request) throws ApiError {
        String grantType = request.required("grant_type");
        if ("fb".equals(grantType)) {
            JsonObject identity = facebookIdentity(request.required("access_token"));
            String facebookId = text(identity, "id");
            if (facebookId == null || facebookId.isEmpty()) throw facebookError();
            Model.User user = store.signInWithFacebook(facebookId, text(identity, "name"), text(identity, "email"),
                    facebookBirthday(text(identity, "birthday")));
            return Views.loginUser(store, store.issueToken(user), user, request.baseUrl);
        }
        if ("refresh_token".equals(grantType)) {
            Model.Token token = store.refresh(request.required("refresh_token"));
            if (token == null) throw new ApiError(400, ApiError.REFRESH_TOKEN_INVALID, "refresh token invalid");
            return Views.loginUser(store, token, store.user(token.userId), request.baseUrl);
        }
        throw ApiError.badRequest("unsupported grant_type " + grantType);
    }

    /** The identity inside a Facebook stand-in token "fbstandin.<JSON, URL-safe Base64>.<32 hex>". */
    private static JsonObject facebookIdentity(String accessToken) throws ApiError {
        if (!accessToken.startsWith(FACEBOOK_TOKEN_PREFIX)) throw facebookError();
        String[] pieces = accessToken.substring(FACEBOOK_TOKEN_PREFIX.length()).split("\\.", -1);
        if (pieces.length != 2 || !NONCE.matcher(pieces[1]).matches()) throw facebookError();
        try {
            JsonElement json = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(pieces[0]),
                    StandardCharsets.UTF_8));
            if (!json.isJsonObject()) throw facebookError();
            return json.getAsJsonObject();
        } catch (IllegalArgumentException | JsonParseException e) {
            throw facebookError();
        }
    }

    private static ApiError facebookError() {
        return new ApiError(400, ApiError.FACEBOOK_ERROR, "facebook error");
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** Facebook's MM/DD/YYYY as yyyy-MM-dd; null when absent, unreadable or under age (the app then asks). */
    private static String facebookBirthday(String birthday) {
        if (birthday == null) return null;
        String[] pieces = birthday.split("/");
        if (pieces.length != 3) return null;
        try {
            LocalDate date = LocalDate.of(Integer.parseInt(pieces[2]), Integer.parseInt(pieces[0]),
                    Integer.parseInt(pieces[1]));
            return isOldEnough(date) ? date.toString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isOldEnough(LocalDate dateOfBirth) {
        return Period.between(dateOfBirth, LocalDate.now(ZoneOffset.UTC)).getYears() >= MINIMUM_AGE;
    }

    /** POST v1/logout?gcm_registration_id=: ends this token pair and forgets the device. */
    private Object logout(Request request) {
        String deviceToken = request.param("gcm_registration_id");
        if (deviceToken != null) request.user.deviceTokens.remove(deviceToken);
        store.revoke(request.token);
        return null;
    }

    private Object online(Request request) {
        request.user.lastOnline = new Date();
        return null;
    }

    /** POST v1/users/me/deactivated, form deactivated=true|false. */
    private Object deactivated(Request request) throws ApiError {
        Boolean deactivated = request.bool("deactivated");
        if (deactivated == null) throw ApiError.badRequest("missing parameter deactivated");
        request.user.deactivated = deactivated;
        return null;
    }

    /** POST v1/users/me/pns, form gcm_registration_id. */
    private Object registerDevice(Request request) throws ApiError {
        store.setDeviceToken(request.user, request.required("gcm_registration_id"));
        return null;
    }

    /** PUT v1.1/users/me/settings?push_notification[<type>]=true|false */
    private Object updatePushSettings(Request request) throws ApiError {
        Map<String, String> changes = request.bracketed("push_notification");
        if (changes.isEmpty()) throw ApiError.badRequest("missing parameter push_notification");
        List<String> types = new ArrayList<>();
        for (Model.PushSetting setting : store.settings().pushSettings) {
            types.add(setting.type);
        }
        for (Map.Entry<String, String> change : changes.entrySet()) {
            if (!types.contains(change.getKey())) throw ApiError.badRequest("unknown push type " + change.getKey());
            if (!"true".equals(change.getValue()) && !"false".equals(change.getValue())) {
                throw ApiError.badRequest("push_notification values must be true or false");
            }
        }
        for (Map.Entry<String, String> change : changes.entrySet()) {
            request.user.pushSettings.put(change.getKey(), Boolean.valueOf(change.getValue()));
        }
        return null;
    }

    /**
     * POST v1/users/me: the keys in the query string (also accepted as form or text parts), each optional; an
     * absent or empty key leaves the field as it is. A multipart "file" part becomes the profile photo. All
     * values are checked before anything changes. Answers with the full user.
     */
    private Object updateUser(Request request) throws ApiError {
        Model.User user = request.user;
        boolean profileComplete = !store.needsInformation(user);

        String fullName = nonEmpty(request.param("full_name"));
        String dateOfBirth = nonEmpty(request.param("date_of_birth"));
        if (dateOfBirth != null) {
            LocalDate date;
            try {
                date = LocalDate.parse(dateOfBirth);
            } catch (DateTimeParseException e) {
                throw ApiError.badRequest("date_of_birth must be yyyy-MM-dd");
            }
            if (!isOldEnough(date)) throw new ApiError(400, ApiError.NOT_OLD_ENOUGH, "not old enough");
            dateOfBirth = date.toString();
        }
        Float height = number(request, "height");
        Float weight = number(request, "weight");
        String gender = request.param("gender");
        if ("none".equals(gender)) gender = "";
        if (gender != null && !gender.isEmpty()) oneOf("gender", gender, GENDERS);
        String sexRole = oneOf("sex_role", nonEmpty(request.param("sex_role")), SEX_ROLES);
        String ethnicity = oneOf("ethnicity", nonEmpty(request.param("ethnicity")), ETHNICITIES);
        String relationshipStatus = oneOf("relationship_status", nonEmpty(request.param("relationship_status")),
                RELATIONSHIP_STATUSES);
        List<String> lookingFor = request.params("looking_for[]");
        for (String value : lookingFor) {
            oneOf("looking_for[]", value, LOOKING_FOR);
        }
        double[] location = location(nonEmpty(request.param("location")));
        Boolean discoverable = request.bool("discoverable");
        Boolean incognitoMode = request.bool("incognito_mode");
        if (Boolean.TRUE.equals(incognitoMode) && !user.incognitoMode && !store.isPremium(user)) {
            throw new ApiError(403, ApiError.NOT_PREMIUM, "not premium");
        }
        Integer badgeNumber = null;
        if (nonEmpty(request.param("badge_number")) != null) {
            try {
                badgeNumber = Integer.valueOf(request.param("badge_number"));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("badge_number must be a number");
            }
        }
        Request.Part file = request.part("file");
        String fileType = file == null ? null : FileRoutes.imageType(file.bytes);
        if (file != null && fileType == null) throw new ApiError(400, ApiError.POST_ERROR, "file is not an image");

        // change limits count edits of a filled-in profile only
        boolean birthdayChanges = profileComplete && dateOfBirth != null && user.dateOfBirth != null
                && !dateOfBirth.equals(user.dateOfBirth);
        if (birthdayChanges && user.birthdateChangeUsed >= store.settings().birthdateChangeLimit) {
            throw new ApiError(400, ApiError.BIRTHDAY_CHANGE_LIMIT, "birthday change limit reached");
        }
        boolean genderChanges = profileComplete && gender != null && !user.gender.isEmpty()
                && !gender.equals(user.gender);
        if (genderChanges && user.genderChangeUsed >= store.settings().genderChangeLimit) {
            throw new ApiError(400, ApiError.GENDER_CHANGE_LIMIT, "gender change limit reached");
        }

        if (fullName != null) user.fullName = fullName.trim();
        if (request.has("bio")) user.bio = request.param("bio");
        if (dateOfBirth != null) user.dateOfBirth = dateOfBirth;
        if (birthdayChanges) user.birthdateChangeUsed++;
        if (height != null) user.height = height;
        if (weight != null) user.weight = weight;
        if (gender != null) user.gender = gender;
        if (genderChanges) user.genderChangeUsed++;
        if (sexRole != null) user.sexRole = sexRole;
        if (ethnicity != null) user.ethnicity = ethnicity;
        if (relationshipStatus != null) user.relationshipStatus = relationshipStatus;
        if (!lookingFor.isEmpty()) {
            user.lookingFor.clear();
            for (String value : lookingFor) {
                if (!user.lookingFor.contains(value)) user.lookingFor.add(value);
            }
        }
        if (location != null) {
            user.longitude = location[0];
            user.latitude = location[1];
        }
        // the app sends city "" with an unknown position: clear it only when the position changes
        String city = request.param("city");
        if (city != null && (!city.isEmpty() || location != null)) user.city = city;
        if (discoverable != null) user.discoverable = discoverable;
        if (incognitoMode != null) user.incognitoMode = incognitoMode;
        if (badgeNumber != null) {
            user.badgeNumber = badgeNumber;
            if (badgeNumber == 0) NotificationRoutes.resetBadges(user);
        }
        if (file != null) store.addPhoto(user, file.bytes, fileType, true);
        return Views.me(store, user, request.baseUrl);
    }

    private static String nonEmpty(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }

    private static String oneOf(String name, String value, List<String> allowed) throws ApiError {
        if (value != null && !allowed.contains(value)) throw ApiError.badRequest("invalid " + name + " " + value);
        return value;
    }

    /** cm / kg; 0 = not set, -1 = not disclosed. */
    private static Float number(Request request, String name) throws ApiError {
        String value = nonEmpty(request.param(name));
        if (value == null) return null;
        try {
            float number = Float.parseFloat(value);
            if (Float.isNaN(number) || Float.isInfinite(number) || number > 1000) throw new NumberFormatException();
            return number < 0 ? -1f : number;
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name + " must be a number");
        }
    }

    /** "lng,lat" (longitude first) as {lng, lat}. */
    private static double[] location(String value) throws ApiError {
        if (value == null) return null;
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
}
