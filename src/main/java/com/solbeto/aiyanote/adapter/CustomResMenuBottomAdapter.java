/*
 * Lists MenuBean entries as bottom-menu rows, each with its text and a left icon, and reports a
 * tap as the row's position and text. Each holder looks up its views by id once, in its
 * constructor. onBindViewHolder then fills those views from mData and gives the first row a
 * different background from the rest. The click listener is called directly, so it must be set
 * before any row is tapped.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MenuBean;
import com.solbeto.aiyanote.untils.BitmapUtil;

import java.util.List;

public class CustomResMenuBottomAdapter extends RecyclerView.Adapter<CustomResMenuBottomAdapter.MyViewHolder> {

    private onSelectCustomMenuInterface onSelectCustomMenuInterface;
    private Activity mContext;
    private List<MenuBean> mData;
    private String ChoseStr;

    public CustomResMenuBottomAdapter(Activity context, List<MenuBean> data) {
        mContext = context;
        mData = data;
    }

    public List<MenuBean> getmDataList() {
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_custom_res_menu_bottom_item_layout, parent, false);
        return new MyViewHolder(inflate);
    }

    // 绑定 ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvContent.setText(mData.get(position).getContent());
        holder.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, mData.get(position).getRes()), null, null, null);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position).getContent());
            }
        });

        // Only row 0 gets its own background drawable. Every later row, including the last one,
        // uses white_click_gray.
        if (position == 0) {
            holder.llRootLayout.setBackgroundResource(R.drawable.dialog_10_top_white_click_gray);
        } else {
            holder.llRootLayout.setBackgroundResource(R.drawable.white_click_gray);
        }

    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row index.
        return position;
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private LinearLayout llRootLayout;
        private View line;

        /**
         * The lookups run once per holder, so each bind reuses the stored views.
         */
        public MyViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            llRootLayout = (LinearLayout) view.findViewById(R.id.llRootLayout);
            line=view.findViewById(R.id.line);

        }
    }

    /**
     * 选中回调的接口
     */
    public interface onSelectCustomMenuInterface {//自定义一个interface，内部提供一个方法
        void onSelectCustomMenuOnClick(int position, String content);//方法有两个参数，包括当前的位置，和当前位置的文本
    }
}
