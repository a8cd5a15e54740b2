/*
 * Shows the entries of one timeline note as a RecyclerView list, each row giving the reminder date
 * and time, the text, a priority icon, any images and a swipe menu with move, delete and remind
 * buttons. onBindViewHolder fills a row from mData and wires its listeners; a long press opens a
 * bottom menu through showMenuDialog, whose delete entry goes through showDialog and whose batch
 * entry goes through setBath. Edits are handed to NoteOperationHelper, MoveToActivity,
 * FastCreateRemindActivity or ChangeTimeLineActivity, and after a priority change, an order change
 * or a delete the host is asked to reload through the InterfaceDelete callback. The isBath flag,
 * the teamBean field and each item's check flag are shared between binding, the menu and the batch
 * callbacks, so the host must register its callbacks before the user can reach the paths that call
 * them.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.FastCreateRemindActivity;
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.ClipboardUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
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

public class TimeLineDetaileAdapter extends RecyclerView.Adapter<TimeLineDetaileAdapter.ViewHolder> implements RecycleSyncAdapter {


    /**
     * Holds the caller's list itself, not a copy, so getDataList, onItemDissmiss and remove all
     * work on the same list the host passed in.
     */
    private List<TimeLineModeBean> mData;
    private Activity context;
    private boolean islong = false;
    /**
     * True while batch selection mode is on; onBindViewHolder reads it to show or hide the check
     * icon and the selection overlay on every row.
     */
    private boolean isBath;
    private Interface mListener;
    private interfaceBath interfacebath;
    private interfaceBathChoseBean interfacebathchosebean;
    private InterfaceDelete interfacedelete;
    private ThemeBean Theme;
    /**
     * Team of the item whose menu was last opened; showMenuDialog only replaces it when that item
     * has a team id, and showDialog reads it to pick the team id for deletion.
     */
    private ContactManagementBean teamBean;//当前团队
    private Dialog dialog;

    /**
     * When true, rows are drawn but onBindViewHolder returns before attaching any click,
     * long-press or touch listener, so the list is read-only.
     */
    private boolean isPreview = false;


    public TimeLineDetaileAdapter(Activity context, List<TimeLineModeBean> mData,ThemeBean theme) {
        this.mData = mData;
        this.context = context;
        this.Theme=theme;
        // Registers the preview loader with ZoomMediaLoader so the image preview opened from a
        // row's image click can load its pictures.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    public List<TimeLineModeBean> getDataList(){
        return mData;
    }

    public void setPreview(boolean preview){
        isPreview=preview;
    }

    /**
     * 设置选中的值
     *
     * @param interfacebathchosebean
     */
    public void interfaceBathChoseBean(interfaceBathChoseBean interfacebathchosebean) {
        // Must be set before batch mode can be entered or a row's overlay is tapped, because
        // setBath and the overlay click call it without a null check.
        this.interfacebathchosebean = interfacebathchosebean;
    }

    /**
     * 设置是否进入批量模式
     *
     * @param interfacebath
     */
    public void interfaceBath(interfaceBath interfacebath) {
        // Must be set before the batch menu entry is chosen; setBath calls it without a null
        // check.
        this.interfacebath = interfacebath;
    }

    /**
     * 删除后回调刷新adapter
     *
     * @param interfacedelete
     */
    public void InterfaceDelete(InterfaceDelete interfacedelete) {
        // Used as a general reload signal after deletions, priority changes and order changes;
        // showDialog calls it without a null check, so it must be set before a delete is
        // confirmed.
        this.interfacedelete = interfacedelete;
    }

    /**
     * 长按刷新adapter
     *
     * @param mListener
     */
    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    public interface InterfaceDelete {
        void onDeleteOnclik();
    }

    public interface interfaceBath {
        void onBathOnclik();
    }

    public interface Interface {
        void onLongOnclik();
    }

    public interface interfaceBathChoseBean {
        void onBathChoseOnclik(List<TimeLineModeBean> list);
    }


    public ContactManagementBean getTeamBean() {
        return teamBean;
    }

    public void setTeamBean(ContactManagementBean teamBean) {
        this.teamBean = teamBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; the type only matters because getItemViewType
        // returns the position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_detail_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //初始化日期
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // The image resource follows the item's isCheck flag, while the background set further
        // down follows whether the reminder time has passed and the theme.
        holder.ivComplete.setImageResource(mData.get(position).isCheck()?R.mipmap.timer_shaft_selected:R.mipmap.timer_shaft_def);

        int month = mData.get(position).getRemind_month();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(mData.get(position).getRemind_year())).append("-")
                .append(decimalFormat.format(month)).append("-").append(decimalFormat.format(mData.get(position).getRemind_day())).append("  ")
                .append(CalendarUtil.getWeekDay(mData.get(position).getRemind_year(), month, mData.get(position).getRemind_day()))
                .append("  ")
                .append(String.valueOf(mData.get(position).getRemind_hour()))
                .append(":").append(decimalFormat.format(Integer.valueOf(mData.get(position).getRemind_minute())));
        holder.tvContent.setText(mData.get(position).getContent());
        Calendar calendar = Calendar.getInstance();
        ThemeBean themeBean=ThemeUntil.getTheme(context,Theme);
        // A stored line limit of 0 means no limit: the text gets unlimited lines and no ellipsis;
        // any other value caps the lines and ends them with an ellipsis.
        if (SPUtil.getInt(KeyUtil.Max_Show_Line)==0){
            holder.tvContent.setMaxLines(Integer.MAX_VALUE);
            holder.tvContent.setEllipsize(null);
        }else {
            holder.tvContent.setMaxLines(SPUtil.getInt(KeyUtil.Max_Show_Line));
            holder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        holder.ivPriority.setImageResource(BitmapUtil.getTimelinePriorityIconRes(mData.get(position)));
        holder.tvNotification.setMaxWidth(ScreenUtils.getScreenWidth(context)- Util.dp2px(34));
        int Year = mData.get(position).getRemind_year();
        int Month = mData.get(position).getRemind_month();
        int Day = mData.get(position).getRemind_day();
        int Hour = mData.get(position).getRemind_hour();
        int minute = mData.get(position).getRemind_minute();
        // In batch mode the check icon and overlay are shown, and the overlay image alpha is 100
        // for a selected item and 0 otherwise, so only selected rows look dimmed.
        if (isBath) {
            holder.check.setVisibility(View.VISIBLE);
            holder.chose_layout.setImageAlpha(mData.get(position).getCheck() ? 100 : 0);
            holder.chose_layout.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.chose_layout.setVisibility(View.GONE);
        }
        holder.check.setBackgroundResource(mData.get(position).getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // Image paths are pulled from the item's content; each one is shown from the local app
        // folder when that file exists, otherwise from the URL built by AliOssUtil.
        List<String> imagelist = StringUtils.getWordImageList(mData.get(position).getContent());
        MultiImageView multiImageView=holder.multiImageView;
        if (!imagelist.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        List<String> imagelistShow= new ArrayList<>();
        for (String path : imagelist) {
            File file = new File(KeyUtil.appFile, path);
            if (!Util.fileIsExists(file)) {
                imagelistShow.add(AliOssUtil.getInstance().getUrl(path));
            } else {
                imagelistShow.add(file.getPath());
            }
        }
        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(imagelistShow);


        // showContent replaces the raw content set above with the image-free text when the content
        // parses as WordContent; if parsing fails the raw content stays.
        showContent(holder,position);
        // The text view is hidden when Util.isLocal is true for the content with images removed,
        // which leaves an image-only entry showing just its pictures.
        if (Util.isLocal(StringUtils.getNoImgContent(mData.get(position).getContent()))){
            holder.tvContent.setVisibility(View.GONE);
        }else{
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        calendar.set(Calendar.YEAR, Year);
        // Calendar months start at 0, so a stored month of 1 is set as 0 (January); the resulting
        // time is compared with now to decide the done or pending look.
        calendar.set(Calendar.MONTH, Month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Day);
        calendar.set(Calendar.HOUR_OF_DAY, Hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        long time = calendar.getTimeInMillis();
        long time2 = System.currentTimeMillis();

        SpannableStringBuilder notifyStr = NoteJudgeUtils.getRecycleNotifyStr(mData.get(position));
        // Two spaces separate the date from the notification text only when that text has
        // something besides whitespace, so an empty notification leaves no trailing gap.
        if (notifyStr.length() > 0 && !notifyStr.toString().trim().isEmpty())
            builder.append("  ");
        builder.append(notifyStr);
        TimeLineBean bean=TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());
        holder.tvNotification.setTextColor(ThemeUntil.getRemarkTextColor(context,themeBean));
        // A reminder time earlier than now gets the theme's done text color and the selected
        // timeline dot; otherwise the content color and the default dot, each in the black or
        // white variant from the note's theme.
        if (time2 > time) {
            holder.tvContent.setTextColor(ThemeUntil.getDoneTextColor(context,themeBean));
            holder.ivComplete.setBackgroundResource(ThemeUntil.isBlackTheme(bean)?R.mipmap.timer_shaft_selected:R.mipmap.timer_shaft_white_selected);

        }else {
            holder.tvContent.setTextColor(ThemeUntil.getContentTextColor(context,themeBean));
            holder.ivComplete.setBackgroundResource(ThemeUntil.isBlackTheme(bean)?R.mipmap.timer_shaft_def:R.mipmap.timer_shaft_white_def);
        }
        holder.tvNotification.setText(builder);
        holder.btnRemind.setText("提醒");
        // Night mode uses a fixed background color for the dot column; otherwise the theme's
        // content color string is parsed, which must be a form Color.parseColor accepts.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.ivCompleteLayout.setBackgroundColor(context.getResources().getColor(R.color.account_ac_bg));
        } else {
            holder.ivCompleteLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
        }
        /**
         * 批量遮罩
         */
        holder.ParentLayout.post(new Runnable() {
            @Override
            public void run() {
                int width=holder.ParentLayout.getMeasuredWidth();
                int height=holder.ParentLayout.getMeasuredHeight();
                ViewGroup.LayoutParams params=holder.chose_layout.getLayoutParams();
                params.width=width;
                params.height=height;
                holder.chose_layout.setLayoutParams(params);
            }
        });

        // Everything below only attaches listeners, so preview mode shows the row without any
        // interaction.
        if (isPreview)return;

        multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                // The preview opens only when Util.getpermission passes and the activity is not
                // finishing; the list holds the same local paths or URLs given to the image view,
                // and the preview starts at the tapped index with a number indicator.
                if(Util.getpermission(TimeLineDetaileAdapter.this.context)){
                    if (!TimeLineDetaileAdapter.this.context.isFinishing()) {
                        List<ImageViewInfo> imageViewInfos=new ArrayList<>();
                        for (int i=0;i<list.size();i++){
                            imageViewInfos.add(new ImageViewInfo((String) list.get(i)));
                        }
                        GPreviewBuilder.from(TimeLineDetaileAdapter.this.context)
                                .setData(imageViewInfos)
                                .setCurrentIndex(index)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                }
            }
        });

        multiImageView.setOnLOngItemImageClickListener(new MultiImageView.onLongItemImageClickListener() {
            @Override
            public void onLongItemImageClick(Context context, ImageView imageView, int index, List list) {
                // While timeline data is refreshing or this note is being loaded, the action is
                // refused with a toast; the same guard protects the row click, long press, remind
                // button and the menu's edit and remind entries.
                if (BaseApplication.getInstance().getTimelineRefresh()||LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // The row keeps the pressed background while the menu is open; the menu's dismiss
                // handler or the delete dialog's dismiss handler puts back the gray one.
                holder.mLayout.setBackgroundResource(R.drawable.line_click_long);
                showMenuDialog(position, holder);
            }
        });

        multiImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the image grid are handed to the row layout so taps and long presses
                // on pictures act like those on the rest of the row; the row's answer decides
                // whether the event is consumed.
                return holder.mLayout.onTouchEvent(event);
            }
        });

        holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BaseApplication.getInstance().getTimelineRefresh()||LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return true;
                }
                holder.mLayout.setBackgroundResource(R.drawable.line_click_long);
                showMenuDialog(position, holder);
                return true;
            }
        });


        //设置监听器   ItemView 中监听器
        holder.mLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTimelineRefresh()||LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Entries with images need Util.getpermission and a live activity before the
                // editor opens; text-only entries open the editor directly, in both cases with the
                // chunk id and mode 2.
                if (!imagelist.isEmpty()){
                    if(Util.getpermission(TimeLineDetaileAdapter.this.context)){
                        if (!TimeLineDetaileAdapter.this.context.isFinishing()) {
                            ChangeTimeLineActivity.gotoActivity(context, mData.get(position).getChunk_id(),2);
                        }
                    }
                }else {
                    ChangeTimeLineActivity.gotoActivity(context, mData.get(position).getChunk_id(),2);
                }
            }
        });

        // 删除
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each swipe button closes the swipe menu first, then checks through
                // judgeRoleCanCreate whether the user may change items of this team.
                holder.swipeMenuLayout.smoothClose();
                if (!NoteJudgeUtils.judgeRoleCanCreate(context,mData.get(position).getTeam_id())){
                    return;
                }
                showDialog(position, holder);
            }
        });

        // 移动
        holder.btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeMenuLayout.smoothClose();
                if (!NoteJudgeUtils.judgeRoleCanCreate(context,mData.get(position).getTeam_id())){
                    return;
                }
                // A team item cannot be moved by a user whose role check reports free; a VIP
                // dialog is shown instead.
                if (StringUtils.isNotNull(mData.get(position).getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                NoteCopyDialog moveDialog=new NoteCopyDialog(context);
                moveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean folder) {
                        if (moveDialog.isShowing())moveDialog.dismiss();
                        // The target folder is checked too: a folder with a team id other than
                        // FolderKeyUtils.user is refused for free users, then the single item is
                        // sent to MoveToActivity as a one-element JSON array with its note id and
                        // mode 3.
                        if (StringUtils.isNotNull(folder.getTeam_id()) && !FolderKeyUtils.user.equals(folder.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        List<TimeLineModeBean> timelineList=new ArrayList<>();
                        timelineList.add(mData.get(position));
                        String list = JSONObject.toJSONString(timelineList);
                        MoveToActivity.gotoActivity(context, list, mData.get(position).getNote_id(),3,folder);
                    }
                });
                moveDialog.show();

            }
        });

        // 提醒
        holder.btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeMenuLayout.smoothClose();
                if (BaseApplication.getInstance().getTimelineRefresh()||LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if (!NoteJudgeUtils.judgeRoleCanCreate(context,mData.get(position).getTeam_id())){
                    return;
                }
                if (StringUtils.isNotNull(mData.get(position).getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                Intent intent = new Intent(context, FastCreateRemindActivity.class);
                intent.putExtra("RemindYear", mData.get(position).getRemind_year());
                intent.putExtra("RemindMonth", mData.get(position).getRemind_month());
                intent.putExtra("RemindDay", mData.get(position).getRemind_day());
                intent.putExtra("RemindHour", mData.get(position).getRemind_hour());
                intent.putExtra("RemindMiunt", mData.get(position).getRemind_minute());
                // Notification settings for which Util.isLocal is true are sent as "off" for SMS
                // and desktop popups and "0" for the mobile popup; other values pass through
                // unchanged.
                intent.putExtra("notify_sms", Util.isLocal(mData.get(position).getRemind_sms())?"off":mData.get(position).getRemind_sms());
                intent.putExtra("notify_desktop_popup", Util.isLocal(mData.get(position).getRemind_desktop_popup())?"off":mData.get(position).getRemind_desktop_popup());
                intent.putExtra("notify_mobile_popup", Util.isLocal(mData.get(position).getRemind_mobile_popup())?"0":mData.get(position).getRemind_mobile_popup());
                intent.putExtra("isFrist", false);
                // The reminder screen gets the current reminder fields, isFrist false and type 1,
                // plus the chunk id so it can update this entry.
                intent.putExtra("type", 1);
                intent.putExtra("chunk_id", mData.get(position).getChunk_id());
                context.startActivity(intent);
            }
        });


        holder.chose_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay flips the item's check flag, redraws only that row, then
                // rebuilds the full selection in list order and hands it to the host; for example
                // checking rows 0 and 3 passes a two-item list.
                mData.get(position).setCheck(!mData.get(position).getCheck());
                notifyItemChanged(position);
                List<TimeLineModeBean> list = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getCheck()) {
                        list.add(mData.get(i));
                    }
                }
                interfacebathchosebean.onBathChoseOnclik(list);
            }
        });
    }

    /**
     * Stores the new theme and rebinds all rows, since colors are read from it during binding.
     */
    public void setColor(ThemeBean theme){
        this.Theme=theme;
        notifyDataSetChanged();
    }


    /**
     * 展示内容
     */
    private void showContent(TimeLineDetaileAdapter.ViewHolder holder,int post) {
        String content=mData.get(post).getContent();
        //反序列化json字符串
        WordContent wordContent = (WordContent) JsonUtil.getBean(content, WordContent.class);
        if (null == wordContent) {
            return;
        }

        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append(StringUtils.getNoImgContent(content));
        // Shows the content with images removed, after StringUtils.ScreenContent filters it.
        holder.tvContent.setText(StringUtils.ScreenContent(stringBuffer.toString()));
    }

    private void showMenuDialog(final int position, final TimeLineDetaileAdapter.ViewHolder holder) {

        // Vibrates to mark the long press, then decides which entries are disabled for this item.
        SystemUtil.setVibrator(context);
        TimeLineModeBean hchemeBean = mData.get(position);
        // Only items with a team id look up their team, so for a personal item teamBean keeps
        // whatever team was stored earlier.
        if(!StringUtils.isNull(mData.get(position).getTeam_id())){
            teamBean = ContactManagementUtils.getInstance().selectTeamId(hchemeBean.getTeam_id());
        }
        boolean isDisable=false;
        if (teamBean != null ){
            // Any role other than team creator or team manager disables priority, edit, delete,
            // move, remind and batch entries; copy and the order entry always stay enabled.
            if( !("team_creater".equals(teamBean.getMy_team_role())||"team_manager".equals(teamBean.getMy_team_role())) ){
                isDisable = true;
            }
        }
        List<MenuItemBean> menuItemBeans = new ArrayList<>();
        MenuItemBean priority = new MenuItemBean("优先级：", R.mipmap.db_yxj, true,hchemeBean.getPriority());
        priority.setDisable(isDisable);
        menuItemBeans.add(priority);
        menuItemBeans.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 19));
        menuItemBeans.add(new MenuItemBean("编辑", R.mipmap.time_line_bj, 19,isDisable));
        menuItemBeans.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 19,isDisable));
        menuItemBeans.add(new MenuItemBean("移动", R.mipmap.time_line_yd, 19,isDisable));
        menuItemBeans.add(new MenuItemBean("设定提醒", R.mipmap.time_line_sd, 19,isDisable));
        // The order entry's label and icon follow the note's current order state, and both labels
        // lead to the same case below.
        boolean inverted = StringUtils.isInverted(hchemeBean.getNote_id());
        String order = inverted ? "倒序排列" : "正序排列";
        int orderIcon = inverted ? R.mipmap.time_line_dx : R.mipmap.time_line_zx;
        menuItemBeans.add(new MenuItemBean(order,orderIcon,19));
        menuItemBeans.add(new MenuItemBean("批量操作：移动/删除", R.mipmap.time_line_pl, 19,isDisable));
        // A one-element array lets the callback set the flag; when delete was chosen, onDismiss
        // skips resetting the background because the delete dialog resets it when it closes.
        final boolean[] Isdelete = {false};
        DialogUtil.ShowCustomMenuBottomDialog(context,menuItemBeans,new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean data) {
                // Disabled entries still fire; they show the role explanation for the current team
                // instead of running the action.
                if (data.isDisable()){
                    NoteJudgeUtils.showDisableDialog(context,teamBean);
                    return;
                }
                // Cases match the visible label text, so a label changed in the list above must be
                // changed in its case too, or the entry will do nothing.
                switch (data.getContent()){
                    case "批量操作：移动/删除" :
                        // Enters batch mode with this row as the only selected item.
                        setBath(true, position);
                        break;
                    case "删除" :
                        Isdelete[0] = true;
                        showDialog(position, holder);
                        break;
                    case "移动" :
                        // Same move rules as the swipe button: team items are refused for free
                        // users, and so is a target folder from another team.
                        if (StringUtils.isNotNull(hchemeBean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return ;
                        }
                        NoteCopyDialog moveDialog=new NoteCopyDialog(context);
                        moveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(FolderBean folder) {
                                if (moveDialog.isShowing())moveDialog.dismiss();
                                if (StringUtils.isNotNull(folder.getTeam_id()) && !FolderKeyUtils.user.equals(folder.getTeam_id()) && RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                                List<TimeLineModeBean> timelineList=new ArrayList<>();
                                timelineList.add(hchemeBean);
                                String list = JSONObject.toJSONString(timelineList);
                                MoveToActivity.gotoActivity(context, list, hchemeBean.getNote_id(),3,folder);
                            }
                        });
                        moveDialog.show();
                        break;
                    case "设定提醒" :
                        if (BaseApplication.getInstance().getTimelineRefresh()||LoadNoteShowUtil.isexist(hchemeBean.getNote_id())) {
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        if (!NoteJudgeUtils.judgeRoleCanCreate(context,hchemeBean.getTeam_id())){
                            return;
                        }
                        if (StringUtils.isNotNull(hchemeBean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        Intent intent = new Intent(context, FastCreateRemindActivity.class);
                        intent.putExtra("RemindYear", hchemeBean.getRemind_year());
                        intent.putExtra("RemindMonth", hchemeBean.getRemind_month());
                        intent.putExtra("RemindDay", hchemeBean.getRemind_day());
                        intent.putExtra("RemindHour", hchemeBean.getRemind_hour());
                        intent.putExtra("RemindMiunt", hchemeBean.getRemind_minute());
                        intent.putExtra("notify_sms", Util.isLocal(hchemeBean.getRemind_sms())?"off":hchemeBean.getRemind_sms());
                        intent.putExtra("notify_desktop_popup", Util.isLocal(hchemeBean.getRemind_desktop_popup())?"off":hchemeBean.getRemind_desktop_popup());
                        intent.putExtra("notify_mobile_popup", Util.isLocal(hchemeBean.getRemind_mobile_popup())?"0":hchemeBean.getRemind_mobile_popup());
                        intent.putExtra("isFrist", false);
                        intent.putExtra("type", 1);
                        intent.putExtra("chunk_id", hchemeBean.getChunk_id());
                        context.startActivity(intent);
                        break;
                    case "编辑" :
                        if (BaseApplication.getInstance().getTimelineRefresh()||LoadNoteShowUtil.isexist(hchemeBean.getNote_id())) {
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        // Entries with images need Util.getpermission and a live activity before
                        // the editor opens, as for the row click.
                        if(StringUtils.getWordImageList(hchemeBean.getContent()).size()>0){
                            if(Util.getpermission(TimeLineDetaileAdapter.this.context)){
                                if (!TimeLineDetaileAdapter.this.context.isFinishing()) {
                                    ChangeTimeLineActivity.gotoActivity(TimeLineDetaileAdapter.this.context, hchemeBean.getChunk_id(),2);
                                }
                            }
                        }else {
                            ChangeTimeLineActivity.gotoActivity(TimeLineDetaileAdapter.this.context, hchemeBean.getChunk_id(),2);
                        }

                        break;
                    case "复制内容" :
                        // Copies the text produced from the content by StringUtils.getCopyContent,
                        // not the raw stored string.
                        String noteContent = StringUtils.getCopyContent(hchemeBean.getContent());
                        ClipboardUtil.copyToClipboard(context, noteContent);
                        ToastUtil.show("已复制到剪切板！");
                        break;
                    case "优先级：" :
                        if (StringUtils.isNotNull(hchemeBean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return ;
                        }
                        // A clone carries the chosen priority to the helper so the list item keeps
                        // its old value until the host reloads; the toast tells whether the change
                        // reached the network or was only saved locally.
                        TimeLineModeBean priorityItem=hchemeBean.clone();
                        priorityItem.setPriority(data.getPriority());
                        NoteOperationHelper.getInstance().timeline_chunk_modify(priorityItem,null,false, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
                            @Override
                            public void onFinish(TimeLineModeBean bean, boolean isNet) {
                                if (BaseApplication.getInstance().isShow_operate_toast()){
                                    if( isNet){
                                        ToastUtil.show("设置成功");
                                    }else{
                                        ToastUtil.show("本地设置成功");
                                    }
                                }
                                // After a priority change the delete callback is reused to ask the
                                // host to reload.
                                if (interfacedelete!=null){
                                    interfacedelete.onDeleteOnclik();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                        break;
                    case "正序排列" :
                    case "倒序排列" :
                        // Passes the note id to StringUtils.setInverted, then asks the host to
                        // reload so the list reflects the new order.
                        StringUtils.setInverted(hchemeBean.getNote_id());
                        if (interfacedelete!=null){
                            interfacedelete.onDeleteOnclik();
                        }
                        break;
                }
            }

            @Override
            public void onDismiss() {
                if (!Isdelete[0]) {
                    holder.mLayout.setBackgroundResource(R.drawable.line_click_gray);
                }
            }
        });
    }


    public void showDialog(final int position, final TimeLineDetaileAdapter.ViewHolder holder) {
        // The confirmation cannot be cancelled by back press or outside touch; only its two
        // buttons close it.
        final CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TimeLineModeBean> timeLineModeBeans=new ArrayList<>();
                timeLineModeBeans.add(mData.get(position));
                // The team id comes from the teamBean field, set by setTeamBean or by the last
                // showMenuDialog for a team item; with no team stored, an empty string is sent.
                String team_id="";
                if (null!=teamBean) {
                    team_id=teamBean.getTeam_id();
                }
                // The delete is started and the dialog is dismissed at once without waiting; the
                // helper's callbacks later show a toast and ask the host to reload.
                NoteOperationHelper.getInstance().chunks_delete("timeline_chunk",team_id, timeLineModeBeans, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean isNet) {
                        if (BaseApplication.getInstance().isShow_operate_toast()){
                            if (isNet) {
                                ToastUtil.show("删除成功");
                            } else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        // After success, the note found by note id is written to the operating
                        // record; nothing is written when no note is found.
                        TimeLineBean b=TimeLineUntils.getInstance().selectNoteId(mData.get(position).getNote_id());
                        if (b!=null){
                            OperatingRecordUntils.getInstance().insertTimeLineNote(b);
                        }
                        interfacedelete.onDeleteOnclik();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                        // The host is asked to reload on error as well, so the list does not keep
                        // showing a stale state.
                        interfacedelete.onDeleteOnclik();
                    }
                });
                if (mdialog.isShowing()) mdialog.dismiss();
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mdialog && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Runs for both cancel and confirm, restoring the gray row background set before the long
        // press.
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                holder.mLayout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        // Centers the dialog and sizes its window to its content.
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }


    /**
     * Builds a rectangle of one color with equal rounded corners and a 1 dp border in the same
     * color, so the border matches the fill.
     */
    public static Drawable getDrawable(int color, int cornerRadius, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    public static Drawable getTitleDrawable(int color, int cornerRadius, Context context) {
        // Corner radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left;
        // the first four values round only the top corners and the zeros keep the bottom square.
        float[] doubles = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(doubles);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }



    /**
     * 当某一个item删除时
     *
     * @param postion
     */
    public void onItemDissmiss(int postion) {
        // Removes by index and animates the removal; later items move up one position.
        mData.remove(postion);
        notifyItemRemoved(postion);

    }


    /**
     * 设置是否选中所有
     *
     * @param ischeck
     */
    public void setChoseMode(boolean ischeck) {
        // Switches batch mode on or off and rebinds every row so check icons and overlays follow.
        isBath = ischeck;
        notifyDataSetChanged();
    }

    public void remove(StandByBean bean) {
        // Each pass removes one occurrence equal to the bean while any remain, and notifies its
        // index before that index shifts.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(bean)) {
                int index = mData.indexOf(bean);
                mData.remove(bean);
                notifyItemRemoved(index);
            }
        }
    }


    /**
     * Caches the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView topline, ivComplete, bottomline, Image, Image2, Image3;
        TextView tvContent;
        LinearLayout mLayout ;
        TextView tvNotification;
        ConstraintLayout content_layout;
        RelativeLayout ParentLayout;
        ImageView chose_layout;
        ImageView check;
        LinearLayout ImageLayout;
        MultiImageView multiImageView;
        View btLine;
        RelativeLayout ivCompleteLayout;
        SwipeMenuLayout  swipeMenuLayout;
        TextView btnMove;
        TextView btnDelete;
        TextView btnAccomplish;
        TextView btnRemind;
        ImageView  ivPriority;



        public ViewHolder(View rootView) {
            super(rootView);
            topline = (ImageView) rootView.findViewById(R.id.topline);
            ivComplete = (ImageView) rootView.findViewById(R.id.ivComplete);
            bottomline = (ImageView) rootView.findViewById(R.id.bottomline);
            tvContent = (TextView) rootView.findViewById(R.id.tvContent);
            mLayout = (LinearLayout) rootView.findViewById(R.id.mLayout);
            tvNotification = (TextView) rootView.findViewById(R.id.tvNotification);
            content_layout = (ConstraintLayout) rootView.findViewById(R.id.content_layout);
            ParentLayout = (RelativeLayout) rootView.findViewById(R.id.ParentLayout);
            chose_layout = (ImageView) rootView.findViewById(R.id.chose_layout);
            check = (ImageView) rootView.findViewById(R.id.check);
            multiImageView= (MultiImageView) rootView.findViewById(R.id.image_multi);
            btLine = rootView.findViewById(R.id.bt_line);
            ivCompleteLayout = (RelativeLayout) rootView.findViewById(R.id.ivCompleteLayout);

            swipeMenuLayout = rootView.findViewById(R.id.swipeMenuLayout);
            btnMove = rootView.findViewById(R.id.btnMove);
            btnDelete = rootView.findViewById(R.id.btnDelete);
            btnAccomplish = rootView.findViewById(R.id.btnAccomplish);
            btnRemind = rootView.findViewById(R.id.btnRemind);
            ivPriority = rootView.findViewById(R.id.ivPriority);
        }

    }



    /**
     * Turns batch mode on with only the given position checked and every other item cleared,
     * rebinds all rows, then tells the host batch mode began and passes the one-item selection;
     * both callbacks must already be registered.
     */
    private void setBath(boolean ischeck, int position) {
        isBath = ischeck;
        List<TimeLineModeBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).setCheck(true);
                list.add(mData.get(position));
            } else {
                mData.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
        interfacebath.onBathOnclik();
        interfacebathchosebean.onBathChoseOnclik(list);
    }

    /**
     * Tells the host whether batch selection is active.
     */
    public boolean getChoseMode() {
        return isBath;
    }


    @Override
    public void onBindViewHolderSync(RecyclerView.ViewHolder holder, int position) {

    }

}
