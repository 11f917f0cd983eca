/*
 * Stores one row per conversation, keyed by the other user's Jabber ID, holding that
 * conversation's latest message, its sender fields and an unread badge count. Incoming and
 * outgoing messages enter through addMessage, which finds the row by Jabber ID, adds the new badge
 * to the stored one and merges the item through fromChatItem before saving. fromChatItem replaces
 * message and user fields only when the item is newer than what is stored, so an older item leaves
 * them unchanged. Reads go through toChatItem, and the badge total is summed over every stored
 * conversation.
 */
package io.calranex.base.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import io.calranex.base.dto.User;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.enums.MatchStatus;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.utils.StringUtils;
import io.calranex.base.xmpp.util.XmppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Table(name = "ChatItemModel")
public class ChatItemModel extends Model {
    private static final String TAG = ChatItemModel.class.getSimpleName();

    @Column(name = "type") private int type;
    @Column(name = "messageId") @Nullable private String messageId;
    @Column(name = "userId") private String userId;
    @Column(name = "userUuid") private String userUuid;
    @Column(name = "userJabberId") private String userJabberId;
    @Column(name = "userName") private String userName;
    @Column(name = "userUrl") private String userUrl;
    @Column(name = "matchStatus") private MatchStatus matchStatus;
    @Column(name = "body") private String body;
    /**
     * Unread count for the conversation; addMessage adds to it and clearConversationBadgeCount
     * resets it to 0.
     */
    @Column(name = "badged") private int badged;
    @Column(name = "datetime") private Date datetime;

    public ChatItemModel() {
    }

    public ChatItemModel(@NonNull ChatItem chatItem) {
        fromChatItem(chatItem);
    }

    /**
     * Returns "" instead of null, so the repeat check in addMessage and the ID given out by
     * toChatItem are never null.
     */
    private String getMessageId() {
        return messageId == null ? "" : messageId;
    }

    public ChatItemModel fromChatItem(@NonNull ChatItem chatItem) {
        return fromChatItem(chatItem, false);
    }

    public ChatItemModel fromChatItem(@NonNull ChatItem chatItem, boolean skipUserFields) {

        // The badge is copied even when the item turns out to be older, because addMessage has
        // already added the stored count into it.
        this.badged = chatItem.getCountBadged();

        // A null datetime means the row has never been filled, so the first item always applies;
        // after that only a strictly later timestamp does. Example: stored 10:05 and item 10:04 or
        // 10:05 leaves body, type, ID and user fields as they are. The item's date must be
        // non-null for compareTo.
        if (this.datetime == null || chatItem.getDateTime().compareTo(this.datetime) > 0) {
            User user = chatItem.getUser();
            if (user != null) {
                this.userJabberId = user.getJabberId();
                // The Jabber ID is still updated because lookups are keyed on it; the other
                // profile fields keep their stored values.
                if (!skipUserFields) {
                    this.userId = user.getId();
                    this.userUuid = user.getUuid();
                    this.userName = user.getFullName();
                    this.userUrl = user.getThumbnailOriginal();
                    this.matchStatus = user.getMatchStatus();
                }
            }

            this.body = chatItem.getBody();
            this.type = chatItem.getMessageType();
            this.datetime = chatItem.getDateTime();
            this.messageId = chatItem.getId();
        }
        return this;
    }

    /**
     * Builds a new ChatItem and User from the stored columns; edits to the result are not stored
     * unless they go back through fromChatItem and save.
     */
    public ChatItem toChatItem() {
        ChatItem item = new ChatItem();
        User user = new User();

        user.setId(this.userId);
        user.setUuid(this.userUuid);
        user.setJabberId(this.userJabberId);
        user.setFullName(this.userName);
        user.setThumbnailOriginal(this.userUrl);
        user.setMatchStatus(this.matchStatus);

        item.setUser(user);

        item.setId(getMessageId());

        item.setBody(this.body);
        item.setCountBadged(this.badged);
        item.setMessageType(this.type);
        item.setDateTime(this.datetime);

        return item;
    }

    /**
     * Returns the first matching row or null; addMessage updates an existing row rather than
     * inserting a second one for the same Jabber ID.
     */
    public static ChatItemModel findByJabberId(@NonNull String jabberId) {
        return new Select()
                .from(ChatItemModel.class)
                .where("userJabberId = ?", jabberId)
                .executeSingle();
    }

    public static void deleteAllMessages() {
        new Delete().from(ChatItemModel.class).execute();
    }

    /**
     * Newest conversation first, ordered by the stored last-message time.
     */
    public static List<ChatItem> getUserConversations() {
        List<ChatItemModel> chats = new Select()
                .from(ChatItemModel.class)
                .orderBy("datetime desc")
                .execute();
        List<ChatItem> result = new ArrayList<>();
        for (ChatItemModel chatItemModel : chats) {
            result.add(chatItemModel.toChatItem());
        }
        return result;
    }

    public static void deleteByJabberId(@NonNull String jabberId) {
        new Delete().from(ChatItemModel.class).where("userJabberId = ?", jabberId).execute();
    }

    /**
     * Loads and converts every conversation to read its badge; an empty table gives 0.
     */
    public static int getMessageBadgeCount() {
        int count = 0;
        for (ChatItem conversation : getUserConversations()) {
            count += conversation.getCountBadged();
        }
        return count;
    }

    public static void addMessageIncoming(@NonNull ChatItem chatItem, @NonNull String myJabberId) {
        ChatItemModel.addMessage(chatItem, myJabberId, true);
    }

    public static void addMessageOutgoing(@NonNull ChatItem chatItem, @NonNull String myJabberId) {
        ChatItemModel.addMessage(chatItem, myJabberId, false);
    }

    /**
     * chatItem.getUser() must be non-null. Messages whose user is the current account are logged
     * and dropped, so no conversation with oneself is stored.
     */
    private static void addMessage(@NonNull ChatItem chatItem, @NonNull String myJabberId, boolean isIncoming) {
        if (XmppUtils.isSameJabberId(chatItem.getUser().getJabberId(), myJabberId)) {
            LogUtil.w(TAG, "Ignore myself conversation: " + chatItem.getBody());
        } else {
            ChatItemModel model = findByJabberId(chatItem.getUser().getJabberId());
            if (model != null) {
                // An item whose ID equals the stored last message ID counts as a repeat and adds
                // nothing. Example: stored badge 3 and new item badge 1 with a different ID gives
                // 4; with the same ID it stays 3. The total is written into the caller's chatItem.
                int badged = StringUtils.equals(model.getMessageId(), chatItem.getId()) ? 0 : chatItem.getCountBadged();
                chatItem.setCountBadged(model.badged + badged);
                // For an incoming item flagged as mine, the stored profile fields are kept and
                // only the Jabber ID is updated.
                model.fromChatItem(chatItem, chatItem.isMine() && isIncoming).save();
            } else {
                new ChatItemModel(chatItem).save();
            }
        }
    }

    /**
     * Does nothing when the conversation has no row.
     */
    public static void clearConversationBadgeCount(@NonNull String jabberId) {
        ChatItemModel model = ChatItemModel.findByJabberId(jabberId);
        if (model != null) {
            model.badged = 0;
            model.save();
        }
    }
}
