/*
 * Binds timeline entries (TimeLineModeBean) into rows that show a formatted reminder date and
 * time, the note text with optional keyword highlighting, a priority icon and an image grid. Each
 * bind reads global preferences (maximum lines, night mode) and the current theme, and colours the
 * row as done once its reminder time has passed. Tapping an image opens a preview, and tapping the
 * row opens ChangeTimeLineActivity unless a sync is running or a login is required. Listeners for
 * batch and long-press actions are only stored here, while setColor and setKeyWord replace state
 * and redraw every row.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.TextStringUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.GPreviewBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeLineNewAdapter extends RecyclerView.Adapter<TimeLineNewAdapter.ViewHolder> {
    ///长按
    private boolean islong = false;

    private Interface mListener;
    private interfaceBath interfacebath;
    private InterfaceDelete interfacedelete;
    private interfaceBathChoseBean interfacebathchosebean;

    /**
     * Backing list, held by reference: getDataList returns this same list, so callers that change
     * it must notify the adapter themselves.
     */
    private List<TimeLineModeBean> mData;
    private Activity context;
    private Dialog dialog;
    /**
     * Passed to ThemeUntil.getTheme on every bind and replaced through setColor.
     */
    private ThemeBean Theme;
    ///是否批量操作
    private boolean isBath;
    ///关键词
    private String Keyword = "";


    public TimeLineNewAdapter(Activity context, List<TimeLineModeBean> mData, ThemeBean bean, String Keyword) {
        this.mData = mData;
        this.context = context;
        this.Theme = bean;
        this.Keyword = Keyword;
        // Registers the preview image loader with the ZoomMediaLoader singleton each time an
        // adapter is built, before onItemImageClick can open a preview.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    public List<TimeLineModeBean> getDataList(){
        return mData;

    }

    ////复选摸索下的 批量操作 接口
    public void interfaceBathChoseBean(interfaceBathChoseBean interfaceBath) {
        this.interfacebathchosebean = interfaceBath;
    }


    ////批量操作 接口
    public void interfaceBath(interfaceBath interfaceBath) {
        this.interfacebath = interfaceBath;
    }

    public interface interfaceBathChoseBean {
        void onBathChoseOnclik(List<TimeLineModeBean> BathBean);
    }

    public interface interfaceBath {
        void onBathOnclik();
    }


    public void InterfaceDelete(InterfaceDelete onRefreshListener) {
        this.interfacedelete = onRefreshListener;
    }

    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_new_item_layout, parent, false);
        return new ViewHolder(view);
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The "00" pattern pads to two digits, so month 3 becomes "03" and minute 5 becomes "05".
        // The hour is appended unpadded, so 9 hours and 5 minutes renders as "9:05".
        DecimalFormat g = new DecimalFormat("00");
        holder.ivComplete.setImageResource(mData.get(position).isCheck() ? R.mipmap.timer_shaft_selected : R.mipmap.timer_shaft_def);
        final SpannableStringBuilder style = new SpannableStringBuilder();


        int remind_year = mData.get(position).getRemind_year();
        int remind_month = mData.get(position).getRemind_month();
        int remind_day = mData.get(position).getRemind_day();
        int remindHour = mData.get(position).getRemind_hour();
        int remindMinute = mData.get(position).getRemind_minute();
        // Builds the year, "-03-07" for month 3 and day 7, two spaces, the weekday from
        // CalendarUtil, two spaces and "9:05". The reminder suffix is appended further down,
        // before the text is set.
        style.append(String.valueOf(remind_year))
                .append("-")
                .append(String.valueOf(g.format(remind_month)))
                .append("-")
                .append(String.valueOf(g.format(remind_day)))
                .append("  ")
                .append(CalendarUtil.getWeekDay(remind_year, remind_month, remind_day))
                .append("  ")
                .append(String.valueOf(remindHour))
                .append(":")
                .append(String.valueOf(g.format(remindMinute)));


        // Raw content is set first. showContent below overwrites it with image-free text, but
        // leaves this raw value when the content does not parse as JSON.
        holder.tvContent.setText(mData.get(position).getContent());

        final Calendar currCal = Calendar.getInstance();

        final ThemeBean bean = ThemeUntil.getTheme(context, Theme);


        // A stored value of 0 means no limit, so every line is shown with no ellipsis. Any other
        // value truncates at that many lines and ends with an ellipsis.
        if (SPUtil.getInt(KeyUtil.Max_Show_Line) == 0) {
            holder.tvContent.setMaxLines(Integer.MAX_VALUE);
            holder.tvContent.setEllipsize(null);
        } else {
            holder.tvContent.setMaxLines(SPUtil.getInt(KeyUtil.Max_Show_Line));
            holder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        holder.ivPriority.setImageResource(BitmapUtil.getTimelinePriorityIconRes(mData.get(position)));
        // Caps the reminder line at the screen width minus 4dp.
        holder.tvNotification.setMaxWidth(ScreenUtils.getScreenWidth(context) - Util.dp2px(4));

        final int Year = Integer.valueOf(mData.get(position).getRemind_year());
        final int Month = Integer.valueOf(mData.get(position).getRemind_month());
        final int Day = Integer.valueOf(mData.get(position).getRemind_day());
        final int Hour = Integer.valueOf(mData.get(position).getRemind_hour());
        final int Minute = Integer.valueOf(mData.get(position).getRemind_minute());

        // In batch mode the checkbox and overlay are shown. The overlay is drawn at alpha 100 of
        // 255 for checked rows and is fully transparent for unchecked ones.
        if (isBath) {
            holder.check.setVisibility(View.VISIBLE);
            holder.chose_layout.setImageAlpha(mData.get(position).getCheck() ? 100 : 0);
            holder.chose_layout.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.chose_layout.setVisibility(View.GONE);
        }

        // The checkbox icon follows the check flag even while it is hidden, so it is already
        // correct when batch mode shows it.
        holder.check.setBackgroundResource(mData.get(position).getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);

        // Image names are pulled from the content, and the grid is hidden when there are none.
        final List<String> imgList = StringUtils.getWordImageList(mData.get(position).getContent());
        if (!imgList.isEmpty()) {
            holder.multiImageView.setVisibility(View.VISIBLE);
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }
        List<String> imgLists = new ArrayList<>();
        // Each name is resolved against KeyUtil.appFile. An existing local file is shown by its
        // path; otherwise AliOssUtil turns the name into a remote URL. For two names where only
        // the first exists locally, the grid gets one file path and one URL, in the original
        // order.
        for (int i = 0; i < imgList.size(); i++) {
            File file = new File(KeyUtil.appFile, imgList.get(i));
            if (!Util.fileIsExists(file)) {
                imgLists.add(AliOssUtil.getInstance().getUrl(imgList.get(i)));
            } else {
                imgLists.add(file.getPath());
            }
        }

        // 设置图片加载器
        holder.multiImageView.setMultiImageLoader(new GlideLoadImage());

        // 设置要显示的图片
        holder.multiImageView.setImagesData(imgLists);

        // 实现图片点击事件
        holder.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                // The preview opens only when Util.getpermission passes and the activity is not
                // finishing. The adapter's activity is used here, not the context argument.
                if (Util.getpermission(TimeLineNewAdapter.this.context) && !TimeLineNewAdapter.this.context.isFinishing()) {
                    List<ImageViewInfo> imageInfo = new ArrayList<>();
                    // Every entry in the grid's list becomes an ImageViewInfo, and index selects
                    // the image the preview shows first.
                    for (int i = 0; i < list.size(); i++) {
                        ImageViewInfo mImageViewInfo = new ImageViewInfo((String) list.get(i));
                        imageInfo.add(mImageViewInfo);
                    }
                    GPreviewBuilder.from(TimeLineNewAdapter.this.context)
                            .setData(imageInfo)
                            .setCurrentIndex(index)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();//最后的启动方法,别忘了
                }
            }
        });


        // Touches on the image grid are handed to the row layout, and its return value decides
        // whether the grid consumes them. This lets the row react to touches made over the images.
        holder.multiImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.mLayout.onTouchEvent(event);
            }
        });
        showContent(holder, position);

        // The text view is hidden when Util.isLocal returns true for the content with its images
        // stripped.
        if (Util.isLocal(StringUtils.getNoImgContent(mData.get(position).getContent()))) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        // Calendar months are zero-based, hence Month - 1, so a stored month 3 becomes Calendar
        // index 2. Seconds are set to zero before the millis are read.
        currCal.set(Calendar.YEAR, Year);
        currCal.set(Calendar.MONTH, Month - 1);
        currCal.set(Calendar.DATE, Day);
        currCal.set(Calendar.HOUR_OF_DAY, Hour);
        currCal.set(Calendar.MINUTE, Minute);
        currCal.set(Calendar.SECOND, 0);
        final long remindDate = currCal.getTimeInMillis();
        final long nowDate1 = System.currentTimeMillis();

        // Database record for the note, used below only to choose between the black-theme and
        // white-theme timeline icons.
        final TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

        // The suffix from NoteJudgeUtils gets a two-space separator only when it holds
        // non-whitespace text, so an empty or blank suffix adds no trailing gap.
        final SpannableStringBuilder mGX = NoteJudgeUtils.getRecycleNotifyStr(mData.get(position));
        if (mGX.length() > 0 && !mGX.toString().trim().isEmpty()) {
            style.append("  ");
        }
        style.append(mGX);
        holder.tvNotification.setText(style);
        holder.tvNotification.setTextColor(ThemeUntil.getRemarkTextColor(context, bean));
        // When the reminder time has already passed, the text uses the done colour and the
        // selected timeline icon. Otherwise it uses the normal content colour and the default
        // icon.
        if (nowDate1 > remindDate) {
            holder.tvContent.setTextColor(ThemeUntil.getDoneTextColor(context, bean));
            holder.ivComplete.setBackgroundResource(ThemeUntil.isBlackTheme(timeLineBean) ? R.mipmap.timer_shaft_selected : R.mipmap.timer_shaft_white_selected);
        } else {
            holder.tvContent.setTextColor(ThemeUntil.getContentTextColor(context, bean));
            holder.ivComplete.setBackgroundResource(ThemeUntil.isBlackTheme(timeLineBean) ? R.mipmap.timer_shaft_def : R.mipmap.timer_shaft_white_def);
        }

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the timeline refresh flag is set, or while LoadNoteShowUtil still holds
                // the note, editing is refused with a toast.
                if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }

                // Re-read at click time instead of reusing the record loaded during bind.
                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

                // Evaluates as (Util.isLocal on the team id and privacy not "on") or
                // Util.isLogin(). A logged-in user always passes, while a note whose privacy is
                // "on" needs a login.
                if (Util.isLocal(mData.get(position).getTeam_id()) && !"on".equals(timeLineBean.getPrivacy()) || Util.isLogin()) {
                    // Notes with images open the editor only when Util.getpermission passes and
                    // the activity is still alive. Text-only notes open it directly.
                    if (!imgList.isEmpty()){
                        if (Util.getpermission(context) && !context.isFinishing()) {
                            ChangeTimeLineActivity.gotoActivity(context, mData.get(position).getChunk_id(), 2);
                        }
                    }else{
                        ChangeTimeLineActivity.gotoActivity(context, mData.get(position).getChunk_id(), 2);
                    }
                } else {
                    Util.showLoginDialog(context,"请先登录");
                }

            }
        });




        // Night mode uses a fixed resource colour for the icon column. Otherwise the theme's
        // content colour string is parsed, and Color.parseColor throws IllegalArgumentException if
        // the string is not a valid colour.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.ivCompleteLayout.setBackgroundColor(context.getResources().getColor(R.color.account_ac_bg));
        } else {
            holder.ivCompleteLayout.setBackgroundColor(Color.parseColor(bean.getContentcolor()));
        }

    }


    /**
     * Swaps the theme and rebinds every row, because each bind resolves its colours from the
     * theme.
     */
    public void setColor(ThemeBean bean) {
        this.Theme = bean;
        notifyDataSetChanged();
    }


    /**
     * Replaces the row text with the content stripped of images. If the content does not parse as
     * WordContent, it returns early and the raw text set during bind stays. With a non-empty
     * keyword, the text goes through StringUtils.ScreenContent and then
     * TextStringUtil.matcherSearchTitle for highlighting.
     */
    private void showContent(ViewHolder holder, int position) {
        String _source = mData.get(position).getContent();
        WordContent oc = (WordContent) JsonUtil.getBean(_source, WordContent.class);
        if (oc == null) {
            return;
        }
        if (oc.getContent() == null) {
            new ArrayList<>();
        }
        StringBuffer s = new StringBuffer("");
        s.append(StringUtils.getNoImgContent(_source));

        // TextUtils.isEmpty already covers both null and "", so a null keyword falls through to
        // plain text.
        if (!TextUtils.isEmpty(Keyword) && !Keyword.equals("")) {
            holder.tvContent.setText(TextStringUtil.matcherSearchTitle(StringUtils.ScreenContent(s.toString()), Keyword));
        } else {
            holder.tvContent.setText(s.toString());
        }
    }

    public interface Interface {
        void onLongOnclik();
    }

    public interface InterfaceDelete {
        void onDeleteOnclik();
    }

    /**
     * Builds a rectangle whose fill and 1dp border share one colour, so the border never shows as
     * a separate edge. The radius is in pixels and applies to all four corners.
     */
    public static Drawable getDrawable(int color, int radius, Context context) {
        GradientDrawable doneDrawable = new GradientDrawable();
        doneDrawable.setColor(color);
        doneDrawable.setGradientType(GradientDrawable.RECTANGLE);
        doneDrawable.setCornerRadius(radius);
        doneDrawable.setStroke(Util.dp2px(context, 1), color);
        return doneDrawable;
    }

    public static Drawable getTitleDrawable(int color, int radius, Context context) {
        // Radii come in x/y pairs clockwise from the top-left, so only the top-left and top-right
        // corners are rounded and the bottom edge stays square.
        float[] outerR = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        GradientDrawable doneDrawable = new GradientDrawable();
        doneDrawable.setColor(color);
        doneDrawable.setGradientType(GradientDrawable.RECTANGLE);
        doneDrawable.setCornerRadii(outerR);
        doneDrawable.setStroke(Util.dp2px(context, 1), color);
        return doneDrawable;
    }

    //条目总数量
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean getChoseMode() {
        return isBath;
    }

    //数据刷新
    public void setKeyWord(String Keyword) {
        this.Keyword = Keyword;
        notifyDataSetChanged();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and never shares one between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up each row view once, when the holder is created, so binding needs no findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        ImageView bottomline, topline, ivComplete, ivPriority;
        TextView tvContent, tvNotification;
        private ConstraintLayout content_layout;

        RelativeLayout ParentLayout;
        private ImageView chose_layout;
        private ImageView check;
        private MultiImageView multiImageView;
        private View btLine;
        private RelativeLayout ivCompleteLayout;
        private RelativeLayout swipeMenuLayout;
        private TextView btnMove, btnDelete, btnAccomplish, btnRemind;
        private ImageView Image, Image2, Image3;
        private LinearLayout ImageLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            topline = (ImageView) itemView.findViewById(R.id.topline);
            ivComplete = (ImageView) itemView.findViewById(R.id.ivComplete);
            bottomline = (ImageView) itemView.findViewById(R.id.bottomline);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            mLayout = (LinearLayout) itemView.findViewById(R.id.mLayout);
            tvNotification = itemView.findViewById(R.id.tvNotification);
            content_layout = (ConstraintLayout) itemView.findViewById(R.id.content_layout);
            ParentLayout = itemView.findViewById(R.id.ParentLayout);
            chose_layout = itemView.findViewById(R.id.chose_layout);
            check = itemView.findViewById(R.id.check);
            multiImageView = itemView.findViewById(R.id.image_multi);
            btLine = itemView.findViewById(R.id.bt_line);
            ivCompleteLayout = itemView.findViewById(R.id.ivCompleteLayout);
            swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
            btnMove = itemView.findViewById(R.id.btnMove);
            btnAccomplish = itemView.findViewById(R.id.btnAccomplish);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnRemind= itemView.findViewById(R.id.btnRemind);
            ivPriority = itemView.findViewById(R.id.ivPriority);

        }
    }
}
