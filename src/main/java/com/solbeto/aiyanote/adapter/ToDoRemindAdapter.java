/*
 * Lists the selected crew members (CrewBean) as a single group of child rows, each with an avatar,
 * a name and a cancel button, and shows an empty layout when the list is empty. Cancelling removes
 * the member from the shared list and calls notifyData, which redraws the list and then tells the
 * optional listener, so the caller can react to the new list.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.databinding.RemindEmptyItemBinding;
import com.solbeto.aiyanote.databinding.RemindItemBinding;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.List;

public class ToDoRemindAdapter extends GroupedRecyclerViewAdapter {
    private List<CrewBean> mData;
    private DataRefreshListener dataRefreshListener;

    public ToDoRemindAdapter(Context context, List<CrewBean> list) {
        super(context,true);
        // 需要更新空数据item时，调用父类方法，并将第二个参数设置为true
        this.mData = list;
    }

    @Override
    public int getGroupCount() {
        // A non-empty list gives exactly one group and an empty list gives none, which lets the
        // view from getEmptyView appear.
        return mData.size() > 0 ? 1 : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every member is a child of that single group, so childPosition indexes mData directly.
        return mData.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Rows have no headers or footers, so no header or footer layout is supplied below.
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.remind_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        RemindItemBinding binding = (RemindItemBinding) holder.getBinding();
        CrewBean bean = mData.get(childPosition);
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, bean.getAvatar());
        // Shows the nickname when there is one; otherwise the role name fills the label.
        if (!StringUtils.isNull(bean.getNickname())) {
            binding.tvNickname.setText(bean.getNickname());
        } else {
            binding.tvNickname.setText(bean.get_user_role_name());
        }
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // childPosition is the value captured at bind time. notifyData rebinds every row,
                // so later rows pick up their shifted positions.
                mData.remove(childPosition);
                notifyData();
            }
        });
    }

    /**
     * Redraws the whole list first and only then calls the listener, so the listener sees the
     * updated list.
     */
    public void notifyData() {
        notifyDataChanged();
        if (dataRefreshListener != null) {
            dataRefreshListener.onDataRefresh();
        }
    }


    public void setDataRefreshListener(DataRefreshListener dataRefreshListener) {
        this.dataRefreshListener = dataRefreshListener;
    }

    public interface DataRefreshListener {
        void onDataRefresh();
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // Inflated through data binding, using the adapter's context.
        RemindEmptyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.remind_empty_item, parent, false);
        return binding.getRoot();
    }


}
