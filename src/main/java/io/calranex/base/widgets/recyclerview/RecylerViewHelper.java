package io.calranex.base.widgets.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecylerViewHelper {

    private RecylerViewHelper() {
    }

    /**
     * Smooth-scrolls to the top without a long animation: a list further down than indexBuffer
     * items first jumps to position indexBuffer, then glides the rest of the way. For example, with
     * a buffer of 10 and the list at item 200, it jumps to 10 and animates 10 items.
     */
    public static void shortSmoothScrollToTop(int indexBuffer, @NonNull RecyclerView recyclerView) {
        if (findFirstVisibleItemPosition(recyclerView.getLayoutManager()) > indexBuffer) {
            recyclerView.scrollToPosition(indexBuffer);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Linear and grid lists give their first visible position, a staggered grid the smallest over
     * all spans. Other layout managers give RecyclerView.NO_POSITION, so no jump is made.
     */
    private static int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int first = RecyclerView.NO_POSITION;
            for (int position : positions) {
                if (position != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || position < first)) {
                    first = position;
                }
            }
            return first;
        }
        return RecyclerView.NO_POSITION;
    }
}
