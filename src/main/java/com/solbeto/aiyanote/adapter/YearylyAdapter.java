/*
 * Shows MonthBean cells whose checked flag lives on the beans themselves, flipping it on tap,
 * while setCheckAll sets every bean at once. After each change the full mData list, not just the
 * checked beans, goes to the listener registered through Interface(...), so the receiver filters
 * on isChecked. Each bind derives the background and text colour from that flag.
 */
package com.solbeto.aiyanote.adapter;

import android.annotation.SuppressLint;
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

public class YearylyAdapter extends RecyclerView.Adapter<YearylyAdapter.ViewHolder> {

    private List<MonthBean> mData;
    private Context context;
    private boolean islong = false;

    /**
     * Rebuilt on every tap from the checked beans, in list order.
     */
    List<MonthBean> beanList = new ArrayList<>();

    public List<MonthBean> getDataList() {
        return mData;
    }

    public YearylyAdapter(Context context, List<MonthBean> mData) {
        this.mData = mData;
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yeary_item_layout, null);
        return new ViewHolder(view);
    }

    private Dialog dialog;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Checked cells get the check background and mainColor text; unchecked cells get
        // help_text_color text.
        holder.mLayout.setBackgroundResource(mData.get(position).isChecked() ? R.drawable.monthly_item_check_bg : R.drawable.monthly_item_uncheck_bg);
        holder.day.setText(mData.get(position).getDay());
        holder.day.setTextColor(mData.get(position).isChecked() ? context.getResources().getColor(R.color.mainColor) :
                context.getResources().getColor(R.color.help_text_color));
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips on the bean itself, so the change is visible through getDataList
                // too.
                mData.get(position).setChecked(!mData.get(position).isChecked());
                notifyItemChanged(position);

                // With the beans at positions 3 and 5 checked, the list becomes those two beans,
                // in that order.
                if (!beanList.isEmpty()) beanList.clear();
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
     * Sets the flag on every bean and tells the listener before the whole list is redrawn.
     */
    public void setCheckAll(boolean isCheck) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(isCheck);
        }
        mListener.onCheckBean(mData);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The view type comes from the bean's getType, so beans of different types never share a
        // holder.
        return mData.get(position).getType();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void onItemDissmiss(int position) {
        // Removes the item from the shared mData; later positions shift down by one.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayout;
        TextView day;

        public ViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            mLayout = itemView.findViewById(R.id.mLayout);
        }
    }

    private Interface mListener;

    public interface Interface {
        void onCheckBean(List<MonthBean> mData);
    }

    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }
}
