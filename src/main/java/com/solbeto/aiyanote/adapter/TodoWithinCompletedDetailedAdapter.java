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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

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
import com.solbeto.aiyanote.databinding.TodoWithinTodayChildLayoutBinding;
import com.solbeto.aiyanote.databinding.TodoWithinTodayGroupLayoutBinding;
import com.solbeto.aiyanote.databinding.TodoWithinTodaySelectDataLayoutBinding;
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

public class TodoWithinCompletedDetailedAdapter extends GroupedRecyclerViewAdapter {


    /**
     * The caller's list is stored as-is, not copied, so changes the host makes to it show up on
     * the next notifyDataChanged. getDataList hands back this same reference.
     */
    private List<ToDoBean> mData;
    private Activity context;
    private ThemeBean Theme;
    private boolean isFrist = false;
    /**
     * Gesture origin, captured once on the first ACTION_MOVE of a swipe. offsetX and offsetY hold
     * the final displacement worked out on ACTION_UP.
     */
    private float startX;
    private float startY;
    private float offsetX;
    private float offsetY;
    /**
     * Batch-selection mode, shared by every row. setBath turns it on and setCancel turns it off;
     * while it is true each bound child shows its check icon and the full-row choseLayout overlay.
     */
    private boolean isBath;
    private boolean hasMore;
    private InterfaceOperation interfaceOperation;
    private onBathListener onBathListener;
    /**
     * Header view-type ids. getHeaderViewType returns them, and onBindHeaderViewHolder compares
     * them with holder.getItemViewType to pick which binding class to cast to.
     */
    private int SELECT_DATE_LAYOUT = 0;
    private int Commom_LAYOUT = 1;
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;
    /**
     * Team context for the list. When it is non-null and the role is neither "team_creater" nor
     * "team_manager", restricted actions are blocked or shown as disabled. When it is null,
     * isTeamRole is false everywhere and no team limits apply.
     */
    private ContactManagementBean teamBean;

    public ContactManagementBean getTeamBean() {
        return teamBean;
    }

    public void setTeamBean(ContactManagementBean teamBean) {
        this.teamBean = teamBean;
    }



    /**
     * The bind methods cast holder.getBinding() to the generated binding classes, so holders must
     * carry DataBinding bindings. The preview-loader registration below runs again on each
     * construction.
     */
    public TodoWithinCompletedDetailedAdapter(Activity context, List<ToDoBean> mData, ThemeBean Theme) {
        super(context, true);
        this.mData = mData;
        this.context = context;
        this.Theme = Theme;

        // 初始化图片加载器
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }


    /**
     * Returns the live list, not a snapshot.
     */
    public List<ToDoBean> getDataList() {
        return mData;
    }

    /**
     * 设置数据操作后的回调
     *
     * @param interfaceOperation
     */
    public void InterfaceOperation(InterfaceOperation interfaceOperation) {
        this.interfaceOperation = interfaceOperation;
    }

    /**
     * 监听批量点击
     *
     * @param listener
     */
    public void onBathListener(onBathListener listener) {
        this.onBathListener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so nothing is bound.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 获取本组RecyclerView布局的子项数量
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a collapsed group reports zero children, so the library draws only its
        // header. This is why the header click must call notifyDataChanged for expansion to take
        // effect.
        if (mData.get(groupPosition) == null) {
            return 0;
        }

        /* 组折叠时不显示 */
        if (!isExpand(groupPosition)) {
            return 0;
        }

        List<StandBysChildBean> childItems = mData.get(groupPosition).getChildItems();
        return childItems == null ? 0 : childItems.size();
    }

    /**
     * Expansion state is the group's ischeck flag, which the header click in
     * onBindHeaderViewHolder flips.
     */
    public boolean isExpand(int groupPosition) {
        return mData.get(groupPosition).isIscheck();
    }

    @Override
    public boolean hasHeader(int groupPosition) {

        // Every group gets a header; together with hasFooter returning false, each group renders
        // as one header plus its visible children.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * 获取标题布局
     *
     * @param viewType
     * @return
     */
    @Override
    public int getHeaderLayout(int viewType) {
        // Any viewType other than SELECT_DATE_LAYOUT falls back to the group layout.
        if (viewType == SELECT_DATE_LAYOUT) {
            return R.layout.todo_within_today_select_data_layout;
        } else {
            return R.layout.todo_within_today_group_layout;
        }
    }

    /**
     * 标题类型：无id的组为日期选择标题
     */
    @Override
    public int getHeaderViewType(int groupPosition) {
        // The result depends only on Util.isLocal applied to the group's id. Groups for which it
        // is true get the date-picker header, and all others get the collapsible done-group
        // header.
        if (Util.isLocal(mData.get(groupPosition).getId()))
            return SELECT_DATE_LAYOUT;

        return Commom_LAYOUT;
    }

    /**
     * 获取本组的子项布局
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.todo_within_today_child_layout;
    }

    /**
     * 获取页脚布局
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    /**
     * 绑定标题布局
     *
     * @param holder
     * @param groupPosition
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        // The theme is resolved on every bind, so setTheme takes effect on the next refresh. Night
        // mode uses fixed resource colours and tints both icons black. Day mode parses the theme's
        // colour strings with Color.parseColor, which throws IllegalArgumentException on a
        // malformed value.
        final ThemeBean t = ThemeUntil.getTheme(mContext, Theme);
        if (holder.getItemViewType() == Commom_LAYOUT) {
            TodoWithinTodayGroupLayoutBinding binding = (TodoWithinTodayGroupLayoutBinding) holder.getBinding();
            binding.setToDayToDoGroup(mData.get(groupPosition));
            binding.DoneText.setText(mData.get(groupPosition).getContent());
            binding.none.setVisibility(View.GONE);
            binding.groupLayout.setVisibility(View.VISIBLE);
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                binding.RlContentLayout.setBackgroundColor(context.getResources().getColor(R.color.item_layout_bg));
                binding.none.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
                binding.DoneText.setTextColor(context.getResources().getColor(R.color.black));
                binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(t.getTodo_Done_icon(), context));
                // The arrow icon follows isExpand, so it flips after the click handler toggles
                // ischeck and refreshes.
                binding.unfoldIcon.setImageResource(ThemeUntil.getDrawResource(isExpand(groupPosition) ? t.getTodo_Done_unfold_up_icon() : t.getTodo_Done_Pack_up_icon(), context));
                binding.doneIcon.setColorFilter(context.getResources().getColor(R.color.black));
                binding.unfoldIcon.setColorFilter(context.getResources().getColor(R.color.black));
            } else {
                // Clears the black tint that a recycled holder may still carry from an earlier
                // night-mode bind.
                binding.unfoldIcon.setColorFilter(null);
                binding.RlContentLayout.setBackgroundColor(Color.parseColor(t.getTodo_group_color()));
                binding.none.setBackgroundColor(Color.parseColor(t.getContentcolor()));
                binding.DoneText.setTextColor(Color.parseColor(t.getMainTextColor()));
                binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(t.getTodo_Done_icon(), context));
                binding.unfoldIcon.setImageResource(ThemeUntil.getDrawResource(isExpand(groupPosition) ? t.getTodo_Done_unfold_up_icon() : t.getTodo_Done_Pack_up_icon(), context));
            }
            //分组点击事件
            binding.groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips expansion, then refreshes everything so getChildrenCount is asked
                    // again and the group's rows appear or vanish.
                    mData.get(groupPosition).setIscheck(!mData.get(groupPosition).isIscheck());
                    notifyDataChanged();
                }
            });
        } else {
            // Date-picker header: it never expands and only reports "SelectData" with an empty
            // value through interfaceOperation, which it null-checks.
            TodoWithinTodaySelectDataLayoutBinding binding = (TodoWithinTodaySelectDataLayoutBinding) holder.getBinding();
            binding.setCompletedToDoGroup(mData.get(groupPosition));
            binding.DoneText.setText(mData.get(groupPosition).getContent());
            binding.none.setVisibility(View.GONE);
            binding.groupLayout.setVisibility(View.VISIBLE);
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                binding.RlContentLayout.setBackgroundColor(context.getResources().getColor(R.color.item_layout_bg));
                binding.DoneText.setTextColor(context.getResources().getColor(R.color.black));
                binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(t.getSelect_data_icon(), context));
                binding.unfoldIcon.setImageResource(ThemeUntil.getDrawResource(t.getSx_icon(), context));
                binding.doneIcon.setColorFilter(context.getResources().getColor(R.color.black));
                binding.unfoldIcon.setColorFilter(context.getResources().getColor(R.color.black));
            } else {
                binding.RlContentLayout.setBackgroundColor(Color.parseColor(t.getTodo_group_color()));
                binding.DoneText.setTextColor(Color.parseColor(t.getMainTextColor()));
                binding.doneIcon.setImageResource(ThemeUntil.getDrawResource(t.getSelect_data_icon(), context));
                binding.unfoldIcon.setImageResource(ThemeUntil.getDrawResource(t.getSx_icon(), context));

            }
            binding.groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //打开日期选择器
                    if (interfaceOperation != null) {
                        interfaceOperation.onItemOperation("SelectData", "");
                    }
                }
            });
        }
    }

    /**
     * 绑定子项
     *
     * @param holder
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // Child binding. bean, binding, groupPosition and childPosition are captured by every
        // listener below, so a handler always acts on the item bound at the time of this call.
        final TodoWithinTodayChildLayoutBinding binding = (TodoWithinTodayChildLayoutBinding) holder.getBinding();
        final StandBysChildBean bean = mData.get(groupPosition).getChildItems().get(childPosition);
        binding.setToDoChildBean(bean);
        final ThemeBean t = ThemeUntil.getTheme(context, Theme);
        binding.btnRemind.setText("重复与提醒");

        // With alpha 100 the overlay shows partly over checked rows; with alpha 0 it stays
        // invisible but still covers the row and takes its clicks.
        if (isBath) {
            binding.check.setVisibility(View.VISIBLE);
            binding.choseLayout.setImageAlpha(bean.getCheck() ? 100 : 0);
            binding.choseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.check.setVisibility(View.GONE);
            binding.choseLayout.setVisibility(View.GONE);
        }
        // The check icon is set even outside batch mode, so it is already correct when isBath
        // turns on.
        binding.check.setBackgroundResource(bean.getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);

        // Done and abandoned ("closed") items share the completed look: copy appears, remind and
        // abandon are hidden. Open items get remind and abandon instead of copy. Delete and more
        // show in both states.
        if (bean.getDone().equals("on") || bean.getClosed().equals("on")) {
            binding.cbCheck.setChecked(true);
            //已完成
            binding.tvContent.setTextColor(ThemeUntil.getDoneTextColor(context, t));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.GONE);
            binding.btnFangQi.setVisibility(View.GONE);
            binding.btnCopy.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            binding.cbCheck.setChecked(false);
            //未完成
            binding.tvContent.setTextColor(ThemeUntil.getContentTextColor(context, t));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.VISIBLE);
            binding.btnFangQi.setVisibility(View.VISIBLE);
            binding.btnCopy.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        }
        //解析中是否包含图片
        final List<String> imgList = StringUtils.getWordImageList(bean.getContent());
        if (!imgList.isEmpty()) {
            //有图片
            binding.multiImageView.setVisibility(View.VISIBLE);
        } else {
            //无图片
            binding.multiImageView.setVisibility(View.GONE);
        }

        /**
         * 这里一定要post一下，等整个item的宽确定，再获取高
         * 现在item的宽 等于了 swipLayout的宽
         */
        binding.swipeMenuLayout.post(new Runnable() {
            @Override
            public void run() {
                // The overlay takes the swipe layout's measured size so that, in batch mode, it
                // covers the whole row.
                int width = binding.swipeMenuLayout.getMeasuredWidth();
                int height = binding.swipeMenuLayout.getMeasuredHeight();
                ViewGroup.LayoutParams p = binding.choseLayout.getLayoutParams();
                p.width = width;
                p.height = height;
                binding.choseLayout.setLayoutParams(p);
            }
        });


        // Builds the list of image sources. Paths for which Util.isLocal is true are skipped. A
        // path whose file exists under KeyUtil.appFile is used as a local file path; otherwise the
        // path is turned into a remote URL by AliOssUtil.
        final List<String> list = new ArrayList<>();

        for (String path : imgList) {
            if (Util.isLocal(path))
                continue;
            File file = new File(KeyUtil.appFile, path);
            if (!Util.fileIsExists(file)) {
                list.add(AliOssUtil.getInstance().getUrl(path));
            } else {
                list.add(file.getPath());
            }
        }

        //显示图片
        binding.multiImageView.setMultiImageLoader(new GlideLoadImage());
        binding.multiImageView.setImagesData(list);


        //显示内容
        int number = 0;// 用于计算待办顺序号的
        //先遍历 上面所有的分组计算 所有待办项
        for (int i = 0; i < groupPosition; i++) {
            if (mData.get(i).getChildItems() != null) {
                number += mData.get(i).getChildItems().size();
            }
        }

        number += childPosition + 1;

        showContent(binding.tvContent, bean, number, binding.tvRemark);


        //多图片点击
        binding.multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                if (Util.getpermission(TodoWithinCompletedDetailedAdapter.this.context)) {
                    if (!TodoWithinCompletedDetailedAdapter.this.context.isFinishing()) {
                        List<ImageViewInfo> imageViewInfos = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Each entry of the loader's list becomes an ImageViewInfo, so the
                            // preview shows the same local paths or remote URLs that the grid
                            // loaded, starting at the tapped index.
                            ImageViewInfo info = new ImageViewInfo((String) list.get(i));
                            imageViewInfos.add(info);
                        }
                        //预览图片
                        GPreviewBuilder.from(TodoWithinCompletedDetailedAdapter.this.context)
                                .setData(imageViewInfos)
                                .setCurrentIndex(index)
                                .setSingleFling(true)//是否在黑屏区域点击返回
                                .setDrag(false)//是否禁止图片拖拽返回
                                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                                .start();//启动
                    }
                }

            }
        });


        // Stays 0 when Util.isLocal is true for constant_pattern. Then the "future day" test below
        // can never pass, because 0 is never greater than the current time.
        long constantDay = 0;
        if (!Util.isLocal(bean.getConstant_pattern())) {
            constantDay = CalendarUtil.getConstantDay(bean.getConstant_at());
        }


        //自定义checkbox样式
        Drawable checkDrawable = null;
        if (NoteJudgeUtils.isCanTodoDoneClick(bean, "")) {
            if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick) &&
                    constantDay > System.currentTimeMillis()) {
                checkDrawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(t) ? R.drawable.checkbox_unselect_style : R.drawable.checkbox_unselect_white_style);   //资源Id
                // setCompoundDrawables draws nothing without bounds, so each branch sets bounds to
                // the drawable's minimum size.
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            } else if (!Util.isLocal(bean.getClosed()) && bean.getClosed().equals("on")) {
                //设置放弃样式的checkbox
                checkDrawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(t) ? R.drawable.checkbox_fangqi_style : R.drawable.checkbox_fangqi_white_style);   //资源Id
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            } else {
                int checkBoxResource = BitmapUtil.getTodoPriorityCheckRes(bean);
                checkDrawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(t) ? checkBoxResource : R.drawable.checkbox_white_style);
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            }
        } else {
            //不可点击时使用禁用样式
            checkDrawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.isBlackTheme(t) ? R.drawable.checkbox_disable_style : R.drawable.checkbox_disable_white_style, null);
            // ResourcesCompat.getDrawable may return null, hence the guard. Passing null to
            // setCompoundDrawables just removes the left drawable.
            if (checkDrawable != null) {
                checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            }
        }
        //把定义好的drawable对象设置给CheckBox控件
        binding.cbCheck.setCompoundDrawables(checkDrawable, null, null, null);



        //长按多图片中监听
        binding.multiImageView.setOnLOngItemImageClickListener(new MultiImageView.onLongItemImageClickListener() {
            @Override
            public void onLongItemImageClick(Context context, ImageView imageView, int i, List list) {
                // Long-pressing an image opens the same item menu as long-pressing the row, behind
                // the same sync guard.
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                //震动
                SystemUtil.setVibrator(context);
                showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);
            }
        });

        //是否完成事件
        binding.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sync guard used by most handlers: while the app-wide to-do refresh runs or this
                // item's note is still loading, the action is refused with a toast.
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Toggles the state. A done item is reopened, and an open one is marked done with
                // isClosed false.
                boolean isDone = !NoteJudgeUtils.isDone(bean);
                setDone(bean, isDone, false);

            }
        });


        //滑动子项点击事件
        binding.multiImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes touches on the image grid to contentLayout so that its click and
                // long-press handlers still fire when the user touches a picture.
                return binding.contentLayout.onTouchEvent(event);
            }
        });

        //滑动子项长按事件
        binding.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return true;
                }
                //震动
                SystemUtil.setVibrator(context);
                showMenuDialog(bean, binding.contentLayout, binding.tvContent, groupPosition, childPosition);
                return true;
            }
        });


        //子项点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到详情

                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }

                // Opens the item editor with mode 3. If the item has images, Util.getpermission
                // must succeed and the Activity must still be running; without images it opens
                // directly.
                if (!imgList.isEmpty()) {
                    //有图片
                    if (Util.getpermission(context)) {
                        if (!context.isFinishing())
                            ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                    }
                } else {
                    ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                }
            }
        });


        //开始滑动的时候获取
        final boolean[] isRemindVisable = {false};
        // 滑动监听
        binding.swipeMenuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // isFrist is an adapter-wide flag, not per item. The start point is taken
                        // from the first MOVE of a gesture and cleared on UP or CANCEL, so only one
                        // row's swipe can be tracked at a time.
                        if (!isFrist) {
                            isFrist = true;
                            startX = event.getX();
                            startY = event.getY();
                            // 滑动开始时记录重复与提醒按钮是否可见
                            isRemindVisable[0] = checkIfVisable(binding.btnRemind);
                        }
                        //已有其他打开的侧滑菜单时，不让这一项打开
                        if (SwipeMenuLayout.getViewCache() != null && SwipeMenuLayout.getViewCache() != binding.swipeMenuLayout) {
                            return true;
                        }
                        float offsetX1 = event.getRawX() - startX;
                        float offsetY1 = event.getY() - startY;
                        // A drag counts only when it is mostly horizontal and more than 20 px to
                        // the right. The content then follows the finger through a negative
                        // scrollTo, capped at 50 dp. Example at 3 px per dp: an offset of 90 px
                        // scrolls to -90 and 200 px stops at -150. Rows that are done, or whose
                        // more button is on screen, do not move.
                        if (Math.abs(offsetX1) > Math.abs(offsetY1) && offsetX1 > 20) {
                            if (offsetX1 > Util.dp2px(context, 50)) {
                                if (!checkIfVisable(binding.btnMore) && !NoteJudgeUtils.isDone(bean)) {
                                    binding.swipeMenuLayout.scrollTo(-Util.dp2px(context, 50), 0);
                                }
                            } else {
                                if (!checkIfVisable(binding.btnMore) && !NoteJudgeUtils.isDone(bean)) {
                                    binding.swipeMenuLayout.scrollTo((int) -offsetX1, 0);
                                }
                            }
                            // Consuming the event keeps the rightward drag away from
                            // SwipeMenuLayout's own left-swipe handling.
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isFrist = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isFrist = false;
                        offsetX = event.getRawX() - startX;
                        offsetY = event.getY() - startY;
                        // The row always snaps back on release. A mostly horizontal rightward
                        // release longer than 50 dp marks the item done, but only if the remind
                        // button was hidden at gesture start and done is "off". Any rightward
                        // horizontal release is consumed.
                        binding.swipeMenuLayout.scrollTo(0, 0);
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX > 0) {
                                //向右滑动
                                //如果item没有提醒就表示可操作
                                binding.contentLayout.setBackgroundResource(R.drawable.line_click_gray);
                                if (offsetX > Util.dp2px(context, 50) && !isRemindVisable[0] && bean.getDone().equals("off")) {
                                    if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                                        ToastUtil.show("正在同步数据,请稍后再来操作");
                                        return true;
                                    }
                                    boolean isDone = !NoteJudgeUtils.isDone(bean);
                                    setDone(bean, isDone, false);
                                }
                                return true;
                            }
                        }
                        break;

                }
                // Returning false lets SwipeMenuLayout handle everything not consumed above,
                // including left swipes that reveal its menu.
                return false;
            }
        });


        // Same navigation as the itemView click, bound on contentLayout because that view has its
        // own click and long-press handling.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }


                if (!imgList.isEmpty()) {
                    //有图片
                    if (Util.getpermission(context)) {
                        if (!context.isFinishing())
                            ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                    }
                } else {
                    ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                }
            }
        });

        //批量点击事件
        binding.choseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this child, redraws only its row, then rescans every group, collapsed
                // ones included. The full set of checked children goes to the host with "Bath".
                // onBathListener is called without a null check.
                bean.setCheck(!bean.getCheck());
                notifyChildChanged(groupPosition, childPosition);

                List<StandBysChildBean> list = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i) != null) {
                        if (mData.get(i).getChildItems() != null) {
                            for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                                if (mData.get(i).getChildItems().get(j).getCheck()) {
                                    list.add(mData.get(i).getChildItems().get(j));
                                }
                            }
                        }
                    }
                }
                onBathListener.onItemBathonClick("Bath", list);
            }
        });


        //删除
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each swipe-menu button closes the menu at once, before any check, so the row
                // never stays open after a tap.
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }

                // Team members who are neither creator nor manager get the disable dialog instead
                // of the delete confirmation. The same role test appears in the remind handler and
                // in showMenuDialog.
                boolean isTeamRole = teamBean != null && (!"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role()));
                if (isTeamRole) {
                    NoteJudgeUtils.showDisableDialog((Activity) mContext, teamBean);
                    return;
                }

                showDialog(bean, binding.contentLayout, groupPosition, childPosition);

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

                //等侧滑菜单关闭后再弹出菜单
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
                boolean isTeamRole = teamBean != null && (!"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role()));
                if (isTeamRole) {
                    NoteJudgeUtils.showDisableDialog((Activity) mContext, teamBean);
                    return;
                }

                // Team items (non-empty team_id) show the VIP dialog when RoleCheckUtil.isFree is
                // true. Otherwise the remind screen opens with the bean serialised to JSON by
                // fastjson under "beanString" and type 2, the same extras the menu's remind entry
                // sends.
                if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                } else {
                    if (!context.isFinishing()) {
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
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Copies the text that StringUtils.getCopyContent derives from the item content.
                String copy_content = StringUtils.getCopyContent(bean.getContent());
                ClipboardUtil.copyToClipboard(context, copy_content);
                //提示“已复制到剪切板”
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
                // Abandoning passes both isDone and isClosed as true, so setDone applies its
                // complete/abandon permission checks.
                setDone(bean, true, true);
            }
        });

        //黑白兼容
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.line.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            binding.line.setBackgroundColor(Color.parseColor(t.getLinecolor()));
        }

        // The last child of a group hides its divider when automatic sorting is on or the group is
        // not the first. Only the first group's last child keeps it when sorting is off. Every
        // other child always shows it.
        if (childPosition == mData.get(groupPosition).getChildItems().size() - 1) {
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting) || groupPosition != 0) {
                binding.line.setVisibility(View.INVISIBLE);
            } else {
                binding.line.setVisibility(View.VISIBLE);
            }
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示内容
     *
     * @param view
     * @param bean
     * @param number
     */
    private void showContent(TextView view, StandBysChildBean bean, int number, TextView textView) {
        // Content that does not parse as WordContent returns early and leaves both TextViews as
        // they were. The text shown is the content with images removed by
        // StringUtils.getNoImgContent.
        WordContent wordContent = JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (wordContent == null)
            return;
        String content;
        content = StringUtils.getNoImgContent(bean.getContent());

        //前缀
        String prefix = "";
        // With numbering on, the sixth item gets the prefix "6. ".
        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number))
            prefix = number + ". ";

        //判断子项已完成
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // Only items with done "on" are struck through, and the span covers only the content, not
        // the prefix. Abandoned items that are not done get no strikethrough.
        if (bean.getDone().equals("on")) {
            SpannableString sp = new SpannableString(content);
            sp.setSpan(new StrikethroughSpan(), 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(prefix).append(sp);
            view.setText(spannableStringBuilder);
        } else {
            spannableStringBuilder.append(prefix).append(content);
            view.setText(spannableStringBuilder);
        }

        // Hides the content line when Util.isLocal is true for its trimmed text.
        if (Util.isLocal(view.getText().toString().trim())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        // The second line comes from StringUtils.getToDoAdapterContent and is hidden under the
        // same Util.isLocal test on its trimmed text.
        spannableStringBuilder2.append(StringUtils.getToDoAdapterContent(context, bean, Theme, true));

        if (!Util.isLocal(spannableStringBuilder2.toString().trim())) {
            textView.setText(spannableStringBuilder2);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置成长按下的状态
     *
     * @param groupPosition
     * @param childPosition
     */
    private void setBath(int groupPosition, int childPosition) {
        // Enters batch mode with only the long-pressed child checked and every other child in all
        // groups cleared. The host then gets that one-item list as "BathChose" and "Bath" with
        // true. Both listeners are called without null checks.
        isBath = true;
        List<StandBysChildBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) != null) {
                if (mData.get(i).getChildItems() != null) {
                    if (groupPosition == i) {
                        for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                            if (j == childPosition) {
                                mData.get(i).getChildItems().get(j).setCheck(true);
                                list.add(mData.get(i).getChildItems().get(j));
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
        onBathListener.onItemBathonClick("BathChose", list);
        interfaceOperation.onItemOperation("Bath", true);
    }


    /**
     * 设置成普通状态
     */
    public void setCancel() {
        // Leaves batch mode but keeps each child's check flag; setBath resets those flags when
        // batch mode starts again.
        isBath = false;
        notifyDataChanged();
        interfaceOperation.onItemOperation("Bath", false);
    }


    /**
     * 判断这个item是否可见
     *
     * @param myView
     * @return
     */
    boolean checkIfVisable(View myView) {
        // The result comes from getLocalVisibleRect alone, which overwrites rect and returns false
        // when no part of the view is visible on screen. The swipe handler uses this to tell
        // whether btnRemind or btnMore is currently revealed.
        Point point = new Point();
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] viewXY = new int[2];
        myView.getLocationInWindow(viewXY);
        if (myView.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the new theme and redraws every row; both bind methods resolve it through
     * ThemeUntil.getTheme.
     */
    public void setTheme(ThemeBean bean) {
        this.Theme = bean;
        notifyDataChanged();
    }

    private void showMenuDialog(StandBysChildBean bean, final RelativeLayout layout, final TextView view, int groupPosition, int childPosition) {
        // True for a team member who is neither creator nor manager. It marks team-restricted
        // entries as disabled but leaves them in the menu.
        boolean isTeamRole = teamBean != null && (!"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role()));

        //判断指派成员是否包含自己
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        boolean allHasMe = true;
        // allHasMe stays true when the item has no team, has no notify list, equals
        // FolderKeyUtils.all, or lists the current user. Wrapping both sides in commas stops
        // partial matches: notify list "12,345" becomes ",12,345,", which does not contain ",34,".
        if (!(StringUtils.isNull(bean.getTeam_id()) || (StringUtils.isNull(bean.getNotify_user_ids()) || FolderKeyUtils.all.equals(bean.getNotify_user_ids()) || ("," + bean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")))) {
            allHasMe = false;
        }

        // The row stays highlighted while the menu is open; onDismiss puts the normal background
        // back.
        layout.setBackgroundResource(R.drawable.line_click_long);
        List<MenuItemBean> list = new ArrayList<>();
        // Open items get the full menu, with complete and abandon disabled when the user is not
        // assigned. Done or abandoned items get a shorter menu where undo is disabled only for a
        // team member who did not perform the completion.
        if (!bean.getClosed().equals("on") && !bean.getDone().equals("on")) {
            //优先级
            MenuItemBean menuItemBean = new MenuItemBean("优先级：", R.mipmap.db_yxj, true, bean.getPriority());
            menuItemBean.setDisable(isTeamRole);
            list.add(menuItemBean);
            //复制
            list.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 19));
            //完成
            list.add(new MenuItemBean("完成该待办（右划待办或点左侧方框）", R.mipmap.db_wc, 19, !allHasMe));
            //放弃
            list.add(new MenuItemBean("放弃", R.mipmap.db_fq, 19, !allHasMe));
            //详细信息
            list.add(new MenuItemBean("详细信息", R.mipmap.db_xx, 19));

            //委派
            list.add(new MenuItemBean("指派给", R.mipmap.db_zp_1, 19, isTeamRole));
            //删除
            list.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 19, isTeamRole));
            //设定重复
            list.add(new MenuItemBean("设定重复与提醒", R.mipmap.db_cf_1, 19, isTeamRole));
            //批量操作删除
            list.add(new MenuItemBean("批量操作：删除", R.mipmap.time_line_pl, 19, isTeamRole));
        } else {
            //复制
            list.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 19));
            //取消完成
            boolean isDoser = userMessageBean.getUser_id().equals(bean.getDoer_id());

            //如果说我是执行者
            boolean visable = isTeamRole && !isDoser;
            list.add(new MenuItemBean("取消完成/放弃该待办（点左侧方框）", R.mipmap.rl_qxwc, 19, visable));

            //详细信息
            list.add(new MenuItemBean("详细信息", R.mipmap.db_xx, 19));

            //删除
            list.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 19, isTeamRole));

            //批量操作删除
            list.add(new MenuItemBean("批量操作：删除", R.mipmap.time_line_pl, 19, isTeamRole));
        }

        DialogUtil.ShowCustomMenuBottomDialog(context, list, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {

                // A disabled entry never runs its action; it explains the block instead. For
                // complete, abandon and undo the dialog just closes. Other disabled entries are
                // team-permission blocks that offer to open the team members screen. Those do
                // nothing when teamBean is null.
                if (menuItemBean.isDisable()) {
                    String info_string = "";
                    String buttonTxt = "";
                    String title = "";
                    boolean isShowTeamDetails = true;
                    if ("完成该待办（右划待办或点左侧方框）".equals(menuItemBean.getContent())) {
                        info_string = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                        isShowTeamDetails = false;
                        buttonTxt = "好的";
                        title = "提示";
                    } else if ("放弃".equals(menuItemBean.getContent())) {
                        info_string = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                        isShowTeamDetails = false;
                        buttonTxt = "好的";
                        title = "提示";
                    } else if ("取消完成/放弃该待办（点左侧方框）".equals(menuItemBean.getContent())) {
                        if (("on").equals(bean.getDone())) {
                            info_string = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                        } else {
                            info_string = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                        }
                        isShowTeamDetails = false;
                        buttonTxt = "好的";
                        title = "提示";
                    } else {

                        if (teamBean == null) {
                            return;
                        }
                        if ("team_manager".equals(teamBean.getMy_team_role())) {
                            info_string = "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                        } else {
                            info_string = "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                        }
                        buttonTxt = "查看团队成员";
                        title = "无权限提示";
                        isShowTeamDetails = true;
                    }
                    // Final copy so the anonymous CustomTeamErrorDialog callback can read it.
                    boolean finalIsShowTeamDetails = isShowTeamDetails;
                    new CustomTeamErrorDialog(mContext, title, info_string, buttonTxt, new CustomTeamErrorDialog.CallBack() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onView() {
                            if (finalIsShowTeamDetails) {
                                ContactManagementTeamDetailsActivity.gotoActivity((Activity) mContext, 2, teamBean);
                            }
                        }
                    }).show();
                    return;
                }


                // Dispatch matches on the label text, so each case string must equal exactly the
                // label built above. Renaming one side alone silently drops the action.
                switch (menuItemBean.getContent()) {
                    case "批量操作：删除":
                        setBath(groupPosition, childPosition);
                        break;
                    case "优先级：":
                        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                        } else {
                            // The priority change is sent on a clone, so the bound bean keeps its
                            // old priority. The host gets the original bean with "Priority" and is
                            // expected to reload.
                            StandBysChildBean clone = bean.clone();
                            clone.setPriority(menuItemBean.getPriority());
                            //修改待办
                            NoteOperationHelper.getInstance().todo_chunk_modify(clone, null, false, new NoteOperationHelper.ObjectCallBack() {
                                @Override
                                public void onFinish(Object o, boolean isSyn) {
                                    if (isSyn)
                                        ToastUtil.show("设置成功");
                                    else
                                        ToastUtil.show("本地设置成功");
                                    interfaceOperation.onItemOperation("Priority", bean);
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtil.show(error);
                                }
                            });
                        }

                        break;
                    case "复制内容":
                        String copy_content = StringUtils.getCopyContent(bean.getContent());
                        ClipboardUtil.copyToClipboard(context, copy_content);
                        //提示“已复制到剪切板”
                        ToastUtil.show("已复制到剪切板！");
                        break;
                    case "完成该待办（右划待办或点左侧方框）":
                        // The menu was opened behind the sync guard, but a sync may have started
                        // while it was showing, so the state-changing entries check again.
                        if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        setDone(bean, true, false);
                        break;

                    case "放弃":
                        if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        setDone(bean, true, true);
                        break;
                    case "取消完成/放弃该待办（点左侧方框）":
                        if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                            ToastUtil.show("正在同步数据,请稍后再来操作");
                            return;
                        }
                        setDone(bean, false, false);
                        break;
                    case "指派给":
                        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                        } else {
                            FastAddTeamActivity.gotoActivity((Activity) mContext, bean.getChunk_id());
                        }

                        break;
                    case "删除":
                        // Menu delete skips the team-role check that the delete button makes,
                        // because for those roles this entry is already disabled and handled
                        // above.
                        showDialog(bean, layout, groupPosition, childPosition);
                        break;
                    case "详细信息":
                        TodoChunkDetailsActivity.gotoActivity((Activity) mContext, bean);
                        break;
                    case "设定重复与提醒":
                        if (StringUtils.isNotNull(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                        } else {
                            Intent intent = new Intent(context, ToDoRemindOrLoopActivity.class);
                            intent.putExtra("beanString", JSONObject.toJSONString(bean));
                            intent.putExtra("type", 2);
                            context.startActivity(intent);
                        }
                        break;
                }
            }

            @Override
            public void onDismiss() {
                layout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
    }

    public void showDialog(StandBysChildBean bean, final RelativeLayout relativeLayout, int groupPosition, int childPosition) {
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitleTv("删除");
        customDialog.setTitleShow(true);
        customDialog.setTv("确定删除吗？数据可在回收站中找回。");
        customDialog.setbutton_cancel("取消");
        customDialog.setbutton_exit("确定");
        // Not cancelable, so only the two buttons close it, and each close runs the dismiss
        // listener that resets the row background.
        customDialog.setCancelable(false);
        customDialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List list = new ArrayList<>();
                list.add(bean);
                NoteOperationHelper.getInstance().chunks_delete("todo_chunk", bean.getTeam_id(), list, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean isSyn) {
                        if (isSyn)
                            ToastUtil.show("删除成功");
                        else
                            ToastUtil.show("本地删除成功");
                        interfaceOperation.onItemOperation("Delete", bean);


                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                        interfaceOperation.onItemOperation("Delete", bean);
                    }
                });

                //判断Dialog是否是显示的，若是则关闭dialog
                if (customDialog.isShowing()) {
                    //关闭dialog
                    customDialog.dismiss();
                }
            }
        });
        customDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭dialog
                if (null != customDialog && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
            }
        });

        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                relativeLayout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
        // Centres the dialog at wrap-content size; the attributes object is read before and
        // written back after these window changes.
        WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
        customDialog.getWindow().setGravity(Gravity.CENTER);//dialog中心居中
        customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置弹框的大小
        customDialog.getWindow().setAttributes(params);

        customDialog.show();
    }

    /**
     * @param bean
     * @param isDone
     */
    private void setDone(final StandBysChildBean bean, final boolean isDone, boolean isClosed) {
        // Permission gate before any state change. Completing or abandoning is refused when the
        // user is not among the assigned members (same comma test as showMenuDialog) or
        // NoteJudgeUtils.isOverMe is true. Undoing is refused when the user is neither the doer
        // nor allowed by judgeRoleCanOperate. Otherwise NoteViewOperationHelper applies the
        // change, and the host gets "Done" on success and on error.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        //判断指派成员是否包含自己
        boolean allHasMe = true;
        if (!(StringUtils.isNull(bean.getTeam_id()) || (StringUtils.isNull(bean.getNotify_user_ids()) || FolderKeyUtils.all.equals(bean.getNotify_user_ids()) || ("," + bean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")))) {
            allHasMe = false;
        }

        //是否有编辑权限
        boolean isLevelOperate = NoteJudgeUtils.judgeRoleCanOperate(bean.getTeam_id());
        boolean isDoser = userMessageBean.getUser_id().equals(bean.getDoer_id());
        boolean isShowError = false;//是否显示提示
        String title = "";
        String info_string = "";
        String buttonTxt = "";

        // isDone false with isClosed false is the undo path; abandoning sends both as true.
        if (isDone || isClosed) {
            //“完成该待办”或者“放弃”操作：指派成员不包含自己，无操作权限。
            if (!allHasMe) {
                info_string = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                isShowError = true;
                buttonTxt = "好的";
                title = "提示";
            } else if (NoteJudgeUtils.isOverMe(bean)) {
                info_string = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                isShowError = true;
                buttonTxt = "好的";
                title = "提示";
            }
        } else {
            if (!isDoser && !isLevelOperate) {
                // “取消完成”操作:执行成员不是自己，无操作权限。
                if (("on").equals(bean.getDone())) {
                    info_string = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                } else {
                    info_string = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                }
                isShowError = true;
                buttonTxt = "好的";
                title = "提示";

            }
        }


        // A refused action shows a notice whose buttons do nothing beyond closing it, and returns
        // before any change is requested.
        if (isShowError) {
            new CustomTeamErrorDialog(context, title, info_string, buttonTxt, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onView() {
                }
            }).show();

            return;
        }
        NoteViewOperationHelper.getInstance().todo_chunk_done_view(context, bean, isDone, isClosed, false, "", new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object obj, boolean isSyn) {
                if (isSyn)
                    ToastUtil.show("修改成功");
                else
                    ToastUtil.show("本地修改成功");
                interfaceOperation.onItemOperation("Done", bean);

            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
                interfaceOperation.onItemOperation("Done", bean);

            }
        });


    }

    /**
     * Never has content to bind, since hasFooter is false for every group.
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    /**
     * 接口方法
     */

    public interface InterfaceOperation {
        /**
         * Operations sent here are "SelectData" with an empty string, "Bath" with a Boolean, and
         * "Priority", "Delete" or "Done" with the affected StandBysChildBean.
         */
        void onItemOperation(String operation, Object value);
    }

    /**
     * 接口方法
     */
    public interface onBathListener {
        /**
         * "BathChose" carries the single item selected when batch mode starts; "Bath" carries
         * every checked child after a toggle.
         */
        void onItemBathonClick(String operation, List<StandBysChildBean> beans);
    }
}
