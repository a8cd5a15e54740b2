/*
 * Shows a list of menu entries as text rows, highlighting the String entry equal to defaultstr.
 * Taps report the entry object and its position through onSelectDataInterface. The first and last
 * rows get top- and bottom-rounded backgrounds so the list reads as one rounded block.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.suke.widget.SwitchButton;

import java.util.List;

public class CustomDefaultMenuAdapter extends RecyclerView.Adapter<CustomDefaultMenuAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Items may be of any type, but only String items get their text and colour set in
     * onBindViewHolder.
     */
    private List<?> mData;
    private onSelectDataInterface onSelectDataInterface;
    private onVisibilityDataInterface onVisibilityDataInterface;
    /**
     * Stored as an Object, though the constructor takes a String. It is compared by equals with
     * each String item.
     */
    private Object defaultstr;

    public CustomDefaultMenuAdapter(Activity context, String defaultstr, List<?> data) {
        this.mContext = context;
        this.mData = data;
        this.defaultstr = defaultstr;
    }

    public List<?> getmDataList() {
        return mData;
    }

    //设置回调监听
    public void setSelectDataOnClick(CustomDefaultMenuAdapter.onSelectDataInterface onSelectDataInterface) {
        this.onSelectDataInterface = onSelectDataInterface;
    }

    //设置回调监听
    public void setVisibilityDataOnClick(CustomDefaultMenuAdapter.onVisibilityDataInterface onVisibilityDataInterface) {
        this.onVisibilityDataInterface = onVisibilityDataInterface;
    }

    /**
     * 这个接口进行回调监听
     */
    public interface onSelectDataInterface {
        void onSelectDataOnClick(Object object, int position);
    }

    public interface onVisibilityDataInterface {
        void onVisibilityDataOnClick(Object object, SwitchButton button, boolean checked);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_storage_box_menu_item_layout, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Non-String items skip the text and highlight setup and get only the background and tap
        // handler.
        if (mData.get(position) instanceof String) {
            String data = (String) mData.get(position);
            holder.tvContent.setText(data);
            if (defaultstr instanceof String) {
                String s = (String) this.defaultstr;

                // The item matching defaultstr gets a fixed highlight colour; all others use
                // help_text_color.
                if (s.equals(mData.get(position))) {
                    holder.tvContent.setTextColor(Color.parseColor("#FFD138"));
                } else {
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                }
            }

        }

        // Position 0 is tested first, so a one-item list gets only the top-rounded background.
        // With three items, rows 0, 1 and 2 get top, plain and bottom.
        if (position == 0) {
            holder.tvContent.setBackgroundResource(R.drawable.dialog_10_top_white_click_gray);
        } else if (position == mData.size() - 1) {
            holder.tvContent.setBackgroundResource(R.drawable.dialog_10_bottom_white_click_gray);
        } else {
            holder.tvContent.setBackgroundResource(R.drawable.white_click_gray);
        }

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onSelectDataInterface != null) {
                    // Reports the position captured when this row was bound.
                    onSelectDataInterface.onSelectDataOnClick(mData.get(position), position);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type, so a holder is
        // only reused for the same position.
        return position;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView tvContent;

        public MyViewHolder(View view) {
            super(view);

            tvContent = (TextView) view.findViewById(R.id.tvContent);

        }
    }


}
