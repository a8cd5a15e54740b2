package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangeStandByActivity;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.AdapterTodoEmptyItemLayoutBinding;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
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
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.TextStringUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TodoNewAdapter extends GroupedRecyclerViewAdapter {
    public interface Interface {
        void onDoneonClick();

    }
    public interface InterfaceTop {
        void onTopOnclik();

    }

    private final static int MIN_DELAY_TIME = 1 * 1000;
    private static long lastClickTime;
    private Activity context;
    private List<ToDoBean> mData;
    /**
     * Batch-selection mode: when true every child row shows its check icon and a selection overlay
     * sized to the row.
     */
    private boolean isBath;
    private float offsetX;
    private float offsetY;
    private float startX;
    private float startY;
    /**
     * Unresolved theme passed to ThemeUntil.getTheme on every bind; setColor replaces it and
     * rebinds.
     */
    private ThemeBean Theme;
    /**
     * Single-stream pool loaded in the constructor; soundId[0] keeps the load id, or stays 0 if
     * loading threw.
     */
    private SoundPool soundPool;
    private Dialog dialog;
    private boolean isFrist = false;
    private int[] soundId = new int[1];
    private int ContenNum = 0;
    private boolean hasMore;
    /**
     * Search keyword; when non-empty, row text goes through TextStringUtil.matcherSearchTitle
     * instead of being shown plainly.
     */
    private String KeyWord = "";
    private Interface mListener;
    /**
     * Called after every done/abandon operation finishes or fails, so it must be registered before
     * any checkbox tap reaches the operation helper.
     */
    private InterfaceTop interfacetop;

    /**
     * Returns the same list object the constructor received, so changes to it appear after the
     * next notify.
     */
    public List<ToDoBean> getDataList() {
        return mData;
    }

    /**
     * Registers the listener that setDone calls in both its success and error callbacks.
     */
    public void InterfaceTop(InterfaceTop listener) {
        this.interfacetop = listener;
    }

    public void Interface(Interface listener) {

        this.mListener = listener;
    }

    /**
     * Holds the list by reference and builds the tap sound pool with one stream on STREAM_MUSIC.
     * It also initialises ZoomMediaLoader with ImagePreviewLoader so the image preview opened from
     * child rows can load images.
     */
    public TodoNewAdapter(Activity context, List<ToDoBean> mDta, ThemeBean theme, String keyword) {
        super(context);
        this.mData = mDta;
        this.context = context;
        this.Theme = theme;
        this.KeyWord = keyword;
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        try {
            soundId[0] = soundPool.load(BaseApplication.getInstance(), R.raw.sounds, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
    }

    @Override
    public int getGroupCount() {
        // A null list shows zero groups instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 没有展开的，子item数为0。
        if (!isExpand(groupPosition))
            return 0;

        // Expanded groups with a null child list still report zero children.
        List<?> mChildBeans = mData.get(groupPosition).getChildItems();

        return mChildBeans == null ? 0 : mChildBeans.size();
    }

    /**
     * 判断是否展开
     */
    public boolean isExpand(int groupPosition) {
        // A null group counts as expanded. A group whose id is "1" and passes Util.isLocal is
        // expanded while the unfold preference is false. Every other group uses its own ischeck
        // flag.
        ToDoBean model = mData.get(groupPosition);
        if (model == null) return true;
        if (Util.isLocal(model.getId()) && model.getId().equals("1")) {
            return !SPUtil.getBoolean(KeyUtil.unfold);
        } else {
            return model.isIscheck();
        }

    }


    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row and none gets a footer, so getFooterLayout's 0 is never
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
        return R.layout.standby_new_item_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        LinearLayout group_layout = (LinearLayout) holder.get(R.id.group_layout);
        ImageView done_icon = (ImageView) holder.get(R.id.done_icon);
        TextView DoneText = (TextView) holder.get(R.id.DoneText);
        ImageView Done_unfold_icon = (ImageView) holder.get(R.id.unfold_icon);
        // The theme is resolved on each bind so a setColor call takes effect on the next refresh.
        ThemeBean theme = ThemeUntil.getTheme(context, Theme);
        View none = holder.get(R.id.none);
        // The group with id "0" and content "未完成" hides both header views, so it shows no header
        // at all. Other groups show the coloured bar when automatic sorting is on, or only the
        // plain spacer when it is off.
        if (mData.get(groupPosition).getId().equals("0") && mData.get(groupPosition).getContent().equals("未完成")) {
            none.setVisibility(View.GONE);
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
        // Night mode uses fixed resource colours and tints both icons black. Day mode parses theme
        // colour strings with Color.parseColor, which throws on a malformed string.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            group_layout.setBackgroundColor(context.getResources().getColor(R.color.date_picker_cancel_bg));
            none.setBackgroundColor(context.getResources().getColor(R.color.main_layout_bg));
            DoneText.setTextColor(context.getResources().getColor(R.color.black));
            done_icon.setImageResource(ThemeUntil.getDrawResource(theme.getTodo_Done_icon(), context));
            // The arrow icon follows the bean's ischeck flag, choosing the up icon when it is true
            // and the pack-up icon otherwise.
            Done_unfold_icon.setImageResource(mData.get(groupPosition).isIscheck() ? ThemeUntil.getDrawResource(theme.getTodo_Done_unfold_up_icon(), context) :
                    ThemeUntil.getDrawResource(theme.getTodo_Done_Pack_up_icon(), context));
            done_icon.setColorFilter(context.getResources().getColor(R.color.black));
            Done_unfold_icon.setColorFilter(context.getResources().getColor(R.color.black));
        } else {
            group_layout.setBackgroundColor(Color.parseColor(theme.getTodo_group_color()));
            none.setBackgroundColor(Color.parseColor(theme.getContentcolor()));
            DoneText.setTextColor(Color.parseColor(theme.getMainTextColor()));
            done_icon.setImageResource(ThemeUntil.getDrawResource(theme.getTodo_Done_icon(), context));
            Done_unfold_icon.setImageResource(mData.get(groupPosition).isIscheck() ? ThemeUntil.getDrawResource(theme.getTodo_Done_unfold_up_icon(), context) :
                    ThemeUntil.getDrawResource(theme.getTodo_Done_Pack_up_icon(), context));
        }

        group_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips both the bean flag and the global unfold preference, so whichever source
                // isExpand reads for this group changes. For example, a preference of false keeps
                // group "1" expanded, and one click stores true and collapses it.
                mData.get(groupPosition).setIscheck(!mData.get(groupPosition).isIscheck());
                SPUtil.putBoolean(KeyUtil.unfold, !SPUtil.getBoolean(KeyUtil.unfold));
                notifyDataChanged();
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // getChildItems must be non-null here, because the framework only binds children when
        // getChildrenCount returned more than zero.
        StandBysChildBean childBean = mData.get(groupPosition).getChildItems().get(childPosition);
        TextView content = (TextView) holder.get(R.id.content);
        CheckedTextView checkBox = (CheckedTextView) holder.get(R.id.cbCheck);
        TextView Line = (TextView) holder.get(R.id.line);
        ImageView top_icon = (ImageView) holder.get(R.id.tvTop);
        ImageView remiond_icon = (ImageView) holder.get(R.id.remind_icon);
        RelativeLayout mLayout = (RelativeLayout) holder.get(R.id.content_layout);
        LinearLayout swipeLayout = (LinearLayout) holder.get(R.id.swipeMenuLayout);
        ImageView chose_layout = (ImageView) holder.get(R.id.chose_layout);
        ImageView check = (ImageView) holder.get(R.id.check);
        ImageView repetition_icon = (ImageView) holder.get(R.id.repetition_icon);
        MultiImageView image_multi = (MultiImageView) holder.get(R.id.image_multi);
        TextView textView = (TextView) holder.get(R.id.tvRemark);
        Activity activity = context;
        ThemeBean theme = ThemeUntil.getTheme(activity, Theme);
        // Reads the owning note from the database on every bind. Its theme decides between the
        // black and white checkbox drawables.
        StandBysBean bean = StandByUntils.getInstance().selectNoteId(mData.get(groupPosition).getChildItems().get(childPosition).getNote_id(),
                mData.get(groupPosition).getChildItems().get(childPosition).getTeam_id());
        // A stored maximum of 0 means unlimited lines. Any other value clips the text to that many
        // lines with a trailing ellipsis.
        if (SPUtil.getInt(KeyUtil.Max_Show_Line) == 0) {
            content.setMaxLines(Integer.MAX_VALUE);
            content.setEllipsize(null);
        } else {
            content.setMaxLines(SPUtil.getInt(KeyUtil.Max_Show_Line));
            content.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (isBath) {
            check.setVisibility(View.VISIBLE);
            // The overlay alpha is 100 for a selected row and 0, fully transparent, for an
            // unselected one.
            chose_layout.setImageAlpha(childBean.getCheck() ? 100 : 0);
            chose_layout.setVisibility(View.VISIBLE);

        } else {
            check.setVisibility(View.GONE);
            chose_layout.setVisibility(View.GONE);
        }
        // The check background follows the selection even when batch mode is off and the icon is
        // hidden.
        check.setBackgroundResource(childBean.getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // getDone and getClosed are dereferenced directly, so both must be non-null. A done or a
        // closed item both render as checked, with the done text colour.
        if (childBean.getDone().equals("on") || childBean.getClosed().equals("on")) {
            checkBox.setChecked(true);
            content.setTextColor(ThemeUntil.getDoneTextColor(context, theme));
        } else {
            checkBox.setChecked(false);
            content.setTextColor(ThemeUntil.getContentTextColor(context, theme));
        }
        // Top, repeat and remind icons are always hidden in this list.
        top_icon.setVisibility(View.GONE);
        repetition_icon.setVisibility(View.GONE);
        remiond_icon.setVisibility(View.GONE);
        // Image names are pulled out of the content JSON, and the grid is shown only when at least
        // one exists.
        List<String> imgList = StringUtils.getWordImageList(childBean.getContent());
        if (imgList.isEmpty()) {
            image_multi.setVisibility(View.GONE);
        } else {
            image_multi.setVisibility(View.VISIBLE);
        }
        //-----------------------------------处理从datalist数据中的数据相关的view-------------------------------------------------//
        long date = Util.isLocal(childBean.getConstant_pattern()) ? 0 : CalendarUtil.getConstantDay(childBean.getConstant_at());
        Drawable d;
        if (!NoteJudgeUtils.isCanTodoDoneClick(childBean, "")) {
            d = ResourcesCompat.getDrawable(this.context.getResources(), ThemeUntil.isBlackTheme(bean) ? R.drawable.checkbox_disable_style : R.drawable.checkbox_disable_white_style, null);
            if (d != null) {
                // setCompoundDrawables draws with the drawable's current bounds, so without
                // setBounds the icon would have zero size. Only this branch null-checks the
                // drawable.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            }
        } else if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick) && date > System.currentTimeMillis()) {
            d = this.context.getResources().getDrawable(ThemeUntil.isBlackTheme(bean) ? R.drawable.checkbox_unselect_style : R.drawable.checkbox_unselect_white_style);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        } else if (!Util.isLocal(childBean.getClosed()) && childBean.getClosed().equals("on")) {
            d = this.context.getResources().getDrawable(ThemeUntil.isBlackTheme(bean) ? R.drawable.checkbox_fangqi_style : R.drawable.checkbox_fangqi_white_style);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        } else {
            d = this.context.getResources().getDrawable(ThemeUntil.isBlackTheme(bean) ? BitmapUtil.getTodoPriorityCheckRes(childBean) : R.drawable.checkbox_white_style);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        }
        checkBox.setCompoundDrawables(d, null, null, null);
        image_multi.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                // The preview opens only when Util.getpermission passes and the activity is still
                // alive. Each URL becomes an ImageViewInfo, and the preview starts at the tapped
                // index with a number indicator.
                if (Util.getpermission(TodoNewAdapter.this.context)) {
                    if (TodoNewAdapter.this.context.isFinishing()) return;
                    List<ImageViewInfo> imageViewInfos = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        imageViewInfos.add(new ImageViewInfo((String) list.get(i)));
                    }
                    GPreviewBuilder.from(TodoNewAdapter.this.context)
                            .setData(imageViewInfos)
                            .setCurrentIndex(index)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        // Posted so the swipe layout has been measured. The selection overlay is then sized to
        // cover the whole row.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                int swipeWidth = swipeLayout.getMeasuredWidth();
                int swipeHeight = swipeLayout.getMeasuredHeight();
                ViewGroup.LayoutParams choseParams = chose_layout.getLayoutParams();
                choseParams.width = swipeWidth;
                choseParams.height = swipeHeight;
                chose_layout.setLayoutParams(choseParams);
            }
        });
        List<String> imgUrlList = new ArrayList<>();
        for (String s : imgList) {
            // A file that already exists under KeyUtil.appFile is shown from disk. Otherwise the
            // image loads from the URL AliOssUtil builds for that name.
            File file = new File(KeyUtil.appFile, s);
            if (!Util.fileIsExists(file)) {
                imgUrlList.add(AliOssUtil.getInstance().getUrl(s));
            } else {
                imgUrlList.add(file.getPath());
            }
        }
        image_multi.setMultiImageLoader(new GlideLoadImage());
        image_multi.setImagesData(imgUrlList);
        // The running number adds up the child list sizes of all earlier groups, collapsed ones
        // included, then adds childPosition + 1. For example, with an earlier group of 3 children,
        // the first child of this group is numbered 4.
        int num = 0;
        for (int i = 0; i < groupPosition; i++) {
            num = num + mData.get(i).getChildItems().size();
        }
        showContent(content, childBean, num + (childPosition + 1), textView);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are refused with a toast while a to-do refresh runs or this note is still
                // loading. Otherwise the tap toggles the done state reported by
                // NoteJudgeUtils.isDone as a non-manual change.
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(childBean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    boolean done = !NoteJudgeUtils.isDone(childBean);
                    setDone(childBean, done, false);
                }

            }
        });
        image_multi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Touches on the image grid are handed to the row layout, so pressing or clicking
                // over the images acts like pressing the row.
                return mLayout.onTouchEvent(motionEvent);
            }
        });
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            Line.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            Line.setBackgroundColor(Color.parseColor(theme.getLinecolor()));
        }
        // The divider is hidden under the last child of a group. The exception is group 0 while
        // automatic sorting is off, which keeps its divider.
        if (childPosition == mData.get(groupPosition).getChildItems().size() - 1) {
            if (!SPUtil.getBoolean(KeyUtil.automatic_sorting) && groupPosition == 0) {
                Line.setVisibility(View.VISIBLE);
            } else {
                Line.setVisibility(View.INVISIBLE);
            }
        } else {
            Line.setVisibility(View.VISIBLE);
        }
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(childBean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                } else {
                    // The note is read again at click time and must exist, since bean is used
                    // without a null check.
                    StandBysBean bean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id());
                    // Editing opens for a note whose team id passes Util.isLocal and whose privacy
                    // is not "on", or for any note once logged in; everyone else gets the login
                    // dialog. Rows with images also need Util.getpermission before opening
                    // ChangeStandByActivity in mode 3.
                    if ((Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy())) || Util.isLogin()) {
                        if (context.isFinishing()) return;
                        if (!imgList.isEmpty()) {
                            if (Util.getpermission(context)) {
                                if (context.isFinishing()) return;
                                ChangeStandByActivity.gotoActivity(context, Theme, childBean.getChunk_id(), 3);
                            }
                        } else {
                            ChangeStandByActivity.gotoActivity(context, Theme, childBean.getChunk_id(), 3);
                        }
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }
                }
            }
        });
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // Inflates the empty-state layout through data binding, shown by the grouped adapter when
        // there are no groups.
        AdapterTodoEmptyItemLayoutBinding itemWorkGalleryImageBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.adapter_todo_empty_item_layout, parent, false);
        return itemWorkGalleryImageBinding.getRoot();
    }

    private void showContent(TextView TextViewcontent, StandBysChildBean bean, int position, TextView Remark) {
        // The parsed WordContent is only used as a check. If the content does not parse, the
        // method returns and leaves both views as they were.
        WordContent wordContent = JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (wordContent == null) return;
        String content;
        content = StringUtils.getNoImgContent(bean.getContent());
        String number = "";

        // With numbering on, the prefix looks like "4. ". The value comes from the running number
        // computed in onBindChildViewHolder.
        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
            number = position + ". ";
        } else {
            number = "";
        }
        SpannableStringBuilder endBuilder = new SpannableStringBuilder();
        // Only items with done "on" get a strikethrough; closed items do not. The span is applied
        // to ssb before the number is appended, so the numeric prefix is never struck through.
        if (bean.getDone().equals("on")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // TextUtils.isEmpty already covers both null and the empty string, so any non-empty
            // keyword switches to highlighted matching.
            if (TextUtils.isEmpty(KeyWord) || KeyWord.equals("")) {
                ssb.append(content);
            } else {
                ssb.append(TextStringUtil.matcherSearchTitle(content, KeyWord));
            }
            ssb.setSpan(new StrikethroughSpan(), 0, ssb.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            endBuilder.append(number).append(ssb);
            TextViewcontent.setText(endBuilder);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (TextUtils.isEmpty(KeyWord) || KeyWord.equals("")) {
                ssb.append(content);
            } else {
                ssb.append(TextStringUtil.matcherSearchTitle(content, KeyWord));
            }
            endBuilder.append(number).append(ssb);
            TextViewcontent.setText(endBuilder);
        }

        // The content view is hidden when its trimmed text passes Util.isLocal, so rows made only
        // of images show no empty text line.
        if (Util.isLocal(TextViewcontent.getText().toString().trim())) {
            TextViewcontent.setVisibility(View.GONE);
        } else {
            TextViewcontent.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The remark line comes from StringUtils.getToDoAdapterContent and is hidden under the
        // same Util.isLocal check on its trimmed text.
        builder.append(StringUtils.getToDoAdapterContent(context, bean, Theme, false));
        if (Util.isLocal(builder.toString().trim())) {
            Remark.setVisibility(View.GONE);
        } else {
            Remark.setText(builder);
            Remark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the theme and rebinds every header and row so the new colours are applied.
     */
    public void setColor(ThemeBean Theme) {
        this.Theme = Theme;
        notifyDataChanged();
    }

    /**
     * Switching batch mode rebinds every row so the check icons and overlays appear or disappear
     * together.
     */
    public void setChoseMode(boolean mode) {
        this.isBath = mode;
        notifyDataChanged();
    }

    public boolean getChoseMode() {
        return this.isBath;
    }

    /**
     * Stores the keyword and refreshes everything through notifyDataSetChanged, so each row is
     * highlighted again.
     */
    public void setKeyWord(String keyWord) {
        this.KeyWord = keyWord;
        notifyDataSetChanged();
    }


    /**
     * The user counts as assigned when the item has no team, no notify list, the all marker, or
     * their id in the comma list. Wrapping both sides in commas stops partial matches: user "12"
     * against "112,3" checks ",112,3," for ",12,", which fails.
     */
    private void setDone(StandBysChildBean noteBean, boolean isDone, boolean isManual) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        //当前用户是否被指派了
        boolean beAssign = StringUtils.isNull(noteBean.getTeam_id()) || StringUtils.isNull(noteBean.getNotify_user_ids()) || FolderKeyUtils.all.equals(noteBean.getNotify_user_ids()) || ("," + noteBean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",");
        //当前用户是否是管理员或者owner
        boolean isAdminOrOwner = NoteJudgeUtils.judgeRoleCanOperate(noteBean.getTeam_id());
        //当前用户是否是操作完成者或者放弃者
        boolean assignTask = userMessageBean.getUser_id().equals(noteBean.getDoer_id());
        String message = "";
        String title = "";
        String confirm = "";
        boolean ShowDialog = false;
        // Undoing a state without isManual is handled only here, so assignment is not checked for
        // it. Only the doer or an admin/owner may undo, and the message says whether the item was
        // completed or abandoned.
        if (!isDone && !isManual) {
            if (!assignTask && !isAdminOrOwner) {
                ShowDialog = true;
                title = "提示";
                confirm = "好的";
                if ("on".equals(noteBean.getDone())) {
                    message = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                } else {
                    message = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                }
            }
        } else if (!beAssign) {
            message = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
            title = "提示";
            confirm = "好的";
            ShowDialog = true;
        } else if (NoteJudgeUtils.isOverMe(noteBean)) {
            ShowDialog = true;
            title = "提示";
            confirm = "好的";
            message = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
        }
        if (ShowDialog) {
            // The dialog only informs the user: both callbacks are empty, so no state changes on
            // this path.
            new CustomTeamErrorDialog(context, title, message, confirm, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onView() {

                }
            }).show();
        } else {
            // The helper performs the change. The second toast text covers a change saved only
            // locally, and both toasts appear only when operation toasts are enabled. Success and
            // error both notify interfacetop so the caller can refresh.
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(context, noteBean, isDone, isManual, false, "", new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isSuccess) {
                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                        if (isSuccess) {
                            ToastUtil.show("修改成功");
                        } else {
                            ToastUtil.show("本地修改成功");
                        }
                    }
                    interfacetop.onTopOnclik();
                }

                @Override
                public void onError(String message) {
                    ToastUtil.show(message);
                    interfacetop.onTopOnclik();
                }
            });
        }
    }
}
