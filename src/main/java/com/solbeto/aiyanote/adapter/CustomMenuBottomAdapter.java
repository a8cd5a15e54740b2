/*
 * Shows a list of strings as bottom-sheet menu rows. Taps report the bound position and its text
 * through onSelectCustomMenuInterface. Only the first row gets a top-rounded background; every
 * other row uses the plain clickable background.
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

import java.util.List;

public class CustomMenuBottomAdapter extends RecyclerView.Adapter<CustomMenuBottomAdapter.MyViewHolder> {

    private Activity mContext;
    private List<String> mData;
    private onSelectCustomMenuInterface onSelectCustomMenuInterface;
    /**
     * ChoseStr is stored by the three-argument constructor but is not read when rows are bound.
     */
    private String ChoseStr;

    public CustomMenuBottomAdapter(Activity context, List<String> data) {
        this.mContext = context;
        this.mData = data;

    }


    public CustomMenuBottomAdapter(Activity context, List<String> data, String ChoseStr) {
        this.mContext = context;
        this.mData = data;
        this.ChoseStr = ChoseStr;

    }

    public List<String> getmDataList() {
        return mData;
    }

    //设置回调监听
    public void setOnSelectCustomMenuOnClick(CustomMenuBottomAdapter.onSelectCustomMenuInterface onSelectCustomMenuInterface) {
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
                R.layout.adapter_custom_menu_bottom_item_layout, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvContent.setText(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnSelectCustomMenuOnClick
                // must be called before a row can be tapped.
                onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
            }
        });
        // Only position 0 is special-cased, so the last row gets the same plain background as the
        // middle rows.
        if (position == 0) {
            holder.llRootLayout.setBackgroundResource(R.drawable.dialog_10_top_white_click_gray);
        } else {
            holder.llRootLayout.setBackgroundResource(R.drawable.white_click_gray);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own view type, so holders
        // are never shared between positions.
        return position;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llRootLayout;
        private TextView tvContent;
        private View line;

        /**
         * Finds the text, root layout and line views once per holder; binding changes only the
         * text and the root background.
         */
        public MyViewHolder(View view) {
            super(view);

            tvContent = (TextView) view.findViewById(R.id.tvContent);
            llRootLayout = (LinearLayout) view.findViewById(R.id.llRootLayout);
            line = view.findViewById(R.id.line);
        }
    }

}
