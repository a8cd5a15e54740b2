/*
 * Binds a list of reminder entries to RecyclerView rows, each showing the note text, an optional
 * image grid and a schedule summary built from the entry's pattern and time fields.
 * onBindViewHolder does all the per-row work: it applies the line-limit preference, formats the
 * schedule for the entry's pattern, colors text from the resolved theme, and wires image preview
 * and a row click that opens the edit screen after sync and login checks. The theme and search
 * keyword live in fields that setColor and setKeyWord replace before rebinding every row. Callback
 * interfaces are registered through methods named after them and kept in fields. Two static
 * helpers build solid rounded drawables.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class RemindNewAdapter extends RecyclerView.Adapter<RemindNewAdapter.ViewHolder> {

    /**
     * The list rendered by the adapter, kept by reference from the constructor, so getDataList and
     * getItemCount both see the caller's list.
     */
    private List<RemindChildBean> mData;
    private boolean islong = false;
    private boolean isBath = false;//是否是批量操作模式
    private Dialog dialog;
    private Activity context;
    /**
     * Search term to highlight in row text; an empty string means rows show plain text.
     */
    private String KeyWord = "";
    private Interface mListener;
    private InterfaceDelete interfacedelete;
    private interfaceBath  interfacebath;
    private interfaceBathChoseBean interfacebathchosebean;
    private InterfaceOperation  interfaceoperation;
    /**
     * Theme passed to ThemeUntil.getTheme on every bind to resolve the colors actually used.
     */
    private ThemeBean Theme;

    /**
     * Returns the adapter's own list field, so changes made through it affect what the rows
     * display on the next bind.
     */
    public List<RemindChildBean> getDataList() {
        return mData;
    }

    /**
     * 批量选择
     */
    public interface interfaceBathChoseBean {
        void onBathChoseOnclik(List<RemindChildBean> mData);
    }
    /**
     * Stores the callback for batch selection; registration only assigns the field.
     */
    public void interfaceBathChoseBean(interfaceBathChoseBean interfacebathchosebean) {
        this.interfacebathchosebean = interfacebathchosebean;
    }

    /**
     * 批量操作
     */
    public interface interfaceBath {
        void onBathOnclik();
    }
    /**
     * Stores the callback for batch operations.
     */
    public void interfaceBath(interfaceBath interfacebath) {
        this.interfacebath = interfacebath;
    }


    /**
     * 删除接口
     * */
    public interface InterfaceDelete {
        void onDeleteOnclik();
    }

    /**
     * Stores the delete callback in interfacedelete.
     */
    public void InterfaceDelete(InterfaceDelete interfacedelete) {
        this.interfacedelete = interfacedelete;
    }

    /**
     * 长按操作接口
     */
    public interface Interface {
        void onLongOnclik();
    }

    /**
     * Stores the long-press callback in mListener.
     */
    public void Interface(Interface onclik) {
        mListener = onclik;
    }



    /**
     * 操作接口
     * */
    public interface InterfaceOperation {
        void onOperationOnclik();
    }

    /**
     * Stores the operation callback in interfaceoperation.
     */
    public void InterfaceOperation(InterfaceOperation interfaceoperation) {
        this.interfaceoperation = interfaceoperation;
    }

    public RemindNewAdapter(Activity context, List<RemindChildBean> chunkBeanList, ThemeBean Theme, String keyWord) {
        mData = chunkBeanList;
        this.context = context;
        this.Theme = Theme;
        KeyWord = keyWord;
        // Sets up the preview library's global loader with ImagePreviewLoader so the image preview
        // opened from a row can load its pictures; this runs each time an adapter is constructed.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader(  ));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout parameters are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_new_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The preference is read on every bind, so a changed line limit takes effect as rows
        // rebind; zero means no limit and no ellipsis, any other value caps the lines and ends the
        // text with an ellipsis.
        if ((Integer.valueOf(SPUtil.getInt(KeyUtil.Max_Show_Line)) == 0)) {
            holder.content.setMaxLines(Integer.MAX_VALUE);
            holder.content.setEllipsize(null);
        } else {
            holder.content.setMaxLines(Integer.valueOf(SPUtil.getInt(KeyUtil.Max_Show_Line)));
            holder.content.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Resolves the colors for this bind from the stored Theme; the result feeds the text
        // colors and, outside night mode, the divider color.
        ThemeBean themeBean = ThemeUntil.getTheme(context, Theme);
        // Two-digit pattern used to pad minutes, so hour 9 and minute 5 render as 9:05; hours are
        // never padded.
        DecimalFormat df = new DecimalFormat("00");

        // The checkbox image follows the entry's check flag even when the checkbox itself is
        // hidden outside batch mode.
        holder.check.setBackgroundResource(mData.get(position).getCheck()? R.mipmap.card_selected_icon:R.mipmap.card_unselected_icon);

        // 复用的条目可能被上一个提醒模式隐藏了时间
        holder.tvRemindTime.setVisibility(View.VISIBLE);
        holder.tvRemindTimeHM.setVisibility(View.VISIBLE);

        // Each case sets the pattern label, the date text and the time text for its pattern; a
        // pattern matching no case sets none of them, so a recycled row keeps the texts of its
        // last binding.
        switch (mData.get(position).getRemind_pattern()) {
            case "every_month"://每月
                // Bit mask of days in the month: bit i set means day i + 1, and only bits 0 to 30
                // are read.
                int dayBits = mData.get(position).getRemind_days_of_month();//每月哪天
                Integer.toBinaryString(dayBits);
                StringBuilder monthDays = new StringBuilder();

                // Example: dayBits 5 (binary 101) appends day 1 and day 3, each prefixed with a
                // space.
                for (int i = 0; i < 31; i++) {
                    if ((dayBits & (1 << i)) != 0) {
                        monthDays.append(" " + (i + 1) + "号");
                    }
                }

                String strMonthTime = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(monthDays);
                holder.tvRemindTimeHM.setText(strMonthTime);
                holder.tvRemindPattern.setText("每月");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "once"://单次
                holder.tvRemindPattern.setText("单次");
                // Month is not padded while the day is, so month 3 and day 7 give -3-07 after the
                // year.
                String strDate = mData.get(position).getRemind_year() + "-" + mData.get(position).getRemind_month() + "-" + df.format(mData.get(position).getRemind_day());
                String strTime = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(strDate);
                holder.tvRemindTimeHM.setText(strTime);
                break;
            case "every_day": //每天

                String strMinute = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                // A daily reminder needs no date, so only the hour and minute text stays visible.
                holder.tvRemindTime.setVisibility(View.GONE);
                holder.tvRemindTimeHM.setText(strMinute);
                holder.tvRemindPattern.setText("每天");
                break;
            case "every_week"://每周

                int val = 0;
                // Bit mask of weekdays: bit 0 is Monday through bit 6 is Sunday.
                val = mData.get(position).getRemind_days_of_week();//每周哪天
                StringBuilder date = new StringBuilder();

                // Example: val 65 (binary 1000001) appends Monday then Sunday, in that order, each
                // with a leading space.
                for (int i = 0; i <= 6; i++) {
                    if ((val & (1 << i)) != 0) {
                        switch (i + 1) {
                            case 1:
                                date.append(" 周一");
                                break;
                            case 2:
                                date.append(" 周二");
                                break;
                            case 3:
                                date.append(" 周三");
                                break;
                            case 4:
                                date.append(" 周四");
                                break;
                            case 5:
                                date.append(" 周五");
                                break;
                            case 6:
                                date.append(" 周六");
                                break;
                            case 7:
                                date.append(" 周日");
                                break;

                        }
                    }
                }


                String strWeek = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(date);
                holder.tvRemindTimeHM.setText(strWeek);
                holder.tvRemindPattern.setText("每周");


                holder.tvRemindTime.setVisibility(View.VISIBLE);

                break;
            case "every_lunar_year"://每农历年


                String strSon = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());

                // The lunar text is built from the month and day only. The stored year does not
                // affect what is shown.
                String str = LunarNewUtils.getLunarString(mData.get(position).getRemind_month(), mData.get(position).getRemind_day());


                holder.tvRemindTime.setText(str);
                holder.tvRemindTimeHM.setText(strSon);
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                holder.tvRemindPattern.setText("每年  农历");

                break;
            case "every_solar_year": //每公历年
                // Here the month is padded and the day is not, the reverse of the one-time format,
                // so month 3 and day 7 give 03-7.
                String monthS = df.format(mData.get(position).getRemind_month());
                String mdayS = mData.get(position).getRemind_day() + "";

                String strSolar = monthS + "-" + mdayS;

                String strTimeS = mData.get(position).getRemind_hour() + ":" + df.format(mData.get(position).getRemind_minute());

                holder.tvRemindTime.setText(strSolar);
                holder.tvRemindTimeHM.setText(strTimeS);
                holder.tvRemindPattern.setText("每年  阳历");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "loop"://循环间隔
                // The interval is held in minutes and split into hours and remaining minutes; 90
                // gives 1 hour 30 minutes.
                int hour = mData.get(position).getRemind_interval() / 60;
                int minute = mData.get(position).getRemind_interval() % 60;
                String strLoop = "每隔" + hour + "小时" + minute + "分钟";
                holder.tvRemindTime.setText(strLoop);
                // A looping reminder has no clock time, so the interval text alone is shown.
                holder.tvRemindTimeHM.setVisibility(View.GONE);
                holder.tvRemindPattern.setText("循环");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
        }


        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The type text comes entirely from NoteJudgeUtils for this entry and is wrapped in a span
        // builder before being set.
        builder.append(NoteJudgeUtils.getRecycleNotifyStr(mData.get(position)));

        holder.tvRemindType.setText(builder);



        holder.ivRemind.setVisibility(View.VISIBLE);//显示闹钟
        // Reminder record looked up by note id; ThemeUntil.isBlackTheme uses it to choose between
        // the two alarm icons.
        RemindBean remindBeanCurrent = RemindUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

        // Repeating patterns always use the normal content color; only one-time reminders are
        // checked against the current time.
        if (!mData.get(position).getRemind_pattern().equals("once")) {

            holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remindBeanCurrent) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
            holder.content.setTextColor(ThemeUntil.getContentTextColor(context, themeBean));
            holder.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
            holder.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));

            holder.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));

        } else {

            int year = mData.get(position).getRemind_year();

            int month = mData.get(position).getRemind_month();


            int mday = mData.get(position).getRemind_day();

            int strHour = mData.get(position).getRemind_hour();

            int strMinute = mData.get(position).getRemind_minute();
            // Builds the reminder moment from its stored fields; Calendar months start at zero,
            // hence month - 1, and seconds are zeroed so the moment falls on the stored minute.
            Calendar cFuture = Calendar.getInstance();
            cFuture.set(Calendar.YEAR, year);
            cFuture.set(Calendar.MONTH, month - 1);
            cFuture.set(Calendar.DAY_OF_MONTH, mday);
            cFuture.set(Calendar.HOUR_OF_DAY, strHour);
            cFuture.set(Calendar.MINUTE, strMinute);
            cFuture.set(Calendar.SECOND, 0);
            long timestamp2 = cFuture.getTimeInMillis();

            // Once the moment has passed, the content text switches to the done color; both
            // branches give the icon and the schedule texts the same remark colors.
            if (System.currentTimeMillis() > timestamp2) {
                holder.content.setTextColor(ThemeUntil.getDoneTextColor(context, themeBean));
                holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remindBeanCurrent) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
                holder.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
                holder.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
                holder.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));

            } else {
                holder.content.setTextColor(ThemeUntil.getContentTextColor(context, themeBean));
                holder.ivRemind.setImageResource(ThemeUntil.isBlackTheme(remindBeanCurrent) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
                holder.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
                holder.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
                holder.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, themeBean));
            }

        }


//        是否是批量操作模式
        if (isBath) {
            holder.check.setVisibility(View.VISIBLE);
            // Alpha 100 shows the selection overlay faintly for checked entries, and 0 makes it
            // fully transparent for unchecked ones.
            holder.chose_layout.setImageAlpha(mData.get(position).getCheck()? 100:0);
            holder.chose_layout.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.chose_layout.setVisibility(View.GONE);
        }
        // Sets the text first; the next check may then hide the text view entirely.
        showContent(holder, position);

        // The decision uses the content with images stripped, so when Util.isLocal reports true
        // for that text, the text view is hidden.
        if(Util.isLocal(StringUtils.getNoImgContent(mData.get(position).getContent()))){
            holder.content.setVisibility(View.GONE);
        }else{
            holder.content.setVisibility(View.VISIBLE);
        }

        // Image names embedded in the content; an empty list hides the grid, and the grid's click
        // and touch handlers are set in every case.
        List<String> imageList = StringUtils.getWordImageList(mData.get(position).getContent());

        MultiImageView multiImageView = holder.multiImageView;
        if(!imageList.isEmpty()){
            multiImageView.setVisibility(View.VISIBLE);
        }else{
            multiImageView.setVisibility(View.GONE);
        }

        // Each name resolves to a local path under KeyUtil.appFile when the file exists, otherwise
        // to its OSS URL; order is kept, so grid indices match imageList.
        List<String> imagesList1 = new ArrayList<>();
        for(String name:imageList){
            File image = new File(KeyUtil.appFile,name);
            if(Util.fileIsExists(image)){
                imagesList1.add(image.getPath());
            }else{
                imagesList1.add(AliOssUtil.getInstance().getUrl(name));
            }
        }
        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(imagesList1);
        multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                // Preview opens only when permission is granted and the activity is not finishing;
                // each entry of the clicked list is wrapped as an ImageViewInfo and the preview
                // starts at the tapped index.
                if(Util.getpermission(RemindNewAdapter.this.context)&&!RemindNewAdapter.this.context.isFinishing()){
                    List<ImageViewInfo> imagePreviewList = new ArrayList<>();
                    for(int i=0;i<list.size();i++){
                        ImageViewInfo imagePreviewInfo = new ImageViewInfo((String) list.get(i));
                        imagePreviewList.add(imagePreviewInfo);
                    }
                    GPreviewBuilder.from(RemindNewAdapter.this.context)
                            .setData(imagePreviewList)
                            .setCurrentIndex(index)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        // Touches on the image grid are handed to the row's content layout and its result
        // returned, so taps on images drive the same row handling as taps on the text.
        multiImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.content_layout.onTouchEvent(event);
            }
        });


        //设置最后一条线为透明色
        if (position == mData.size() - 1) {
            holder.mLine.setVisibility(View.INVISIBLE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }

        holder.content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is refused while reminders are refreshing or while this note is still
                // being loaded, and a toast tells the user to wait.
                if(BaseApplication.getInstance().getRemindRefresh()||LoadNoteShowUtil.isexist(mData.get(position).getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(mData.get(position).getNote_id());
                // Team reminders (team id not local) and reminders with privacy on need a
                // logged-in user; otherwise the login dialog is shown and nothing opens.
                if ((!Util.isLocal(remindBean.getTeam_id())||"on".equals(remindBean.getPrivacy()))&&!Util.isLogin()) {
                    Util.showLoginDialog(RemindNewAdapter.this.context,"请先登录");
                    return;
                }
                // With images present, opening the editor also requires permission and a live
                // activity; without images it opens directly, passing the chunk id and mode 2.
                if(!imageList.isEmpty()){
                    if(Util.getpermission(RemindNewAdapter.this.context)&&!RemindNewAdapter.this.context.isFinishing()){
                        ChangeRemindActivity.gotoActivity(RemindNewAdapter.this.context, mData.get(position).getChunk_id(), 2);
                    }
                }else{
                    ChangeRemindActivity.gotoActivity(RemindNewAdapter.this.context, mData.get(position).getChunk_id(), 2);
                }

            }
        });



        // Night mode uses a fixed divider color resource; otherwise the theme's line color string
        // must be in a form Color.parseColor accepts, or binding throws IllegalArgumentException.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.mLine.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        }else{
            holder.mLine.setBackgroundColor(Color.parseColor(themeBean.getLinecolor()));

        }


    }


    /**
     * Strips images from the content, then either highlights KeyWord in the screened text via
     * TextStringUtil or shows the stripped text unchanged; StringUtils.ScreenContent runs only
     * when a keyword is set.
     */
    private void showContent(ViewHolder holder, int position) {
        String content = mData.get(position).getContent();
        StringBuffer allstring = new StringBuffer("");
        allstring.append(StringUtils.getNoImgContent(content));

        if (!TextUtils.isEmpty(KeyWord) && !KeyWord.equals("")) {
            holder.content.setText(TextStringUtil.matcherSearchTitle(StringUtils.ScreenContent(String.valueOf(allstring)), KeyWord));
        } else {
            holder.content.setText(allstring.toString());
        }
    }


    /**
     * Holds view references looked up once per inflated row, so each bind reuses them instead of
     * searching the layout again.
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
        ImageView chose_layout;
        ImageView check;
        MultiImageView multiImageView;
        RelativeLayout content_layout;
        RelativeLayout swipeMenuLayout;
        TextView btnTop;
        TextView btnRemind;
        TextView btnDelete;
        TextView btnAccomplish;
        TextView btnMove;

        public ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
            ivRemind = (ImageView) itemView.findViewById(R.id.ivRemind);
            tvRemindPattern = (TextView) itemView.findViewById(R.id.tvRemindPattern);
            tvRemindTime = (TextView) itemView.findViewById(R.id.tvRemindTime);
            tvRemindTimeHM = (TextView) itemView.findViewById(R.id.tvRemindTimeHM);
            tvRemindType = (TextView) itemView.findViewById(R.id.tvRemindType);
            mLine = (TextView) itemView.findViewById(R.id.line);
            MainLayout = (RelativeLayout) itemView.findViewById(R.id.MainLayout);
            chose_layout = (ImageView) itemView.findViewById(R.id.chose_layout);
            check = (ImageView) itemView.findViewById(R.id.check);
            multiImageView = itemView.findViewById(R.id.image_multi);
            content_layout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
            swipeMenuLayout = (RelativeLayout) itemView.findViewById(R.id.swipeMenuLayout);
            btnTop = (TextView) itemView.findViewById(R.id.btnTop);
            btnRemind = (TextView) itemView.findViewById(R.id.btnRemind);
            btnDelete = (TextView) itemView.findViewById(R.id.btnDelete);
            btnAccomplish = (TextView) itemView.findViewById(R.id.btnAccomplish);
            btnMove = (TextView) itemView.findViewById(R.id.btnMove);
        }
    }


    /**
     * Rectangle filled with the given color with a uniform corner radius in pixels; the 1dp stroke
     * uses the same color, so the border blends into the fill.
     */
    public static Drawable getDrawable(int color, int corner, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(corner);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    /**
     * The radii array holds x and y pairs for top-left, top-right, bottom-right and bottom-left,
     * so setting only the first four entries rounds the top corners and leaves the bottom square.
     */
    public static Drawable getTitleDrawable(int color, int corner, Context context) {
        float[] madius = new float[8];
        madius[0] = corner;
        madius[1] = corner;
        madius[2] = corner;
        madius[3] = corner;
        madius[4] = 0;
        madius[5] = 0;
        madius[6] = 0;
        madius[7] = 0;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(madius);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the theme and rebinds every row, because colors are resolved from it on each bind.
     */
    public void setColor(ThemeBean Theme) {
        this.Theme = Theme;
        notifyDataSetChanged();
    }

    /**
     * Replaces the search keyword and rebinds every row so highlighting matches the new term; an
     * empty string turns highlighting off.
     */
    public void setKeyWord(String KeyWord) {
        this.KeyWord = KeyWord;
        this.notifyDataSetChanged();
    }
}
