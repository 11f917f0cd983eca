/*
 * Makes the collapsing toolbar layout as tall as its width plus a fixed extra height taken from a
 * dimension resource.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

import io.calranex.base.R;

public class ProfileCollapsingToolbarLayout extends CollapsingToolbarLayout {
  public ProfileCollapsingToolbarLayout(Context context) {
    super(context);
  }

  public ProfileCollapsingToolbarLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ProfileCollapsingToolbarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Height spec is the width spec plus the collapsing section height
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A MeasureSpec holds the mode in its top bits and the size below them, so adding pixels keeps
    // the width's mode and grows the size: an exact width of 1080 with a 200 px dimension gives an
    // exact height of 1280.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec + getContext().getResources().getDimensionPixelSize(R.dimen.profile_collapsing_section_height));
  }
}
