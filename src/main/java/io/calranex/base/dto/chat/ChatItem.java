/*
 * A chat message model that Gson fills from JSON and Android passes between components as a
 * Parcelable. Its data-binding adapters turn it into a chat row: body text and font, bubble
 * background and colour, maximum text width, a rounded photo preview and upload progress. The
 * static factories set the message type, which the display methods switch on. Flags such as mine,
 * showTail, showDate and countBadged are display state set through setters, for example by
 * Conversation.getMessage, and they steer which drawables, fonts and corner radii the adapters
 * pick.
 */
package io.calranex.base.dto.chat;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.helpers.Helpers;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.widgets.CircularProgressBar;

import java.io.File;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

@SuppressWarnings("unused")
public class ChatItem implements Parcelable {

    public final static int TYPE_LOAD_MORE = 0;
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_PHOTO = 2;
    public final static int TYPE_LOCATION = 3;
    public final static int TYPE_STICKER = 4;

    @SerializedName("message_id")
    private String id;
    @SerializedName("timestamp")
    private long timeStamp;
    @SerializedName("sender")
    private User sender;
    @SerializedName("text")
    private String body;
    @SerializedName("media")
    private Media media;

    /**
     * Holds one of the TYPE_ constants; its default 0 equals TYPE_LOAD_MORE, so an item from the
     * no-arg constructor reads as a load-more row until setMessageType is called.
     */
    private int messageType;
    private Date dateTime;
    /**
     * The other participant shown with the message, kept apart from the Gson-filled sender.
     */
    private User user;
    /**
     * True for messages sent by the local user; it picks the "from" drawables, text colour and
     * corner layout over the "to" ones.
     */
    private boolean mine;
    private boolean showDate;
    /**
     * Marks the first message of a run; it selects the "first" bubble drawables and the larger
     * CORNER_RADIUS_FIRST on the photo corner next to the tail.
     */
    private boolean showTail;
    private ImageChat imageChat;
    /**
     * Unread count; any non-zero value switches the fonts to semi-bold and reserves an extra 20 dp
     * in bindMaxWidth.
     */
    private int countBadged;
    private boolean failed = false;

    public ChatItem() {
    }

    private ChatItem(String id, int messageType, User user, String body, Date dateTime, boolean mine, ImageChat imageChat) {
        this.id = id;
        this.messageType = messageType;
        this.user = user;
        this.body = body;
        this.dateTime = dateTime;
        this.mine = mine;
        this.imageChat = imageChat;
    }

    /**
     * Leaves dateTime null and mine false, so callers must set them before the date and bubble
     * adapters are used.
     */
    public ChatItem(String id, int messageType, User user, String body, ImageChat imageChat) {
        this(id, messageType, user, body, null, false, imageChat);
    }

    public static ChatItem buildLoadMore() {
        ChatItem item = new ChatItem();
        item.setMessageType(TYPE_LOAD_MORE);
        return item;
    }

    public static ChatItem buildTextMessage(String id, User user, String body, Date dateTime, boolean mine) {
        return new ChatItem(id, TYPE_TEXT, user, body, dateTime, mine, null);
    }

    /**
     * Photo messages carry no body; the text shown comes from a string resource in getBodyStr.
     */
    public static ChatItem buildPhotoMessage(String jid, User user, Date dateTime, boolean mine, ImageChat imageChat) {
        return new ChatItem(jid, TYPE_PHOTO, user, null, dateTime, mine, imageChat);
    }

    public String getId() {
        return id;
    }

    public String getBody() {
        // Never returns null, so callers can set it as text directly.
        return body == null ? "" : body;
    }

    /**
     * Text messages show their body and photo messages a localized label; location, sticker and
     * load-more items show an empty string.
     */
    public String getBodyStr(Context context) {
        switch (messageType) {
            case TYPE_TEXT:
                return getBody();
            case TYPE_PHOTO:
                return context.getString(R.string.conversation_photo_type);
            default:
                return "";
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public ImageChat getImageChat() {
        return imageChat;
    }

    public void setImageChat(ImageChat imageChat) {
        this.imageChat = imageChat;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public int getCountBadged() {
        return countBadged;
    }

    public void setCountBadged(int countBadged) {
        this.countBadged = countBadged;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public String getDateStr() {
        return DateTimeHelper.formatChatDate(getDateTime());
    }

    public String getDateRelativeStr(Context context) {
        return DateTimeHelper.formatDateRelative(getDateTime(), context);
    }

    public String getTimeStr() {
        return DateTimeHelper.formatChatTime(getDateTime());
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isShowTail() {
        return showTail;
    }

    public void setShowTail(boolean showTail) {
        this.showTail = showTail;
    }

    public void setId(String jid) {
        this.id = jid;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public static final Creator<ChatItem> CREATOR = new Creator<ChatItem>() {

        @Override
        public ChatItem createFromParcel(Parcel source) {
            return new ChatItem(source);
        }

        @Override
        public ChatItem[] newArray(int size) {
            return new ChatItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one must be
     * mirrored in the other, or later fields are read from the wrong bytes.
     */
    protected ChatItem(Parcel in) {
        timeStamp = in.readLong();
        sender = in.readParcelable(User.class.getClassLoader());
        id = in.readString();
        messageType = in.readInt();
        body = in.readString();
        // A presence byte comes before the date, so a null dateTime round-trips as null and not as
        // the epoch.
        dateTime = in.readByte() != 0 ? new Date(in.readLong()) : null;
        mine = in.readByte() != 0;
        imageChat = in.readParcelable(ImageChat.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        countBadged = in.readInt();
        showDate = in.readByte() != 0;
        showTail = in.readByte() != 0;
        media = in.readParcelable(Media.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStamp);
        dest.writeParcelable(sender, flags);
        dest.writeString(id);
        dest.writeInt(messageType);
        dest.writeString(body);
        dest.writeByte((byte) (dateTime != null ? 1 : 0));
        if (dateTime != null) dest.writeLong(dateTime.getTime());
        dest.writeByte((byte) (mine ? 1 : 0));
        dest.writeParcelable(imageChat, flags);
        dest.writeParcelable(user, flags);
        dest.writeInt(countBadged);
        dest.writeByte((byte) (showDate ? 1 : 0));
        dest.writeByte((byte) (showTail ? 1 : 0));
        dest.writeParcelable(media, flags);
    }

    public String getTimeLastSeenConversation(@NonNull Context context) {
        return DateTimeHelper.getTimeLastSeen(context, dateTime, true);
    }

    /**
     * Sets the list-preview text and chooses the font by type and unread state: text uses regular
     * or semi-bold, photo uses italic or semi-bold italic. Other types leave the font as it was.
     */
    @BindingAdapter("bind:body")
    public static void bindBody(TextView view, ChatItem item) {
        Context context = view.getContext();
        view.setText(item.getBodyStr(context));

        switch (item.getMessageType()) {
            case TYPE_TEXT:
                CalligraphyUtils.applyFontToTextView(context, view,
                        context.getString(item.countBadged == 0
                                ? R.string.font_path_regular
                                : R.string.font_path_semi_bold));
                break;
            case TYPE_PHOTO:
                CalligraphyUtils.applyFontToTextView(context, view,
                        context.getString(item.countBadged == 0
                                ? R.string.font_path_italic
                                : R.string.font_path_semi_bold_italic));
                break;
        }
    }

    @BindingAdapter("bind:message")
    public static void bindMessage(TextView view, ChatItem item) {
        Context context = view.getContext();
        view.setText(item.getBodyStr(context));
        // Four backgrounds in all: mine with showTail gives bg_message_from_first, theirs with
        // showTail gives bg_message_to_first, and without the tail it is bg_message_from or
        // bg_message_to.
        view.setBackgroundResource(item.isShowTail()
                ? item.isMine()
                ? R.drawable.bg_message_from_first
                : R.drawable.bg_message_to_first
                : item.isMine()
                ? R.drawable.bg_message_from
                : R.drawable.bg_message_to);
        view.setTextColor(ContextCompat.getColor(context, item.isMine()
                ? R.color.chat_message_text_from
                : R.color.chat_message_text_to));
    }

    /**
     * Limits the text so the last-seen label fits on the same line. An off-screen TextView styled
     * like that label is used only to measure the label's width, which is then subtracted from the
     * screen width together with a fixed 110 dp, and 20 dp more when the item has unread messages.
     */
    @BindingAdapter("bind:maxWidth")
    public static void bindMaxWidth(TextView view, ChatItem item) {
        Context context = view.getContext();
        String text = item.getTimeLastSeenConversation(context);
        TextView tempTextView = new TextView(context);
        tempTextView.setText(text);
        tempTextView.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_sub));
        CalligraphyUtils.applyFontToTextView(context, tempTextView,
                context.getString(R.string.font_path_regular));

        int screenWidth = Helpers.getScreenWidth(context);
        int textWidth = (int) GraphicUtils.px2dp(context, tempTextView.getPaint().measureText(text));

        view.setMaxWidth(screenWidth - (
                GraphicUtils.dp2px(context, 110) +
                        (item.countBadged == 0 ? 0 : GraphicUtils.dp2px(context, 20)) + textWidth));
    }

    /**
     * Loads the photo from the local file path held by ImageChat. A finished image is always
     * loaded. While processing, the old bitmap is cleared and the file is loaded only in upload
     * mode, so a download in progress shows just the placeholder background.
     */
    @BindingAdapter("bind:chat_photo")
    public static void bindImage(ImageView view, ChatItem item) {
        Context context = view.getContext();
        if (item.getImageChat() != null) {
            Uri uri = Uri.fromFile(new File(item.getImageChat().getUrl()));
            RequestBuilder<Bitmap> builder = null;
            if (!item.getImageChat().isProcessing()) {
                builder = Glide.with(context).asBitmap().load(uri);
            } else {
                view.setImageBitmap(null);
                if (item.getImageChat().isUploadMode()) {
                    builder = Glide.with(context).asBitmap().load(uri);
                }
            }
            if (builder != null) {
                final int TARGET_SIZE = context.getResources().getDimensionPixelSize(R.dimen.chat_message_photo_size);
                final int CORNER_RADIUS = context.getResources().getDimensionPixelSize(R.dimen.chat_message_corner);
                final int CORNER_RADIUS_FIRST = context.getResources().getDimensionPixelSize(R.dimen.chat_message_corner_first);
                final int MARGIN = context.getResources().getDimensionPixelSize(R.dimen.chat_message_photo_border);
                // Center-crops to a square of the photo size and rounds the bottom corners with
                // the normal radius. Only the top corner on the sender's side gets
                // CORNER_RADIUS_FIRST, and only when showTail is set: top-right for mine and
                // top-left for theirs.
                builder.apply(new RequestOptions()
                        .override(TARGET_SIZE, TARGET_SIZE)
                        .transforms(new CenterCrop(),
                                new RoundedCornersTransformation(CORNER_RADIUS, MARGIN, RoundedCornersTransformation.CornerType.BOTTOM),
                                new RoundedCornersTransformation(item.isMine() ? CORNER_RADIUS : (item.isShowTail() ? CORNER_RADIUS_FIRST : CORNER_RADIUS), MARGIN, RoundedCornersTransformation.CornerType.TOP_LEFT),
                                new RoundedCornersTransformation(item.isMine() ? (item.isShowTail() ? CORNER_RADIUS_FIRST : CORNER_RADIUS) : CORNER_RADIUS, MARGIN, RoundedCornersTransformation.CornerType.TOP_RIGHT)
                        )).into(view);
            }
        }
        // Runs even when imageChat is null or nothing is loaded, so the placeholder bubble shape
        // is always applied.
        view.setBackgroundResource(item.isShowTail()
                ? item.isMine()
                ? R.drawable.bg_message_image_placeholder_from
                : R.drawable.bg_message_image_placeholder_to
                : R.drawable.bg_message_image_placeholder);
    }

    @BindingAdapter("bind:progress")
    public static void bindImageLoadingProgress(CircularProgressBar pb, int progress) {
        // Zero resets the bar instead of setting a progress of 0.
        if (progress == 0) {
            pb.resetProgress();
        } else {
            pb.setProgress(progress);
        }
    }
}
