/*
 * Lets the user reorder a RemindSortAdapter's rows by long-press dragging them up or down through
 * ItemTouchHelper. When a dragged row passes another, onMove shifts it through the adapter's data
 * list and reports the move, and clearView clears the row background when the gesture ends.
 */
package com.solbeto.aiyanote.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public class RemindDragItem extends ItemTouchHelper.Callback {
    private RemindSortAdapter adapter;

    public RemindDragItem(RemindSortAdapter adapter) {
        this.adapter = adapter;
    }

    //确定拖拽的方向
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only vertical dragging is allowed; grid layouts get no swipe direction and other layouts
        // get left.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeflags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            swipeflags = 0;

        } else {
            swipeflags = ItemTouchHelper.LEFT;
        }

        return makeMovementFlags(dragFlags, swipeflags);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();   //得到拖动viewHolder的position
        int toPosition = target.getAdapterPosition();   //得到目标viewHolder的position

        // Adjacent swaps keep the rows in between in order: moving 1 to 3 in [A,B,C,D] swaps (1,2)
        // then (2,3), giving [A,C,D,B].
        if (fromPosition < toPosition) {   //分别把中间的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getDataList(), i, i + 1);
            }

        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getDataList(), i, i - 1);
            }
        }
        // The original positions are reported so the view animates one move that matches the list
        // shift.
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read before any removal, and onItemDissmiss gets it for every swipe, not
        // only END.
        final int position = viewHolder.getAdapterPosition();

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
    public boolean isLongPressDragEnabled() {
        return true;
    }  //是否支持长按拖动

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Gestures never start a swipe here, even where the flags allow left.
        return false;  //是否支持滑动
    }

}
