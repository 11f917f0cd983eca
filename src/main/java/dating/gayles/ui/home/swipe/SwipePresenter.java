/*
 * Presenter that turns card drag events into overlay updates on the swipe view. Horizontal drag
 * progress picks the left or right badge and sets the overlay fade, and a completed swipe slides
 * both badges toward the exit point.
 */
package dating.gayles.ui.home.swipe;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;

import dating.ui.home.swipe.BaseSwipeContract;
import dating.ui.home.swipe.BaseSwipePresenter;
import dating.widgets.SwipeCardStackView;

public class SwipePresenter extends BaseSwipePresenter
        implements SwipeContract.Presenter, SwipeCardStackView.CardEventListener {
    private SwipeContract.View view;
    public SwipePresenter(BaseSwipeContract.Interactor interactor) {
        super(interactor);
    }

    @Override
    public void onCreate(@NonNull BaseSwipeContract.View view, @NonNull Context context) {
        super.onCreate(view, context);
        // The view must also implement SwipeContract.View; any other BaseSwipeContract.View would
        // make this cast throw ClassCastException.
        this.view = (SwipeContract.View) view;
    }

    @Override
    public void onCardDragging(float percentX, float percentY) {
        super.onCardDragging(percentX, percentY);
        // Runs after the base handling so the overlays follow every drag update.
        showHorizontalOverlay(percentX);
    }

    @Override
    public void onCardSwiping(Point outLine) {
        view.hideLeftOverlay(outLine);
        view.hideRightOverlay(outLine);
    }

    private void showHorizontalOverlay(float percentX) {
        // A negative percent means a leftward drag. For example, -0.4 shows the left badge at 0.4
        // and sets the overlay alpha to 0.4; zero counts as a rightward drag.
        if (percentX < 0) view.showLeftOverlay(Math.abs(percentX));
        else view.showRightOverlay(Math.abs(percentX));
        view.setOverlayAlpha(Math.abs(percentX));
    }
}
