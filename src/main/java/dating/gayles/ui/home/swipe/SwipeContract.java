/*
 * Extends the shared swipe contract with overlay calls on the view: show, hide and fade the left
 * and right badges while a card is dragged.
 */
package dating.gayles.ui.home.swipe;

import android.graphics.Point;

import dating.ui.home.swipe.BaseSwipeContract;

public interface SwipeContract {
    interface Presenter extends BaseSwipeContract.Presenter { }

    interface View extends BaseSwipeContract.View {
        /**
         * The alpha passed in is the drag size from 0 to 1; SwipePresenter passes the absolute
         * horizontal drag percent.
         */
        void showLeftOverlay(float alpha);
        void showRightOverlay(float alpha);
        void hideLeftOverlay(Point outLine);
        void hideRightOverlay(Point outLine);
        void setOverlayAlpha(float alpha);
    }
}
