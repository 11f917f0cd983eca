// Stand-in for CrystalRangeSeekbar's widgets.CrystalRangeSeekbar: not served by any registry; only the members this app calls.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * A horizontal bar between a minimum and a maximum value with two round thumbs marking the
 * selected range, which is highlighted in the theme's accent color. Either thumb can be dragged
 * (the one nearer to the touch; the thumbs cannot pass each other); values are whole numbers.
 *
 * The bounds take effect at once and keep the selection inside them. The start values are applied
 * by {@link #apply()}. The listener hears the selected range when it is set, on apply and while a
 * thumb is dragged.
 *
 * Thumbs are drawn with their top at the top of the view, the bar along the vertical centre; a
 * subclass can move a thumb by changing the rect passed to the draw methods.
 */
public class CrystalRangeSeekbar extends View {
    private static final float DEFAULT_MIN_VALUE = 0f;
    private static final float DEFAULT_MAX_VALUE = 100f;
    private static final float THUMB_DIAMETER_DP = 24f;
    private static final float BAR_HEIGHT_DP = 4f;
    private static final float DEFAULT_WIDTH_DP = 200f;
    private static final int BAR_COLOR = 0xFFD7D7D7;

    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;
    /** Both thumbs are under the finger; the first move decides which one follows it. */
    private static final int THUMB_EITHER = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final RectF rectLeft = new RectF();
    private final RectF rectRight = new RectF();
    private final float thumbDiameter;
    private final float barHeight;
    private final float defaultWidth;
    private final int highlightColor;

    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;
    private float minValue = DEFAULT_MIN_VALUE;
    private float maxValue = DEFAULT_MAX_VALUE;
    private float minStartValue = Float.NaN;
    private float maxStartValue = Float.NaN;
    private float selectedMinValue = DEFAULT_MIN_VALUE;
    private float selectedMaxValue = DEFAULT_MAX_VALUE;
    private int pressedThumb = THUMB_NONE;
    private float downX;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbDiameter = THUMB_DIAMETER_DP * density;
        barHeight = BAR_HEIGHT_DP * density;
        defaultWidth = DEFAULT_WIDTH_DP * density;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorAccent});
        highlightColor = a.getColor(0, Color.BLACK);
        a.recycle();
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener onRangeSeekbarChangeListener) {
        this.onRangeSeekbarChangeListener = onRangeSeekbarChangeListener;
        notifyValueChanged();
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        keepSelectionInBounds();
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        keepSelectionInBounds();
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /**
     * Selects the start values (the bounds where none was set), kept inside the bounds.
     */
    public void apply() {
        float start = Float.isNaN(minStartValue) ? minValue : minStartValue;
        float end = Float.isNaN(maxStartValue) ? maxValue : maxStartValue;
        selectedMinValue = clamp(Math.round(start), minValue, maxValue);
        selectedMaxValue = clamp(Math.round(end), selectedMinValue, maxValue);
        invalidate();
        notifyValueChanged();
    }

    public float getThumbHeight() {
        return thumbDiameter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(defaultWidth) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, getMeasureSpecHeight(heightMeasureSpec));
    }

    /**
     * The height for the measure spec: the thumb height, at most the size allowed.
     */
    protected int getMeasureSpecHeight(int measureSpec) {
        int expectedHeight = Math.round(getThumbHeight());
        if (MeasureSpec.getMode(measureSpec) != MeasureSpec.UNSPECIFIED) {
            return Math.min(expectedHeight, MeasureSpec.getSize(measureSpec));
        }
        return expectedHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);

        paint.setColor(BAR_COLOR);
        barRect.set(getBarLeft(), centerY - barHeight / 2f, getBarRight(), centerY + barHeight / 2f);
        canvas.drawRoundRect(barRect, barHeight / 2f, barHeight / 2f, paint);

        paint.setColor(highlightColor);
        barRect.set(minX, centerY - barHeight / 2f, maxX, centerY + barHeight / 2f);
        canvas.drawRect(barRect, paint);

        rectLeft.set(minX - thumbDiameter / 2f, 0, minX + thumbDiameter / 2f, getThumbHeight());
        paint.setColor(highlightColor);
        drawLeftThumbWithColor(canvas, paint, rectLeft);

        rectRight.set(maxX - thumbDiameter / 2f, 0, maxX + thumbDiameter / 2f, getThumbHeight());
        paint.setColor(highlightColor);
        drawRightThumbWithColor(canvas, paint, rectRight);
    }

    /**
     * Draws the minimum thumb as a circle whose bounding square starts at the rect's top left.
     */
    protected void drawLeftThumbWithColor(Canvas canvas, Paint paint, RectF rectLeft) {
        drawThumbWithColor(canvas, paint, rectLeft);
    }

    protected void drawRightThumbWithColor(Canvas canvas, Paint paint, RectF rectRight) {
        drawThumbWithColor(canvas, paint, rectRight);
    }

    /**
     * Draws the minimum thumb as the image, placed at the rect's top left.
     */
    protected void drawLeftThumbWithImage(Canvas canvas, Paint paint, RectF rectLeft, Bitmap leftThumbImage) {
        canvas.drawBitmap(leftThumbImage, rectLeft.left, rectLeft.top, paint);
    }

    protected void drawRightThumbWithImage(Canvas canvas, Paint paint, RectF rectRight, Bitmap rightThumbImage) {
        canvas.drawBitmap(rightThumbImage, rectRight.left, rectRight.top, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = nearestThumb(x);
                downX = x;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                if (pressedThumb != THUMB_EITHER) {
                    trackTouch(x);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == THUMB_EITHER && x != downX) {
                    pressedThumb = x < downX ? THUMB_MIN : THUMB_MAX;
                }
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_UP:
                trackTouch(x);
                pressedThumb = THUMB_NONE;
                setPressed(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = THUMB_NONE;
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    private void drawThumbWithColor(Canvas canvas, Paint paint, RectF rect) {
        float radius = getThumbHeight() / 2f;
        canvas.drawCircle(rect.left + radius, rect.top + radius, radius, paint);
    }

    private int nearestThumb(float x) {
        float toMin = Math.abs(x - valueToX(selectedMinValue));
        float toMax = Math.abs(x - valueToX(selectedMaxValue));
        if (toMin == toMax) {
            return THUMB_EITHER;
        }
        return toMin < toMax ? THUMB_MIN : THUMB_MAX;
    }

    private void trackTouch(float x) {
        float value = Math.round(xToValue(x));
        float oldMin = selectedMinValue;
        float oldMax = selectedMaxValue;
        if (pressedThumb == THUMB_MIN) {
            selectedMinValue = clamp(value, minValue, selectedMaxValue);
        } else if (pressedThumb == THUMB_MAX) {
            selectedMaxValue = clamp(value, selectedMinValue, maxValue);
        }
        if (oldMin != selectedMinValue || oldMax != selectedMaxValue) {
            invalidate();
            notifyValueChanged();
        }
    }

    private void keepSelectionInBounds() {
        selectedMinValue = clamp(selectedMinValue, minValue, maxValue);
        selectedMaxValue = clamp(selectedMaxValue, selectedMinValue, maxValue);
        invalidate();
    }

    private void notifyValueChanged() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(Math.round(selectedMinValue), Math.round(selectedMaxValue));
        }
    }

    private float getBarLeft() {
        return getPaddingLeft() + thumbDiameter / 2f;
    }

    private float getBarRight() {
        return getWidth() - getPaddingRight() - thumbDiameter / 2f;
    }

    private float valueToX(float value) {
        float range = maxValue - minValue;
        float fraction = range > 0 ? (value - minValue) / range : 0f;
        return getBarLeft() + fraction * (getBarRight() - getBarLeft());
    }

    private float xToValue(float x) {
        float width = getBarRight() - getBarLeft();
        float fraction = width > 0 ? clamp((x - getBarLeft()) / width, 0f, 1f) : 0f;
        return minValue + fraction * (maxValue - minValue);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
