/*
 * Decides when the coordinator may intercept touches on a profile screen with a collapsing app bar
 * above a pager. It needs the pager and the app bar passed in through the setters. The app bar's
 * offset listener keeps the current collapse offset, which sets a vertical line. Touches above
 * that line are left to the children instead of being intercepted, and on the last page this
 * happens only for downward drags.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ProfileCoordinatorLayout extends CoordinatorLayout {

  /**
   * Pixels of vertical travel from the down point before a move counts as an upward or downward
   * drag.
   */
  private static int THRESHOLD = 20;

  private ViewPager viewPager;
  private AppBarLayout appBarLayout;
  private int appBarVerticalOffset;
  private double initY;

  public ProfileCoordinatorLayout(Context context) {
    super(context);
  }

  public ProfileCoordinatorLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ProfileCoordinatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {


    // The result is the pager height plus the offset, because the first two steps cancel out the
    // app bar height. With a pager 800 px tall and the app bar scrolled by -150, the line sits at
    // y = 650.
    int appBarSize = 0;
    if (appBarLayout != null && viewPager != null) {
      appBarSize = appBarLayout.getHeight() - viewPager.getHeight();
      appBarSize = (appBarLayout.getHeight() - appBarSize);
      appBarSize += appBarVerticalOffset;
    }
    // With one page, or before setViewPager is called, the default interception applies.
    if (viewPager != null && viewPager.getAdapter().getCount() > 1) {

      if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
        switch (ev.getAction()) {
          case MotionEvent.ACTION_DOWN:
            initY = (int) ev.getY();
            break;
          case MotionEvent.ACTION_MOVE:
            // On the last page, the only move that is refused is a downward move of more than 20
            // px above the line. Moves within 20 px either way, upward moves and every other
            // action all go to the superclass.
            if (((int) ev.getY()) - initY > THRESHOLD) {
              if (ev.getY() < appBarSize) {
                return false;
              }
              return super.onInterceptTouchEvent(ev);
            } else if (((int) ev.getY()) - initY > -THRESHOLD) {
              return super.onInterceptTouchEvent(ev);
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
      } else {
        // On any other page, every event above the line is kept from interception, whatever its
        // direction.
        if (ev.getY() < appBarSize) {
          return false;
        }
        return super.onInterceptTouchEvent(ev);
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
  }

  public void setAppBarLayout(@NonNull AppBarLayout appBarLayout) {
    this.appBarLayout = appBarLayout;
    initAppBarListener();
  }

  private void initAppBarListener() {
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        appBarVerticalOffset = i;
      }
    });
  }
}
