/*
 * Backs a bottom menu list of notes in which RemindBean, StandBysBean and TimeLineBean objects can
 * be mixed in one list. Each bound row shows the item's title in a text color taken from that
 * item's theme and adjusted for night mode, plus a right-hand marker on the row whose note_id
 * equals ChoseStr. Clicking a row stores that row's note_id in ChoseStr, reports the position and
 * item to the registered listener, and rebinds every row so the marker moves. The first row gets
 * its own background, and the last row hides its divider line.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;

import java.util.List;

public class ShowMoreNotesAdapter extends RecyclerView.Adapter<ShowMoreNotesAdapter.MyViewHolder> {

    /**
     * Note id of the marked row; onBindViewHolder compares it with each item's getNote_id(), and a
     * row click replaces it.
     */
    private String ChoseStr = "";
    /**
     * Untyped so one list can mix the three bean types; onBindViewHolder and the click handler
     * branch on each element's runtime class.
     */
    private List<?> mData;
    private Activity mContext;

    public ShowMoreNotesAdapter(Activity mContext, List<?> data, String ChoseStr) {
        this.mContext = mContext;
        this.mData = data;
        this.ChoseStr = ChoseStr;
    }
    /**
     * Returns the adapter's own list rather than a copy, so changes made through it appear only
     * after a notify call.
     */
    public List<?> getmDataList() {
        return mData;
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private LinearLayout llRootLayout;
        private View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            llRootLayout = (LinearLayout) itemView.findViewById(R.id.llRootLayout);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Must be set through setOnSelectCustomMenuOnClick before any row is clicked, because the
     * click handler calls it directly.
     */
    private onSelectCustomMenuInterface onSelectCustomMenuInterface;

    public void setOnSelectCustomMenuOnClick(onSelectCustomMenuInterface listener) {
        this.onSelectCustomMenuInterface = listener;
    }

    public interface onSelectCustomMenuInterface {
        void onSelectCustomMenuOnClick(int position, Object object);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_custom_menu_bottom_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ThemeBean theme;
        // Each bean type repeats the same three steps: set the title, pick the theme-adjusted text
        // color, and show the marker when its note_id matches ChoseStr.
        if (mData.get(position) instanceof RemindBean) {
            RemindBean remindBean= (RemindBean) mData.get(position);
             theme = ThemeUntil.getTheme(mContext, remindBean);
            holder.tvContent.setText(remindBean.getTitle());
            // In night mode a theme main text color of exactly #333333 is swapped for
            // help_text_color, and in day mode exactly #FFFFFF is swapped. Any other string goes
            // through Color.parseColor. The test is a plain string match, so #333 or lowercase
            // #ffffff is not swapped.
            if (SPUtil.getBoolean(KeyUtil.isNight)){
                if ( theme.getMainTextColor().equals("#333333")){
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                }else{
                    holder.tvContent.setTextColor(Color.parseColor(theme.getMainTextColor()));
                }
            }else{
                if ( theme.getMainTextColor().equals("#FFFFFF")){
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                }else{
                    holder.tvContent.setTextColor(Color.parseColor(theme.getMainTextColor()));
                }
            }
            Drawable drawable = null;
            // The marker is set to null explicitly when the ids differ, because rows are rebound
            // after every click and a row must not keep an earlier selection's icon.
            if (ChoseStr.equals(remindBean.getNote_id())) {
                drawable = BitmapUtil.getRecoverDrawable(mContext, R.mipmap.main_show_list);
            } else {
                drawable = null;
            }
            holder.tvContent.setCompoundDrawables(null, null, drawable, null);
        } else if (mData.get(position) instanceof StandBysBean) {
            StandBysBean standBysBean= (StandBysBean) mData.get(position);
             theme = ThemeUntil.getTheme(mContext, standBysBean);
            holder.tvContent.setText(standBysBean.getTitle());
            if (SPUtil.getBoolean(KeyUtil.isNight)){
                if ( theme.getMainTextColor().equals("#333333")){
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                }else{
                    holder.tvContent.setTextColor(Color.parseColor(theme.getMainTextColor()));
                }
            }else{
                if ( theme.getMainTextColor().equals("#FFFFFF")){
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                }else{
                    holder.tvContent.setTextColor(Color.parseColor(theme.getMainTextColor()));
                }
            }
            Drawable drawable = null;
            if (ChoseStr.equals(standBysBean.getNote_id())) {
                drawable = BitmapUtil.getRecoverDrawable(mContext, R.mipmap.main_show_list);
            } else {
                drawable = null;
            }
            holder.tvContent.setCompoundDrawables(null, null, drawable, null);
        } else if (mData.get(position) instanceof TimeLineBean) {
            TimeLineBean timeLineBean= (TimeLineBean) mData.get(position);
             theme = ThemeUntil.getTheme(mContext,timeLineBean);
            holder.tvContent.setText(timeLineBean.getTitle());
            if (SPUtil.getBoolean(KeyUtil.isNight)){
                if ( theme.getMainTextColor().equals("#333333")){
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                }else{
                    holder.tvContent.setTextColor(Color.parseColor(theme.getMainTextColor()));
                }
            }else{
                if ( theme.getMainTextColor().equals("#FFFFFF")){
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                }else{
                    holder.tvContent.setTextColor(Color.parseColor(theme.getMainTextColor()));
                }
            }
            Drawable drawable = null;
            if (ChoseStr.equals(timeLineBean.getNote_id())) {
                drawable = BitmapUtil.getRecoverDrawable(mContext, R.mipmap.main_show_list);
            } else {
                drawable = null;
            }
            holder.tvContent.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Any other element type is shown as an empty row with help_text_color and no marker,
            // so leftover content from an earlier binding is cleared.
            holder.tvContent.setText("");
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
            holder.tvContent.setCompoundDrawables(null, null, null, null);
        }
        holder.tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // 设置条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again from mData at click time, using the position captured
                // when the row was bound, and its note_id becomes the new ChoseStr.
                if (mData.get(position) instanceof RemindBean) {
                    RemindBean remindBean = (RemindBean) mData.get(position);
                    ChoseStr = remindBean.getNote_id();
                } else if (mData.get(position) instanceof StandBysBean) {
                    StandBysBean standBysBean = (StandBysBean) mData.get(position);
                    ChoseStr = standBysBean.getNote_id();
                } else if (mData.get(position) instanceof TimeLineBean) {
                    TimeLineBean timeLineBean = (TimeLineBean) mData.get(position);
                    ChoseStr = timeLineBean.getNote_id();
                } else {
                    ChoseStr = "";
                }
                // The listener gets the position and the raw item before notifyDataSetChanged
                // rebinds every row to move the marker.
                onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                notifyDataSetChanged();
            }
        });
        if (position == 0) {
            // Row 0 uses a separate background drawable from all later rows.
            holder.llRootLayout.setBackgroundResource(R.drawable.dialog_10_top_white_click_gray);
        } else {
            holder.llRootLayout.setBackgroundResource(R.drawable.white_click_gray);
        }
        /**
         * 如果跟底部
         */
        if (position == mData.size() - 1) {
            // The last row hides its divider so no line appears under the list. With a single
            // item, row 0 is both first and last, so it gets the first-row background and no
            // divider.
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder from one position at another.
        return position;
    }

}
