/*
 * Shows a list of strings as rows with a delete button. A row tap reports the position and text; a
 * delete tap reports only the position. Each row's background and divider depend on its place in
 * the list: single row, first, last, or in between. With no chosen string, text uses the normal
 * color and the clickable backgrounds. With a chosen string, the row whose text equals it gets the
 * chose color and chose backgrounds. The row-tap listener must be set before any tap, while the
 * delete listener may stay unset.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;

import java.util.List;

public class CustomShowUserMenuAdapter extends RecyclerView.Adapter<CustomShowUserMenuAdapter.MyViewHolder> {

    private onSelectCustomMenuInterface onSelectCustomMenuInterface;
    private onSelectCustomDeleteMenuInterface onSelectCustomDeleteMenuInterface;
    private Activity mContext;
    private List<String> mData;
    /**
     * Null or empty selects the unchosen styling in onBindViewHolder. The two-argument constructor
     * leaves it null.
     */
    private String ChoseStr;

    public CustomShowUserMenuAdapter(Activity context, List<String> data) {
        mContext = context;
        mData = data;
    }


    public CustomShowUserMenuAdapter(Activity context, List<String> data, String ChoseStr) {
        mContext = context;
        mData = data;
        this.ChoseStr = ChoseStr;
    }

    public List<String> getmDataList() {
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

    /**
     * 删除按钮
     *
     * @param onSelectCustomDeleteMenuInterface
     */
    public void setOnSelectCustomDeleteMenuOnClick(onSelectCustomDeleteMenuInterface onSelectCustomDeleteMenuInterface) {
        this.onSelectCustomDeleteMenuInterface = onSelectCustomDeleteMenuInterface;
    }


    // 创建 ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_custom_show_user_menu_item_layout, parent, false);
        return new MyViewHolder(inflate);
    }

    // 绑定 ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The text is set first because the chosen check below reads it back from tvContent.
        holder.tvContent.setText(mData.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
            }
        });
        holder.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete listener is optional; if none is set, a tap on the button does
                // nothing.
                if (onSelectCustomDeleteMenuInterface != null)
                    onSelectCustomDeleteMenuInterface.onSelectCustomMenuOnClick(position);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so both lead to the unchosen styling.
        if (TextUtils.isEmpty(ChoseStr)) {
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.black_text_clolor));
            // The single-row check comes first because row 0 is also the last row in that case. A
            // single item therefore gets the all-round background and no divider, instead of the
            // top background.
            if (mData.size() == 1) {
                holder.llRootLayout.setBackgroundResource(R.drawable.onclick_bt_yuanjiao_all_bg);
                holder.line.setVisibility(View.GONE);
            } else if (position == 0) {
                holder.llRootLayout.setBackgroundResource(R.drawable.onclick_bt_yuanjiao_top_bg);
                holder.line.setVisibility(View.VISIBLE);
            } else if (position == mData.size() - 1) {
                holder.llRootLayout.setBackgroundResource(R.drawable.onclick_bt_yuanjiao_bottom_bg);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.llRootLayout.setBackgroundResource(R.drawable.white_click_gray);
                holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            // The comparison uses the text just set, so it is an exact, case-sensitive match
            // against mData.get(position).
            boolean isChose = ChoseStr.equals(holder.tvContent.getText().toString());
            holder.tvContent.setTextColor(isChose ? mContext.getResources().getColor(R.color.chose_color) : mContext.getResources().getColor(R.color.black_text_clolor));
            if (mData.size() == 1) {
                holder.llRootLayout.setBackgroundResource(isChose ? R.drawable.bt_yuanjiao_chose_all_bg : R.drawable.bt_yuanjiao_all_bg);
                holder.line.setVisibility(View.GONE);
            } else if (position == 0) {
                holder.llRootLayout.setBackgroundResource(isChose ? R.drawable.bt_yuanjiao_chose_top_bg : R.drawable.bt_yuanjiao_top_bg);
                holder.line.setVisibility(View.VISIBLE);
            } else if (position == mData.size() - 1) {
                holder.llRootLayout.setBackgroundResource(isChose ? R.drawable.bt_yuanjiao_chose_bottom_bg : R.drawable.bt_yuanjiao_bottom_bg);
                holder.line.setVisibility(View.GONE);
            } else {
                // Middle rows take a color resource as their background rather than a drawable.
                holder.llRootLayout.setBackgroundResource(isChose ?R.color.touming_chose_color: R.color.account_item_layout_bg);
                holder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so recycled holders only return to the same row
        // index.
        return position;
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ConstraintLayout llRootLayout;
        private View line;
        private ImageButton ibDelete;

        public MyViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            llRootLayout = (ConstraintLayout) view.findViewById(R.id.llRootLayout);
            line = view.findViewById(R.id.line);
            ibDelete = view.findViewById(R.id.ibDelete);
        }
    }


    /**
     * 选中回调的接口
     */
    public interface onSelectCustomMenuInterface {//自定义一个interface，内部提供一个方法
        void onSelectCustomMenuOnClick(int position, String content);//方法有两个参数，包括当前的位置，和当前位置的文本
    }

    /**
     * 删除按钮回调的接口
     */
    public interface onSelectCustomDeleteMenuInterface {//自定义一个interface，内部提供一个方法
        void onSelectCustomMenuOnClick(int position);//参数为当前的位置
    }
}
