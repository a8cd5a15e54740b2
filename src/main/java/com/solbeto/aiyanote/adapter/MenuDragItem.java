/*
 * Drives drag-to-reorder for a menu list: long-pressing an item lifts it, each vertical move
 * shifts it within the adapter's data list and notifies the RecyclerView, and the dragged row is
 * highlighted until released. Swiping by touch is turned off, so the swipe path runs only if a
 * swipe is started some other way.
 */
package com.solbeto.aiyanote.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;

import java.util.Collections;

public class MenuDragItem extends ItemTouchHelper.Callback {

    /**
     * Supplies the list that moves reorder and removals change in place.
     */
    private MenuSortAdapter adapter;


    public MenuDragItem(MenuSortAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        // Grid layouts get no swipe direction, while linear ones allow swiping left.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            swipeFlags = 0;
        } else {
            swipeFlags = ItemTouchHelper.LEFT;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //获得拖拽的位置
        int fromPosition = viewHolder.getAdapterPosition();
        //获得目标位置
        int toPosition = target.getAdapterPosition();
        // Swapping neighbours one step at a time slides the dragged item along and keeps the
        // others in order; moving from 1 to 3 swaps 1↔2 then 2↔3, so the old items 2 and 3 end at
        // 1 and 2.
        if (fromPosition < toPosition) { //向下拖拽
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getDataList(), i, i + 1);
            }
        }else{
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getDataList(), i, i - 1);
            }
        }
        //通知适配器条目已移动
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        // Removes the row only for an END swipe; the adapter callback below runs for every
        // direction.
        if (direction == ItemTouchHelper.END) {
            adapter.getDataList().remove(pos);
            adapter.notifyItemRemoved(pos);
        }
        adapter.onItemDissmiss(pos);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Highlights the row only while it is dragged; clearView resets it to transparent on
        // release.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.sort_bg));
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
