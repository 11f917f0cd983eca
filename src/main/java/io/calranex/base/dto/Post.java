package io.calranex.base.dto;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.annotations.SerializedName;

import io.calranex.base.R;
import io.calranex.base.enums.PostType;
import io.calranex.base.widgets.SquareVerticalImageView;
import io.calranex.base.widgets.SwipeClickabilityImageView;

/**
 * A photo post, such as a profile photo. The image URLs come from Thumbnail. photoOnly and
 * dontFadePhoto are local flags that the server never sends. The parcel layout follows the
 * Thumbnail fields written by the superclass.
 */
public class Post extends Thumbnail implements Parcelable {

    @SerializedName("post_id")
    private String postId;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("type")
    private PostType type;
    @SerializedName("user")
    private User user;
    @SerializedName("status")
    private String status;
    @SerializedName("total_likes")
    private long totalLikes;
    @SerializedName("total_comments")
    private long totalComments;
    @SerializedName("liked")
    private boolean liked;

    /**
     * A bare photo with no post behind it, such as a chat image or the stand-in for a user
     * without photos. The viewer offers only saving for it.
     */
    private boolean photoOnly;
    /**
     * Set for photos that are already on screen, so reloading them does not fade them in again.
     */
    private boolean dontFadePhoto;

    public Post() {
    }

    public Post(boolean photoOnly, String url) {
        this.photoOnly = photoOnly;
        setThumbnailOriginal(url);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected Post(Parcel in) {
        // Must come first because writeToParcel writes the superclass fields before its own.
        super(in);
        postId = in.readString();
        uuid = in.readString();
        try {
            type = PostType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            type = null;
        }
        user = in.readParcelable(User.class.getClassLoader());
        status = in.readString();
        totalLikes = in.readLong();
        totalComments = in.readLong();
        liked = in.readByte() != 0;
        photoOnly = in.readByte() != 0;
        dontFadePhoto = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(postId);
        dest.writeString(uuid);
        // A null type is written as "", which fails valueOf on read and restores null.
        dest.writeString(type != null ? type.name() : "");
        dest.writeParcelable(user, flags);
        dest.writeString(status);
        dest.writeLong(totalLikes);
        dest.writeLong(totalComments);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (photoOnly ? 1 : 0));
        dest.writeByte((byte) (dontFadePhoto ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    /**
     * Overwrites this post with every field of the source and returns this, so views bound to
     * this object show the source's content after notifyChange. The image URLs are copied as
     * Thumbnail.copy does.
     */
    public Post copy(@NonNull Post post) {
        super.copy(post);
        this.postId = post.postId;
        this.uuid = post.uuid;
        this.type = post.type;
        this.user = post.user;
        this.status = post.status;
        this.totalLikes = post.totalLikes;
        this.totalComments = post.totalComments;
        this.liked = post.liked;
        this.photoOnly = post.photoOnly;
        this.dontFadePhoto = post.dontFadePhoto;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public String getUuid() {
        return uuid;
    }

    @Nullable
    public PostType getType() {
        return type;
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public long getTotalLikes() {
        return totalLikes;
    }

    public long getTotalComments() {
        return totalComments;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isPhotoOnly() {
        return photoOnly;
    }

    public void setDontFadePhoto(boolean dontFadePhoto) {
        this.dontFadePhoto = dontFadePhoto;
    }

    //region Data binding
    /**
     * Loads the large size (or the original) and hides the sibling progress wheel once the image
     * is ready. A post without a URL, such as the placeholder of an upload in progress, keeps the
     * wheel showing. The photo fades in unless dontFadePhoto is set.
     */
    @BindingAdapter("bind:userPhoto")
    public static void bindUserPhoto(SwipeClickabilityImageView imageView, Post post) {
        final View progressWheel = ((View) imageView.getParent()).findViewById(R.id.progress_wheel);
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
                .load(post.getThumbnailLarge())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                            Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                            Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressWheel.setVisibility(View.GONE);
                        return false;
                    }
                });
        if (post.dontFadePhoto) {
            request = request.apply(RequestOptions.noAnimation());
        } else {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(imageView);
    }

    /**
     * A liked post gets the accent tint on its like button; otherwise the tint is cleared. A
     * null post counts as not liked.
     */
    @BindingAdapter("bind:colorTintLikeButton")
    public static void bindColorTintLikeButton(SquareVerticalImageView imageView, Post post) {
        if (post != null && post.isLiked()) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.accent));
        } else {
            imageView.clearColorFilter();
        }
    }
    //endregion
}
