/*
 * Binds reminder notes into list rows, each showing the note text, a repeat-pattern label and a
 * reminder icon coloured for the current theme. For one-time reminders, the stored date fields are
 * built into a Calendar time, and rows whose time has passed get the theme's done text colour. A
 * tap opens the reminder's detail screen only when no remind refresh is running, LoadNoteShowUtil
 * does not report the note, and the note is either local and not private or the user is logged in.
 * Otherwise a toast or a login prompt is shown. A long press vibrates and notifies the listener
 * set through Interface.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextStringUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.Calendar;
import java.util.List;

public class RemindChildAdapter extends RecyclerView.Adapter<RemindChildAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference; getDataList returns it, and the removal methods edit
     * it in place.
     */
    private List<RemindChildBean> mData;
    private Activity context;
    private boolean islong = false;
    /**
     * False means no rows follow this list, so the separator under the last row is hidden.
     */
    private boolean hasMore;
    /**
     * Theme passed in at construction; it is resolved through ThemeUntil.getTheme on each bind and
     * also forwarded to the detail screen.
     */
    private ThemeBean Theme;
    private Dialog dialog;
    private Interface mListener;
    /**
     * Search term to highlight in the row text; when it is null or empty, the text is shown
     * plainly.
     */
    private String keyword;

    public RemindChildAdapter(Activity context, List<RemindChildBean> mData, boolean hasMore, ThemeBean Theme,String keyword) {
        this.mData = mData;
        this.context = context;
        this.hasMore = hasMore;
        this.Theme = Theme;
        this.keyword=keyword;
    }

    public List<RemindChildBean> getDataList() {
        return mData;
    }

    public interface Interface {
        void onLongOnclik();
    }

    /**
     * Registers the long-press listener. A long press calls it without a null check, so this must
     * be called before any row can be long-pressed.
     */
    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_child_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between rows at different
        // positions.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ThemeBean theme = ThemeUntil.getTheme(context, Theme);
        // Maps the stored pattern code to a label. Both yearly codes share one label, and an
        // unmatched code leaves the label text untouched.
        switch (mData.get(position).getRemind_pattern()) {
            case "once":
                holder.tvRemind.setText("单次");
                break;
            case "every_day":
                holder.tvRemind.setText("每天");
                break;
            case "every_week":
                holder.tvRemind.setText("每周");
                break;
            case "every_month":
                holder.tvRemind.setText("每月");
                break;
            case "every_lunar_year":
            case "every_solar_year":
                holder.tvRemind.setText("每年");
                break;
            case "loop":
                holder.tvRemind.setText("循环");
                break;
        }

        holder.ivRemind.setVisibility(View.VISIBLE);
        // The reminder's own record decides, through ThemeUntil.isBlackTheme, whether the dark or
        // the light icon and label colour are used.
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(mData.get(position).getNote_id());
        if (mData.get(position).getRemind_pattern().equals("once")) {
            // The stored date parts are strings; Integer.valueOf throws NumberFormatException if
            // any of them is not a number.
            int year = Integer.valueOf(mData.get(position).getRemind_year());
            int month = Integer.valueOf(mData.get(position).getRemind_month());
            int day = Integer.valueOf(mData.get(position).getRemind_day());
            int hour = Integer.valueOf(mData.get(position).getRemind_hour());
            int minute = Integer.valueOf(mData.get(position).getRemind_minute());
            // 获取当前系统时间
            Calendar         calendar         = Calendar.getInstance();
            // set to year, month, date
            calendar.set(Calendar.YEAR,         year);
            calendar.set(Calendar.MONTH,         month - 1);         // January is 0 index
            calendar.set(Calendar.DATE,         day);
            calendar.set(Calendar.HOUR_OF_DAY,         hour);
            calendar.set(Calendar.MINUTE,         minute);
            calendar.set(Calendar.SECOND,         0);
            // getTimeInMillis reads the moment in the device's default time zone, so the past-due
            // test below compares local wall-clock time with the current time.
            long time = calendar.getTimeInMillis();
            // Once the scheduled moment has passed, the content switches to the done colour; the
            // icon and label styling is the same in both branches.
            if (System.currentTimeMillis() > time) {
                holder.content.setTextColor(ThemeUntil.getDoneTextColor(context, theme));
                holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remindBean) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
                holder.tvRemind.setTextColor(ThemeUntil.isBlackTheme(remindBean) ? context.getResources().getColor(R.color.text_gay_color) : context.getResources().getColor(R.color.white_text_gay_color));
            } else {
                holder.content.setTextColor(ThemeUntil.getContentTextColor(context, theme));
                holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remindBean) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
                holder.tvRemind.setTextColor(ThemeUntil.isBlackTheme(remindBean) ? context.getResources().getColor(R.color.text_gay_color) : context.getResources().getColor(R.color.white_text_gay_color));
            }
        } else {
            holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remindBean) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
            holder.content.setTextColor(ThemeUntil.getContentTextColor(context, theme));
            holder.tvRemind.setTextColor(ThemeUntil.isBlackTheme(remindBean) ? context.getResources().getColor(R.color.text_gay_color) : context.getResources().getColor(R.color.white_text_gay_color));
        }

        // Text is set after the colours above, through showContent, which also applies the search
        // highlight.
        showContent(holder, position);

        // Hides the separator under the final row when no further rows follow.
        if (position == mData.size() - 1 && !hasMore)
            holder.mLine.setVisibility(View.GONE);

        holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //设置震动
                SystemUtil.setVibrator(context);
                // The row position is not passed along; the listener only learns that some row was
                // long-pressed.
                mListener.onLongOnclik();
                // Returning true consumes the long press, so the click listener does not run when
                // the finger lifts.
                return true;
            }
        });

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Opening is refused with a toast while a remind refresh is running or while
                // LoadNoteShowUtil reports this note.
                if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(mData.get(pos).getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // The record is looked up again at tap time, and it must be found, because its
                // team id and privacy are read without a null check.
                RemindBean bean = RemindUntils.getInstance()
                        .selectNoteId(mData.get(pos).getNote_id());
                // Local notes whose privacy is not "on" open without login, and any other note
                // needs Util.isLogin. Writing the compare as "on".equals makes a null privacy
                // count as not private.
                if ((Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy())) || Util.isLogin()) {
                    RemindDetailedActivity.gotoActivity(context, Theme, mData.get(pos).getNote_id());
                } else {
                    Util.showLoginDialog(context, "请先登录");
                }
            }
        });
        // Night mode uses a fixed frame colour for the separator. Otherwise a rectangle filled
        // with the theme's line colour is built, and Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.mLine.setBackgroundColor(context.getResources().getColor(R.color.night_frame_color));
        } else {
            GradientDrawable grad = new GradientDrawable();
            grad.setColor(Color.parseColor(theme.getLinecolor()));
            grad.setGradientType(GradientDrawable.RECTANGLE);
            holder.mLine.setBackground(grad);
        }
    }

    /**
     * Runs the note content through StringUtils.getContent, then either shows it plainly or
     * highlights keyword matches through TextStringUtil.matcherSearchTitle.
     */
    private void showContent(ViewHolder holder, int position) {
        String text = mData.get(position).getContent();

        StringBuffer sb = new StringBuffer("");
        sb.append(StringUtils.getContent(text));
        if (TextUtils.isEmpty(keyword) || keyword.equals("")){
            holder.content.setText(sb.toString());
        }else {
            holder.content.setText(TextStringUtil.matcherSearchTitle(sb.toString(), keyword));
        }
    }

    /**
     * Builds a filled rectangle with equal rounded corners of the given radius and a 1dp border in
     * the fill colour, so the border blends into the fill.
     */
    public static Drawable getDrawable(int color, int dp, Context context) {

        GradientDrawable drawable = new GradientDrawable();
        //设置矩形的填充颜色
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // 设置四个角的半径
        drawable.setCornerRadius(dp);
        // 设置边框线宽度和颜色
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    public static Drawable getTitleDrawable(int color, int dp, Context context) {

        // GradientDrawable reads radii as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. With dp 8 the array is 8,8,8,8,0,0,0,0, which rounds only the top corners.
        float[] radiusList = new float[8];
        radiusList[0] = dp;
        radiusList[1] = dp;
        radiusList[2] = dp;
        radiusList[3] = dp;
        radiusList[4] = 0;
        radiusList[5] = 0;
        radiusList[6] = 0;
        radiusList[7] = 0;

        GradientDrawable drawable = new GradientDrawable();
        //设置矩形的填充颜色
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // 只设置上方两个角的半径
        drawable.setCornerRadii(radiusList);
        // 设置边框线宽度和颜色
        drawable.setStroke(Util.dp2px(context, 1), color);

        return drawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes by index and animates only that slot. Later rows shift up, and the click handler
     * reads the shifted position through getAdapterPosition.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Stores the mode flag and rebinds every row.
     */
    public void setChoseMode(boolean isLong) {
        this.islong = isLong;
        for (RemindChildBean bean : mData) {

        }
        notifyDataSetChanged();
    }

    /**
     * Each pass that still finds bean removes its first occurrence and notifies the index it held.
     * The loop re-reads the size as the list shrinks.
     */
    public void remove(StandByBean bean) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(bean)) {
                int names = mData.indexOf(bean);
                mData.remove(bean);
                notifyItemRemoved(names);
            }
        }
    }

    /**
     * Views for one row, cast and cached when the holder is created so each bind reads fields
     * instead of searching the layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        TextView mLine;
        RelativeLayout mLayout;
        ImageView ivRemind;
        TextView tvRemind;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.mLayout);
            mLine = (TextView) itemView.findViewById(R.id.line);
            content = (TextView) itemView.findViewById(R.id.content);
            ivRemind = itemView.findViewById(R.id.ivRemind);
            tvRemind = itemView.findViewById(R.id.tvRemind);
        }
    }
}
