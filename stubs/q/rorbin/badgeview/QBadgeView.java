// Stand-in for BadgeView's q.rorbin.badgeview.QBadgeView: not served by any registry; only the members this app
// calls. bindTarget puts the target into a FrameLayout, in the target's place and with its layout params, and lays
// this view over it; the badge (a circle for one digit, a pill otherwise) is then drawn on top of the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private static final float TEXT_SIZE_SP = 11f;
    private static final float SHADOW_RADIUS_DP = 1.5f;
    private static final int SHADOW_COLOR = Color.argb(0x55, 0, 0, 0);

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    private int badgeNumber;
    private int badgeGravity = Gravity.RIGHT | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private float padding;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        padding = dp2px(4f);
        applyShadow();
    }

    /**
     * The target must already have a parent, because the badge takes the target's place in it.
     */
    public Badge bindTarget(View targetView) {
        ViewParent parent = targetView.getParent();
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup targetParent = (ViewGroup) parent;
        int index = targetParent.indexOfChild(targetView);
        ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
        targetParent.removeView(targetView);

        FrameLayout container = new FrameLayout(getContext());
        container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        targetParent.addView(container, index, targetParams);
        return this;
    }

    @Override
    public Badge setHighlightMode(boolean highlightMode) {
        textPaint.setTypeface(highlightMode ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp2px(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp2px(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp2px(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(isDpValue ? dp2px(width) : width);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        applyShadow();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative number hides the badge in this stub, unlike BadgeView, where a negative
        // number draws a small dot without text; zero hides the badge in both.
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float height = textHeight + 2 * padding;
        // One character gives a circle; longer text a pill with round ends.
        float width = text.length() == 1 ? height : Math.max(height, textPaint.measureText(text) + 2 * padding);

        float centerX = horizontalCenter(width);
        float centerY = verticalCenter(height);
        badgeRect.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);
        float radius = height / 2f;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        if (strokePaint.getStrokeWidth() > 0f) {
            canvas.drawRoundRect(badgeRect, radius, radius, strokePaint);
        }
        canvas.drawText(text, centerX, centerY - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }

    private float horizontalCenter(float badgeWidth) {
        // START and END are taken as LEFT and RIGHT.
        switch (badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return badgeWidth / 2f + offsetX;
            case Gravity.RIGHT:
                return getWidth() - badgeWidth / 2f - offsetX;
            default:
                return getWidth() / 2f + offsetX;
        }
    }

    private float verticalCenter(float badgeHeight) {
        switch (badgeGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                return badgeHeight / 2f + offsetY;
            case Gravity.BOTTOM:
                return getHeight() - badgeHeight / 2f - offsetY;
            default:
                return getHeight() / 2f + offsetY;
        }
    }

    private void applyShadow() {
        if (showShadow) {
            backgroundPaint.setShadowLayer(dp2px(SHADOW_RADIUS_DP), 0f, dp2px(SHADOW_RADIUS_DP) / 2f, SHADOW_COLOR);
            // Shadows on shapes need software drawing on hardware-accelerated canvases before API 28.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } else {
            backgroundPaint.clearShadowLayer();
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
