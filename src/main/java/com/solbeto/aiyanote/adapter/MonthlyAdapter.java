/*
 * Shows a grid of day cells backed by MonthBean objects. Tapping a cell toggles its checked flag,
 * and setCheckAll sets the flag on every bean. After each change the adapter redraws the affected
 * cells and passes the whole bean list, not only the checked beans, to the listener set through
 * Interface. That listener must therefore be set before any tap or setCheckAll call.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MonthBean;

import java.util.ArrayList;
import java.util.List;

public class MonthlyAdapter extends RecyclerView.Adapter<MonthlyAdapter.ViewHolder> {
    private List<MonthBean> mData;
    private Context context;
    private boolean islong = false;
    private Dialog dialog;
    List<MonthBean> beanList = new ArrayList<>();

    public MonthlyAdapter(Context context, List<MonthBean> mData) {
        this.mData = mData;
        this.context = context;
    }

    public List<MonthBean> getDataList() {
        return mData;
    }

    private MonthlyAdapter.Interface mListener;

    public void Interface(MonthlyAdapter.Interface clickListener) {
        mListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.monthly_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The checked flag drives both the background and the text colour of the day.
        holder.mLayout.setBackgroundResource(mData.get(position).isChecked() ? R.drawable.monthly_item_check_bg : R.drawable.monthly_item_uncheck_bg);
        holder.day.setText(mData.get(position).getDay());
        holder.day.setTextColor(mData.get(position).isChecked() ? context.getResources().getColor(R.color.mainColor) : context.getResources().getColor(R.color.help_text_color));
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the bound bean and redraws only this cell before the listener is told.
                mData.get(position).setChecked(!mData.get(position).isChecked());
                notifyItemChanged(position);
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                for (MonthBean bean : mData) {
                    if (bean.isChecked()) {
                        beanList.add(bean);
                    }
                }
                mListener.onCheckBean(mData);
            }
        });
    }

    /**
     * Marks every bean checked or unchecked, reports the list, then redraws all cells.
     */
    public void setCheckAll(boolean isAll) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(isAll);
        }
        mListener.onCheckBean(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface Interface {
        void onCheckBean(List<MonthBean> bean);
    }

    /**
     * Removes from the same list the caller passed in, so getDataList reflects the removal.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView day;
        RelativeLayout mLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            mLayout = itemView.findViewById(R.id.mLayout);
        }
    }

}
