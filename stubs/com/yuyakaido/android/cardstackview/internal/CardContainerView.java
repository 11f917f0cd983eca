// Stand-in for CardStackView 1.x's internal.CardContainerView: not served by any registry; only the members this app calls.
package com.yuyakaido.android.cardstackview.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One card of a {@link com.yuyakaido.android.cardstackview.CardStackView}: the adapter's view goes
 * into the content container, with the (initially transparent) overlay container above it.
 *
 * Only the top card has a {@link ContainerEventListener}. While it has one, touches handed to
 * {@link #handleTouchEvent(MotionEvent)} drag the card (when it is draggable) and are reported to
 * the stack; a touch that never moves past the touch slop is reported as a click. Touches that no
 * child consumes reach it through {@link #onTouchEvent(MotionEvent)}; a subclass may hand it
 * other touches as well, also starting with a move event of a gesture under way. Positions are
 * taken relative to where the gesture started, so handing the same event over twice does no harm.
 */
public class CardContainerView extends FrameLayout {
    /** Rotation in degrees of a card dragged sideways by half its width. */
    private static final float MAX_ROTATION = 20f;

    private final FrameLayout contentContainer;
    private final FrameLayout overlayContainer;
    private final int touchSlop;

    private ContainerEventListener containerEventListener;
    private boolean draggable = true;

    private boolean tracking;
    private boolean dragging;
    private float motionOriginX;
    private float motionOriginY;
    private float viewOriginX;
    private float viewOriginY;

    public CardContainerView(Context context) {
        this(context, null);
    }

    public CardContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        contentContainer = new FrameLayout(context);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        overlayContainer = new FrameLayout(context);
        overlayContainer.setAlpha(0f);
        addView(overlayContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public ViewGroup getOverlayContainer() {
        return overlayContainer;
    }

    /**
     * Set by the stack on its top card; null on the others and while the top card is animating.
     */
    public void setContainerEventListener(ContainerEventListener containerEventListener) {
        this.containerEventListener = containerEventListener;
        tracking = false;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * Horizontal offset from the stack position: -1 at half the card width to the left, 1 at half
     * its width to the right.
     */
    public float getPercentX() {
        return clampPercent(2f * getTranslationX() / getWidth());
    }

    /**
     * Vertical offset from the stack position: -1 at half the card height upwards, 1 downwards.
     */
    public float getPercentY() {
        return clampPercent(2f * getTranslationY() / getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    protected boolean handleTouchEvent(MotionEvent event) {
        if (containerEventListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    startTracking(event);
                }
                float dx = event.getRawX() - motionOriginX;
                float dy = event.getRawY() - motionOriginY;
                if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                    break;
                }
                dragging = true;
                if (draggable) {
                    setTranslationX(viewOriginX + dx);
                    setTranslationY(viewOriginY + dy);
                    float percentX = getPercentX();
                    float percentY = getPercentY();
                    setRotation(MAX_ROTATION * percentX);
                    overlayContainer.setAlpha(Math.max(Math.abs(percentX), Math.abs(percentY)));
                    containerEventListener.onContainerDragging(percentX, percentY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) {
                    break;
                }
                tracking = false;
                if (dragging) {
                    if (draggable) {
                        containerEventListener.onContainerReleased(getPercentX(), getPercentY());
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    containerEventListener.onContainerClicked();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The gesture starts at this event: usually the down event, or the first move handed over
     * when a subclass passes on a gesture already under way.
     */
    private void startTracking(MotionEvent event) {
        // Catching the card while it settles back stops it where it is.
        animate().cancel();
        tracking = true;
        dragging = false;
        motionOriginX = event.getRawX();
        motionOriginY = event.getRawY();
        viewOriginX = getTranslationX();
        viewOriginY = getTranslationY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private static float clampPercent(float percent) {
        return Math.max(-1f, Math.min(1f, percent));
    }

    /**
     * How the top card tells the stack about the user's gesture.
     */
    public interface ContainerEventListener {
        void onContainerDragging(float percentX, float percentY);

        /** The finger left a dragged card at the given offsets. */
        void onContainerReleased(float percentX, float percentY);

        void onContainerClicked();
    }
}
