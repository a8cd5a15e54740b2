/*
 * Adapter over the caller's own list of MenuSortBean rows. Row views are built in code as plain
 * TextViews rather than inflated. getDataList exposes the live list. onItemDissmiss removes an
 * entry and notifies only that position.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MenuSortBean;

import java.util.List;

/**
 * Rows of the module labels being put in order; MenuDragItem reorders mData, which is the caller's
 * list, so the caller reads the new order from it.
 */
public class MenuSortAdapter extends RecyclerView.Adapter<MenuSortAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list is not copied, so the adapter and the caller see every change to it.
     */
    private final List<MenuSortBean> mData;

    public MenuSortAdapter(Context context, List<MenuSortBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<MenuSortBean> getDataList() {
        return mData;
    }

    /**
     * Only the removed position is notified, so RecyclerView animates that row. The position must
     * be in range, or remove throws.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and multiplied by the density, then truncated; for example, 52 dp
        // at density 2.75 gives 143 pixels.
        TextView row = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(context.getResources().getColor(R.color.help_text_color));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(mData.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;

        ViewHolder(TextView itemView) {
            super(itemView);
            tvContent = itemView;
        }
    }
}
