package io.calranex.base.widgets.viewpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import io.calranex.base.utils.LogUtil;

import java.lang.reflect.Field;

/**
 * ViewPager whose swiping can be turned off (pages then change only through setCurrentItem),
 * whose setCurrentItem(int) can jump without animation, and whose page animation can be slowed
 * down.
 */
public class CustomViewPager extends ViewPager {

    private static final String TAG = "CustomViewPager";

    private boolean swipeEnabled = true;
    private boolean smoothScroll = true;
    private DurationScroller scroller;

    public CustomViewPager(Context context) {
        super(context);
        initScroller();
    }

    public CustomViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * ViewPager keeps its Scroller in the private field mScroller, so it is swapped by reflection.
     * If that fails the default animation speed stays.
     */
    private void initScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new DurationScroller(getContext());
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtil.e(TAG, "Can not replace the scroller: " + e.getMessage());
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Whether setCurrentItem(int) animates the page change. Default true.
     */
    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    /**
     * Multiplies the duration of page change animations, e.g. 2 makes them twice as long.
     */
    public void setScrollDurationFactor(double scrollDurationFactor) {
        if (scroller != null) {
            scroller.setScrollDurationFactor(scrollDurationFactor);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off the children still get every touch.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    /**
     * Scroller with ViewPager's own quintic ease-out, whose durations are scaled by a factor.
     */
    private static class DurationScroller extends Scroller {

        private static final Interpolator INTERPOLATOR = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        };

        private double scrollDurationFactor = 1;

        DurationScroller(Context context) {
            super(context, INTERPOLATOR);
        }

        void setScrollDurationFactor(double scrollDurationFactor) {
            this.scrollDurationFactor = scrollDurationFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
        }
    }
}
