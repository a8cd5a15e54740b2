/*
 * Shows SxxPriorityBean rows through data binding, each with the bean's content text, a left icon
 * from BitmapUtil.getRecoverDrawable and an optional divider. Tapping the update button reports
 * the row's position and bean to the onSelectCustomMenuInterface listener. setHideLine controls
 * the divider for rows bound after it is called.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.SxxPriorityBean;
import com.solbeto.aiyanote.databinding.AdapterSxxPriorityItemLayoutBinding;
import com.solbeto.aiyanote.untils.BitmapUtil;

import java.util.List;

public class SxxPriorityUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private List<SxxPriorityBean> mData;
    private int common_item = 0;
    private int priority_item = 1;
    private boolean hideLine = false;
    private String ChoseStr;

    /**
     * Called without a null check, so it must be set before any update button can be tapped.
     */
    private onSelectCustomMenuInterface onSelectCustomMenuInterface;

    public SxxPriorityUpdateAdapter(Activity mContext, List<SxxPriorityBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public List<SxxPriorityBean> getmDataList() {
        return mData;
    }

    public void setOnSelectCustomMenuOnClick(onSelectCustomMenuInterface onSelectCustomMenuInterface) {
        this.onSelectCustomMenuInterface = onSelectCustomMenuInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterSxxPriorityItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_sxx_priority_item_layout, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            AdapterSxxPriorityItemLayoutBinding binding = holder.getBinding();

            binding.tvContent.setText(mData.get(position).getContent());
            binding.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, mData.get(position).getLeftRes()), null, null, null);

            binding.ivUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position and bean are read from the bind-time index, so the list must be
                    // rebound after it changes.
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                }
            });

            binding.llRootLayout.setBackgroundResource(R.color.td_crew_unselect_color);
            // The flag is read only during binding, so calling setHideLine after rows are shown
            // needs a notify call to take effect.
            binding.line.setVisibility(hideLine ? View.GONE : View.VISIBLE);
        }
    }

    public void setHideLine(boolean hideLine) {
        // Stores the flag without notifying the RecyclerView.
        this.hideLine = hideLine;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        AdapterSxxPriorityItemLayoutBinding binding;

        public MyViewHolder(AdapterSxxPriorityItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterSxxPriorityItemLayoutBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type and onCreateViewHolder ignores it, so holders are
        // reused only for the same position.
        return position;
    }

    public interface onSelectCustomMenuInterface {
        void onSelectCustomMenuOnClick(int position, SxxPriorityBean priorityBean);
    }
}
