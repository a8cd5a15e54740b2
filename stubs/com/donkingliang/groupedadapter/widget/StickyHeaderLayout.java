// Replacement for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter.widget.StickyHeaderLayout):
// wraps a RecyclerView with a GroupedRecyclerViewAdapter and pins the header of the group at the top
// over the list; the next group's header pushes it up.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {
    private RecyclerView mRecyclerView;
    private FrameLayout mStickyLayout;
    private final SparseArray<BaseViewHolder> mStickyViews = new SparseArray<>();
    private boolean isSticky = true;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRecyclerView == null && child instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) child;
            super.addView(child, index, params);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    updateStickyView();
                }
            });
            mRecyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateStickyView());
            mStickyLayout = new FrameLayout(getContext());
            super.addView(mStickyLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return;
        }
        // A second RecyclerView or a child of any other type is added as an ordinary view in this
        // stub, unlike the library, which throws IllegalArgumentException because it hosts a
        // single RecyclerView only.
        super.addView(child, index, params);
    }

    public void setSticky(boolean sticky) {
        isSticky = sticky;
        updateStickyView();
    }

    public boolean isSticky() {
        return isSticky;
    }

    private void updateStickyView() {
        if (mStickyLayout == null) return;
        RecyclerView.Adapter<?> a = mRecyclerView.getAdapter();
        View first = mRecyclerView.getChildCount() > 0 ? mRecyclerView.getChildAt(0) : null;
        int position = first != null ? mRecyclerView.getChildAdapterPosition(first) : RecyclerView.NO_POSITION;
        if (!isSticky || !(a instanceof GroupedRecyclerViewAdapter) || position == RecyclerView.NO_POSITION) {
            mStickyLayout.removeAllViews();
            return;
        }
        GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) a;
        int group = adapter.getGroupPositionForPosition(position);
        int headerPosition = adapter.getPositionForGroupHeader(group);
        if (headerPosition < 0 || adapter.isEmptyPosition(position)) {
            mStickyLayout.removeAllViews();
            return;
        }
        int viewType = adapter.getItemViewType(headerPosition);
        BaseViewHolder holder = mStickyViews.get(viewType);
        if (holder == null) {
            holder = adapter.onCreateViewHolder(mStickyLayout, viewType);
            mStickyViews.put(viewType, holder);
        }
        adapter.onBindViewHolder(holder, headerPosition);
        if (holder.itemView.getParent() != mStickyLayout) {
            mStickyLayout.removeAllViews();
            if (holder.itemView.getParent() != null) ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            mStickyLayout.addView(holder.itemView);
        }
        // The header of the next group, once it reaches the pinned header, pushes it up.
        int offset = 0;
        int nextHeader = adapter.getPositionForGroupHeader(group + 1);
        RecyclerView.ViewHolder next = nextHeader >= 0 ? mRecyclerView.findViewHolderForAdapterPosition(nextHeader) : null;
        int height = mStickyLayout.getHeight();
        if (next != null && height > 0 && next.itemView.getTop() < height) offset = next.itemView.getTop() - height;
        mStickyLayout.setTranslationY(offset);
    }
}
