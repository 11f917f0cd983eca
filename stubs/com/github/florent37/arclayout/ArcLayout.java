// Stand-in for florent37's ArcLayout: not served by any registry; only the members this app calls.
// A FrameLayout whose bottom edge is cut as an outward arc: background and children are clipped to a shape whose
// corners sit one arc height above the bottom and whose middle reaches the bottom edge.
package com.github.florent37.arclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcLayout extends FrameLayout {

    private static final float ARC_HEIGHT_DP = 16f;

    private final Path clipPath = new Path();
    private final float arcHeight;

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcHeight = ARC_HEIGHT_DP * getResources().getDisplayMetrics().density;
        // draw() must run even without a background, so the clip also covers the children.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float edge = Math.max(0f, h - arcHeight);
        clipPath.reset();
        clipPath.moveTo(0f, 0f);
        clipPath.lineTo(w, 0f);
        clipPath.lineTo(w, edge);
        // A quadratic curve passes halfway between its ends' line and the control point, so a control point at
        // h + arcHeight puts the middle of the arc exactly on the bottom edge.
        clipPath.quadTo(w / 2f, h + arcHeight, 0f, edge);
        clipPath.close();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
