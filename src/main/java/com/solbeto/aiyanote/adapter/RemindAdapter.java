/*
 * Binds each reminder note in mData to a card showing its title, at most six child entries in a
 * nested list, and a footer line that is either a "more" link or, while searching, the note's
 * folder name and icon. Header and footer views are kept apart from the data: getItemViewType
 * records in currentPosition which index the row maps to, and onCreateViewHolder reads that value.
 * Long-pressing any card enters multi-select mode (islong), which changes what taps do and reports
 * the checked notes through InterfaceChose. Private notes stay locked until PrivacyShowUtil holds
 * their note id or "all", which the password dialog in showUnLickDialog adds.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.TextOrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DESMD5Utils;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提醒数据
 */
public class RemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Activity used for inflating, resources, dialogs and starting RemindDetailedActivity.
     */
    private Activity context;
    /**
     * True while in multi-select mode; set by any long press through setLong and cleared only
     * through setChoseMode.
     */
    private boolean islong = false;
    /**
     * Told through onLongOnclik when multi-select mode starts; setLong calls it without a null
     * check, so it must be set before any long press.
     */
    private Interface mListener;
    /**
     * Index inside headList, footerList or mData for the position last passed to getItemViewType;
     * onCreateViewHolder uses it to pick the header or footer view.
     */
    private int currentPosition;
    /**
     * Shared across all bindings: it keeps the value from the last bound card and is passed to
     * that card's RemindChildAdapter.
     */
    private boolean hasMore = false;
    private int Num = 0;
    private Dialog dialog;
    /**
     * Backing list passed in by the caller and kept as the same instance, so changes made here
     * (checks, removals) are seen by the caller too.
     */
    private List<RemindBean> mData = new ArrayList<>();
    /**
     * Receives the full list of checked notes after each toggle; called without a null check.
     */
    private InterfaceChose mchoseListener;


    /**
     * Current search text; empty or null means normal mode, otherwise child entries are filtered
     * and the folder label is shown.
     */
    private String keyword;


    /**
     * 加载更多
     * 加载更多的数据添加到底部
     */

    private final int footerType = 2;

    /**
     * Views shown after all data rows, one row per view, in the order added.
     */
    private List<View> footerList = new ArrayList<>();

    /**
     * 头部视图
     */


    private final int headType = 0;
    private final int normalType = 1;
    /**
     * Views shown before the data rows; the count shifts the row index of every data and footer
     * item.
     */
    private List<View> headList = new ArrayList<>();

    /**
     * Returns the live list, not a copy.
     */
    public List<RemindBean> getDataList() {
        return mData;
    }

    /**
     * The keyword may be empty, which binds every card in normal, unfiltered mode.
     */
    public RemindAdapter(Activity context, List<RemindBean> mData, String keyword) {
        this.mData = mData;
        this.context = context;
        this.keyword = keyword;

    }

    /**
     * Registers the listener that is told when multi-select mode begins.
     */
    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    /**
     * Registers the listener that receives the checked notes.
     */
    public void InterfaceChose(InterfaceChose mchoseListener) {
        this.mchoseListener = mchoseListener;
    }

    /**
     * Header and footer types reuse the stored view at currentPosition rather than inflating one,
     * so each header or footer view must be attached to at most one holder. The trailing return is
     * reached only for an unknown type and then wraps a null view.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        switch (viewType) {
            case headType:
                view = headList.get(currentPosition);
                return new HeaderAndFooterHolder(view);

            case normalType:
                view = LayoutInflater.from(context).inflate(R.layout.standby_item_layout, parent,
                        false);
                return new ViewHolder(view);
            case footerType:
                view = footerList.get(currentPosition);
                return new HeaderAndFooterHolder(view);
        }
        return new ViewHolder(view);
    }

    /**
     * Header and footer rows need no binding. For a data row, the note's child entries are loaded
     * from the database on every bind, filtered by keyword when searching, trimmed to six, and
     * handed to a new RemindChildAdapter. Click and long-click listeners are set up again on each
     * bind and capture this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case headType:
                return;
            case footerType:
                return;
            default:
                break;
        }
        // The position is used directly as an index into mData.
        ViewHolder myViewHolder = (ViewHolder) holder;
        RemindBean bean = mData.get(position);
        myViewHolder.title.setText(mData.get(position).getTitle() + "");
        List<RemindChildBean> RemindDetailedBeanList = new ArrayList<>();
        // Without a keyword every undeleted child of the note is loaded; with one, only children
        // whose text contains the keyword are kept.
        if (TextUtils.isEmpty(keyword) || keyword.equals("")) {
            RemindDetailedBeanList = RemindChildUntils.getInstance().selectNoteIdUnDelete(mData.get(position).getNote_id());
        } else {
            List<RemindChildBean> RemindBeans = RemindChildUntils.getInstance().selectNoteIdUnDelete(mData.get(position).getNote_id());
            RemindDetailedBeanList = searchNoteId(keyword, RemindBeans);
        }
        // A private note shows its content, the more link and the add button only if the note id
        // or "all" is in the unlocked set; otherwise only the lock view is shown.
        if ("on".equals(bean.getPrivacy())) {
            if (isExist("all") || isExist(bean.getNote_id())) {//已经输入
                myViewHolder.mRecyclerView.setVisibility(View.VISIBLE);
                myViewHolder.tvMore.setVisibility(View.VISIBLE);
                myViewHolder.tvLock.setVisibility(View.GONE);
                myViewHolder.tvAddChunk.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.mRecyclerView.setVisibility(View.GONE);
                myViewHolder.tvMore.setVisibility(View.GONE);
                myViewHolder.tvAddChunk.setVisibility(View.GONE);
                myViewHolder.tvLock.setVisibility(View.VISIBLE);
            }
        } else {
            myViewHolder.mRecyclerView.setVisibility(View.VISIBLE);
            myViewHolder.tvMore.setVisibility(View.VISIBLE);
            myViewHolder.tvAddChunk.setVisibility(View.VISIBLE);
            myViewHolder.tvLock.setVisibility(View.GONE);
        }
        List<RemindChildBean> List_three = new ArrayList<>();
        // Only the first six children are shown. For example, nine matching children give six rows
        // in the card, with the more link offered for the remaining three.
        if (RemindDetailedBeanList.size() > 6) {//如果内容结果超过六条 只取前六条数据
            for (int i = 0; i < 6; i++) {

                List_three.add(RemindDetailedBeanList.get(i));
            }
        } else {
            List_three.addAll(RemindDetailedBeanList);
        }

        // The pin icon shows only when the top flag is exactly "on".
        myViewHolder.tvTop.setVisibility(mData.get(position).getTop().equals("on") ? View.VISIBLE : View.GONE);
        // The check layer over the card is visible only in multi-select mode, and its icon
        // reflects the note's check flag.
        myViewHolder.chose_layout.setVisibility(islong == true ? View.VISIBLE : View.GONE);
        myViewHolder.tvCheck.setBackgroundResource(mData.get(position).isCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // Normal mode: the more link is shown only when there are over six children and the note
        // is not locked; an empty card hides it but keeps its space (INVISIBLE rather than GONE).
        if (StringUtils.isNull(keyword)) {//如果当前搜索框为空

            if (RemindDetailedBeanList.size() > 6) {
                if ("on".equals(bean.getPrivacy())) {
                    if (isExist("all") || isExist(bean.getNote_id())) {//已经输入
                        myViewHolder.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.tvMore.setVisibility(View.GONE);
                    }
                } else {
                    myViewHolder.tvMore.setVisibility(View.VISIBLE);
                }
                hasMore = true;
            } else {//内容不超过六条
                myViewHolder.tvMore.setVisibility(View.GONE);
                hasMore = false;
            }
            if (List_three.isEmpty()) {
                myViewHolder.tvMore.setVisibility(View.INVISIBLE);
            }
            myViewHolder.tvMore.setText("更多");

        } else {//如果搜索框有文字
            // Search mode: the footer line is always shown, so the folder label appears; the lock
            // rule still hides it on locked private notes with many matches.
            if (RemindDetailedBeanList.size() > 6) {
                if ("on".equals(bean.getPrivacy())) {
                    if (isExist("all") || isExist(bean.getNote_id())) {//已经输入
                        myViewHolder.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.tvMore.setVisibility(View.GONE);
                    }
                } else {
                    myViewHolder.tvMore.setVisibility(View.VISIBLE);
                }
                hasMore = true;
            } else {//内容不超过六条
                myViewHolder.tvMore.setVisibility(View.VISIBLE);
                hasMore = false;
            }
            // Folder label for search results: a found folder gives its own name and icon; a note
            // with no folder id falls back to the user's default folder setting and its icon. If
            // neither applies, the name stays empty.
            FolderBean folder = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
            String name = "";
            Object folder_icon = "";
            int resInt = 0;
            if (folder != null) {
                name = folder.getFolder_name();
                folder_icon = folder.getFolder_icon();
                resInt = R.mipmap.search_wjj;
            } else {
                if (StringUtils.isNull(bean.getFolder_id())) {
                    FolderSettingBean folderSetting = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean();
                    if (folderSetting != null) {
                        name = folderSetting.getFolder_name();
                        resInt = R.mipmap.search_wfl;
                        folder_icon = R.mipmap.search_wfl;
                    }

                }
            }
            // A leading space separates the label from the icon span placed before it.
            name = " " + name;
            // The "more" prefix appears only when matches were trimmed, e.g. eight matches give
            // "more" plus the folder name, four give just the folder name.
            String content = RemindDetailedBeanList.size() > 6 ? "更多 " : "";
            SpanUtils.setFolderImageSpannableString(context, folder_icon, resInt, myViewHolder.tvMore, content, name);
        }
        // Theme chosen for this note; it colours the card, picks the lock icons and is passed to
        // the child adapter and the detail screen.
        ThemeBean themeBean = ThemeUntil.getTheme(context, mData.get(position));
        RemindChildAdapter adapter = new RemindChildAdapter(context, List_three, hasMore, themeBean, keyword);
        myViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        myViewHolder.mRecyclerView.setAdapter(adapter);
        // The check background is shown at alpha 100 of 255 when checked and made fully clear
        // otherwise.
        if (islong) {

            myViewHolder.tvCheckBg.setVisibility(mData.get(position).isCheck() ? View.VISIBLE : View.GONE);
            myViewHolder.tvCheckBg.getBackground().setAlpha(mData.get(position).isCheck() ? 100 : 0);
            myViewHolder.tvCheck.setVisibility(View.VISIBLE);

        } else {

            myViewHolder.tvCheckBg.setVisibility(View.GONE);
            myViewHolder.tvCheck.setVisibility(View.GONE);

        }
        // The first long press on the card turns on multi-select, vibrates and checks this note;
        // later long presses do nothing but still consume the event.
        myViewHolder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!islong) {
                    islong = true;
                    SystemUtil.setVibrator(context);
                    setLong(position);
                }
                return true;
            }
        });
        myViewHolder.mLayout.setEnabled(true);
        // Toggles the note's check flag in multi-select mode. The index is read from the holder at
        // tap time, and a stale holder with NO_POSITION is ignored.
        myViewHolder.chose_layout.setOnClickListener(view -> {
            int pos = myViewHolder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            myViewHolder.mLayout.setEnabled(false);
            boolean choose = mData.get(pos).getCheck();
            mData.get(pos).setCheck(choose ? false : true);
            myViewHolder.tvCheck.setBackgroundResource(mData.get(pos).getCheck() ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
            myViewHolder.tvCheckBg.setVisibility(mData.get(pos).getCheck() ? View.VISIBLE : View.GONE);
            myViewHolder.tvCheckBg.getBackground().setAlpha(mData.get(pos).getCheck() ? 100 : 0);
            // Rebuilds the whole list of checked notes on every toggle, so the listener always
            // gets the full selection, possibly empty.
            List<RemindBean> chose_bean = new ArrayList<>();
            for (RemindBean beans : mData) {
                if (beans.getCheck()) {

                    chose_bean.add(beans);
                }
            }
            mchoseListener.onChoseOnclik(chose_bean);

        });
        // A long press inside the child list also starts multi-select for this card; this listener
        // is replaced by the one set further down on the same adapter.
        adapter.Interface(new RemindChildAdapter.Interface() {
            @Override
            public void onLongOnclik() {

                if (!islong) {
                    islong = true;
                    setLong(position);
                }


            }
        });

        myViewHolder.tvMore.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (!islong) {
                    islong = true;
                    SystemUtil.setVibrator(context);
                    setLong(position);

                }

                return true;
            }
        });


        // Night mode uses fixed colours from resources; otherwise the theme's colour strings are
        // parsed and must be valid for Color.parseColor.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            myViewHolder.stanByLayout.setBackground(getDrawable(context.getResources().getColor(R.color.night_frame_color), Util.dip2px(context, 8), context));
            myViewHolder.mLayout.setBackground(getDrawable(context.getResources().getColor(R.color.item_layout_bg), Util.dip2px(context, 8), context));
            myViewHolder.title_layout.setBackground(getTitleDrawable(context.getResources().getColor(R.color.item_layout_bg), Util.dip2px(context, 8), context));
            myViewHolder.title.setTextColor(context.getResources().getColor(R.color.date_picker_other_text_color));
            myViewHolder.title.setTextColor(context.getResources().getColor(R.color.date_picker_other_text_color));
            myViewHolder.tvTop.setColorFilter(Color.WHITE);
            myViewHolder.tvAddChunk.setColorFilter(context.getResources().getColor(R.color.black_text_clolor));
            myViewHolder.tvMore.setTextColor(context.getResources().getColor(R.color.white_text_gay_color));

        } else {
            // The outer stanByLayout draws a line-coloured frame around the content-coloured card,
            // and the title strip is rounded only at the top.
            myViewHolder.mLayout.setBackground(getDrawable(Color.parseColor(themeBean.getContentcolor()), Util.dip2px(context, 8), context));
            myViewHolder.title_layout.setBackground(getTitleDrawable(Color.parseColor(themeBean.getTitlecolor()), Util.dip2px(context, 8), context));
            myViewHolder.stanByLayout.setBackground(getDrawable(Color.parseColor(themeBean.getLinecolor()), Util.dip2px(context, 8), context));
            myViewHolder.title.setTextColor(Color.parseColor(themeBean.getMainTextColor()));
            myViewHolder.tvTop.setColorFilter(Color.BLACK);
            myViewHolder.tvAddChunk.setColorFilter(Color.parseColor(themeBean.getMainTextColor()));
            // The more text is grey unless a custom theme is on with a style other than "black",
            // in which case it uses the light variant.
            if (Util.isLocal(themeBean.getCustom_theme()) || !themeBean.getCustom_theme().equals("on")) {
                myViewHolder.tvMore.setTextColor(context.getResources().getColor(R.color.text_gay_color));
            } else {
                if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                    myViewHolder.tvMore.setTextColor(context.getResources().getColor(R.color.text_gay_color));
                } else {
                    myViewHolder.tvMore.setTextColor(context.getResources().getColor(R.color.white_text_gay_color));
                }
            }
        }
        // The large lock view always gets the theme's lock icon, even when hidden.
        myViewHolder.tvLock.setBackgroundResource(ThemeUntil.getResource(themeBean.getLock_icon(), context));
        Drawable priva = null;
        // Title icon: a private note shows a locked or unlocked icon depending on NoteJudgeUtil, a
        // non-private note in a team shows the team icon, and any other note shows none.
        if ("on".equals(mData.get(position).getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(mData.get(position))) {
                priva = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), context));
            } else {
                priva = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), context));
            }
        } else {
            if (!TextUtils.isEmpty(mData.get(position).getTeam_id())) {
                priva = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Team_icon(), context));
            }
        }
        if (priva == null) {
            myViewHolder.title.setCompoundDrawables(null, null, null, null);
        } else {
            // In night mode the "theme8" icon is tinted white.
            if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                priva = BitmapUtil.tintDrawable(priva, ColorStateList.valueOf(Color.WHITE));
            }
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its own
            // minimum width and height.
            priva.setBounds(0, 0, priva.getMinimumWidth(), priva.getMinimumHeight());
            myViewHolder.title.setCompoundDrawables(priva, null, null, null);
        }

        myViewHolder.title.setText(mData.get(position).getTitle() + "");
        // Replaces the child listener set above; only this one stays active. It starts
        // multi-select without vibrating.
        adapter.Interface(new RemindChildAdapter.Interface() {
            @Override
            public void onLongOnclik() {
                if (!islong) {
                    islong = true;
                    setLong(position);
                }

            }
        });
        // Tapping the lock is refused while reminders are syncing or this note is still loading; a
        // private note then asks for the password, or for login first.
        myViewHolder.tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if ("on".equals(mData.get(position).getPrivacy())) {
                    if (Util.isLogin()) {
                        showUnLickDialog(mData.get(position));
                    } else {
                        Util.showLoginDialog(context, "解锁前请先登录");
                    }
                    return;
                }
            }
        });

        // Outside multi-select, a title tap first checks sync, then the lock, then login: locked
        // private notes open the unlock dialog, and private or team notes require login before
        // opening the detail screen. Local notes open straight away.
        myViewHolder.title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!islong) {
                    if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    ThemeBean themeBeans = ThemeUntil.getTheme(context, mData.get(position));
                    if ("on".equals(mData.get(position).getPrivacy()) && (!isExist("all")) && (!isExist(mData.get(position).getNote_id()))) {
                        if (Util.isLogin()) {
                            showUnLickDialog(mData.get(position));
                        } else {
                            Util.showLoginDialog(context, "解锁前请先登录");
                        }
                        return;
                    }
                    if ("on".equals(mData.get(position).getPrivacy())) {
                        if (!Util.isLogin()) {
                            Util.showLoginDialog(context, "请先登录");
                            return;
                        } else {
                            RemindDetailedActivity.gotoActivity(context, themeBeans, mData.get(position).getNote_id());
                        }
                    } else {
                        if (!Util.isLocal(mData.get(position).getTeam_id())) {
                            if (!Util.isLogin()) {
                                Util.showLoginDialog(context, "请先登录");
                                return;
                            } else {
                                RemindDetailedActivity.gotoActivity(context, themeBeans, mData.get(position).getNote_id());
                            }
                        } else {
                            RemindDetailedActivity.gotoActivity(context, themeBeans, mData.get(position).getNote_id());
                        }


                    }
                } else {
                    // In multi-select mode the tap still opens the note, using the theme captured
                    // at bind time, if it is local or the user is logged in.
                    if (Util.isLocal(mData.get(position).getTeam_id()) || Util.isLogin()) {
                        RemindDetailedActivity.gotoActivity(context, themeBean, mData.get(position).getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }

                }
            }
        });
        // Same rules as the title tap, applied to the whole card.
        myViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!islong) {
                    if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    ThemeBean themeBeans = ThemeUntil.getTheme(context, mData.get(position));
                    if ("on".equals(mData.get(position).getPrivacy()) && (!isExist("all")) && (!isExist(mData.get(position).getNote_id()))) {
                        if (Util.isLogin()) {
                            showUnLickDialog(mData.get(position));
                        } else {
                            Util.showLoginDialog(context, "解锁前请先登录");
                        }
                        return;
                    }
                    if ("on".equals(mData.get(position).getPrivacy())) {
                        if (!Util.isLogin()) {
                            Util.showLoginDialog(context, "请先登录");
                            return;
                        } else {
                            RemindDetailedActivity.gotoActivity(context, themeBeans, mData.get(position).getNote_id());
                        }
                    } else {
                        if (!Util.isLocal(mData.get(position).getTeam_id())) {
                            if (!Util.isLogin()) {
                                Util.showLoginDialog(context, "请先登录");
                                return;
                            } else {
                                RemindDetailedActivity.gotoActivity(context, themeBeans, mData.get(position).getNote_id());
                            }
                        } else {
                            RemindDetailedActivity.gotoActivity(context, themeBeans, mData.get(position).getNote_id());
                        }


                    }
                } else {
                    if (Util.isLocal(mData.get(position).getTeam_id()) || Util.isLogin()) {
                        RemindDetailedActivity.gotoActivity(context, themeBean, mData.get(position).getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }

                }
            }
        });
        // The more link skips the lock check because it is hidden on locked notes; team or private
        // notes still require login.
        myViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(mData.get(position).getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                ThemeBean themeBeans = ThemeUntil.getTheme(context, mData.get(position));
                if (Util.isLocal(mData.get(position).getTeam_id()) == false || "on".equals(mData.get(position).getPrivacy())) {
                    if (!Util.isLogin()) {
                        Util.showLoginDialog(context, "请先登录");
                        return;
                    } else {
                        RemindDetailedActivity.gotoActivity(context, themeBeans, mData.get(position).getNote_id());
                    }

                } else {
                    RemindDetailedActivity.gotoActivity(context, themeBeans, mData.get(position).getNote_id());
                }

            }
        });

        myViewHolder.title_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!islong) {
                    islong = true;
                    SystemUtil.setVibrator(context);
                    setLong(position);
                }

                return true;
            }
        });

        myViewHolder.tvLock.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!islong) {
                    islong = true;
                    setLong(position);
                }
                return true;
            }
        });
        // The add button uses the bean captured at bind time and, after the sync and login checks,
        // opens the detail screen in quick-create mode for this note.
        myViewHolder.tvAddChunk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }
                if (!Util.isLocal(bean.getTeam_id()) || "on".equals(bean.getPrivacy())) {
                    if (!Util.isLogin()) {
                        Util.showLoginDialog(context, "请先登录");
                        return;
                    }
                }
                ThemeBean themeBean = ThemeUntil.getTheme(context, bean);
                RemindDetailedActivity.gotoFastCreateActivity(context, themeBean, bean.getNote_id(), true);
            }
        });

    }

    /**
     * Enters multi-select with only the given note checked: it tells both listeners, removes the
     * last footer view and redraws every row so each card shows its check layer.
     */
    public void  setLong(int position) {
        SystemUtil.setVibrator(context);
        // The loop adds the note at position only once, when j reaches position, so the list sent
        // to the chooser always has exactly one note.
        List<RemindBean> list = new ArrayList<>();
        for (int j = 0; j < mData.size(); j++) {
            RemindBean bean = mData.get(position);
            if (j == position) {
                bean.setCheck(true);
                list.add(mData.get(position));
            }

        }
        mListener.onLongOnclik();
        mchoseListener.onChoseOnclik(list);
        // Only the last footer is removed; with two footers added, one stays.
        remveFoot();
        notifyDataSetChanged();

    }

    /**
     * Shows a password dialog for a private note; a correct password unlocks either this note or,
     * when the box is ticked, every private note.
     */
    public void showUnLickDialog(RemindBean bean) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button cancel = dialogView.findViewById(R.id.btn_cancel_high_opion);
        Button ok = dialogView.findViewById(R.id.btn_agree_high_opion);
        TextView ForgetThePassword = dialogView.findViewById(R.id.ForgetThePassword);
        ImageView showPwd = dialogView.findViewById(R.id.showPwd);
        CheckBox CbLockAll = dialogView.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = dialogView.findViewById(R.id.edLayout);
        EditText etPwd = dialogView.findViewById(R.id.etPwd);
        TextView unlockNote = dialogView.findViewById(R.id.unlockNote);
        // One-element array so the anonymous listener can flip the show-password state.
        boolean[] isChanged = {false};
        // Focus and the keyboard are requested after 150 ms, once the dialog is showing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                etPwd.requestFocus();
                SystemUtil.showKeyboard(context, etPwd);

            }
        }, 150);
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False means the text is currently masked: the tap reveals it and swaps the icon,
                // and the next tap masks it again; the cursor is moved back to the end each time.
                if (isChanged[0]) {
                    showPwd.setImageDrawable(context.getResources().getDrawable(R.mipmap.conceal_icon));
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                } else {
                    showPwd.setImageDrawable(context.getResources().getDrawable(R.mipmap.show_icon));
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().length());
                }
                isChanged[0] = !isChanged[0];
            }
        });
        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                ChangePasswordActivity.gotoActivity(context);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // The entered password is hashed, the decrypted stored salt is appended, and the
                // result is hashed again; this must match the decrypted stored password.
                String password = MD5Utils.getMD5(etPwd.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                String passwords = MD5Utils.getMD5(password);
                if (passwords.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    // Adding "all" unlocks every private note and is broadcast to MainActivity; a
                    // single note id is added only once, and this list is redrawn.
                    if (CbLockAll.isChecked()) {
                        PrivacyShowUtil.getInstance().add("all");
                        MainActivity.sendPrivateShowBroadcast(context);
                    } else {
                        if (!isExist(bean.getNote_id()))
                            PrivacyShowUtil.getInstance().add(bean.getNote_id());
                        notifyDataSetChanged();
                    }
                    dialog.dismiss();
                } else {
                    // A wrong password shakes the input and shows an error, leaving the dialog
                    // open.
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                    edLayout.startAnimation(shake);
                    unlockNote.setText("密码错误，请重新输入");
                }
            }
        });
        dialog.show();
        // Width is five sixths of the screen, e.g. 1080 px gives 900 px; it is set after show so
        // the window exists.
        dialog.getWindow().setLayout((Util.getScreenWidth(context) / 6) * 5, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Checks the unlocked set; id must not be null, since equals is called on it.
     */
    private boolean isExist(String id) {

        for (String e : PrivacyShowUtil.getInstance()) {
            if (id.equals(e))
                return true;
        }
        return false;
    }

    /**
     * Rounded rectangle filled with the colour, with a 1 dp stroke in the same colour, so the
     * border blends with the fill.
     */
    public static Drawable getDrawable(int color, int radius, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    /**
     * Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
     * top two corners are rounded.
     */
    public static Drawable getTitleDrawable(int color, int Radius, Context context) {
        float[] ra = new float[]{Radius, Radius, Radius, Radius, 0, 0, 0, 0};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(ra);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    /**
     * Returns the children whose text, with images stripped, contains the keyword, ignoring case;
     * order is kept and an empty keyword gives an empty list.
     */
    public List<RemindChildBean> searchNoteId(String text, List<RemindChildBean> item) {
        List<RemindChildBean> notes = new ArrayList<>();
        if (Util.isLocal(text))
            return notes;
        // Pattern.quote makes the keyword match literally, so characters such as "." or "(" in a
        // search are not treated as regex syntax.
        String regEx = Pattern.quote(text.toLowerCase());
        Pattern pattern = Pattern.compile(regEx);
        for (int i = 0; i < item.size(); i++) {
            String contents = item.get(i).getContent();
            contents = StringUtils.getNoImgContent(contents);
            // Children with no text left after stripping images are skipped.
            if (Util.isLocal(contents))
                continue;
            String content1 = contents.toLowerCase();
            Matcher matcher = pattern.matcher(content1);
            if (matcher.find()) {
                notes.add(item.get(i));
            }
        }
        return notes;
    }

    /**
     * Flattens WordContent JSON into plain text, putting a fixed marker where each non-text item
     * appears; unparsable JSON gives an empty string.
     */
    private String showContent(String json) {
        WordContent bean = (WordContent) JsonUtil.getBean(json, WordContent.class);
        if (bean == null) {
            return "";
        } else {
            List<WordContent.ContentBean> content = bean.getContent() == null ? new ArrayList<>() : bean.getContent();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < content.size(); i++) {
                WordContent.ContentBean Bean = content.get(i);
                if (Bean.getType() == 0) {
                    sb.append(Bean.getText());
                } else {
                    sb.append("【图片】");
                }
            }
            return sb.toString();
        }
    }

    /**
     * Callback fired when multi-select mode starts.
     */
    public interface Interface {
        void onLongOnclik();
    }

    /**
     * Callback receiving the current set of checked notes.
     */
    public interface InterfaceChose {
        void onChoseOnclik(List<RemindBean> bean);
    }

    /**
     * Removes a row from the shared data list and animates only that row; the position is used as
     * a data index.
     */
    public void onItemDissmiss(int position) {
        /**
         * 通过删除数据源来删除
         */
        mData.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * Turns multi-select on or off and clears every note's check flag either way.
     */
    public void setChoseMode(boolean isChecked) {
        islong = isChecked;
        for (RemindBean bean : mData) {
            bean.setCheck(false);
        }
        notifyDataSetChanged();
    }


    /**
     * Removes the given bean from mData if it is present, notifying the row at its index.
     */
    public void remove(TextOrdinaryBean bean) {
        for (int i = 0; i < mData.size(); i++) {

            if (mData.contains(bean)) {
                int position = mData.indexOf(bean);

                mData.remove(bean);
                notifyItemRemoved(position);

            }

        }
    }

    /**
     * Changes the search text and rebinds every card, which switches between filtered and normal
     * mode.
     */
    public void SetSearchKey(String key) {
        this.keyword = key;
        notifyDataSetChanged();
    }

    public boolean getChoseMode() {
        return islong;
    }


    /**
     * 根据位置区分头部、尾部和正常内容
     */

    @Override
    public int getItemViewType(int position) {
        // Headers come first, then data, then footers. For example, with no headers, five notes
        // and one footer, position 5 is a footer and currentPosition becomes 0.
        if (isHeader(position)) {
            currentPosition = position;
            return headType;
        } else if (isFooter(position)) {
            currentPosition = position - headList.size() - mData.size();
            return footerType;
        } else {
            currentPosition = position - headList.size();
            return normalType;
        }
    }

    /**
     * True for positions before the first data row.
     */
    private boolean isHeader(int i) {
        return i < headList.size() ? true : false;
    }

    /**
     * True for positions at or after the end of the data rows.
     */
    private boolean isFooter(int i) {
        return i >= (headList.size() + mData.size()) ? true : false;
    }


    /**
     * 添加尾部
     *
     * @param view
     */
    public void addFooterView(View view) {
        // The new footer is the last row, so only that position is inserted.
        footerList.add(view);
        notifyItemInserted(getItemCount() - 1);

    }

    /**
     * Total rows: data plus all header and footer views.
     */
    @Override
    public int getItemCount() {
        return mData.size() + headList.size() + footerList.size();
    }

    /**
     * 移除尾部
     */
    public void remveFoot() {
        // Does nothing when there is no footer; otherwise drops the last one and notifies the old
        // last position, which is the new count after removal.
        if (footerList.size() > 0) {
            footerList.remove(footerList.size() - 1);
            notifyItemRemoved(getItemCount() - 1);
        }
    }

    /**
     * Returns the live footer list.
     */
    public List<View> getFootDataList() {
        return footerList;
    }

    class HeaderAndFooterHolder extends RecyclerView.ViewHolder {
        RelativeLayout ManLayout;

        /**
         * Wraps a stored header or footer view; the MainLayout lookup gives null if that view has
         * no such child.
         */
        public HeaderAndFooterHolder(@NonNull View itemView) {
            super(itemView);
            ManLayout = itemView.findViewById(R.id.MainLayout);
        }
    }


    /**
     * 正常内容
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the views of one reminder card; tvMore is the view whose id is tvCreateWord.
         */
        ConstraintLayout mLayout;
        RecyclerView mRecyclerView;
        TextView title;
        ImageView tvTop;
        ConstraintLayout stanByLayout;
        TextView chose_layout;
        RelativeLayout content_layout;
        LinearLayout title_layout;
        View tvCheckBg;
        TextView tvLock;
        ImageView tvCheck;
        TextView tvMore;
        ImageView tvAddChunk;

        /**
         * Looks up each view once, so binding does not search the tree again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCheckBg = itemView.findViewById(R.id.check_bg);
            tvCheck = itemView.findViewById(R.id.check);
            tvTop = itemView.findViewById(R.id.tvTop);
            title = itemView.findViewById(R.id.title);
            mRecyclerView = itemView.findViewById(R.id.recyclerview);
            tvLock = itemView.findViewById(R.id.lock);
            mLayout = itemView.findViewById(R.id.text);
            chose_layout = itemView.findViewById(R.id.chose_layout);
            title_layout = itemView.findViewById(R.id.title_layout);
            content_layout = itemView.findViewById(R.id.content_layout);
            stanByLayout = itemView.findViewById(R.id.stanByLayout);
            tvMore = itemView.findViewById(R.id.tvCreateWord);
            tvAddChunk = itemView.findViewById(R.id.tvAddChunk);
        }
    }
}
