/*
 * Binds a list of RemindChildBean reminders to RecyclerView rows. Each row shows the schedule text
 * (loop, once, weekly, monthly, daily, solar or lunar yearly), the body with image markers
 * stripped, and an image grid whose names resolve to local files or AliOssUtil URLs. Tapping a row
 * opens ChangeRemindActivity, a long press opens a bottom menu, and swipe buttons delete, move or
 * pin. Taps and long presses are refused while a sync runs, and delete and move are refused for
 * team members who are neither creator nor manager. Batch selection lives in isBath plus each
 * bean's check flag; it is entered from the menu through setBath, and every selection change sends
 * the checked list to the host through a registered listener.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.activity.RemindSortActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.ClipboardUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LunarNewUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.NoteCopyDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RemindDetailedAdapter extends RecyclerView.Adapter<RemindDetailedAdapter.ViewHolder> {

    /**
     * Backing list shared with the host through getDataList. Rows read it by adapter position, and
     * the batch, check-toggle and removal code change it in place.
     */
    private List<RemindChildBean> mData;
    private Interface mListener;//接口回调
    /**
     * Raw theme from the host. Every bind resolves it through ThemeUntil.getTheme before reading
     * colours, and setColor replaces it.
     */
    private ThemeBean Theme;
    private Activity context;
    private boolean islong = false;//是否长按弹出对话框
    /**
     * When true, binding turns off swiping and attaches none of the row's click handlers.
     */
    private boolean isPreview = false;//是否是预览模式
    /**
     * Batch-selection mode. It shows each row's check icon and full-row overlay, and is set by
     * setBath from the menu or by setChoseMode.
     */
    private boolean isBath;
    private Dialog dialog;
    private interfaceBath interfacebath;
    private interfaceBathChoseBean interfacebathchosebean;
    private InterfaceDelete interfacedelete;
    private InterfaceOperation interfaceoperation;
    /**
     * Team context for the list. When it is non-null and the role is neither team_creater nor
     * team_manager, edit, delete, move and batch actions are treated as disabled. Its team id goes
     * into the pin and delete requests, with an empty string used when it is null.
     */
    private ContactManagementBean teamBean;

    /**
     * Returns the live list rather than a copy, so host edits change what the adapter shows.
     */
    public List<RemindChildBean> getDataList() {
        return mData;
    }

    /**
     * Registers ImagePreviewLoader with the preview library's ZoomMediaLoader singleton before any
     * row can start an image preview.
     */
    public RemindDetailedAdapter(Activity context, List<RemindChildBean> data, ThemeBean theme) {
        this.mData = data;
        this.context = context;
        Theme = theme;
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    /**
     * Takes effect on the next bind, so rows already on screen keep their handlers until they are
     * notified.
     */
    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public ContactManagementBean getTeamBean() {
        return teamBean;
    }

    public void setTeamBean(ContactManagementBean teamBean) {
        this.teamBean = teamBean;
    }

    /**
     * This receiver is called without a null check on every overlay tap and in setBath, so it must
     * be registered before batch mode is used.
     */
    public void interfaceBathChoseBean(interfaceBathChoseBean interfacebathchosebean) {
        this.interfacebathchosebean = interfacebathchosebean;
    }

    /***批量选择变化回调*/
    public interface interfaceBathChoseBean {
        void onBathChoseOnclik(List<RemindChildBean> bathData);
    }

    /**
     * Called by setBath, without a null check, when the menu's batch entry is chosen.
     */
    public void interfaceBath(interfaceBath interfacebath) {
        this.interfacebath = interfacebath;
    }

    /***进入批量模式回调*/
    public interface interfaceBath {
        void onBathOnclik();
    }

    /**
     * Called after a delete confirmed in showDialog finishes or fails.
     */
    public void InterfaceDelete(InterfaceDelete interfacedelete) {
        this.interfacedelete = interfacedelete;
    }

    /***删除完毕回调*/
    public interface InterfaceDelete {
        void onDeleteOnclik();
    }

    /**
     * Called after a pin or unpin request finishes or fails, whether it came from the swipe button
     * or the menu.
     */
    public void InterfaceOperation(InterfaceOperation interfaceoperation) {
        this.interfaceoperation = interfaceoperation;
    }

    /***操作完成之后回调*/
    public interface InterfaceOperation {
        void onOperationOnclik();
    }


    public void Interface(Interface listener) {
        this.mListener = listener;
    }

    /***定义接口*/
    public interface Interface {
        void onLongOnclik();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_detailed_item_layout, null);

        return new ViewHolder(view);
    }

    /**
     * Because holders are recycled, every part of the row is rebound on each call: line limit,
     * schedule text, colours, batch UI, body, images, divider, pin label, overlay size and,
     * outside preview, all handlers. Listeners capture position, so when clicked they act on
     * whatever item sits at that index in mData.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A stored Max_Show_Line of 0 means no limit. Any other value caps the body at that many
        // lines and ends it with an ellipsis.
        if (SPUtil.getInt(KeyUtil.Max_Show_Line) == 0) {
            holder.content.setMaxLines(Integer.MAX_VALUE);//不限制显示行数
            holder.content.setEllipsize(null);
        } else {
            holder.content.setMaxLines(SPUtil.getInt(KeyUtil.Max_Show_Line));//设置只显示指定行数
            holder.content.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Effective theme colours for this bind, resolved from the stored Theme.
        ThemeBean t = ThemeUntil.getTheme(context, Theme);
        // Two-digit pad used for minutes and for some day and month fields, so 5 prints as 05.
        DecimalFormat formatter = new DecimalFormat("00");
        holder.check.setBackgroundResource(mData.get(position).getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // Reset to visible on each bind, because the loop branch hides it and a recycled holder
        // may carry that state.
        holder.tvRemindTimeHM.setVisibility(View.VISIBLE);
        // Picks the schedule text by pattern. A pattern matching no case leaves the time views as
        // the previous binding of this holder left them.
        switch (mData.get(position).getRemind_pattern()) {
            case "loop":
                // The interval is in minutes. For example, 90 gives hour 1 and minute 30, shown as
                // 每隔1小时30分钟, and the time-of-day view is hidden.
                int hour = mData.get(position).getRemind_interval() / 60;
                int minute = mData.get(position).getRemind_interval() % 60;
                holder.tvRemindTime.setText("每隔" + hour + "小时" + minute + "分钟");
                holder.tvRemindTimeHM.setVisibility(View.GONE);
                holder.tvRemindPattern.setText("循环");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "once":
                holder.tvRemindPattern.setText("单次");
                // Month and hour are unpadded, while day and minute are padded. For example, month
                // 3, day 7, hour 9 and minute 5 show as …-3-07 and 9:05.
                String dayTime = mData.get(position).getRemind_year() + "-" + mData.get(position).getRemind_month() + "-" + formatter.format(mData.get(position).getRemind_day());
                String hourMinute = mData.get(position).getRemind_hour() + ":" + formatter.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(dayTime);
                holder.tvRemindTimeHM.setText(hourMinute);
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_week":
                // Bit i of the mask is the i-th day counting from Monday. A mask of 5 (bits 0 and
                // 2) yields " 周一 周三", always in Monday-first order.
                int day_otWeek = mData.get(position).getRemind_days_of_week();
                StringBuilder dayOfWeek = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    if ((day_otWeek & (1 << i)) != 0) {
                        switch (i) {
                            // Case labels are offsets from Calendar.MONDAY, giving 0 for Monday
                            // through 5 for Saturday. Sunday, which Calendar numbers before
                            // Monday, is the literal 6.
                            case Calendar.MONDAY - Calendar.MONDAY:
                                dayOfWeek.append(" 周一");
                                break;
                            case Calendar.TUESDAY - Calendar.MONDAY:
                                dayOfWeek.append(" 周二");
                                break;
                            case Calendar.WEDNESDAY - Calendar.MONDAY:
                                dayOfWeek.append(" 周三");
                                break;
                            case Calendar.THURSDAY - Calendar.MONDAY:
                                dayOfWeek.append(" 周四");
                                break;
                            case Calendar.FRIDAY - Calendar.MONDAY:
                                dayOfWeek.append(" 周五");
                                break;
                            case Calendar.SATURDAY - Calendar.MONDAY:
                                dayOfWeek.append(" 周六");
                                break;
                            case 6:
                                dayOfWeek.append(" 周日");
                                break;
                        }
                    }
                }
                String hourMinuteWeekRemindTime = mData.get(position).getRemind_hour() + ":" + formatter.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(dayOfWeek);
                holder.tvRemindTimeHM.setText(hourMinuteWeekRemindTime);
                holder.tvRemindPattern.setText("每周");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_month":
                // Bit i marks day i+1 of the month, and only the low 31 bits are read. A mask with
                // bits 0 and 14 set reads " 1号 15号".
                int day_m = mData.get(position).getRemind_days_of_month();
                StringBuilder day_month = new StringBuilder();
                for (int i = 0; i < 31; i++) {
                    if ((day_m & (1 << i)) != 0) {
                        day_month.append(" " + (i + 1) + "号");
                    }
                }
                String hourMinuteMonthRemindTime = mData.get(position).getRemind_hour() + ":" + formatter.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(day_month);
                holder.tvRemindTimeHM.setText(hourMinuteMonthRemindTime);
                holder.tvRemindPattern.setText("每月");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_solar_year":
                StringBuilder yearDate = new StringBuilder();
                // Here the month is padded and the day is not, so month 3, day 7 reads 03-7.
                yearDate.append(formatter.format(mData.get(position).getRemind_month()) + "-" + mData.get(position).getRemind_day());
                String hour_minue_yeardate = mData.get(position).getRemind_hour() + ":" + formatter.format(mData.get(position).getRemind_minute());
                holder.tvRemindTime.setText(yearDate);
                holder.tvRemindTimeHM.setText(hour_minue_yeardate);
                holder.tvRemindPattern.setText("每年  阳历");
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                break;
            case "every_day":
                // Daily reminders show only the time of day, so the date view is hidden.
                String hour_minue_day = mData.get(position).getRemind_hour() + ":" + formatter.format(mData.get(position).getRemind_minute());

                holder.tvRemindTime.setVisibility(View.GONE);
                holder.tvRemindTimeHM.setText(hour_minue_day);
                holder.tvRemindPattern.setText("每天");
                break;
            case "every_lunar_year":
                String hour_minue_yearLunar = mData.get(position).getRemind_hour() + ":" + formatter.format(mData.get(position).getRemind_minute());
                // The stored month and day are converted by LunarNewUtils.getLunarString and shown
                // as returned.
                String lunar = LunarNewUtils.getLunarString(mData.get(position).getRemind_month(), mData.get(position).getRemind_day());
                holder.tvRemindTime.setText(lunar);
                holder.tvRemindTimeHM.setText(hour_minue_yearLunar);
                holder.tvRemindTime.setVisibility(View.VISIBLE);
                holder.tvRemindPattern.setText("每年  农历");
                break;
        }
        SpannableStringBuilder typeString = new SpannableStringBuilder();
        typeString.append(NoteJudgeUtils.getRecycleNotifyStr(mData.get(position)));
        holder.tvRemindType.setText(typeString);
        holder.ivRemind.setVisibility(View.VISIBLE);
        // The RemindBean found by note id feeds ThemeUntil.isBlackTheme. That result picks the
        // dark or white bell icon and, for repeating reminders, which grey the time texts use.
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(mData.get(position).getNote_id());

        if (mData.get(position).getRemind_pattern().equals("once")) {
            //单次 进行设置
            int Year = mData.get(position).getRemind_year();
            int Month = mData.get(position).getRemind_month();
            int Day = mData.get(position).getRemind_day();
            int Hour = mData.get(position).getRemind_hour();
            int Minute = mData.get(position).getRemind_minute();

            // Builds the one-off moment from the stored fields, with seconds zeroed. Calendar
            // months are zero-based, hence Month - 1.
            Calendar setcalendar = Calendar.getInstance();
            setcalendar.set(Calendar.YEAR, Year);
            setcalendar.set(Calendar.MONTH, Month - 1);
            setcalendar.set(Calendar.DAY_OF_MONTH, Day);
            setcalendar.set(Calendar.HOUR_OF_DAY, Hour);
            setcalendar.set(Calendar.MINUTE, Minute);
            setcalendar.set(Calendar.SECOND, 0);
            long time = setcalendar.getTimeInMillis();
            // A reminder whose moment is already past gets the done colour for its body; otherwise
            // the body gets the content colour. The icon and the remark colours on the time views
            // are the same in both branches.
            if (System.currentTimeMillis() > time) {
                //过期的
                holder.content.setTextColor(ThemeUntil.getDoneTextColor(context, t));
                if (ThemeUntil.isBlackTheme(remindBean)) {
                    holder.ivRemind.setImageResource(R.mipmap.remind_icon);
                } else {
                    holder.ivRemind.setImageResource(R.mipmap.remind_white_icon);
                }
                holder.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, t));
                holder.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, t));
                holder.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, t));
            } else {
                //没过期的
                holder.content.setTextColor(ThemeUntil.getContentTextColor(context, t));
                if (ThemeUntil.isBlackTheme(remindBean)) {
                    holder.ivRemind.setImageResource(R.mipmap.remind_icon);
                } else {
                    holder.ivRemind.setImageResource(R.mipmap.remind_white_icon);
                }
                holder.tvRemindTime.setTextColor(ThemeUntil.getRemarkTextColor(context, t));
                holder.tvRemindTimeHM.setTextColor(ThemeUntil.getRemarkTextColor(context, t));
                holder.tvRemindPattern.setTextColor(ThemeUntil.getRemarkTextColor(context, t));
            }
        } else {
            if (ThemeUntil.isBlackTheme(remindBean)) {
                holder.ivRemind.setImageResource(R.mipmap.remind_icon);
            } else {
                holder.ivRemind.setImageResource(R.mipmap.remind_white_icon);
            }
            holder.content.setTextColor(ThemeUntil.getContentTextColor(context, t));
            // Repeating reminders have no expiry check, so their body always uses the content
            // colour. The time views use a grey resource chosen by the RemindBean's theme.
            holder.tvRemindTime.setTextColor(ThemeUntil.isBlackTheme(remindBean) ? context.getResources().getColor(R.color.text_gay_color) : context.getResources().getColor(R.color.white_text_gay_color));
            holder.tvRemindTimeHM.setTextColor(ThemeUntil.isBlackTheme(remindBean) ? context.getResources().getColor(R.color.text_gay_color) : context.getResources().getColor(R.color.white_text_gay_color));
            holder.tvRemindPattern.setTextColor(ThemeUntil.isBlackTheme(remindBean) ? context.getResources().getColor(R.color.text_gay_color) : context.getResources().getColor(R.color.white_text_gay_color));
        }


        if (isBath) {
            holder.check.setVisibility(View.VISIBLE);
            // A checked row shows the overlay at image alpha 100 and an unchecked row at 0. The
            // overlay stays visible and clickable even when fully transparent.
            holder.chose_layout.setImageAlpha(mData.get(position).getCheck() ? 100 : 0);
            holder.chose_layout.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.chose_layout.setVisibility(View.GONE);
        }

        // Body text and image list both come from the same content string: one with image markers
        // stripped, the other holding just the image names.
        showContent(holder, position);

        String new_content = StringUtils.getNoImgContent(mData.get(position).getContent());
        // The body view is hidden whenever Util.isLocal is true for the stripped text.
        if (Util.isLocal(new_content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
        }
        // When there are no images the grid is hidden, but its loader and data are still set
        // below, so a recycled grid is given the new empty list.
        List<String> resultImage = StringUtils.getWordImageList(mData.get(position).getContent());
        MultiImageView multiImageView = holder.multiImageView;
        //图片集合
        if (!resultImage.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        List<String> imagePath = new ArrayList<>();
        // Each name is looked up under KeyUtil.appFile, and a missing file falls back to the
        // AliOssUtil URL for the same name. The result keeps the order the names have in the
        // content.
        for (String pathname : resultImage) {
            File localImageFile = new File(KeyUtil.appFile, pathname);
            if (!Util.fileIsExists(localImageFile)) {//本地不存在则使用网络地址
                imagePath.add(AliOssUtil.getInstance().getUrl(pathname));
            } else {
                imagePath.add(localImageFile.getPath());
            }
        }
        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(imagePath);

        // The divider is hidden only under the last row. INVISIBLE keeps the space it takes.
        if (position == mData.size() - 1) {
            holder.mLine.setVisibility(View.INVISIBLE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }
        // Same role rule as in showMenuDialog. A non-null team in which the user is not creator or
        // manager blocks the swipe delete and move buttons.
        boolean Disable = false;
        if (teamBean != null) {
            if (!"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role())) {
                //不是创建者 或者  管理者
                Disable = true;
            }
        }
        // Night mode uses a fixed resource colour. Otherwise the theme's line colour string is
        // parsed, and Color.parseColor throws on a string it cannot read.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.mLine.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();  //new一个shape对象
            gradientDrawable.setColor(Color.parseColor(t.getLinecolor()));                       //颜色填充
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);  //shape类型
            holder.mLine.setBackground(gradientDrawable);
        }
        // Shows 取消置顶 only when top passes Util.isLocal as false and equals on. Every other value
        // shows 置顶.
        holder.btnTop.setText((!Util.isLocal(mData.get(position).getTop()) && mData.get(position).getTop().equals("on")) ? "取消置顶" : "置顶");

        // Posted so the overlay is sized after the row has gone through measurement; a row not yet
        // measured reports 0 for both sizes. The overlay then covers exactly MainLayout's width
        // and height.
        holder.MainLayout.post(new Runnable() {
            @Override
            public void run() {
                int w = holder.MainLayout.getMeasuredWidth();
                int h = holder.MainLayout.getMeasuredHeight();
                ViewGroup.LayoutParams params = holder.chose_layout.getLayoutParams();
                params.width = w;
                params.height = h;
                holder.chose_layout.setLayoutParams(params);
            }
        });
        // In preview the row cannot be swiped, and this bind attaches no handlers.
        if (isPreview) {
            holder.swipeMenuLayout.setSwipeEnable(false);
        } else {
            // Copied into a final local so the anonymous listeners below can read it.
            final boolean isDisable = Disable;
            multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                    // A preview starts only if Util.getpermission passes and the activity is not
                    // finishing. Each entry of the grid's list is wrapped in an ImageViewInfo, and
                    // the preview opens at the tapped index.
                    if (!Util.getpermission(RemindDetailedAdapter.this.context)) {
                        return;
                    }
                    if (RemindDetailedAdapter.this.context.isFinishing()) {
                        return;
                    }
                    List<ImageViewInfo> data = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ImageViewInfo imageInfo = new ImageViewInfo((String) list.get(i));
                        data.add(imageInfo);
                    }
                    GPreviewBuilder.from(RemindDetailedAdapter.this.context)
                            .setData(data)
                            .setCurrentIndex(index)
                            .setSingleFling(true)//是否在黑屏区域点击返回
                            .setDrag(false)//是否禁止滑动退出
                            .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                            .start();//启动
                }
            });
            multiImageView.setOnLOngItemImageClickListener(new MultiImageView.onLongItemImageClickListener() {
                @Override
                public void onLongItemImageClick(Context context, ImageView imageView, int index, List list) {
                    // Sync guard, shared with the row's tap and long press: while BaseApplication
                    // reports a reminder refresh, or LoadNoteShowUtil.isexist holds for this note,
                    // a toast is shown instead of the menu.
                    if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                        //同步数据中
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    // Highlights the row. Either the menu's onDismiss or the delete dialog's
                    // dismiss listener later sets it back to line_click_gray.
                    holder.MainLayout.setBackgroundResource(R.drawable.line_click_long);
                    showMenuDialog(position, holder);
                }
            });
            multiImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Forwards grid touches to the row view and returns its result, so presses on
                    // images also reach the row's own touch handling.
                    return holder.itemView.onTouchEvent(event);
                }
            });
            holder.content_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                        //同步数据中
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        // Returns true even when refused, so the long press is consumed.
                        return true;
                    }
                    holder.MainLayout.setBackgroundResource(R.drawable.line_click_long);
                    showMenuDialog(position, holder);
                    return true;
                }
            });
            holder.content_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                        //同步数据中
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    // Both branches open ChangeRemindActivity with the chunk id and the value 2.
                    // Only rows with images must first pass Util.getpermission and have a live
                    // activity.
                    if (resultImage.isEmpty()) {
                        ChangeRemindActivity.gotoActivity(RemindDetailedAdapter.this.context, mData.get(position).getChunk_id(), 2);
                    } else {
                        if (!Util.getpermission(RemindDetailedAdapter.this.context)) {
                            return;
                        }
                        if (RemindDetailedAdapter.this.context.isFinishing()) {
                            return;
                        }
                        ChangeRemindActivity.gotoActivity(RemindDetailedAdapter.this.context, mData.get(position).getChunk_id(), 2);
                    }
                }
            });
            holder.chose_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles this row and redraws only it. It then collects every checked item
                    // across the whole list, in list order, and hands that list to the host.
                    mData.get(position).setCheck(!mData.get(position).getCheck());
                    notifyItemChanged(position);
                    List<RemindChildBean> beans = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getCheck()) {
                            beans.add(mData.get(i));
                        }
                    }
                    interfacebathchosebean.onBathChoseOnclik(beans);
                }
            });
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swipe menu is closed before any check, so the row snaps back whether or
                    // not the delete goes ahead.
                    holder.swipeMenuLayout.smoothClose();
                    if (isDisable) {
                        NoteJudgeUtils.showDisableDialog(context, teamBean);
                        return;
                    }
                    showDialog(position, holder);
                }
            });
            holder.btnMove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.swipeMenuLayout.smoothClose();
                    if (isDisable) {
                        NoteJudgeUtils.showDisableDialog(context, teamBean);
                        return;
                    }
                    // A note inside a team cannot be moved by a user RoleCheckUtil reports as
                    // free; the VIP dialog appears instead.
                    if (StringUtils.isNotNull(mData.get(position).getTeam_id()) && RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                        return;
                    }
                    // A new folder picker is made on each tap, and choosing a folder dismisses it
                    // before the destination check.
                    NoteCopyDialog moveDialog = new NoteCopyDialog(context);
                    moveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(FolderBean data) {
                            if (moveDialog.isShowing()) {
                                moveDialog.dismiss();
                            }
                            // Destination check: a team folder other than FolderKeyUtils.user also
                            // needs a non-free role.
                            if (StringUtils.isNotNull(data.getTeam_id()) && !FolderKeyUtils.user.equals(data.getTeam_id()) && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            List<RemindChildBean> datalist = new ArrayList<>();
                            datalist.add(mData.get(position));
                            // The single item is serialized as a JSON array with fastjson. It is
                            // sent to MoveToActivity along with its note id, the value 2 and the
                            // chosen folder.
                            String json = JSONObject.toJSONString(datalist);
                            MoveToActivity.gotoActivity(context, json, mData.get(position).getNote_id(), 2, data);
                        }
                    });
                    moveDialog.show();
                }
            });
            holder.btnTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.swipeMenuLayout.smoothClose();
                    // Flips the pin state: on becomes off, and anything else, including null,
                    // becomes on.
                    String toptype = "on".equals(mData.get(position).getTop()) ? "off" : "on";
                    List datalist = new ArrayList<>();
                    datalist.add(mData.get(position));
                    String teamid = teamBean != null ? teamBean.getTeam_id() : "";
                    // Sent as a one-item batch of type remind_chunk, with the team id or an empty
                    // string.
                    NoteOperationHelper.getInstance().chunks_top(teamid, "remind_chunk", datalist, toptype, new NoteOperationHelper.BathChunksCallBack() {
                        @Override
                        public void onFinish(List<Object> data, boolean syncSuccess) {
                            // A toast appears only when the app's operate-toast setting is on. Its
                            // text tells a synced result from a local-only one.
                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                if (syncSuccess) {
                                    ToastUtil.show("设置成功");
                                } else {
                                    ToastUtil.show("本地设置成功");
                                }
                            }
                            // Both success and error end by calling the operation callback, so it
                            // must be registered before any pin action.
                            interfaceoperation.onOperationOnclik();
                        }

                        @Override
                        public void onError(String err) {
                            ToastUtil.show(err);
                            interfaceoperation.onOperationOnclik();
                        }
                    });
                }
            });
        }
    }

    /***ShowContent显示文本*/
    private void showContent(final ViewHolder holder, final int position) {
        // Strips image markers, then passes the text through StringUtils.ScreenContent before
        // setting it. The StringBuffer only carries the stripped string across.
        String Text = mData.get(position).getContent();
        StringBuffer str = new StringBuffer("");
        String new_content = StringUtils.getNoImgContent(Text);
        str.append(new_content);
        holder.content.setText(StringUtils.ScreenContent(str.toString()));
    }

    /***显示底部菜单*/
    private void showMenuDialog(int position, ViewHolder holder) {
        // Vibrates, then builds a seven-item bottom menu whose disabled flags follow the team
        // role. The chosen item is dispatched by its label text, so every label must match its
        // case string exactly.
        SystemUtil.setVibrator(context);
        boolean isMush = false;
        // Captured when the menu opens. Pin and move use this bean, while delete, copy, edit and
        // sort read mData at the position again.
        final RemindChildBean bean = mData.get(position);
        if (teamBean != null) {
            if (!"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role())) {
                //不是创建者 或者  管理者
                isMush = true;
            }
        }
        List<MenuItemBean> menuList = new ArrayList<>();
        menuList.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 19));
        menuList.add(new MenuItemBean("编辑", R.mipmap.time_line_bj, 19, isMush));
        // Label and icon both follow the bean's top value, and this call needs top to be non-null.
        menuList.add(new MenuItemBean(bean.getTop().equals("on") ? "取消置顶" : "置顶", bean.getTop().equals("on") ? R.mipmap.pt_qxzd : R.mipmap.pt_zd, 19));
        menuList.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 19, isMush));
        menuList.add(new MenuItemBean("移动", R.mipmap.time_line_yd, 19, isMush));
        menuList.add(new MenuItemBean("快速排序", R.mipmap.time_line_px, 19));
        menuList.add(new MenuItemBean("批量操作：移动/删除", R.mipmap.time_line_pl, 19, isMush));

        // A one-element array so the anonymous callback can set it. It records that delete was
        // picked, so onDismiss leaves resetting the highlight to the delete dialog.
        boolean[] isDelete = {false};
        DialogUtil.ShowCustomMenuBottomDialog(context, menuList, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItem) {
                // Disabled entries stay in the menu. When chosen, they show the team permission
                // dialog instead of acting.
                if (menuItem.isDisable()) {
                    NoteJudgeUtils.showDisableDialog(context, teamBean);
                    return;
                }
                switch (menuItem.getContent()) {
                    case "删除":
                        isDelete[0] = true;
                        showDialog(position, holder);
                        break;
                    case "复制内容":
                        // The clipboard receives StringUtils.getCopyContent's form of the content,
                        // not the raw string.
                        String copyContent = StringUtils.getCopyContent(mData.get(position).getContent());
                        ClipboardUtil.copyToClipboard(context, copyContent);
                        ToastUtil.show("已复制到剪切板！");
                        break;
                    case "编辑":
                        // Same route as a row tap: notes with images need permission and a live
                        // activity first.
                        List<String> picPathList = StringUtils.getWordImageList(bean.getContent());
                        List<String> resultImage = new ArrayList<>(picPathList);
                        if (resultImage.isEmpty()) {
                            ChangeRemindActivity.gotoActivity(RemindDetailedAdapter.this.context, mData.get(position).getChunk_id(), 2);
                        } else {
                            if (!Util.getpermission(RemindDetailedAdapter.this.context)) {
                                return;
                            }
                            if (RemindDetailedAdapter.this.context.isFinishing()) {
                                return;
                            }
                            ChangeRemindActivity.gotoActivity(RemindDetailedAdapter.this.context, mData.get(position).getChunk_id(), 2);
                        }
                        break;
                    case "快速排序":
                        // A null entry is rejected with a toast. Otherwise RemindSortActivity
                        // opens with the note id, the stored theme and the team id.
                        if (mData.get(position) == null) {
                            ToastUtil.show("该便签不存在");
                            return;
                        }
                        RemindSortActivity.gotoActivity(RemindDetailedAdapter.this.context, mData.get(position).getNote_id(), Theme, mData.get(position).getTeam_id());
                        break;
                    // Both labels arrive here because the menu text depends on the current pin
                    // state. The request and callbacks match the swipe pin button.
                    case "置顶":
                    case "取消置顶":
                        //置顶/取消置顶
                        String toptype = "on".equals(bean.getTop()) ? "off" : "on";
                        List datalist = new ArrayList<>();
                        datalist.add(bean);
                        String teamid = teamBean != null ? teamBean.getTeam_id() : "";
                        NoteOperationHelper.getInstance().chunks_top(teamid, "remind_chunk", datalist, toptype, new NoteOperationHelper.BathChunksCallBack() {
                            @Override
                            public void onFinish(List<Object> data, boolean syncSuccess) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (syncSuccess) {
                                        ToastUtil.show("设置成功");
                                    } else {
                                        ToastUtil.show("本地设置成功");
                                    }
                                }
                                interfaceoperation.onOperationOnclik();
                            }

                            @Override
                            public void onError(String err) {
                                ToastUtil.show(err);
                                interfaceoperation.onOperationOnclik();
                            }
                        });
                        break;
                    case "移动":
                        // Same checks and hand-off as the swipe move button, applied to the bean
                        // captured when the menu opened.
                        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        NoteCopyDialog moveDialog = new NoteCopyDialog(context);
                        moveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(FolderBean data) {
                                if (moveDialog.isShowing()) {
                                    moveDialog.dismiss();
                                }
                                if (StringUtils.isNotNull(data.getTeam_id()) && !FolderKeyUtils.user.equals(data.getTeam_id()) && RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                                List<RemindChildBean> datalist = new ArrayList<>();
                                datalist.add(bean);
                                String json = JSONObject.toJSONString(datalist);
                                MoveToActivity.gotoActivity(context, json, bean.getNote_id(), 2, data);
                            }
                        });
                        moveDialog.show();
                        break;
                    case "批量操作：移动/删除":
                        // Enters batch mode with only this row checked.
                        setBath(true, position);
                        break;
                }
            }

            @Override
            public void onDismiss() {
                // Restores the normal background unless delete was chosen.
                if (!isDelete[0]) {
                    holder.MainLayout.setBackgroundResource(R.drawable.line_click_gray);
                }
            }
        });
    }

    /**
     * Shows a centred confirmation that cannot be dismissed by back or outside touch. Confirming
     * sends a one-item remind_chunk delete with the team id or an empty string, then closes the
     * dialog at once without waiting for the result. Either outcome ends in the delete callback,
     * and any dismissal resets the row highlight.
     */
    public void showDialog(final int position, ViewHolder holder) {
        final CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List datalist = new ArrayList<>();
                datalist.add(mData.get(position));
                String teamid = teamBean != null ? teamBean.getTeam_id() : "";
                NoteOperationHelper.getInstance().chunks_delete("remind_chunk", teamid, datalist, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> data, boolean syncSuccess) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (syncSuccess) {
                                ToastUtil.show("删除成功");
                            } else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        // After a finished delete, the RemindBean for the note id is looked up
                        // and, if found, recorded through OperatingRecordUntils.insertRemindNote.
                        RemindBean bean = RemindUntils.getInstance().selectNoteId(mData.get(position).getNote_id());
                        if (bean != null) {
                            OperatingRecordUntils.getInstance().insertRemindNote(bean);
                        }
                        interfacedelete.onDeleteOnclik();
                    }

                    @Override
                    public void onError(String err) {
                        ToastUtil.show(err);
                        interfacedelete.onDeleteOnclik();
                    }
                });
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                holder.MainLayout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });

        // Reads the window attributes, centres the window at wrap-content size, and writes the
        // same attributes back before showing.
        android.view.WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();

    }

    /**
     * Rectangle filled with the colour and stroked at 1dp in that same colour, so the border
     * merges with the fill. The radius rounds all four corners.
     */
    public static Drawable getDrawable(int Color, int radius, Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();  //new一个shape对象
        gradientDrawable.setColor(Color);                       //颜色填充
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);  //shape类型
        gradientDrawable.setCornerRadius(radius);                 //弧度一致

        gradientDrawable.setStroke(Util.dp2px(context, 1), Color);
        return gradientDrawable;
    }

    public static Drawable getTitleDrawable(int Color, int radius, Context context) {
        // Eight values, an x and a y radius per corner, clockwise from top-left. Radius 8 gives
        // {8,8,8,8,0,0,0,0}, which rounds only the top two corners.
        float[] shapeRadii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        GradientDrawable gradientDrawable = new GradientDrawable();  //new一个shape对象
        gradientDrawable.setColor(Color);                       //颜色填充
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);  //shape类型
        gradientDrawable.setCornerRadii(shapeRadii);
        gradientDrawable.setStroke(Util.dp2px(context, 1), Color);
        return gradientDrawable;
    }

    /**
     * Counts the shared list, so any host change to it needs a matching notify call.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /***定义Holder类*/
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout MainLayout;
        RelativeLayout content_layout;
        TextView content;
        MultiImageView multiImageView;
        TextView tvRemindTime;//提醒时间
        TextView tvRemindTimeHM;//提醒时分
        TextView tvRemindType;
        ImageView check;
        TextView mLine;//分割线
        ImageView ivRemind;//提醒
        /**
         * Full-row overlay, resized on each bind to MainLayout's measured size. In batch mode a
         * tap on it toggles the row's check.
         */
        ImageView chose_layout;
        TextView tvRemindPattern;//提醒模式
        SwipeMenuLayout swipeMenuLayout;
        TextView btnTop;
        TextView btnRemind;
        TextView btnMove;
        TextView btnAccomplish;
        TextView btnDelete;

        /**
         * Every view is looked up once per holder and reused on every later bind.
         */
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
            multiImageView = (MultiImageView) itemView.findViewById(R.id.image_multi);
            content_layout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            btnTop = (TextView) itemView.findViewById(R.id.btnTop);
            btnRemind = (TextView) itemView.findViewById(R.id.btnRemind);
            btnDelete = (TextView) itemView.findViewById(R.id.btnDelete);
            btnAccomplish = (TextView) itemView.findViewById(R.id.btnAccomplish);
            btnMove = (TextView) itemView.findViewById(R.id.btnMove);
        }
    }

    /***移除数据*/
    public void onItemDissmiss(int position) {
        // Removes by index and animates that row out. Other rows are not rebound by this call, so
        // their handlers keep the positions they were bound with.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the raw theme and rebinds every row, since colours are worked out during bind.
     */
    public void setColor(ThemeBean theme) {
        Theme = theme;
        notifyDataSetChanged();
    }

    /**
     * Each pass removes at most one element equal to data, found by equals, and notifies the index
     * it held. The loop bound re-reads the shrinking size.
     */
    public void remove(StandByBean data) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(data)) {
                int p = mData.indexOf(data);
                mData.remove(data);
                notifyItemRemoved(p);//RecycleView刷新
            }
        }
    }

    /**
     * Checks only the given position and clears every other check. It then rebinds all rows, tells
     * the host batch mode began, and passes the one-item selection; both callbacks must be
     * registered.
     */
    private void setBath(boolean Bath, int position) {
        isBath = Bath;
        List<RemindChildBean> bathData = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).setCheck(true);
                bathData.add(mData.get(position));
            } else {
                mData.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
        interfacebath.onBathOnclik();
        interfacebathchosebean.onBathChoseOnclik(bathData);
    }

    /**
     * Switches batch mode and rebinds all rows without touching the check flags, so items keep any
     * checks they already had.
     */
    public void setChoseMode(boolean mode) {
        isBath = mode;
        notifyDataSetChanged();
    }

    public boolean getChoseMode() {
        return isBath;
    }
}
