/*
 * Saves unsent text drafts, either a chat message for a user or a comment on a post, told apart by
 * the type column. The add methods look up a draft by key and type, then overwrite its text or
 * create a new row, so each key and type pair holds one draft. The get methods run the same lookup
 * and return null when there is none, and the delete helpers remove drafts by key, by type or all
 * at once.
 */
package io.calranex.base.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

@Table(name = "DraftModel")
public class DraftModel extends Model {
    private static final int TYPE_CHAT = 0;
    private static final int TYPE_POST = 1;

    // 0 - user to user IDs, 1 - post to comments IDs
    @Column(name = "type") private int type;

    @Column(name = "userId") private String userId;
    @Column(name = "postId") private String postId;
    @Column(name = "draftText") private String draftText;

    public DraftModel() {
    }

    /**
     * The key goes into both userId and postId; every lookup pairs its key column with the type,
     * which keeps a chat draft and a post draft with the same key apart.
     */
    public DraftModel(int type, String key, String draftText) {
        this.type = type;
        this.draftText = draftText;
        this.userId = key;
        this.postId = key;
    }

    public String getUserId() {
        return userId;
    }

    public String getPostId() {
        return postId;
    }

    public String getDraftText() {
        return draftText;
    }

    public static void deleteByUserId(String userId) {
        new Delete().from(DraftModel.class).where("userId = ?", userId).execute();
    }

    public static void deleteByPostId(String postId) {
        new Delete().from(DraftModel.class).where("postId = ?", postId).execute();
    }

    /**
     * An existing chat draft for the user has its text replaced in place, otherwise a new
     * TYPE_CHAT row is created; save runs in both cases.
     */
    public static void addDraftChat(@NonNull String userId, @NonNull String messageText) {
        DraftModel draftModel = new Select()
                .from(DraftModel.class)
                .where("userId = ?", userId).and("type = ?", DraftModel.TYPE_CHAT)
                .executeSingle();
        if (draftModel != null) {
            draftModel.draftText = messageText;
        } else {
            draftModel = new DraftModel(DraftModel.TYPE_CHAT, userId, messageText);
        }
        draftModel.save();
    }

    /**
     * Same update-or-insert as addDraftChat, keyed on postId with TYPE_POST.
     */
    public static void addDraftPost(@NonNull String postId, @NonNull String commentText) {
        DraftModel draftModel = new Select()
                .from(DraftModel.class)
                .where("postId = ?", postId).and("type = ?", TYPE_POST)
                .executeSingle();
        if (draftModel != null) {
            draftModel.draftText = commentText;
        } else {
            draftModel = new DraftModel(DraftModel.TYPE_POST, postId, commentText);
        }
        draftModel.save();
    }

    public static void deleteAll() {
        new Delete().from(DraftModel.class).execute();
    }

    /**
     * Removes comment drafts only; chat drafts stay.
     */
    public static void deleteAllDraftPost() {
        new Delete().from(DraftModel.class).where("type = ?", TYPE_POST).execute();
    }

    /**
     * Null means no chat draft is saved for this user.
     */
    @Nullable
    public static DraftModel getDraftByUserId(@NonNull String userId) {
        return new Select()
                .from(DraftModel.class)
                .where("userId = ?", userId).and("type = ?", DraftModel.TYPE_CHAT)
                .executeSingle();
    }

    /**
     * Null means no comment draft is saved for this post.
     */
    @Nullable
    public static DraftModel getDraftByPostId(@NonNull String postId) {
        return new Select()
                .from(DraftModel.class)
                .where("postId = ?", postId).and("type = ?", TYPE_POST)
                .executeSingle();
    }
}
