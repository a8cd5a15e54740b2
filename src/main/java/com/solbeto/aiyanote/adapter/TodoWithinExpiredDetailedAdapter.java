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
import android.text.style.LeadingMarginSpan;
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

public class TodoWithinExpiredDetailedAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Held as an Activity rather than a plain Context because rows start activities, check
     * isFinishing before navigating, and pass it to dialogs.
     */
    private Activity context;
    private List<ToDoBean> mData;
    /**
     * Receives "Priority", "Delete", "Done" and "Bath" events with the affected bean or a Boolean.
     * It is dereferenced without a null check, so it must be set before any row action runs.
     */
    private InterfaceOperation interfaceOperation;
    /**
     * Receives the batch selection; setBath and the overlay click call it without a null check.
     */
    private onBathListener onBathListener;

    /**
     * True while batch selection is on; bound rows then show the check icon and the full-row
     * overlay that catches taps.
     */
    private boolean isBath;
    private boolean hasMore;
    /**
     * Passed to ThemeUntil.getTheme on every bind to produce colours and icons; replaced through
     * setTheme.
     */
    private ThemeBean Theme;
    /**
     * Gesture state for the swipe-to-complete listener. These fields belong to the adapter, not to
     * a row, so all rows share one gesture at a time: ACTION_MOVE sets the start point and
     * ACTION_UP reads it.
     */
    private float startX, startY, offsetX, offsetY;
    /**
     * Marks that the current gesture has recorded its start point. It is reset on ACTION_UP and
     * ACTION_CANCEL so the next gesture records a fresh start.
     */
    private boolean isFrist = false;

    public ContactManagementBean getTeamBean() {
        return teamBean;
    }

    public void setTeamBean(ContactManagementBean teamBean) {
        this.teamBean = teamBean;
    }

    /**
     * Team the list belongs to, or null for personal items. When it is set, a role other than
     * "team_creater" or "team_manager" disables delete, remind, assign, priority and batch
     * actions.
     */
    private ContactManagementBean teamBean;

    /**
     * Returns the same list the adapter reads, not a copy, so changes made through it show after
     * the next notify call.
     */
    public List<ToDoBean> getDataList() {
        return mData;
    }

    /**
     * The given list is kept by reference, not copied.
     */
    public TodoWithinExpiredDetailedAdapter(Activity context, List<ToDoBean> data, ThemeBean Theme) {
        super(context, true);
        this.mData = data;
        this.context = context;
        this.Theme = Theme;
        // Registers the image loader used by the full-screen preview that row thumbnails open; it
        // must be in place before GPreviewBuilder starts.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    /**
     * Setter for the operation callback despite its name; call it right after construction.
     */
    public void InterfaceOperation(InterfaceOperation interfaceOperation) {
        this.interfaceOperation = interfaceOperation;
    }

    public void onBathListener(onBathListener onBathListener) {
        this.onBathListener = onBathListener;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the adapter shows its empty view.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report zero children, which hides the rows of group "1" without
        // removing them from the model.
        boolean iscehck = isExpand(groupPosition);
        if (iscehck == false) {
            return 0;
        } else {
            List<StandBysChildBean> mlist = mData.get(groupPosition).getChildItems();
            return mlist != null ? mlist.size() : 0;
        }
    }

    /**
     * Decides whether a group's rows are shown. A null bean, an id that Util.isLocal accepts, or
     * any id other than "1" counts as expanded. Only the group with id "1" follows its isIscheck
     * flag, which the header click toggles. Example: id "0" always returns true, and id "1" with
     * isIscheck false returns false.
     */
    public boolean isExpand(int groupPosition) {
        ToDoBean bean = mData.get(groupPosition);
        if (bean == null) {
            return true;
        }
        if (Util.isLocal(bean.getId()) == false) {
            if (bean.getId().equals("1")) {
                return bean.isIscheck();
            }
        }
        return true;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // Header and child rows reuse the today-list layouts; the adapter only changes their text,
        // colours and visibility.
        return R.layout.todo_within_today_group_layout;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.todo_within_today_child_layout;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * Binds a group header. Id "0" shows only the blank "none" strip, and id "1" shows the
     * clickable, collapsible bar with its label set. Colours come from fixed night resources when
     * KeyUtil.isNight is set, otherwise from the theme's colour strings. The arrow icon follows
     * the group's isIscheck flag.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        TodoWithinTodayGroupLayoutBinding binding = (TodoWithinTodayGroupLayoutBinding) holder.getBinding();
        binding.setToDayToDoGroup(mData.get(groupPosition));
        if (mData.get(groupPosition).getId().equals("0")) {
            binding.none.setVisibility(View.VISIBLE);
            binding.groupLayout.setVisibility(View.GONE);
        } else if (mData.get(groupPosition).getId().equals("1")) {
            binding.DoneText.setText("更早");
            binding.none.setVisibility(View.GONE);
            binding.groupLayout.setVisibility(View.VISIBLE);
        }
        ThemeBean Themes = ThemeUntil.getTheme(this.mContext, Theme);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.groupLayout.setBackgroundColor(context.getResources().getColor(R.color.item_layout_bg));
            binding.none.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            binding.DoneText.setTextColor(context.getResources().getColor(R.color.black));
            binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(Themes.getTodo_Done_icon(), context));
            binding.unfoldIcon.setImageResource(
                    ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck()
                            ? Themes.getTodo_Done_unfold_up_icon() : Themes.getTodo_Done_Pack_up_icon(), context));
            // Night mode also tints both icons black with a colour filter; the day branch sets no
            // filter.
            binding.doneIcon.setColorFilter(context.getResources().getColor(R.color.black));
            binding.unfoldIcon.setColorFilter(context.getResources().getColor(R.color.black));
        } else {
            // Color.parseColor throws IllegalArgumentException if a theme string is not a valid
            // colour such as "#RRGGBB".
            binding.groupLayout.setBackgroundColor(Color.parseColor(Themes.getTodo_group_color()));
            binding.none.setBackgroundColor(Color.parseColor(Themes.getContentcolor()));
            binding.DoneText.setTextColor(Color.parseColor(Themes.getMainTextColor()));
            binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(Themes.getTodo_Done_icon(), context));
            binding.unfoldIcon.setImageResource(
                    ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck()
                            ? Themes.getTodo_Done_unfold_up_icon() : Themes.getTodo_Done_Pack_up_icon(), context));
        }
        binding.groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the group's expand flag and the stored unfold preference together, then
                // rebinds everything so getChildrenCount is asked again and the rows appear or
                // vanish.
                mData.get(groupPosition).setIscheck(!mData.get(groupPosition).isIscheck());
                SPUtil.putBoolean(KeyUtil.unfold, !SPUtil.getBoolean(KeyUtil.unfold));
                notifyDataChanged();
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    /**
     * Binds one row in this order: batch overlay, done or open state with its swipe buttons, image
     * thumbnails, numbered text, checkbox drawable, then listeners. Every listener captures this
     * bean and these positions as they were at bind time, until the row is rebound.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        TodoWithinTodayChildLayoutBinding binding = (TodoWithinTodayChildLayoutBinding) holder.getBinding();

        StandBysChildBean bean = mData.get(groupPosition).getChildItems().get(childPosition);
        binding.setToDoChildBean(bean);
        ThemeBean Themes = ThemeUntil.getTheme(context, Theme);
        binding.btnRemind.setText("重复与提醒");
        // In batch mode the overlay covers the row. Its image shows at alpha 100 when the bean is
        // checked and is fully transparent otherwise.
        if (isBath) {
            binding.check.setVisibility(View.VISIBLE);
            binding.choseLayout.setImageAlpha(bean.getCheck() ? 100 : 0);
            binding.choseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.check.setVisibility(View.GONE);
            binding.choseLayout.setVisibility(View.GONE);
        }
        binding.check.setBackgroundResource(bean.getCheck() ? R.mipmap.card_selected_icon :
                R.mipmap.card_unselected_icon);

        // Child beans need non-null done and closed strings, because both are compared with
        // equals. A done or closed item counts as finished: the box is checked, the text uses the
        // done colour, and the swipe menu offers more, copy and delete. An open item instead
        // offers more, remind, btnFangQi and delete.
        if (bean.getDone().equals("on") || bean.getClosed().equals("on")) {
            binding.cbCheck.setChecked(true);
            binding.tvContent.setTextColor(ThemeUntil.getDoneTextColor(context, Themes));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.GONE);
            binding.btnFangQi.setVisibility(View.GONE);
            binding.btnCopy.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            binding.cbCheck.setChecked(false);
            binding.tvContent.setTextColor(ThemeUntil.getContentTextColor(context, Themes));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.VISIBLE);
            binding.btnFangQi.setVisibility(View.VISIBLE);
            binding.btnCopy.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);

        }
        // Feeds the checkbox drawable choice below; a row that can't be completed gets the
        // disabled style.
        boolean canClick = NoteJudgeUtils.isCanTodoDoneClick(bean, "");
        List<String> imgList = StringUtils.getWordImageList(bean.getContent());//获取内容中的图片
        if (imgList.isEmpty() == false) {
            binding.multiImageView.setVisibility(View.VISIBLE);
        } else {
            binding.multiImageView.setVisibility(View.GONE);
        }

        // Posted so it runs after layout, when the row has a measured size. Giving the overlay
        // that width and height lets it cover the whole row in batch mode.
        binding.swipeMenuLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = binding.swipeMenuLayout.getMeasuredWidth();
                int height = binding.swipeMenuLayout.getMeasuredHeight();
                ViewGroup.LayoutParams params = binding.choseLayout.getLayoutParams();
                params.width = width;
                params.height = height;
                binding.choseLayout.setLayoutParams(params);
            }
        });
        // Builds the display paths. Entries that Util.isLocal accepts are skipped. A name whose
        // file exists under KeyUtil.appFile uses that local path, and any other name is turned
        // into a remote URL by AliOssUtil.
        List<String> mList = new ArrayList<>();
        for (String mString : imgList) {
            if (Util.isLocal(mString)) {
                continue;
            }
            File file = new File(KeyUtil.appFile, mString);
            if (!Util.fileIsExists(file)) {
                mList.add(AliOssUtil.getInstance().getUrl(mString));
            } else {
                mList.add(file.getPath());
            }
        }

        binding.multiImageView.setMultiImageLoader(new GlideLoadImage());
        binding.multiImageView.setImagesData(mList);

        // The row number counts every child of earlier groups, collapsed or not, plus this row's
        // 1-based index. Example: earlier groups hold 3 and 0 children and childPosition is 2, so
        // pos is 3 and the shown number is 3 + 2 + 1 = 6.
        int pos = 0;
        for (int i = 0; i < groupPosition; i++) {
            if (mData.get(i).getChildItems() != null) {
                pos = pos + mData.get(i).getChildItems().size();
            }
        }
        showContent(binding.tvContent, bean, pos + childPosition + 1, binding.tvRemark);
        binding.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView v, int index, List list) {
                // Stops without permission or when the activity is closing, since the preview
                // opens a new screen from it.
                if (!Util.getpermission(TodoWithinExpiredDetailedAdapter.this.context)) {
                    return;
                }
                if (TodoWithinExpiredDetailedAdapter.this.context.isFinishing()) {
                    return;
                }
                // The preview takes ImageViewInfo items, so each URL or path string from the grid
                // is wrapped; index selects the tapped image.
                List<ImageViewInfo> infoList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    infoList.add(new ImageViewInfo((String) list.get(i)));
                }
                GPreviewBuilder.from(TodoWithinExpiredDetailedAdapter.this.context)
                        .setData(infoList)
                        .setCurrentIndex(index)
                        .setSingleFling(true)//是否在黑屏区域点击返回
                        .setDrag(false)//是否禁止滑动返回
                        .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                        .start();//启动
            }
        });
        // Stays 0 for items without a repeat pattern, so the future-start branch below can only
        // apply to repeating items.
        long startTimeInMilliSecond = 0l;
        if (Util.isLocal(bean.getConstant_pattern()) == false) {
            startTimeInMilliSecond = CalendarUtil.getConstantDay(bean.getConstant_at());
        }
        Drawable drawable;
        if (canClick == false) {
            drawable = ResourcesCompat.getDrawable(
                    context.getResources(),
                    ThemeUntil.isBlackTheme(Themes) ? R.drawable.checkbox_disable_style : R.drawable.checkbox_disable_white_style,
                    null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        } else if (SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick) == false && startTimeInMilliSecond > System.currentTimeMillis()) {
            drawable = context.getResources().getDrawable(
                    ThemeUntil.isBlackTheme(Themes) ? R.drawable.checkbox_unselect_style : R.drawable.checkbox_unselect_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else if (Util.isLocal(bean.getClosed()) == false && bean.getClosed().equals("on")) {
            drawable = context.getResources().getDrawable(
                    ThemeUntil.isBlackTheme(Themes) ? R.drawable.checkbox_fangqi_style : R.drawable.checkbox_fangqi_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            drawable = context.getResources().getDrawable(
                    ThemeUntil.isBlackTheme(Themes) ? BitmapUtil.getTodoPriorityCheckRes(bean) : R.drawable.checkbox_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        binding.cbCheck.setCompoundDrawables(drawable, null, null, null);


        binding.multiImageView.setOnLOngItemImageClickListener(new MultiImageView.onLongItemImageClickListener() {
            @Override
            public void onLongItemImageClick(Context context, ImageView v, int position, List list) {
                // Row actions first check that no to-do refresh is running and that this item's
                // note isn't being loaded; otherwise they show the sync message and do nothing.
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                SystemUtil.setVibrator(context);
                showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);
            }
        });

        binding.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Toggles the item. A done item goes through the undo path of setDone, and an open
                // one is completed without the inAway flag.
                boolean isdone = !NoteJudgeUtils.isDone(bean);
                setDone(bean, isdone, false);
            }
        });

        binding.multiImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hands touches on the image grid to the content layout, so long-press and click
                // on thumbnails act as they do on the text.
                return binding.contentLayout.onTouchEvent(motionEvent);
            }
        });
        binding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return true;
                }
                SystemUtil.setVibrator(context);
                showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);
                return true;
            }
        });

        // Tapping the row opens ChangeStandByActivity for this chunk with mode 3. When the item
        // has images, the permission and finishing checks must pass first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if (imgList.isEmpty() == false) {
                    if (!Util.getpermission(TodoWithinExpiredDetailedAdapter.this.context)) {
                        return;
                    }
                    if (TodoWithinExpiredDetailedAdapter.this.context.isFinishing()) {
                        return;
                    }
                    ChangeStandByActivity.gotoActivity(TodoWithinExpiredDetailedAdapter.this.context, TodoWithinExpiredDetailedAdapter.this.Theme, bean.getChunk_id(), 3);
                } else {
                    ChangeStandByActivity.gotoActivity(TodoWithinExpiredDetailedAdapter.this.context, TodoWithinExpiredDetailedAdapter.this.Theme, bean.getChunk_id(), 3);
                }
            }
        });
        // A one-element array so the anonymous listener can change it; it records whether
        // btnRemind was visible when the gesture started.
        final boolean[] isvis = {false};
        binding.swipeMenuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipe right to complete: ACTION_MOVE drags the row right, and ACTION_UP snaps it
                // back and may complete the item. Returning true consumes the event, so the swipe
                // menu doesn't see a handled rightward drag; other moves fall through to it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (isFrist == false) {
                            // No move was seen in this gesture, so there is no start point.
                            break;
                        }
                        // Clears the start flag first so the next gesture records a new start
                        // point.
                        TodoWithinExpiredDetailedAdapter.this.isFrist = false;
                        offsetX = event.getRawX() - startX;
                        offsetY = event.getY() - startY;
                        // The row snaps back whether or not the swipe counts.
                        binding.swipeMenuLayout.scrollTo(0, 0);
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX > 0) {
                                binding.contentLayout.setBackgroundResource(R.drawable.line_click_gray);
                                // Completes only when the drag to the right went past 50 dp,
                                // btnRemind wasn't visible at the start, and done is still "off".
                                // Example: if 50 dp is 100 px, a 120 px drag completes the item
                                // and an 80 px drag only snaps back.
                                if (offsetX > Util.dp2px(context, 50) && isvis[0] == false) {
                                    if (bean.getDone().equals("off")) {
                                        if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                                            ToastUtil.show("正在同步数据,请稍后再来操作");
                                            return true;
                                        }
                                        boolean isdone = !NoteJudgeUtils.isDone(bean);
                                        setDone(bean, isdone, false);
                                    }
                                }
                                return true;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        TodoWithinExpiredDetailedAdapter.this.isFrist = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // On the first move of a gesture, records the start point and whether
                        // btnRemind is visible.
                        if (isFrist == false) {
                            isFrist = true;
                            startX = event.getX();
                            startY = event.getY();
                            isvis[0] = checkIfVisable(binding.btnRemind);
                        }
                        // Another row is the swipe library's cached view, so this row swallows the
                        // move.
                        if (SwipeMenuLayout.getViewCache() != null && SwipeMenuLayout.getViewCache() != binding.swipeMenuLayout) {
                            return true;
                        }
                        float offsetX = event.getRawX() - startX;
                        float offsetY = event.getY() - startY;

                        // Handles only mostly horizontal drags of more than 20 px to the right.
                        // The row follows the finger up to 50 dp and then holds there. It moves
                        // only when btnMore is off screen and the item is not done.
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX > 20f) {
                                if (offsetX > Util.dp2px(context, 50)) {
                                    if (checkIfVisable(binding.btnMore) == false && NoteJudgeUtils.isDone(bean) == false) {
                                        binding.swipeMenuLayout.scrollTo(-Util.dp2px(context, 50), 0);
                                    }
                                } else {
                                    if (checkIfVisable(binding.btnMore) == false && NoteJudgeUtils.isDone(bean) == false) {
                                        binding.swipeMenuLayout.scrollTo((int) -offsetX, 0);
                                    }
                                }
                                return true;
                            }
                        }
                        break;
                }
                return false;
            }
        });
        // Same as the whole-row tap, for taps that land on the content area.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if (imgList.isEmpty() == false) {
                    if (!Util.getpermission(TodoWithinExpiredDetailedAdapter.this.context)) {
                        return;
                    }
                    if (TodoWithinExpiredDetailedAdapter.this.context.isFinishing()) {
                        return;
                    }
                    ChangeStandByActivity.gotoActivity(TodoWithinExpiredDetailedAdapter.this.context, TodoWithinExpiredDetailedAdapter.this.Theme, bean.getChunk_id(), 3);
                } else {
                    ChangeStandByActivity.gotoActivity(TodoWithinExpiredDetailedAdapter.this.context, TodoWithinExpiredDetailedAdapter.this.Theme, bean.getChunk_id(), 3);
                }

            }
        });
        // Toggles this row's selection, rebinds only this row, then collects every checked child
        // in all groups. The full selection goes out as "Bath", so the host always gets the whole
        // set, not a change.
        binding.choseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(!bean.getCheck());
                notifyChildChanged(groupPosition, childPosition);
                List<StandBysChildBean> mList = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i) != null && mData.get(i).getChildItems() != null) {
                        for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                            if (mData.get(i).getChildItems().get(j).getCheck()) {
                                mList.add(mData.get(i).getChildItems().get(j));
                            }
                        }
                    }
                }
                onBathListener.onItemBathonClick("Bath", mList);
            }
        });
        // Swipe-menu buttons close the menu before acting.
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // A team member without the creator or manager role gets the disabled dialog; with
                // no team set, deletion is allowed.
                boolean isTeamMember = teamBean != null && ("team_creater".equals(teamBean.getMy_team_role()) == false && "team_manager".equals(teamBean.getMy_team_role()) == false);
                if (isTeamMember) {
                    NoteJudgeUtils.showDisableDialog((Activity) mContext, teamBean);
                } else {
                    showDialog(bean, binding.contentLayout, groupPosition, childPosition);
                }

            }
        });
        binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Delayed 500 ms so the swipe menu can close before the bottom dialog opens.
                binding.btnMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);
                    }
                }, 500);
            }
        });
        binding.btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                boolean isTeamMember = teamBean != null && ("team_creater".equals(teamBean.getMy_team_role()) == false && "team_manager".equals(teamBean.getMy_team_role()) == false);
                if (isTeamMember) {
                    NoteJudgeUtils.showDisableDialog((Activity) mContext, teamBean);
                } else {
                    // Team items need a paid role; a free role shows the VIP dialog and stops.
                    if (StringUtils.isNotNull(bean.getTeam_id())) {
                        if (RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                    }
                    if (TodoWithinExpiredDetailedAdapter.this.context.isFinishing()) {
                        return;
                    }
                    // The remind screen gets the bean as a JSON string, with type 2.
                    Intent mintent = new Intent(TodoWithinExpiredDetailedAdapter.this.context, ToDoRemindOrLoopActivity.class);
                    mintent.putExtra("beanString", JSONObject.toJSONString(bean));
                    mintent.putExtra("type", 2);
                    TodoWithinExpiredDetailedAdapter.this.context.startActivity(mintent);
                }

            }
        });
        binding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Copies the text that StringUtils.getCopyContent derives from the stored content.
                String s = StringUtils.getCopyContent(bean.getContent());
                ClipboardUtil.copyToClipboard(context, s);
                ToastUtil.show("已复制到剪切板！");

            }
        });
        binding.btnFangQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Finishes the item with the inAway flag set, the same call the "放弃" menu entry
                // makes.
                setDone(bean, true, true);
            }
        });
        // The divider colour is fixed in night mode and otherwise comes from the theme's line
        // colour.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.line.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            binding.line.setBackgroundColor(Color.parseColor(Themes.getLinecolor()));
        }

        // On the last row of a group, the divider shows only in group 0 and only when automatic
        // sorting is off; every other row shows it.
        if (childPosition == mData.get(groupPosition).getChildItems().size() - 1) {
            if (!SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                if (groupPosition == 0) {
                    binding.line.setVisibility(View.VISIBLE);
                } else {
                    binding.line.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.line.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // The empty state uses the to-do empty layout with its text cleared.
        AdapterTodoEmptyItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_todo_empty_item_layout, parent, false);
        binding.tvContent.setText("");
        return binding.getRoot();
    }

    private void showContent(final TextView content, StandBysChildBean standbys, int pos, TextView mRemark) {
        WordContent mWordContent = JsonUtil.getBean(standbys.getContent(), WordContent.class);
        if (mWordContent == null) {
            return;
        }
        String mContent = StringUtils.getNoImgContent(standbys.getContent());
        String number = "";
        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
            number = pos + ". ";
        }
        SpannableStringBuilder mspan = new SpannableStringBuilder();
        // Only done "on" gets the strikethrough; a closed item is not struck. The number prefix is
        // appended outside the span, so it is never struck.
        if (standbys.getDone().equals("on")) {
            SpannableString sp = new SpannableString(mContent);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            sp.setSpan(strikethroughSpan, 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mspan.append(number).append(sp);
            content.setText(mspan);
        } else {
            mspan.append(number).append(mContent);
            content.setText(mspan);
        }
        // The text view is hidden when Util.isLocal accepts its trimmed text, so a row can show
        // only images or only a remark.
        if (Util.isLocal(content.getText().toString().trim()) == false) {
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        // StringUtils.getToDoAdapterContent builds the remark line, which is hidden the same way
        // when it comes out blank.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(StringUtils.getToDoAdapterContent(context, standbys, Theme, true));
        if (Util.isLocal(span.toString().trim()) == false) {
            mRemark.setText(span);
            mRemark.setVisibility(View.VISIBLE);
        } else {
            mRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the text with a LeadingMarginSpan that indents the first line by indent pixels and
     * later lines by 0. Example: indent 48.7 is cast to 48, so the first line starts 48 px in.
     */
    public static SpannableString getSpannableString(float indent, SpannableStringBuilder mString, Context context) {
        SpannableString ss = new SpannableString(mString);
        LeadingMarginSpan what = new LeadingMarginSpan.Standard((int) indent, 0);
        ss.setSpan(what, 0, mString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Opens the long-press bottom menu. Finished items get copy, undo, details, delete and batch
     * delete. Open items get priority, copy, complete, "放弃", details, assign, delete,
     * repeat-and-remind and batch delete. Disabled entries stay in the list and explain why when
     * picked. The row shows its pressed background while the menu is open, and onDismiss restores
     * it.
     */
    private void showMenuDialog(final StandBysChildBean bean, final RelativeLayout r, TextView view, int groupPosition, int childPosition) {
        boolean isTeamMember = teamBean != null && ("team_creater".equals(teamBean.getMy_team_role()) == false && "team_manager".equals(teamBean.getMy_team_role()) == false);
        UserMessageBean mUser = UserMessageHelper.getInstance().getUserMessageBean();
        boolean isFae = true;
        // isFae is false for a team item whose notify list isn't FolderKeyUtils.all and doesn't
        // include the current user. Commas are added at both ends so ids match whole: "12,34"
        // becomes ",12,34,", which doesn't contain ",3,", so user 3 is excluded.
        if (StringUtils.isNull(bean.getTeam_id()) == false && StringUtils.isNull(bean.getNotify_user_ids()) == false && FolderKeyUtils.all.equals(bean.getNotify_user_ids()) == false
                && ("," + bean.getNotify_user_ids() + ",").contains("," + mUser.getUser_id() + ",") == false) {
            isFae = false;
        }
        r.setBackgroundResource(R.drawable.line_click_long);
        List<MenuItemBean> list = new ArrayList<>();
        if (bean.getClosed().equals("on") || bean.getDone().equals("on")) {
            list.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 0x13));

            // Undo is blocked for a plain team member unless they are the doer.
            boolean isNotMyDoer = mUser.getUser_id().equals(bean.getDoer_id()) == false;

            list.add(new MenuItemBean("取消完成/放弃该待办（点左侧方框）", R.mipmap.rl_qxwc, 0x13, isTeamMember && isNotMyDoer));
            list.add(new MenuItemBean("详细信息", R.mipmap.db_xx, 0x13));
            list.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 0x13, isTeamMember));
            list.add(new MenuItemBean("批量操作：删除", R.mipmap.time_line_pl, 0x13, isTeamMember));
        } else {
            MenuItemBean priorityItem = new MenuItemBean("优先级：", R.mipmap.db_yxj, true, bean.getPriority());
            priorityItem.setDisable(isTeamMember);
            list.add(priorityItem);
            list.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 0x13));
            list.add(new MenuItemBean("完成该待办（右划待办或点左侧方框）", R.mipmap.db_wc, 0x13, isFae == false));
            list.add(new MenuItemBean("放弃", R.mipmap.db_fq, 0x13, isFae == false));
            list.add(new MenuItemBean("详细信息", R.mipmap.db_xx, 0x13));
            list.add(new MenuItemBean("指派给", R.mipmap.db_zp_1, 0x13, isTeamMember));
            list.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 0x13, isTeamMember));
            list.add(new MenuItemBean("设定重复与提醒", R.mipmap.db_cf_1, 0x13, isTeamMember));
            list.add(new MenuItemBean("批量操作：删除", R.mipmap.time_line_pl, 0x13, isTeamMember));
        }
        DialogUtil.ShowCustomMenuBottomDialog(context, list, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean bean1) {
                // Disabled entries don't act; they show a CustomTeamErrorDialog. Undo and complete
                // or "放弃" explain the doer or assignee rule. The rest are role limits, whose
                // button opens the team details screen. Without teamBean, that last case returns
                // silently.
                if (bean1.isDisable()) {
                    String message = "";
                    String title = "";
                    String view = "";
                    boolean isShowTeamDetails = false;

                    if ("取消完成/放弃该待办（点左侧方框）".equals(bean1.getContent())) {
                        isShowTeamDetails = false;
                        title = "提示";
                        if ("on".equals(bean.getDone())) {
                            message = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                        } else {
                            message = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                        }
                        view = "好的";
                    } else if ("完成该待办（右划待办或点左侧方框）".equals(bean1.getContent()) || "放弃".equals(bean1.getContent())) {
                        title = "提示";
                        message = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                        view = "好的";
                    } else {
                        if (teamBean == null) {
                            return;
                        }
                        if ("team_manager".equals(teamBean.getMy_team_role())) {
                            title = "无权限提示";
                            message = "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                        } else {
                            title = "无权限提示";
                            message = "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                        }
                        view = "查看团队成员";
                        isShowTeamDetails = true;
                    }
                    // Copied into an effectively final local because the anonymous callback can't
                    // capture the reassigned variable.
                    boolean finalIsShowTeamDetails = isShowTeamDetails;
                    new CustomTeamErrorDialog(mContext, title, message, view, new CustomTeamErrorDialog.CallBack() {
                        @Override
                        public void onView() {
                            if (finalIsShowTeamDetails) {
                                ContactManagementTeamDetailsActivity.gotoActivity((Activity) mContext, 2, teamBean);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                    return;
                }
                // Dispatch uses the entry's label text, so each case string must match exactly a
                // label added above.
                switch (bean1.getContent()) {
                    case "设定重复与提醒":
                        if (StringUtils.isNotNull(bean.getTeam_id())) {
                            if (RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                        }
                        Intent mintent = new Intent(TodoWithinExpiredDetailedAdapter.this.context, ToDoRemindOrLoopActivity.class);
                        mintent.putExtra("beanString", JSONObject.toJSONString(bean));
                        mintent.putExtra("type", 2);
                        TodoWithinExpiredDetailedAdapter.this.context.startActivity(mintent);
                        break;
                    case "优先级：":
                        if (StringUtils.isNotNull(bean.getTeam_id())) {
                            if (RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                        }
                        // The change is made on a clone, so the bound bean itself isn't modified
                        // here; the host gets the "Priority" event with the original bean.
                        StandBysChildBean mStandBysChildBean = bean.clone();
                        mStandBysChildBean.setPriority(bean1.getPriority());
                        NoteOperationHelper.getInstance().todo_chunk_modify(mStandBysChildBean, null, false, new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object o, boolean isOnLine) {
                                if (isOnLine) {
                                    ToastUtil.show("设置成功");
                                } else {
                                    ToastUtil.show("本地设置成功");
                                }
                                interfaceOperation.onItemOperation("Priority",
                                        bean);
                            }

                            @Override
                            public void onError(String mError) {
                                ToastUtil.show(mError);
                            }
                        });
                        break;
                    case "删除":
                        showDialog(bean, r, groupPosition, childPosition);
                        break;
                    case "详细信息":
                        TodoChunkDetailsActivity.gotoActivity((Activity) mContext, bean);
                        break;
                    case "完成该待办（右划待办或点左侧方框）":
                        setDone(bean, true, false);
                        break;
                    case "放弃":
                        setDone(bean, true, true);
                        break;
                    case "指派给":
                        if (StringUtils.isNotNull(bean.getTeam_id())) {
                            if (RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                        }
                        FastAddTeamActivity.gotoActivity((Activity) mContext, bean.getChunk_id());
                        break;
                    case "批量操作：删除":
                        setBath(groupPosition, childPosition);
                        break;
                    case "取消完成/放弃该待办（点左侧方框）":
                        // Rechecks the sync state before undoing, as the row actions do.
                        if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        // The undo path of setDone: isDone and inAway are both false.
                        boolean isDone = false;
                        setDone(bean, isDone, false);
                        break;
                    case "复制内容":
                        String s = StringUtils.getCopyContent(bean.getContent());
                        ClipboardUtil.copyToClipboard(context, s);
                        ToastUtil.show("已复制到剪切板！");
                        break;
                }
            }

            @Override
            public void onDismiss() {
                r.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
    }

    public void showDialog(final StandBysChildBean bean, final RelativeLayout relativeLayout, int groupPosition, int childPosition) {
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
                List<Object> mlist = new ArrayList<>();
                mlist.add(bean);
                NoteOperationHelper.getInstance().chunks_delete("todo_chunk",bean.getTeam_id(),mlist, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean isOnLine) {
                        if (isOnLine) {
                            ToastUtil.show("删除成功");
                        } else {
                            ToastUtil.show("本地删除成功");
                        }
                        interfaceOperation.onItemOperation("Delete",
                                bean);
                    }

                    @Override
                    public void onError(String mError) {
                        ToastUtil.show(mError);
                        interfaceOperation.onItemOperation("Delete",
                                bean);
                    }
                });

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
        // Any close, by either button, restores the row's normal background.
        mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                relativeLayout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
        // Centres the dialog and sizes it to its content.
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

    /**
     * Turns on batch mode with only the tapped row selected; every other child in every group is
     * cleared. The host gets "BathChose" with that one-item list and "Bath" with true.
     */
    private void setBath(int groupPosition, int childPosition) {
        isBath = true;
        List<StandBysChildBean> mList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) != null && mData.get(i).getChildItems() != null) {
                if (groupPosition == i) {
                    for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                        if (j == childPosition) {
                            mData.get(i).getChildItems().get(j).setCheck(true);
                            mList.add(mData.get(i).getChildItems().get(j));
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
        notifyDataChanged();
        onBathListener.onItemBathonClick("BathChose",
                mList);
        interfaceOperation.onItemOperation("Bath", true);
    }

    /**
     * Leaves batch mode and rebinds the rows without the overlay. Check flags are left as they
     * are; setBath clears them the next time batch mode starts.
     */
    public void setCancel() {
        isBath = false;
        notifyDataChanged();
        interfaceOperation.onItemOperation("Bath", false);
    }

    /**
     * Returns the result of getLocalVisibleRect, which fills rect with the view's visible part. It
     * is false when the view is off screen or not shown.
     */
    boolean checkIfVisable(View childView) {
        Point point = new Point();
        int width = point.x;
        int height = point.y;
        Rect rect = new Rect(0, 0, width, height);
        int location[] = new int[2];
        childView.getLocationInWindow(location);
        //控件有可见部分时返回true
        if (childView.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

    /**
     * Rebinds every row with the new theme.
     */
    public void setTheme(ThemeBean Theme) {
        this.Theme = Theme;
        notifyDataChanged();
    }

    /**
     * Actions sent here are "Priority", "Delete" and "Done" with the child bean, and "Bath" with a
     * Boolean.
     */
    public interface InterfaceOperation {
        void onItemOperation(String Action, Object bean);
    }

    /**
     * "Bath" carries the full current selection after a toggle; "BathChose" carries the single row
     * selected when batch mode starts.
     */
    public interface onBathListener {
        void onItemBathonClick(String action, List<StandBysChildBean> selectList);
    }

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    private void setDone(StandBysChildBean bean, boolean isDone, boolean inAway) {
        UserMessageBean mUser = UserMessageHelper.getInstance().getUserMessageBean();
        boolean nullTeamID = StringUtils.isNull(bean.getTeam_id());
        boolean isOverOther = false;
        // Uses the same comma-padded membership test as the menu. The item counts as assigned to
        // others when it has a team, its notify list isn't all, and the user's id isn't in that
        // list.
        if (!nullTeamID && StringUtils.isNull(bean.getNotify_user_ids()) == false
                && FolderKeyUtils.all.equals(bean.getNotify_user_ids()) == false
                && ("," + bean.getNotify_user_ids() + ",").contains("," + mUser.getUser_id() + ",") == false) {
            isOverOther = true;
        }
        boolean isRoleBoss = NoteJudgeUtils.judgeRoleCanOperate(bean.getTeam_id());
        boolean isSelf = mUser.getUser_id().equals(bean.getDoer_id());
        boolean isFae = true;
        String error = "";
        String title = "";
        // Undo is allowed for the doer or for a role that judgeRoleCanOperate accepts. The undo
        // path never reaches the two later checks.
        if (!isDone && !inAway) {
            if (isSelf == false && isRoleBoss == false) {
                isFae = false;
                if ("on".equals(bean.getDone())) {
                    error = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                } else {
                    error = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                }
                title = "提示";
            }
        } else if (isOverOther) {
            isFae = false;
            error = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
            title = "提示";
        } else if (NoteJudgeUtils.isOverMe(bean)) {
            isFae = false;
            error = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
            title = "提示";
        }
        if (isFae == false) {
            new CustomTeamErrorDialog(context, title, error, "好的", new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onView() {
                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else {
            // Both outcomes send "Done" to the host, so it hears of the attempt either way.
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(context, bean, isDone, inAway, false, "", new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object o, boolean isOnLine) {
                    if (isOnLine) {
                        ToastUtil.show("修改成功");
                    } else {
                        ToastUtil.show("本地修改成功");
                    }
                    interfaceOperation.onItemOperation("Done", bean);
                }

                @Override
                public void onError(String mError) {
                    ToastUtil.show(mError);
                    interfaceOperation.onItemOperation("Done", bean);
                }
            });
        }

    }
}
