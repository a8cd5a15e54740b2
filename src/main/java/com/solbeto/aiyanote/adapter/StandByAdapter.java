/*
 * Binds a list of notes to cards in a RecyclerView, with optional header and footer views placed
 * before and after them. Each card shows a title, a theme-coloured frame and at most six child
 * entries, drawn by a nested StandByChildAdapter. With no keyword the children come from the
 * note's stored children. With a keyword only the children whose text contains it are kept, and
 * the card's bottom label shows the folder. A long press turns on selection mode, where picked
 * note ids are kept in select_notes and reported to the InterfaceChose listener. Private notes
 * stay locked until their id or "all" appears in PrivacyShowUtil, which the unlock dialog adds to
 * once the password check passes.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangePasswordActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.bean.FakeModel;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TextOrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DESMD5Utils;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StandByAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held by reference, not copied. onItemDissmiss and remove change it in
     * place, and getDataList hands the same list back.
     */
    private List<StandBysBean> mData;
    /**
     * Gets the full beans of every selected note each time the selection changes. setLong and the
     * checkbox click call it with no null check, so it must be set before selection mode can
     * start.
     */
    private InterfaceChose mchoseListener;
    private Activity context;
    /**
     * Selection mode flag. When true it shows the check controls and changes what clicks do. It is
     * set by the constructor, by any long press through setLong, and by setChoseMode.
     */
    private boolean islong = false;
    /**
     * Worked out again on each bind for that card alone, and passed to its child adapter. It is
     * true only when the card has more than six matching children.
     */
    private boolean hasMore = false;
    /**
     * Null or empty means normal mode. Any other value means search mode, where children are
     * filtered by their content.
     */
    private String keyword;
    /**
     * Written by getItemViewType and read by onCreateViewHolder to pick which header or footer
     * view to wrap. The two calls must therefore come in that order for the same position.
     */
    private int currentPosition;
    private List<FakeModel> list = new ArrayList<>();
    Map<Integer, Integer> heightArray = new HashMap<>();
    // 存储选中的笔记
    private List<String> select_notes = new ArrayList<>();
    private Dialog dialog;

    /**
     * Returns the live list that the adapter displays, not a copy.
     */
    public List<StandBysBean> getDataList() {
        return mData;
    }

    /**
     * Registers the listener that receives the selected notes.
     */
    public void InterfaceChose(InterfaceChose mlistener) {
        this.mchoseListener = mlistener;
    }

    /**
     * Starts with selection mode off.
     */
    public StandByAdapter(Activity context, List<StandBysBean> mData, String keyword) {
        this.mData = mData;
        this.context = context;
        this.keyword = keyword;
    }

    /**
     * Lets the caller start the list already in selection mode.
     */
    public StandByAdapter(Activity context, List<StandBysBean> mData, String keyword, boolean islong) {
        this.mData = mData;
        this.context = context;
        this.keyword = keyword;
        this.islong = islong;
    }

    /**
     * Told by setLong when a long press starts selection mode. It is called unconditionally, so it
     * must be set before any long press.
     */
    private Interface mListener;

    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    public interface Interface {
        void onLongOnclik();
    }

    public interface InterfaceChose {
        void onChoseOnclik(List<StandBysBean> noteIds);
    }

    /**
     * Wraps a header or footer view supplied by the caller. MainLayout is looked up inside it and
     * is null if that view has no such child.
     */
    class HeaderAndFooterHolder extends RecyclerView.ViewHolder {
        RelativeLayout ManLayout;

        public HeaderAndFooterHolder(android.view.View itemView) {
            super(itemView);
            ManLayout = itemView.findViewById(R.id.MainLayout);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views are created once by the caller, so no inflation happens here.
        // currentPosition, already turned into a list index by getItemViewType, picks the view.
        if (headType == viewType) {
            android.view.View headerView = headList.get(currentPosition);
            return new HeaderAndFooterHolder(headerView);
        }
        if (footerType == viewType) {
            android.view.View footerView = footerList.get(currentPosition);
            return new HeaderAndFooterHolder(footerView);
        }

        // Only normalType inflates a card. Any other type leaves itemView null.
        android.view.View itemView = null;
        switch (viewType) {
            case normalType: {
                itemView = LayoutInflater.from(context).inflate(R.layout.standby_item_layout, parent, false);
            }
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header and footer views are shown as they are, with nothing to bind.
        int itemViewType = getItemViewType(position);
        if (itemViewType == headType) {
            return;
        }
        if (itemViewType == footerType) {
            return;
        }
        ViewHolder myViewHolder = (ViewHolder) holder;
        // The adapter position is used directly as the index into mData.
        final StandBysBean standBysBean = mData.get(position);
        final ThemeBean themeBean = ThemeUntil.getTheme(context, standBysBean);
        myViewHolder.title.setText(standBysBean.getTitle() + "");
        List<StandBysChildBean> resultList = new ArrayList<>();
        // Normal mode loads this note's children and passes them through
        // NoteOperationHelper.get_update_setting_done_todo. Search mode loads the same children
        // and keeps only those whose text contains the keyword.
        if (TextUtils.isEmpty(keyword) || (!TextUtils.isEmpty(keyword) && keyword.equals(""))) {
            List<StandBysChildBean> standBysChildBeans = new ArrayList<>();
            standBysChildBeans = StandByChildUntils.getInstance().selectNoteIdDelete(
                    standBysBean.getTeam_id(), standBysBean.getNote_id());
            resultList = NoteOperationHelper.getInstance().get_update_setting_done_todo(standBysBean.getTeam_id(), standBysChildBeans);
        } else {
            List<StandBysChildBean> standBysChildBeans = new ArrayList<>();
            standBysChildBeans = StandByChildUntils.getInstance().selectNoteIdDelete(
                    standBysBean.getTeam_id(), standBysBean.getNote_id());
            resultList = searchNoteId(keyword, standBysChildBeans);
        }
        // Only the first six children are shown on the card. For example, 9 results put indices 0
        // to 5 into temp, and the rest are reached through the "more" label.
        List<StandBysChildBean> temp = new ArrayList<>();
        if (resultList.size() > 6) {
            for (int i = 0; i < 6; i++) {
                temp.add(resultList.get(i));
            }
        } else {
            temp.addAll(resultList);
        }
        myViewHolder.tvTop.setVisibility(standBysBean.getTop().equals("on") ? View.VISIBLE : View.GONE);
        myViewHolder.chose_layout.setVisibility(islong ? View.VISIBLE : View.GONE);
        myViewHolder.mLayout.setEnabled(true);
        // The check icon is taken from select_notes, so a rebound card keeps its selected state.
        myViewHolder.tvCheck.setBackgroundResource(select_notes.contains(standBysBean.getNote_id()) ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        // A private note shows its children, the more label and the add button only if "all" or
        // its own id has been unlocked. Otherwise only the lock view is shown.
        if ("on".equals(standBysBean.getPrivacy())) {
            if (isExist("all") || isExist(standBysBean.getNote_id())) {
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
        // In normal mode the label reads "更多" and is shown only when there are more than six
        // children and the note is not locked. With no children at all it becomes INVISIBLE, which
        // keeps its space in the layout, where GONE would collapse it.
        if (StringUtils.isNull(keyword)) {
            if (resultList.size() > 6) {
                if ("on".equals(standBysBean.getPrivacy())) {
                    if (isExist("all") || isExist(standBysBean.getNote_id())) {
                        myViewHolder.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.tvMore.setVisibility(View.GONE);
                    }
                } else {
                    myViewHolder.tvMore.setVisibility(View.VISIBLE);
                }
                hasMore = true;
            } else {
                myViewHolder.tvMore.setVisibility(View.GONE);
                hasMore = false;
            }
            if (temp.isEmpty()) {
                myViewHolder.tvMore.setVisibility(View.INVISIBLE);
            }
            myViewHolder.tvMore.setText("更多");
        } else {
            // In search mode the label stays visible even with six or fewer matches, because it
            // also carries the folder name.
            if (resultList.size() > 6) {
                if ("on".equals(standBysBean.getPrivacy())) {
                    if (isExist("all") || isExist(standBysBean.getNote_id())) {
                        myViewHolder.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.tvMore.setVisibility(View.GONE);
                    }
                } else {
                    myViewHolder.tvMore.setVisibility(View.VISIBLE);
                }
                hasMore = true;
            } else {
                myViewHolder.tvMore.setVisibility(View.VISIBLE);
                hasMore = false;
            }
            // Picks the folder label. A folder found by id gives its name and icon with the
            // search_wjj image. A missing folder id with a present note id falls back to the
            // user's default folder setting and the search_wfl image. Missing both ids gives icon
            // 0 when a default setting exists. A folder id that cannot be found leaves everything
            // empty.
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(standBysBean.getFolder_id());
            String folder_name = "";
            Object folder_icon = "";
            int folderImage = 0;
            if (folderBean != null) {
                folder_name = folderBean.getFolder_name();
                folder_icon = folderBean.getFolder_icon();
                folderImage = R.mipmap.search_wjj;
            } else {
                if (StringUtils.isNull(standBysBean.getFolder_id()) && !StringUtils.isNull(standBysBean.getNote_id())) {
                    FolderSettingBean folderSettingBean = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean();
                    if (folderSettingBean != null) {
                        folder_icon = R.mipmap.search_wfl;
                        folderImage = R.mipmap.search_wfl;
                        folder_name = folderSettingBean.getFolder_name();
                    }
                } else if (StringUtils.isNull(standBysBean.getFolder_id()) && StringUtils.isNull(standBysBean.getNote_id())) {
                    if (UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean() != null) {
                        folder_icon = 0;
                    }
                } else {
                    folder_icon = "";
                    folderImage = 0;
                    folder_name = "";
                }
            }
            // For example, 8 matches in a folder named "Work" pass "更多 " and " Work" to SpanUtils.
            // With 3 matches the first part is empty and only the folder is shown.
            String blank = resultList.size() > 6 ? "更多 " : "";
            String folderNameBlank = " " + folder_name;
            SpanUtils.setFolderImageSpannableString(context, folder_icon, folderImage, myViewHolder.tvMore, blank, folderNameBlank);
        }
        // A new child adapter is made on every bind and given only the six or fewer entries in
        // temp.
        StandByChildAdapter adapter = new StandByChildAdapter(context, temp, hasMore, themeBean, keyword);
        myViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myViewHolder.mRecyclerView.setAdapter(adapter);
        //选择模式下显示勾选状态
        if (islong) {
            myViewHolder.tvCheckBg.setVisibility(select_notes.contains(standBysBean.getNote_id()) ? View.VISIBLE : View.GONE);
            // An alpha of 100 out of 255 makes the selection overlay about 39% opaque. An alpha of
            // 0 hides it completely.
            myViewHolder.tvCheckBg.getBackground().setAlpha(select_notes.contains(standBysBean.getNote_id()) ? 100 : 0); // 0-255
            myViewHolder.tvCheck.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvCheckBg.setVisibility(View.GONE);
            myViewHolder.tvCheck.setVisibility(View.GONE);
        }
        // Opening is blocked while a sync refresh runs or this note is still loading. After that,
        // local non-private notes open freely and all others need a login.
        myViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(standBysBean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if ((Util.isLocal(standBysBean.getTeam_id()) && !"on".equals(standBysBean.getPrivacy())) || Util.isLogin()) {
                    StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                } else {
                    Util.showLoginDialog(context, "请先登录");
                }
            }
        });
        // Only the first long press starts selection mode. Later ones are still consumed, because
        // returning true stops the click from firing too.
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
        myViewHolder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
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
        // In normal mode a click goes through the privacy and login checks. A locked note opens
        // the unlock dialog instead of the details. In selection mode a click opens the details
        // directly for local notes or logged-in users and does not change the selection.
        myViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islong) {
                    if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(standBysBean.getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    if ("on".equals(standBysBean.getPrivacy())) {
                        if (isExist("all") || isExist(standBysBean.getNote_id())) {
                            if (Util.isLogin()) {
                                StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                            } else {
                                Util.showLoginDialog(context, "请先登录");
                            }
                        } else {
                            if (Util.isLogin()) {
                                showUnLickDialog(standBysBean);
                            } else {
                                Util.showLoginDialog(context, "解锁前请先登录");
                            }
                        }
                    } else {
                        if (Util.isLocal(standBysBean.getTeam_id())) {
                            StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                        } else {
                            if (Util.isLogin()) {
                                StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                            } else {
                                Util.showLoginDialog(context, "请先登录");
                            }
                        }
                    }
                } else {
                    if (Util.isLocal(standBysBean.getTeam_id()) || Util.isLogin()) {
                        StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }
                }
            }
        });

        // Toggles this note in select_notes and redraws only this card's check views. Notes with
        // no id, such as the collection box, cannot be picked. The card body stays disabled until
        // the next bind enables it again.
        myViewHolder.chose_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myViewHolder.mLayout.setEnabled(false);
                if (StringUtils.isNull(standBysBean.getNote_id())) {
                    ToastUtil.show("收集箱暂不支持长按操作");
                    return;
                }

                if (select_notes.contains(standBysBean.getNote_id())) {
                    select_notes.remove(standBysBean.getNote_id());
                } else
                    select_notes.add(standBysBean.getNote_id());

                myViewHolder.tvCheck.setBackgroundResource(select_notes.contains(standBysBean.getNote_id()) ?
                        R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
                myViewHolder.tvCheckBg.setVisibility(select_notes.contains(standBysBean.getNote_id()) ? View.VISIBLE : View.GONE);
                myViewHolder.tvCheckBg.getBackground().setAlpha(select_notes.contains(standBysBean.getNote_id()) ? 100 : 0); // 0-255

                // The reported list is rebuilt in mData order, so listeners always get the
                // selection in display order, not in the order it was clicked.
                List<StandBysBean> select_message = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (select_notes.contains(mData.get(i).getNote_id())) {
                        select_message.add(mData.get(i));
                    }
                }
                mchoseListener.onChoseOnclik(select_message);
            }
        });
        // A long press inside the child list starts selection mode too. setLong handles the
        // vibration.
        adapter.Interface(new StandByChildAdapter.Interface() {
            @Override
            public void onLongOnclik() {

                if (!islong) {
                    islong = true;
                    setLong(position);
                }

            }
        });
        //主题
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            myViewHolder.stanByLayout.setBackground(getDrawable(context.getResources().getColor(R.color.night_frame_color), Util.dip2px(context, 8), context));
            myViewHolder.mLayout.setBackground(getDrawable(context.getResources().getColor(R.color.item_layout_bg), Util.dip2px(context, 8), context));
            myViewHolder.title_layout.setBackground(getTitleDrawable(context.getResources().getColor(R.color.item_layout_bg), Util.dip2px(context, 8), context));
            myViewHolder.title.setTextColor(context.getResources().getColor(R.color.date_picker_other_text_color));
            myViewHolder.tvTop.setColorFilter(Color.WHITE);
            myViewHolder.tvMore.setTextColor(context.getResources().getColor(R.color.white_text_gay_color));
            myViewHolder.tvAddChunk.setColorFilter(R.color.black_text_clolor);
        } else {
            myViewHolder.mLayout.setBackground(getDrawable(Color.parseColor(themeBean.getContentcolor()), Util.dip2px(context, 8), context));
            myViewHolder.title_layout.setBackground(getTitleDrawable(Color.parseColor(themeBean.getTitlecolor()), Util.dip2px(context, 8), context));
            myViewHolder.stanByLayout.setBackground(getDrawable(Color.parseColor(themeBean.getLinecolor()), Util.dip2px(context, 8), context));
            myViewHolder.title.setTextColor(Color.parseColor(themeBean.getMainTextColor()));
            myViewHolder.tvTop.setColorFilter(Color.BLACK);
            myViewHolder.tvAddChunk.setColorFilter(Color.parseColor(themeBean.getMainTextColor()));
            // A custom theme set to "on" picks the label colour by style: "black" gets
            // text_gay_color and any other style gets white_text_gay_color. Themes that are not
            // custom always get text_gay_color.
            if (!Util.isLocal(themeBean.getCustom_theme()) && themeBean.getCustom_theme().equals("on")) {
                if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                    myViewHolder.tvMore.setTextColor(context.getResources().getColor(R.color.text_gay_color));
                } else {
                    myViewHolder.tvMore.setTextColor(context.getResources().getColor(R.color.white_text_gay_color));
                }
            } else {
                myViewHolder.tvMore.setTextColor(context.getResources().getColor(R.color.text_gay_color));
            }
        }
        myViewHolder.tvLock.setBackgroundResource(ThemeUntil.getResource(themeBean.getLock_icon(), context));
        // Chooses the title's left icon. Private notes get the lock or unlock icon depending on
        // NoteJudgeUtil.GetNoteHavePrivacy, and non-private notes with a team id get the team
        // icon. Any other note gets no icon.
        Drawable drawable = null;
        if ("on".equals(standBysBean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(standBysBean)) {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), context));
            } else {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), context));
            }
        } else if (!TextUtils.isEmpty(standBysBean.getTeam_id())) {
            drawable = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Team_icon(), context));
        }
        if (drawable == null) {
            myViewHolder.title.setCompoundDrawables(null, null, null, null);
        } else {
            // In night mode the theme8 icon is tinted white.
            if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
            }
            // setCompoundDrawables draws nothing useful unless bounds are set first, so the
            // drawable is sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            myViewHolder.title.setCompoundDrawables(drawable, null, null, null);
        }
        myViewHolder.title.setText(standBysBean.getTitle() + "");
        // Tapping the lock opens the password dialog, after the same sync check as the other
        // clicks. Logged-out users are asked to log in first.
        myViewHolder.tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(standBysBean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if ("on".equals(standBysBean.getPrivacy())) {
                    if (Util.isLogin()) {
                        showUnLickDialog(standBysBean);
                    } else {
                        Util.showLoginDialog(context, "解锁前请先登录");
                    }
                } else {
                    return;
                }
            }
        });
        myViewHolder.tvLock.setOnLongClickListener(new View.OnLongClickListener() {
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
        // The title bar follows the same click rules as the card body, so tapping either part of
        // the card behaves the same way.
        myViewHolder.title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islong) {
                    if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(standBysBean.getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    if ("on".equals(standBysBean.getPrivacy())) {
                        if (isExist("all") || isExist(standBysBean.getNote_id())) {
                            if (Util.isLogin()) {
                                StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                            } else {
                                Util.showLoginDialog(context, "请先登录");
                            }
                        } else {
                            if (Util.isLogin()) {
                                showUnLickDialog(standBysBean);
                            } else {
                                Util.showLoginDialog(context, "解锁前请先登录");
                            }
                        }
                    } else {
                        if (Util.isLocal(standBysBean.getTeam_id())) {
                            StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                        } else {
                            if (Util.isLogin()) {
                                StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                            } else {
                                Util.showLoginDialog(context, "请先登录");
                            }
                        }
                    }
                } else {
                    if (Util.isLocal(standBysBean.getTeam_id()) || Util.isLogin()) {
                        StandByDetailedActivity.gotoActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }
                }
            }
        });
        myViewHolder.title_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!islong) {
                    islong = true;
                    setLong(position);
                }
                //true 消费掉事件 并不会引起点击
                return true;
            }
        });
        // Quick-add is blocked while syncing. Team or private notes need a login, and the user's
        // role must allow creating content in that team.
        myViewHolder.tvAddChunk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(standBysBean.getNote_id())) {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }
                if (!Util.isLocal(standBysBean.getTeam_id()) || "on".equals(standBysBean.getPrivacy()) ) {
                    if (!Util.isLogin()) {
                        Util.showLoginDialog(context, "请先登录");
                        return;
                    }
                }
                //该身份是否具有协作功能操作
                if (!NoteJudgeUtils.judgeRoleCanCreate(context, standBysBean.getTeam_id())) {
                    return;
                }
                // The theme is read again at click time, so the create screen gets the note's
                // current theme.
                ThemeBean themeBean = ThemeUntil.getTheme(context, standBysBean);
                StandByDetailedActivity.gotoFastCreateActivity(context, themeBean, standBysBean.getNote_id(), standBysBean.getTeam_id(), true);


            }
        });

    }


    /**
     * Starts selection with only the note at position. Any earlier selection is cleared first. If
     * that note has no id, a toast is shown and the reported list is empty. For example, position
     * 2 with note id "a" gives select_notes ["a"] and a one-bean callback. Both listeners are
     * notified, the last footer is removed, and everything is rebound so each card shows its check
     * controls.
     */
    public void setLong(int position) {
        SystemUtil.setVibrator(context);
        if (!select_notes.isEmpty()) select_notes.clear();
        List<StandBysBean> select_message = new ArrayList<>();
        for (int j = 0; j < mData.size(); j++) {
            if (j == position) {
                if (StringUtils.isNull(mData.get(position).getNote_id())) {
                    ToastUtil.show("收集箱暂不支持长按操作");
                    continue;
                }
                select_notes.add(mData.get(position).getNote_id());
                select_message.add(mData.get(position));
            }
        }
        mListener.onLongOnclik();
        mchoseListener.onChoseOnclik(select_message);
        remveFoot();
        notifyDataSetChanged();
    }

    /**
     * Caches the card's child views. tvMore is bound to the view with id tvCreateWord.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mLayout, stanByLayout;
        private RecyclerView mRecyclerView;
        private TextView title, tvLock, chose_layout, tvMore;
        private ImageView tvTop, tvCheck, tvAddChunk;
        private View tvCheckBg;
        private RelativeLayout content_layout;
        private LinearLayout title_layout;

        public ViewHolder(View itemView) {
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

    /**
     * Scans the ids unlocked so far in PrivacyShowUtil. The special entry "all" means every
     * private note is unlocked.
     */
    private boolean isExist(String id) {
        for (String showId : PrivacyShowUtil.getInstance()) {
            if (id.equals(showId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the first model whose resource id equals the keyword. It returns null when the
     * keyword is empty or nothing matches.
     */
    public FakeModel searchNoteIdHight(String keyword, List<FakeModel> data) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        for (int i = 0; i < data.size(); i++) {
            if (keyword.equals(data.get(i).getResourceId())) return data.get(i);
        }
        return null;
    }

    /**
     * Shows a dialog that cannot be cancelled and that unlocks private content after a password
     * check. A correct password unlocks either this note or all notes. A wrong one keeps the
     * dialog open and shows an error.
     */
    public void showUnLickDialog(StandBysBean standBysBean) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_unlock_privacy_layout, null, false);
        AlertDialog mDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_cancel = view.findViewById(R.id.btn_cancel_high_opion);
        Button btn_agree = view.findViewById(R.id.btn_agree_high_opion);
        TextView ForgetThePassword = view.findViewById(R.id.ForgetThePassword);
        ImageView showView = view.findViewById(R.id.showPwd);
        CheckBox cbLockAll = view.findViewById(R.id.CbLockAll);
        LinearLayout edLayout = view.findViewById(R.id.edLayout);
        EditText ContentText = view.findViewById(R.id.etPwd);
        TextView unlock_note = view.findViewById(R.id.unlockNote);
        // An array is used so the anonymous listener can flip the flag while the captured variable
        // itself stays effectively final.
        final boolean[] isChanged = {false};
        Handler mHandler = new Handler();
        // The 150 ms delay lets the show call at the end of this method take effect before focus
        // is asked for and the keyboard is opened.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContentText.requestFocus();
                //显示软键盘
                SystemUtil.showKeyboard(context, ContentText);
            }
        }, 150);
        // Switches between masked and plain password text. The cursor is moved back to the end
        // after each switch.
        showView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChanged[0]) {
                    showView.setImageDrawable(context.getResources().getDrawable(R.mipmap.conceal_icon));
                    ContentText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ContentText.setSelection(ContentText.getText().length());
                } else {
                    showView.setImageDrawable(context.getResources().getDrawable(R.mipmap.show_icon));
                    ContentText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ContentText.setSelection(ContentText.getText().length());
                }
                isChanged[0] = !isChanged[0];
            }
        });
        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(context);
                mDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password is rejected before any hashing.
                if (TextUtils.isEmpty(ContentText.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // 输入密码的MD5加上解密后的盐值再做MD5，与本地保存的密码比较
                String psw = MD5Utils.getMD5(ContentText.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                // The stored password and the salt are both read from SPUtil and decrypted with
                // DESMD5Utils before use.
                String Data = MD5Utils.getMD5(psw);
                if (Data.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    // With "lock all" checked, "all" is recorded and a broadcast is sent through
                    // MainActivity. Otherwise this note's id is added once and only this adapter
                    // is rebound.
                    if (cbLockAll.isChecked()) {
                        PrivacyShowUtil.getInstance().add("all");
                        MainActivity.sendPrivateShowBroadcast(context);
                    } else {
                        if (!isExist(standBysBean.getNote_id())) {
                            PrivacyShowUtil.getInstance().add(standBysBean.getNote_id());
                        }
                        notifyDataSetChanged();
                    }
                    mDialog.dismiss();
                } else {
                    // On a wrong password the input shakes and an error message is shown, while
                    // the dialog stays open for another try.
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                    edLayout.startAnimation(shake);
                    unlock_note.setText("密码错误，请重新输入");
                }
            }
        });
        mDialog.show();
        // The width is set after show, at 5/6 of the screen, with integer division done first. A
        // 1080 px screen gives 1080 / 6 * 5 = 900 px.
        mDialog.getWindow().setLayout(Util.getScreenWidth(context) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获得分组框实例
     */
    public static Drawable getDrawable(int color, int radius, Context context) {
        // Builds a rectangle with rounded corners. The 1 dp stroke uses the same colour as the
        // fill, so it adds no visible border.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radius);
        gd.setStroke(Util.dp2px(context, 1), color);
        return gd;
    }

    /**
     * Title分组框实例
     */
    public static Drawable getTitleDrawable(int color, int radius, Context context) {
        // Corner radii come as x and y pairs for top-left, top-right, bottom-right and
        // bottom-left. Only the top two corners are rounded, so the title bar sits flat on the
        // body below it.
        float[] array = new float[8];
        array[0] = radius;
        array[1] = radius;
        array[2] = radius;
        array[3] = radius;
        array[4] = 0;
        array[5] = 0;
        array[6] = 0;
        array[7] = 0;
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(array);
        gd.setStroke(Util.dp2px(context, 1), color);
        return gd;
    }

    /**
     * Switches between normal and search mode by replacing the keyword, then rebinds every card.
     */
    public void SetSearchKey(String key, int postion) {
        this.keyword = key;
        notifyDataSetChanged();
    }

    /**
     * Removes from the shared list and runs the removal animation. The position is treated as an
     * index into mData.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * Resets each bean's check flag. select_notes is left unchanged, and check marks are drawn
     * from it.
     */
    public void setChoseMode(boolean choseMode) {
        this.islong = choseMode;
        for (StandBysBean i : mData) {
            i.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Each pass removes one entry equal to the item, if one is still there, and notifies its old
     * position.
     */
    public void remove(TextOrdinaryBean item) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(item)) {
                int positon = mData.indexOf(item);
                mData.remove(item);
                notifyItemRemoved(positon);
            }
        }
    }

    /**
     * 筛选内容中包含关键字的子项
     *
     * @param str 关键字
     */
    public List<StandBysChildBean> searchNoteId(String str, List<StandBysChildBean> standBysChildBeans) {
        // Returns an empty list at once when Util.isLocal reports the keyword.
        List<StandBysChildBean> resultList = new ArrayList<>();
        if (Util.isLocal(str)) {
            return resultList;
        }
        // Pattern.quote makes the keyword match literally, and lowering both sides makes the
        // search ignore case. For example, "Milk" matches "buy milk".
        Pattern pattern = Pattern.compile(Pattern.quote(str.toLowerCase()));
        for (int i = 0; i < standBysChildBeans.size(); i++) {
            // Image markup is removed first, so only the visible text is searched.
            String content = StringUtils.getNoImgContent(standBysChildBeans.get(i).getContent());
            if (!Util.isLocal(content)) {
                java.util.regex.Matcher matcher = pattern.matcher(content.toLowerCase());
                // The break adds each child at most once, however many matches its text holds.
                while (matcher.find()) {
                    resultList.add(standBysChildBeans.get(i));
                    break;
                }
            }
        }
        return resultList;
    }


    public boolean getChoseMode() {
        return islong;
    }

    /**
     * View type codes. headList and footerList decide which positions are headers or footers.
     */
    private final int headType = 0;
    private final int normalType = 1;
    private final int footerType = 2;
    private List<android.view.View> headList = new ArrayList<>();
    private List<android.view.View> footerList = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            currentPosition = position;
            return headType;
        }
        if (isFooter(position)) {
            currentPosition = position - headList.size() - mData.size();
            return footerType;
        }
        currentPosition = position - headList.size();
        return normalType;
    }

    private boolean isHeader(int position) {
        return position < headList.size();
    }

    private boolean isFooter(int position) {
        return position >= headList.size() + mData.size();
    }

    /**
     * 添加尾部View
     *
     * @param view 当前View
     */
    public void addFooterView(android.view.View view) {
        // The new footer becomes the last item, so the insertion is notified at the last position.
        footerList.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The total counts notes, headers and footers.
        return mData.size() + headList.size() + footerList.size();
    }

    public void remveFoot() {
        // Removes the most recently added footer and does nothing when there are none.
        if (!footerList.isEmpty()) {
            footerList.remove(footerList.size() - 1);
            notifyItemRemoved(getItemCount() - 1);
        }
    }

    public List<android.view.View> getFootDataList() {
        // Returns the live footer list, so the caller's changes affect the adapter directly.
        return footerList;
    }
}
