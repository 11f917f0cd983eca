package dating.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.yuyakaido.android.cardstackview.internal.CardContainerView;

/**
 * Card of the swipe stack whose content holds a vertical photo pager and action buttons that
 * consume touches themselves. Every gesture first goes to the children; once it moves past the
 * touch slop it is given either to the children (a vertical move the photo pager can still page,
 * or any move while the pager is still scrolling) or to the card drag, in which case the children
 * get a cancel and the rest of the gesture drags the card. Taps stay with the children.
 */
public class SwipeCardContainerView extends CardContainerView {

    /**
     * Alpha of the swipe screen's overlay container per unit of drag offset: the overlay is fully
     * shown at two thirds of the maximum offset.
     */
    public static final float OVERLAY_ALPHA_RATIO = 1.5f;

    private static final int MODE_UNDECIDED = 0;
    private static final int MODE_CHILDREN = 1;
    private static final int MODE_CARD = 2;

    private final int touchSlop;

    private ViewPager viewPager;
    private boolean pagerScrolling;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            pagerScrolling = state != ViewPager.SCROLL_STATE_IDLE;
        }
    };

    private int touchMode = MODE_UNDECIDED;
    private float downX;
    private float downY;

    public SwipeCardContainerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The photo pager of the content now shown in this card; null when the card shows no photos.
     * Called on every bind, so the listener moves from the previous pager to the new one.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        pagerScrolling = false;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_UNDECIDED;
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_UNDECIDED) {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        touchMode = isPagerGesture(dx, dy) ? MODE_CHILDREN : MODE_CARD;
                        if (touchMode == MODE_CARD) {
                            // The children lose the gesture: a pressed button is released without
                            // a click.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                    }
                }
                break;
            default:
                break;
        }
        if (touchMode == MODE_CARD) {
            // The drag starts at this move event, so the card does not jump by the slop.
            return handleTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isPagerGesture(float dx, float dy) {
        if (pagerScrolling) {
            return true;
        }
        if (viewPager == null || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        // A finger moving up shows the next photo, one moving down the previous one.
        return viewPager.canScrollVertically(dy < 0 ? 1 : -1);
    }
}
