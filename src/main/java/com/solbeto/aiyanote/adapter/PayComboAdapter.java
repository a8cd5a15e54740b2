/*
 * Shows purchase plans as selectable cards, with at most one highlighted: the card whose product
 * equals select_combo_id. Clicking another card stores its product, redraws every row and passes
 * its bean to the listener, while clicking the selected card does nothing. The selection can also
 * be preset through setSelect_combo_id, and count is only stored and returned.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.PayComboBean;

import java.util.List;

public class PayComboAdapter extends RecyclerView.Adapter<PayComboAdapter.ViewHolder> {

    private Dialog dialog;
    private Interface mListener;
    private List<PayComboBean> mData;
    private boolean islong = false;
    private Context context;
    private int count = 0;
    /**
     * Starts empty. Each bind compares it with the row's product using equals to choose the
     * highlighted background and text colours.
     */
    private String select_combo_id = "";

    public PayComboAdapter(Context context, List<PayComboBean> data) {
        this.mData = data;
        this.context = context;
    }

    public List<PayComboBean> getDataList() {
        return mData;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void Interface(Interface listener) {
        this.mListener = listener;
    }

    @Override
    public PayComboAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params declared on the item's root element are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_combo_item, null);
        PayComboAdapter.ViewHolder holder = new PayComboAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PayComboAdapter.ViewHolder holder, int position) {
        // The selected card gets the checked background and the others the plain one; the price
        // and time colours below follow the same test.
        holder.RlCombo.setBackgroundResource(select_combo_id.equals(mData.get(position).getProduct()) ? R.drawable.pay_combo_item_check_bg : R.drawable.pay_combo_item_bg);
        if (mData.get(position).getRecommended().equals("on")) {
            holder.recommend.setVisibility(View.VISIBLE);
        } else {
            holder.recommend.setVisibility(View.GONE);
        }
        holder.prices.setTextColor(select_combo_id.equals(mData.get(position).getProduct()) ? context.getResources().getColor(R.color.paycombo_chose_text_bg) : context.getResources().getColor(R.color.text_gay_color));
        holder.time.setTextColor(select_combo_id.equals(mData.get(position).getProduct()) ? context.getResources().getColor(R.color.paycombo_chose_text_bg) : context.getResources().getColor(R.color.black));
        holder.time.setText(mData.get(position).getNumber_description());
        holder.prices.setText(mData.get(position).getPrice_description());
        holder.RlCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the current plan returns early, avoiding a full redraw and a
                // duplicate listener call.
                if (select_combo_id.equals(mData.get(position).getProduct()))
                    return;
                select_combo_id = mData.get(position).getProduct();
                // A full refresh is needed because the previously selected row, wherever it is,
                // must lose its highlight. The listener is called afterwards, and it must already
                // be set.
                notifyDataSetChanged();
                mListener.onCheckBean(mData.get(position));
            }
        });

    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        return mData.size();
    }

    //删除一条数据
    public void onItemDissmiss(int pos) {
        // pos must be a valid index. notifyItemRemoved lets RecyclerView animate just that row
        // instead of rebinding all of them.
        mData.remove(pos);
        notifyItemRemoved(pos);
    }

    public String getSelect_combo_id() {
        return select_combo_id;
    }

    public void setSelect_combo_id(String select_combo_id) {
        this.select_combo_id = select_combo_id;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder built for one position is never reused
        // at another.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, prices;
        ImageView recommend;
        LinearLayout RlCombo;

        public ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            prices = view.findViewById(R.id.prices);
            recommend = view.findViewById(R.id.recommend);
            RlCombo = view.findViewById(R.id.RlCombo);
        }
    }

    public interface Interface {
        void onCheckBean(PayComboBean payComboBean);
    }


}
