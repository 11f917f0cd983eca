// Local stand-in for the app's REST backend, which can't be had here: the store's credits and purchases
// (api.md 1.6: B1, B18-B20). The daily bonus is granted by v1.1/users/me/status (AccountRoutes) and the
// subscription status is the user's is_premium_user / subscription_expired_date (v1/users/me). Credit packages
// and subscription plans come from billing, not from this server. This server can't ask the store whether a
// purchase was paid, so it accepts none: nothing here makes a user premium or adds bought credits.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StoreRoutes {

    /** error_code of POST v1/in_app_purchase/android for a transaction that can't be accepted (api.md 1.4). */
    static final int INVALID_TRANSACTION = 28;
    static final int HISTORY_PAGE_SIZE = 20;

    private final Store store;

    private StoreRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        StoreRoutes routes = new StoreRoutes(router.store());
        router.add("GET", "v1/users/me/credits", Router.Auth.USER, routes::balance);
        router.add("GET", "v1/credits/history", Router.Auth.USER, routes::history);
        router.add("POST", "v1/in_app_purchase/android", Router.Auth.USER, routes::purchase);
    }

    /** Credit: only "credit", the balance, is read. */
    private Object balance(Request request) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("credit", request.user.credits);
        return json;
    }

    /** ParentDTO<Credit>: the user's ledger, newest first, HISTORY_PAGE_SIZE per page; next is relative. */
    private Object history(Request request) throws ApiError {
        int page = 1;
        String pageParam = request.param("page");
        if (pageParam != null) {
            try {
                page = Integer.parseInt(pageParam);
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("page must be a number");
            }
            if (page < 1) throw ApiError.badRequest("page must be 1 or more");
        }
        List<Model.CreditEntry> entries = new ArrayList<>();
        for (int i = store.creditLedger.size() - 1; i >= 0; i--) {
            Model.CreditEntry entry = store.creditLedger.get(i);
            if (entry.userId.equals(request.user.id)) entries.add(entry);
        }
        int from = Math.min((page - 1) * HISTORY_PAGE_SIZE, entries.size());
        int to = Math.min(from + HISTORY_PAGE_SIZE, entries.size());
        List<Object> items = new ArrayList<>();
        for (Model.CreditEntry entry : entries.subList(from, to)) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("name", entry.name);
            json.put("created_at", Views.timestamp(entry.createdAt));
            json.put("amount", entry.amount);
            json.put("source_id", entry.sourceId);
            json.put("source", entry.source);
            json.put("credit", entry.balance);
            items.add(json);
        }
        String next = to < entries.size() ? "v1/credits/history?page=" + (page + 1) : "";
        return Views.page(items, entries.size(), page, next);
    }

    /**
     * POST v1/in_app_purchase/android (token, transaction_id, product_id, sandbox). A purchase counts only once the
     * store confirms it, and this server can't reach the store: every purchase is refused as an invalid
     * transaction, and the user's premium state and credits stay as they are.
     */
    private Object purchase(Request request) throws ApiError {
        request.required("token");
        request.required("product_id");
        String transactionId = request.required("transaction_id");
        request.bool("sandbox");
        throw new ApiError(400, INVALID_TRANSACTION, "invalid transaction " + transactionId
                + ": the store could not confirm this purchase");
    }
}
