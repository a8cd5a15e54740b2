/*
 * Binds a list of timeline reminder entries to RecyclerView rows, each showing the reminder time,
 * the text, a priority icon and a marker whose look depends on whether the reminder time has
 * passed. onBindViewHolder reads each row from the shared mData list, and showContent applies the
 * current search keyword to the text. SetSearchKey, onItemDissmiss and remove change that keyword
 * or list and notify the view. Taps on any part of a row open the note's detail screen after a
 * sync check and an access check. Long presses vibrate and go to the listener registered through
 * Interface(), which must be set before any long press happens.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextStringUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 日期时光轴适配器
 */
public class TimeLineChildAdapter extends RecyclerView.Adapter<TimeLineChildAdapter.ViewHolder> {
    /**
     * Activity used to resolve theme colors, measure screen width, vibrate, and show the detail
     * screen or the login dialog.
     */
    private Activity context;
    /**
     * The list reference given to the constructor is kept as is, so callers and getDataList share
     * one list, and the adapter only redraws when it is notified.
     */
    private List<TimeLineModeBean> mData;

    /**
     * Theme passed in by the caller; each bind resolves it through ThemeUntil.getTheme for colors,
     * and it is handed unchanged to the detail screen.
     */
    private ThemeBean Theme;

    private boolean islong = false;
    private Dialog dialog;
    private boolean hasMore;
    /**
     * Search term; when it is not empty, showContent passes it along with the content to
     * TextStringUtil.matcherSearchTitle.
     */
    private String keyword;

    public TimeLineChildAdapter(Activity context, List<TimeLineModeBean> data, boolean hasMore, ThemeBean Theme, String keyword) {
        this.mData = data;
        this.context = context;
        this.hasMore = hasMore;
        this.Theme = Theme;
        this.keyword = keyword;
    }

    /**
     * Returns the live backing list rather than a copy, so edits to it affect this adapter
     * directly.
     */
    public List<TimeLineModeBean> getDataList() {
        return this.mData;
    }

    /**
     * Stores the single long-press callback, and a later call replaces the earlier one; the
     * long-press handlers call it without a null check, so it must be set before a long press.
     */
    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    @Override
    public TimeLineChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_* attributes of the item's root element are not
        // applied during inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_child_item_layout, null, false);
        return new TimeLineChildAdapter.ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, and RecyclerView only reuses holders of a
        // matching type, so a holder made for one position is never rebound to another.
        return position;
    }

    @Override
    public void onBindViewHolder(final TimeLineChildAdapter.ViewHolder holder, final int position) {
        // The local named year is read from getRemind_month(), so the text reads month-day, two
        // spaces, then hour:minute; only day and minute are padded by "00", so month 3, day 5,
        // hour 9, minute 7 gives "3-05  9:07".
        DecimalFormat df = new DecimalFormat("00");
        int year = mData.get(position).getRemind_month();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(year + "").append("-")
                .append(df.format(Integer.valueOf(mData.get(position).getRemind_day()))).append("  ")
                .append(mData.get(position).getRemind_hour() + "").append(":")
                .append(df.format(Integer.valueOf(mData.get(position).getRemind_minute())));
        holder.tvHourMinite.setText(builder);

        holder.tvContent.setText(mData.get(position).getContent());

        holder.ivPriority.setImageResource(BitmapUtil.getTimelinePriorityIconRes(mData.get(position)));

        // Caps the content width at the screen width minus 186dp, so long text wraps inside the
        // row.
        holder.tvContent.setMaxWidth(ScreenUtils.getScreenWidth(context) - Util.dp2px(186));

        Calendar ca = Calendar.getInstance();

        ThemeBean theme = ThemeUntil.getTheme(context, Theme);

        int remind_year = Integer.valueOf(mData.get(position).getRemind_year());
        int remind_month = Integer.valueOf(mData.get(position).getRemind_month());
        int remind_day = Integer.valueOf(mData.get(position).getRemind_day());
        int remind_hour = Integer.valueOf(mData.get(position).getRemind_hour());
        int remind_minute = Integer.valueOf(mData.get(position).getRemind_minute());

        // showContent overwrites the raw content set above with the processed text, highlighted by
        // keyword when one is set.
        showContent(holder, position);

        // Calendar months are zero-based, hence remind_month - 1; seconds are set to zero before
        // the reminder instant is compared with the current time.
        ca.set(Calendar.YEAR, remind_year);
        ca.set(Calendar.MONTH, remind_month - 1);
        ca.set(Calendar.DATE, remind_day);
        ca.set(Calendar.HOUR_OF_DAY, remind_hour);
        ca.set(Calendar.MINUTE, remind_minute);
        ca.set(Calendar.SECOND, 0);
        long remindTimes = ca.getTimeInMillis();
        long currentTimes = System.currentTimeMillis();

        // Stored timeline record for this note, used here only to choose between the black and
        // white variants of the marker icon.
        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

        // After the reminder time, the content takes the done color and the marker takes the
        // selected icon; before it, the content color and default icon are used, and the time text
        // keeps the remark color in both cases.
        if (currentTimes > remindTimes) { // 时间到了
            holder.tvHourMinite.setTextColor(ThemeUntil.getRemarkTextColor(context, theme));
            holder.tvContent.setTextColor(ThemeUntil.getDoneTextColor(context, theme));
            holder.ivComplete.setBackgroundResource(ThemeUntil.isBlackTheme(timeLineBean) ? R.mipmap.timer_shaft_selected : R.mipmap.timer_shaft_white_selected);
        } else {
            holder.tvHourMinite.setTextColor(ThemeUntil.getRemarkTextColor(context, theme));
            holder.tvContent.setTextColor(ThemeUntil.getContentTextColor(context, theme));
            holder.ivComplete.setBackgroundResource(ThemeUntil.isBlackTheme(timeLineBean) ? R.mipmap.timer_shaft_def : R.mipmap.timer_shaft_white_def);
        }


        // Each of the five long-press handlers vibrates and then calls mListener.onLongOnclik(),
        // so the listener decides what a long press does.
        holder.ivComplete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemUtil.setVibrator(context);
                TimeLineChildAdapter.this.mListener.onLongOnclik();
                // Returning true consumes the long press, so releasing the finger does not also
                // fire this view's click listener and open the detail screen. The same holds
                // for the other long-press handlers.
                return true;
            }
        });

        holder.tvHourMinite.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemUtil.setVibrator(context);
                TimeLineChildAdapter.this.mListener.onLongOnclik();
                return true;
            }
        });

        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemUtil.setVibrator(context);
                TimeLineChildAdapter.this.mListener.onLongOnclik();
                return true;
            }
        });

        holder.topline.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemUtil.setVibrator(context);
                TimeLineChildAdapter.this.mListener.onLongOnclik();
                return true;
            }
        });

        holder.bottomline.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemUtil.setVibrator(context);
                TimeLineChildAdapter.this.mListener.onLongOnclik();
                return true;
            }
        });


        // The position is read again at tap time because the bound position can be stale after
        // onItemDissmiss or remove shifts the rows; NO_POSITION means the holder is no longer tied
        // to an item.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Navigation waits while the app-wide timeline refresh flag is set or
                // LoadNoteShowUtil.isexist reports this note id; in that case a toast asks the
                // user to wait for syncing to finish.
                if (!BaseApplication.getInstance().getTimelineRefresh() && !LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {

                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

                    // The detail screen opens if the note's team id counts as local and its
                    // privacy is not "on", or if the user is logged in; otherwise a login dialog
                    // asks the user to log in first. This handler takes the team id from the list
                    // item, the others from the stored record.
                    if ((Util.isLocal(mData.get(position).getTeam_id()) && !"on".equals(timeLineBean.getPrivacy())) || Util.isLogin()) {
                        TimeLineDetailedActivity.gotoActivity(context, Theme, mData.get(position).getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }

                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });

        // Same sync and access checks as the row click, with the team id read from the stored
        // TimeLineBean; the time, content and both line handlers below repeat this block, so a
        // rule change must go into all six.
        holder.ivComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (!BaseApplication.getInstance().getTimelineRefresh() && !LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {

                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

                    if ((Util.isLocal(timeLineBean.getTeam_id()) && !"on".equals(timeLineBean.getPrivacy())) || Util.isLogin()) {
                        TimeLineDetailedActivity.gotoActivity(context, Theme, mData.get(position).getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }

                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });

        holder.tvHourMinite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (!BaseApplication.getInstance().getTimelineRefresh() && !LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {

                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

                    if ((Util.isLocal(timeLineBean.getTeam_id()) && !"on".equals(timeLineBean.getPrivacy())) || Util.isLogin()) {
                        TimeLineDetailedActivity.gotoActivity(context, Theme, mData.get(position).getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }

                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (!BaseApplication.getInstance().getTimelineRefresh() && !LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {

                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

                    if ((Util.isLocal(timeLineBean.getTeam_id()) && !"on".equals(timeLineBean.getPrivacy())) || Util.isLogin()) {
                        TimeLineDetailedActivity.gotoActivity(context, Theme, mData.get(position).getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }

                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });

        holder.topline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (!BaseApplication.getInstance().getTimelineRefresh() && !LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {

                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

                    if ((Util.isLocal(timeLineBean.getTeam_id()) && !"on".equals(timeLineBean.getPrivacy())) || Util.isLogin()) {
                        TimeLineDetailedActivity.gotoActivity(context, Theme, mData.get(position).getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }

                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });

        holder.bottomline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (!BaseApplication.getInstance().getTimelineRefresh() && !LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {

                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

                    if ((Util.isLocal(timeLineBean.getTeam_id()) && !"on".equals(timeLineBean.getPrivacy())) || Util.isLogin()) {
                        TimeLineDetailedActivity.gotoActivity(context, Theme, mData.get(position).getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }

                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });

    }


    /**
     * The content goes through StringUtils.getContent before display; TextUtils.isEmpty also
     * covers a null keyword, which leads to plain text.
     */
    private void showContent(TimeLineChildAdapter.ViewHolder holder, int position) {
        String content = mData.get(position).getContent();
        StringBuffer contents = new StringBuffer("");
        contents.append(StringUtils.getContent(content));
        if (!TextUtils.isEmpty(keyword) && !keyword.equals("")) {
            holder.tvContent.setText(TextStringUtil.matcherSearchTitle(contents.toString(), keyword));
        } else {
            holder.tvContent.setText(contents.toString());
        }
    }

    // 填充图片方法
    public static Drawable getDrawable(int color, int radius, Context context) {
        // Fill and 1dp stroke share one color, so the border blends into the fill; radius is used
        // in pixels as given.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // 设置描边宽为1dp 颜色为color
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    public static Drawable getTitleDrawable(int color, int radius, Context context) {
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded and the bottom ones stay square.
        float[] radiusParent = new float[8];
        radiusParent[0] = radiusParent[1] = radius;
        radiusParent[2] = radiusParent[3] = radius;
        radiusParent[4] = 0;
        radiusParent[5] = 0;
        radiusParent[6] = 0;
        radiusParent[7] = 0;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radiusParent);
        // 设置描边宽为1dp 颜色为color
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes by index and animates just that row; an index outside the list throws
     * IndexOutOfBoundsException from the list.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Matching uses the argument's equals; each pass removes the first match and notifies its old
     * index while the counter runs up to the shrinking size. With three items, two of them
     * matching: i=0 removes one (size 2), i=1 removes the other (size 1), and the loop stops at
     * i=2.
     */
    public void remove(StandByBean standByBean) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(standByBean)) {
                int pos = mData.indexOf(standByBean);
                mData.remove(standByBean);
                notifyItemRemoved(pos);
            }
        }
    }

    /**
     * Rebinds every row so showContent applies the new keyword; a null or empty key brings back
     * plain text.
     */
    public void SetSearchKey(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder; ivComplete is a TextView whose marker image is set
     * as its background.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView topline;
        TextView ivComplete;
        TextView bottomline;
        TextView tvHourMinite;
        TextView tvContent;
        LinearLayout mLayout;
        ImageView ivPriority;


        public ViewHolder(View itemView) {
            super(itemView);
            topline = (TextView) itemView.findViewById(R.id.topline);
            ivComplete = (TextView) itemView.findViewById(R.id.ivComplete);
            bottomline = (TextView) itemView.findViewById(R.id.bottomline);
            tvHourMinite = (TextView) itemView.findViewById(R.id.tvHourMinite);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            mLayout = (LinearLayout) itemView.findViewById(R.id.mLayout);
            ivPriority = (ImageView) itemView.findViewById(R.id.ivPriority);
        }

    }

    /**
     * Set only through Interface() and read by every long-press handler in onBindViewHolder.
     */
    private Interface mListener;

    /**
     * Callback with no arguments, fired after the vibration on a long press anywhere in a row.
     */
    public interface Interface {
        void onLongOnclik();
    }


}
