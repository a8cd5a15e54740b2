/*
 * An ItemTouchHelper callback that lets users reorder StandBySortAdapter rows by long-press
 * dragging up or down. While a drag runs, onMove reorders the adapter's data list in place and
 * tells the RecyclerView the item moved, so the list and the screen stay in the same order.
 * onSelectedChanged tints the dragged row, and clearView removes the tint when the row is
 * released.
 */
package com.solbeto.aiyanote.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.R;

import java.util.Collections;
import java.util.List;

public  class StandByDragItem  extends ItemTouchHelper.Callback {


    /**
     * Adapter whose data list is reordered in place and which receives the swipe callbacks.
     */
    private StandBySortAdapter adapter;
    public StandByDragItem(StandBySortAdapter adapter) {
        this.adapter = adapter;
    }
    /*
     * 向上/向下拖动就可以完成对应的动作
     * */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        // Grid layouts get no swipe direction; other layout managers declare LEFT.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
            swipeFlags = 0;
        }else {
            swipeFlags = ItemTouchHelper.LEFT;
        }
        // 分别是向上，向下的拖拽效果
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipeFlags);//通过此方法设置拖拽的方向
    }
    //是否可以拖动
    @Override
    public boolean isLongPressDragEnabled() {
        return true;//返回true表示支持长按拖动
    }


    //是否可以向左向右滑动
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;//返回true表示向左向右滑动
    }


    //移动中动态的改变数据源的位置
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // Adjacent swaps shift every row in between by one. For example, moving 1 to 4 swaps
        // (1,2), (2,3) and (3,4), so the item lands at 4 and rows 2 to 4 become 1 to 3, which
        // matches what notifyItemMoved tells the view.
        if(fromPosition < toPosition) {//分别把中间所有的item的位置重新交换
            for(int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getDataList(), i, i+1);
            }
        }else {
            for(int i = fromPosition; i> toPosition; i--) {
                Collections.swap(adapter.getDataList(), i, i-1);
            }
        }
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    //滑动删除
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if(direction == ItemTouchHelper.END) {//判断左滑还是右滑

            adapter.getDataList().remove(position);
            adapter.notifyItemRemoved(position);
        }
        // Called with the position for every swipe direction; the row is removed from the list
        // first only for END.
        adapter.onItemDissmiss(position);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Tints the row only when a drag starts; during the idle state the helper can pass a null
        // holder.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG){
            viewHolder.itemView.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.sort_bg));
        }
    }



    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A transparent background removes the drag highlight when the row is
        // released.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
