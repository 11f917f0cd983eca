/*
 * Holds a user, a creation time and an unlocked flag for one list entry, or stands in as a
 * load-more row when built with the boolean constructor. Data binding calls loadThumbnail to show
 * the user's small thumbnail, blurred unless the viewer is premium or the entry is unlocked. Dates
 * go through DateUtils for Parcel storage, and the Parcel read order mirrors writeToParcel.
 */
package io.calranex.base.dto.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;
import io.calranex.base.dto.User;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.utils.DateUtils;

import java.util.Date;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NotificationItem implements Parcelable {

    public static final int TYPE_LIKE = 0;
    public static final int TYPE_VISITOR = 1;

    @SerializedName("unlocked")
    private boolean unlocked;

    @SerializedName("user")
    private User user;

    @SerializedName("created_at")
    private Date createdAt;

    private boolean isLoadMore;

    private NotificationItem(Parcel in) {
        unlocked = in.readByte() != 0;
        user = in.readParcelable(NotificationItem.class.getClassLoader());
        createdAt = DateUtils.readDate(in);
        isLoadMore = in.readByte() != 0;
    }

    /**
     * Load-more rows carry no user or date. loadThumbnail returns early for them because the user
     * is null.
     */
    public NotificationItem(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public static final Parcelable.Creator<NotificationItem> CREATOR = new Parcelable.Creator<NotificationItem>() {

        @Override
        public NotificationItem createFromParcel(Parcel in) {
            return new NotificationItem(in);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (unlocked ? 1 : 0));
        dest.writeParcelable(user, flags);
        DateUtils.writeDate(dest, createdAt);
        dest.writeByte((byte) (isLoadMore ? 1 : 0));
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    /**
     * This is the only setter. A later loadThumbnail binding with this item reads the new value
     * and drops the blur.
     */
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public User getUser() {
        return user;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public String formatCreatedAt(Context context) {
        return DateTimeHelper.getTimeLastSeen(context, createdAt);
    }

    @SuppressLint("CheckResult")
    @BindingAdapter({"bind:notification", "bind:premium"})
    public static void loadThumbnail(ImageView imageView, NotificationItem notification, boolean isPremium) {
        // When there is no user, the ImageView is left untouched, including any image it already
        // shows.
        if (notification.getUser() == null) {
            return;
        }

        String url = notification.getUser().getThumbnailSmall();
        Context context = imageView.getContext();
        RequestOptions options = new RequestOptions()
                .centerCrop();
        if (!isPremium && !notification.isUnlocked()) {
            options.apply(options.transforms(
                    new BlurTransformation(25, 1), new CircleCrop()));
        } else {
            options.apply(RequestOptions.circleCropTransform());
        }
        Glide.with(context)
                .load(url)
                .apply(options
                        .placeholder(R.drawable.placeholder_circle))
                .into(imageView);
    }
}
