// Replacement for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter.layoutmanger): a grid
// where headers, footers and the empty view take the whole row and children one span each.
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager extends GridLayoutManager {
    private final GroupedRecyclerViewAdapter mAdapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        mAdapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isEmptyPosition(position)) return getSpanCount();
                if (mAdapter.judgeType(position) != GroupedRecyclerViewAdapter.TYPE_CHILD) return getSpanCount();
                int group = mAdapter.getGroupPositionForPosition(position);
                return getChildSpanSize(group, mAdapter.getChildPositionForPosition(group, position));
            }
        });
    }

    /** Spans of one child; one by default. */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
