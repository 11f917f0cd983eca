/*
 * Stops a click from firing when the finger has travelled too far between press and release, so a
 * drag on this layout is not taken as a tap. onTouchEvent records the press point and sets
 * cancelOnClick once a move exceeds threshold on either axis, and performClick checks that flag.
 * threshold is read in pixels from a dimension resource in init, which all three constructors
 * call.
 */
package dating.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import dating.R;

public class SwipeClickabilityRelativeLayout extends RelativeLayout {

    private float x;
    private float y;

    private boolean cancelOnClick;
    private int threshold;

    public SwipeClickabilityRelativeLayout(Context context) {
        super(context);
        init();
    }

    public SwipeClickabilityRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeClickabilityRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        threshold = getContext().getResources().getDimensionPixelSize(R.dimen.swipe_clickable_threshold);
    }

    /**
     * Example: with threshold 20 px, a press at x 100 and a move to x 125 gives 25 > 20, which
     * sets the flag. The flag stays set until the next ACTION_DOWN, even if the finger moves back.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                cancelOnClick = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move beyond the threshold is a swipe, not a click
                if (Math.abs(x - event.getX()) > threshold || Math.abs(y - event.getY()) > threshold) {
                    cancelOnClick = true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A cancelled click returns true without calling super, so no click listener runs.
     */
    @Override
    public boolean performClick() {
        return cancelOnClick || super.performClick();
    }
}
