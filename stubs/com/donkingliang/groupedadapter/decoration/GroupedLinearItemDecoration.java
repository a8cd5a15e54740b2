// Replacement for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter.decoration): gaps (and
// optional divider drawables) below headers, footers and children of a vertical grouped list.
package com.donkingliang.groupedadapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedLinearItemDecoration extends RecyclerView.ItemDecoration {
    private final GroupedRecyclerViewAdapter mAdapter;
    private final int mHeaderDividerSize, mFooterDividerSize, mChildDividerSize;
    private final Drawable mHeaderDivider, mFooterDivider, mChildDivider;

    public GroupedLinearItemDecoration(GroupedRecyclerViewAdapter adapter, int headerDividerSize, Drawable headerDivider,
                                       int footerDividerSize, Drawable footerDivider, int childDividerSize, Drawable childDivider) {
        mAdapter = adapter;
        mHeaderDividerSize = headerDividerSize;
        mHeaderDivider = headerDivider;
        mFooterDividerSize = footerDividerSize;
        mFooterDivider = footerDivider;
        mChildDividerSize = childDividerSize;
        mChildDivider = childDivider;
    }

    private int sizeFor(int type) {
        return type == GroupedRecyclerViewAdapter.TYPE_HEADER ? mHeaderDividerSize
                : type == GroupedRecyclerViewAdapter.TYPE_FOOTER ? mFooterDividerSize
                : type == GroupedRecyclerViewAdapter.TYPE_CHILD ? mChildDividerSize : 0;
    }

    private Drawable drawableFor(int type) {
        return type == GroupedRecyclerViewAdapter.TYPE_HEADER ? mHeaderDivider
                : type == GroupedRecyclerViewAdapter.TYPE_FOOTER ? mFooterDivider
                : type == GroupedRecyclerViewAdapter.TYPE_CHILD ? mChildDivider : null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || mAdapter.isEmptyPosition(position)) return;
        outRect.bottom = sizeFor(mAdapter.judgeType(position));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || mAdapter.isEmptyPosition(position)) continue;
            int type = mAdapter.judgeType(position);
            Drawable d = drawableFor(type);
            if (d == null || sizeFor(type) <= 0) continue;
            int top = child.getBottom() + (int) child.getTranslationY();
            d.setBounds(child.getLeft(), top, child.getRight(), top + sizeFor(type));
            d.draw(c);
        }
    }
}
