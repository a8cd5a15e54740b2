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
import android.util.Log;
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

/**
 * Headers exist for every group and footers for none; holders are cast to data-binding classes, so
 * every row layout must be a data-binding layout.
 */
public class TodoWithinToDayDetailedAdapter extends GroupedRecyclerViewAdapter {

    /**
     * This flag is shared by every row. The first ACTION_MOVE of a gesture sets it and records the
     * start point there, not on ACTION_DOWN. ACTION_UP and ACTION_CANCEL clear it, so the next
     * gesture records a fresh start point.
     */
    private boolean isFrist = false;
    /**
     * Same list object the caller passed in and getDataList hands back; group positions index it
     * directly and child rows are read from each group's getChildItems().
     */
    private List<ToDoBean> mData;
    /**
     * Activity used to start screens, build dialogs and check isFinishing before navigation.
     */
    private Activity context;
    private boolean hasMore;
    private int ContenNum = 0;

    /**
     * Raw theme passed to ThemeUntil.getTheme on every bind; setTheme replaces it and rebinds.
     */
    private ThemeBean Theme;
    /**
     * True while batch selection is active; only then does onBindChildViewHolder show the check
     * icon and the selection overlay. setBath sets it and setCancel clears it.
     */
    private boolean isBath;
    /**
     * Shared by all rows together with isFrist, so only one gesture's start point is held at a
     * time.
     */
    private float startX;
    private float startY;
    /**
     * Distances of the finished gesture, computed on ACTION_UP from the stored start point.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Receives the "Done", "Delete", "Priority" and "Bath" events. It is dereferenced without a
     * null check, so InterfaceOperation(...) must be called before any of those paths can run.
     */
    private InterfaceOperation interfaceOperation;
    /**
     * Receives batch selections from overlay taps and from setBath; like interfaceOperation, it
     * must be set before batch mode is used.
     */
    private onBathListener onBathListener;
    /**
     * Team the shown items belong to, or null. When it is set and the user's role is neither
     * "team_creater" nor "team_manager", delete, remind and most menu entries are blocked.
     */
    private ContactManagementBean teamBean;

    /**
     * Stores the caller's list by reference, so the caller's edits to it show up on the next
     * notify call.
     */
    public TodoWithinToDayDetailedAdapter(Activity context, List<ToDoBean> list, ThemeBean mTheme) {
        super(context, true);
        mData = list;
        this.context=context;
        Theme=mTheme;
        // Registers the loader that the full-screen image preview opened from image taps uses;
        // this runs again on every construction.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader()); //图片查看
    }

    public ContactManagementBean getTeamBean() {
        return teamBean;
    }

    public void setTeamBean(ContactManagementBean teamBean) {
        this.teamBean = teamBean;
    }

    public List<ToDoBean> getDataList() {
        return mData;
    }

    /**
     * Setter for the operation callback, named after the interface it takes.
     */
    public void InterfaceOperation(InterfaceOperation mInterfaceOperation) {
        interfaceOperation = mInterfaceOperation;
    }

    public void onBathListener(onBathListener onBathListener) {
        this.onBathListener = onBathListener;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups; every other member that reads mData assumes it is
        // non-null.
        return mData == null ? 0 : mData.size();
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
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children, so its items vanish while its header stays. A
        // group whose child list is null also reports zero.
        return isExpand(groupPosition) ? mData.get(groupPosition).getChildItems() != null ? mData.get(groupPosition).getChildItems().size() : 0 : 0;
    }

    /**
     * Only a group whose id is "1" can collapse, and it follows its ischeck flag. A null group, an
     * id for which Util.isLocal is true, and any other id all count as expanded. Example: id "1"
     * with ischeck false returns false, so getChildrenCount gives 0.
     */
    public boolean isExpand(int groupPosition) {
        ToDoBean group = mData.get(groupPosition);
        if(group==null){
            return true;
        }
            else
        if(!Util.isLocal(group.getId())){
            // This is the id whose ischeck flag the header click listener toggles, so it is the
            // only group that header taps actually fold.
            if(group.getId().equals("1")){
                return group.isIscheck();
            }
        }

        return true;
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


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // One header layout serves every view type; the group bean is bound for the layout's own
        // expressions.
        TodoWithinTodayGroupLayoutBinding binding = (TodoWithinTodayGroupLayoutBinding) holder.getBinding();
        binding.setToDayToDoGroup(mData.get(groupPosition));
        // The group with id "0" and this fixed content label always shows only the plain "none"
        // strip, so it never has a clickable header bar. getId and getContent must be non-null
        // here.
        if(mData.get(groupPosition).getId().equals("0")&&mData.get(groupPosition).getContent().equals("未完成")){
            binding.none.setVisibility(View.VISIBLE);
            binding.groupLayout.setVisibility(View.GONE);
        }
        else {
            // For other groups the clickable bar shows only when automatic sorting is on. With
            // sorting off, every header becomes the plain strip, so the expand toggle only appears
            // in sorted lists.
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                binding.none.setVisibility(View.GONE);
                binding.groupLayout.setVisibility(View.VISIBLE);
            } else {
                binding.none.setVisibility(View.VISIBLE);
                binding.groupLayout.setVisibility(View.GONE);
            }
        }

        // The effective theme is resolved on each bind, so a setTheme call is picked up on redraw.
        ThemeBean theme = ThemeUntil.getTheme(mContext, Theme);
        // Night mode uses fixed color resources and tints both icons black. Day mode reads hex
        // strings from the theme through Color.parseColor, which throws IllegalArgumentException
        // on an unparsable value.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.groupLayout.setBackgroundColor(context.getResources().getColor(R.color.item_layout_bg));
            binding.none.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            binding.DoneText.setTextColor(context.getResources().getColor(R.color.black));
            binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(theme.getTodo_Done_icon(), context));//已完成图标
            // The arrow icon follows ischeck: the "unfold up" icon when the flag is true, the
            // "pack up" icon when it is false.
            binding.unfoldIcon.setImageResource(ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck() ? theme.getTodo_Done_unfold_up_icon() : theme.getTodo_Done_Pack_up_icon(), context));
            binding.doneIcon.setColorFilter(context.getResources().getColor(R.color.black));
            binding.unfoldIcon.setColorFilter(context.getResources().getColor(R.color.black));

        }else {
            binding.groupLayout.setBackgroundColor(Color.parseColor(theme.getTodo_group_color()));
            binding.none.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
            binding.DoneText.setTextColor(Color.parseColor(theme.getMainTextColor()));
            binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(theme.getTodo_Done_icon(), context));//已完成图标
            binding.unfoldIcon.setImageResource(ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck() ? theme.getTodo_Done_unfold_up_icon() : theme.getTodo_Done_Pack_up_icon(), context));
        }
        // Flips this group's ischeck, then redraws the whole list so getChildrenCount is asked
        // again. The position is the one captured when this header was bound.
        binding.groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mData.get(groupPosition).setIscheck(!mData.get(groupPosition).isIscheck());
                // The stored unfold preference is inverted rather than copied from ischeck, so it
                // matches the group state only while every toggle goes through this listener.
                SPUtil.putBoolean(KeyUtil.unfold, !SPUtil.getBoolean(KeyUtil.unfold));
                notifyDataChanged();
            } 
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // The empty view's text is cleared, so the layout shows with no message.
        AdapterTodoEmptyItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_todo_empty_item_layout, parent, false);
        binding.tvContent.setText("");
        return binding.getRoot();
    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder, int groupPosition, final int childPosition) {
        // Binds one to-do row. Every listener set below captures this bean, groupPosition and
        // childPosition, so a row must be rebound after the list changes for them to stay correct.
        final TodoWithinTodayChildLayoutBinding binding = (TodoWithinTodayChildLayoutBinding) holder.getBinding();
        final StandBysChildBean bean = mData.get(groupPosition).getChildItems().get(childPosition);
        binding.setToDoChildBean(bean);
        ThemeBean theme = ThemeUntil.getTheme(context, Theme);


        binding.btnRemind.setText("重复与提醒");

        // In batch mode the overlay covers the row. Its image alpha is 100 for a selected item and
        // 0 otherwise, so only the selection tint changes.
        if (isBath) {
            binding.check.setVisibility(View.VISIBLE);
            binding.choseLayout.setImageAlpha(bean.getCheck() ? 100 : 0);
            binding.choseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.check.setVisibility(View.GONE);
            binding.choseLayout.setVisibility(View.GONE);
        }
        // The check icon is set even outside batch mode, so it is already correct when batch mode
        // turns on.
        binding.check.setBackgroundResource(bean.getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // Done "on" and closed (abandoned) "on" both count as finished. Finished rows show copy,
        // more and delete in the swipe menu and hide remind and abandon. getDone and getClosed
        // must not return null here.
        if (bean.getDone().equals("on") || bean.getClosed().equals("on")) {
            binding.cbCheck.setChecked(true);
            binding.tvContent.setTextColor(ThemeUntil.getDoneTextColor(context, theme));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.GONE);//选中屏蔽提醒操作
            binding.btnFangQi.setVisibility(View.GONE);//选中屏蔽放弃操作
            binding.btnCopy.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            binding.cbCheck.setChecked(false);
            binding.tvContent.setTextColor(ThemeUntil.getContentTextColor(context, theme));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.VISIBLE);
            binding.btnFangQi.setVisibility(View.VISIBLE);
            binding.btnCopy.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);

        }
        // Decides whether this user may tick the box; when false, the disabled checkbox style is
        // chosen below.
        boolean canDoneClick = NoteJudgeUtils.isCanTodoDoneClick(bean, "");
        // Image references embedded in the content. A non-empty list shows the image grid and
        // makes row taps check permission before opening the editor.
        final List<String> mImgList = StringUtils.getWordImageList(bean.getContent());
        if (!mImgList.isEmpty()) {
            binding.multiImageView.setVisibility(View.VISIBLE);
        } else {
            binding.multiImageView.setVisibility(View.GONE);
        }
        // Posted so it runs after layout, when measured sizes exist. It stretches the batch
        // overlay to the full width and height of the swipe row.
        binding.swipeMenuLayout.post(new Runnable() {
            @Override
            public void run() {
                int itemWidth = binding.swipeMenuLayout.getMeasuredWidth();
                int itemHeight = binding.swipeMenuLayout.getMeasuredHeight();
                ViewGroup.LayoutParams params = binding.choseLayout.getLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;
                binding.choseLayout.setLayoutParams(params);
            }
        });
        // Builds the sources shown in the grid. Paths for which Util.isLocal is true are skipped.
        // Each other path uses the cached file under KeyUtil.appFile when that file exists, and
        // otherwise the remote URL from AliOssUtil. Example: "a.jpg" with no local copy becomes
        // getUrl("a.jpg").
        List<String> imagestringList = new ArrayList<>();
        for (String path : mImgList) {
            if (!Util.isLocal(path)) {
                File appfile = new File(KeyUtil.appFile, path);
                //判断图片是否存在
                if (!Util.fileIsExists(appfile)) {
                    imagestringList.add(AliOssUtil.getInstance().getUrl(path));
                } else {
                    imagestringList.add(appfile.getPath());
                }
            }
        }
        binding.multiImageView.setMultiImageLoader(new GlideLoadImage());
        binding.multiImageView.setImagesData(imagestringList);

        // Running number across the whole list: the children of every earlier group are counted,
        // collapsed groups included, and this child's 1-based position is added. Example: earlier
        // groups of 3 and 2 items make the first child of the third group 3+2+0+1 = 6.
        int index = 0;
        for (int i = 0; i < groupPosition; i++) {
            if (mData.get(i).getChildItems() != null) {
                index += mData.get(i).getChildItems().size();
            }
        }
        showContent(binding.tvContent, bean, index + childPosition + 1, binding.tvRemark);

        // Opens the full-screen preview at the tapped index over the same list the grid was given.
        // It needs the permission check to pass and the activity not to be finishing.
        binding.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                if (Util.getpermission(TodoWithinToDayDetailedAdapter.this.context)) {
                    if (!TodoWithinToDayDetailedAdapter.this.context.isFinishing()) {
                        List<ImageViewInfo> infoList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ImageViewInfo imageViewInfo = new ImageViewInfo((String) list.get(i));
                            infoList.add(imageViewInfo);
                        }
                        GPreviewBuilder.from(TodoWithinToDayDetailedAdapter.this.context)
                                .setData(infoList)
                                .setCurrentIndex(index)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                }
            }
        });
        // Only items with a constant pattern get a constant time; every other item keeps 0, which
        // is never later than the current time, so the "not yet due" icon cannot apply to it.
        long constantTime = 0;
        if (!Util.isLocal(bean.getConstant_pattern())) {
            constantTime = CalendarUtil.getConstantDay(bean.getConstant_at());
        }
        Drawable drawable;
        if (!canDoneClick) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.isBlackTheme(theme) ? R.drawable.checkbox_disable_style : R.drawable.checkbox_disable_white_style, null);
            // ResourcesCompat.getDrawable may return null; only this branch guards against it
            // before setting bounds.
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick) && constantTime > System.currentTimeMillis()) {
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(theme) ? R.drawable.checkbox_unselect_style : R.drawable.checkbox_unselect_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else if (!Util.isLocal(bean.getClosed()) && bean.getClosed().equals("on")) {//放弃图标
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(theme) ? R.drawable.checkbox_fangqi_style : R.drawable.checkbox_fangqi_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(theme) ? BitmapUtil.getTodoPriorityCheckRes(bean) : R.drawable.checkbox_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        binding.cbCheck.setCompoundDrawables(drawable, null, null, null);
        // A long press on an image behaves like a long press on the row: a vibration, then the
        // item menu.
        binding.multiImageView.setOnLOngItemImageClickListener(new MultiImageView.onLongItemImageClickListener() {
            @Override
            public void onLongItemImageClick(Context context, ImageView imageView, int index, List list) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    SystemUtil.setVibrator(context);
                    showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);//进行弹窗
                }
            }
        });

        // Inverts the current state, so an open item is completed and a finished one is reopened;
        // setDone then applies the team permission rules before anything is saved.
        binding.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    boolean isDone = !NoteJudgeUtils.isDone(bean);
                    setDone(bean, isDone, false);
                }
            }
        });
        // Image-grid touches are handed to the content layout's own touch handling, so taps and
        // long presses on images trigger the row's click and long-click listeners.
        binding.multiImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return binding.contentLayout.onTouchEvent(event);
            }
        });
        // Returning true consumes the long press even when the sync toast is shown, so no click
        // follows it.
        binding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    SystemUtil.setVibrator(context);
                    showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);//进行弹窗
                }
                return true;
            }
        });

        // Row tap opens the item's editor with the chunk id and 3 as the last argument. Rows with
        // images go through the permission check first and are skipped when the activity is
        // finishing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//点击进行跳转
            public void onClick(View view) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    if (!mImgList.isEmpty()) {
                        if (Util.getpermission(context)) {
                            if (!context.isFinishing()) {
                                ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                            }
                        }
                    } else {
                        ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                    }
                }
            }
        });

        // A one-element array lets the anonymous listener keep per-row state between events:
        // whether the remind button was visible when the gesture began.
        boolean[] isvis = new boolean[1];
        //右划待办时跟随滑动，松手后超过距离则完成
        binding.swipeMenuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float endX;
                float endY;
                switch (event.getAction()) {
                    // DOWN records nothing; the start point is taken on the first MOVE instead.
                    case MotionEvent.ACTION_DOWN:

                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (!isFrist) {
                            isFrist = true;
                            startX = event.getX();
                            startY = event.getY();
                            // Remembered for ACTION_UP. If the swipe menu was already showing its
                            // buttons when the gesture began, releasing a right drag does not
                            // complete the item.
                            isvis[0] = checkIfVisable(binding.btnRemind);
                            Log.i("滑动列表", "隐藏界面是否显示====" + checkIfVisable(binding.btnRemind));
                        }
                        //防止左右滑动划出两个菜单的 所以进行判断
                        if (SwipeMenuLayout.getViewCache() != null) {
                            if (SwipeMenuLayout.getViewCache() != binding.swipeMenuLayout) {
                                return true;
                            }
                        }
                        float mMoved = event.getRawX() - startX;
                        float movedY = event.getY() - startY;
                        // Horizontal movement dominates. A right drag beyond 20 px slides the row
                        // right with the finger until Util.dp2px(context, 50), then holds at that
                        // offset. Example: if that returns 100, a 60 px drag scrolls to -60 and a
                        // 150 px drag stays at -100.
                        if (Math.abs(mMoved) > Math.abs(movedY)) {//向右滑动
                            if (mMoved > 20) {
                                if (mMoved > Util.dp2px(context, 50)) {
                                    // The row slides only when the more button is not visible,
                                    // meaning the left menu is closed, and the item is not
                                    // finished.
                                    if (!checkIfVisable(binding.btnMore) && !NoteJudgeUtils.isDone(bean)) {
                                        binding.swipeMenuLayout.scrollTo(-Util.dp2px(context, 50), 0);
                                    }
                                } else {
                                    if (!checkIfVisable(binding.btnMore) && !NoteJudgeUtils.isDone(bean))
                                        binding.swipeMenuLayout.scrollTo((int) -mMoved, 0);
                                }
                                // Consuming the move keeps SwipeMenuLayout from also treating the
                                // right drag as its own swipe.
                                return true;
                            }
                        }
                        break;
                    // Clearing the flag makes the next gesture capture a fresh start point.
                    case MotionEvent.ACTION_CANCEL:
                        isFrist = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isFrist = false;
                        endX = event.getRawX();
                        endY = event.getY();
                        offsetX = endX - startX;
                        offsetY = endY - startY;

                        // The row snaps back before the gesture is judged, so a completed or
                        // cancelled drag never leaves it offset.
                        binding.swipeMenuLayout.scrollTo(0, 0);
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            //向左滑动
                            if (offsetX < 0) {

                            } else if (offsetX > 0) {//向右滑动触发完成
                                // Any rightward release restores the normal row background,
                                // whether or not the threshold below is reached.
                                binding.contentLayout.setBackgroundResource(R.drawable.line_click_gray);
                                // Completes only when the release is past 50dp, the menu was
                                // hidden at the start of the gesture, and done is exactly "off";
                                // setDone still applies its own role checks.
                                if (offsetX > Util.dp2px(context, 50)) {
                                    if (!isvis[0]) {
                                        if (bean.getDone().equals("off")) {
                                            if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                                                ToastUtil.show("正在同步数据,请稍后再来操作");
                                            } else {
                                                boolean isDone = !NoteJudgeUtils.isDone(bean);
                                                setDone(bean, isDone, false);
                                            }
                                        }

                                    }
                                }
                                // Consuming the rightward release stops SwipeMenuLayout from
                                // acting on it.
                                return true;
                            }
                        } else {
                            //向上滑动
                            if (offsetY < 0) {

                            } else if (offsetY > 0) {//向下滑动

                            }
                        }
                        break;
                }
                // Returning false lets SwipeMenuLayout handle left swipes, vertical motion and
                // DOWN, which opens its menu normally.
                return false;
            }
        });

        // Same navigation as a tap on the whole row, so a tap directly on the content area does
        // the same thing.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {//点击进行跳转
            public void onClick(View view) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    if (!mImgList.isEmpty()) {
                        if (Util.getpermission(context)) {
                            if (!context.isFinishing()) {
                                ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                            }
                        }
                    } else {
                        ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                    }
                }
            }
        });

        // Toggles this item's check and redraws only this row. It then scans every group,
        // collapsed ones included, and sends the full list of checked items to onBathListener as
        // "Bath".
        binding.choseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.setCheck(!bean.getCheck());
                notifyChildChanged(groupPosition, childPosition);
                List<StandBysChildBean> beans = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i) != null) {
                        if (mData.get(i).getChildItems() != null) {
                            for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                                if (mData.get(i).getChildItems().get(j).getCheck()) {
                                    beans.add(mData.get(i).getChildItems().get(j));
                                }
                            }
                        }
                    }
                }
                onBathListener.onItemBathonClick("Bath", beans);
            }
        });
        // The menu closes at once. Team members who are neither creator nor manager get the
        // disable dialog; everyone else gets the delete confirmation.
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    boolean isTeam = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
                    if (isTeam) {
                        NoteJudgeUtils.showDisableDialog((Activity) mContext, teamBean);
                    } else {
                        showDialog(bean, binding.contentLayout, groupPosition, childPosition);
                    }
                }
            }
        });
        // The sync check happens at tap time; the menu dialog opens 500 ms later from a callback
        // posted on the button.
        binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    binding.btnMore.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);//进行弹窗
                        }
                    }, 500);
                }
            }
        });
        // Team items are blocked with the VIP dialog when RoleCheckUtil.isFree() is true.
        // Otherwise the item is serialized with fastjson into "beanString" and sent to the remind
        // screen along with type 2.
        binding.btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    boolean isTeam = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
                    if (isTeam) {
                        NoteJudgeUtils.showDisableDialog((Activity) mContext, teamBean);
                    } else {
                        if (StringUtils.isNotNull(bean.getTeam_id())) {
                            if (RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(((Activity) mContext), mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            } else {
                                if (!context.isFinishing()) {
                                    Intent intent = new Intent(context, ToDoRemindOrLoopActivity.class);
                                    intent.putExtra("beanString", JSONObject.toJSONString(bean));
                                    intent.putExtra("type", 2);
                                    context.startActivity(intent);
                                }
                            }
                        } else {
                            if (!context.isFinishing()) {
                                Intent intent = new Intent(context, ToDoRemindOrLoopActivity.class);
                                intent.putExtra("beanString", JSONObject.toJSONString(bean));
                                intent.putExtra("type", 2);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // Shown only for finished items; copies the content as reduced by getCopyContent and
        // confirms with a toast.
        binding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    String copyContent = StringUtils.getCopyContent(bean.getContent());
                    ClipboardUtil.copyToClipboard(context, copyContent);
                    ToastUtil.show("已复制到剪切板！");
                }
            }
        });
        // setDone with isClose true abandons the item. Unlike the other buttons, the menu is
        // closed only after the sync check passes.
        binding.btnFangQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    binding.swipeMenuLayout.quickClose();
                    setDone(bean, true, true);
                }
            }
        });
        // Divider color: a fixed resource at night, otherwise the theme's line color.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.line.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            binding.line.setBackgroundColor(Color.parseColor(theme.getLinecolor()));
        }
        // Divider after the last child of a group: with automatic sorting off only group 0 keeps
        // it visible, and with sorting on it is hidden. INVISIBLE keeps the divider's space. Every
        // other row always shows it.
        if (childPosition == mData.get(groupPosition).getChildItems().size() - 1) {
            if (!SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                if (groupPosition == 0)
                    binding.line.setVisibility(View.VISIBLE);
                else
                    binding.line.setVisibility(View.INVISIBLE);
            } else
                binding.line.setVisibility(View.INVISIBLE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the item's text into tvContent and its remark line into tvremark. The content must
     * parse as a WordContent JSON object; if it does not, the method returns and both views keep
     * what they last showed.
     */
    private void showContent(TextView tvContent, StandBysChildBean bean, int i, TextView tvremark) {
        WordContent wordContent = (WordContent) JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (wordContent == null) {
            return;
        }
        wordContent.getContent();
        // Text with the image markers removed; this is what the row displays.
        String text = StringUtils.getNoImgContent(bean.getContent());

        String left = "";
        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
            left = i + ". ";
        }
        SpannableStringBuilder span = new SpannableStringBuilder();
        // Only done "on" gets a strikethrough, and it covers the text but not the number prefix.
        // Abandoned items with done "off" stay unstruck.
        if (bean.getDone().equals("on")) {
            SpannableString span3 = new SpannableString(text);
            span3.setSpan(new StrikethroughSpan(), 0, span3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(left).append(span3);
            tvContent.setText(span);
        } else {
            span.append(left).append(text);
            tvContent.setText(span);
        }

        // The text view hides when the composed text is empty by Util.isLocal. With numbering on,
        // the prefix alone keeps it visible even when the item text is empty.
        if (Util.isLocal(tvContent.getText().toString().trim())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder span2 = new SpannableStringBuilder();

        // 备注部分
        span2.append(StringUtils.getToDoAdapterContent(context, bean, Theme, true));
        // The remark view shows only when getToDoAdapterContent produces non-blank text.
        if (!Util.isLocal(span2.toString().trim())) {
            tvremark.setText(span2);
            tvremark.setVisibility(View.VISIBLE);
        } else {
            tvremark.setVisibility(View.GONE);
        }

    }

    /**
     * 设置完成或放弃
     *
     * @param bean
     * @param isDone
     * @param isClose
     */
    private void setDone(StandBysChildBean bean, boolean isDone, boolean isClose) {
        // Resolves the current user for the permission checks below; the user bean and its id must
        // be non-null.
        UserMessageBean user = UserMessageHelper.getInstance().getUserMessageBean();
        // True when the item has a team, has a specific assignee list rather than
        // FolderKeyUtils.all, and the current user is not in that list. Commas are added around
        // both sides so ids match whole entries: user "12" against "3,12,45" tests ",3,12,45," for
        // ",12,", while against "123" it does not match.
        boolean isshare = !StringUtils.isNull(bean.getTeam_id()) && !StringUtils.isNull(bean.getNotify_user_ids())
                && !FolderKeyUtils.all.equals(bean.getNotify_user_ids()) && !("," + bean.getNotify_user_ids() + ",").contains("," + user.getUser_id() + ",");
        // Whether the user's team role may act on this item regardless of who finished it.
        boolean isDoner = NoteJudgeUtils.judgeRoleCanOperate(bean.getTeam_id());
        // True when the current user is the one recorded as having finished the item.
        boolean isEqualDoner = user.getUser_id().equals(bean.getDoer_id());

        String title = "";
        String name = "";
        String content1 = "";
        boolean isHint = false;
        // Completing or abandoning is refused when the user is not an assignee, or when
        // NoteJudgeUtils.isOverMe reports this user has already finished the item.
        if (isDone || isClose) {
            if (isshare) {
                name = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                title = "提示";
                content1 = "好的";
                isHint = true;
            } else if (NoteJudgeUtils.isOverMe(bean)) {
                name = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                title = "提示";
                content1 = "好的";
                isHint = true;
            }
        } else {
            // Reopening is allowed for the recorded doer or for a role that judgeRoleCanOperate
            // accepts. Otherwise the message depends on whether the item is done or abandoned.
            if (!isEqualDoner) {
                if (!isDoner) {
                    name = ("on".equals(bean.getDone()) ? "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。" : "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。");
                    title = "提示";
                    isHint = true;
                    content1 = "好的";
                }
            }
        }
        // When blocked, only an informational dialog is shown, and its callbacks do nothing; no
        // request is made and the caller is not notified.
        if (isHint) {
            new CustomTeamErrorDialog(context, title, name, content1, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onView() {

                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else {
            // Saves the done or closed state. Success toasts differ for a server save and a
            // local-only save, and both success and error report "Done" so the caller refreshes
            // either way.
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(context, bean, isDone,isClose, false, "", new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object response, boolean isConnection) {
                    if (isConnection) {
                        ToastUtil.show("修改成功");
                    } else {
                        ToastUtil.show("本地修改成功");
                    }
                    interfaceOperation.onItemOperation("Done", bean);
                }

                @Override
                public void onError(String result) {
                    ToastUtil.show(result);
                    interfaceOperation.onItemOperation("Done", bean);
                }
            });

        }

    }

    // 展示菜单dialog
    private void showMenuDialog(StandBysChildBean bean, RelativeLayout menuLayout, TextView tvContent, int groupPosition, int childPosition) {
        // Restricted team member: a team is set and the user is neither creator nor manager.
        boolean isTeam = teamBean != null && !"team_creater"
                .equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
        UserMessageBean user = UserMessageHelper.getInstance().getUserMessageBean();
        // Same assignee test as isshare in setDone: the item has a specific assignee list that
        // does not contain the current user.
        boolean isRole = !StringUtils.isNull(bean.getTeam_id()) && !StringUtils.isNull(bean.getNotify_user_ids())
                && !FolderKeyUtils.all.equals(bean.getNotify_user_ids()) && !("," + bean.getNotify_user_ids() + ",").contains("," + user.getUser_id() + ",");
        // The row darkens while the menu is open; onDismiss restores it.
        menuLayout.setBackgroundResource(R.drawable.line_click_long);//长按单元格变黑
        List<MenuItemBean> list = new ArrayList<>();
        // Finished items offer copy, reopen, details, delete and batch delete. Reopen is disabled
        // for a restricted member who is not the recorded doer.
        if (bean.getClosed().equals("on") || bean.getDone().equals("on")) {
            list.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 19));
            boolean isEqualDoner = user.getUser_id().equals(bean.getDoer_id());
            list.add(new MenuItemBean("取消完成/放弃该待办（点左侧方框）", R.mipmap.rl_qxwc, 19, isTeam && !isEqualDoner));
            list.add(new MenuItemBean("详细信息", R.mipmap.db_xx, 19));
            list.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 19, isTeam));
            list.add(new MenuItemBean("批量操作：删除", R.mipmap.time_line_pl, 19, isTeam));
        } else {
            // Open items get a priority picker that is disabled for restricted members, and
            // complete and abandon entries that are disabled when the user is not an assignee.
            MenuItemBean priorityItem = new MenuItemBean("优先级：", R.mipmap.db_yxj, true, bean.getPriority());
            priorityItem.setDisable(isTeam);
            list.add(priorityItem);
            list.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 19));
            list.add(new MenuItemBean("完成该待办（右划待办或点左侧方框）", R.mipmap.db_wc, 19, !isRole));
            list.add(new MenuItemBean("放弃", R.mipmap.db_fq, 19, !isRole));
            list.add(new MenuItemBean("详细信息", R.mipmap.db_xx, 19));
            list.add(new MenuItemBean("指派给", R.mipmap.db_zp_1, 19, isTeam));
            list.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 19, isTeam));
            list.add(new MenuItemBean("设定重复与提醒", R.mipmap.db_cf_1, 19, isTeam));
            list.add(new MenuItemBean("批量操作：删除", R.mipmap.time_line_pl, 19, isTeam));
        }
        DialogUtil.ShowCustomMenuBottomDialog(context, list, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
                // Disabled entries still appear, and tapping one explains why. The reopen label
                // gets the not-the-doer message; complete and abandon get the not-assigned
                // message; any other label gets a team-role message with a button that opens the
                // team members screen. If teamBean is null in that last case, nothing is shown.
                if (menuItemBean.isDisable()) {
                    String title;
                    String name;
                    String content;
                    boolean istView = false;
                    if ("取消完成/放弃该待办（点左侧方框）".equals(menuItemBean.getContent())) {
                        name = "on".equals(bean.getDone()) ? "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。"
                                : "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                        title = "提示";
                        content = "好的";
                    } else if (!"完成该待办（右划待办或点左侧方框）".equals(menuItemBean.getContent()) && !"放弃".equals(menuItemBean.getContent())) {
                        if (teamBean == null) {
                            return;
                        }
                        if ("team_manager".equals(teamBean.getMy_team_role())) {
                            name = "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                        } else {
                            name = "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                        }
                        title = "无权限提示";
                        content = "查看团队成员";
                        istView = true;
                    } else {
                        name = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                        title = "提示";
                        content = "好的";
                    }
                    boolean finalIstView = istView;
                    new CustomTeamErrorDialog(context, title, name, content, new CustomTeamErrorDialog.CallBack() {
                        @Override
                        public void onView() {
                            if (finalIstView) {
                                ContactManagementTeamDetailsActivity.gotoActivity(context, 2, teamBean);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                } else {
                    // Dispatches on the label text, so each case must match the label added above
                    // exactly.
                    switch (menuItemBean.getContent()) {
                        case "复制内容":
                            String copyContent = StringUtils.getCopyContent(bean.getContent());
                            ClipboardUtil.copyToClipboard(context, copyContent);
                            ToastUtil.show("已复制到剪切板！");
                            break;
                        case "优先级：":
                            // Team items need a non-free role to change priority; free roles get
                            // the VIP dialog and nothing changes.
                            if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(((Activity) mContext), mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            // The change is sent on a clone, so the shown bean keeps its old
                            // priority until the caller refreshes after the "Priority" event. On
                            // error only a toast appears.
                            StandBysChildBean chunkBean = bean.clone();
                            chunkBean.setPriority(menuItemBean.getPriority());//设置优先级
                            NoteOperationHelper.getInstance().todo_chunk_modify(chunkBean, null, false, new NoteOperationHelper.ObjectCallBack() {
                                @Override
                                public void onFinish(Object response, boolean isConnection) {
                                    if (isConnection) {
                                        ToastUtil.show("设置成功");
                                    } else {
                                        ToastUtil.show("本地设置成功");
                                    }
                                    interfaceOperation.onItemOperation("Priority", bean);
                                }

                                @Override
                                public void onError(String result) {
                                    ToastUtil.show(result);

                                }
                            });
                            break;
                        case "删除":
                            showDialog(bean, menuLayout, groupPosition, childPosition);//点击弹出删除框
                            break;
                        case "批量操作：删除":
                            // Enters batch mode with this item preselected.
                            setBath(groupPosition, childPosition);
                            break;
                        case "设定重复与提醒":
                            // Same rule as the remind button: team items are blocked for free
                            // roles, otherwise the remind screen opens with the serialized item
                            // and type 2.
                            if (StringUtils.isNotNull(bean.getTeam_id())) {
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(((Activity) mContext), mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                } else {
                                    Intent intent = new Intent(context, ToDoRemindOrLoopActivity.class);
                                    intent.putExtra("beanString", JSONObject.toJSONString(bean));
                                    intent.putExtra("type", 2);
                                    context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(context, ToDoRemindOrLoopActivity.class);
                                intent.putExtra("beanString", JSONObject.toJSONString(bean));
                                intent.putExtra("type", 2);
                                context.startActivity(intent);
                            }
                            break;
                        case "详细信息":
                            TodoChunkDetailsActivity.gotoActivity(((Activity) mContext), bean);
                            break;
                        case "指派给":
                            // Team items are blocked for free roles; otherwise the assign screen
                            // opens for this chunk id.
                            if (StringUtils.isNotNull(bean.getTeam_id())) {
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(((Activity) mContext), mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                } else {
                                    FastAddTeamActivity.gotoActivity(((Activity) mContext), bean.getChunk_id());
                                }
                            } else {
                                FastAddTeamActivity.gotoActivity(((Activity) mContext), bean.getChunk_id());
                            }
                            break;
                        case "取消完成/放弃该待办（点左侧方框）":
                            // The sync state is checked again when the entry is chosen, since the
                            // menu may stay open while a sync starts.
                            if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                                ToastUtil.show("正在同步数据,请稍后再来操作");
                            } else {
                                setDone(bean, false, false);
                            }
                            break;
                        case "放弃":
                            if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                                ToastUtil.show("正在同步数据,请稍后再来操作");
                            } else {
                                setDone(bean, true, true);
                            }
                            break;
                        case "完成该待办（右划待办或点左侧方框）":
                            if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                                ToastUtil.show("正在同步数据,请稍后再来操作");
                            } else {
                                setDone(bean, true, false);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onDismiss() {
                // Restores the row background darkened when the menu opened.
                menuLayout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });

    }

    public void showDialog(StandBysChildBean todoMessageBean, RelativeLayout menuLayout, int groupPosition, int childPosition) {
        CustomDialog mdialog = new CustomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);
        mdialog.setOnExitListener(new View.OnClickListener() {
            public void onClick(View v) {
                List childBeanlist = new ArrayList<>();
                childBeanlist.add(todoMessageBean);
                NoteOperationHelper.getInstance().chunks_delete("todo_chunk", todoMessageBean.getTeam_id(), childBeanlist, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> response, boolean isConnection) {
                        if (isConnection) {
                            ToastUtil.show("删除成功");
                        } else {
                            ToastUtil.show("本地删除成功");
                        }

                        interfaceOperation.onItemOperation("Delete", todoMessageBean);
                    }

                    @Override
                    public void onError(String result) {
                        ToastUtil.show(result);

                        interfaceOperation.onItemOperation("Delete", todoMessageBean);
                    }
                });
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Cancel only closes the dialog; its dismiss listener then restores the row background.
        mdialog.setOnCancelListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }

            }
        });
        // Runs for both confirm and cancel, since both close the dialog.
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                menuLayout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
        // The dialog is centered and sized to its content.
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * Turns batch mode on with exactly one item selected: the pressed child is checked and every
     * other child in every group is cleared. It then redraws all rows, reports "Bath" with true,
     * and sends the one-item list as "BathChose".
     */
    private void setBath(int groupPosition, int childPosition) {
        isBath = true;
        List<StandBysChildBean> beans = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) != null) {
                if (mData.get(i).getChildItems() != null) {
                    if (groupPosition == i) {
                        for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                            if (j == childPosition) {
                                mData.get(i).getChildItems().get(j).setCheck(true);
                                beans.add(mData.get(i).getChildItems().get(j));
                            } else {
                                mData.get(i).getChildItems().get(j).setCheck(false);
                            }
                        }
                    } else {
                        for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                            mData.get(i).getChildItems().get(j).setCheck(false);
                        }
                    }
                }

            }
        }
        notifyDataChanged();
        interfaceOperation.onItemOperation("Bath", true);
        onBathListener.onItemBathonClick("BathChose", beans);
    }

    /**
     * Turns batch mode off and reports "Bath" with false. The beans' check flags are left as they
     * are, and the next setBath clears them again.
     */
    public void setCancel() {
        isBath = false;
        notifyDataChanged();
        interfaceOperation.onItemOperation("Bath", false);
    }

    /**
     * Result comes only from getLocalVisibleRect, which overwrites rc; it is true when some part
     * of the view is visible. The swipe handler uses it on the menu buttons to tell whether the
     * swipe menu is open.
     */
    boolean checkIfVisable(View v) {
        Point point = new Point();
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rc = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        if (v.getLocalVisibleRect(rc)) {
            return true;
        }
        return false;
    }

    /**
     * type is "Done", "Delete" or "Priority" with the affected bean, or "Bath" with a Boolean that
     * says whether batch mode is now on.
     */
    public interface InterfaceOperation {
        void onItemOperation(String type, Object bean);
    }

    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔时间1000毫秒
    private static long lastClickTime = 0;

    /**
     * Replaces the theme and redraws every row so the new colors and icons apply.
     */
    public void setTheme(ThemeBean cloneDefaultTheme) {
        Theme = cloneDefaultTheme;
        notifyDataChanged();
    }

    /**
     * type is "Bath" with every checked item after an overlay tap, or "BathChose" with the single
     * item preselected by setBath.
     */
    public interface onBathListener {
        void onItemBathonClick(String type, List<StandBysChildBean> bean);
    }
}
