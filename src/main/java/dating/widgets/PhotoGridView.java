/*
 * Six-slot profile photo grid: one large slot spanning two columns and two rows plus five small
 * slots around it, each slot being a photo view under a numbered frame view. setPhotos binds posts
 * to slots in order, loading thumbnails with Glide and showing a plus for empty slots. Frames
 * carry the click and long-click handlers; a long press on a filled slot starts a drag, during
 * which onDrag reorders photo views live and on drop reports the move to the listener, or reverts
 * it when the drag ends without one. Index i in flPhotos stays the photo drawn in slot i because
 * exchangePhotos reorders the list together with the layout params.
 */
package dating.widgets;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;

import dating.R;

import io.calranex.base.dto.Post;
import io.calranex.base.utils.GraphicUtils;
import io.calranex.base.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoGridView extends FrameLayout implements View.OnDragListener {

    private final static int INVALID = -1;
    private final int MAX_PHOTO_COUNT = 6;

    private List<Post> posts;
    /**
     * flFrames keep their slot order and tags for good; flPhotos is reordered during drags so that
     * index i is the photo shown in slot i.
     */
    private List<FrameLayout> flFrames = new ArrayList<>();
    private List<FrameLayout> flPhotos = new ArrayList<>();
    /**
     * lastPosition is the slot a drag began at (after a drop, the committed slot); currentPosition
     * is where the dragged photo sits now. Both hold INVALID while unset.
     */
    private int lastPosition = INVALID;
    private int currentPosition = INVALID;

    private OnPhotoActionListener onPhotoActionListener;
    private ClipData clipData;
    /**
     * True from the first ACTION_DRAG_ENTERED until ACTION_DRAG_ENDED; it blocks a second drag and
     * the grid re-layout in onMeasure.
     */
    private boolean dragging;
    /**
     * The Glide target last used for each ImageView, so a rebind can cancel the older request
     * before it paints over the new one.
     */
    private final Map<View, SimpleTarget<Bitmap>> photoTargets = new HashMap<>();

    public PhotoGridView(@NonNull Context context) {
        super(context);
        init();
    }

    public PhotoGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize views.
     */
    private void init() {
        final int padding = GraphicUtils.dp2px(getContext(), 5F);
        setPadding(padding, padding, padding, padding);

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Photos are added before frames, so each frame is drawn above its photo and receives the
        // touches.
        for (int i = 0; i < MAX_PHOTO_COUNT; i++) {
            final FrameLayout flPhoto = (FrameLayout) inflater.inflate(R.layout.item_photo_grid, this, false);
            flPhotos.add(flPhoto);
            addView(flPhoto);
        }
        for (int i = 0; i < MAX_PHOTO_COUNT; i++) {
            final FrameLayout flFrame = (FrameLayout) inflater.inflate(R.layout.item_photo_grid_frame, this, false);
            flFrames.add(flFrame);
            flFrame.setTag(i);
            final TextView tvIndex = flFrame.findViewById(R.id.tv_index);
            tvIndex.setText(String.valueOf(i + 1));
            flFrame.setTag(i);
            flFrame.setOnClickListener(v -> {
                if (onPhotoActionListener != null) {
                    final int position = (int) v.getTag();
                    onPhotoActionListener.onPhotoClicked(position);
                }
            });
            // The slot is recorded even if no drag starts; a drag starts only on a slot that holds
            // a post and not while one is running. Returning false leaves the long press
            // unconsumed.
            flFrame.setOnLongClickListener(v -> {
                lastPosition = (int) v.getTag();
                if (onPhotoActionListener != null && !dragging && lastPosition < posts.size()) {
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(flPhotos.get(lastPosition));
                    // The drag shadow is drawn from the photo view, not the frame, and clipData
                    // carries the MIME type onDrag checks for.
                    startDrag(clipData, shadowBuilder, null, 0);
                }
                return false;
            });
            addView(flFrame);
        }
        setOnDragListener(this);
        clipData = new ClipData(new ClipDescription("", new String[]{"x-org-lucasr-twowayview-widget/item"}), new ClipData.Item(""));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three columns share the width inside the padding. With a 1080 px width and 15 px padding
        // per side, itemWidth is (1080 - 30) / 3 = 350, so slot 0 is 700 x 700 and the rest are
        // 350 x 350.
        final int itemWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / 3;
        // Sizes are rebuilt from list order only when all six photo views exist and no drag is
        // running; during a drag the params moved by exchangePhotos stay as they are.
        if (flPhotos.size() == MAX_PHOTO_COUNT && !dragging) {
            initGridLayoutParams(flFrames, itemWidth);
            initGridLayoutParams(flPhotos, itemWidth);
        }

        // Passing the width spec as the height too makes the view as tall as it is wide, matching
        // the three-by-three grid.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Config the item's position in grid based on the grid size.
     *
     * @param items     List of items that need to be configured.
     * @param itemWidth Width of item based the grid size.
     */
    private void initGridLayoutParams(List<FrameLayout> items, int itemWidth) {
        // First row and a huge photo
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) items.get(0).getLayoutParams();
        // Margins are multiples of itemWidth from the padded top left, so slots 1 to 3 run down
        // the right column and slots 4 and 5 run back along the bottom row.
        layoutParams.height = 2 * itemWidth;
        layoutParams.width = 2 * itemWidth;
        // Second photo - top right
        layoutParams = (FrameLayout.LayoutParams) items.get(1).getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        layoutParams.leftMargin = 2 * itemWidth;
        // Third photo - middle right
        layoutParams = (FrameLayout.LayoutParams) items.get(2).getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        layoutParams.leftMargin = 2 * itemWidth;
        layoutParams.topMargin = itemWidth;
        // Fourth photo - bottom right
        layoutParams = (FrameLayout.LayoutParams) items.get(3).getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        layoutParams.leftMargin = 2 * itemWidth;
        layoutParams.topMargin = 2 * itemWidth;
        // Fifth photo - bottom middle
        layoutParams = (FrameLayout.LayoutParams) items.get(4).getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        layoutParams.leftMargin = itemWidth;
        layoutParams.topMargin = 2 * itemWidth;
        // Sixth photo - bottom left
        layoutParams = (FrameLayout.LayoutParams) items.get(5).getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        layoutParams.topMargin = 2 * itemWidth;
    }

    /**
     * Update the user photos
     */
    private void refreshPhotos() {
        for (int i = 0; i < flPhotos.size(); i++) {
            // Slots past the end of posts get a null post and show as empty.
            final Post post = (posts.size() > 0 && i < posts.size()) ? posts.get(i) : null;
            bindUserPhoto(flPhotos.get(i), flFrames.get(i), post);
        }
    }

    /**
     * This method displays the photo in each grid. In case of empty photo, a plus will be shown.
     * Otherwise, the photo index will be shown and used to drag and drop.
     *
     * @param viewPhoto Photo grid that we need to show.
     * @param viewFrame Empty photo frame grid.
     * @param post      Profile picture data.
     */
    private void bindUserPhoto(FrameLayout viewPhoto, FrameLayout viewFrame, Post post) {
        final ImageView ivPhoto = viewPhoto.findViewById(R.id.iv_photo);
        final View progressWheel = viewPhoto.findViewById(R.id.progress_wheel);
        final View ivPlus = viewPhoto.findViewById(R.id.iv_plus);
        final View tvIndex = viewFrame.findViewById(R.id.tv_index);
        // The spinner is shown at once and hidden by whichever Glide callback ends the load.
        progressWheel.setVisibility(VISIBLE);
        final boolean hasPhoto = post != null;
        final String imgUrl = (post != null) ? post.getThumbnailOriginal() : null;

        // Clearing the previous target cancels its request, so a slow earlier load cannot replace
        // the photo bound now.
        final SimpleTarget<Bitmap> previousTarget = photoTargets.get(ivPhoto);
        if (previousTarget != null) {
            Glide.with(this).clear(previousTarget);
        }
        photoTargets.put(ivPhoto, Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder_profile_photo)
                        .error(R.drawable.placeholder_profile_photo))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        ivPhoto.setImageDrawable(placeholder);
                        progressWheel.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap imageBitmap = resource;
                        // Non-square bitmaps go through ImageUtils.cropSquareBitmap before
                        // display; square ones are shown unchanged.
                        if (resource.getWidth() != resource.getHeight()) {
                            imageBitmap = ImageUtils.cropSquareBitmap(resource);
                        }
                        ivPhoto.setImageBitmap(imageBitmap);
                        progressWheel.setVisibility(View.GONE);
                        updatePhotoIndexVisibility(ivPlus, tvIndex, hasPhoto);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the error drawable, the same profile placeholder, is shown,
                        // and the plus or index is still chosen from hasPhoto.
                        ivPhoto.setImageDrawable(errorDrawable);
                        progressWheel.setVisibility(View.GONE);
                        updatePhotoIndexVisibility(ivPlus, tvIndex, hasPhoto);
                    }
                }));
    }

    /**
     * Show the photo index if the photo exists. Otherwise, plus will be shown.
     *
     * @param ivPlus   Plus view shown for an empty slot.
     * @param tvIndex  Index view shown for an existing photo.
     * @param hasPhoto Whether the slot has a photo.
     */
    private void updatePhotoIndexVisibility(View ivPlus, View tvIndex, boolean hasPhoto) {
        ivPlus.setVisibility(hasPhoto ? GONE : VISIBLE);
        tvIndex.setVisibility(hasPhoto ? VISIBLE : GONE);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        final ClipDescription clipDescription = event.getClipDescription();
        // A drag carrying another MIME type is refused; a null description passes through and is
        // handled like a matching one.
        if (clipDescription != null && !clipDescription.hasMimeType("x-org-lucasr-twowayview-widget/item")) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Guarded by dragging, so only the first entry of a drag hides the source photo and seeds
        // currentPosition.
        if (event.getAction() == DragEvent.ACTION_DRAG_ENTERED) {
            // Hide the photo
            if (!dragging) {
                flPhotos.get(lastPosition).setVisibility(GONE);
                currentPosition = lastPosition;
            }
            dragging = true;
        } else if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            final View target = findChildViewUnder(x, y);
            if (target != null) {
                int targetPosition = (int) target.getTag();
                // The photo moves only onto a different slot that holds a post, so empty slots
                // never receive it. Example: dragging from slot 1 over slot 3 calls
                // exchangePhotos(1, 3) and currentPosition becomes 3.
                if (targetPosition != currentPosition && targetPosition < posts.size()) {
                    // Exchange the photos
                    if (currentPosition != INVALID) {
                        exchangePhotos(currentPosition, targetPosition);
                    }
                    currentPosition = targetPosition;
                    if (lastPosition == INVALID) {
                        lastPosition = currentPosition;
                    }
                }
            }
        } else if (event.getAction() == DragEvent.ACTION_DROP) {
            // Update the photos
            if (currentPosition != lastPosition && lastPosition != INVALID && currentPosition != INVALID) {
                if (onPhotoActionListener != null) {
                    onPhotoActionListener.onPhotoExchanged(lastPosition, currentPosition);
                }
                lastPosition = currentPosition;
            }
        } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            // Show the last layout again (just in case the user did not drag).
            if (currentPosition != lastPosition && lastPosition != INVALID && currentPosition != INVALID) {
                // Without a drop the live reorder is undone by moving the photo from
                // currentPosition back to lastPosition; either way the dragged photo then sits at
                // lastPosition and is made visible.
                exchangePhotos(currentPosition, lastPosition);
            }
            flPhotos.get(lastPosition).setVisibility(VISIBLE);
            dragging = false;
        }
        return true;
    }

    /**
     * Hit-tests the fixed frames by their bounds in this view's coordinates and returns the first
     * frame containing the point, or null over the padding.
     */
    private View findChildViewUnder(float x, float y) {
        for (int i = 0; i < flFrames.size(); i++) {
            final View view = flFrames.get(i);
            int left = view.getLeft();
            int right = view.getRight();
            int top = view.getTop();
            int bottom = view.getBottom();
            if (x >= left && x <= right && y >= top && y <= bottom) {
                return view;
            }
        }
        return null;
    }

    private void exchangePhotos(int from, int to) {
        // A ChangeBounds transition makes the layout-param changes below animate.
        TransitionManager.beginDelayedTransition(this, new ChangeBounds());
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flPhotos.get(to).getLayoutParams();
        // Moves the photo at from into slot to and shifts those between by one toward from.
        // Example from 1 to 3: photo 3 takes slot 2's params, photo 2 takes slot 1's, photo 1
        // takes slot 3's saved params, and the list becomes [0, 2, 3, 1, 4, 5] by old index.
        if (from < to) {
            // Exchange from right to left, from bigger to smaller positions
            for (int i = to; i > from; i--) {
                flPhotos.get(i).setLayoutParams(flPhotos.get(i - 1).getLayoutParams());
            }
        } else {
            // Exchange from left to right, from smaller to bigger positions
            for (int i = to; i < from; i++) {
                flPhotos.get(i).setLayoutParams(flPhotos.get(i + 1).getLayoutParams());
            }
        }
        flPhotos.get(from).setLayoutParams(params);
        // Update photo list
        FrameLayout flPhotoEx = flPhotos.remove(from);
        flPhotos.add(to, flPhotoEx);
    }

    /**
     * Set the user photos
     *
     * @param posts List of user photos. List size may be smaller than 6. In that case,
     *              the application will show "add photo" default image instead
     */
    public void setPhotos(List<Post> posts) {
        // The list is kept by reference and read again by long-press and drag handling, which
        // compare slot positions against its size.
        this.posts = posts;
        refreshPhotos();
    }

    /**
     * Callbacks to handle photo related actions.
     *
     * @param listener Listener for photo related actions such as onPhotoExchanged or onPhotoClicked.
     */
    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        onPhotoActionListener = listener;
    }

    /**
     * onPhotoClicked gets a frame's slot index, empty or filled; onPhotoExchanged gets the start
     * and end slot of a completed drop.
     */
    public interface OnPhotoActionListener {
        void onPhotoClicked(int position);

        void onPhotoExchanged(int from, int to);
    }
}
