/*
 * Draws a tab indicator for a DachshundTabLayout as a rounded bar. Its two ends move on separate
 * 500 ms animators, so the bar stretches as the selection moves. The tab layout feeds start and
 * end positions through setIntValues and scrubs both animators with setCurrentPlayTime. Each
 * update copies the animated values into leftX and rightX and invalidates only the bar's area, and
 * draw paints the bar from those fields. height, set by the layout, sizes the bar's thickness, its
 * lift above the bottom and its overhang past each end.
 */
package dating.widgets.tablayout;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.kekstudio.dachshundtablayout.indicators.AnimatedIndicatorInterface;

public class CrushTabIndicator implements ValueAnimator.AnimatorUpdateListener, AnimatedIndicatorInterface {

    private int height;
    private DachshundTabLayout dachshundTabLayout;

    private ValueAnimator valueAnimatorLeft;
    private ValueAnimator valueAnimatorRight;

    private AccelerateInterpolator accelerateInterpolator;
    private DecelerateInterpolator decelerateInterpolator;

    private RectF rectF;
    private Rect rect;
    private Paint paint;

    private int leftX;
    private int rightX;

    public CrushTabIndicator(DachshundTabLayout tabLayout) {
        this.dachshundTabLayout = tabLayout;

        valueAnimatorLeft = new ValueAnimator();
        valueAnimatorLeft.setDuration(500);
        valueAnimatorLeft.addUpdateListener(this);

        valueAnimatorRight = new ValueAnimator();
        valueAnimatorRight.setDuration(500);
        valueAnimatorRight.addUpdateListener(this);

        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();

        rectF = new RectF();
        rect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Both ends start at the centre of the current tab, so the bar first spans only its
        // overhang of height*5 on each side.
        leftX = (int) tabLayout.getChildXCenter(tabLayout.getCurrentPosition());
        rightX = leftX;
    }

    /**
     * Reads both animators whichever one fired. getAnimatedValue is cast to Integer, so
     * setIntValues must have run before any update. Example: layout height 100 and height 4 give
     * top 80 and bottom 84, and leftX 200 gives left 180.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        leftX = (Integer) valueAnimatorLeft.getAnimatedValue();
        rightX = (Integer) valueAnimatorRight.getAnimatedValue();
        rect.top = dachshundTabLayout.getHeight() - height - height * 4;
        rect.left = leftX - height * 5;
        rect.right = rightX + height * 5;
        rect.bottom = dachshundTabLayout.getHeight() - height * 4;
        dachshundTabLayout.invalidate(rect);
    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {
        paint.setColor(color);
    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        this.height = height;
    }

    /**
     * Moving right, the left animator accelerates and lags while the right one decelerates and
     * leads; moving left the roles swap, so the leading side always decelerates. An unchanged
     * position counts as moving right.
     */
    @Override
    public void setIntValues(int currentPosition, int nextPosition, int currentLeftX, int nextLeftX, int currentRightX, int nextRightX) {
        // Opposite interpolators on the two edges stretch the indicator while it moves
        boolean direction = nextLeftX - currentLeftX >= 0;
        if (direction) {
            valueAnimatorLeft.setInterpolator(accelerateInterpolator);
            valueAnimatorRight.setInterpolator(decelerateInterpolator);
        } else {
            valueAnimatorLeft.setInterpolator(decelerateInterpolator);
            valueAnimatorRight.setInterpolator(accelerateInterpolator);
        }
        valueAnimatorLeft.setIntValues(currentLeftX, nextLeftX);
        valueAnimatorRight.setIntValues(currentLeftX, nextLeftX);
    }

    @Override
    public void setCurrentPlayTime(long currentPlayTime) {
        valueAnimatorLeft.setCurrentPlayTime(currentPlayTime);
        valueAnimatorRight.setCurrentPlayTime(currentPlayTime);
    }

    /**
     * Uses the same geometry as onAnimationUpdate with a corner radius equal to height, so the
     * invalidated rectangle covers what is drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        rectF.top = dachshundTabLayout.getHeight() - height - height * 4;
        rectF.left = leftX - height * 5;
        rectF.right = rightX + height * 5;
        rectF.bottom = dachshundTabLayout.getHeight() - height * 4;
        canvas.drawRoundRect(rectF, height, height, paint);
    }

    /**
     * Both animators run for 500 ms, so the left one's duration stands for the pair.
     */
    @Override
    public long getDuration() {
        return valueAnimatorLeft.getDuration();
    }
}
