// Local stand-in for the app's REST backend, which can't be had here: the chat endpoints (api.md 1.6: B12 delete
// a conversation, B38 a new chat contact). The conversations come from the chat
// traffic XmppHost records; GET v1/chats/contact and GET v1/chats/conversations are in HomeRoutes.
package standin.server;

import java.util.Date;

final class ChatRoutes {

    private final Store store;

    private ChatRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        ChatRoutes routes = new ChatRoutes(router.store());
        router.add("POST", "v1/chats/contact", Router.Auth.USER, routes::addContact);
        router.add("DELETE", "v1/chats/conversations", Router.Auth.USER, routes::deleteConversation);
        XmppHost.observe(router.store());
    }

    /**
     * Contact: the user starts chatting with the user of this uuid. A contact of the last 24 hours is returned
     * as it is. Unpurchased contacts are free up to the contact limit; past it, a non-premium user pays
     * cost_per_contact credits (purchased=true; 17 when short) or is refused (17).
     */
    private Object addContact(Request request) throws ApiError {
        String uuid = request.required("uuid");
        boolean purchased = Boolean.TRUE.equals(request.bool("purchased"));
        if (store.userByUuid(uuid) == null) throw ApiError.notFound("no such user");
        int unpurchased = 0;
        for (Model.Contact contact : store.contactsWithin24h(request.user)) {
            if (contact.contactedUuid.equals(uuid)) return Views.contact(contact);
            if (!contact.purchased) unpurchased++;
        }
        Model.Settings settings = store.settings();
        if (store.isPremium(request.user) || unpurchased < settings.contactLimitWithin24h) {
            return Views.contact(store.addContact(request.user, uuid, false));
        }
        if (!purchased || request.user.credits < settings.costPerContact) {
            throw new ApiError(400, ApiError.NOT_ENOUGH_CREDITS, "not enough credits");
        }
        Model.Contact contact = store.addContact(request.user, uuid, true);
        store.addCredits(request.user, -settings.costPerContact, "Chat contact", "chat_contact", contact.id);
        return Views.contact(contact);
    }

    /** Hides the conversation with this jabber id from the user and drops the user's history of it. */
    private Object deleteConversation(Request request) throws ApiError {
        String jabberId = request.required("jabber_id");
        Model.User other = null;
        for (Model.User user : store.users.values()) {
            if (jabberId.equals(user.jabberId)) other = user;
        }
        if (other == null) throw ApiError.notFound("no such user");
        Model.Conversation conversation = store.conversations.get(Store.conversationKey(request.user.id, other.id));
        if (conversation != null) {
            conversation.clearedAt.put(request.user.id, new Date().getTime() * 1000);
            conversation.unread.put(request.user.id, 0);
        }
        String user = request.user.jabberId.substring(0, request.user.jabberId.indexOf('@'));
        String domain = request.user.jabberId.substring(request.user.jabberId.indexOf('@') + 1);
        XmppHost.removeHistory(user, domain, other.jabberId);
        return null;
    }
}
