/*
 * A button that ignores the click when the finger moved too far between down and up. Touch
 * handling records the down point and flags a swipe once either axis travels past a pixel
 * threshold read from a dimension resource. The superclass still handles every event and later
 * calls performClick, which sees the flag.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.calranex.base.R;

public class SwipeClickabilityButton extends AppCompatButton {

  private float x;
  private float y;
  private int threshold;
  private boolean cancelOnClick;

  public SwipeClickabilityButton(Context context) {
    super(context);
    init();
  }

  public SwipeClickabilityButton(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SwipeClickabilityButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    threshold = getContext().getResources().getDimensionPixelSize(R.dimen.swipe_clickable_threshold);
  }

  @Override public boolean onTouchEvent(final MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        x = event.getX();
        y = event.getY();
        // Each new gesture clears the flag, so only the current press decides whether the click
        // goes through.
        cancelOnClick = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // With a threshold of 24 and a down at (100, 100), a move to (130, 105) sets the flag
        // because 30 > 24.
        if (Math.abs(x - event.getX()) > threshold || Math.abs(y - event.getY()) > threshold) {
          cancelOnClick = true;
        }
        break;
    }

    return super.onTouchEvent(event);
  }

  // A swipe swallows the click and reports it as handled
  @Override public boolean performClick() {
    return cancelOnClick || super.performClick();
  }
}
