// Local stand-in for the app's REST backend, which can't be had here: what the home screen loads besides the
// user (api.md 1.6: B16 app update, B37 chat contacts, B39 conversations).
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    private final Store store;

    private HomeRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        HomeRoutes routes = new HomeRoutes(router.store());
        router.add("GET", "v1/chats/contact", Router.Auth.USER, r -> Views.contactParent(routes.store, r.user));
        router.add("GET", "v1/chats/conversations", Router.Auth.USER, routes::conversations);
        router.add("GET", "v1/updates/android", Router.Auth.USER, routes::update);
    }

    /** ParentDTO<Conversation>, newest first, one page. */
    private Object conversations(Request request) {
        List<Object> items = new ArrayList<>();
        for (Model.Conversation conversation : store.conversationsOf(request.user)) {
            items.add(Views.conversation(store, conversation, request.user, request.baseUrl));
        }
        return Views.page(items, items.size(), 1, "");
    }

    /**
     * VersionApp. An older current_version gets the configured priority (the app shows its update dialog);
     * the latest or a newer one gets no priority, which shows no dialog.
     */
    private Object update(Request request) throws ApiError {
        String current = request.required("current_version");
        Model.Settings settings = store.settings();
        Map<String, Object> json = new LinkedHashMap<>();
        if (compareVersions(current, settings.latestVersion) < 0) json.put("priority", settings.updatePriority);
        json.put("current_version", current);
        json.put("latest_version", settings.latestVersion);
        return json;
    }

    /** Dotted versions compared number by number ("1.10" > "1.9"); non-numeric pieces count as 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? leadingNumber(left[i]) : 0;
            int r = i < right.length ? leadingNumber(right[i]) : 0;
            if (l != r) return Integer.compare(l, r);
        }
        return 0;
    }

    private static int leadingNumber(String piece) {
        int end = 0;
        while (end < piece.length() && end < 9 && Character.isDigit(piece.charAt(end))) end++;
        return end == 0 ? 0 : Integer.parseInt(piece.substring(0, end));
    }
}
