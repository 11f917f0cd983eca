// Stand-in for gigamole's ShadowLayout: not served by any registry; only the members this app calls.
// A FrameLayout that draws a soft drop shadow under its children: the children's shape is rendered offscreen,
// blurred, tinted with the shadow colour and drawn a little lower before the children themselves.
package com.gigamole.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private static final int SHADOW_COLOR = Color.argb(0x40, 0, 0, 0);
    private static final float SHADOW_RADIUS_DP = 6f;
    private static final float SHADOW_DISTANCE_DP = 2f;

    private final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float shadowDistance;
    private Bitmap childrenBitmap;
    private Canvas childrenCanvas;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowDistance = SHADOW_DISTANCE_DP * density;
        blurPaint.setMaskFilter(new BlurMaskFilter(SHADOW_RADIUS_DP * density, BlurMaskFilter.Blur.NORMAL));
        shadowPaint.setColor(SHADOW_COLOR);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (childrenBitmap != null) {
            childrenBitmap.recycle();
            childrenBitmap = null;
            childrenCanvas = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0 && getChildCount() > 0) {
            if (childrenBitmap == null) {
                childrenBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                childrenCanvas = new Canvas(childrenBitmap);
            }
            childrenBitmap.eraseColor(Color.TRANSPARENT);
            super.dispatchDraw(childrenCanvas);

            // The blurred alpha grows past the children's edges; offset says by how much.
            int[] offset = new int[2];
            Bitmap shadow = childrenBitmap.extractAlpha(blurPaint, offset);
            canvas.drawBitmap(shadow, offset[0], offset[1] + shadowDistance, shadowPaint);
            shadow.recycle();
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (childrenBitmap != null) {
            childrenBitmap.recycle();
            childrenBitmap = null;
            childrenCanvas = null;
        }
    }
}
