/*
 * Keeps the behaviour of its parent class but measures with the width spec in both directions, so
 * the height constraint copies the width constraint; with a wrap-content width, the height gets
 * the same at-most limit.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class SquareHorizontalLinearLayout extends CheckableLinearLayout {

  public SquareHorizontalLinearLayout(Context context) {
    super(context);
  }

  public SquareHorizontalLinearLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareHorizontalLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
