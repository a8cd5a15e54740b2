/*
 * Tells ItemTouchHelper how the rows of a DragGroupedAdapter may move: headers cannot be dragged,
 * children drag up or down, and a drag begins only when started explicitly, since long-press
 * dragging is off. onMove checks the target against the in-use rules, then shifts the adapter's
 * list with adjacent swaps and reports the move. clearView reports the end of each interaction to
 * the OnDragListener.
 */
package com.solbeto.aiyanote.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class DragItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private DragGroupedAdapter adapter;
    private OnDragListener onDragListener;

    public interface OnDragListener {

        /**
         * Called after each drag ends, once clearView has reset the row.
         */
        void onDragCompletionListener();
    }

    public DragItemTouchHelperCallback(DragGroupedAdapter adapter, OnDragListener onDragListener) {
        this.adapter = adapter;
        this.onDragListener = onDragListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Entries containing "启用" are headers and get no drag flags, so they stay put; both layout
        // branches give children UP and DOWN.
        int position = viewHolder.getAdapterPosition();
        int dragFlags = 0;
        int swipeFlags = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            if (adapter.getDataList().get(position).contains("启用"))
                dragFlags = 0;
            else
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            if (adapter.getDataList().get(position).contains("启用"))
                dragFlags = 0;
            else
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // Swipe flags are set only for non-grid layouts, but isItemViewSwipeEnabled returning
            // false keeps swipe gestures from starting.
            swipeFlags = ItemTouchHelper.LEFT;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // Blocks passing the first header at index 0; returning without touching the list leaves
        // the row where it was.
        if (toPosition == 0 && adapter.getDataList().get(toPosition).contains("启用")) {
            return true;
        }
        boolean isUse1 = adapter.isUse(toPosition);//将要拖动到的itemPosition是否是已经被选择，
        boolean isUse = adapter.isUse(fromPosition);//被拖动的itemPosition是否是已经被选择，
        int UseNum = adapter.UseNum();//先动态求出选择的个数
        //我的item固定，不能移动被禁用
        if (adapter.getDataList().get(fromPosition).equals("我的") && isUse && !isUse1) {
            return true;
        }
        //我的不能从未启用移动到已启用
        if (adapter.getDataList().get(fromPosition).equals("我的") && !isUse && isUse1) {
            return true;
        }
        //已启用只剩两项时不能再移到未启用
        if (isUse && !isUse1 && UseNum == 2) {
            return true;
        }


        // Same adjacent-swap shift as the adapter's icon click; e.g. dragging from 1 to 3 in
        // [a,b,c,d] gives [a,c,d,b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getDataList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getDataList(), i, i - 1);
            }
        }
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();

        if (direction == ItemTouchHelper.END) {
            adapter.getDataList().remove(position);
            adapter.notifyItemRemoved(position);
        }
        adapter.onItemDissmiss(position);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs after the drag ends, so the listener sees the final list order.
        if (onDragListener != null) {
            onDragListener.onDragCompletionListener();
        }
    }
}
