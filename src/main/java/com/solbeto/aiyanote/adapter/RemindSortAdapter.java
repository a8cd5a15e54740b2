/*
 * Binds RemindChildBean reminders to rows in a RecyclerView. Each row decodes the schedule from
 * remind_pattern and its fields into pattern, date and time labels. It also shows a notify
 * description, the note text with image markers removed, and the note's images, which come from
 * local files or remote URLs. Colors come from a ThemeBean that ThemeUntil resolves on every bind,
 * so setColor only swaps the theme and rebinds all rows. The list is shared with the caller, and
 * the removal methods change it in place and notify the removed position. Two static helpers build
 * solid rounded-rectangle drawables for other callers.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.LunarNewUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RemindSortAdapter extends RecyclerView.Adapter<RemindSortAdapter.ViewHolder> {

    private List<RemindChildBean> mData;
    private Activity context;
    private boolean islong = false;
    private Interface mListener;
    private Dialog dialog;
    private ThemeBean Theme;
    private InterfaceDelete interfacedelete;
    private InterfaceOperation interfaceoperation;


    public RemindSortAdapter(Activity context, List<RemindChildBean> mData, ThemeBean Theme) {
        this.mData = mData;
        this.context = context;
        this.Theme = Theme;
    }

    public List<RemindChildBean> getDataList() {
        return mData;
    }

    public interface InterfaceDelete {
        void onDeleteOnclik();
    }

    public void InterfaceDelete(InterfaceDelete interfacedelete) {
        this.interfacedelete = interfacedelete;
    }

    public interface Interface {
        void onLongOnclik();
    }

    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    public interface InterfaceOperation {
        void onOperationOnclik();
    }

    public void InterfaceOperation(InterfaceOperation interfaceoperation) {
        this.interfaceoperation = interfaceoperation;
    }

    @Override
    public RemindSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_detailed_item_layout, null);
        return new RemindSortAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RemindSortAdapter.ViewHolder holder, final int position) {
        // The theme is resolved again on every bind, so a new theme from setColor applies to all
        // rows after notifyDataSetChanged.
        ThemeBean themeBean = ThemeUntil.getTheme(context, Theme);
        // This pads a number to two digits (5 becomes 05). Only the lunar-year branch uses it. The
        // other branches print minutes unpadded, so 8:5 shows as "8:5" there and "8:05" for lunar.
        DecimalFormat df = new DecimalFormat("00");
        // Swiping is turned off, so rows never reveal a swipe menu.
        holder.swipeMenuLayout.setSwipeEnable(false);

        // The row layout is chosen by the remind_pattern string. A pattern not listed here leaves
        // the time fields' text as this holder last showed it.
        holder.tvRemindTime.setVisibility(View.VISIBLE);
        // Both time views are made visible again because every_day hides tvRemindTime and loop
        // hides tvRemindTimeHM. Without this reset, a reused holder would keep a view hidden. A
        // null remind_pattern makes the string switch throw.
        holder.tvRemindTimeHM.setVisibility(View.VISIBLE);
        switch (mData.get(position).getRemind_pattern()) {
            case "every_day":
                String ttime = mData.get(position).getRemind_hour() + ":" + mData.get(position).getRemind_minute();
                holder.tvRemindTime.setVisibility(View.GONE);
                holder.tvRemindTimeHM.setText(ttime);
                holder.tvRemindPattern.setText("每天");
                break;

            case "every_month":
                int dom = mData.get(position).getRemind_days_of_month();
                StringBuilder sb = new StringBuilder();
                // Bit i of the mask means day i+1 of the month. For example, dom = 5 (binary 101)
                // gives " 1号 3号". Only the low 31 bits are read.
                for (int i = 0; i < 31; i++) {
                    if ((dom & (1 << i)) != 0) {
                        sb.append(" " + (i + 1) + "号");

                    }
                }
                String month_time = mData.get(position).getRemind_hour() + ":" + mData.get(position).getRemind_minute();
                holder.tvRemindTime.setText(sb);
                holder.tvRemindTimeHM.setText(month_time);
                holder.tvRemindPattern.setText("每月");
                break;
            case "every_week":
                int dow = mData.get(position).getRemind_days_of_week();
                StringBuilder sbw = new StringBuilder();
                // Bit 0 is Monday and bit 6 is Sunday. For example, dow = 65 (binary 1000001)
                // gives " 周一 周日".
                for (int i = 0; i < 7; i++) {
                    if ((dow & (1 << i)) != 0) {
                        switch (i) {
                            case 0:
                                sbw.append(" 周一");
                                break;
                            case 1:
                                sbw.append(" 周二");
                                break;
                            case 2:
                                sbw.append(" 周三");
                                break;
                            case 3:
                                sbw.append(" 周四");
                                break;
                            case 4:
                                sbw.append(" 周五");
                                break;
                            case 5:
                                sbw.append(" 周六");
                                break;
                            case 6:
                                sbw.append(" 周日");
                                break;
                        }
                    }
                }
                String week_time = mData.get(position).getRemind_hour() + ":" + mData.get(position).getRemind_minute();
                holder.tvRemindTime.setText(sbw);
                holder.tvRemindTimeHM.setText(week_time);
                holder.tvRemindPattern.setText("每周");
                break;
            case "every_solar_year":
                // The solar-year and once labels join the raw year, month and day with hyphens and
                // no padding. For example, 2024, 3, 7 gives "2024-3-7".
                String year = mData.get(position).getRemind_year() + "-" + mData.get(position).getRemind_month() + "-" + mData.get(position).getRemind_day();
                String year_time = mData.get(position).getRemind_hour() + ":" + mData.get(position).getRemind_minute();
                holder.tvRemindTime.setText(year);
                holder.tvRemindTimeHM.setText(year_time);
                holder.tvRemindPattern.setText("每年  阳历");
                break;
            case "every_lunar_year":
                String lyear_time = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                // LunarNewUtils turns the stored month and day into a lunar date label. The year
                // is not passed because the reminder repeats every lunar year.
                String ss = LunarNewUtils.getLunarString(mData.get(position).getRemind_month(), mData.get(position).getRemind_day());
                holder.tvRemindTime.setText(ss);
                holder.tvRemindTimeHM.setText(lyear_time);
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                holder.tvRemindPattern.setText("每年  农历");
                break;
            case "once":
                holder.tvRemindPattern.setText("单次");
                String once = mData.get(position).getRemind_year() + "-" + mData.get(position).getRemind_month() + "-" + mData.get(position).getRemind_day();
                String once_time = mData.get(position).getRemind_hour() + ":" + mData.get(position).getRemind_minute();
                holder.tvRemindTime.setText(once);
                holder.tvRemindTimeHM.setText(once_time);

                break;
            case "loop":
                // remind_interval is in minutes and is split into hours and the remaining minutes.
                // For example, 90 gives "每隔1小时30分钟". Only one text is needed, so the HM view is
                // hidden.
                int count = mData.get(position).getRemind_interval() / 60;
                int times = mData.get(position).getRemind_interval() % 60;
                holder.tvRemindTime.setText("每隔" + count + "小时" + times + "分钟");
                holder.tvRemindTimeHM.setVisibility(View.GONE);
                holder.tvRemindPattern.setText("循环");
                break;
        }

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        // NoteJudgeUtils builds the notify-type text from the whole bean.
        spBuilder.append(NoteJudgeUtils.getRecycleNotifyStr(mData.get(position)));

        holder.tvRemindType.setText(spBuilder);


        holder.ivRemind.setVisibility(View.VISIBLE);//开启提醒图片可见
        // The RemindBean stored for this note is looked up by note id. It is used only to choose
        // between the dark and light reminder icon.
        RemindBean bean = RemindUntils.getInstance().selectNoteId(mData.get(position).getNote_id());
        // Only a one-time reminder can be in the past. Its stored fields are rebuilt into a
        // Calendar, with the 1-based month turned into Calendar's 0-based month, and compared with
        // the current time.
        if (mData.get(position).getRemind_pattern().equals("once")) {
            int year = mData.get(position).getRemind_year();
            int month = mData.get(position).getRemind_month();
            int day = mData.get(position).getRemind_day();
            int hour = mData.get(position).getRemind_hour();
            int minute = mData.get(position).getRemind_minute();
            Calendar calendars = Calendar.getInstance();
            calendars.set(Calendar.YEAR, year);
            calendars.set(Calendar.MONTH,month - 1);
            calendars.set(Calendar.DAY_OF_MONTH,day);
            calendars.set(Calendar.HOUR_OF_DAY,hour);
            calendars.set(Calendar.MINUTE,minute);
            calendars.set(Calendar.SECOND,0);
            long timeInMillis = calendars.getTimeInMillis();

            // A one-time reminder whose moment has passed shows its content in the "done" color.
            // All other rows use the normal content color, and the time labels use the remark
            // color in every case.
            if (System.currentTimeMillis() > timeInMillis) {
                holder.content.setTextColor(ThemeUntil.getDoneTextColor(context, themeBean));
                holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(bean) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
                holder.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
                holder.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
                holder.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));

            } else {
                holder.content.setTextColor(ThemeUntil.getContentTextColor(context, themeBean));
                holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(bean) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);

                holder.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
                holder.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
                holder.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
            }

        } else {
            holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(bean) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
            holder.content.setTextColor(ThemeUntil.getContentTextColor(context, themeBean));
            holder.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
            holder.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
            holder.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
        }

        // Image names embedded in the content are extracted. Their text is removed separately in
        // showContent, so text and images are shown apart.
        List<String> image = StringUtils.getWordImageList(mData.get(position).getContent());


        MultiImageView multiImageView = holder.multiImageView;
        // The image grid is hidden when the note has no images, but setImagesData still runs below
        // with an empty list.
        if (image.isEmpty()) {
            multiImageView.setVisibility(View.GONE);
        } else {
            multiImageView.setVisibility(View.VISIBLE);
        }
        List<Object> list = new ArrayList<>();
        // A name resolves to a file under KeyUtil.appFile when that file exists. Otherwise
        // AliOssUtil builds a remote URL for it. The grid gets a mix of local paths and URLs, and
        // Glide loads either kind.
        for (String url : image) {
            File image1 = new File(KeyUtil.appFile, url);
            if (!Util.fileIsExists(image1)) {
                list.add(AliOssUtil.getInstance().getUrl(url));
            } else {
                list.add(image1.getPath());
            }
        }
        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(list);

        showContent(holder, position);

        // The last row hides its divider.
        if (position == mData.size() - 1) {
            holder.mLine.setVisibility(View.GONE);
        }
        // The night-mode flag in SPUtil overrides the theme's divider color with a fixed resource
        // color. Otherwise the theme's line color string is parsed, so it must be in a format
        // Color.parseColor accepts.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.mLine.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            holder.mLine.setBackgroundColor(Color.parseColor(themeBean.getLinecolor()));
        }


    }

    //绑定笔记内容加载
    private void showContent(RemindSortAdapter.ViewHolder holder, int position) {

        // getNoImgContent strips the image markers from the raw content. The text is capped at two
        // lines to keep rows a steady height.
        String removeNoImg = StringUtils.getNoImgContent(mData.get(position).getContent());
        holder.content.setMaxLines(2);
        holder.content.setText(removeNoImg);
    }

    /**
     * The result is a solid rounded rectangle. The 1dp stroke uses the fill color, so the border
     * only adds thickness and no outline color.
     */
    public static Drawable getDrawable(int color, int radius, Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(Util.dp2px(context, 1), color);
        return gradientDrawable;
    }

    public static Drawable getTitleDrawable(int color, int radius, Context context) {
        // GradientDrawable radii come as x/y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners in that order. Setting only the first four entries rounds the top
        // corners and leaves the bottom ones square.
        float[] arr = new float[8];
        arr[0] = radius;
        arr[1] = radius;
        arr[2] = radius;
        arr[3] = radius;
        arr[4] = 0;
        arr[5] = 0;
        arr[6] = 0;
        arr[7] = 0;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(arr);
        gradientDrawable.setStroke(Util.dp2px(context, 1), color);
        return gradientDrawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * The theme is swapped and every visible row is rebound, because onBindViewHolder reads the
     * colors from this field.
     */
    public void setColor(ThemeBean Theme) {
        this.Theme = Theme;
        notifyDataSetChanged();
    }


    /**
     * The location must be a valid index. The caller's list shrinks too because mData is that same
     * list.
     */
    public void onItemDissmiss(int location) {
        mData.remove(location);
        notifyItemRemoved(location);
    }

    /**
     * The flag is stored and all rows are rebound.
     */
    public void setChoseMode(boolean islong) {
        this.islong = islong;
        for (RemindChildBean bean : mData) {
        }
        notifyDataSetChanged();
    }

    //删除
    public void remove(StandByBean location) {
        // An element is found by equals against the shared list, removed, and the position it held
        // is notified. When the list doesn't contain it, nothing changes.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(location)) {
                int indexOf = mData.indexOf(location);
                mData.remove(location);
                notifyItemRemoved(indexOf);
            }
        }

    }

    /**
     * Holds the row's views, found once by id when the row's layout is inflated, so each bind only
     * sets values. MainLayout is found here, but no method in this class reads it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        ImageView ivRemind;
        TextView tvRemindPattern;
        TextView tvRemindTime;
        TextView tvRemindTimeHM;
        TextView tvRemindType;
        TextView mLine;
        RelativeLayout MainLayout;
        MultiImageView multiImageView;
        SwipeMenuLayout swipeMenuLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            ivRemind = itemView.findViewById(R.id.ivRemind);
            tvRemindPattern = itemView.findViewById(R.id.tvRemindPattern);
            tvRemindTime = itemView.findViewById(R.id.tvRemindTime);
            tvRemindTimeHM = itemView.findViewById(R.id.tvRemindTimeHM);
            tvRemindType = itemView.findViewById(R.id.tvRemindType);
            mLine = itemView.findViewById(R.id.line);
            MainLayout = itemView.findViewById(R.id.MainLayout);
            multiImageView = itemView.findViewById(R.id.image_multi);
            swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
        }
    }

}
