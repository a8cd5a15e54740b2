/*
 * Shows a list of strings as menu rows with rounded first and last backgrounds and a divider line
 * between rows. When ChoseStr is set, the matching row gets the chose colour and a chose
 * background. Taps report the bound position and its text through onSelectCustomMenuInterface.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;

import java.util.List;

public class CustomMenuAdapter extends RecyclerView.Adapter<CustomMenuAdapter.MyViewHolder> {

    private Activity mContext;
    private List<String> mData;
    private onSelectCustomMenuInterface onSelectCustomMenuInterface;
    /**
     * ChoseStr is set only by the three-argument constructor. Null or empty means no row is
     * highlighted.
     */
    private String ChoseStr;

    public CustomMenuAdapter(Activity context, List<String> data) {
        this.mContext = context;
        this.mData = data;

    }


    public CustomMenuAdapter(Activity context, List<String> data, String ChoseStr) {
        this.mContext = context;
        this.mData = data;
        this.ChoseStr = ChoseStr;

    }

    public List<String> getmDataList() {
        return mData;
    }

    //设置回调监听
    public void setOnSelectCustomMenuOnClick(CustomMenuAdapter.onSelectCustomMenuInterface onSelectCustomMenuInterface) {
        this.onSelectCustomMenuInterface = onSelectCustomMenuInterface;
    }


    /**
     * 这个接口进行回调监听
     */
    public interface onSelectCustomMenuInterface {

        void onSelectCustomMenuOnClick(int position, String str);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_custom_menu_item_layout, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvContent.setText(mData.get(position));
        // The listener is called without a null check, so setOnSelectCustomMenuOnClick must be
        // called before any row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
            }
        });

        // TextUtils.isEmpty treats both null and "" as no choice, so every row takes the default
        // colour and backgrounds.
        if (TextUtils.isEmpty(ChoseStr)) {
            //默认
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.black_text_clolor));
            // A single row is rounded on all corners with no line. Otherwise the first row is
            // top-rounded with a line, the last is bottom-rounded without one, and middle rows are
            // plain with a line. For three items, rows 0, 1 and 2 get top, plain and bottom.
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
            // Compares against the text just set from mData, which is the item string itself.
            boolean ischose = ChoseStr.equals(holder.tvContent.getText().toString());
            holder.tvContent.setTextColor(ischose ? mContext.getResources().getColor(R.color.chose_color) : mContext.getResources().getColor(R.color.black_text_clolor));


            if (mData.size() == 1) {
                holder.llRootLayout.setBackgroundResource(ischose ? R.drawable.bt_yuanjiao_chose_all_bg : R.drawable.bt_yuanjiao_all_bg);
                holder.line.setVisibility(View.GONE);
            } else if (position == 0) {
                holder.llRootLayout.setBackgroundResource(ischose ? R.drawable.bt_yuanjiao_chose_top_bg : R.drawable.bt_yuanjiao_top_bg);
                holder.line.setVisibility(View.VISIBLE);
            } else if (position == mData.size() - 1) {
                holder.llRootLayout.setBackgroundResource(ischose ? R.drawable.bt_yuanjiao_chose_bottom_bg : R.drawable.bt_yuanjiao_bottom_bg);
                holder.line.setVisibility(View.GONE);
            } else {
                // Middle rows use colour resources instead of rounded drawables, since they have
                // no rounded corners.
                holder.llRootLayout.setBackgroundResource(ischose ? R.color.touming_chose_color : R.color.account_item_layout_bg);
                holder.line.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type keeps each position's holder out of other
        // positions' reuse pools.
        return position;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llRootLayout;
        private TextView tvContent;
        private View line;

        public MyViewHolder(View view) {
            super(view);

            // Views are looked up once per holder, so binding only sets their state.
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            llRootLayout = (LinearLayout) view.findViewById(R.id.llRootLayout);
            line = view.findViewById(R.id.line);
        }
    }

}
