package io.calranex.base.widgets.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space above every item of a vertical list. The first item gets it only when
 * spaceAboveFirstItem is true, so the list can start flush with its top.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean spaceAboveFirstItem;

    public SpaceItemDecoration(int space, boolean spaceAboveFirstItem) {
        this.space = space;
        this.spaceAboveFirstItem = spaceAboveFirstItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean firstItem = parent.getChildAdapterPosition(view) == 0;
        outRect.top = !firstItem || spaceAboveFirstItem ? space : 0;
    }
}
