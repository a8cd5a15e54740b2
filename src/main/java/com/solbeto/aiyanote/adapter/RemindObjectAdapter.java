/*
 * Shows a list of TeamCrewsBean members as name chips in a RecyclerView and reports selections to
 * one registered callback. Each row shows the member's nickname, or the username when the nickname
 * is empty. A bean with an empty nickname and an empty user_id becomes a white "more" chip that
 * shows the member count. Tapping any chip, or calling setCheckAll(true), passes the whole shared
 * list to the callback. setCheckAll(false) passes an emptied list instead. The list is the
 * caller's own, so onItemDissmiss and getDataList act on the same object the caller holds.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.TeamCrewsBean;

import java.util.ArrayList;
import java.util.List;

public class RemindObjectAdapter extends RecyclerView.Adapter<RemindObjectAdapter.ViewHolder> {
    private List<TeamCrewsBean> mData;
    private Context context;
    private String TeamRole;
    private boolean islong = false;
    /**
     * Reused as the empty selection for setCheckAll(false), so the callback always receives this
     * same list object.
     */
    List<TeamCrewsBean> beanList = new ArrayList<>();
    private Interface mListener;
    private Dialog dialog;

    public RemindObjectAdapter(Context context, List<TeamCrewsBean> mData) {
        this.mData = mData;
        this.context = context;
        this.TeamRole = TeamRole;
    }

    public List<TeamCrewsBean> getDataList() {
        return mData;
    }

    public interface Interface {
        void onCheckBean(List<TeamCrewsBean> list);
    }

    /**
     * Must be called before any row is tapped or setCheckAll runs, because both call mListener
     * without a null check.
     */
    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    @Override
    public RemindObjectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_item, null);
        return new RemindObjectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RemindObjectAdapter.ViewHolder holder, final int position) {
        TeamCrewsBean bean = mData.get(position);
        // Three cases are possible. An empty nickname with an empty user_id is the summary chip.
        // An empty nickname alone falls back to the username. Otherwise the nickname is shown.
        // getUser_id() must be non-null here, or equals throws.
        if (TextUtils.isEmpty(bean.getNickname())) {
            if (bean.getUser_id().equals("")) {
                // The summary entry is not counted itself. With 4 beans, one of them the summary
                // entry, the chip reads 共3人>>.
                holder.tvNickname.setText("共" + (mData.size() - 1) + "人>>");
                holder.tvNickname.setTextColor(Color.WHITE);
                holder.itemLayout.setBackgroundResource(R.drawable.remind_more_item_bg);
            } else {
                holder.tvNickname.setText(bean.getUsername());
                holder.tvNickname.setTextColor(context.getResources().getColor(R.color.help_text_color));
                holder.itemLayout.setBackgroundResource(R.drawable.remind_item_bg);
            }
        } else {
            holder.tvNickname.setText(bean.getNickname());
            holder.tvNickname.setTextColor(context.getResources().getColor(R.color.help_text_color));
            holder.itemLayout.setBackgroundResource(R.drawable.remind_item_bg);
        }


        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap reports the full list, not the tapped bean. The callback reads each
                // bean's check flag to find the selection.
                mListener.onCheckBean(mData);
            }
        });

    }


    //全选
    public void setCheckAll(boolean boo) {
        // Every bean's check flag is set first, so the rebind from notifyDataSetChanged and the
        // callback both see the new state.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(boo);
        }
        if (boo) {
            mListener.onCheckBean(mData);
        } else {
            if (!beanList.isEmpty()) {
                beanList.clear();
            }
            mListener.onCheckBean(beanList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The location must be a valid index (0 to size-1). The caller's list shrinks because mData is
     * that same list.
     */
    public void onItemDissmiss(int location) {
        mData.remove(location);
        notifyItemRemoved(location);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout itemLayout;
        private TextView tvNickname;

        public ViewHolder(View itemView) {
            super(itemView);

            itemLayout=itemView.findViewById(R.id.item_layout);
            tvNickname = itemView.findViewById(R.id.tvNickname);

        }
    }
}
