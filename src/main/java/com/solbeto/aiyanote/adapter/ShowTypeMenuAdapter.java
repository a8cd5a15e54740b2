/*
 * Backs a list of MenuItemBean choices in which the choice whose content text equals ChoseType
 * carries a check icon. Each row's text is the item content, followed by its note in a grey color
 * span, and the item's own left icon. Clicking a row makes its content the new ChoseType, rebinds
 * all rows so the check moves, and then tells the select listener if one is set.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.suke.widget.SwitchButton;

import java.util.List;

public class ShowTypeMenuAdapter extends RecyclerView.Adapter<ShowTypeMenuAdapter.MyViewHolder> {

    /**
     * Selection is keyed by content text, not by position, so two items with equal content would
     * both show the check.
     */
    private String ChoseType;
    private List<MenuItemBean> mData;
    private Context mContext;

    public ShowTypeMenuAdapter(Activity mContext, List<MenuItemBean> data, String ChoseType) {
        this.mContext = mContext;
        this.mData = data;
        this.ChoseType = ChoseType;
    }

    /**
     * Returns the adapter's own list, typed as List<?>, so callers can read it but cannot add
     * typed elements through this reference.
     */
    public List<?> getmDataList() {
        return mData;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

    private onSelectDataInterface onSelectDataInterface;

    public void setSelectDataOnClick(onSelectDataInterface listener) {
        this.onSelectDataInterface = listener;
    }

    public interface onSelectDataInterface {
        void onSelectDataOnClick(Object itemBean, int position);
    }

    private onVisibilityDataInterface onVisibilityDataInterface;

    public void setVisibilityDataOnClick(onVisibilityDataInterface listener) {
        this.onVisibilityDataInterface = listener;
    }

    public interface onVisibilityDataInterface {
        void onVisibilityDataOnClick(Object itemBean, SwitchButton switchButton, boolean isVisibility);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_change_todo_type_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The note is appended after a single space only when StringUtils.isNull reports it
        // present. For example, content Work with note 3 renders as Work 3, with the 3 in
        // text_gay_color.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mData.get(position).getContent());
        if (!StringUtils.isNull(mData.get(position).getNote())) {
            spannableStringBuilder.append(" ").append(SpanUtils.toColorSpanAll(mData.get(position).getNote(), mContext.getResources().getColor(R.color.text_gay_color)));
        } else {
            spannableStringBuilder.append("");
        }
        holder.tvContent.setText(spannableStringBuilder);
        Drawable drawable;
        if (ChoseType.equals(mData.get(position).getContent())) {
            drawable = BitmapUtil.getRecoverDrawable(mContext, R.mipmap.dh_icon);
        } else {
            drawable = null;
        }
        // The left icon always comes from the item's getLeftRes. The right slot is either the
        // check icon or null, and null clears a check left from an earlier binding.
        holder.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, mData.get(position).getLeftRes()), null, drawable, null);
        // 设置条目点击事件
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ChoseType changes before the refresh, so the rebinding pass already compares
                // rows against the clicked item's content.
                ChoseType = mData.get(position).getContent();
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

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between positions.
        return position;
    }

}
