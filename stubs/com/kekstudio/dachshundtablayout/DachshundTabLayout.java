// Stand-in for DachshundTabLayout's DachshundTabLayout: not served by any registry; only the members this app calls.
package com.kekstudio.dachshundtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kekstudio.dachshundtablayout.indicators.AnimatedIndicatorInterface;

/**
 * A TabLayout whose selected-tab indicator is an {@link AnimatedIndicatorInterface} drawn over
 * the tabs instead of the standard one. The indicator follows the ViewPager set up with
 * {@link #setupWithViewPager(ViewPager, boolean)}: while the pager scrolls from one page to the
 * next, the indicator's play time follows the scroll offset. Its color and height come from the
 * TabLayout attributes tabIndicatorColor / tabIndicatorHeight or from the setters.
 */
public class DachshundTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {
    private static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;

    private AnimatedIndicatorInterface animatedIndicator;
    private int indicatorColor;
    private int indicatorHeight;
    private int currentPosition;
    private ViewPager viewPager;

    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.design.R.attr.tabStyle);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, android.support.design.R.styleable.TabLayout,
                defStyleAttr, android.support.design.R.style.Widget_Design_TabLayout);
        indicatorColor = a.getColor(android.support.design.R.styleable.TabLayout_tabIndicatorColor, 0);
        indicatorHeight = a.getDimensionPixelSize(android.support.design.R.styleable.TabLayout_tabIndicatorHeight,
                Math.round(DEFAULT_INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density));
        a.recycle();
        // The standard indicator is hidden; the animated one is drawn instead.
        super.setSelectedTabIndicatorHeight(0);
    }

    public void setAnimatedIndicator(AnimatedIndicatorInterface animatedIndicator) {
        this.animatedIndicator = animatedIndicator;
        animatedIndicator.setSelectedTabIndicatorColor(indicatorColor);
        animatedIndicator.setSelectedTabIndicatorHeight(indicatorHeight);
        updateIndicator(currentPosition, currentPosition, 0f);
    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {
        indicatorColor = color;
        if (animatedIndicator != null) {
            animatedIndicator.setSelectedTabIndicatorColor(color);
            invalidate();
        }
    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        if (animatedIndicator != null) {
            animatedIndicator.setSelectedTabIndicatorHeight(height);
            invalidate();
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentPosition = viewPager.getCurrentItem();
        }
        updateIndicator(currentPosition, currentPosition, 0f);
    }

    /**
     * The tab the indicator is on, or moves away from while the pager scrolls.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Horizontal centre of the tab, in content coordinates; 0 while the tab does not exist.
     */
    public float getChildXCenter(int position) {
        View tab = getTabView(position);
        return tab == null ? 0 : getTabStrip().getLeft() + tab.getLeft() + tab.getWidth() / 2f;
    }

    private float getChildXLeft(int position) {
        View tab = getTabView(position);
        return tab == null ? 0 : getTabStrip().getLeft() + tab.getLeft();
    }

    private float getChildXRight(int position) {
        View tab = getTabView(position);
        return tab == null ? 0 : getTabStrip().getLeft() + tab.getRight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        int nextPosition = positionOffset > 0 && position + 1 < getTabCount() ? position + 1 : position;
        updateIndicator(position, nextPosition, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are known only now.
        updateIndicator(currentPosition, currentPosition, 0f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animatedIndicator != null) {
            animatedIndicator.draw(canvas);
        }
    }

    private void updateIndicator(int position, int nextPosition, float fraction) {
        if (animatedIndicator == null || getTabView(position) == null) {
            return;
        }
        animatedIndicator.setIntValues(
                (int) getChildXLeft(position), (int) getChildXLeft(nextPosition),
                (int) getChildXCenter(position), (int) getChildXCenter(nextPosition),
                (int) getChildXRight(position), (int) getChildXRight(nextPosition));
        animatedIndicator.setCurrentPlayTime((long) (fraction * animatedIndicator.getDuration()));
        invalidate();
    }

    private ViewGroup getTabStrip() {
        return (ViewGroup) getChildAt(0);
    }

    private View getTabView(int position) {
        return getTabStrip().getChildAt(position);
    }
}
