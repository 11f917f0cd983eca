// Local stand-in for the app's REST backend, which can't be had here: other users' profiles and what can be
// done to them and to profile photos (api.md 1.6: B8-B10, B31, B34, B40; 1.7: C20 likes; 1.10).
package standin.server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;

final class UserRoutes {

    private final Store store;

    private UserRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        UserRoutes routes = new UserRoutes(router.store());
        router.add("GET", "v1/users/{id}", Router.Auth.USER, routes::profile);
        router.add("POST", "v1/users/{id}/flag", Router.Auth.USER, routes::flagUser);
        router.add("POST", "v1/users/{id}/block", Router.Auth.USER, routes::block);
        router.add("POST", "v1/posts/{id}/flag", Router.Auth.USER, routes::flagPost);
        router.add("DELETE", "v1/posts/{id}", Router.Auth.USER, routes::deletePost);
        router.add("PUT", "v1/users/me/profile_photos/{id}", Router.Auth.USER, routes::setProfilePhoto);
    }

    /** Another user, as the caller sees them; looking records a visit (see NotificationRoutes.visit). */
    private Object profile(Request request) throws ApiError {
        Model.User user = visible(request.user, store.user(request.pathParam("id")));
        NotificationRoutes.visit(store, request.user, user);
        return Views.user(store, user, request.user, request.baseUrl);
    }

    /** Reports a user by user_id; one report per reporter and user. */
    private Object flagUser(Request request) throws ApiError {
        Model.User user = visible(request.user, store.user(request.pathParam("id")));
        if (user == request.user) throw ApiError.badRequest("cannot report yourself");
        flag(request.user, "user", user.id);
        return null;
    }

    /** Blocks a user by user_id: from then on neither sees the other's profile, likes or visits. */
    private Object block(Request request) throws ApiError {
        Model.User user = store.user(request.pathParam("id"));
        if (user == null) throw ApiError.notFound("no such user");
        if (user == request.user) throw ApiError.badRequest("cannot block yourself");
        for (Model.Block block : store.blocks) {
            if (block.blockerId.equals(request.user.id) && block.blockedId.equals(user.id)) return null;
        }
        Model.Block block = new Model.Block();
        block.blockerId = request.user.id;
        block.blockedId = user.id;
        block.createdAt = new Date();
        store.blocks.add(block);
        return null;
    }

    /** Reports another user's photo; one report per reporter and photo. */
    private Object flagPost(Request request) throws ApiError {
        Model.Photo photo = store.photo(request.pathParam("id"));
        if (photo == null) throw ApiError.notFound("no such post");
        visible(request.user, store.user(photo.ownerId));
        if (photo.ownerId.equals(request.user.id)) throw ApiError.badRequest("cannot report your own post");
        flag(request.user, "post", photo.id);
        return null;
    }

    /** Deletes one of the caller's photos; the last one stays (the app needs a profile photo). */
    private Object deletePost(Request request) throws ApiError {
        Model.Photo photo = ownPhoto(request);
        if (request.user.photoIds.size() <= 1) {
            throw new ApiError(400, ApiError.POST_ERROR, "the last profile photo cannot be deleted");
        }
        request.user.photoIds.remove(photo.id);
        store.photos.remove(photo.id);
        return null;
    }

    /** Moves one of the caller's photos to the front, which makes it the profile photo. */
    private Object setProfilePhoto(Request request) throws ApiError {
        Model.Photo photo = ownPhoto(request);
        request.user.photoIds.remove(photo.id);
        request.user.photoIds.add(0, photo.id);
        return null;
    }

    private Model.Photo ownPhoto(Request request) throws ApiError {
        Model.Photo photo = store.photo(request.pathParam("id"));
        if (photo == null || !request.user.photoIds.contains(photo.id)) throw ApiError.notFound("no such post");
        return photo;
    }

    private void flag(Model.User reporter, String kind, String targetId) {
        for (Model.Flag flag : store.flags) {
            if (flag.reporterId.equals(reporter.id) && flag.kind.equals(kind) && flag.targetId.equals(targetId)) return;
        }
        Model.Flag flag = new Model.Flag();
        flag.reporterId = reporter.id;
        flag.kind = kind;
        flag.targetId = targetId;
        flag.createdAt = new Date();
        store.flags.add(flag);
    }

    /** The user unless missing, deactivated or blocked either way (404: the app then shows "user not found"). */
    private Model.User visible(Model.User viewer, Model.User user) throws ApiError {
        if (user == null || (user != viewer && (user.deactivated || store.isBlockedBetween(viewer.id, user.id)))) {
            throw ApiError.notFound("no such user");
        }
        return user;
    }
}
