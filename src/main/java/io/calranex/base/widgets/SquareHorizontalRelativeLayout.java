/*
 * A RelativeLayout measured as if the parent offered the same constraint vertically as
 * horizontally; the real height spec is dropped, so a layout exactly 480 px wide is measured
 * against an exact 480 px height.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareHorizontalRelativeLayout extends RelativeLayout {

  public SquareHorizontalRelativeLayout(Context context) {
    super(context);
  }

  public SquareHorizontalRelativeLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareHorizontalRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
