/*
 * The mirror of measuring by width: the height spec is given for both axes, so an image view held
 * to an exact height of 120 px is measured against an exact 120 px width too.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareVerticalImageView extends AppCompatImageView {
  public SquareVerticalImageView(final Context context) {
    super(context);
  }

  public SquareVerticalImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareVerticalImageView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(heightMeasureSpec, heightMeasureSpec);
  }
}
