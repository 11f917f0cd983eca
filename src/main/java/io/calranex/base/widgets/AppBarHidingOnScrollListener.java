package io.calranex.base.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves the app bar container up while a list scrolls down and back while it scrolls up, so the
 * bar follows the content. When scrolling stops the bar settles fully shown or fully hidden. One
 * instance can serve several lists that share the same bar.
 */
public class AppBarHidingOnScrollListener extends RecyclerView.OnScrollListener {

    private static final long SETTLE_DURATION = 200;

    private View appBar;

    public void setupAppBarHiding(FrameLayout appBarContainer) {
        this.appBar = appBarContainer;
    }

    /**
     * Animates the bar back to its resting position. Does nothing before setupAppBarHiding: the
     * notifications screen jumps to its first tab with a badge before it sets the bar up.
     */
    public void showAppBar() {
        if (appBar == null) return;
        appBar.animate().translationY(0).setDuration(SETTLE_DURATION).start();
    }

    private void hideAppBar() {
        appBar.animate().translationY(-appBar.getHeight()).setDuration(SETTLE_DURATION).start();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy == 0 || appBar == null) {
            return;
        }
        appBar.animate().cancel();
        // Clamped between fully shown (0) and fully hidden (minus the bar height).
        float translationY = appBar.getTranslationY() - dy;
        translationY = Math.max(-appBar.getHeight(), Math.min(0, translationY));
        appBar.setTranslationY(translationY);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || appBar == null) {
            return;
        }
        // Near the top of the list the bar is always shown, so it never hides the first items.
        boolean nearTop = recyclerView.computeVerticalScrollOffset() < appBar.getHeight();
        if (nearTop || appBar.getTranslationY() > -appBar.getHeight() / 2f) {
            showAppBar();
        } else {
            hideAppBar();
        }
    }
}
