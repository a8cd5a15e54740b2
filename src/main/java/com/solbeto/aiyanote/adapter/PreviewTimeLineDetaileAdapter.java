/*
 * Displays timeline entries read-only in a RecyclerView. Each row shows the reminder date, weekday
 * and time, the text of the entry with its image markers removed, and an image grid. Each image
 * comes from a local file when one exists, otherwise from an AliOssUtil URL. The reminder time is
 * compared with the current time to pick the "done" or normal colours. The stored theme is
 * resolved through ThemeUntil on every bind, and both setColor and setChoseMode rebind all rows.
 * The constructor registers ImagePreviewLoader with ZoomMediaLoader so the preview opened by an
 * image click can load pictures.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.GPreviewBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PreviewTimeLineDetaileAdapter extends RecyclerView.Adapter<PreviewTimeLineDetaileAdapter.ViewHolder> {
    /**
     * When true, every bound row shows the check icon and the full-size overlay. It is changed
     * only through setChoseMode.
     */
    private boolean isBath;
    private Activity context;
    /**
     * Unresolved theme that onBindViewHolder passes to ThemeUntil.getTheme on each bind. setColor
     * replaces it.
     */
    private ThemeBean Theme;
    /**
     * The caller's list is stored by reference, so removals made here also change the caller's
     * list.
     */
    private List<TimeLineModeBean> mData;
    private Dialog dialog;

    /**
     * Returns the live backing list, not a copy.
     */
    public List<TimeLineModeBean> getDataList() {
        return mData;
    }

    private boolean islong = false;

    public PreviewTimeLineDetaileAdapter(Activity context, List<TimeLineModeBean> mData, ThemeBean Theme) {
        this.mData = mData;
        this.context = context;
        this.Theme = Theme;
        // Runs on every adapter construction so the preview started from onItemImageClick loads
        // images through ImagePreviewLoader.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    @Override
    public PreviewTimeLineDetaileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_detail_item_layout, parent, false);
        return new PreviewTimeLineDetaileAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Pads to two digits, so month 3 becomes "03" and minute 5 becomes "05".
        DecimalFormat df = new DecimalFormat("00");
        ThemeBean theme = null;
        if (mData.get(position).isCheck()) {
            holder.ivComplete.setImageResource(R.mipmap.timer_shaft_selected);
        } else {
            holder.ivComplete.setImageResource(R.mipmap.timer_shaft_def);
        }
        int month = mData.get(position).getRemind_month();
        SpannableStringBuilder str = new SpannableStringBuilder();
        // Builds "year-MM-dd  weekday  H:mm". The hour is not padded, so month 3, day 7, hour 9,
        // minute 5 gives "<year>-03-07  <weekday>  9:05". The notification suffix is appended at
        // the end of the bind.
        str.append(String.valueOf(mData.get(position).getRemind_year())).append("-").append(df.format(month)).append("-").append(df.format(mData.get(position).getRemind_day())).append("  ")
                .append(CalendarUtil.getWeekDay(mData.get(position).getRemind_year(), mData.get(position).getRemind_month(), mData.get(position).getRemind_day())).append("  ").append(String.valueOf(mData.get(position).getRemind_hour())).append(":").append(df.format(Integer.valueOf(mData.get(position).getRemind_minute())));

        // showContent below overwrites this text with the image-free version.
        holder.tvContent.setText(mData.get(position).getContent());

        holder.ivPriority.setImageResource(BitmapUtil.getTimelinePriorityIconRes(mData.get(position)));

        // Caps the notification line at the screen width minus 34dp.
        holder.tvNotification.setMaxWidth(ScreenUtils.getScreenWidth(context) - Util.dp2px(34));

        theme = ThemeUntil.getTheme(context, Theme);

        // Holders are recycled, so both branches set max lines and ellipsize; otherwise a row
        // could keep the truncation left by an earlier binding.
        if (SPUtil.getInt(KeyUtil.Max_Show_Line) == 0) {//行数为默认 则自动展开
            holder.tvContent.setMaxLines(Integer.MAX_VALUE);
            holder.tvContent.setEllipsize(null);
        } else {//否则正常显示
            holder.tvContent.setMaxLines(SPUtil.getInt(KeyUtil.Max_Show_Line));
            holder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Starts from the current instant; its fields are overwritten further down. Seconds are
        // zeroed there but milliseconds keep their current value.
        Calendar c_alarm = Calendar.getInstance();
        int alarmyear = mData.get(position).getRemind_year();
        int alarmmonth = mData.get(position).getRemind_month();
        int alarmday = mData.get(position).getRemind_day();
        int alarmhour = mData.get(position).getRemind_hour();
        int alarmminute = mData.get(position).getRemind_minute();

        if (isBath) {
            holder.check.setVisibility(View.VISIBLE);
            // A checked row gets an overlay alpha of 100 out of 255; an unchecked row's overlay is
            // fully transparent but still occupies the card.
            holder.chose_layout.setImageAlpha(mData.get(position).getCheck() ? 100 : 0);
            holder.chose_layout.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.chose_layout.setVisibility(View.GONE);
        }

        // Set in both modes; in normal mode the icon is simply hidden.
        holder.check.setBackgroundResource(mData.get(position).getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // Image names are parsed out of the raw content; an empty list hides the grid.
        List<String> imgList = StringUtils.getWordImageList(mData.get(position).getContent());
        MultiImageView multiImageView = holder.multiImageView;
        if (!imgList.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
        } else {
            multiImageView.setVisibility(View.GONE);
        }

        List<String> list = new ArrayList<>();
        // Keeps the same order as imgList so the clicked index matches. A name resolves to its
        // file under KeyUtil.appFile if that file exists, otherwise to the remote URL.
        for (String s : imgList) {
            File file = new File(KeyUtil.appFile, s);
            if (!Util.fileIsExists(file)) {
                list.add(AliOssUtil.getInstance().getUrl(s));
            } else {
                list.add(file.getPath());
            }
        }


        // Loader, data and listener are reset on every bind because the holder may carry a
        // previous entry's images.
        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(list);
        multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List lists) {
                // The click is ignored unless Util.getpermission passes and the activity is not
                // finishing.
                if (Util.getpermission(PreviewTimeLineDetaileAdapter.this.context)) {//检查权限 有则预览图片
                    if (!PreviewTimeLineDetaileAdapter.this.context.isFinishing()) {
                        List<ImageViewInfo> imagelist = new ArrayList<>();
                        // The list comes from MultiImageView untyped, so each entry is cast to
                        // String before wrapping.
                        for (int i = 0; i < lists.size(); i++) {
                            imagelist.add(new ImageViewInfo((String) lists.get(i)));
                        }
                        // Opens the preview at the tapped image with a numeric indicator, single
                        // fling enabled and dragging disabled.
                        GPreviewBuilder.from(PreviewTimeLineDetaileAdapter.this.context)
                                .setData(imagelist)
                                .setCurrentIndex(index)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();//启动
                    }

                }
            }
        });

        // Posted so it runs after layout, when ParentLayout has a measured size. Measured right
        // here it could still be zero, and the overlay would not cover the card.
        holder.ParentLayout.post(new Runnable() {
            @Override
            public void run() {
                int w = holder.ParentLayout.getMeasuredWidth();
                int h = holder.ParentLayout.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = holder.chose_layout.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                holder.chose_layout.setLayoutParams(layoutParams);
            }
        });

        showContent(holder, position);


        // The text view is hidden when Util.isLocal returns true for the content with images
        // stripped.
        if (Util.isLocal(StringUtils.getNoImgContent(mData.get(position).getContent()))) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        // Calendar months are zero-based, so a stored month of 3 becomes Calendar value 2.
        c_alarm.set(Calendar.MONTH, alarmmonth - 1);
        c_alarm.set(Calendar.YEAR, alarmyear);
        c_alarm.set(Calendar.DAY_OF_MONTH, alarmday);
        c_alarm.set(Calendar.HOUR_OF_DAY, alarmhour);
        c_alarm.set(Calendar.MINUTE, alarmminute);
        c_alarm.set(Calendar.SECOND, 0);

        long alarmtime = c_alarm.getTimeInMillis();
        long time_now = System.currentTimeMillis();

        holder.tvNotification.setTextColor(ThemeUntil.getContentTextColor(context, theme));
        // A reminder whose time has passed gets the done text colour and the "selected" shaft
        // background. A future one gets the content colour and the default shaft. Black themes use
        // a different image pair than other themes.
        if (time_now > alarmtime) {
            holder.tvContent.setTextColor(ThemeUntil.getDoneTextColor(context, theme));
            holder.ivComplete.setBackgroundResource(ThemeUntil.isBlackTheme(theme) ? R.mipmap.timer_shaft_selected : R.mipmap.timer_shaft_white_selected);

        } else {
            holder.tvContent.setTextColor(ThemeUntil.getContentTextColor(context, theme));
            holder.ivComplete.setBackgroundResource(ThemeUntil.isBlackTheme(theme) ? R.mipmap.timer_shaft_def : R.mipmap.timer_shaft_white_def);
        }

        SpannableStringBuilder notifystr = NoteJudgeUtils.getRecycleNotifyStr(mData.get(position));
        // The two-space separator is added only when the notification text has non-whitespace
        // characters.
        if (notifystr.length() > 0 && !notifystr.toString().trim().isEmpty()) {
            str.append("  ");
        }
        str.append(notifystr);
        holder.tvNotification.setText(str);

        int with = holder.ivComplete.getMeasuredHeight();

        // Night mode uses a fixed colour resource. Otherwise Color.parseColor reads the theme's
        // colour string and throws IllegalArgumentException if that string is not a recognised
        // colour.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.ivCompleteLayout.setBackgroundColor(context.getResources().getColor(R.color.account_ac_bg));
        } else {
            holder.ivCompleteLayout.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
        }
        // Swiping is turned off for every row in this adapter.
        holder.swipeMenuLayout.setSwipeEnable(false);
    }





    /**
     * Replaces the theme and rebinds every row, since each bind resolves colours from it.
     */
    public void setColor(ThemeBean theme) {
        this.Theme = theme;
        notifyDataSetChanged();
    }

    /**
     * 正文显示数据
     */
    private void showContent(ViewHolder holder, int postion) {
        // Strips image markers, then passes the text through StringUtils.ScreenContent before
        // display.
        String content = mData.get(postion).getContent();
        StringBuffer sb = new StringBuffer("");
        content = StringUtils.getNoImgContent(content);
        sb.append(content);
        holder.tvContent.setText(StringUtils.ScreenContent(sb.toString()));
    }

    /**
     * A rounded rectangle filled with one colour, with a 1dp stroke of that same colour; the
     * radius is used as given, in pixels.
     */
    public static Drawable getDrawable(int color, int radius, Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radius);
        gd.setStroke(Util.dp2px(context, 1), color);
        return gd;
    }


    public static Drawable getTitleDrawable(int color, int radius, Context context) {
        GradientDrawable gd = new GradientDrawable();
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Only the first four are set, so the top corners are rounded and the
        // bottom ones stay square.
        float[] radiusarr = new float[8];
        radiusarr[0] = radius;
        radiusarr[1] = radius;
        radiusarr[2] = radius;
        radiusarr[3] = radius;
        radiusarr[4] = 0;
        radiusarr[5] = 0;
        radiusarr[6] = 0;
        radiusarr[7] = 0;

        gd.setColor(color);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(radiusarr);
        gd.setStroke(Util.dp2px(context, 1), color);
        return gd;
    }

    @Override
    public int getItemCount() {
        // Read from the live list, so it reflects any removal made through this adapter.
        return mData.size();
    }


    /**
     * The position must be in range, or List.remove throws IndexOutOfBoundsException. Only that
     * row is animated out.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setChoseMode(boolean isbath) {
        this.isBath = isbath;
        notifyDataSetChanged();
    }

    /**
     * Matching goes through equals via contains and indexOf. Each pass removes at most one element
     * and reports the index it had before removal. The loop bound shrinks as elements are removed.
     */
    public void remove(StandByBean remindBean) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(remindBean)) {
                int r_index = mData.indexOf(remindBean);
                mData.remove(remindBean);
                notifyItemRemoved(r_index);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView's pool never hands a holder from
        // one position to another.
        return position;
    }

    /**
     * Looks up each row's child views once, when the row is inflated, so binding needs no further
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        LinearLayout mLayout;
        TextView tvNotification;
        ConstraintLayout content_layout;
        RelativeLayout ParentLayout;
        ImageView chose_layout;
        ImageView check;
        MultiImageView multiImageView;
        View btLine;
        RelativeLayout ivCompleteLayout;
        SwipeMenuLayout swipeMenuLayout;

        ImageView ivComplete;

        ImageView ivPriority;

        ImageView topline;
        ImageView bottomline;

        public ViewHolder(View itemView) {
            super(itemView);
            topline = itemView.findViewById(R.id.topline);
            ivComplete = itemView.findViewById(R.id.ivComplete);
            bottomline = itemView.findViewById(R.id.bottomline);
            tvContent = itemView.findViewById(R.id.tvContent);
            mLayout = itemView.findViewById(R.id.mLayout);
            tvNotification = itemView.findViewById(R.id.tvNotification);
            content_layout = itemView.findViewById(R.id.content_layout);
            ParentLayout = itemView.findViewById(R.id.ParentLayout);
            chose_layout = itemView.findViewById(R.id.chose_layout);
            check = itemView.findViewById(R.id.check);
            multiImageView = itemView.findViewById(R.id.image_multi);
            btLine = itemView.findViewById(R.id.bt_line);
            ivCompleteLayout = itemView.findViewById(R.id.ivCompleteLayout);
            swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
            ivPriority = itemView.findViewById(R.id.ivPriority);
        }
    }
}
