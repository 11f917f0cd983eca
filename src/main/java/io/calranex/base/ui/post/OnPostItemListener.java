/*
 * Callbacks that a post row sends to its host when parts of the post are tapped, such as its
 * author, photos, flag, like control, comments or likers. It also sends two list-level actions,
 * refresh and country choice. Each post callback receives the tapped post.
 */
package io.calranex.base.ui.post;

import android.support.annotation.NonNull;
import android.view.View;

import io.calranex.base.dto.Post;

/**
 * Post's Items Listener implements by UI
 */
public interface OnPostItemListener {
    void onOptionMenuClicked(@NonNull Post post);
    void onUserNameClicked(@NonNull Post post);
    void onItemClicked(@NonNull Post post);
    void onPhotoClicked(@NonNull Post post);
    void onCountryFlagClicked(@NonNull Post post);
    void onLikeUnlikeClicked(@NonNull View view, @NonNull Post post);
    void onCommentClicked(@NonNull Post post);
    void onUserPhotoClicked(@NonNull Post post);
    void onLikedUsersClicked(@NonNull Post post);
    void onRefreshClicked(View view);
    void onChooseCountryClicked();
}
