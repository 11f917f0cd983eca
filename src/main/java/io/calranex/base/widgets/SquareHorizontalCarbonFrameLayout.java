/*
 * A frame layout whose height is measured from its width: the width spec is passed for both sides,
 * so an exact width of 300 px also gives an exact 300 px height constraint.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import carbon.widget.FrameLayout;

public class SquareHorizontalCarbonFrameLayout extends FrameLayout {
  public SquareHorizontalCarbonFrameLayout(final Context context) {
    super(context);
  }

  public SquareHorizontalCarbonFrameLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareHorizontalCarbonFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // The height spec the parent offered is dropped here.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
