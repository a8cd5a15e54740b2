package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangeStandByActivity;
import com.solbeto.aiyanote.activity.FastAddTeamActivity;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.activity.TodoChunkDetailsActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.databinding.AdapterTodoEmptyItemLayoutBinding;
import com.solbeto.aiyanote.databinding.TodoWithinTodayChildLayoutBinding;
import com.solbeto.aiyanote.databinding.TodoWithinTodayGroupLayoutBinding;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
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
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TodoWithinFutureDetailedAdapter extends GroupedRecyclerViewAdapter {
    private   boolean hasMore;
    private   Activity context;
    private   List<ToDoBean> mData;
    private   ThemeBean  Theme;
    /**
     * Team the shown to-dos belong to, or null for personal items. When set, a role other than
     * team_creater or team_manager disables delete, remind, assign, priority and batch actions for
     * the current user.
     */
    private ContactManagementBean teamBean;
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Receives the checked children whenever the batch selection changes. It is called without a
     * null check, so it must be registered before any row is selected or batch mode is entered.
     */
    private onBathListener onBathListener;
    /**
     * Receives results of item operations ("Done", "Delete", "Priority") and batch-mode switches
     * ("Bath" with true or false). It is also called without a null check, so the host must
     * register it before any of these actions can run.
     */
    private InterfaceOperation interfaceOperation;

    public ContactManagementBean getTeamBean() {
        return teamBean;
    }

    public void setTeamBean(ContactManagementBean teamBean) {
        this.teamBean = teamBean;
    }

    public TodoWithinFutureDetailedAdapter(Activity context, List<ToDoBean> data, ThemeBean themeBean) {
        // The true flag asks the grouped adapter to build its holders with data binding, which is
        // why every bind method casts holder.getBinding() to a generated binding class. The
        // preview loader is registered so that GPreviewBuilder can show tapped images.
        super(context, true);
        this.mData = data;
        this.context = context;
        this.Theme = themeBean;
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    /**
     * Returns the same list object the adapter renders, not a copy, so caller edits show up after
     * the next notify.
     */
    public List<ToDoBean> getDataList() {
        return mData;
    }
    /**
     * Registers the host callback for item results; the setter shares the interface's name.
     */
    public void InterfaceOperation(TodoWithinFutureDetailedAdapter.InterfaceOperation interfaceOperation){
        this.interfaceOperation=interfaceOperation;
    }
    public void onBathListener(onBathListener onBathListener){
        this.onBathListener=onBathListener;
    }
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.todo_within_today_group_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.todo_within_today_child_layout;
    }

    private boolean isFrist=false;


    /**
     * 返回分组总数
     */
    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 返回指定位置分组下的子项总数。
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children, which hides its rows. An expanded group whose
        // child list is null also reports zero.
        return isExpand(groupPosition) ?(mData.get(groupPosition).getChildItems() == null ? 0 : mData.get(groupPosition).getChildItems().size()): 0;
    }

    /**
     * 判断分组是否可以展开。如果一个分组无法展开，那么这个分组下的子项们也不会显示。
     */
    public boolean isExpand(int groupPosition) {
        // Only a group whose id is "1" can collapse, and it then follows its isIscheck flag. A
        // null group, a group for which Util.isLocal(id) holds, and any group with another id stay
        // expanded. For example, id "1" with isIscheck false shows no children.
        ToDoBean chunksBean = mData.get(groupPosition);
        if (chunksBean == null) {
            return true;
        }
        if (Util.isLocal(chunksBean.getId()) || !chunksBean.getId().equals("1")){
            return true;
        }else {
            return chunksBean.isIscheck();
        }
    }

    /**
     * 绑定指定位置的分组的值。
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TodoWithinTodayGroupLayoutBinding binding=(TodoWithinTodayGroupLayoutBinding) holder.getBinding();
        // The binding gets the group bean for the layout's own expressions. The checks below then
        // pick the header form by id and content: the future group (id "0") shows only the none
        // view, and the later group (id "1") shows the clickable header labelled "更晚".
        binding.setToDayToDoGroup(mData.get(groupPosition));
        if (mData.get(groupPosition).getId().equals("0")&&mData.get(groupPosition).getContent().equals("未来待办")){
            binding.none.setVisibility(View.VISIBLE);
            binding.groupLayout.setVisibility(View.GONE);
        }else if (mData.get(groupPosition).getId().equals("1")&&mData.get(groupPosition).getContent().equals("更晚待办")){
            binding.DoneText.setText("更晚");
            binding.none.setVisibility(View.GONE);
            binding.groupLayout.setVisibility(View.VISIBLE);
        }
        // Colors come from resources in night mode and from the theme's color strings otherwise.
        // Color.parseColor throws IllegalArgumentException on a malformed theme color. The fold
        // icon shows the unfold-up icon when isIscheck is true and the pack-up icon when it is
        // false.
        ThemeBean themeBean=ThemeUntil.getTheme(mContext,Theme);
        if (SPUtil.getBoolean(KeyUtil.isNight)){
            binding.groupLayout.setBackgroundColor(context.getResources().getColor(R.color.item_layout_bg));
            binding.none.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            binding.DoneText.setTextColor(context.getResources().getColor(R.color.black));
            binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(themeBean.getTodo_Done_icon(),context));
            binding.unfoldIcon.setImageResource(ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck() ?themeBean.getTodo_Done_unfold_up_icon() : themeBean.getTodo_Done_Pack_up_icon(),context));
            // Only night mode tints both header icons black.
            binding.doneIcon.setColorFilter(context.getResources().getColor(R.color.black));
            binding.unfoldIcon.setColorFilter(context.getResources().getColor(R.color.black));
        }else {
            binding.groupLayout.setBackgroundColor(Color.parseColor(themeBean.getTodo_group_color()));
            binding.none.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
            binding.DoneText.setTextColor(Color.parseColor(themeBean.getMainTextColor()));
            binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(themeBean.getTodo_Done_icon(),context));
            binding.unfoldIcon.setImageResource(ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck() ?themeBean.getTodo_Done_unfold_up_icon() : themeBean.getTodo_Done_Pack_up_icon(),context));
        }
        binding.groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header flips the group's expand flag, which isExpand and
                // getChildrenCount read. It also flips the stored unfold preference. A full notify
                // is used because the group's child count changes.
                mData.get(groupPosition).setIscheck(!(mData.get(groupPosition).isIscheck()));
                SPUtil.putBoolean(KeyUtil.unfold,!SPUtil.getBoolean(KeyUtil.unfold));
                notifyDataChanged();
            }
        });
    }


    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }


    /**
     * 绑定指定位置的子项的值。
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        TodoWithinTodayChildLayoutBinding binding = (TodoWithinTodayChildLayoutBinding) holder.getBinding();
        // Child rows exist only for expanded groups, so getChildItems() is non-null here whenever
        // getChildrenCount returned a positive count.
        StandBysChildBean bean = mData.get(groupPosition).getChildItems().get(childPosition);
        binding.setToDoChildBean(bean);
        ThemeBean themeBean = ThemeUntil.getTheme(context, Theme);
        binding.btnRemind.setText("重复与提醒");
        // In batch mode the checkbox and a full-row overlay (choseLayout) appear. The overlay
        // image is drawn at alpha 100 for checked items and fully transparent otherwise, and it
        // takes taps for selection.
        if (isBath) {
            binding.check.setVisibility(View.VISIBLE);
            binding.choseLayout.setImageAlpha(bean.getCheck()?100:0);
            binding.choseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.check.setVisibility(View.GONE);
            binding.choseLayout.setVisibility(View.GONE);
        }
        binding.check.setBackgroundResource(bean.getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);

        /**
         *   更改打勾选择框颜色  已完成
         */
        if (bean.getDone().equals("on")  || bean.getClosed().equals("on")) {
            // Finished or given-up items (done or closed equal to "on") get the done text color
            // and a swipe menu of more, copy and delete; remind and give up are hidden. Both
            // getters must be non-null, because equals is called on them.
            binding.cbCheck.setChecked(true);
            binding.tvContent.setTextColor(ThemeUntil.getDoneTextColor(context,themeBean));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.GONE);
            binding.btnFangQi.setVisibility(View.GONE);
            binding.btnCopy.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            // Open items offer more, remind, give up and delete in the swipe menu. For these
            // items, copy is reachable only from the long-press menu.
            binding.cbCheck.setChecked(false);
            binding.tvContent.setTextColor(ThemeUntil.getContentTextColor(context,themeBean));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.VISIBLE);
            binding.btnFangQi.setVisibility(View.VISIBLE);
            binding.btnCopy.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        }
        // False when NoteJudgeUtils rules that this item's checkbox cannot be used; it then
        // selects the disabled checkbox drawable below.
        boolean isTeamTattDisable=NoteJudgeUtils.isCanTodoDoneClick(bean,"");
        // Image references embedded in the content drive the image grid, which is hidden when
        // there are none.
        List<String>imgList=StringUtils.getWordImageList(bean.getContent());
        if (!imgList.isEmpty()){
            binding.multiImageView.setVisibility(View.VISIBLE);
        }else {
            binding.multiImageView.setVisibility(View.GONE);
        }
        // Posted so it runs after layout, when the swipe layout's measured size is known. The
        // selection overlay is then sized to cover the whole row.
        binding.swipeMenuLayout.post(new Runnable() {
            @Override
            public void run() {
                int widthPixels = binding.swipeMenuLayout.getMeasuredWidth();
                int heightPixels = binding.swipeMenuLayout.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = binding.choseLayout.getLayoutParams();
                layoutParams.width=widthPixels;
                layoutParams.height=heightPixels;
                binding.choseLayout.setLayoutParams(layoutParams);
            }
        });
        // Builds the image sources. Entries for which Util.isLocal holds are skipped, a file
        // already under KeyUtil.appFile is used by its path, and any other name becomes a URL from
        // AliOssUtil. For example, ["a.jpg"] with no local a.jpg yields one OSS URL.
        List<String> listIds = new ArrayList<>();
        for (String str : imgList) {
            if (Util.isLocal(str)) {
                continue;
            }
            File file=new File(KeyUtil.appFile, str);
            if (!Util.fileIsExists(file)){
                listIds.add(AliOssUtil.getInstance().getUrl(str));
                continue;
            }
            listIds.add(file.getPath()) ;
        }
        binding.multiImageView.setMultiImageLoader(new GlideLoadImage());
        binding.multiImageView.setImagesData(listIds);
        // aa counts the children of every earlier group, expanded or not, so the shown number is a
        // 1-based index across the whole list. With 3 children in group 0, child 1 of group 1 is
        // numbered 3 + 1 + 1 = 5.
        int aa =0;
        for (int i=0;i<groupPosition;i++){
            if (mData.get(i).getChildItems()!=null){
                aa+=mData.get(i).getChildItems().size();
            }
        }
        showContent(binding.tvContent,bean,aa+childPosition+1,binding.tvRemark);
        binding.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List lists) {
                // Opens the zoomable preview at the tapped index only when Util.getpermission
                // passes and the activity is not finishing. Each list entry is cast to String,
                // matching the sources built above.
                if (Util.getpermission(TodoWithinFutureDetailedAdapter.this.context) && !TodoWithinFutureDetailedAdapter.this.context.isFinishing()) {
                    List dragViewInfoList = new ArrayList<>();
                    for (int i=0; i < lists.size(); i++) {
                        dragViewInfoList.add(new ImageViewInfo((String) lists.get(i))) ;
                    }
                    GPreviewBuilder.from(TodoWithinFutureDetailedAdapter.this.context)
                            .setData(dragViewInfoList)
                            .setCurrentIndex(index)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        Drawable drawable = null;
        // Stays 0, which is never later than the current time, when Util.isLocal holds for the
        // constant pattern, so that case cannot pick the unselect style.
        long constant_at = 0;
        if (!Util.isLocal(bean.getConstant_pattern())) {
            constant_at = CalendarUtil.getConstantDay(bean.getConstant_at());
        }
        if (!isTeamTattDisable) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.isBlackTheme(themeBean) ? R.drawable.checkbox_disable_style : R.drawable.checkbox_disable_white_style, null);
            if (drawable != null) {
                // Bounds are set explicitly because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws nothing without them.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        } else if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick) && constant_at > System.currentTimeMillis()) {
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(themeBean) ? R.drawable.checkbox_unselect_style : R.drawable.checkbox_unselect_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else if (!Util.isLocal(bean.getClosed()) && bean.getClosed().equals("on")) {
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(themeBean) ? R.drawable.checkbox_fangqi_style : R.drawable.checkbox_fangqi_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(themeBean) ? BitmapUtil.getTodoPriorityCheckRes(bean) : R.drawable.checkbox_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        binding.cbCheck.setCompoundDrawables(drawable, null, null, null);

        binding.multiImageView.setOnLOngItemImageClickListener(new MultiImageView.onLongItemImageClickListener() {
            @Override
            public void onLongItemImageClick(Context context, ImageView imageView, int index, List lists) {
                // A long press on an image opens the same menu as a long press on the row. Like
                // every action here, it is refused while a refresh runs or the note is listed by
                // LoadNoteShowUtil.
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else{
                    SystemUtil.setVibrator(context);
                    showMenuDialog(bean,binding.contentLayout,binding.tvContent,groupPosition,childPosition);
                }
            }
        });
        binding.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else {
                    // Toggles done: an item NoteJudgeUtils.isDone reports as done is reopened, and
                    // any other item is completed. isClose is false in both cases, and setDone
                    // then applies the role and assignment rules.
                    boolean isDone1 = !NoteJudgeUtils.isDone(bean);
                    setDone(bean,isDone1,false);
                }
            }
        });

        // Touches on the image grid are handed to the content layout, so a press over the images
        // still drives the row's own click and long-press handling.
        binding.multiImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return binding.contentLayout.onTouchEvent(event);
            }
        });
        binding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else {
                    SystemUtil.setVibrator(context);
                    showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);
                }
                return true;
            }
        });
        // Tapping the row opens the edit screen for this chunk with mode 3. Rows with images also
        // require Util.getpermission and an activity that is not finishing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else {
                    if (!imgList.isEmpty()) {
                        if (Util.getpermission(context) && !context.isFinishing()) {
                            ChangeStandByActivity.gotoActivity(context,Theme,bean.getChunk_id(),3);
                        }
                    } else {
                        ChangeStandByActivity.gotoActivity(context,Theme,bean.getChunk_id(),3);
                    }
                }
            }
        });
        // One-element array so the anonymous listener can update it. It records whether the remind
        // button was on screen when the swipe started.
        final boolean[] isvis = {false};
        // A right swipe completes the item. During MOVE the content follows the finger up to 50dp,
        // and on UP a swipe longer than 50dp marks an open item done. Other moves return false and
        // are left to SwipeMenuLayout's own handling.
        binding.swipeMenuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // isFrist is one field shared by every row. The first MOVE of a gesture
                        // records the start point, and the field is cleared again on UP or CANCEL.
                        if (!isFrist) {
                            isFrist = true;
                            startX = event.getX();
                            startY = event.getY();
                            isvis[0] = checkIfVisable(binding.btnRemind);

                        }

                        // While another row is the library's cached swipe view, moves on this row
                        // are consumed and do nothing.
                        if (SwipeMenuLayout.getViewCache() != null  && SwipeMenuLayout.getViewCache() != binding.swipeMenuLayout) {
                            return true;
                        }
                        // dx is measured from the raw X of the current event to the recorded
                        // startX.
                        float dx = event.getRawX() - startX;
                        float dY = event.getY() - startY;
                        // Only a mostly horizontal drag to the right beyond 20 px is handled here.
                        // The content shifts by -dx, capped at 50dp: if Util.dp2px gives 150 for
                        // 50dp, dx 90 scrolls to -90 and dx 400 to -150. No shift happens when the
                        // more button is visible or the item is done.
                        if (Math.abs(dx) > Math.abs(dY) && dx > 20) {
                            if (dx > Util.dp2px(context,50)) {
                                if (!checkIfVisable(binding.btnMore)&&!NoteJudgeUtils.isDone(bean)){
                                    binding.swipeMenuLayout.scrollTo(-Util.dp2px(context,50), 0);

                                }
                            }else {
                                if (!checkIfVisable(binding.btnMore)&&!NoteJudgeUtils.isDone(bean)){
                                    binding.swipeMenuLayout.scrollTo((int) -dx, 0);
                                }
                            }

                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isFrist = false;
                        break;
                    // The row always springs back to 0 on release. A right swipe past 50dp then
                    // completes the item only if the remind button was hidden at gesture start,
                    // done is "off" and no sync is running. Right swipes return true so the
                    // release is not also taken as a click.
                    case MotionEvent.ACTION_UP:
                        isFrist = false;
                        offsetX = event.getRawX() - startX;
                        offsetY = event.getY() - startY;
                        binding.swipeMenuLayout.scrollTo(0, 0);
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX > 0) {  //右滑
                                binding.contentLayout.setBackgroundResource(R.drawable.line_click_gray);
                                if (offsetX > Util.dp2px(context,50)) {
                                    if (!isvis[0]){
                                        if (bean.getDone().equals("off")){
                                            if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                                                ToastUtil.show("正在同步数据,请稍后再来操作");
                                            }else {
                                                boolean isDone1 = !NoteJudgeUtils.isDone(bean);
                                                setDone(bean,isDone1,false);
                                            }
                                        }
                                    }
                                }
                                return true;
                            }
                        }
                        break;
                }
                return false;//返回false，点击和长按事件才能继续传递
            }
        });
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                    }else {
                        if (!imgList.isEmpty()) {
                            if (Util.getpermission(context) && !context.isFinishing()) {
                                ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(),3);
                            }
                        } else {
                            ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(),3);
                        }
                }
            }
        });
        binding.choseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this item's selection and redraws only this row. It then reports every
                // checked item across all groups, skipping null groups and groups without
                // children, as a "Bath" event.
                bean.setCheck(!bean.getCheck());
                notifyChildChanged(groupPosition,childPosition);
                List<StandBysChildBean>list=new ArrayList<>();
                for (int i=0;i<mData.size();i++){
                        if (mData.get(i)==null||mData.get(i).getChildItems()==null){
                            continue;
                        }
                    for (int j=0;j<mData.get(i).getChildItems().size();j++){
                        if (mData.get(i).getChildItems().get(j).getCheck()){
                            list.add(mData.get(i).getChildItems().get(j));
                        }
                    }
                }
                onBathListener.onItemBathonClick("Bath",list);
            }
        });
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each swipe button closes the menu at once, before its own checks run.
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else {
                    // A team member who is neither creator nor manager gets the team's disabled
                    // dialog instead of the delete confirmation. Personal lists (teamBean null)
                    // are never restricted.
                    boolean isTeamRestricted=(teamBean != null  && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role()));
                    if (isTeamRestricted) {
                        NoteJudgeUtils.showDisableDialog((Activity) mContext,teamBean);
                        return;
                    }
                    showDialog(bean,binding.contentLayout,groupPosition,childPosition);
                }

            }
        });
        binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else {
                    // The menu opens 500 ms later, after the swipe menu has been told to close.
                    binding.btnMore.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);
                        }
                    }, 500);
                }
            }
        });
        binding.btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else {
                    boolean isTeamRestricted=(teamBean != null  && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role()));
                    if (isTeamRestricted) {
                        NoteJudgeUtils.showDisableDialog((Activity) mContext,teamBean);
                        return;
                    }
                    // Team items cannot have reminders set while RoleCheckUtil.isFree() holds; a
                    // VIP dialog is shown instead.
                    if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()){
                        DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                        return;
                    }
                    if (!context.isFinishing()) {
                        // The reminder screen receives the bean as a fastjson string plus type 2;
                        // the same extras are sent from the long-press menu.
                        Intent intent = new Intent(context, ToDoRemindOrLoopActivity.class);
                        intent.putExtra("beanString", JSONObject.toJSONString(bean));
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                }
            }
        });
        binding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else {
                    // The copied text is the content as transformed by StringUtils.getCopyContent,
                    // not the raw stored string.
                    String englishString = StringUtils.getCopyContent(bean.getContent());
                    ClipboardUtil.copyToClipboard(context, englishString);
                    ToastUtil.show("已复制到剪切板！");
                }

            }
        });
        binding.btnFangQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }else {
                    // Giving up is sent as a completion with isClose true.
                    setDone(bean,true,true);
                }
            }
        });

        // The divider uses a resource color in night mode and the theme's line color otherwise.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.line.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            binding.line.setBackgroundColor(Color.parseColor(themeBean.getLinecolor()));
        }
        // The divider under a group's last row is shown only for group 0 when automatic_sorting is
        // off. Other last rows get INVISIBLE, which keeps the row height unchanged.
        if (childPosition == mData.get(groupPosition).getChildItems().size() - 1) {
            if (!SPUtil.getBoolean(KeyUtil.automatic_sorting) && groupPosition == 0) {
                binding.line.setVisibility(View.VISIBLE);

            } else {
                binding.line.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 在Adapter中实现空视图的布局。
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        // The empty state inflates the placeholder with its text cleared, so the list shows a
        // blank area.
        AdapterTodoEmptyItemLayoutBinding binding=DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_todo_empty_item_layout, parent,false);
        binding.tvContent.setText("");
        return binding.getRoot();
    }

    private void showContent(TextView textView1,StandBysChildBean bean,int position,TextView textView2){
        WordContent contentString=(WordContent) JsonUtil.getBean(bean.getContent(),WordContent.class);
        if (contentString==null){

        }else {
            contentString.getContent();
            String string=StringUtils.getNoImgContent(bean.getContent());
            String aa="";
            if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
                aa=position+". ";
            }
            SpannableStringBuilder builder=new SpannableStringBuilder();
            if (bean.getDone().equals("on")) {
                SpannableString string1 = new SpannableString(string);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                string1.setSpan(strikethroughSpan, 0, string1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(aa);
                builder.append(string1);
                textView1.setText(builder);
            }else {
                builder.append(aa);
                builder.append(string);
                textView1.setText(builder);
            }
            // Each view is hidden when Util.isLocal holds for its trimmed text.
            if(Util.isLocal(textView1.getText().toString().trim()) ) {
                textView1.setVisibility(View.GONE);
            }else {
                textView1.setVisibility(View.VISIBLE);
            }
            SpannableStringBuilder builder1=new SpannableStringBuilder();
            // The remark line comes from StringUtils.getToDoAdapterContent for this bean and
            // theme.
            builder1.append(StringUtils.getToDoAdapterContent(context,bean,Theme,true));
            if(!Util.isLocal(builder1.toString().trim()) ) {
                textView2.setText(builder1);
                textView2.setVisibility(View.VISIBLE);
            }else {
                textView2.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds and shows the bottom long-press menu. Items are flagged disabled rather than removed,
     * and a tap on a disabled item opens an explanation dialog. Enabled taps are dispatched by
     * matching the label text, so the labels in the list and in the switch must stay identical.
     */
    private void showMenuDialog(final StandBysChildBean bean, RelativeLayout relativeLayout, TextView textView,
                                int groupPosition,
                                int childPosition) {
        ContactManagementBean teamBean1 = this.teamBean;
        // Same restriction rule as the swipe buttons: a set team and a role other than creator or
        // manager.
        boolean isTeamRestricted = (teamBean1 != null && !"team_creater".equals(teamBean1.getMy_team_role()) && !"team_manager".equals(teamBean1.getMy_team_role()));
        UserMessageBean user_bean = UserMessageHelper.getInstance().getUserMessageBean();

        // Assigned to me when the item has no team, has no assignee list, is assigned to everyone
        // (FolderKeyUtils.all), or lists the user's id. Wrapping both sides in commas matches
        // whole ids only: for ids "12,345" and user "34", ",12,345," does not contain ",34,".
        boolean isTeamAssignedToMe = StringUtils.isNull(bean.getTeam_id())
                || StringUtils.isNull(bean.getNotify_user_ids())
                || FolderKeyUtils.all.equals(bean.getNotify_user_ids())
                || ("," + bean.getNotify_user_ids() + ",").contains("," + user_bean.getUser_id() + ",");
        // Highlights the row while the menu is open; onDismiss restores the normal background.
        relativeLayout.setBackgroundResource(R.drawable.line_click_long);
        List<MenuItemBean> mMenuDatas = new ArrayList<MenuItemBean>();
        // Finished or given-up items get copy, undo, details, delete and batch delete. Undo stays
        // enabled for unrestricted users and for the item's doer.
        if (bean.getClosed().equals("on")  || bean.getDone().equals("on")) {
            mMenuDatas.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz,19));
            boolean isme=user_bean.getUser_id().equals(bean.getDoer_id());
            // 判断负责人是否是自己
            boolean isFzrme = !isTeamRestricted || isme;
            mMenuDatas.add(new MenuItemBean("取消完成/放弃该待办（点左侧方框）", R.mipmap.rl_qxwc,19,!isFzrme));
            mMenuDatas.add(new MenuItemBean("详细信息", R.mipmap.db_xx,19));
            mMenuDatas.add(new MenuItemBean("删除", R.mipmap.time_line_sc,19,isTeamRestricted));
            mMenuDatas.add(new MenuItemBean("批量操作：删除", R.mipmap.time_line_pl,19,isTeamRestricted));
        } else {
            // Open items get a priority picker first, then copy, complete, give up, details,
            // assign, delete, remind and batch delete. Complete and give up are disabled unless
            // the item is assigned to me; role-based items are disabled for restricted members.
            MenuItemBean menuItemBean = new MenuItemBean("优先级：", R.mipmap.db_yxj,true, bean.getPriority());
            menuItemBean.setDisable(isTeamRestricted);
            mMenuDatas.add(menuItemBean);
            mMenuDatas.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz,19));
            mMenuDatas.add(new MenuItemBean("完成该待办（右划待办或点左侧方框）", R.mipmap.db_wc,19 ,!isTeamAssignedToMe));
            mMenuDatas.add(new MenuItemBean("放弃", R.mipmap.db_fq,19,!isTeamAssignedToMe));
            mMenuDatas.add(new MenuItemBean("详细信息", R.mipmap.db_xx,19));
            boolean isDisable = isTeamRestricted;
            mMenuDatas.add(new MenuItemBean("指派给",R.mipmap.db_zp_1,19,isDisable));
            mMenuDatas.add(new MenuItemBean("删除",R.mipmap.time_line_sc,19,isTeamRestricted));
            mMenuDatas.add(new MenuItemBean("设定重复与提醒",R.mipmap.db_cf_1,19,isTeamRestricted));

            mMenuDatas.add(new MenuItemBean("批量操作：删除",R.mipmap.time_line_pl,19,isTeamRestricted));
        }
        DialogUtil.ShowCustomMenuBottomDialog(context, mMenuDatas, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
                // A tap on a disabled item explains why. Undo, complete and give up get a plain
                // notice. Role-restricted items name the member's role and offer to open the
                // team's member list, and with no team set the tap is ignored.
                if (menuItemBean.isDisable()) {
                    String title="",msg="";
                    String btnContent="";
                    boolean isShowteam=true;
                    if ("取消完成/放弃该待办（点左侧方框）".equals(menuItemBean.getContent())){
                        msg="on".equals(bean.getDone())?"该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。":"该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                        btnContent="好的";
                        title="提示";
                        isShowteam=false;
                    }else if ("完成该待办（右划待办或点左侧方框）".equals(menuItemBean.getContent()) || "放弃".equals(menuItemBean.getContent())){
                        msg="该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                        btnContent="好的";
                        title="提示";
                        isShowteam=false;
                    }else{
                        if (teamBean == null) {
                            return;
                        }
                        if ("team_manager".equals(teamBean.getMy_team_role())){
                            msg="您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                        }else{
                            msg="您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                        }
                        title="无权限提示";
                        btnContent="查看团队成员";
                    }
                    // Effectively final copy so the dialog callback can read it; only the role
                    // case opens the team details screen.
                    boolean finalIsShowTeam=isShowteam;
                    new CustomTeamErrorDialog(mContext,title,msg,btnContent, new CustomTeamErrorDialog.CallBack() {
                        @Override
                        public void onView() {
                            if (finalIsShowTeam){
                                ContactManagementTeamDetailsActivity.gotoActivity((Activity) mContext,2,teamBean);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                    return;
                }
                switch (menuItemBean.getContent()) {
                    case "批量操作：删除":
                        // Enters batch mode with the long-pressed item preselected.
                        setBath(groupPosition,childPosition);
                        break;
                    case "完成该待办（右划待办或点左侧方框）":
                        if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                        }else{
                            // Menu actions call setDone with explicit flags: complete (true,
                            // false), give up (true, true) and undo (false, false).
                            setDone(bean,true,false);
                        }
                        break;
                    case "放弃":
                        if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                        }else{
                            setDone(bean,true,true);
                        }
                        break;
                    case "取消完成/放弃该待办（点左侧方框）":
                        if (BaseApplication.getInstance().getTodoRefresh()||LoadNoteShowUtil.isexist(bean.getNote_id())){
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                        }else{
                            setDone(bean,false,false);
                        }
                        break;
                    case "复制内容":
                        String englishString = StringUtils.getCopyContent(bean.getContent());
                        ClipboardUtil.copyToClipboard(context, englishString);
                        ToastUtil.show("已复制到剪切板！");
                        break;
                    case "删除":
                        showDialog(bean,relativeLayout,groupPosition,childPosition);
                        break;
                    case "详细信息":
                        TodoChunkDetailsActivity.gotoActivity((Activity) mContext,bean);
                        break;
                    case "指派给":
                        // Assigning a team item is blocked for free accounts in the same way as
                        // setting reminders.
                        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()){
                            DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        FastAddTeamActivity.gotoActivity((Activity) mContext, bean.getChunk_id());
                        break;
                    case "设定重复与提醒":
                        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()){
                            DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        Intent intent = new Intent(context, ToDoRemindOrLoopActivity.class);
                        intent.putExtra("beanString", JSONObject.toJSONString(bean));
                        intent.putExtra("type",2);
                        context.startActivity(intent);
                        break;
                    case "优先级：":
                        //判断是否是free用户
                        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()){
                            DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // The priority is set on a clone, so the bound bean keeps its old priority
                        // while the request runs. The host then gets "Priority" with the original
                        // bean. A false success flag is shown as a local-only save, and onError
                        // shows the message without telling the host.
                        StandBysChildBean standBysChildBean = bean.clone();
                        standBysChildBean.setPriority(menuItemBean.getPriority());
                        NoteOperationHelper.getInstance().todo_chunk_modify(standBysChildBean, null, false, new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object object, boolean success) {
                                if (success) {
                                    ToastUtil.show("设置成功");
                                } else {
                                    ToastUtil.show("本地设置成功");
                                }
                                interfaceOperation.onItemOperation("Priority",bean);
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onDismiss() {
                relativeLayout.setBackgroundResource(R.drawable.line_click_gray);

            }
        });
    }
    public void showDialog(final StandBysChildBean bean, RelativeLayout relativeLayout, int groupPosition, int childPosition){
        CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> objects = new ArrayList<>();
                objects.add(bean);
                NoteOperationHelper.getInstance().chunks_delete("todo_chunk", bean.getTeam_id(), objects, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> objects, boolean success) {
                        if (success) {
                            ToastUtil.show("删除成功");
                        } else {
                            ToastUtil.show("本地删除成功");
                        }
                        interfaceOperation.onItemOperation("Delete",bean);
                    }
                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                        interfaceOperation.onItemOperation("Delete",bean);
                    }
                });
                // The dialog closes right after the request starts, without waiting for its
                // callback.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // However the dialog closes, the row's highlighted background is restored.
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                relativeLayout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
        // Centers the dialog and sizes its window to its content.
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }


    /**
     * Batch-selection flag; every child bind reads it to show or hide the checkbox and overlay.
     */
    private boolean isBath;

    /**
     * Enters batch mode with only the pressed item checked and every other item unchecked,
     * skipping null groups and null child lists. It then redraws all rows, reports that single
     * item as "BathChose" and tells the host that batch mode is on.
     */
    private void setBath(int groupPosition,int childPosition) {
        isBath=true;
        List<StandBysChildBean> list=new ArrayList<>();
        for (int i=0;i<mData.size();i++){
            if (mData.get(i)==null||mData.get(i).getChildItems()==null){
                continue;
            }
            if(groupPosition==i){
                for (int j=0;j<mData.get(i).getChildItems().size();j++){
                    if (j==childPosition){
                        mData.get(i).getChildItems().get(j).setCheck(true);
                        list.add(mData.get(i).getChildItems().get(j));
                    }else {
                        mData.get(i).getChildItems().get(j).setCheck(false);
                    }
                }
            }else {
                for (int j=0;j<mData.get(i).getChildItems().size();j++){
                    mData.get(i).getChildItems().get(j).setCheck(false);
                }
            }
        }
        notifyDataChanged();
        onBathListener.onItemBathonClick("BathChose",list);
        interfaceOperation.onItemOperation("Bath",true);
    }

    /**
     * Leaves batch mode and redraws the rows without checkboxes. Items' check flags are left as
     * they are.
     */
    public void setCancel(){
        isBath=false;
        notifyDataChanged();
        interfaceOperation.onItemOperation("Bath",false);
    }
    /**
     * Swipe start point recorded on the first MOVE, and the final displacement computed on UP.
     * Like isFrist these are single fields, so only one gesture at a time can be tracked.
     */
    private float startX,startY,offsetX,offsetY;
    /**
     * Reports whether any part of the view is on screen. getLocalVisibleRect overwrites the rect
     * passed in and returns false when the view is fully clipped, so the zero-sized starting rect
     * does not limit the result.
     */
    boolean checkIfVisable(View view) {
        Point mScreenSize = new Point();
        int w = mScreenSize.x;
        int h = mScreenSize.y;
        Rect rect = new Rect(0, 0, w, h);

        final int[] mLocation = new int[2];
        view.getLocationInWindow(mLocation);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Replaces the theme and redraws every row, since each bind derives its colors from it.
     */
    public void setTheme(ThemeBean themeBean){
        this.Theme=themeBean;
        notifyDataChanged();
    }
    /**
     * Applies complete (isDone), give up (isClose, sent with isDone true) or undo (both false)
     * after checking the rules; any failed check shows a notice and sends nothing. Completing or
     * giving up needs the user to be assigned and not already finished by them
     * (NoteJudgeUtils.isOverMe). Undo needs the user to be the doer or to pass
     * judgeRoleCanOperate.
     */
    private void setDone(StandBysChildBean bean, boolean isDone, boolean isClose) {
        int errType = 0;  // 0: 无错误, 1: 没有权限, 2: 已完成或放弃过
        String msgStr = "";
        String btnStr = "";
        String titleStr = "";
        String userId;
        UserMessageBean user_bean = UserMessageHelper.getInstance().getUserMessageBean();
        userId = user_bean.getUser_id();
        // Same whole-id assignment test as the long-press menu, using comma-wrapped ids.
        boolean isTeamAssignedToMe = StringUtils.isNull(bean.getTeam_id())
                || StringUtils.isNull(bean.getNotify_user_ids())
                || FolderKeyUtils.all.equals(bean.getNotify_user_ids())
                || ("," + bean.getNotify_user_ids() + ",").contains("," + userId + ",");

        boolean isTeamPrivilegeHigh = NoteJudgeUtils.judgeRoleCanOperate(bean.getTeam_id());
        boolean isme = userId.equals(bean.getDoer_id());

        if (isDone || isClose) {  // 放弃 或者 完成操作
            if (!isTeamAssignedToMe){
                msgStr = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                titleStr = "提示";
                btnStr = "好的";
                errType = 1;
            }else if (NoteJudgeUtils.isOverMe(bean)){
                msgStr = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                titleStr = "提示";
                btnStr = "好的";
                errType = 2;
            }
        }else {  // 取消完成或放弃操作时
            if (!isme && !isTeamPrivilegeHigh){
                msgStr = "on".equals(bean.getDone()) ? "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。" : "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                titleStr = "提示";
                btnStr = "好的";
                errType = 1;
            }
        }
        if (errType != 0){
            new CustomTeamErrorDialog(context, titleStr, msgStr, btnStr, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onView() {
                }

                @Override
                public void onCancel() {
                }
            }).show();
            return;
        }
        // The host gets "Done" after both finish and error; a false success flag is shown as a
        // local-only change.
        NoteViewOperationHelper.getInstance().todo_chunk_done_view(context, bean, isDone, isClose,false,"", new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object object, boolean success) {
                if (success) {
                    ToastUtil.show("修改成功");
                } else {
                    ToastUtil.show("本地修改成功");
                }
                interfaceOperation.onItemOperation("Done",bean);
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
                interfaceOperation.onItemOperation("Done",bean);
            }
        });
    }

    /**
     * Batch selection callback: type is "Bath" after a row toggle and "BathChose" when batch mode
     * starts, with the checked items.
     */
    public interface onBathListener{
        void onItemBathonClick(String type, List<StandBysChildBean> list);
    }

    /**
     * Host callback: type is "Done", "Delete" or "Priority" with the affected child bean, or
     * "Bath" with a Boolean for batch mode on or off.
     */
    public interface InterfaceOperation{
        void onItemOperation(String type, Object bean);
    }
}
