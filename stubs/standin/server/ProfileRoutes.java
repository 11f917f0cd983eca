// Local stand-in for the app's REST backend, which can't be had here: the signed-in user's photos, the users
// they liked and visited, and the users they blocked (api.md 1.6-1.7: B2, B4, B5, B10, B34, B41, C5, C6, C14-C16).
// Profile fields, discoverable, incognito, push settings, deactivation and logout are in AccountRoutes.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileRoutes {

    /** Items per page of the lists below; the app adds its load-more row only after 5 (10 for blocks) items. */
    static final int PAGE_SIZE = 20;

    private final Store store;

    private ProfileRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        ProfileRoutes routes = new ProfileRoutes(router.store());
        router.add("POST", "v1/users/me/profile_photos", Router.Auth.USER, routes::addPhoto);
        router.add("PUT", "v1/users/me/profile_photo_order", Router.Auth.USER, routes::reorderPhotos);
        router.add("GET", "v1/users/me/likees", Router.Auth.USER, routes::likees);
        router.add("GET", "v1/users/me/visitees", Router.Auth.USER, routes::visitees);
        router.add("GET", "v1/users/me/block_list", Router.Auth.USER, routes::blockList);
        router.add("DELETE", "v1/users/{id}/block", Router.Auth.USER, routes::unblock);
    }

    /** POST v1/users/me/profile_photos?set_profile=true|false, multipart part "file": the new Post. */
    private Object addPhoto(Request request) throws ApiError {
        Request.Part file = request.part("file");
        if (file == null) throw ApiError.badRequest("missing parameter file");
        String type = FileRoutes.imageType(file.bytes);
        if (type == null) throw new ApiError(400, ApiError.POST_ERROR, "file is not an image");
        boolean asProfilePhoto = Boolean.TRUE.equals(request.bool("set_profile"));
        Model.Photo photo = store.addPhoto(request.user, file.bytes, type, asProfilePhoto);
        return Views.post(store, photo, true, request.baseUrl);
    }

    /**
     * PUT v1/users/me/profile_photo_order, form photo_uuids[] in display order: the photos named come first in
     * that order, any photo not named keeps its place after them.
     */
    private Object reorderPhotos(Request request) throws ApiError {
        List<String> uuids = request.params("photo_uuids[]");
        if (uuids.isEmpty()) throw ApiError.badRequest("missing parameter photo_uuids[]");
        List<String> order = new ArrayList<>();
        for (String uuid : uuids) {
            String id = null;
            for (Model.Photo photo : store.photosOf(request.user)) {
                if (photo.uuid.equals(uuid)) id = photo.id;
            }
            if (id == null) throw ApiError.badRequest("not your photo: " + uuid);
            if (!order.contains(id)) order.add(id);
        }
        for (String id : request.user.photoIds) {
            if (!order.contains(id)) order.add(id);
        }
        request.user.photoIds.clear();
        request.user.photoIds.addAll(order);
        return null;
    }

    /** GET v1/users/me/likees?match=false|true: users I liked that did (true) or did not (false) like me back. */
    private Object likees(Request request) throws ApiError {
        Boolean match = request.bool("match");
        List<Model.Visit> items = new ArrayList<>();
        for (Model.Like like : store.likes) {
            if (!like.fromId.equals(request.user.id) || store.isBlockedBetween(like.fromId, like.toId)) continue;
            if (match != null && match != store.isMatched(like.fromId, like.toId)) continue;
            Model.Visit item = new Model.Visit();
            item.visitedId = like.toId;
            item.createdAt = like.createdAt;
            items.add(item);
        }
        return page(request, items, "v1/users/me/likees?match=" + (match == null ? "false" : match) + "&");
    }

    /** GET v1/users/me/visitees: the users whose profile I opened, each once, latest visit first. */
    private Object visitees(Request request) throws ApiError {
        Map<String, Model.Visit> latest = new LinkedHashMap<>();
        for (Model.Visit visit : store.visits) {
            if (!visit.visitorId.equals(request.user.id) || store.isBlockedBetween(visit.visitorId, visit.visitedId)) {
                continue;
            }
            Model.Visit seen = latest.get(visit.visitedId);
            if (seen == null || visit.createdAt.after(seen.createdAt)) latest.put(visit.visitedId, visit);
        }
        return page(request, new ArrayList<>(latest.values()), "v1/users/me/visitees?");
    }

    /** GET v1/users/me/block_list: the users I blocked, latest first. */
    private Object blockList(Request request) throws ApiError {
        List<Model.Block> blocks = new ArrayList<>();
        for (Model.Block block : store.blocks) {
            if (block.blockerId.equals(request.user.id) && store.user(block.blockedId) != null) blocks.add(block);
        }
        blocks.sort(Comparator.comparing((Model.Block block) -> block.createdAt).reversed());
        List<Object> users = new ArrayList<>();
        for (Model.Block block : blocks) {
            users.add(Views.user(store, store.user(block.blockedId), request.user, request.baseUrl));
        }
        int page = pageNumber(request);
        int from = Math.min((page - 1) * PAGE_SIZE, users.size());
        int to = Math.min(from + PAGE_SIZE, users.size());
        return Views.page(users.subList(from, to), users.size(), page,
                to < users.size() ? "v1/users/me/block_list?page=" + (page + 1) : "");
    }

    /** DELETE v1/users/{user_id}/block: lifts my block on that user. */
    private Object unblock(Request request) throws ApiError {
        String blockedId = request.pathParam("id");
        boolean removed = store.blocks.removeIf(block -> block.blockerId.equals(request.user.id)
                && block.blockedId.equals(blockedId));
        if (!removed) throw ApiError.notFound("user is not blocked");
        return null;
    }

    /**
     * One page of Activity items {user, created_at} (each item names the other user as visitedId), newest
     * first; next keeps the query of the first page (nextPrefix ends with ? or &).
     */
    private Object page(Request request, List<Model.Visit> items, String nextPrefix) throws ApiError {
        items.sort(Comparator.comparing((Model.Visit item) -> item.createdAt).reversed());
        int page = pageNumber(request);
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        int to = Math.min(from + PAGE_SIZE, items.size());
        List<Object> activities = new ArrayList<>();
        for (Model.Visit item : items.subList(from, to)) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("user", Views.user(store, store.user(item.visitedId), request.user, request.baseUrl));
            json.put("created_at", Views.timestamp(item.createdAt));
            activities.add(json);
        }
        return Views.page(activities, items.size(), page, to < items.size() ? nextPrefix + "page=" + (page + 1) : "");
    }

    private static int pageNumber(Request request) throws ApiError {
        String page = request.param("page");
        if (page == null) return 1;
        try {
            int number = Integer.parseInt(page);
            if (number < 1) throw new NumberFormatException();
            return number;
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("page must be a positive number");
        }
    }
}
