/*
 * Binds reminder entries to list rows that show the note text, the repeat pattern with its date
 * and time, any attached images and a batch-selection overlay. onBindViewHolder reads each
 * RemindChildBean from the list, formats its schedule by pattern, colours the text by theme and by
 * whether a one-time reminder has passed, and resolves image names to local files or remote URLs.
 * setChoseMode and setColor change adapter state and rebind every row, while onItemDissmiss and
 * remove edit the shared list and notify single removals. Two static helpers build solid rectangle
 * drawables with rounded corners.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.LunarNewUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.GPreviewBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PreviewRemindDetailedAdapter extends RecyclerView.Adapter<PreviewRemindDetailedAdapter.ViewHolder> {
    private List<RemindChildBean> mData;
    private boolean islong = false;
    private Activity context;
    /**
     * Batch selection mode; when true each row shows its check icon and overlay. It is set through
     * setChoseMode.
     */
    private boolean isBath;
    private Dialog dialog;
    /**
     * Theme passed in and later replaced by setColor; each bind resolves the current theme from
     * it.
     */
    private ThemeBean Theme;


    public PreviewRemindDetailedAdapter(Activity context, List<RemindChildBean> mData, ThemeBean themeBean) {
        this.mData = mData;
        this.context = context;
        this.Theme = themeBean;
        // Initialises ZoomMediaLoader with ImagePreviewLoader each time an adapter is created.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    /**
     * Returns the list itself, so callers edit the same data the rows are bound from.
     */
    public List<RemindChildBean> getDataList() {
        return mData;

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        ImageView check, ivRemind;
        ImageView chose_layout;
        TextView tvRemindPattern;
        TextView tvRemindTime;
        TextView tvRemindTimeHM;
        TextView tvRemindType;
        RelativeLayout content_layout;
        TextView mLine;
        MultiImageView multiImageView;
        RelativeLayout MainLayout;
        SwipeMenuLayout swipeMenuLayout;

        public ViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
            ivRemind = view.findViewById(R.id.ivRemind);
            tvRemindPattern = view.findViewById(R.id.tvRemindPattern);
            tvRemindTime = view.findViewById(R.id.tvRemindTime);
            tvRemindTimeHM = view.findViewById(R.id.tvRemindTimeHM);
            tvRemindType = view.findViewById(R.id.tvRemindType);
            mLine = view.findViewById(R.id.line);
            MainLayout = view.findViewById(R.id.MainLayout);
            chose_layout = view.findViewById(R.id.chose_layout);
            check = view.findViewById(R.id.check);
            multiImageView = view.findViewById(R.id.image_multi);
            content_layout = view.findViewById(R.id.content_layout);
            swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.remind_detailed_item_layout, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A stored Max_Show_Line of 0 means no limit; any other value caps the lines and ends the
        // text with an ellipsis.
        if (SPUtil.getInt(KeyUtil.Max_Show_Line) == 0) {
            holder.content.setMaxLines(Integer.MAX_VALUE);
            holder.content.setEllipsize(null);
        } else {
            holder.content.setMaxLines(SPUtil.getInt(KeyUtil.Max_Show_Line));
            holder.content.setEllipsize(TextUtils.TruncateAt.END);
        }
        final String notifyTime;
        final String notifyDate;
        ThemeBean currentTheme = ThemeUntil.getTheme(context, Theme);
        // Pads to two digits, so minute 5 shows as 05; hours are never passed through it and stay
        // unpadded.
        DecimalFormat df = new DecimalFormat("00");
        // The check icon is set on every bind, even when batch mode hides it, so it is already
        // right when the mode turns on.
        holder.check.setBackgroundResource(mData.get(position).getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);

        String PatternType = mData.get(position).getRemind_pattern();
        // Both time views are made visible first because every_day and loop hide one of them and
        // the holder may be reused for another row.
        holder.tvRemindTime.setVisibility(View.VISIBLE);
        holder.tvRemindTimeHM.setVisibility(View.VISIBLE);
        // The display depends on the pattern string. For a pattern not listed here, the time views
        // keep whatever text an earlier bind left in them. A null pattern throws NullPointerException.
        switch (PatternType) {
            case "once":
                holder.tvRemindPattern.setText("单次");
                // Month and hour are not padded but day and minute are, so month 3, day 5 at 9:07
                // shows as year-3-05 and 9:07.
                notifyDate = mData.get(position).getRemind_year() + "-" + mData.get(position).getRemind_month() + "-" + df.format(mData.get(position).getRemind_day());
                notifyTime = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(notifyDate);
                holder.tvRemindTimeHM.setText(notifyTime);
                break;
            case "every_month":
                int every_month = mData.get(position).getRemind_days_of_month();
                StringBuilder string_every_month = new StringBuilder();
                // Bit k of the mask marks day k+1; a mask of 5 has bits 0 and 2 set and shows 1号
                // and 3号. Only bits 0 to 30 are read.
                for (int k = 0; k < 31; k++) {
                    if (((1 << k) & every_month) != 0) {
                        string_every_month.append(" " + (k + 1) + "号");
                    }
                }
                notifyTime = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(new StringBuilder(string_every_month));
                holder.tvRemindTimeHM.setText(notifyTime);
                holder.tvRemindPattern.setText("每月");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_week":
                int every_week = mData.get(position).getRemind_days_of_week();
                StringBuilder string_of_week = new StringBuilder();
                // Bit 0 is Monday through bit 6 Sunday; a mask of 65 has bits 0 and 6 set and
                // shows Monday then Sunday.
                for (int n = 0; n < 7; n++) {
                    if (((1 << n) & every_week) != 0) {
                        switch (n) {
                            case 0:
                                string_of_week.append(" 周一");
                                break;
                            case 1:
                                string_of_week.append(" 周二");
                                break;
                            case 2:
                                string_of_week.append(" 周三");
                                break;
                            case 3:
                                string_of_week.append(" 周四");
                                break;
                            case 4:
                                string_of_week.append(" 周五");
                                break;
                            case 5:
                                string_of_week.append(" 周六");
                                break;
                            case 6:
                                string_of_week.append(" 周日");
                                break;
                            default:

                        }
                    }
                }
                notifyTime = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(string_of_week);
                holder.tvRemindTimeHM.setText(notifyTime);
                holder.tvRemindPattern.setText("每周");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_day":
                notifyTime = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                // Daily reminders show only the hour and minute, so the date view is hidden.
                holder.tvRemindTime.setVisibility(View.GONE);
                holder.tvRemindTimeHM.setText(notifyTime);
                holder.tvRemindPattern.setText("每天");
                break;
            case "every_solar_year":
                // Here the month is padded and the day is not, the reverse of the once case.
                notifyDate = df.format(mData.get(position).getRemind_month()) + "-" + mData.get(position).getRemind_day();
                notifyTime = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(notifyDate);
                holder.tvRemindTimeHM.setText(notifyTime);
                holder.tvRemindPattern.setText("每年  阳历");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_lunar_year":
                int month = mData.get(position).getRemind_month();
                df.format(month);
                notifyTime = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                LogUtil.i("aaaaaaa年" + mData.get(position).getRemind_year() + mData.get(position).getRemind_month() + mData.get(position).getRemind_day());
                // The lunar month and day are turned into display text by LunarNewUtils; the year
                // is not passed.
                String lunarString = LunarNewUtils.getLunarString(mData.get(position).getRemind_month(), mData.get(position).getRemind_day());
                holder.tvRemindTime.setText(lunarString);
                holder.tvRemindTimeHM.setText(notifyTime);
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                holder.tvRemindPattern.setText("每年  农历");
                break;
            case "loop":
                // The interval is in minutes: 90 splits into 1 hour and 30 minutes, shown in the
                // date view while the hour-minute view is hidden.
                int remind_interval = mData.get(position).getRemind_interval();
                int hour = remind_interval / 60;
                int minute = remind_interval % 60;
                notifyTime = "每隔" + hour + "小时" + minute + "分钟";
                holder.tvRemindTime.setText(notifyTime);
                holder.tvRemindTimeHM.setVisibility(View.GONE);
                holder.tvRemindPattern.setText("循环");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
        }


        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The reminder type line is built by NoteJudgeUtils from the whole bean.
        builder.append(NoteJudgeUtils.getRecycleNotifyStr(mData.get(position)));

        holder.tvRemindType.setText(builder);

        // Only a one-time reminder is checked against the clock; it is rebuilt as a Calendar in
        // the default time zone to compare with now.
        if (mData.get(position).getRemind_pattern().equals("once")) {
            int remindYear = mData.get(position).getRemind_year();
            int remindMonth = mData.get(position).getRemind_month();
            int remindDay = mData.get(position).getRemind_day();
            int remindHour = mData.get(position).getRemind_hour();
            int remindMinute = mData.get(position).getRemind_minute();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, remindYear);
            // Calendar months run from 0, so the stored month is treated as 1-based and reduced by
            // one.
            calendar.set(Calendar.MONTH, remindMonth - 1);
            calendar.set(Calendar.DAY_OF_MONTH, remindDay);
            calendar.set(Calendar.HOUR_OF_DAY, remindHour);
            calendar.set(Calendar.MINUTE, remindMinute);
            calendar.set(Calendar.SECOND, 0);
            long remindTime = calendar.getTimeInMillis();
            long currentTimeMillis = System.currentTimeMillis();
            // A past one-time reminder gets the remark text colour and a pending one the content
            // colour; the icon depends only on whether isBlackTheme is true.
            if (currentTimeMillis > remindTime) {

                holder.content.setTextColor(ThemeUntil.getRemarkTextColor(context, currentTheme));
                holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(currentTheme) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
            } else {

                holder.content.setTextColor(ThemeUntil.getContentTextColor(context, currentTheme));
                holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(currentTheme) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
            }
        } else {

            holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(currentTheme) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
            holder.content.setTextColor(ThemeUntil.getContentTextColor(context, currentTheme));
        }
        if (isBath) {
            holder.check.setVisibility(View.VISIBLE);
            // The overlay image is drawn at alpha 100 of 255 for a checked row and fully
            // transparent otherwise, so it tints only selected rows.
            holder.chose_layout.setImageAlpha(mData.get(position).getCheck() ? 100 : 0);
            holder.chose_layout.setVisibility(View.VISIBLE);

        } else {
            holder.check.setVisibility(View.GONE);
            holder.chose_layout.setVisibility(View.GONE);

        }
        // Text is set before the visibility check below, which decides from the same image-free
        // content whether to show it.
        showContent(holder, position);

        // The text view is hidden when Util.isLocal is true for the content with its images
        // removed.
        if (Util.isLocal(StringUtils.getNoImgContent(mData.get(position).getContent()))) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
        }

        // Image names are taken from the content; the image grid shows only when there is at least
        // one.
        List<String> imgList = StringUtils.getWordImageList(mData.get(position).getContent());
        MultiImageView multiImageView = holder.multiImageView;

        if (!imgList.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        List<String> imageUrl = new ArrayList<>();
        // Each name resolves to the file under KeyUtil.appFile when it exists, otherwise to the
        // URL AliOssUtil gives for it; order is kept, so the index of a tapped image matches its
        // name.
        for (String imgName : imgList) {
            File file = new File(KeyUtil.appFile, imgName);
            if (Util.fileIsExists(file)) {
                imageUrl.add(file.getPath());
            } else {
                imageUrl.add(AliOssUtil.getInstance().getUrl(imgName));
            }
        }

        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(imageUrl);
        multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List lists) {
                // The preview opens only when Util.getpermission returns true and the activity is
                // not finishing; each list entry is cast to String, so the grid's list must hold
                // the path strings set above.
                if (Util.getpermission(PreviewRemindDetailedAdapter.this.context) && !PreviewRemindDetailedAdapter.this.context.isFinishing()) {
                    List<ImageViewInfo> infos = new ArrayList<>();
                    for (int i = 0; i < lists.size(); i++) {
                        infos.add(new ImageViewInfo((String) lists.get(i)));
                    }

                    GPreviewBuilder.from(PreviewRemindDetailedAdapter.this.context).setData(infos).setCurrentIndex(index).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Number).start();

                }
            }

        });

        // The last row hides its divider with INVISIBLE, which keeps the space it takes so every
        // row keeps the same layout.
        if (position == mData.size() - 1) {
            holder.mLine.setVisibility(View.INVISIBLE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }


        // Deferred with post so MainLayout has been measured; the selection overlay is then sized
        // to cover the whole row.
        holder.MainLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = holder.MainLayout.getMeasuredHeight();
                int width = holder.MainLayout.getMeasuredWidth();

                ViewGroup.LayoutParams params = holder.chose_layout.getLayoutParams();
                params.width = width;
                params.height = height;
                holder.chose_layout.setLayoutParams(params);

            }
        });
        // Swiping is turned off for every row in this list.
        holder.swipeMenuLayout.setSwipeEnable(false);

        GradientDrawable gd = new GradientDrawable();//创建drawable
        // The theme's line colour string is parsed on each bind; Color.parseColor throws
        // IllegalArgumentException if it is not a valid colour.
        gd.setColor(Color.parseColor(currentTheme.getLinecolor()));
        gd.setGradientType(GradientDrawable.RECTANGLE);
        holder.mLine.setBackground(gd);
    }

    /**
     * Sets the row text to the content with images removed, passed through
     * StringUtils.ScreenContent.
     */
    private void showContent(ViewHolder holder, int position) {
        String content = mData.get(position).getContent();
        StringBuffer strStorageInfo = new StringBuffer("").append(StringUtils.getNoImgContent(content));
        holder.content.setText(StringUtils.ScreenContent(strStorageInfo.toString()));

    }

    /**
     * Builds a rectangle filled with the colour, with radius radus on all corners and a 1dp border
     * of the same colour, so the border does not show as a separate edge.
     */
    public static Drawable getDrawable(int color, int radus, Context context) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(color);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radus);
        gd.setStroke(Util.dp2px(context, 1), color);
        return gd;
    }

    public static Drawable getTitleDrawable(int color, int radus, Context context) {
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded.
        float[] radius = new float[]{radus, radus, radus, radus, 0, 0, 0, 0};
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(color);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(radius);
        gd.setStroke(Util.dp2px(context, 1), color);
        return gd;
    }

    /**
     * Removes the entry at the position from the shared list and animates only that row out; the
     * position must be in range or List.remove throws.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Each pass removes the first entry equal to standByBean, found with equals, and notifies its
     * old index; the loop bound shrinks as entries are removed.
     */
    public void remove(StandByBean standByBean) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(standByBean)) {
                int index = mData.indexOf(standByBean);
                mData.remove(standByBean);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Switches batch selection on or off and rebinds all rows so check icons and overlays appear
     * or disappear.
     */
    public void setChoseMode(boolean is) {
        this.isBath = is;
        notifyDataSetChanged();

    }

    /**
     * Replaces the theme and rebinds all rows so colours and icons are recomputed from it.
     */
    public void setColor(ThemeBean themeBean) {
        this.Theme = themeBean;
        notifyDataSetChanged();
    }
}
