/*
 * An XEditText that can take compound drawables on all four sides from custom attributes, loaded
 * in a way that depends on the platform version. Both constructors that take attributes read them
 * once, right after the superclass is built; the one-argument constructor never does.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;

import com.xw.repo.XEditText;

import io.calranex.base.R;

public class XEditTextEx extends XEditText {
  public XEditTextEx(Context context) {
    super(context);
  }

  public XEditTextEx(Context context, AttributeSet attrs) {
    super(context, attrs);
    initCompoundDrawables(context, attrs);
  }

  public XEditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initCompoundDrawables(context, attrs);
  }

  void initCompoundDrawables(Context context, AttributeSet attrs) {
    if (attrs != null) {
      // The TypedArray must be recycled after use, which happens only once all four sides have
      // been read.
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppCompatEdiTextEx);

      Drawable left = null, right = null, bottom = null, top = null;
      // From API 21 the TypedArray loads drawables itself; earlier versions go through
      // AppCompatResources by resource id, which can also inflate vector drawables on those
      // versions.
      if (Build.VERSION.SDK_INT >= 21) {
        left = ta.getDrawable(R.styleable.AppCompatEdiTextEx_drawableLeftCompat);
        right = ta.getDrawable(R.styleable.AppCompatEdiTextEx_drawableRightCompat);
        bottom = ta.getDrawable(R.styleable.AppCompatEdiTextEx_drawableBottomCompat);
        top = ta.getDrawable(R.styleable.AppCompatEdiTextEx_drawableTopCompat);
      } else {
        // A value of -1 means the attribute was left unset, and that side then stays null.
        int leftId = ta.getResourceId(R.styleable.AppCompatEdiTextEx_drawableLeftCompat, -1);
        int rightId = ta.getResourceId(R.styleable.AppCompatEdiTextEx_drawableRightCompat, -1);
        int bottomId = ta.getResourceId(R.styleable.AppCompatEdiTextEx_drawableBottomCompat, -1);
        int topId = ta.getResourceId(R.styleable.AppCompatEdiTextEx_drawableTopCompat, -1);

        if (leftId != -1)
          left = AppCompatResources.getDrawable(context, leftId);
        if (rightId != -1)
          right = AppCompatResources.getDrawable(context, rightId);
        if (bottomId != -1)
          bottom = AppCompatResources.getDrawable(context, bottomId);
        if (topId != -1)
          top = AppCompatResources.getDrawable(context, topId);
      }
      // The argument order is left, top, right, bottom; all four sides are set together, so any
      // side not given is set to null.
      setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
      ta.recycle();
    }
  }
}
