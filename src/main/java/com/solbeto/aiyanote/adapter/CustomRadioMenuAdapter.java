/*
 * Shows a list of RadioMenItemBean rows in a RecyclerView, each with its text, a left icon and a
 * detail mark that appears only on rows whose text equals the chosen string passed to the
 * constructor. onCreateViewHolder inflates a data-bound layout, and onBindViewHolder fills it from
 * mData by position. A tap sends the position and bean to the listener set through
 * setOnSelectCustomMenuOnClick. setHideLine only affects rows bound after it is called, so call it
 * before binding or refresh the list afterwards.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.RadioMenItemBean;
import com.solbeto.aiyanote.databinding.AdapterCustomRadioMenuItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterCustomTeamMenuBottomPriorityItemLayoutBinding;
import com.solbeto.aiyanote.untils.BitmapUtil;

import java.util.List;

public class CustomRadioMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private onSelectCustomMenuInterface onSelectCustomMenuInterface;
    private Activity mContext;
    /**
     * The list is held by reference and getmDataList returns that same list, so a caller that
     * edits it must notify the adapter itself.
     */
    private List<RadioMenItemBean> mData;
    private int common_item = 0;
    private int priority_item = 1;
    /**
     * Stays null when the two-argument constructor is used, and then no row shows ivDetails.
     */
    private String ChoseStr;//选中item对应字符串的内容


    public CustomRadioMenuAdapter(Activity context, List<RadioMenItemBean> data) {
        mContext = context;
        mData = data;
    }


    public CustomRadioMenuAdapter(Activity context, List<RadioMenItemBean> data, String ChoseStr) {
        mContext = context;
        mData = data;
        this.ChoseStr = ChoseStr;
    }

    public List<RadioMenItemBean> getmDataList() {
        return mData;
    }

    /**
     * 设置选中
     *
     * @param onSelectCustomMenuInterface
     */
    public void setOnSelectCustomMenuOnClick(onSelectCustomMenuInterface onSelectCustomMenuInterface) {
        this.onSelectCustomMenuInterface = onSelectCustomMenuInterface;
    }

    // 创建 ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterCustomRadioMenuItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.adapter_custom_radio_menu_item_layout, parent, false);
        return new MyViewHolder(binding);

    }

    // 绑定 ViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            AdapterCustomRadioMenuItemLayoutBinding binding = ((MyViewHolder) holder).getBinding();
            binding.tvContent.setText(mData.get(position).getContent());
            binding.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, mData.get(position).getLeftRes()), null, null, null);
            // The match is exact on the content text. With ChoseStr "A", only rows whose
            // getContent() equals "A" show the mark, and duplicate "A" rows would all show it.
            binding.ivDetails.setVisibility(ChoseStr != null && ChoseStr.equals(mData.get(position).getContent()) ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so setOnSelectCustomMenuOnClick
                    // must run before a row can be tapped.
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                }
            });
            binding.llRootLayout.setBackgroundResource(R.drawable.white_click_gray);
            // hideLine is read at bind time, so rows already on screen keep their divider state
            // until they are rebound.
            binding.line.setVisibility(hideLine ? View.GONE : View.VISIBLE);

        }
    }

    private boolean hideLine = false;

    public void setHideLine(boolean hide) {
        this.hideLine = hide;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. onCreateViewHolder ignores
        // viewType, so this only means holders are pooled per position instead of being shared
        // between rows.
        return position;
    }


    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    static class MyViewHolder extends RecyclerView.ViewHolder {

        AdapterCustomRadioMenuItemLayoutBinding binding;


        public MyViewHolder(AdapterCustomRadioMenuItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        public AdapterCustomRadioMenuItemLayoutBinding getBinding() {
            return binding;
        }
    }

    static class PriorityViewHolder extends RecyclerView.ViewHolder {
        AdapterCustomTeamMenuBottomPriorityItemLayoutBinding binding;

        public PriorityViewHolder(AdapterCustomTeamMenuBottomPriorityItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterCustomTeamMenuBottomPriorityItemLayoutBinding getBinding() {
            return binding;
        }
    }


    /**
     * 选中回调的接口
     */
    public interface onSelectCustomMenuInterface {//自定义一个interface，内部提供一个方法
        void onSelectCustomMenuOnClick(int position, RadioMenItemBean bean);//方法有两个参数，包括当前的位置，和当前位置的数据
    }
}
