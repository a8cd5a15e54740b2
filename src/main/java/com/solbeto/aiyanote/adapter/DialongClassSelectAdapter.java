/*
 * Lists ClassSelectBean entries as single-choice text rows, highlighting the row whose id equals
 * KeyWord. A tap makes that row's id the new KeyWord and rebinds every row so the highlight moves.
 * It then passes the position and the whole list to the listener registered through the Interface
 * method.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ClassSelectBean;

import java.util.List;

public class DialongClassSelectAdapter extends RecyclerView.Adapter<DialongClassSelectAdapter.ViewHolder> {


    private Dialog dialog;
    private List<ClassSelectBean> mData;
    private Context context;
    private Interface mListener;
    private  boolean islong = false;
    /**
     * Holds the id of the selected bean, not its position. It starts as the constructor's third
     * argument, so an id that matches no bean leaves every row unhighlighted.
     */
    private int KeyWord = 0;

    public List<ClassSelectBean> getDataList(){
        return  mData;
    }

    public DialongClassSelectAdapter(Context context, List<ClassSelectBean> list,int i) {
        mData = list;
        this.context = context;
        this.KeyWord = i;
    }

    public void Interface(Interface listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comm_menu_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StringBuilder mStringBuilder = new StringBuilder();
        // The selected row is framed as "- content -" with the chosen-class colours, and the
        // others show plain content with the normal colours. Both branches set text, background
        // and text colour, so a row that loses the selection is fully restyled.
        if (KeyWord == mData.get(position).getId()) {
            holder.content.setText(mStringBuilder.append("- ").append(mData.get(position).getContent()).append(" -").toString());
           holder.content.setBackgroundColor(context.getResources().getColor(R.color.class_chose_bg));
           holder.content.setTextColor(context.getResources().getColor(R.color.mainColor));

        } else {
            holder.content.setText(mStringBuilder.append(mData.get(position).getContent()).toString());
            holder.content.setBackgroundColor(context.getResources().getColor(R.color.dialog_long_bg));
            holder.content.setTextColor(context.getResources().getColor(R.color.black));
        }


        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyWord = mData.get(position).getId();
                // Every row is rebound, so the old highlight clears and the new one appears before
                // the listener runs.
                DialongClassSelectAdapter.this.notifyDataSetChanged();
                 mListener.onCheckBean(position, mData);
            }
        });
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);

            content = itemView.findViewById(R.id.content);

        }

    }


    public interface Interface {
        void onCheckBean(int i, List<ClassSelectBean> data);
    }

    /**
     * Removes the bean from the shared list and animates only that row out.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
