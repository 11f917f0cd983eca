package io.calranex.base.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.calranex.base.utils.LogUtil;

/**
 * ViewPager for zoomable photo pages. A pinch on a zoomable child can make the pager's drag
 * tracking throw IllegalArgumentException ("pointerIndex out of range"); the event is then just not
 * intercepted instead of crashing.
 */
public class HackyViewPager extends ViewPager {

    private static final String TAG = "HackyViewPager";

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtil.w(TAG, e.getMessage());
            return false;
        }
    }
}
