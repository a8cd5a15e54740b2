/*
 * Sets spacing through item offsets. Grid and staggered-grid layouts get horizontal offsets as
 * well as the bottom gap, while linear lists get only the bottom gap.
 */
package com.solbeto.aiyanote.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gap of space pixels between rows; in grids also space between columns (half on each side of an
 * item).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            // Integer halving drops a pixel for an odd space; for example, 9 gives 4 on each side,
            // so 8 between adjacent columns.
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
        // Every item, including the last, gets the bottom gap.
        outRect.bottom = space;
    }
}
