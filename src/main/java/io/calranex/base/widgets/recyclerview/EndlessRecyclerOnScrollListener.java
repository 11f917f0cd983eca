package io.calranex.base.widgets.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Reports when a scroll reaches the end of the list: onEndlessAtBottom when scrolling down hits the
 * bottom, onEndlessAtTop when scrolling up hits the top. Works with any layout manager. Override
 * the one the screen pages in; both do nothing by default.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int DIRECTION_UP = -1;
    private static final int DIRECTION_DOWN = 1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is 0 for layout passes without a scroll, which report neither end.
        if (dy > 0 && !recyclerView.canScrollVertically(DIRECTION_DOWN)) {
            onEndlessAtBottom();
        } else if (dy < 0 && !recyclerView.canScrollVertically(DIRECTION_UP)) {
            onEndlessAtTop();
        }
    }

    public void onEndlessAtBottom() {
    }

    public void onEndlessAtTop() {
    }
}
