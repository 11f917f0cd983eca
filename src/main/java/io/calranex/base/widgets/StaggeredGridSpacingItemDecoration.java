/*
 * Item decoration for a StaggeredGridLayoutManager that spaces columns by span index and adds top
 * padding to the first items. Outer columns get double space on their outside edge. With space 8
 * and two columns, the left item gets 16 on the left and 8 on the right, the right item gets 8 and
 * 16, and the inner gap of 16 equals each outer margin.
 */
package io.calranex.base.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int paddingTop;
    private int spanCount;
    private boolean nonLeftRightPadding;

    public StaggeredGridSpacingItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This cast throws ClassCastException under any other layout manager.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();
        if (!params.isFullSpan()) {
            // With spanCount 1, the single column matches this first branch, so it gets space on
            // the left and double space on the right.
            if (spanIndex == spanCount - 1) {
                //all right items
                outRect.left = space;
                outRect.right = nonLeftRightPadding ? 0 : space * 2;
            } else if (spanIndex == 0) {
                //all left items
                outRect.left = nonLeftRightPadding ? 0 : space * 2;
                outRect.right = space;
            } else {
                //all center items
                outRect.left = space;
                outRect.right = space;
            }
        } else {
            // Items that span all columns get no side offsets.
            outRect.left = 0;
            outRect.right = 0;
        }

        // The first spanCount adapter positions count as the top row.
        if (parent.getChildLayoutPosition(view) <= spanCount - 1) {
            //only top items
            outRect.top = paddingTop;
        } else {
            outRect.top = 0;
        }
    }

    /**
     * The value should match the layout manager's span count; each setter returns this so calls
     * can be chained.
     */
    public StaggeredGridSpacingItemDecoration setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public StaggeredGridSpacingItemDecoration setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public StaggeredGridSpacingItemDecoration setNonLeftRightPadding(boolean nonLeftRightPadding) {
        this.nonLeftRightPadding = nonLeftRightPadding;
        return this;
    }
}
