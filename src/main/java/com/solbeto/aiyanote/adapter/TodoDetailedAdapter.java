package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.activity.StandBySortActivity;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.activity.TodoChunkDetailsActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.StandbyDetailedItemLayoutBinding;
import com.solbeto.aiyanote.databinding.TodoGroupLayoutBinding;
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
import com.solbeto.aiyanote.view.TodoChunkMoveDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TodoDetailedAdapter extends GroupedRecyclerViewAdapter {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;
    /**
     * The caller's list itself, not a copy: the constructor stores the reference and getDataList
     * hands the same object back, so changes made by either side are seen by the other.
     */
    private List<ToDoBean> mData;
    private Dialog dialog;
    private Activity context;
    /**
     * Batch selection mode. When true, every child row shows a check mark and a full-size overlay
     * that takes taps and toggles selection instead of opening the item.
     */
    private boolean isBath;
    /**
     * Raw theme passed to ThemeUntil.getTheme on every header and child bind; setColor replaces it
     * and forces a full rebind.
     */
    private ThemeBean Theme;
    /**
     * This flag is shared by every row. It is set on the first ACTION_MOVE of a drag and cleared
     * on ACTION_UP or ACTION_CANCEL, so only one drag start point is tracked at a time.
     */
    private boolean isFrist = false;
    private int ContenNum = 0;
    private boolean hasMore;
    /**
     * When true, child binding stops after the visuals are set: swiping is disabled and none of
     * the click, touch or long-press listeners are attached.
     */
    private boolean isPreview = false;
    /**
     * Read only to choose between the black-theme and white-theme checkbox drawables through
     * ThemeUntil.isBlackTheme.
     */
    private StandBysBean todoBean;
    /**
     * Team context of the shown list. When it is non-null and the user's role is neither
     * "team_creater" nor "team_manager", delete and remind are refused and most menu entries are
     * disabled; when it is null none of these role limits apply.
     */
    private ContactManagementBean teamBean;

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public void setTodoBean(StandBysBean todoBean) {
        this.todoBean = todoBean;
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

    public TodoDetailedAdapter(Activity context, List<ToDoBean> data, ThemeBean themeBean) {
        // onBindHeaderViewHolder and onBindChildViewHolder cast holder.getBinding() to generated
        // binding classes, so the holders have to be created with binding support, which is what
        // this second argument requests.
        super(context, true);
        mData = data;
        this.context = context;
        this.Theme = themeBean;
        // Registers the image loader used by the GPreviewBuilder gallery opened from image taps;
        // it is done again each time an adapter is constructed.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    /**
     * Receives the full list of checked children whenever the selection changes. It must be
     * registered before batch mode is used, because setBath and the overlay click call it
     * directly.
     */
    private interfaceBathChoseBean interfacebathchosebean;

    public void interfaceBathChoseBean(interfaceBathChoseBean interfacebathchosebean) {
        this.interfacebathchosebean = interfacebathchosebean;
    }

    public interface interfaceBathChoseBean {
        void onBathChoseOnclik(List<StandBysChildBean> list);
    }

    /**
     * Called once by setBath right after batch mode is switched on, before the first selection
     * list is sent.
     */
    private interfaceBath interfacebath;

    public void interfaceBath(interfaceBath interfacebath) {
        this.interfacebath = interfacebath;
    }

    public interface interfaceBath {
        void onBathOnclik();
    }

    /**
     * Used as the general reload hook: it is called after pin, move, done/abandon, priority change
     * and clearing done items, on success and, for most of these, on error too.
     */
    private InterfaceTop interfacetop;

    public void InterfaceTop(InterfaceTop interfacetop) {
        this.interfacetop = interfacetop;
    }

    public interface InterfaceTop {
        void onTopOnclik();
    }

    /**
     * Called after a single-item delete from showDialog finishes or fails, so the host can reload
     * the list.
     */
    private InterfaceDelete interfacedelete;

    public void InterfaceDelete(InterfaceDelete interfacedelete) {
        this.interfacedelete = interfacedelete;
    }

    public interface InterfaceDelete {
        void onDeleteOnclik();
    }

    private Interface mListener;

    public void Interface(Interface interf) {
        mListener = interf;
    }

    public interface Interface {
        void onDoneonClick();
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so nothing is bound until data is supplied.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 判断每组是否展开，展开了就正常显示子项的数量，如果没有展开就返回0。
        if (!isExpand(groupPosition)) {
            return 0;
        }
        // A null child list counts as zero children; a collapsed group already returned zero above
        // without reading the list.
        List<StandBysChildBean> data = mData.get(groupPosition).getChildItems();
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header view; onBindHeaderViewHolder may still hide its bar and show
        // only a spacer, so the row always exists even when nothing visible marks it.
        return true;
    }

    // 这组是否有脚项。
    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * Decides expansion per group. A null group bean counts as expanded. The group whose id is "1"
     * and which passes Util.isLocal follows the inverse of the persisted KeyUtil.unfold
     * preference, so its state survives rebinding and restarts; every other group uses its own
     * ischeck flag.
     */
    public boolean isExpand(int groupPosition) {
        ToDoBean todoBean=mData.get(groupPosition);
        if (todoBean==null){
            return true;
        }
        if (Util.isLocal(todoBean.getId())&&todoBean.getId().equals("1")){
            return  !SPUtil.getBoolean(KeyUtil.unfold);
        }
        return todoBean.isIscheck();
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.todo_group_layout;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.standby_detailed_item_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        TodoGroupLayoutBinding todoGroupLayoutBinding = (TodoGroupLayoutBinding) holder.getBinding();
        LinearLayout linearLayout = holder.get(R.id.group_layout);
        ImageView doneIcon = holder.get(R.id.done_icon);
        TextView textView = holder.get(R.id.DoneText);
        ImageView unfoldIcon = holder.get(R.id.unfold_icon);
        // Colours and icons are resolved from the current Theme on every bind, so a theme change
        // only needs a rebind.
        ThemeBean todo = ThemeUntil.getTheme(context, Theme);
        View none = holder.get(R.id.none);
        // The group with id "0" and content "未完成" always shows only the spacer. For every other
        // group the bar is shown only while automatic sorting is on; with it off, for example, a
        // finished-items group also collapses to the spacer, although it still expands and
        // collapses through isExpand.
        if (mData.get(groupPosition).getId().equals("0")&&mData.get(groupPosition).getContent().equals("未完成")){
            none.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }else {
            if (!SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                none.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else {
                none.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
        // Night mode uses fixed colour resources and tints both icons black. Day mode parses
        // colour strings from the theme with Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.item_layout_bg));
            none.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            textView.setTextColor(context.getResources().getColor(R.color.black));
            doneIcon.setImageResource(ThemeUntil.getDrawResource(todo.getTodo_Done_icon(), context));
            // The arrow icon follows the group's own ischeck flag, not isExpand, so the arrow and
            // the expansion state can differ for the group whose expansion comes from the
            // preference.
            unfoldIcon.setImageResource(ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck() ? todo.getTodo_Done_unfold_up_icon() : todo.getTodo_Done_Pack_up_icon(), context));
            doneIcon.setColorFilter(context.getResources().getColor(R.color.black));
            unfoldIcon.setColorFilter(context.getResources().getColor(R.color.black));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor(todo.getTodo_group_color()));
            none.setBackgroundColor(Color.parseColor(todo.getContentcolor()));
            textView.setTextColor(Color.parseColor(todo.getMainTextColor()));
            doneIcon.setImageResource(ThemeUntil.getDrawResource(todo.getTodo_Done_icon(), context));
            unfoldIcon.setImageResource(ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck() ? todo.getTodo_Done_unfold_up_icon() : todo.getTodo_Done_Pack_up_icon(), context));
        }
        // A click flips this group's ischeck and the stored unfold preference together, then
        // rebinds everything so getChildrenCount is asked again. The preference is flipped for
        // whichever header is clicked, not only for the group that reads it.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.get(groupPosition).setIscheck(!mData.get(groupPosition).isIscheck());
                SPUtil.putBoolean(KeyUtil.unfold,!SPUtil.getBoolean(KeyUtil.unfold));
                notifyDataChanged();
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, final int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // The child is read from the group's full child list; childPosition is always within it
        // because getChildrenCount reports that list's size for expanded groups.
        final StandBysChildBean bean = mData.get(groupPosition).getChildItems().get(childPosition);
        final StandbyDetailedItemLayoutBinding binding = (StandbyDetailedItemLayoutBinding) holder.getBinding();
        binding.setToDoChildBean(bean);
        final TextView line = binding.line;
        final RelativeLayout mLayout = binding.contentLayout;
        final MultiImageView imageMulti = binding.imageMulti;
        ThemeBean todo = ThemeUntil.getTheme(context, Theme);
        // A stored maximum of 0 means unlimited lines with no ellipsis. Any other value, for
        // example 3, cuts the text after three lines and ends it with an ellipsis.
        if (SPUtil.getInt(KeyUtil.Max_Show_Line) == 0) {
            binding.content.setMaxLines(Integer.MAX_VALUE);
            binding.content.setEllipsize(null);
        } else {
            binding.content.setMaxLines(SPUtil.getInt(KeyUtil.Max_Show_Line));
            binding.content.setEllipsize(TextUtils.TruncateAt.END);
        }
        // In batch mode the overlay image is drawn with alpha 100 when the row is checked and 0
        // when not. It stays visible and clickable either way, so it always catches the tap.
        if (isBath) {
            binding.check.setVisibility(View.VISIBLE);
            binding.choseLayout.setImageAlpha(bean.getCheck() ? 100 : 0);
            binding.choseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.check.setVisibility(View.GONE);
            binding.choseLayout.setVisibility(View.GONE);
        }
        // The check-mark background is updated even when the mark is hidden, so it is already
        // correct when batch mode is switched on.
        binding.check.setBackgroundResource(bean.getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // Finished or abandoned rows offer copy but no remind or abandon buttons, and open rows
        // offer the reverse; more and delete show in both. getDone() and getClosed() are called
        // directly, so both must be non-null.
        if (bean.getDone().equals("on") || bean.getClosed().equals("on")) {
            binding.cbCheck.setChecked(true);
            binding.content.setTextColor(ThemeUntil.getDoneTextColor(context, todo));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.GONE);
            binding.btnFangQi.setVisibility(View.GONE);
            binding.btnCopy.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            binding.cbCheck.setChecked(false);
            binding.content.setTextColor(ThemeUntil.getContentTextColor(context, todo));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.VISIBLE);
            binding.btnFangQi.setVisibility(View.VISIBLE);
            binding.btnCopy.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        }
        binding.remindIcon.setVisibility(View.GONE);
        // Image names are taken from the row content. Any image at all shows the grid, even if
        // every name is later skipped below and the grid receives an empty list.
        final List<String> contentImage = StringUtils.getWordImageList(bean.getContent());
        if (!contentImage.isEmpty()) {
            imageMulti.setVisibility(View.VISIBLE);
        } else {
            imageMulti.setVisibility(View.GONE);
        }
        // Runs after layout, when the swipe layout has its measured size; measuring during bind
        // would give zero. The overlay is resized to the whole row so it covers the text and image
        // area in batch mode.
        binding.swipeMenuLayout.post(new Runnable() {
            @Override
            public void run() {
                int BottomHeight = binding.swipeMenuLayout.getMeasuredHeight();
                int BottomWidth = binding.swipeMenuLayout.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = binding.choseLayout.getLayoutParams();
                layoutParams.width = BottomWidth;
                layoutParams.height = BottomHeight;
                binding.choseLayout.setLayoutParams(layoutParams);
            }
        });
        // Builds the grid's source list. Names that Util.isLocal accepts are skipped. A name such
        // as "a.jpg" becomes the path of KeyUtil.appFile/a.jpg when that file exists; otherwise it
        // becomes the remote URL from AliOssUtil.
        List<String> contentImageUrl = new ArrayList<>();
        for (String item : contentImage) {
            if (Util.isLocal(item)) {
                continue;
            }
            File larger = new File(KeyUtil.appFile, item);
            if (Util.fileIsExists(larger)) {
                contentImageUrl.add(larger.getPath());
            } else {
                contentImageUrl.add(AliOssUtil.getInstance().getUrl(item));
            }
        }
        imageMulti.setMultiImageLoader(new GlideLoadImage());
        imageMulti.setImagesData(contentImageUrl);
        List<View> list = new ArrayList<>();
        list.add(binding.tvTop);
        list.add(binding.remindIcon);
        list.add(binding.repetitionIcon);
        // Running count of children in all earlier groups, so numbering continues across groups.
        // With 3 children in group 0, child 1 of group 1 gets 3 + 1 + 1 = 5. Full list sizes are
        // summed, so a collapsed earlier group still counts.
        int groupCount=0;
        for (int i=0;i<groupPosition;i++){
            groupCount+=mData.get(i).getChildItems().size();
        }
        showContent(binding.content, bean,groupCount+childPosition+1, binding.tvRemark);
        // Stays 0 unless the item has a constant pattern. A value of 0 is never later than the
        // current time, so such items never take the not-yet-due checkbox style.
        long Constant_at=0;
        if (!Util.isLocal(bean.getConstant_pattern())){
            Constant_at = CalendarUtil.getConstantDay(bean.getConstant_at());
        }
        // The checkbox drawable is chosen in priority order. It is the disabled style when
        // NoteJudgeUtils says the item cannot be completed here. Next comes the not-yet-due style
        // when clicking future-day items is not allowed and the constant date is still ahead. Then
        // the abandoned style when closed is "on", and otherwise a priority-based style on black
        // themes or the plain white style.
        Drawable drawable;
        if (!NoteJudgeUtils.isCanTodoDoneClick(bean, "")) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.isBlackTheme(todoBean) ? R.drawable.checkbox_disable_style : R.drawable.checkbox_disable_white_style, null);
            if (drawable != null) {
                // setCompoundDrawables draws with the bounds the drawable already has, so each
                // branch sets them to the intrinsic minimum size first; without bounds the
                // drawable would not be drawn at its size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        } else if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick)&&Constant_at > System.currentTimeMillis()) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.isBlackTheme(todoBean) ? R.drawable.checkbox_unselect_style : R.drawable.checkbox_unselect_white_style, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        } else if (!Util.isLocal(bean.getClosed()) && bean.getClosed().equals("on")) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.isBlackTheme(todoBean) ? R.drawable.checkbox_fangqi_style : R.drawable.checkbox_fangqi_white_style, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        } else {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.isBlackTheme(todoBean) ? BitmapUtil.getTodoPriorityCheckRes(bean) : R.drawable.checkbox_white_style, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        }
        binding.cbCheck.setCompoundDrawables(drawable, null, null, null);

        // Divider colour follows night mode in the same way as the header colours.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            line.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            line.setBackgroundColor(Color.parseColor(todo.getLinecolor()));
        }
        // The last row of a group hides its divider (INVISIBLE, so the height is kept). The one
        // exception is the first group while automatic sorting is off: its last row keeps the
        // divider. For example, with sorting off, the last row of group 0 shows a line and the
        // last row of group 1 does not.
        if (childPosition == mData.get(groupPosition).getChildItems().size() - 1) {
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)||groupPosition!=0) {
                line.setVisibility(View.INVISIBLE);
            }else {
                line.setVisibility(View.VISIBLE);
            }
        }else {
            line.setVisibility(View.VISIBLE);
        }
        // Preview mode stops here, after all visual state is set and before any listener is
        // attached.
        if (isPreview) {
            binding.swipeMenuLayout.setSwipeEnable(false);
            return;
        }
        // An image tap opens the full-screen gallery at the tapped index. It needs the permission
        // check to pass and the activity not to be finishing, and unlike the row actions it is not
        // blocked during a refresh.
        imageMulti.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int position, List list) {
                if (!Util.getpermission(TodoDetailedAdapter.this.context))
                    return;
                if (TodoDetailedAdapter.this.context.isFinishing())
                    return;
                List<ImageViewInfo> contentImageUrl = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    contentImageUrl.add(new ImageViewInfo((String) list.get(i)));
                }
                GPreviewBuilder.from(TodoDetailedAdapter.this.context)
                        .setData(contentImageUrl)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Number).start();
            }
        });
        // A long press on an image opens the same bottom menu as a long press on the row, with the
        // same refresh guard and vibration.
        imageMulti.setOnLOngItemImageClickListener(new MultiImageView.onLongItemImageClickListener() {
            @Override
            public void onLongItemImageClick(Context context, ImageView imageView, int position, List list) {
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                SystemUtil.setVibrator(context);
                showMenuDialog(bean, mLayout, binding.content, groupPosition, childPosition);
            }
        });
        // The checkbox asks setDone for the opposite of the current state, so it completes an open
        // item and reopens a finished one. setDone may still refuse with an explanation dialog.
        binding.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                boolean isDone = !NoteJudgeUtils.isDone(bean);
                setDone(bean, isDone, false);
            }
        });
        // Touches on the image grid are passed to the row layout, so a tap or long press over an
        // image still reaches the row's own click and long-click handling.
        imageMulti.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mLayout.onTouchEvent(event);
            }
        });
        mLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return true;
                }
                SystemUtil.setVibrator(context);
                showMenuDialog(bean, mLayout, binding.content, groupPosition, childPosition);
                return true;
            }
        });
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Both branches open the same editing screen with mode 3; when the row has images,
                // storage permission must be granted and the activity must not be finishing first.
                if (!contentImage.isEmpty()) {
                    if (!Util.getpermission(TodoDetailedAdapter.this.context))
                        return;
                    if (TodoDetailedAdapter.this.context.isFinishing())
                        return;
                    ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                } else {
                    ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                }
            }
        });

        // 右滑完成待办
        final boolean[] isvis = {false};
        // Right swipe to complete. The first MOVE records the start point and whether the remind
        // button is on screen, meaning the swipe menu was already open. The one-element array lets
        // the anonymous listener update that flag. While another row's swipe menu is cached as
        // open, moves are swallowed. A mainly horizontal move of more than 20 px to the right
        // shifts an open item's content right, capped at 50 dp, unless the more button is showing.
        binding.swipeMenuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!isFrist) {
                            isFrist=true;
                            startX = event.getX();
                            startY = event.getY();
                            isvis[0] =checkIfVisable(binding.btnRemind);
                        }
                        if (SwipeMenuLayout.getViewCache() != null && SwipeMenuLayout.getViewCache() != binding.swipeMenuLayout) {
                            return true;
                        }
                        //判断是否是左右滑动
                        float moveX = event.getRawX() - startX;
                        float moveY = event.getY() - startY;
                        if (Math.abs(moveX) > Math.abs(moveY) && moveX > 20) {
                            // The shift is capped at 50 dp. At density 3 that is 150 px, so a 100
                            // px drag scrolls to -100 and a 200 px drag stays at -150; a negative
                            // scroll moves the content to the right.
                            if (moveX > Util.dp2px(context, 50)) {
                                if (!checkIfVisable(binding.btnMore)) {
                                    if (!NoteJudgeUtils.isDone(bean)) {
                                        binding.swipeMenuLayout.scrollTo(-Util.dp2px(context, 50), 0);
                                    }
                                }
                            } else {
                                if (!checkIfVisable(binding.btnMore)) {
                                    if (!NoteJudgeUtils.isDone(bean)) {
                                        binding.swipeMenuLayout.scrollTo((int) -moveX, 0);
                                    }
                                }
                            }
                            Log.i("待办列表", "指定是否显示====" + binding.swipeMenuLayout.isLeftSwipe());
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isFrist=false;
                        binding.swipeMenuLayout.scrollTo(0, 0);
                        break;
                    // On release the content snaps back. A mainly horizontal rightward release
                    // resets the row background, and a release beyond 50 dp completes the item
                    // only if the menu was closed when the drag started and done is still "off".
                    // The refresh guard is checked only at that point.
                    case MotionEvent.ACTION_UP:
                        isFrist=false;
                        offsetX = event.getRawX() - startX;
                        offsetY = event.getY() - startY;
                        binding.swipeMenuLayout.scrollTo(0, 0);
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX > 0) {
                                mLayout.setBackgroundResource(R.drawable.line_click_gray);
                                if (offsetX > Util.dp2px(context, 50)) {
                                    if (!isvis[0]) {
                                        if (bean.getDone().equals("off")) {
                                            if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                                                ToastUtil.show("正在同步数据,请稍后再来操作");
                                                return true;
                                            }
                                            boolean isDone = !NoteJudgeUtils.isDone(bean);
                                            setDone(bean, isDone, false);
                                        }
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
        // Delete first closes the swipe menu, then applies the refresh guard, then the team-role
        // check, and only then asks for confirmation in showDialog.
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                // Blocked only when a team is set and the role is neither creator nor manager. For
                // example, "team_manager" passes, any other role is blocked, and a null teamBean
                // always passes.
                boolean b=teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
                if (b) {
                    NoteJudgeUtils.showDisableDialog((Activity) mContext, teamBean);
                    return;
                }
                showDialog(bean, mLayout, groupPosition, childPosition);
            }
        });
        // More closes the swipe menu and opens the bottom menu 500 ms later instead of at once;
        // the refresh guard is checked at the click, not when the menu appears.
        binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                binding.btnMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMenuDialog(bean, mLayout, binding.content, groupPosition, childPosition);
                    }
                }, 500);
            }
        });
        // Remind applies the same role check as delete, then requires a non-free account for team
        // items, then opens the remind/repeat screen. The item is passed as JSON with type 2, the
        // same intent the menu's repeat-and-remind entry builds.
        binding.btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                boolean b=teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
                if (b) {
                    NoteJudgeUtils.showDisableDialog((Activity) mContext, teamBean);
                    return;
                }
                if (StringUtils.isNotNull(bean.getTeam_id())) {
                    if (RoleCheckUtil.isFree()) {
                        DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                        return;
                    }
                }
                if (!TodoDetailedAdapter.this.context.isFinishing()) {
                    Intent intent = new Intent(TodoDetailedAdapter.this.context, ToDoRemindOrLoopActivity.class);
                    intent.putExtra("beanString", JSONObject.toJSONString(bean));
                    intent.putExtra("type", 2);
                    TodoDetailedAdapter.this.context.startActivity(intent);
                }
            }
        });
        // Copy puts the text form of the content, produced by StringUtils.getCopyContent, on the
        // clipboard.
        binding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                String copyContent = StringUtils.getCopyContent(bean.getContent());
                ClipboardUtil.copyToClipboard(TodoDetailedAdapter.this.context, copyContent);
                ToastUtil.show("已复制到剪切板！");
            }
        });
        // Abandon calls setDone with both flags true, which marks the item closed instead of done.
        binding.btnFangQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeMenuLayout.quickClose();
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                setDone(bean, true, true);
            }
        });
        // Tapping the content area opens the same editing screen as tapping the whole row, with
        // the same permission check when images are present.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if (!contentImage.isEmpty()) {
                    if (!Util.getpermission(TodoDetailedAdapter.this.context))
                        return;
                    if (TodoDetailedAdapter.this.context.isFinishing())
                        return;
                    ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                } else {
                    ChangeStandByActivity.gotoActivity(context, Theme, bean.getChunk_id(), 3);
                }
            }
        });
        // The overlay toggles this row's check and rebinds only that child. It then scans every
        // group and sends the complete list of checked children, not just the change. With two
        // rows already checked, checking a third sends all three.
        binding.choseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(!bean.getCheck());
                notifyChildChanged(groupPosition, childPosition);
                List<StandBysChildBean> list = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                        if (mData.get(i).getChildItems().get(j).getCheck()) {
                            list.add(mData.get(i).getChildItems().get(j));
                        }
                    }
                }
                interfacebathchosebean.onBathChoseOnclik(list);
            }
        });

    }

    /**
     * Fills the content and remark views. If the content does not parse as WordContent, it returns
     * without changing either view.
     */
    private void showContent(final TextView textView, final StandBysChildBean bean, int number, TextView tvRemark) {
        WordContent wordContent = (WordContent) JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (wordContent == null) {
            return;
        }
        // The content is shown without its image parts; the images appear in the grid instead.
        String hint = StringUtils.getNoImgContent(bean.getContent());
        String num;
        // With numbering on, a row numbered 5 starts with "5. "; with numbering off there is no
        // prefix.
        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
            num = number + ". ";
        } else {
            num = "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // For finished or abandoned rows the strikethrough covers only the text, from 0 to its
        // length, and not the number prefix appended before it.
        if (bean.getDone().equals("on") || bean.getClosed().equals("on")) {
            SpannableString msp = new SpannableString(hint);
            StrikethroughSpan mStrikethroughSpan = new StrikethroughSpan();
            msp.setSpan(mStrikethroughSpan, 0, msp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(num).append(msp);
            textView.setText(spannableStringBuilder);
        } else {
            spannableStringBuilder.append(num).append(hint);
            textView.setText(spannableStringBuilder);
        }
        // The view is hidden when Util.isLocal accepts the trimmed text, so an empty-looking row
        // takes no space.
        if (Util.isLocal(textView.getText().toString().trim())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder remarkspannableStringBuilder = new SpannableStringBuilder();
        // The remark line is built by StringUtils.getToDoAdapterContent and tested in the same
        // way; its text is set only when it is shown.
        remarkspannableStringBuilder.append(StringUtils.getToDoAdapterContent(context, bean, Theme, false));
        if (Util.isLocal(remarkspannableStringBuilder.toString().trim())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(remarkspannableStringBuilder);
            tvRemark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pins an item. The change is made on a clone with top "on" and the current time, so the bean
     * in the list keeps its old pin fields until the host reloads through interfacetop, which runs
     * whether the call succeeds or fails.
     */
    private void setTop(StandBysChildBean todoBean) {
        StandBysChildBean clone = todoBean.clone();
        clone.setTop("on");
        clone.setTop_at(SystemUtil.getlongcurrentTimeMillis());
        List<Object> dataList = new ArrayList<>();
        dataList.add(clone);
        NoteOperationHelper.getInstance().chunks_top(todoBean.getTeam_id(), "todo_chunk", dataList, "on", new NoteOperationHelper.BathChunksCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean isOnline) {
                // The toast appears only when operation toasts are enabled, and its wording says
                // whether the change reached the server or was only stored locally.
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isOnline) {
                        ToastUtil.show("置顶成功");
                    } else {
                        ToastUtil.show("本地置顶成功");
                    }
                }
                interfacetop.onTopOnclik();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                interfacetop.onTopOnclik();
            }
        });
    }

    /**
     * Asks before deleting one item. The dialog cannot be dismissed with back or an outside tap,
     * so the user has to pick a button; the text tells them the item can be recovered from the
     * recycle bin.
     */
    public void showDialog(StandBysChildBean bean, RelativeLayout relativeLayout, int groupPosition, int childPosition) {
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
                // The delete is started and the dialog is dismissed straight away, without waiting
                // for the callback. After a successful delete the parent note is looked up again
                // and written to the operation record before the host is told to reload.
                List<Object> chunks = new ArrayList<>();
                chunks.add(bean);
                NoteOperationHelper.getInstance().chunks_delete("todo_chunk", bean.getTeam_id(), chunks, new NoteOperationHelper.BathNoteCallBack() {
                    @Override
                    public void onFinish(List<Object> list, boolean isOnline) {
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            if (isOnline) {
                                ToastUtil.show("删除成功");
                            } else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
                        if (standBysBean != null) {
                            OperatingRecordUntils.getInstance().insertTodoNote(standBysBean);
                        }
                        interfacedelete.onDeleteOnclik();
                        relativeLayout.setBackgroundResource(R.drawable.line_click_gray);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                        interfacedelete.onDeleteOnclik();
                        relativeLayout.setBackgroundResource(R.drawable.line_click_gray);
                    }
                });
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Cancel restores the row background, because a long press earlier switched it to the
        // highlighted drawable.
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    relativeLayout.setBackgroundResource(R.drawable.line_click_gray);
                    mdialog.dismiss();
                }
            }
        });

        // The window is centred and sized to its content before show; the attributes read first
        // are applied again after the changes.
        WindowManager.LayoutParams mlayoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(mlayoutParams);
        mdialog.show();
    }

    /**
     * Changes the theme and rebinds every header and row with the new colours.
     */
    public void setColor(ThemeBean themeBean) {
        Theme = themeBean;
        notifyDataChanged();
    }

    /**
     * Starts batch mode from one row. That row is checked and every other child in every group is
     * unchecked, so the selection starts with exactly one item. The host is told that batch mode
     * began before it receives that one-item list.
     */
    private void setBath(int groupPosition, int childposition) {
        isBath = true;
        List<StandBysChildBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (groupPosition == i) {
                for (int j = 0; j < mData.get(i).getChildItems().size(); j++) {
                    if (j == childposition) {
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
        notifyDataChanged();
        interfacebath.onBathOnclik();
        interfacebathchosebean.onBathChoseOnclik(list);
    }

    /**
     * Switches batch mode on or off without touching the check flags, so earlier selections show
     * again when the mode is turned back on.
     */
    public void setChoseMode(boolean isShow) {
        this.isBath = isShow;
        notifyDataChanged();
    }

    public boolean getChoseMode() {
        return isBath;
    }

    /**
     * Drag state shared by all rows, written by the swipe listener; only one drag is tracked at a
     * time, matching the shared first-move flag.
     */
    private float startX, startY;
    private float offsetX, offsetY;

    /**
     * The result comes only from getLocalVisibleRect, which reports whether any part of v is
     * unclipped on screen. The swipe listener uses it to tell whether the menu buttons are
     * currently revealed.
     */
    boolean checkIfVisable(View v) {
        Point size = new Point();//创建了一个用来保存 X和 Y坐标的对象
        Rect visibleRect = new Rect(0, 0, size.x, size.y);//记录View剩余可见的局域的位置
        int[] pos = new int[2];
        v.getLocationInWindow(pos);//获取在当前窗口内的绝对坐标
        if (v.getLocalVisibleRect(visibleRect)) {//getLocalVisibleRect()：获取View在自身坐标系中可见区域的位置
            return true;
        }
        return false;
    }

    /**
     * Builds and shows the bottom menu for one row. Role limits come from teamBean as for delete.
     * For team items with a notify list other than FolderKeyUtils.all, the current user must be on
     * that list, or completing and abandoning are disabled.
     */
    private void showMenuDialog(StandBysChildBean bean, RelativeLayout relativeLayout, TextView textView, int groupPosition, int childPosition) {
        boolean isDisable = teamBean != null && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
        UserMessageBean User_messagInfo = UserMessageHelper.getInstance().getUserMessageBean();
        boolean checkHasDone = true;
        if (!StringUtils.isNull(bean.getTeam_id())) {
            if (!StringUtils.isNull(bean.getNotify_user_ids())) {
                if (!FolderKeyUtils.all.equals(bean.getNotify_user_ids())) {
                    // Both sides are wrapped in commas so ids match whole. For ids "12,34" and
                    // user "3", ",12,34," does not contain ",3,", so checkHasDone becomes false;
                    // user "34" matches.
                    if (!("," + bean.getNotify_user_ids() + ",").contains("," + User_messagInfo.getUser_id() + ",")) {
                        checkHasDone = false;
                    }
                }
            }
        }
        // The row stays highlighted while the menu is open; onDismiss puts back the normal
        // background.
        relativeLayout.setBackgroundResource(R.drawable.line_click_long);
        List<MenuItemBean> list = new ArrayList<>();
        // Finished or abandoned rows get a shorter menu. Undo becomes true only for a restricted
        // member who is not the doer, and it goes in the same constructor slot that other entries
        // fill with isDisable.
        if (bean.getClosed().equals("on") || bean.getDone().equals("on")) {
            list.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 19));
            boolean canCancleFangQi = false;
            if (!User_messagInfo.getUser_id().equals(bean.getDoer_id())) {
                if (isDisable) {
                    canCancleFangQi = true;
                }
            }
            list.add(new MenuItemBean("取消完成/放弃该待办（点左侧方框）", R.mipmap.rl_qxwc, 19, canCancleFangQi));
            list.add(new MenuItemBean("详细信息", R.mipmap.db_xx, 19));
            list.add(new MenuItemBean("移动", R.mipmap.pt_yd, 19, isDisable));
            list.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 19, isDisable));
            list.add(new MenuItemBean("快速排序", R.mipmap.tx_px, 19));
            list.add(new MenuItemBean("清空已完成待办", R.mipmap.db_qk, 19, isDisable));
            list.add(new MenuItemBean("批量操作：移动/删除", R.mipmap.time_line_pl, 19, isDisable));
        } else {
            // Open rows start with a priority chooser that carries the item's current priority;
            // the value the user picks is read back from the selected entry.
            MenuItemBean menuItemBean = new MenuItemBean("优先级：", R.mipmap.db_yxj, true, bean.getPriority());
            menuItemBean.setDisable(isDisable);
            list.add(menuItemBean);

            list.add(new MenuItemBean("复制内容", R.mipmap.time_line_fz, 19));
            list.add(new MenuItemBean("完成该待办（右划待办或点左侧方框）", R.mipmap.db_wc, 19, !checkHasDone));
            list.add(new MenuItemBean("放弃", R.mipmap.db_fq, 19, !checkHasDone));
            list.add(new MenuItemBean("详细信息", R.mipmap.db_xx, 19));
            // Assigning is offered only for items that belong to a team.
            if (!StringUtils.isNull(bean.getTeam_id())) {
                list.add(new MenuItemBean("指派给", R.mipmap.db_zp_1, 19, isDisable));
            }
            list.add(new MenuItemBean("置顶", R.mipmap.pt_zd, 19));
            list.add(new MenuItemBean("移动", R.mipmap.pt_yd, 19, isDisable));
            list.add(new MenuItemBean("删除", R.mipmap.time_line_sc, 19, isDisable));
            list.add(new MenuItemBean("设定重复与提醒", R.mipmap.db_cf_1, 19, isDisable));
            list.add(new MenuItemBean("快速排序", R.mipmap.tx_px, 19));
            list.add(new MenuItemBean("一键清空已完成", R.mipmap.db_qk, 19, isDisable));
            list.add(new MenuItemBean("批量操作：移动/删除", R.mipmap.time_line_pl, 19, isDisable));
        }
        // Selections are matched by their label text, so each label created above must match its
        // case below exactly, or the choice falls into the default branch and does nothing.
        DialogUtil.ShowCustomMenuBottomDialog(context, list, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean itemBean) {
                // Enabled entries run their action; disabled entries fall to the else branch,
                // which explains why the action is not allowed.
                if (!itemBean.isDisable()) {
                    switch (itemBean.getContent()) {
                        // Team items need a non-free account before the assign screen opens; items
                        // without a team skip that check.
                        case "指派给":
                            if (!StringUtils.isNotNull(bean.getTeam_id())) {
                                FastAddTeamActivity.gotoActivity((Activity) mContext, bean.getChunk_id());
                                return;
                            }
                            if (RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            FastAddTeamActivity.gotoActivity((Activity) mContext, bean.getChunk_id());
                            break;
                        case "删除":
                            showDialog(bean, relativeLayout, groupPosition, childPosition);
                            break;
                        // Move checks the account for team items, then lets the user pick a
                        // destination. A folder opens the move screen with a one-item JSON list
                        // and type 1. Another to-do list is moved to directly through chunks_move.
                        case "移动":
                            if (StringUtils.isNotNull(bean.getTeam_id())) {
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                            }
                            TodoChunkMoveDialog todoChunkMoveDialog = new TodoChunkMoveDialog((Activity) mContext);
                            todoChunkMoveDialog.setOnItemClickListener(new TodoChunkMoveDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o) {
                                    if (todoChunkMoveDialog.isShowing()) {
                                        todoChunkMoveDialog.dismiss();
                                    }
                                    if (o instanceof FolderBean) {
                                        FolderBean folderBean = (FolderBean) o;
                                        // A team destination other than FolderKeyUtils.user needs
                                        // a non-free account; the same rule is applied to to-do
                                        // list destinations below.
                                        if (StringUtils.isNotNull(folderBean.getTeam_id())) {
                                            if (!FolderKeyUtils.user.equals(folderBean.getTeam_id())) {
                                                if (RoleCheckUtil.isFree()) {
                                                    DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                                                    return;
                                                }
                                            }
                                        }
                                        List<StandBysChildBean> beanList = new ArrayList<>();
                                        beanList.add(bean);
                                        String beanString = JSONObject.toJSONString(beanList);
                                        MoveToActivity.gotoActivity(context, beanString, bean.getNote_id(), 1, folderBean);
                                    } else if (o instanceof StandBysBean) {
                                        StandBysBean standBysBean = (StandBysBean) o;
                                        if (StringUtils.isNotNull(standBysBean.getTeam_id())) {
                                            if (!FolderKeyUtils.user.equals(standBysBean.getTeam_id())) {
                                                if (RoleCheckUtil.isFree()) {
                                                    DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_join_team_title_string));
                                                    return;
                                                }
                                            }
                                        }
                                        List<Object> dataList = new ArrayList<>();
                                        dataList.add(bean);
                                        NoteOperationHelper.getInstance().chunks_move(bean.getTeam_id(), bean.getNote_id(), "todo_chunk", standBysBean, dataList, new NoteOperationHelper.BathNoteCallBack() {
                                            @Override
                                            public void onFinish(List<Object> list, boolean isOnline) {
                                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                    if (isOnline) {
                                                        ToastUtil.show("移动成功");
                                                    } else {
                                                        ToastUtil.show("本地移动成功");
                                                    }
                                                }
                                                StandBysBean standBysBean1 = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
                                                if (standBysBean1 != null) {
                                                    OperatingRecordUntils.getInstance().insertTodoNote(standBysBean1);
                                                }
                                                interfacetop.onTopOnclik();
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                ToastUtil.show(msg);
                                                interfacetop.onTopOnclik();
                                            }
                                        });
                                    }
                                }
                            });
                            todoChunkMoveDialog.show();
                            break;
                        case "置顶":
                            setTop(bean);
                            break;
                        case "复制内容": {
                            String copyContent = StringUtils.getCopyContent(bean.getContent());
                            ClipboardUtil.copyToClipboard(TodoDetailedAdapter.this.context, copyContent);
                            ToastUtil.show("已复制到剪切板！");
                        }
                        break;
                        // Undo passes the refresh guard, then asks setDone to clear both done and
                        // closed, where the doer and role checks apply.
                        case "取消完成/放弃该待办（点左侧方框）": {
                            if (BaseApplication.getInstance().getTodoRefresh()|| LoadNoteShowUtil.isexist(bean.getNote_id())){
                                ToastUtil.show("正在同步数据,请稍后再来操作");
                                return;
                            }
                            setDone(bean, false, false);
                        }
                        break;
                        // The details screen gets a date that defaults to today as yyyy-MM-dd.
                        // When a user id is stored and appears in the notify list, that user's own
                        // constant date is used. When no id is stored, the item's constant date is
                        // used if it is assigned to the current user.
                        case "详细信息": {
                            String datetime = CalendarUtil.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
                            String user_id1 = SPUtil.getString(KeyUtil.user_id);
                            if (StringUtils.isNotNull(user_id1)) {
                                String notify_user_ids1 = bean.getNotify_user_ids();
                                if (("," + notify_user_ids1 + ",").contains("," + user_id1 + ",")) {
                                    datetime = NoteJudgeUtils.getTodoUserConstantAt(user_id1, bean);
                                }
                            } else {
                                if (NoteJudgeUtils.isAssignMe(bean)) {
                                    datetime = bean.getConstant_at();
                                }
                            }
                            TodoChunkDetailsActivity.gotoActivity((Activity) TodoDetailedAdapter.this.mContext, bean, datetime);
                        }
                        break;
                        case "完成该待办（右划待办或点左侧方框）":
                            setDone(bean, true, false);
                            break;
                        case "放弃":
                            setDone(bean, true, true);
                            break;
                        // Both labels lead to the same action. After confirmation, every done
                        // child of this row's note is read from the local database and deleted
                        // together; a null result gives an empty delete list. On error only a
                        // toast appears, with no reload.
                        case "一键清空已完成":
                        case "清空已完成待办": {
                            DialogUtil.showCommDialog((Activity) mContext, "清空已完成待办", "是否清空已完成待办？数据可在回收站中找回", new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    List<Object> chunkList = new ArrayList<>();
                                    List<StandBysChildBean> beanList = StandByChildUntils.getInstance().selectDoneChunks(bean.getNote_id());
                                    if (beanList!=null){
                                        chunkList.addAll(beanList);
                                    }
                                    NoteOperationHelper.getInstance().chunks_delete("todo_chunk", bean.getTeam_id(), chunkList, new NoteOperationHelper.BathNoteCallBack() {
                                        @Override
                                        public void onFinish(List<Object> list, boolean isOnline) {
                                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                if (isOnline) {
                                                    ToastUtil.show("清空成功");
                                                } else {
                                                    ToastUtil.show("本地清空成功");
                                                }
                                            }
                                            StandBysBean standBysBean1 = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
                                            if (standBysBean1 != null) {
                                                OperatingRecordUntils.getInstance().insertTodoNote(standBysBean1);
                                            }
                                            interfacetop.onTopOnclik();
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            ToastUtil.show(msg);
                                        }
                                    });
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }
                        break;
                        // Priority changes need a non-free account for team items. The new
                        // priority is set on a clone, so the list's bean keeps its old value until
                        // the host reloads.
                        case "优先级：": {
                            if (StringUtils.isNotNull(bean.getTeam_id())) {
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                            }
                            StandBysChildBean priorityBean = bean.clone();
                            priorityBean.setPriority(itemBean.getPriority());
                            NoteOperationHelper.getInstance().todo_chunk_modify(priorityBean, null, false, new NoteOperationHelper.ObjectCallBack() {
                                @Override
                                public void onFinish(Object o, boolean isOnline) {
                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                        if (isOnline) {
                                            ToastUtil.show("设置成功");
                                        } else {
                                            ToastUtil.show("本地设置成功");
                                        }
                                    }
                                    interfacetop.onTopOnclik();
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtil.show(msg);
                                }
                            });
                        }
                        break;
                        case "批量操作：移动/删除":
                            TodoDetailedAdapter.this.setBath(groupPosition, childPosition);
                            break;
                        case "设定重复与提醒": {
                            if (StringUtils.isNotNull(bean.getTeam_id())) {
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                            }
                            Intent intent = new Intent(TodoDetailedAdapter.this.context, ToDoRemindOrLoopActivity.class);
                            intent.putExtra("beanString", JSONObject.toJSONString(bean));
                            intent.putExtra("type", 2);
                            TodoDetailedAdapter.this.context.startActivity(intent);
                        }
                        break;
                        case "快速排序":
                            StandBySortActivity.gotoActivity(TodoDetailedAdapter.this.context, bean.getNote_id(), TodoDetailedAdapter.this.Theme, bean.getTeam_id());
                            break;
                        default:
                            break;
                    }
                } else {
                    // Disabled entries get an explanation. Complete and abandon say the user is
                    // not an assignee, and undo says the user is not the member who completed or
                    // abandoned the item; none of these link to the team. Any other entry gives a
                    // role message with a button to view team members, or nothing at all when
                    // teamBean is null.
                    String who = itemBean.getContent();

                    String title;
                    String info;
                    String ok_text;
                    boolean isShowTeamDetails = true;
                    switch (who) {
                        case "完成该待办（右划待办或点左侧方框）":
                            title = "提示";
                            info = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                            ok_text = "好的";
                            isShowTeamDetails = false;
                            break;
                        case "取消完成/放弃该待办（点左侧方框）":
                            if ("on".equals(bean.getDone())) {
                                title = "提示";
                                info = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                                ok_text = "好的";
                            } else {
                                title = "提示";
                                info = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                                ok_text = "好的";
                            }
                            isShowTeamDetails = false;
                            break;
                        case "放弃":
                            title = "提示";
                            info = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                            ok_text = "好的";
                            isShowTeamDetails = false;
                            break;
                        default:
                            if (TodoDetailedAdapter.this.teamBean == null) {
                                return;
                            }
                            if ("team_manager".equals(TodoDetailedAdapter.this.teamBean.getMy_team_role())) {
                                title = "无权限提示";
                                info = "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                                ok_text = "查看团队成员";
                            } else {
                                title = "无权限提示";
                                info = "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                                ok_text = "查看团队成员";
                            }
                            break;
                    }
                    // Copied into an effectively final local so the dialog callback below can read
                    // it.
                    boolean finalShowTeamDetails = isShowTeamDetails;
                    new CustomTeamErrorDialog(TodoDetailedAdapter.this.mContext, title, info, ok_text, new CustomTeamErrorDialog.CallBack() {
                        @Override
                        public void onView() {
                            if (finalShowTeamDetails) {
                                ContactManagementTeamDetailsActivity.gotoActivity((Activity) TodoDetailedAdapter.this.mContext, 2, TodoDetailedAdapter.this.teamBean);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            }

            @Override
            public void onDismiss() {
                relativeLayout.setBackgroundResource(R.drawable.line_click_gray);
            }
        });
    }

    /**
     * Changes done or abandoned state after checking permissions. The callers pass (not done,
     * false) from the checkbox, (true, false) to complete, (true, true) to abandon and (false,
     * false) to undo. A refused change shows an explanation dialog and returns without calling the
     * helper.
     */
    private void setDone(StandBysChildBean bean, boolean isDone, boolean ofClose) {
        UserMessageBean User_messagInfo = UserMessageHelper.getInstance().getUserMessageBean();
        boolean checkHasDone = true;
        // Same assignee rule as the menu: a team item with a notify list other than
        // FolderKeyUtils.all needs the current user on that comma-separated list.
        if (!StringUtils.isNull(bean.getTeam_id())) {
            if (!StringUtils.isNull(bean.getNotify_user_ids())) {
                if (!FolderKeyUtils.all.equals(bean.getNotify_user_ids())) {
                    if (!("," + bean.getNotify_user_ids() + ",").contains("," + User_messagInfo.getUser_id() + ",")) {
                        checkHasDone = false;
                    }
                }
            }
        }
        boolean canOperate = NoteJudgeUtils.judgeRoleCanOperate(bean.getTeam_id());
        // equals is called on the current user's id, so a user message with a non-null id must be
        // loaded first.
        boolean isSelfOperate = User_messagInfo.getUser_id().equals(bean.getDoer_id());
        String title = "";
        String info = "";
        String ok_text = "";
        boolean showDialogTips = false;
        // Completing or abandoning is refused when the user is not an assignee, or when
        // NoteJudgeUtils.isOverMe says this user has already finished their part.
        if (isDone || ofClose) {
            if (!checkHasDone) {
                title = "提示";
                info = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                ok_text = "好的";
                showDialogTips = true;
            } else if (NoteJudgeUtils.isOverMe(bean)) {
                title = "提示";
                info = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                ok_text = "好的";
                showDialogTips = true;
            }
        } else {
            // Undoing is refused only when the user is not the doer and the team role does not
            // allow operating on the item; the doer can always undo.
            if (!isSelfOperate) {
                if (!canOperate) {
                    title = "提示";
                    // The message names the completing member when done is "on"; in every other
                    // case it talks about abandoning.
                    if ("on".equals(bean.getDone())) {
                        info = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                        ok_text = "好的";
                    } else {
                        info = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                        ok_text = "好的";
                    }
                    showDialogTips = true;
                }
            }
        }
        if (showDialogTips) {
            new CustomTeamErrorDialog(context, title, info, ok_text, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onView() {

                }

                @Override
                public void onCancel() {

                }
            }).show();
            return;
        }
        // Both the success and error callbacks ask the host to reload, so the row is rebound from
        // the stored data whatever the outcome.
        NoteViewOperationHelper.getInstance().todo_chunk_done_view(TodoDetailedAdapter.this.context, bean, isDone, ofClose, false, "", new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object o, boolean isOnline) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isOnline) {
                        ToastUtil.show("修改成功");
                    } else {
                        ToastUtil.show("本地修改成功");
                    }
                }
                interfacetop.onTopOnclik();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                interfacetop.onTopOnclik();
            }
        });
    }
}
