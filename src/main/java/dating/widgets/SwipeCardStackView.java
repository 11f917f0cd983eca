/*
 * Extends the card stack with custom swipe animations, padding that fits cards to a 3:5 shape, and
 * a callback when a swipe runs. swipeRight, swipeLeft and swipeTop each build an animator set for
 * the top card and one for its overlay, then hand both to the base class's swipe. performSwipe
 * lets the base swipe run first, then tells the CardEventListener. paddingTop is extra top space
 * that both the padding maths and the content height account for. setPaddingTop only stores it, so
 * it takes effect the next time setPadding runs.
 */
package dating.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;
import com.yuyakaido.android.cardstackview.internal.CardContainerView;

import io.calranex.base.utils.GraphicUtils;

public class SwipeCardStackView extends CardStackView {

    /**
     * Milliseconds for the card translations and the overlay fade. The rotation uses
     * ROTATION_DURATION, also 200, and every start delay is 0, so all parts of a swipe end
     * together.
     */
    private static final int DURATION = 200;
    private static final int START_DELAY = 0;
    private static final int ROTATION_DURATION = 200;

    /**
     * Rotation in degrees reached on a horizontal swipe, with its sign set by direction; the
     * translation targets below are in pixels.
     */
    private static final float ROTATION = 50;
    private static final float TRANS_X_ANIMATOR = 2000;
    private static final float TRANS_Y_ANIMATOR = 1000;

    private CardEventListener cardEventListener;

    private int paddingTop = 0;

    public SwipeCardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeCardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: with paddingTop 0, height 1000 and width 480, the 3:5 card height is 480*5/3 = 800,
     * so 100 px goes above and 100 px below. A width of 720 wants 1200, more than fits, so
     * Math.max clamps the extra padding to 0. The integer division rounds down.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Centre the cards vertically so they keep a 3:5 aspect ratio
        int paddingTopBottom = Math.max(0, getContentHeight() - getContentWidth() * 5 / 3) / 2;
        // The stored paddingTop is added only to the top edge, on top of the caller's value and
        // the centring share.
        super.setPadding(left, top + paddingTopBottom + paddingTop, right, bottom + paddingTopBottom);
    }

    /**
     * Scales the stack's per-card offset by the usable height against 600dp. If height minus twice
     * the bottom padding is 900 px, and 600dp is 900 px on a 1.5 density screen, the diff is
     * unchanged; at 450 px it is halved. A non-positive usable height passes the diff through
     * untouched. The bottom padding here already includes the centring share from setPadding.
     */
    @Override
    public void setTranslationDiff(float translationDiff) {
        int paddingQuadSize = getContentHeight() - getPaddingBottom() * 2;
        float diffCal = paddingQuadSize > 0 ? translationDiff * (paddingQuadSize) / (float) GraphicUtils.dp2px(getContext(), 600) : translationDiff;
        super.setTranslationDiff(diffCal);
    }

    /**
     * Calls the base swipe before notifying, so the listener hears of the swipe after the base
     * class has handled it, with the same direction point.
     */
    @Override
    public void performSwipe(Point direction, Animator.AnimatorListener listener) {
        super.performSwipe(direction, listener);
        if (cardEventListener != null) {
            cardEventListener.onCardSwiping(direction);
        }
    }

    /**
     * Right and left share one builder, differing only in the sign of rotation and horizontal
     * travel. The overlay fade is the same for every direction.
     */
    public void swipeRight() {
        swipe(SwipeDirection.RIGHT, animatorSetHorizontal(true), animatorSetOverlay());
    }

    public void swipeLeft() {
        swipe(SwipeDirection.LEFT, animatorSetHorizontal(false), animatorSetOverlay());
    }

    public void swipeTop() {
        swipe(SwipeDirection.TOP, animatorSetTop(), animatorSetOverlay());
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setCardEventListener(CardEventListener cardEventListener) {
        this.cardEventListener = cardEventListener;
    }

    private int getContentHeight() {
        return getHeight() - paddingTop;
    }

    private int getContentWidth() {
        return getWidth();
    }

    /**
     * Slides the top card upward by TRANS_X_ANIMATOR pixels with no rotation; the set holds a
     * single animator.
     */
    private AnimatorSet animatorSetTop() {
        CardContainerView target = getTopView();
        PropertyValuesHolder propertyTransY = PropertyValuesHolder.ofFloat("translationY", 0, -TRANS_X_ANIMATOR);
        ValueAnimator translationY = ObjectAnimator.ofPropertyValuesHolder(target, propertyTransY);
        translationY.setStartDelay(START_DELAY);
        translationY.setDuration(SwipeCardStackView.DURATION);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY);
        return animatorSet;
    }

    /**
     * Rotates the top card from its current angle to plus or minus ROTATION degrees. At the same
     * time it moves the card TRANS_X_ANIMATOR pixels sideways and TRANS_Y_ANIMATOR pixels down,
     * and all three animators start together.
     */
    private AnimatorSet animatorSetHorizontal(boolean right) {
        CardContainerView target = getTopView();
        PropertyValuesHolder propertyRotation = PropertyValuesHolder.ofFloat("rotation", right ? ROTATION : -ROTATION);
        ValueAnimator rotate = ObjectAnimator.ofPropertyValuesHolder(target, propertyRotation);
        rotate.setDuration(ROTATION_DURATION);
        PropertyValuesHolder propertyTransX = PropertyValuesHolder.ofFloat("translationX", 0, right ? TRANS_X_ANIMATOR : -TRANS_X_ANIMATOR);
        PropertyValuesHolder propertyTransY = PropertyValuesHolder.ofFloat("translationY", 0, TRANS_Y_ANIMATOR);
        ValueAnimator translationX = ObjectAnimator.ofPropertyValuesHolder(target, propertyTransX);
        ValueAnimator translationY = ObjectAnimator.ofPropertyValuesHolder(target, propertyTransY);
        translationX.setStartDelay(START_DELAY);
        translationY.setStartDelay(START_DELAY);
        translationX.setDuration(DURATION);
        translationY.setDuration(DURATION);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotate, translationX, translationY);
        return animatorSet;
    }

    /**
     * Fades the top card's overlay container from fully transparent to opaque over the same 200 ms
     * as the card motion.
     */
    private AnimatorSet animatorSetOverlay() {
        View target = getTopView().getOverlayContainer();
        ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);
        overlayAnimator.setDuration(DURATION);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(overlayAnimator);
        return animatorSet;
    }

    /**
     * Receives the direction point of each swipe that goes through performSwipe.
     */
    public interface CardEventListener {
        void onCardSwiping(Point direction);
    }
}
