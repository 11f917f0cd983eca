/*
 * Static data-binding adapters that layouts call through "bind:" attributes. They handle filter
 * toggle fonts, the swipe card's photo pager and its dot indicator, a disabled tint for swipe
 * icons, and the location label. They also handle the swipe list's message text and image for each
 * error type, a circular thumbnail loaded with Glide, and the user's looking-for chips. Each
 * adapter works only on the view and values it is given.
 */
package dating.helpers;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nex3z.flowlayout.FlowLayout;

import dating.R;
import dating.dto.SwipeUser;
import dating.ui.home.swipe.SwipeAdapter;

import io.calranex.base.dto.Post;
import io.calranex.base.dto.User;
import io.calranex.base.enums.LookingFor;
import io.calranex.base.ui.user.userprofile.UserPhotoAdapter;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.IntentUtils;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class BindingAdapterHelper {
    private BindingAdapterHelper() { }

    @BindingAdapter(value = {"bind:filterGenderTextStyle"})
    public static void bindFilterGenderTextStyle(ToggleButton button, boolean selected) {
        // Selected toggles get the semi-bold font and others the regular one, with font paths read
        // from string resources.
        CalligraphyUtils.applyFontToTextView(button.getContext(), button, button.getContext()
                .getString(selected ? R.string.font_path_semi_bold : R.string.font_path_regular));
    }

    /**
     * A new UserPhotoAdapter is built on every binding. When the user, the photo list or its items
     * are missing or empty, it returns early and the pager keeps whatever adapter it had before.
     */
    @BindingAdapter(value = {"bind:userPhotoAdapter", "bind:listener"})
    public static void setViewPager(final ViewPager viewPager,
                                    final SwipeUser swipeUser, final UserPhotoAdapter.ActionListener listener) {
        if (swipeUser == null || swipeUser.getUser() == null || swipeUser.getUser().getProfilePhotos() == null) return;

        List<Post> lstPost = swipeUser.getUser().getProfilePhotos().getItems();
        if (CollectionUtils.isEmpty(lstPost)) return;

        // Copies the swipe user's dontFadePhoto flag onto every Post before the adapter is built,
        // changing those Post objects in place.
        for (Post post : lstPost) {
            post.setDontFadePhoto(swipeUser.isDontFadePhoto());
        }

        UserPhotoAdapter photoAdapter = new UserPhotoAdapter(viewPager.getContext(), lstPost);
        photoAdapter.setListener(listener);
        viewPager.setAdapter(photoAdapter);
    }

    @BindingAdapter(value = {"bind:swipe_indicator"})
    public static void setIndicator(CircleIndicator indicator, final ViewPager viewPager) {
        // The indicator is shown only when the pager has more than one page. With zero or one
        // page, or no adapter set yet, it is hidden, so the pager's adapter must be bound before
        // this runs.
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"bind:swipeActionEnable"})
    public static void bindSwipeActionEnable(ImageView image, boolean enable) {
        // Enabling clears any color filter, and disabling tints the icon with
        // swipe_icon_disable_tint.
        if (enable) {
            image.clearColorFilter();
        } else {
            image.setColorFilter(ContextCompat.getColor(image.getContext(), R.color.swipe_icon_disable_tint));
        }
    }

    @BindingAdapter(value = {"bind:locationName", "bind:currentLocationMode"})
    public static void setUserLocation(TextView tvName, String locationName, boolean currentLocationMode) {
        Context ctx = tvName.getContext();
        // With no context the label is left unchanged.
        if (ctx == null) return;
        // In current-location mode the text is the filter_current_location string followed by the
        // name in parentheses, or the bare string when the name is empty. Otherwise the raw name
        // is set.
        if (currentLocationMode) {
            String strCurLoc = ctx.getString(R.string.filter_current_location);
            if (!TextUtils.isEmpty(locationName)) {
                strCurLoc += " (" + locationName + ")";
            }
            tvName.setText(strCurLoc);
        } else {
           tvName.setText(locationName);
        }
    }

    // type: 3 = no more items, 4 = no network, 5 = unknown error
    @BindingAdapter(value = {"bind:message"})
    public static void setErrorMessage(TextView tvNoti, int type) {
        // Types other than these three leave the current text unchanged.
        switch (type) {
            case SwipeAdapter.TYPE_EMPTY:
                tvNoti.setText(R.string.swipe_empty_message);
                break;
            case SwipeAdapter.TYPE_NO_INTERNET:
                tvNoti.setText(R.string.check_internet_connection);
                break;
            case SwipeAdapter.TYPE_ERROR:
                tvNoti.setText(R.string.something_went_wrong_try_it_later);
                break;
        }
    }

    @BindingAdapter(value = {"bind:image"})
    public static void setErrorImage(ImageView ivNoti, int type) {
        // TYPE_EMPTY and TYPE_ERROR share the empty-discovery image. Any other type keeps the current image.
        switch (type) {
            case SwipeAdapter.TYPE_EMPTY:
            case SwipeAdapter.TYPE_ERROR:
                ivNoti.setImageResource(R.drawable.ic_empty_discovery);
                break;
            case SwipeAdapter.TYPE_NO_INTERNET:
                ivNoti.setImageResource(R.drawable.ic_no_internet);
                break;
        }
    }

    @BindingAdapter({"bind:circleThumbnail_Swipe"})
    public static void loadCircleThumbnail_Swipe(final ImageView imageView, String imageUrl) {
        final Context context = imageView.getContext();
        // Loading is skipped when IntentUtils reports the view's context invalid, leaving the
        // image as it was.
        if (!IntentUtils.isValidContext(context)) {
            return;
        }
        // The placeholder shows while loading, and the bitmap is center-cropped and then cut to a
        // circle.
        Glide.with(context).asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.logo_transparent)
                        .centerCrop()
                        .circleCrop())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its normal failure handling.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Padding equal to avatar_border is added only after a successful load, so
                        // the placeholder fills the view. The padding is never removed, so a view
                        // that is bound again keeps it.
                        int padding = context.getResources().getDimensionPixelOffset(R.dimen.avatar_border);
                        imageView.setPadding(padding, padding, padding, padding);
                        return false;
                    }
                })
                .into(imageView);
    }

    @BindingAdapter(value = {"bind:looking_for"})
    public static void bindUserLookingFors(FlowLayout flowLayout, User currentUser) {
        // A null user leaves existing chips in place.
        if (currentUser == null) return;

        Context ctx = flowLayout.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);

        // Removing all chips before adding new ones stops a rebind from duplicating them.
        flowLayout.removeAllViews();

        for (LookingFor lookingFor : currentUser.getLookingFors()) {
            // The item is inflated with no parent, so the layout_ attributes on its root are
            // dropped and FlowLayout's default layout params apply when it is added.
            View item = inflater.inflate(R.layout.item_user_info_looking_for, null, false);
            ((TextView) item.findViewById(R.id.tv_name)).setText(lookingFor.getDisplayName(ctx));
            flowLayout.addView(item);
        }
    }
}
