/*
 * Binds a list of RemindChildBean reminders into rows of today_remind_item_layout for a
 * RecyclerView. For each row, onBindViewHolder does several things: it formats the schedule text
 * from the repeat pattern, colours the text from the resolved theme and from whether a one-time
 * reminder has passed, strips images out of the note text, and shows those images in a
 * MultiImageView loaded from local files or OSS URLs. Tapping a row opens ChangeRemindActivity
 * only after sync, login and permission checks pass. Delete, long-press and batch selection are
 * reported to an OnItemClickListener. Selection lives in the selects list of chunk ids, which is
 * shared by binding, the chose-layout toggle, setBath (which clears it) and getRealSelects (which
 * filters it against the current data).
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.databinding.TodayRemindItemLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LunarNewUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.GPreviewBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TodayRemindAdapter extends RecyclerView.Adapter<TodayRemindAdapter.ViewHolder> {


    /**
     * The caller's list is stored without a copy, so getDataList returns that same list, and
     * outside changes to it only show once a notify call rebinds the rows.
     */
    private List<RemindChildBean> mData;

    public List<RemindChildBean> getDataList() {
        return mData;
    }

    private Activity context;
    private ThemeBean Theme;

    /**
     * Registers ImagePreviewLoader with ZoomMediaLoader each time an adapter is built, so the
     * image preview started from a row has a loader before any tap.
     */
    public TodayRemindAdapter(Activity context, List<RemindChildBean> data, ThemeBean theme) {
        this.mData = data;
        this.context = context;
        this.Theme = theme;
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TodayRemindItemLayoutBinding binding = holder.getBinding();

        // A stored value of 0 means no limit and no ellipsis; any other value caps the note text
        // at that many lines and ends it with an ellipsis.
        int maxline = SPUtil.getInt(KeyUtil.Max_Show_Line);

        if (maxline == 0) {
            binding.content.setMaxLines(Integer.MAX_VALUE);
            binding.content.setEllipsize(null);
        } else {
            binding.content.setMaxLines(maxline);
            binding.content.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The theme is resolved on every bind from the field Theme, so a setColor call changes
        // colours on the next rebind.
        ThemeBean bean = ThemeUntil.getTheme(context, Theme);
        String timeString = "";
        // Pads to two digits, so minute 5 becomes "05"; hours are concatenated unpadded, giving
        // e.g. "9:05".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // 复用的条目可能被"循环"模式隐藏了时分
        binding.tvRemindTimeHM.setVisibility(View.VISIBLE);
        //根据重复模式显示不一样的提醒内容
        switch (mData.get(position).getRemind_pattern()) {
            case "once"://单次
                binding.tvRemindPattern.setText("单次");
                // A one-time reminder shows year-month-day with only the day padded: month 3 and
                // day 8 give "year-3-08", while the clock text goes to tvRemindTimeHM.
                timeString = mData.get(position).getRemind_year() + "-"
                        + mData.get(position).getRemind_month() + "-"
                        + decimalFormat.format(mData.get(position).getRemind_day());
                String timeHM = mData.get(position).getRemind_hour() + ":"
                        + decimalFormat.format(mData.get(position).getRemind_minute());
                binding.tvRemindTime.setText(timeString);
                binding.tvRemindTimeHM.setText(timeHM);
                binding.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_day":
                timeString = mData.get(position).getRemind_hour() + ":"
                        + decimalFormat.format(mData.get(position).getRemind_minute());
                binding.tvRemindTime.setVisibility(View.GONE);
                binding.tvRemindTimeHM.setText(timeString);
                binding.tvRemindPattern.setText("每天");
                break;
            case "every_week":
                // Bit i of the mask marks weekday i, starting at Monday for bit 0; for example,
                // days = 5 (bits 0 and 2) builds " 周一 周三", with each label carrying its own
                // leading space.
                int days = mData.get(position).getRemind_days_of_week();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    int b = (1 << i) & days;
                    if (b != 0) {
                        switch (i) {
                            case 0:
                                sb.append(" 周一");
                                break;
                            case 1:
                                sb.append(" 周二");
                                break;
                            case 2:
                                sb.append(" 周三");
                                break;
                            case 3:
                                sb.append(" 周四");
                                break;
                            case 4:
                                sb.append(" 周五");
                                break;
                            case 5:
                                sb.append(" 周六");
                                break;
                            case 6:
                                sb.append(" 周日");
                                break;
                        }
                    }
                }
                timeString = mData.get(position).getRemind_hour() + ":"
                        + decimalFormat.format(mData.get(position).getRemind_minute());
                binding.tvRemindTime.setText(sb);
                binding.tvRemindTimeHM.setText(timeString);
                binding.tvRemindPattern.setText("每周");
                binding.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_month":
                // Bit j marks day j+1 of the month across 31 bits; for example, 9 (bits 0 and 3)
                // yields " 1号 4号".
                int daysofmoth = mData.get(position).getRemind_days_of_month();
                StringBuilder sbmoth = new StringBuilder();
                for (int j = 0; j < 31; j++) {
                    int b2 = (1 << j) & daysofmoth;
                    if (b2 != 0) {
                        sbmoth.append(" " + (j + 1) + "号");
                    }
                }
                timeString = mData.get(position).getRemind_hour() + ":"
                        + decimalFormat.format(mData.get(position).getRemind_minute());
                binding.tvRemindTime.setText(sbmoth);
                binding.tvRemindTimeHM.setText(timeString);
                binding.tvRemindPattern.setText("每月");
                binding.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_solar_year":
                // Here the month is padded and the day is not, so month 3 and day 8 display as
                // "03-8".
                String day = mData.get(position).getRemind_day() + "";
                String month = decimalFormat.format(mData.get(position).getRemind_month()) + "-" + day;
                timeString = mData.get(position).getRemind_hour() + ":"
                        + decimalFormat.format(mData.get(position).getRemind_minute());
                binding.tvRemindTime.setText(month);
                binding.tvRemindTimeHM.setText(timeString);
                binding.tvRemindPattern.setText("每年  阳历");
                binding.tvRemindTime.setVisibility(View.VISIBLE);

                break;
            case "every_lunar_year":
                timeString = mData.get(position).getRemind_hour() + ":"
                        + decimalFormat.format(mData.get(position).getRemind_minute());
                // The lunar month and day are turned into display text by LunarNewUtils instead of
                // being printed as numbers.
                String tt = LunarNewUtils.getLunarString(mData.get(position).getRemind_month(), mData.get(position).getRemind_day());
                binding.tvRemindTime.setText(tt);
                binding.tvRemindTimeHM.setText(timeString);
                binding.tvRemindTime.setVisibility(View.VISIBLE);
                binding.tvRemindPattern.setText("每年  农历");
                break;
            case "loop":
                // The interval is in minutes and is split into hours and the remainder; for
                // example, 150 gives "每隔2小时30分钟", and the separate clock view is hidden for this
                // pattern.
                int last_time_d = mData.get(position).getRemind_interval() / 60;
                int last_time_m = mData.get(position).getRemind_interval() % 60;
                String last_time = "每隔" + last_time_d + "小时" + last_time_m + "分钟";
                binding.tvRemindTime.setText(last_time);
                binding.tvRemindTimeHM.setVisibility(View.GONE);
                binding.tvRemindPattern.setText("循环");
                binding.tvRemindTime.setVisibility(View.VISIBLE);
                break;
        }

        //根据Note id 从remind数据库里查对应数据
        CharSequence intervelType = NoteJudgeUtils.getRecycleNotifyStr(mData.get(position));
        // The builder only wraps the CharSequence from NoteJudgeUtils before it is set as the
        // reminder-type text.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(intervelType);
        binding.tvRemindType.setText(sBuilder);

        binding.ivRemind.setVisibility(View.VISIBLE);
        RemindBean remind = null;
        // The RemindBean for this note is looked up only to choose between the dark and white
        // alarm icon via ThemeUntil.isBlackTheme.
        remind = RemindUntils.getInstance().selectNoteId(mData.get(position).getNote_id());
        if (mData.get(position).getRemind_pattern().equals("once")) {
            int srmind_year = mData.get(position).getRemind_year();
            int srmind_month = mData.get(position).getRemind_month();
            int srmind_day = mData.get(position).getRemind_day();
            int shour = mData.get(position).getRemind_hour();
            int sminute = mData.get(position).getRemind_minute();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, srmind_year);
            // Calendar months are zero-based, so a stored month of 3 becomes 2; seconds are zeroed
            // so the comparison uses the exact minute.
            calendar.set(Calendar.MONTH, srmind_month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, srmind_day);
            calendar.set(Calendar.HOUR_OF_DAY, shour);
            calendar.set(Calendar.MINUTE, sminute);
            calendar.set(Calendar.SECOND, 0);
            long settime = calendar.getTimeInMillis();
            long nowTime = System.currentTimeMillis();
            // A one-time reminder whose moment has already passed gets the theme's done text
            // colour; a future one, like every repeating pattern, keeps the normal content colour.
            if (nowTime > settime) {
                binding.content.setTextColor(ThemeUntil.getDoneTextColor(context, bean));
                binding.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remind) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
                binding.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
                binding.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
                binding.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
            } else {
                binding.content.setTextColor(ThemeUntil.getContentTextColor(context, bean));
                binding.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remind) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
                binding.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
                binding.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
                binding.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
            }
        } else {
            binding.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remind) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
            // setFlags replaces the whole paint flag set, so only anti-aliasing remains on this
            // text for repeating reminders.
            binding.content.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            binding.content.setTextColor(ThemeUntil.getContentTextColor(context, bean));
            binding.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
            binding.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
            binding.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
        }
        showContent(holder, position);
        // The same image-stripped text that showContent displays is checked here, and the text
        // view is hidden when Util.isLocal accepts it.
        String c = StringUtils.getNoImgContent(mData.get(position).getContent());

        if (Util.isLocal(c)) {
            binding.content.setVisibility(View.GONE);
        } else {
            binding.content.setVisibility(View.VISIBLE);
        }

        List<String> imgList = StringUtils.getWordImageList(mData.get(position).getContent());
        MultiImageView multiImageView = binding.imageMulti;
        if (!imgList.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
        } else {
            multiImageView.setVisibility(View.GONE);
        }

        // Each image name is resolved under KeyUtil.appFile; an existing file is shown from its
        // local path, and otherwise the AliOssUtil URL is used. Order follows imgList, so the
        // preview index matches the tapped thumbnail.
        List<String> path = new ArrayList<>();
        for (String i : imgList) {
            File localfile = new File(KeyUtil.appFile, i);
            if (!Util.fileIsExists(localfile)) {
                String url = AliOssUtil.getInstance().getUrl(i);
                path.add(url);
            } else {
                path.add(localfile.getPath());
            }
        }
        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(path);
        multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {

            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List lists) {
                // The preview opens only when Util.getpermission succeeds and the hosting activity
                // is not finishing; it gets every path as an ImageViewInfo and starts at the
                // tapped index with a numeric indicator.
                if (Util.getpermission(TodayRemindAdapter.this.context)) {

                    if (!TodayRemindAdapter.this.context.isFinishing()) {
                        List<ImageViewInfo> ivieList = new ArrayList<>();
                        for (int i = 0; i < lists.size(); i++) {

                            ivieList.add(new ImageViewInfo((String) lists.get(i)));
                        }
                        GPreviewBuilder.from(TodayRemindAdapter.this.context)
                                .setData(ivieList)
                                .setCurrentIndex(index)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();

                    }
                }
            }
        });

        // Touches on the image grid are handed to contentLayout, so tapping or holding on images
        // drives the row's own click and long-click handling, and the result is returned as
        // consumed or not.
        multiImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return binding.contentLayout.onTouchEvent(event);
            }
        });

        // The divider under the last row is made invisible rather than gone, so that row keeps the
        // same height as the others.
        if (position == mData.size() - 1) {
            binding.line.setVisibility(View.INVISIBLE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }

        binding.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any tap is refused with a toast while the application's remind-refresh flag is
                // set or LoadNoteShowUtil reports this note id.
                if (!BaseApplication.getInstance().getRemindRefresh() && !LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {

                    //点击闹钟条目 判断是否登录
                    RemindBean bean = RemindUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

                    // Editing is allowed for a reminder whose team id passes Util.isLocal and
                    // whose privacy is not "on", or for any reminder once the user is logged in;
                    // otherwise a login dialog is shown.
                    if ((Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy())) || Util.isLogin()) {
                        // Notes with images need Util.getpermission to pass and a live activity
                        // before ChangeRemindActivity opens with the chunk id and mode 2; notes
                        // without images open directly.
                        if (!imgList.isEmpty()) {
                            if (Util.getpermission(context)) {
                                if (!context.isFinishing()) {
                                    ChangeRemindActivity.gotoActivity(context, mData.get(position).getChunk_id(), 2);
                                }
                            }
                        } else {
                            ChangeRemindActivity.gotoActivity(context, mData.get(position).getChunk_id(), 2);
                        }
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }
                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });

        //配置各个样式的颜色
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.line.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            binding.line.setBackgroundColor(Color.parseColor(bean.getLinecolor()));
        }

        //设置笔记为多选状态
        if (isBath) {
            binding.check.setVisibility(View.VISIBLE);
            if (selects.contains(mData.get(position).getChunk_id())) {
                binding.choseLayout.setImageAlpha(100);
            } else {
                binding.choseLayout.setImageAlpha(0);
            }
            binding.choseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.check.setVisibility(View.GONE);
            binding.choseLayout.setVisibility(View.GONE);
        }

        // The checkbox icon tracks selection even outside batch mode, so it is already correct
        // when batch mode turns on.
        if (selects.contains(mData.get(position).getChunk_id())) {
            binding.check.setBackgroundResource(R.mipmap.card_selected_icon);
        } else {
            binding.check.setBackgroundResource(R.mipmap.card_unselected_icon);
        }

        //条目选择
        binding.choseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this row's chunk id in selects, rebinds just this row, and reports the
                // same list object to the listener.
                if (selects.contains(mData.get(position).getChunk_id())) {
                    selects.remove(mData.get(position).getChunk_id());
                } else {
                    selects.add(mData.get(position).getChunk_id());
                }
                notifyItemChanged(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onBath(selects);
                }
            }
        });

        //删除
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDelete(mData.get(position));
                }
            }
        });

        // Returning true consumes the long press, so the click listener does not also fire for the
        // same gesture.
        binding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClick(mData.get(position), binding.contentLayout);
                }
                return true;
            }
        });
    }

    /**
     * Batch-selection flag read on each bind; changing it through setBath needs a rebind before
     * rows show the change.
     */
    private boolean isBath;
    private List<String> selects = new ArrayList<>();

    public boolean isBath() {
        return isBath;
    }

    /**
     * Entering or leaving batch mode always starts from an empty selection.
     */
    public void setBath(boolean bath) {
        isBath = bath;
        if (!selects.isEmpty()) {
            selects.clear();
        }
    }

    /**
     * The adapter calls onBath, onDelete and onLongClick on this listener and checks for null
     * before each call.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 显示文字内容
     */
    private void showContent(ViewHolder holder, int position) {

        String content = mData.get(position).getContent();
        // The image-stripped content is copied through a buffer and set as plain text.
        StringBuffer sBuilder = new StringBuffer("");
        sBuilder.append(StringUtils.getNoImgContent(content));
        holder.binding.content.setText(sBuilder.toString());
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflating with a null parent means the item root's XML layout parameters are not
        // resolved against the RecyclerView.
        TodayRemindItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.today_remind_item_layout, null, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the data-binding object so binds reach the row's views without lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        TodayRemindItemLayoutBinding binding;

        public ViewHolder(TodayRemindItemLayoutBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public TodayRemindItemLayoutBinding getBinding() {
            return binding;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, RemindChildBean child);

        public void onRefresh();

        public void onBath(List<String> select);

        public void onDelete(RemindChildBean remindChild);

        public void onLongClick(RemindChildBean remindChild,View view);
    }

    /**
     * Swaps the theme and rebinds every row, since colours are only applied inside
     * onBindViewHolder.
     */
    public void setColor(ThemeBean bean) {
        this.Theme = bean;
        this.notifyDataSetChanged();
    }

    public List<String> getSelects() {
        return selects;
    }

    /**
     * Stores the given list itself, so later toggles in the row overlay change the caller's list
     * too.
     */
    public void setSelects(List<String> s) {
        this.selects = s;
    }

    /**
     * Keeps only ids that still belong to a row in mData, ordered by row; a stale id in selects is
     * dropped, and a chunk id held by two rows appears twice.
     */
    public List<String> getRealSelects() {
        List<String> real = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (selects.contains(mData.get(i).getChunk_id())) {
                real.add(mData.get(i).getChunk_id());
            }
        }
        return real;
    }
}
