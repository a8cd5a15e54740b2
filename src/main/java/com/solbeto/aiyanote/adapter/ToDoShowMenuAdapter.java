/*
 * Shows a list of labels as single-choice rows and marks the label equal to ChoseType with a
 * second icon on the right. Tapping a row makes it the choice and redraws every row so the mark
 * moves. It then passes the label and its position to the select listener, if one is set.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.suke.widget.SwitchButton;

import java.util.List;

public class ToDoShowMenuAdapter extends RecyclerView.Adapter<ToDoShowMenuAdapter.MyViewHolder> {
    private List<String> mData;
    private Context mContext;
    private onSelectDataInterface onSelectDataInterface;
    private onVisibilityDataInterface onVisibilityDataInterface;

    /**
     * Currently chosen label. It must be non-null, because onBindViewHolder calls equals on it,
     * and since labels are compared by string equality, duplicate labels are all marked.
     */
    private String ChoseType;

    public List<?> getmDataList(){
        return mData;
    }
    public ToDoShowMenuAdapter(Activity context, List<String> mData, String ChoseType) {
        this.mData = mData;
        this.mContext = context;
        this.ChoseType = ChoseType;

    }

    public void setSelectDataOnClick(onSelectDataInterface onSelectDataOnClick) {
        this.onSelectDataInterface = onSelectDataOnClick;
    }

    public void setVisibilityDataOnClick(onVisibilityDataInterface onVisibilityDataOnClick) {
        this.onVisibilityDataInterface = onVisibilityDataOnClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_change_todo_type_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tvContent.setText(mData.get(position));

        // Compound drawables go in the order left, top, right, bottom. Every row gets db_icon on
        // the left, and only the chosen row gets dh_icon on the right.
        holder.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.db_icon), null, ChoseType.equals(mData.get(position))?BitmapUtil.getRecoverDrawable(mContext, R.mipmap.dh_icon):null, null);

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updated before notifyDataSetChanged, so the rebind draws the mark on this row
                // and clears it from the previous choice.
                ChoseType = mData.get(position);
                notifyDataSetChanged();

                if (onSelectDataInterface != null) {
                    onSelectDataInterface.onSelectDataOnClick(mData.get(position), position);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);

        }

    }



    /**
     * Each position gets its own view type, so a holder is reused only for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public interface onSelectDataInterface {
        void onSelectDataOnClick(Object data, int position);
    }

    public interface onVisibilityDataInterface {
        void onVisibilityDataOnClick(Object data, SwitchButton layout, boolean isChecked);
    }
}
