/*
 * Range seek bar whose thumbs are drawn shadowRadius lower and, when drawn from an image, sit on a
 * white anti-aliased circle with a drop shadow; the measured height grows to leave room for that
 * shadow.
 */
package dating.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import dating.R;

public class ShadowRangeSeekbar extends CrystalRangeSeekbar {

  private Paint paintShadow;

  private int shadowRadius;
  private int shadowColor;

  public ShadowRangeSeekbar(Context context) {
    this(context, null);
  }

  public ShadowRangeSeekbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShadowRangeSeekbar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    paintShadow = new Paint();
    paintShadow.setAntiAlias(true);
    paintShadow.setColor(Color.WHITE);

    shadowRadius = getResources().getDimensionPixelOffset(R.dimen.seek_bar_thumb_shadow);
    shadowColor = ContextCompat.getColor(context, R.color.seek_bar_thumb_shadow);

    // A software layer is set because shadow layers on shapes are not drawn by hardware rendering
    // on older Android versions; the shadow falls shadowRadius / 2 below the circle.
    setLayerType(View.LAYER_TYPE_SOFTWARE, paintShadow);
    paintShadow.setShadowLayer(shadowRadius, 0, shadowRadius / 2, shadowColor);
  }

  @Override protected void drawLeftThumbWithImage(Canvas canvas, Paint paint, RectF rectLeft, Bitmap leftThumbImage) {
    // Moving top down leaves shadowRadius of space above the thumb; the circle is centred in a
    // thumb-height square at the rect's left edge and drawn before the image so it stays
    // underneath.
    rectLeft.top += shadowRadius;
    float radius = getThumbHeight() / 2f;
    canvas.drawCircle(rectLeft.left + radius, rectLeft.top + radius, radius, paintShadow);
    super.drawLeftThumbWithImage(canvas, paint, rectLeft, leftThumbImage);
  }

  @Override protected void drawLeftThumbWithColor(Canvas canvas, Paint paint, RectF rectLeft) {
    rectLeft.top += shadowRadius;
    super.drawLeftThumbWithColor(canvas, paint, rectLeft);
  }

  @Override protected void drawRightThumbWithImage(Canvas canvas, Paint paint, RectF rectRight, Bitmap rightThumbImage) {
    rectRight.top += shadowRadius;
    float radius = getThumbHeight() / 2f;
    canvas.drawCircle(rectRight.left + radius, rectRight.top + radius, radius, paintShadow);
    super.drawRightThumbWithImage(canvas, paint, rectRight, rightThumbImage);
  }

  @Override protected void drawRightThumbWithColor(Canvas canvas, Paint paint, RectF rectRight) {
    rectRight.top += shadowRadius;
    super.drawRightThumbWithColor(canvas, paint, rectRight);
  }

  @Override protected int getMeasureSpecHeight(int measureSpec) {
    int height;
    // Adds shadowRadius above and below the thumb. Example: a thumb height of 30 and shadowRadius
    // 4 give 38; an AT_MOST or EXACTLY limit of 32 yields 32, while UNSPECIFIED yields 38.
    int expectedHeight = Math.round(getThumbHeight() + shadowRadius * 2);
    int heightMode = MeasureSpec.getMode(measureSpec);
    int heightSize = MeasureSpec.getSize(measureSpec);
    if (heightMode != MeasureSpec.UNSPECIFIED) {
      height = Math.min(expectedHeight, heightSize);
    } else {
      height = expectedHeight;
    }
    return height;
  }
}
