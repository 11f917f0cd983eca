/*
 * Draws a progress ring sized to the view's padded content area. setProgress stores the clamped
 * value and invalidates; onDraw then draws a full faint track and, on top of it, a round-capped
 * arc whose sweep is proportional to the progress. Both paints share one stroke width, converted
 * from dp in init, which every constructor calls.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing progress from 0 to 100 as an arc that starts at 12 o'clock and runs clockwise
 * over a faint full track.
 */
public class CircularProgressBar extends View {

    private static final int MAX_PROGRESS = 100;
    private static final float STROKE_WIDTH_DP = 3f;
    private static final float START_ANGLE = -90f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw creates no new objects.
     */
    private final RectF oval = new RectF();

    private int progress;

    public CircularProgressBar(Context context) {
        super(context);
        init();
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Converts dp to pixels; at density 2 the stroke is 6 px wide.
        float strokeWidth = STROKE_WIDTH_DP * getResources().getDisplayMetrics().density;

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        // White at 30% alpha.
        trackPaint.setColor(Color.argb(77, 255, 255, 255));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void resetProgress() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The ring is the largest circle that fits the content area, centred, with the stroke
        // kept inside.
        float diameter = Math.min(contentWidth, contentHeight) - progressPaint.getStrokeWidth();
        // Draws nothing when the content area is no wider than the stroke, since the oval would
        // otherwise be empty or inverted.
        if (diameter <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        float radius = diameter / 2f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The sweep is in degrees: progress 25 gives 360 * 25 / 100 = 90, a quarter ring from the
        // top to 3 o'clock. The float literal makes the multiplication and division run in float,
        // so no fraction is lost.
        canvas.drawArc(oval, START_ANGLE, 360f * progress / MAX_PROGRESS, false, progressPaint);
    }
}
