/*
 * Shows notes as themed cards in a RecyclerView, with search highlighting, private-note locking,
 * multi-select mode and a lazily loaded preview of each note's first image. onBindViewHolder fills
 * each card from the OrdinaryBean list and wires its click handlers. showContent fills the body
 * text, CheckExistImage and ShowContentImage handle the preview, and showUnLickDialog handles
 * unlocking. Selection lives in select_notes and the islong flag; every change is reported through
 * the Interface and InterfaceChose callbacks. Unlock state is read from the shared PrivacyShowUtil
 * collection, where the entry "all" unlocks every private note. With an empty list the adapter
 * still reports one item so a placeholder layout is shown.
 */
package com.solbeto.aiyanote.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DESMD5Utils;
import com.solbeto.aiyanote.untils.DownGoodsImage;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextStringUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrdinaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's own list, since the constructors store the reference. Edits made by the
     * caller, or by onItemDissmiss here, show up after a notify call.
     */
    private List<OrdinaryBean> mData = new ArrayList<>();//传输数据的类
    private int currentPosition;
    /**
     * True while the list is in multi-select mode. It is set by the first long press, by
     * setChoseMode or by the four-argument constructor, and it decides whether a tap opens a note
     * or toggles its selection.
     */
    private boolean islong = false;//是否是长按

    private final int footerType = 2;
    /**
     * Views dropped one at a time from the end by remveFoot; this class never adds to the list
     * itself.
     */
    private List<View> footerList = new ArrayList<>();

    private Activity context;

    /**
     * View type returned by getItemViewType only while mData is empty; onCreateViewHolder then
     * inflates the empty-note layout instead of a card.
     */
    private final int headType = 0;
    private final int normalType = 1;
    private List<View> headList = new ArrayList<>();

    /**
     * When null or empty, body text is shown without highlighting and the time line shows no
     * folder icon or name.
     */
    private String KeyWord;//搜索的关键字
    private Dialog dialog;
    private Interface mListener;//长按回调
    private InterfaceChose mchoseListener;//选择回调

    private final Handler handler = new Handler();
    /**
     * Note IDs rather than positions, so a selection survives rebinding and reordering; each bind
     * reads it to draw the checkbox and the mask.
     */
    private List<String> select_notes = new ArrayList<>();//选择的笔记



    /**
     * Starts outside selection mode; key may be null, which means no search is active.
     */
    public OrdinaryAdapter(Activity context, List<OrdinaryBean> data, String key) {
        this.mData = data;
        this.context = context;
        KeyWord = key;
    }


    /**
     * Same as the three-argument constructor but can start the adapter directly in selection mode.
     */
    public OrdinaryAdapter(Activity context, List<OrdinaryBean> data, String key, boolean islong) {
        this.mData = data;
        this.context = context;
        KeyWord = key;
        this.islong = islong;
    }

    public List<OrdinaryBean> getDataList() {
        return mData;
    }

    public List<View> getFootDataList() {
        return footerList;
    }

    /**
     * Must be registered before the user can select anything, because both selection click
     * handlers and setLong call it without a null check.
     */
    public void InterfaceChose(InterfaceChose interfaceChose) {
        mchoseListener = interfaceChose;
    }

    /**
     * Must be registered before the first long press, because setLong calls it without a null
     * check.
     */
    public void Interface(Interface listener) {
        mListener = listener;
    }


    /**
     * Both branches wrap the inflated view in ViewHolder. With the empty layout its lookups find
     * no card views, and onBindViewHolder returns early for that row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View mView = LayoutInflater.from(context).inflate(R.layout.ordinary_item, parent, false);
            return new ViewHolder(mView);
        } else {
            View mView = LayoutInflater.from(context).inflate(R.layout.empty_note_layout, parent, false);
            return new ViewHolder(mView);
        }
    }

    /**
     * Rounded rectangle filled with color and stroked 1dp in the same color, so the border blends
     * with the fill; redios is the corner radius in pixels.
     */
    public static Drawable getDrawable(int color, int redios,Context context) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(color);
        bgShape.setGradientType(GradientDrawable.RECTANGLE);
        bgShape.setCornerRadius(redios);
        bgShape.setStroke(Util.dp2px(context,1), color);
        return bgShape;
    }

    /**
     * setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
     * only the two top corners are rounded here. The title strip can then sit flush on the card
     * body below it.
     */
    public static Drawable getTitleDrawable(int color, int redios,Context context) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(color);
        bgShape.setGradientType(GradientDrawable.RECTANGLE);
        float[] radiusValues = {redios, redios, redios, redios, 0.0f, 0.0f, 0.0f, 0.0f};
        bgShape.setCornerRadii(radiusValues);
        bgShape.setStroke(Util.dp2px(context,1), color);
        return bgShape;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // onCreateViewHolder only builds ViewHolder, so the empty row is actually caught by the
        // bounds check below.
        if (holder instanceof EmptyHolder) {//发现的空白页面
            return;
        }

        ViewHolder myViewHolder = (ViewHolder) holder;

        // With an empty list, getItemCount is 1 and position 0 is not below mData.size() of 0, so
        // the placeholder row is left unbound here.
        if (position < 0 || position >= mData.size()) {
            return;
        }

        // The theme is resolved per note; its colors and icon names drive both the daytime
        // backgrounds and the lock and team icons further down.
        ThemeBean theme = ThemeUntil.getTheme(this.context, mData.get(position));//获取笔记主题


        OrdinaryBean bean = mData.get(position);


        // Compared with "on" by calling equals on the bean's value, so getTop must not return
        // null.
        myViewHolder.tvTop.setVisibility(bean.getTop().equals("on") ? View.VISIBLE : View.GONE);//是否置顶

        String str = StringUtils.getNoImgContent(bean.getContent());
        // Counts characters left after the image markup is removed and all whitespace is deleted.
        // For example, "ab c\nd" gives 4.
        int len = str.replaceAll("\\s+", "").length(); //统计所有非空白字符串
        SpannableStringBuilder NoteInfo = new SpannableStringBuilder();//笔记信息

        //设置文件夹信息
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
        // Defaults used when the note has a folder ID but no matching folder exists: empty name,
        // empty icon object and resource 0.
        String folder_name = "";
        Object FolderObject = "";

        int resID = 0;

        // A note with an existing folder shows that folder's own icon; a note with no folder ID
        // falls back to the user's default-folder name and the shared unclassified icon.
        if (folderBean != null) {
            folder_name = folderBean.getFolder_name();
            FolderObject = folderBean.getFolder_icon();
            resID = R.mipmap.search_wjj;
        } else if (StringUtils.isNull(bean.getFolder_id())) {
            //未分类
            FolderSettingBean dealBean = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean();
            if (dealBean != null) {
                folder_name = dealBean.getFolder_name();
                FolderObject = R.mipmap.search_wfl;
                resID = R.mipmap.search_wfl;
            }
        }

        // Appended after the info text only when a search key is set, so folder names appear in
        // search results and not in the normal list.
        String Separator = " " + folder_name;

        // Builds, for example, "<formatted time>  12字 " for a note with 12 non-whitespace
        // characters.
        NoteInfo.append(StringUtils.formatTimestamp(bean.getCreate_at())).append("  ").append(String.valueOf(len)).append("字").append(" ");

        if (StringUtils.isNull(KeyWord)) {
            myViewHolder.tvTime.setText(NoteInfo);
        } else {
            SpanUtils.setFolderImageSpannableString(context, FolderObject, resID, myViewHolder.tvTime, NoteInfo.toString(), Separator);
        }

        // Set on every bind because holders are recycled and may still show the state of another
        // note.
        myViewHolder.tvCheck.setBackgroundResource(select_notes.contains(bean.getNote_id()) ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);//设置图片

        //设置长按的空白盒子是否可见
        myViewHolder.chose_layout.setVisibility(islong ? View.VISIBLE : View.GONE);


        String mImageUrl = bean.getContent();

        // The image list is also captured by the click handler, where a non-empty list makes
        // opening the note depend on Util.getpermission.
        List<String> list = StringUtils.getWordImageList(mImageUrl);//获取笔记内的图片

        // Set when a private note is still locked. It then suppresses both the preview image and
        // the title fallback taken from the body text.
        boolean isImgHide = false;


        // A private note counts as unlocked if either its own ID or the "all" marker is in
        // PrivacyShowUtil; a locked one swaps its body text for the lock view.
        if ("on".equals(bean.getPrivacy())) {
            if (isExist("all") || isExist(bean.getNote_id())) {
                myViewHolder.tvContent.setVisibility(View.VISIBLE);
                myViewHolder.tvLock.setVisibility(View.GONE);
            } else {
                myViewHolder.tvContent.setVisibility(View.GONE);
                myViewHolder.tvLock.setVisibility(View.VISIBLE);
                isImgHide = true;
            }
        } else {
            myViewHolder.tvContent.setVisibility(View.VISIBLE);
            myViewHolder.tvLock.setVisibility(View.GONE);
        }

        // img is always hidden; only imgbig ever shows the preview.
        myViewHolder.img.setVisibility(View.GONE);//缩略图默认不显示
        CheckExistImage(context, list, myViewHolder.imgbig, mData.get(position), isImgHide);
        // Must run before the title fallback further down, which copies its first characters from
        // the text this call puts into tvContent.
        showContent(myViewHolder, position);


        if (islong) {
            //显示蒙层和选择框
            myViewHolder.tvCheckBg.setVisibility(select_notes.contains(bean.getNote_id()) ? View.VISIBLE : View.GONE);
            // Alpha 100 out of 255 gives a translucent mask over selected cards and makes it fully
            // transparent otherwise.
            myViewHolder.tvCheckBg.getBackground().setAlpha(select_notes.contains(bean.getNote_id()) ? 100 : 0);
            myViewHolder.tvCheck.setVisibility(View.VISIBLE);
        } else {
            //隐藏蒙层和选择框
            myViewHolder.tvCheckBg.setVisibility(View.GONE);
            myViewHolder.tvCheck.setVisibility(View.GONE);
        }

        // Only the first long press acts: it enters selection mode with just this note selected.
        // Later long presses are consumed without changes, and returning true keeps a click from
        // following the long press.
        myViewHolder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {//笔记条目的长按事件
            @Override
            public boolean onLongClick(View v) {
                if (!islong) {
                    //同时存在长按和单纯点击事件
                    islong = true;
                    SystemUtil.setVibrator(context);
                    setLong(bean);
                    // Keeps the body text from taking taps meant for the card.
                    myViewHolder.tvContent.setClickable(false);//防止点击事件冲突
                    notifyDataSetChanged();
                }
                return true;
            }
        });


        // Outside selection mode a tap tries to open the note; inside it, the tap toggles the
        // note's membership in select_notes.
        myViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {//笔记条目的点击事件
            @Override
            public void onClick(View v) {
                if (!islong) {
                    // Opening is refused while a global refresh is running or while this note is
                    // still being loaded, to avoid editing data in the middle of a sync.
                    if (BaseApplication.getInstance().getCommRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    // Private notes need login even once unlocked. A locked one goes to the unlock
                    // dialog if the user is logged in, and to a login prompt if not.
                    if ("on".equals(bean.getPrivacy())) {

                        if (isExist(bean.getNote_id()) || isExist("all")) {
                            if (!Util.isLogin()) {
                                Util.showLoginDialog(context, "请先登录");
                                return;
                            }
                            if (!list.isEmpty()) {
                                if (Util.getpermission(context) && !context.isFinishing()) {
                                    UpdateCommonNoteActivity.gotoActivity(context, bean.getNote_id());
                                }
                            } else {
                                UpdateCommonNoteActivity.gotoActivity(context, bean.getNote_id());
                            }
                        } else if (Util.isLogin()) {
                            showUnLickDialog(bean);
                        } else {
                            Util.showLoginDialog(context, "解锁前请先登录");
                        }

                    } else {

                        //不能访问的团队笔记,提示去登录
                        if (!TextUtils.isEmpty(bean.getTeam_id()) && !bean.getTeam_id().equals("") && !Util.isLogin()){
                            Util.showLoginDialog(context, "请先登录");
                            return;
                        }

                        // Notes with images open only when Util.getpermission returns true and the
                        // activity is still alive; text-only notes open directly.
                        if (!list.isEmpty()) {
                            if (Util.getpermission(context) && !context.isFinishing()) {
                                UpdateCommonNoteActivity.gotoActivity(context, bean.getNote_id());
                            }
                        } else {
                            UpdateCommonNoteActivity.gotoActivity(context, bean.getNote_id());
                        }
                    }
                } else {
                    // Toggling by ID keeps select_notes free of duplicates. The card is then
                    // redrawn in place rather than through a full notifyDataSetChanged.
                    if (select_notes.contains(bean.getNote_id())) {
                        select_notes.remove(bean.getNote_id());
                    } else {
                        select_notes.add(bean.getNote_id());
                    }
                    myViewHolder.chose_layout.setVisibility(View.VISIBLE);
                    myViewHolder.tvCheck.setBackgroundResource(select_notes.contains(bean.getNote_id()) ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
                    myViewHolder.tvCheckBg.setVisibility(select_notes.contains(bean.getNote_id()) ? View.VISIBLE : View.GONE);
                    myViewHolder.tvCheckBg.getBackground().setAlpha(select_notes.contains(bean.getNote_id()) ? 100 : 0);

                    // Rebuilds the selection from mData so the callback gets beans in list order
                    // rather than in the order they were tapped.
                    List<OrdinaryBean> choses = new ArrayList<>();
                    for (OrdinaryBean bean : mData) {
                        if (select_notes.contains(bean.getNote_id())) {
                            choses.add(bean);
                        }
                    }
                    mchoseListener.onChoseOnclik(choses);
                }

            }
        });


        // The same toggle as a tap in selection mode, for the overlay that is shown only in that
        // mode.
        myViewHolder.chose_layout.setOnClickListener(new View.OnClickListener() {//如果不在空白处
            @Override
            public void onClick(View v) {
                if (select_notes.contains(bean.getNote_id())) {
                    select_notes.remove(bean.getNote_id());
                } else {
                    select_notes.add(bean.getNote_id());
                }
                myViewHolder.chose_layout.setVisibility(View.VISIBLE);
                myViewHolder.tvCheck.setBackgroundResource(select_notes.contains(bean.getNote_id()) ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
                myViewHolder.tvCheckBg.setVisibility(select_notes.contains(bean.getNote_id()) ? View.VISIBLE : View.GONE);
                myViewHolder.tvCheckBg.getBackground().setAlpha(select_notes.contains(bean.getNote_id()) ? 100 : 0);

                List<OrdinaryBean> choses = new ArrayList<>();
                for (OrdinaryBean bean : mData) {
                    if (select_notes.contains(bean.getNote_id())) {
                        choses.add(bean);
                    }
                }
                mchoseListener.onChoseOnclik(choses);
            }
        });


        // Night mode ignores the note theme's colors and uses fixed resource colors for frames,
        // backgrounds and text.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            myViewHolder.MainLayout.setBackground(OrdinaryAdapter.getDrawable(context.getResources().getColor(R.color.night_frame_color), Util.dip2px(context, 8),context));
            myViewHolder.mLayout.setBackground(OrdinaryAdapter.getDrawable(context.getResources().getColor(R.color.item_layout_bg), Util.dip2px(context, 8),context));
            myViewHolder.title_layout.setBackground(OrdinaryAdapter.getTitleDrawable(context.getResources().getColor(R.color.item_layout_bg), Util.dip2px(context, 8),context));
            myViewHolder.title.setTextColor(context.getResources().getColor(R.color.date_picker_other_text_color));
            myViewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
            myViewHolder.tvTop.setColorFilter(Color.WHITE); //设置颜色过滤器，使图片变为白色
            myViewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.white_text_gay_color));

        } else {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
            // these theme fields must hold valid color strings.
            myViewHolder.MainLayout.setBackground(OrdinaryAdapter.getDrawable(Color.parseColor(theme.getLinecolor()), Util.dip2px(context, 8),context));
            myViewHolder.mLayout.setBackground(OrdinaryAdapter.getDrawable(Color.parseColor(theme.getContentcolor()), Util.dip2px(context, 8),context));
            myViewHolder.title_layout.setBackground(OrdinaryAdapter.getTitleDrawable(Color.parseColor(theme.getTitlecolor()), Util.dip2px(context, 8),context));
            myViewHolder.tvTop.setColorFilter(Color.BLACK); //设置颜色过滤器，使图片变为黑色

            // A custom theme with style "black" gets dark text and any other custom style gets
            // white text. Non-custom themes use the theme's own main text color for the title.
            if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                    //自定义主题
                    myViewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
                    myViewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
                    myViewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.text_gay_color));
                } else {
                    //自定义主题
                    myViewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.white));
                    myViewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                    myViewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.white_text_gay_color));
                }

            } else {
                myViewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
                myViewHolder.title.setTextColor(Color.parseColor(theme.getMainTextColor()));
                myViewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.text_gay_color));
            }
        }

        // The lock icon's resource comes from the theme, so each theme can style the lock view
        // differently.
        myViewHolder.tvLock.setBackgroundResource(ThemeUntil.getResource(theme.getLock_icon(), context));



        // Picks the icon drawn left of the title: a locked or unlocked padlock for private notes,
        // a team icon for team notes, and nothing otherwise.
        Drawable drawable = null;

        if ("on".equals(bean.getPrivacy())) {
            // NoteJudgeUtil.GetNoteHavePrivacy decides which of the two padlock icons is used.
            if (NoteJudgeUtil.GetNoteHavePrivacy(mData.get(position))) {//有密码
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), context));
            } else {//无密码
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), context));
            }
        } else {

            //判断是否是团队的标题
            if (!TextUtils.isEmpty(bean.getTeam_id())) {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Team_icon(), context));
            }
        }
        if (drawable == null) {
            myViewHolder.title.setCompoundDrawables(null, null, null, null);
        } else {
            // Only the theme named "theme8" gets its title icon tinted white, and only in night
            // mode.
            if (theme.getTheme().equals("theme8")) {
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
                }
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myViewHolder.title.setCompoundDrawables(drawable, null, null, null);
        }

        if (StringUtils.isNull(bean.getTitle())) {
            // With no title, up to the first six characters of the body already set by showContent
            // are used. For example, "Shopping list" becomes "Shoppi"; a locked note gets an empty
            // title instead.
            String title = isImgHide ? "" : myViewHolder.tvContent.getText().toString().substring(0, Math.min(6, myViewHolder.tvContent.getText().toString().length()));
            myViewHolder.title.setText(title);
        } else {
            myViewHolder.title.setText(bean.getTitle());
        }
        // The hint is drawn in the same colors as the title text, so an empty title's hint matches
        // the theme.
        myViewHolder.title.setHintTextColor(myViewHolder.title.getTextColors());


    }


    //解锁
    public void showUnLickDialog(OrdinaryBean bean) {
        // Asks for the account's privacy password and, if it matches, unlocks either this note or
        // all private notes; a wrong password leaves the dialog open.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_privacy_layout, null, false);//布局文件转 View
        // Not cancelable, so the dialog closes only through its buttons or after a correct
        // password.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create();
        Window window = alertDialog.getWindow();//获取window
        window.setContentView(R.layout.dialog_unlock_privacy_layout);//设置布局
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//使window背景无颜色，防止dialog太大

        Button btnCancelHighOpin = (Button) dialogView.findViewById(R.id.btn_cancel_high_opion);//取消按钮
        Button btnAgreeHighOpin = (Button) dialogView.findViewById(R.id.btn_agree_high_opion);//同意按钮

        TextView ForgetThePassword = (TextView) dialogView.findViewById(R.id.ForgetThePassword);//忘记密码
        ImageView showPwd = (ImageView) dialogView.findViewById(R.id.showPwd);//显示密码
        CheckBox CbLockAll = (CheckBox) dialogView.findViewById(R.id.CbLockAll);//全解


        LinearLayout edLayout = (LinearLayout) dialogView.findViewById(R.id.edLayout);//抖动对象
        EditText content = (EditText) dialogView.findViewById(R.id.etPwd);//输入框
        TextView unlockNote = (TextView) dialogView.findViewById(R.id.unlockNote);//解锁->变成提示信息

        // A one-element array so the anonymous click listener can flip the flag. false means the
        // password is currently masked.
        final boolean[] isChanged = {false};

        // Focus and the keyboard are requested 150 ms later so the dialog's window exists before
        // the keyboard is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                content.requestFocus();
                SystemUtil.showKeyboard(context, content);
            }
        }, 150);


        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between masked and plain text and swaps the eye icon to match.
                if (isChanged[0])//如果被改变
                {
                    showPwd.setImageDrawable(context.getResources().getDrawable(R.mipmap.conceal_icon));
                    content.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the text.
                    content.setSelection(content.getText().length());
                } else {
                    showPwd.setImageDrawable(context.getResources().getDrawable(R.mipmap.show_icon));
                    content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    content.setSelection(content.getText().length());
                }
                isChanged[0] = !isChanged[0];

            }
        });


        // Closes the dialog after starting the password-change screen; the note stays locked.
        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(context);
                alertDialog.dismiss();
            }
        });

        btnCancelHighOpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnAgreeHighOpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is MD5-hashed and joined with the decrypted stored salt, and that
                // string is hashed again. The result is compared with the decrypted stored
                // password.
                if (TextUtils.isEmpty(content.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }

                //加上盐值后的密码
                String signPwd = MD5Utils.getMD5(content.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                //加密的密码
                String psd = MD5Utils.getMD5(signPwd);

                //判断密码是否相等
                if (psd.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    // The "all" marker unlocks every private note. MainActivity is told through a
                    // broadcast, so other screens can refresh as well as this one.
                    if (CbLockAll.isChecked())//如果勾选了全部解锁
                    {
                        PrivacyShowUtil.getInstance().add("all");
                        MainActivity.sendPrivateShowBroadcast(context);
                    } else {
                        // The ID is added only if it is not already present, so PrivacyShowUtil
                        // holds no duplicate entries; only this adapter is refreshed.
                        if (!isExist(bean.getNote_id())) {
                            PrivacyShowUtil.getInstance().add(bean.getNote_id());
                        }
                        notifyDataSetChanged();
                    }
                    alertDialog.dismiss();
                } else {
                    // A wrong password shakes the input area and replaces the unlock label with an
                    // error message, leaving the typed text for correction.
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);//加载动画资源文件
                    edLayout.startAnimation(shake); //给组件播放动画效果
                    unlockNote.setText("密码错误，请重新输入");
                }
            }
        });

        alertDialog.show();
        // Width is five sixths of the screen, computed in integer steps: a 1080-pixel screen gives
        // 1080 / 6 * 5 = 900.
        alertDialog.getWindow().setLayout(Util.getScreenWidth(context) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);//设置大小
    }

    /**
     * Linear scan of the shared PrivacyShowUtil collection; id must not be null, since equals is
     * called on it.
     */
    private boolean isExist(String id) {
        for (String note_id : PrivacyShowUtil.getInstance()) {
            if (id.equals(note_id)) {
                return true;
            }
        }
        return false;
    }

    //显示卡片内容
    private void showContent(ViewHolder myViewHolder, final int position) {
        // Content for which Util.isLocal is true leaves the body empty. Otherwise image markup is
        // removed, the rest goes through StringUtils.ScreenContent, and search matches are marked
        // when a key is set.
        String content = mData.get(position).getContent();
        if (!Util.isLocal(content)) {
            StringBuffer builder = new StringBuffer("");
            builder.append(StringUtils.getNoImgContent(content));

            if (TextUtils.isEmpty(KeyWord)) {
                myViewHolder.tvContent.setText(StringUtils.ScreenContent(builder.toString()));
            } else {
                myViewHolder.tvContent.setText(TextStringUtil.matcherSearchTitle(StringUtils.ScreenContent(builder.toString()), KeyWord));
            }
        } else {
            myViewHolder.tvContent.setText("");
        }
    }


    /**
     * Kept with a MainLayout lookup; the adapter never creates it.
     */
    class HeaderAndFooterHolder extends RecyclerView.ViewHolder {
        LinearLayout ManLayout;
        public HeaderAndFooterHolder(View inflate) {
            super(inflate);
            ManLayout= inflate.findViewById(R.id.MainLayout);

        }
    }

    /**
     * Checked in onBindViewHolder, but onCreateViewHolder never creates one.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        LinearLayout ManLayout;
        public EmptyHolder(View inflate) {
            super(inflate);
            ManLayout= inflate.findViewById(R.id.MainLayout);
        }
    }


    /**
     * Static, so it holds only view references and no adapter state; all per-note state is
     * reapplied on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;//标题
        ImageView tvTop;//置顶图标
        TextView tvContent;//笔记内容
        TextView tvTime;//笔记时间、字数
        ImageView tvCheck;//选择框
        View tvCheckBg;//选择框下方的蒙层
        ConstraintLayout mLayout;
        TextView tvLock;//隐私图标
        /**
         * An overlay shown only in selection mode; it takes taps meant for the card so they toggle
         * the selection instead.
         */
        TextView chose_layout;//空白盒子，为了防止长按后第二次点击事件冲突
        ConstraintLayout MainLayout;//主布局方框
        LinearLayout title_layout;


        ImageView img;//图片
        ImageView imgbig;//大图

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            tvTop = (ImageView) itemView.findViewById(R.id.tvTop);
            tvContent = (TextView) itemView.findViewById(R.id.content);
            tvTime = (TextView) itemView.findViewById(R.id.time);
            tvCheck = (ImageView) itemView.findViewById(R.id.check);
            tvCheckBg = itemView.findViewById(R.id.check_bg);
            mLayout = (ConstraintLayout) itemView.findViewById(R.id.text);
            tvLock = (TextView) itemView.findViewById(R.id.lock);
            chose_layout = (TextView) itemView.findViewById(R.id.chose_layout);
            MainLayout = (ConstraintLayout) itemView.findViewById(R.id.main_layout);
            title_layout = (LinearLayout) itemView.findViewById(R.id.title_layout);
            img = (ImageView) itemView.findViewById(R.id.img);
            imgbig = (ImageView) itemView.findViewById(R.id.img_big);
        }
    }

    /**
     * Only two types are ever returned, so footerType never reaches onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //数据为空，显示空白页面
        return mData.size() == 0 ? headType : normalType;
    }



    /*************************************************************长按事件区域*****************************************************************/

    public void setLong(OrdinaryBean bean) {
        // Enters selection mode with exactly one note selected, whatever was selected before.
        if (!select_notes.isEmpty()) {
            select_notes.clear();
        }
        select_notes.add(bean.getNote_id());
        List<OrdinaryBean> beans = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (select_notes.contains(mData.get(i).getNote_id())) {
                beans.add(mData.get(i));
            }
        }

        // Tells the host about selection mode first, then sends the one-item selection list.
        mListener.onLongOnclik();
        mchoseListener.onChoseOnclik(beans);
        // Removes the last footer view before the full refresh, so the refresh works on the
        // shortened footer list.
        remveFoot();
        notifyDataSetChanged();
    }


    /**
     * position is an adapter position, which equals the mData index here; removing the last note
     * makes getItemCount fall back to the single placeholder row.
     */
    public void onItemDissmiss(final int position) {
        mData.remove(position);//删除数据源,移除数据
        notifyItemRemoved(position);//刷新被删除的地方
    }

    /**
     * Resets every bean's check flag but leaves select_notes unchanged; setLong is what clears it
     * when selection starts again.
     */
    public void setChoseMode(boolean isChose) {
        islong = isChose;
        for (OrdinaryBean bean : mData) {
            bean.setCheck(false);
        }

        notifyDataSetChanged();
    }

    public boolean getChoseMode() {
        return islong;
    }


    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the empty layout can be shown.
        if (mData.size() == 0) {
            return 1;
        }
        return mData.size();
    }

    /**
     * Rebinds every row, since the key changes both the body highlighting and the time line's
     * folder display.
     */
    public void SetSearchKey(String key) {
        this.KeyWord = key;
        notifyDataSetChanged();

    }


    /**
     * Drops the last footer view and reports a removal at the last adapter position; it does
     * nothing when no footer is left.
     */
    public void remveFoot() {
        if (!footerList.isEmpty()) {
            footerList.remove(footerList.size() - 1);
            notifyItemRemoved(getItemCount() - 1);
        }
    }


    /**
     * Called once when a long press enters selection mode.
     */
    public interface Interface {
        void onLongOnclik();
    }

    /**
     * Receives the full set of selected notes after every change, in mData order.
     */
    public interface InterfaceChose {
        void onChoseOnclik(List<OrdinaryBean> beans);
    }


    //判断笔记中是否有图片
    private void CheckExistImage(final Activity activity, List<String> ImageList, ImageView imgbig, OrdinaryBean itemBean, boolean isImgHide) {
        // Shows at most the note's first image; it is hidden when there is none or when the note
        // is locked.
        if (ImageList == null || ImageList.isEmpty() || isImgHide) {
            imgbig.setVisibility(View.GONE);
            return;
        }
        imgbig.setVisibility(View.VISIBLE);

        String imgUrl = ImageList.get(0);
        // A copy already saved under KeyUtil.appFile is preferred; otherwise the image comes from
        // the URL AliOssUtil builds for the same name.
        final File imgfile = new File(KeyUtil.appFile, imgUrl);
        final String finalImgUrl;

        if (Util.fileIsExists(imgfile)) {
            //本地已有图片
            finalImgUrl = imgfile.getPath();
        } else {
            finalImgUrl = AliOssUtil.getInstance().getUrl(imgUrl);
        }


        // The tag records which image this view is waiting for. A recycled view rebound to another
        // note gets a new tag, so late results for the old note are detected in the callbacks.
        imgbig.setTag(finalImgUrl);

        final String finalLoadPath = finalImgUrl;
        String postfix;//后缀类型
        int index = imgUrl.lastIndexOf(".");
        // Takes the text after the last dot, lower-cased. For example, "pics/a.GIF" gives "gif";
        // names with no dot, or only a leading dot, give "".
        if (index > 0) {
            postfix = imgUrl.substring(index + 1).toLowerCase();//获取图片文件的类型后缀（即：格式）
        } else {
            postfix = "";
        }
        // GIFs are loaded with asGif so they can animate; the GifDrawable is still passed on as a
        // plain Drawable.
        if (postfix.equals("gif")) {
            Glide.with(activity).asGif().load(finalImgUrl).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                    // A stale result for a view that now shows another note clears the image
                    // instead of showing the wrong one.
                    if (!imgbig.getTag().equals(finalLoadPath)) {
                        imgbig.setImageDrawable(null);
                        return;
                    }
                    ShowContentImage(imgbig, resource, finalImgUrl, imgfile, imgUrl);
                }
            });
        } else {
            Glide.with(activity).load(finalImgUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (!imgbig.getTag().equals(finalLoadPath)) {
                        imgbig.setImageDrawable(null);
                        return;
                    }
                    ShowContentImage(imgbig, resource, finalImgUrl, imgfile, imgUrl);
                }

            });
        }

    }


    //显示笔记中第一张图片
    private void ShowContentImage(final ImageView imgbig, Drawable resource, String finalImgUrl, File imgfile, String url) {
        // Assumes imgbig sits in a RelativeLayout; the cast fails for any other parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgbig.getLayoutParams();
        // Images narrower than 50 get their intrinsic size converted through Util.dp2px and 10dp
        // side margins.
        if (resource.getIntrinsicWidth() < 50) {//如果宽小于50
            imgbig.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.width = Util.dp2px(context, resource.getIntrinsicWidth());
            params.height = Util.dp2px(context, resource.getIntrinsicHeight());
            params.leftMargin = Util.dp2px(context, 10);
            params.rightMargin = Util.dp2px(context, 10);
        } else if (resource.getIntrinsicHeight() >= 50 && resource.getIntrinsicHeight() <= 180) {
            imgbig.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.width = resource.getIntrinsicWidth();
            params.height = resource.getIntrinsicHeight();
            params.leftMargin = Util.dp2px(context, 10);
            params.rightMargin = Util.dp2px(context, 10);
        } else {
            // Everything else, for example 300 x 400, fills the width at a fixed 180 pixels high
            // with no side margins.
            imgbig.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 180;//固定大小为180
            params.leftMargin = 0;
            params.rightMargin = 0;
        }

        imgbig.setLayoutParams(params);//显示大图
        // The first load only measured the image; this second load puts it into the view with the
        // new layout params.
        Glide.with(context).load(finalImgUrl).into(imgbig);//设置到imageview中

        // Caching is skipped without storage permission or once the activity is finishing.
        if (!SystemUtil.getStoragePermission(context) || context.isFinishing()) {
            return;
        }

        if (!Util.fileIsExists(imgfile)) {
            final String finalTempUrl = url;
            // The download runs on a new thread and its callbacks do nothing. This view is not
            // refreshed when it completes, and the local file matters only on a later bind, where
            // CheckExistImage checks for it first.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DownGoodsImage.getInstance().downGoodsImg(finalTempUrl, new DownGoodsImage.CallBack() {
                        @Override
                        public void onSuccess(String path) {

                        }

                        @Override
                        public void onFailed() {
                        }
                    });
                }
            }).start();
        }
    }


}
