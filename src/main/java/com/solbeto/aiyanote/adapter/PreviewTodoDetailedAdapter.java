package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.AdapterTodoEmptyItemLayoutBinding;
import com.solbeto.aiyanote.databinding.StandbyDetailedItemLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewTodoDetailedAdapter extends GroupedRecyclerViewAdapter {
    private Activity context;
    private boolean hasMore;
    private List<ToDoBean> mData;
    private InterfaceDelete interfacedelete;
    private interfaceBath interfacebath;
    private Interface mListener;
    private Dialog dialog;
    private InterfaceTop interfacetop;
    private SoundPool soundPool;
    private boolean isBath;
    private boolean isFrist = false;
    private ThemeBean Theme;
    private interfaceBathChoseBean interfacebathchosebean;
    private float startX, startY, offsetY, offsetX;//滑动位置数据
    private int[] soundId = new int[1];

    public PreviewTodoDetailedAdapter(Activity context, List<ToDoBean> mData, ThemeBean themeBean) {
        // Passing true makes the grouped adapter inflate rows through data binding, which
        // onBindChildViewHolder relies on when it casts holder.getBinding().
        super(context, true);
        this.mData = mData;
        this.context = context;
        this.Theme = themeBean;
        //音效
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        try {
            // If loading fails, the exception is only printed and soundId[0] keeps its default of
            // 0.
            soundId[0] = soundPool.load(BaseApplication.getInstance(), R.raw.sounds, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //图片预览加载
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    /**
     * Returns the same list the constructor received, so changes the caller makes to it appear on
     * the next notifyDataChanged.
     */
    public List<ToDoBean> getDataList() {
        return mData;
    }

    public void interfaceBathChoseBean(interfaceBathChoseBean interfacebathchosebean) {
        this.interfacebathchosebean = interfacebathchosebean;
    }

    public void interfaceBath(interfaceBath interfacebath) {
        this.interfacebath = interfacebath;
    }

    public void InterfaceTop(InterfaceTop interfacetop) {
        this.interfacetop = interfacetop;
    }

    public void InterfaceDelete(InterfaceDelete interfacedelete) {
        this.interfacedelete = interfacedelete;
    }

    public void Interface(Interface listener) {
        this.mListener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the library never calls the per-group methods below
        // that dereference mData.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, so only its header row is laid out.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        // A group whose child list is null counts as having no children instead of throwing.
        List<?> items = mData.get(groupPosition).getChildItems();
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header and none gets a footer, so getFooterLayout's 0 is never
        // inflated.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.todo_group_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.standby_detailed_item_layout;
    }

    public boolean isExpand(int groupPosition) {
        return mData.get(groupPosition).isIscheck();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        LinearLayout group_layout = (LinearLayout) holder.get(R.id.group_layout);
        ImageView done_icon = (ImageView) holder.get(R.id.done_icon);
        TextView DoneText = (TextView) holder.get(R.id.DoneText);
        ImageView unfold_icon = (ImageView) holder.get(R.id.unfold_icon);
        ThemeBean untilTheme = ThemeUntil.getTheme(context, Theme);
        View none = holder.get(R.id.none);
        // The group with id "0" and content "未完成" always hides its header and shows the "none"
        // spacer. Every other group shows its header only while automatic sorting is on; with it
        // off, every group shows only the spacer.
        if (mData.get(groupPosition).getId().equals("0") && mData.get(groupPosition).getContent().equals("未完成")) {
            none.setVisibility(View.VISIBLE);
            group_layout.setVisibility(View.GONE);
        } else {
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                none.setVisibility(View.GONE);
                group_layout.setVisibility(View.VISIBLE);
            } else {
                none.setVisibility(View.VISIBLE);
                group_layout.setVisibility(View.GONE);
            }
        }
        // In night mode, colours come from fixed resources. Otherwise they come from theme colour
        // strings, which Color.parseColor rejects with an exception if they are malformed.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            group_layout.setBackgroundColor(context.getResources().getColor(R.color.item_layout_bg));
            none.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
        } else {
            group_layout.setBackgroundColor(Color.parseColor(untilTheme.getTodo_group_color()));
            none.setBackgroundColor(Color.parseColor(untilTheme.getContentcolor()));
        }
        DoneText.setTextColor(Color.parseColor(untilTheme.getMainTextColor()));
        done_icon.setImageResource(ThemeUntil.getDrawResource(untilTheme.getTodo_Done_icon(), context));
        // The arrow icon follows the same flag that getChildrenCount uses, so it matches the
        // group's expanded state.
        unfold_icon.setImageResource(ThemeUntil.getDrawResource(mData.get(groupPosition).isIscheck() ? untilTheme.getTodo_Done_unfold_up_icon() : untilTheme.getTodo_Done_Pack_up_icon(), context));
        group_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and rebinding the whole adapter is how expand and collapse
                // happen. groupPosition is the position captured when this header was bound.
                mData.get(groupPosition).setIscheck(!mData.get(groupPosition).isIscheck());
                notifyDataChanged();
            }
        });
    }

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        StandBysChildBean todoChildBean = mData.get(groupPosition).getChildItems().get(childPosition);
        StandbyDetailedItemLayoutBinding binding = (StandbyDetailedItemLayoutBinding) holder.getBinding();
        binding.setToDoChildBean(todoChildBean);

        TextView line = binding.line; //分界线
        MultiImageView imageMulti = binding.imageMulti;
        final ThemeBean untilTheme = ThemeUntil.getTheme(context, Theme);
        // Swiping and the checkbox are switched off so the rows cannot be changed from this
        // preview.
        binding.swipeMenuLayout.setSwipeEnable(false);
        binding.cbCheck.setEnabled(false);
        StandByUntils.getInstance().selectNoteId(mData.get(groupPosition).getChildItems().get(childPosition).getNote_id(), mData.get(groupPosition).getChildItems().get(childPosition).getTeam_id());
        // A stored limit of 0 means unlimited lines. A limit of 3, for example, shows three lines
        // and ends the last one with an ellipsis.
        if (SPUtil.getInt(KeyUtil.Max_Show_Line) == 0) {
            binding.content.setMaxLines(Integer.MAX_VALUE);
            binding.content.setEllipsize(null);
        } else {
            binding.content.setMaxLines(SPUtil.getInt(KeyUtil.Max_Show_Line));
            binding.content.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (isBath) {
            //批量添加勾选框
            binding.check.setVisibility(View.VISIBLE);
            // In batch mode the overlay is drawn at alpha 100 for a selected item and at 0 for an
            // unselected one, so only chosen rows look shaded.
            binding.choseLayout.setImageAlpha(todoChildBean.getCheck() ? 100 : 0);
            binding.choseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.check.setVisibility(View.GONE);
            binding.choseLayout.setVisibility(View.GONE);
        }
        binding.check.setBackgroundResource(todoChildBean.getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // An item counts as finished when either done or closed is "on". Finished rows get the
        // done text colour and the copy button, and they lose the remind and give-up buttons.
        if (todoChildBean.getDone().equals("on") || todoChildBean.getClosed().equals("on")) {
            //设置checkbox选中
            binding.cbCheck.setChecked(true);
            //内容
            binding.content.setTextColor(ThemeUntil.getDoneTextColor(context, untilTheme));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.GONE);
            binding.btnFangQi.setVisibility(View.GONE);
            binding.btnCopy.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            binding.cbCheck.setChecked(false);
            binding.content.setTextColor(ThemeUntil.getContentTextColor(context, untilTheme));
            binding.btnMore.setVisibility(View.VISIBLE);
            binding.btnRemind.setVisibility(View.VISIBLE);
            binding.btnFangQi.setVisibility(View.VISIBLE);
            binding.btnCopy.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        }
        //隐藏通知
        binding.remindIcon.setVisibility(View.GONE);

        final List<String> imgIds = StringUtils.getWordImageList(todoChildBean.getContent());
        if (!imgIds.isEmpty()) {
            imageMulti.setVisibility(View.VISIBLE);
        } else {
            imageMulti.setVisibility(View.GONE);
        }
        // Measured sizes are only known after layout, so the overlay is resized in a posted task
        // to cover the whole row.
        binding.swipeMenuLayout.post(new Runnable() {
            @Override
            public void run() {
                int with = binding.swipeMenuLayout.getMeasuredWidth();
                int height = binding.swipeMenuLayout.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = binding.choseLayout.getLayoutParams();
                layoutParams.width = with;
                layoutParams.height = height;
                binding.choseLayout.setLayoutParams(layoutParams);
            }
        });
        //图片
        List<String> urls = new ArrayList<>();
        // Names for which Util.isLocal holds are skipped. Each other name uses the file in
        // KeyUtil.appFile if it exists and the AliOssUtil URL if it does not.
        for (int i = 0; i < imgIds.size(); i++) {
            String imgName = imgIds.get(i);
            if (Util.isLocal(imgName)) {
                continue;
            }
            File file = new File(KeyUtil.appFile, imgName);
            if (!Util.fileIsExists(file)) {
                urls.add(AliOssUtil.getInstance().getUrl(imgIds.get(i)));
            } else {
                urls.add(file.getPath());
            }
        }
        imageMulti.setMultiImageLoader(new GlideLoadImage());
        imageMulti.setImagesData(urls);
        List<View> needCloneViews = new ArrayList<>();
        needCloneViews.add(binding.tvTop);
        needCloneViews.add(binding.remindIcon);
        needCloneViews.add(binding.repetitionIcon);
        // The row number counts every child of earlier groups, whether or not they are expanded.
        // With groups of 3 and 2 items, the first child of group 1 gets 3 + 0 + 1 = 4.
        int Row = 0;   //计算序号
        for (int i = 0; i < groupPosition; i++) {
            Row += mData.get(i).getChildItems().size();
        }
        showContent(binding.content, todoChildBean, Row + childPosition + 1, binding.tvRemark);
        //点击预览大图
        imageMulti.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List imgList) {
                // The preview opens only when Util.getpermission passes and the activity is not
                // finishing, which avoids starting a screen from a dying activity.
                if (Util.getpermission(PreviewTodoDetailedAdapter.this.context)) {
                    if (!PreviewTodoDetailedAdapter.this.context.isFinishing()) {
                        List<ImageViewInfo> infoList = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            // Each URL handed over by MultiImageView becomes one ImageViewInfo,
                            // and index selects the tapped image as the starting page.
                            infoList.add(new ImageViewInfo((String) imgList.get(i)));
                        }
                        GPreviewBuilder.from(PreviewTodoDetailedAdapter.this.context)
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
        //每日打卡勾选时未到日期 不允许打钩
        long time = 0;
        // time stays 0 for items where Util.isLocal holds on constant_pattern. Because 0 is never
        // later than now, such items always skip the future-day branch below.
        if (Util.isLocal(todoChildBean.getConstant_pattern())) {
            //普通模式

        } else {
            //每日 、每周、每月
            time = CalendarUtil.getConstantDay(todoChildBean.getConstant_at());
        }
        Drawable drawable;
        if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick) && time > System.currentTimeMillis()) {
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(Theme) ? R.drawable.checkbox_unselect_style : R.drawable.checkbox_unselect_white_style);
            // setCompoundDrawables draws with the bounds it is given, so every branch sets bounds
            // to the drawable's minimum size before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            // A closed value of "on" gives the give-up style. Otherwise, a black theme uses the
            // priority-based resource from BitmapUtil and any other theme uses the plain white
            // style.
            if (!Util.isLocal(todoChildBean.getClosed())) {
                if (todoChildBean.getClosed().equals("on")) {
                    //设置放弃
                    drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(Theme) ? R.drawable.checkbox_fangqi_style : R.drawable.checkbox_fangqi_white_style);   //更换drawable
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                } else {
                    drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(Theme) ? BitmapUtil.getTodoPriorityCheckRes(todoChildBean) : R.drawable.checkbox_white_style);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
            } else {
                drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(Theme) ? BitmapUtil.getTodoPriorityCheckRes(todoChildBean) : R.drawable.checkbox_white_style);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        }

        binding.cbCheck.setCompoundDrawables(drawable, null, null, null);

        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            line.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            line.setBackgroundColor(Color.parseColor(untilTheme.getLinecolor()));
        }
        // The last child of a group hides its separator, except in group 0 while automatic sorting
        // is off. INVISIBLE is used rather than GONE so the row keeps its height.
        if (childPosition == mData.get(groupPosition).getChildItems().size() - 1) {
            if (!SPUtil.getBoolean(KeyUtil.automatic_sorting) && groupPosition == 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.INVISIBLE);
            }
        } else {
            line.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, final int groupPosition) {
    }

    /**
     * 显示无数据时的布局
     *
     * @param parent
     * @return
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        // mContext belongs to the base adapter. The empty layout's text is cleared, so an empty
        // list shows the layout without a message.
        AdapterTodoEmptyItemLayoutBinding emptyBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_todo_empty_item_layout, parent, false);
        emptyBinding.tvContent.setText("");
        return emptyBinding.getRoot();
    }

    /**
     * Listener types for the adapter's callbacks, each registered through the setter method of the
     * same name above.
     */
    public interface Interface {
        void onDoneonClick();
    }

    public interface InterfaceDelete {
        void onDeleteOnclik();
    }

    public interface interfaceBath {
        void onBathOnclik();
    }

    public interface interfaceBathChoseBean {
        /**
         * Receives the child beans chosen in batch mode.
         */
        void onBathChoseOnclik(List<StandBysChildBean> datas);
    }

    public interface InterfaceTop {
        void onTopOnclik();
    }

    /**
     * Fills the item text and the remark line for one child. If the content does not parse as
     * WordContent, it returns without touching either TextView.
     */
    private void showContent(TextView tv, StandBysChildBean todoChildBean, int row, TextView tv_remark) {
        WordContent wordContent = (WordContent) JsonUtil.getBean(todoChildBean.getContent(), WordContent.class);
        if (wordContent == null) {
            return;
        }
        String content1 = StringUtils.getNoImgContent(todoChildBean.getContent());
        SpannableStringBuilder builder;
        String prefix = "";
        // With numbering on, row 4 gets the prefix "4. ". With it off, the prefix stays empty.
        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
            prefix = row + ". ";
        }
        builder = new SpannableStringBuilder();
        // Only a done item gets struck through, and the strike covers the content text but not the
        // number prefix. A closed-only item is shown plain.
        if (todoChildBean.getDone().equals("on")) {
            //显示删除线
            SpannableString ss = new SpannableString(content1);
            ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(prefix).append(ss);
            tv.setText(builder);
        } else {
            builder.append(prefix).append(content1);
            tv.setText(builder);
        }
        // The text view is hidden when Util.isLocal holds for its trimmed text, so that test
        // covers the prefix as well as the content.
        if (Util.isLocal(tv.getText().toString().trim())) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        builder = new SpannableStringBuilder();
        // The remark text is built by StringUtils.getToDoAdapterContent, and its row is shown only
        // when Util.isLocal does not hold for the trimmed result.
        builder.append(StringUtils.getToDoAdapterContent(context, todoChildBean, Theme, false));
        if (!Util.isLocal(builder.toString().trim())) {
            //有备注信息
            tv_remark.setText(builder);
            tv_remark.setVisibility(View.VISIBLE);
        } else {
            tv_remark.setVisibility(View.GONE);
        }
    }

    /**
     * Indents only the first line of the text by margin pixels, with 0 for the lines after it. The
     * float is truncated, so 12.7 becomes 12.
     */
    public static SpannableString getSpannableString(float margin, SpannableStringBuilder builder, Context context) {
        SpannableString ss = new SpannableString(builder);
        ss.setSpan(new LeadingMarginSpan.Standard((int) margin, 0), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Rows resolve the theme through ThemeUntil.getTheme on every bind, so replacing it here and
     * rebinding recolours all rows.
     */
    public void setColor(ThemeBean themeBean) {
        this.Theme = themeBean;
        notifyDataChanged();
    }

    /**
     * Toggles batch-selection mode. The rebind shows or hides each row's check mark and overlay.
     */
    public void setChoseMode(boolean isBath) {
        this.isBath = isBath;
        notifyDataChanged();
    }
}
