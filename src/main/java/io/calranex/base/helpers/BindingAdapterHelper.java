/*
 * Data-binding adapters, all static, that map custom layout attributes onto view setters. They
 * cover image sources, layout gravity, a left compound drawable, range seekbar bounds, a
 * liked-status badge and the shimmer skeleton animation. The private constructor prevents
 * instantiation.
 */
package io.calranex.base.helpers;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import io.calranex.base.BaseResourceHelper;
import io.calranex.base.R;
import io.calranex.base.enums.MatchStatus;
import io.supercharge.shimmerlayout.ShimmerLayout;

public class BindingAdapterHelper {

    private BindingAdapterHelper() {
    }

    @BindingAdapter("app:srcCompat")
    public static void bindSrcCompat(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @BindingAdapter("bind:src")
    public static void bindImageResource(ImageView view, @DrawableRes int srcResId) {
        view.setImageResource(srcResId);
    }

    /**
     * Requires the view's current params to be LinearLayout.LayoutParams, otherwise the cast
     * throws ClassCastException; setting the params again makes the new gravity take effect.
     */
    @BindingAdapter("android:layout_gravity")
    public static void setLayoutGravity(View view, int gravity) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    @BindingAdapter("bind:drawableLeft")
    public static void bindDrawableLeft(TextView textView, Drawable drawable) {
        // Replaces all four compound drawables, so any top, right or bottom drawable is cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Both attributes must be bound together for this adapter to run; min is applied before max.
     */
    @BindingAdapter({"bind:seekbar_min", "bind:seekbar_max"})
    public static void bindSeekbarMinMaxValue(CrystalRangeSeekbar seekbar, int minValueIndex, int maxValueIndex) {
        seekbar.setMinValue(minValueIndex);
        seekbar.setMaxValue(maxValueIndex);
    }

    @BindingAdapter("bind:user_liked_status")
    public static void bindUserLikedStatusBadge(ImageView ivSubs, @Nullable MatchStatus likedStatus) {
        // 0 means "no icon". A null status, any status other than the three handled, or a resource
        // helper returning 0 hides the badge with GONE. For example, SUPERLIKED loads the
        // super-like icon and makes the view visible.
        int icSubsIcon = 0;
        if (likedStatus != null) {
            switch (likedStatus) {
                case LIKED:
                    icSubsIcon = BaseResourceHelper.getInstance().getIconSubsLike();
                    break;
                case SUPERLIKED:
                    icSubsIcon = BaseResourceHelper.getInstance().getIconSubsSuperLike();
                    break;
                case MATCHED:
                    icSubsIcon = BaseResourceHelper.getInstance().getIconSubsMatched();
            }
        }
        if (icSubsIcon != 0) {
            ivSubs.setImageResource(icSubsIcon);
            ivSubs.setVisibility(View.VISIBLE);
        } else {
            ivSubs.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("bind:start_shimmer_animation")
    public static void bindStartShimmerAnimation(ShimmerLayout shimmerLayout, boolean isStartAnimation) {
        // Duration, angle and color are reapplied on every bind, before the animation is started
        // or stopped.
        Context context = shimmerLayout.getContext();
        int skeletonShimmerAnimationDuration = context.getResources().getInteger(R.integer.skeleton_shimmer_animation_duration);
        shimmerLayout.setShimmerAnimationDuration(skeletonShimmerAnimationDuration);
        shimmerLayout.setShimmerAngle(0);
        shimmerLayout.setShimmerColor(ContextCompat.getColor(context, R.color.skeleton_shimmer));
        if (isStartAnimation) {
            shimmerLayout.startShimmerAnimation();
        } else {
            shimmerLayout.stopShimmerAnimation();
        }
    }



}
