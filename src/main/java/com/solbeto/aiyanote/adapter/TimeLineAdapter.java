/*
 * Binds a list of timeline notes into RecyclerView cards. Each card shows a note's title and at
 * most five of its undeleted child entries, loaded from TimeLineChildUntils on every bind and
 * filtered to matching text when a search keyword is set. Private notes hide their entries until
 * the password dialog adds the note id, or "all", to the shared PrivacyShowUtil list. A long press
 * enters selection mode, which tracks note ids in select_notes and reports through the Interface
 * and InterfaceChose callbacks. Footer views can follow the note rows, and getItemViewType sets
 * the currentPosition that onCreateViewHolder reads.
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
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.TextOrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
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
 * Rows run headers first, then one row per mData entry, then footers. No method here adds to
 * headList, so adapter positions equal mData indices; onBindViewHolder, setLong and onItemDissmiss
 * rely on that.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Holds the caller's list as passed in, not a copy. getDataList returns it and onItemDissmiss
     * removes from it in place.
     */
    private List<TimeLineBean> mData;
    /**
     * True while selection mode is on: every card shows its check controls, and body taps skip the
     * sync and privacy checks. setLong turns it on and setChoseMode sets it either way.
     */
    private boolean isLong = false;
    private Interface mListener;
    /**
     * Note ids of the selected cards. Membership in this list, not TimeLineBean's check flag,
     * drives the check icons and overlays.
     */
    private List<String> select_notes = new ArrayList<>();
    private InterfaceChose mchoseListener;
    /**
     * Search text. When it is empty, cards show their first five children; otherwise they show
     * only matches, and tvMore becomes a folder label.
     */
    private String keyword;
    /**
     * Scratch flag rewritten on every bind and passed straight to that card's
     * TimeLineChildAdapter, so it only has meaning inside one onBindViewHolder call.
     */
    private boolean hasMore = false;
    /**
     * Views shown after all note rows, in the order they were added; they report footerType as
     * their view type.
     */
    private List<View> footerList = new ArrayList<>();
    private final int footerType = 2;
    private Dialog dialog;
    //设置头部
    private final int headType = 0;
    private List<View> headList = new ArrayList<>();
    /**
     * Index into headList or footerList computed by the latest getItemViewType call and read by
     * onCreateViewHolder when it picks the view to wrap.
     */
    private int currentPosition;
    private final int normalType = 1;

    public TimeLineAdapter(Activity context, List<TimeLineBean> mData, String keyword) {
        this.mData = mData;
        this.context = context;
        this.keyword = keyword;
    }

    /**
     * Returns the same list the adapter renders, so changes made through it only appear after a
     * notify call.
     */
    public List<TimeLineBean> getDataList() {
        return mData;
    }

    /**
     * Registers the listener that receives the full list of selected notes whenever the selection
     * changes; setLong and the card check toggle both call it, so it must be set before selection
     * mode can start.
     */
    public void InterfaceChose(InterfaceChose mListener) {
        this.mchoseListener = mListener;
    }

    /**
     * Registers the callback fired when setLong enters selection mode; it must be set before any
     * long press.
     */
    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    /**
     * Header and footer rows wrap the caller-supplied views chosen by currentPosition, as they are
     * rather than inflated. Note rows inflate standby_item_layout against the parent without
     * attaching it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            view = headList.get(currentPosition);
            holder = new HeaderAndFooterHolder(view);

        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.standby_item_layout, parent, false);
            holder = new ViewHolder(view);

        } else if (viewType == 2) {
            view = footerList.get(currentPosition);
            holder = new HeaderAndFooterHolder(view);

        } else {
            view = null;
            holder = new ViewHolder(view);
        }
        return holder;
    }


    /**
     * Rebuilds a whole note card. It loads the note's undeleted children, in an order chosen by
     * StringUtils.isInverted on the note id, then filters them by keyword and caps them at five.
     * It then sets privacy and selection visibility, applies night or theme colours, and rewires
     * every listener. The listeners capture this bind's bean and holder, so they are reattached on
     * each bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Header and footer rows carry no note, so there is nothing to bind for them.
        if (getItemViewType(position) == headType) return;
        if (getItemViewType(position) == footerType) return;

        final ViewHolder holder = (ViewHolder) viewHolder;
        // position indexes mData directly because no header rows are ever added.
        final TimeLineBean bean = mData.get(position);
        final ThemeBean themeBean = ThemeUntil.getTheme(context, bean);

        holder.title.setText(bean.getTitle() + "");
        List<TimeLineModeBean> mDatas = new ArrayList<>();
        List<TimeLineModeBean> list = new ArrayList<>();
        // Keyword mode loads the same children as the else branch, then keeps only those whose
        // text contains the keyword.
        if (!TextUtils.isEmpty(keyword) && !keyword.equals("")) {
            mDatas = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(bean.getNote_id(), StringUtils.isInverted(bean.getNote_id()));
            List<TimeLineModeBean> listSearch = searchNoteId(keyword, mDatas);
            list = listSearch;
        } else {
            list = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(bean.getNote_id(), StringUtils.isInverted(bean.getNote_id()));
        }

        List<TimeLineModeBean> mData = new ArrayList<>();
        // 索引控制数据
        if (list.size() > 5) {
            for (int i = 0; i < 5; i++) {
                mData.add(list.get(i));
            }
        } else {
            mData.addAll(list);
        }

        //是否置顶
        holder.tvTop.setVisibility(bean.getTop().equals("on") ? View.VISIBLE : View.GONE);


        // The selection controls follow the adapter-wide isLong flag, so switching modes needs a
        // full rebind.
        holder.chose_layout.setVisibility(isLong ? View.VISIBLE : View.GONE);
        holder.tvCheck.setBackgroundResource(select_notes.contains(bean.getNote_id()) ?
                R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);


        //判断加密模式是否显示隐私内容
        if ("on".equals(bean.getPrivacy())) {
            // A private note's entries show when the user unlocked everything ("all" in
            // PrivacyShowUtil) or this note alone. Otherwise the entries, more link and quick-add
            // button are hidden and only the lock view shows.
            if (isExist("all") || isExist(bean.getNote_id())) {
                holder.mRecyclerView.setVisibility(View.VISIBLE);
                holder.tvMore.setVisibility(View.VISIBLE);
                holder.tvLock.setVisibility(View.GONE);
                holder.tvAddChunk.setVisibility(View.VISIBLE);
            } else {
                holder.mRecyclerView.setVisibility(View.GONE);
                holder.tvMore.setVisibility(View.GONE);
                holder.tvAddChunk.setVisibility(View.GONE);
                holder.tvLock.setVisibility(View.VISIBLE);
            }

        } else {
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvAddChunk.setVisibility(View.VISIBLE);
            holder.tvLock.setVisibility(View.GONE);
        }

        // Without a keyword, tvMore is a plain more link. It is visible only when there are more
        // than five children and the content is visible. Example: 6 children on an unlocked
        // private note show it, 6 on a locked one hide it, and 5 on any note hide it.
        if (StringUtils.isNull(keyword)) {
            if (list.size() > 5) {
                //判断加密模式是否显示隐私内容
                if ("on".equals(bean.getPrivacy())) {
                    if (isExist("all") || isExist(bean.getNote_id())) {
                        holder.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvMore.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvMore.setVisibility(View.VISIBLE);
                }

                hasMore = true;
            } else {
                holder.tvMore.setVisibility(View.GONE);
                hasMore = false;
            }
            // With no children at all, the GONE set above becomes INVISIBLE, so the link keeps its
            // space in the layout.
            if (mData.isEmpty()) {
                holder.tvMore.setVisibility(View.INVISIBLE);
            }
            holder.tvMore.setText("更多");
        } else {
            // In keyword mode tvMore also labels the note's folder. It stays visible even with
            // five or fewer matches, and only the privacy check can hide it.
            if (list.size() > 5) {
                //判断加密模式是否显示隐私内容
                if ("on".equals(bean.getPrivacy())) {
                    if (isExist("all") || isExist(bean.getNote_id())) {
                        holder.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvMore.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvMore.setVisibility(View.VISIBLE);
                }

                hasMore = true;
            } else {
                holder.tvMore.setVisibility(View.VISIBLE);
                hasMore = false;
            }
            String drawableRightText = "";
            Object drawableLeftIds = "";
            int drawableLeftDpi = 0;

            // The folder label comes from the note's folder record if one is found. Otherwise,
            // when the note has no folder id, it comes from the profile's default folder setting.
            // If neither applies, the empty text and the initial icon values are passed on.
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
            if (folderBean != null) {
                drawableRightText = folderBean.getFolder_name();
                drawableLeftIds = folderBean.getFolder_icon();
                drawableLeftDpi = R.mipmap.search_wjj;
            } else {
                FolderSettingBean currentBean = null;
                if (StringUtils.isNull(bean.getFolder_id())) {
                    currentBean = UserMessageHelper.getInstance().getUserMessageBean().getDefault_folder_setting_bean();
                }
                if (currentBean != null) {
                    drawableRightText = currentBean.getFolder_name();
                    drawableLeftIds = R.mipmap.search_wfl;
                    drawableLeftDpi = R.mipmap.search_wfl;
                }
            }
            String  drawableRightContent = " " + drawableRightText;
            // The more prefix is added only when there are over five matches. Example: 7 matches
            // in a folder named Work give "更多 " followed by " Work".
            String more = list.size() > 5 ? "更多 " : "";
            SpanUtils.setFolderImageSpannableString(context, drawableLeftIds, drawableLeftDpi,
                    holder.tvMore, more, drawableRightContent);
        }

        // A new child adapter and layout manager are made on every bind, each getting the capped
        // list and this bind's hasMore.
        TimeLineChildAdapter adapter = new TimeLineChildAdapter(context, mData, hasMore, themeBean, keyword);
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.mRecyclerView.setAdapter(adapter);

        // A translucent overlay (alpha 100 of 255) marks selected cards in selection mode;
        // unselected cards hide it entirely.
        if (isLong) {
            holder.tvCheckBg.setVisibility(select_notes.contains(bean.getNote_id()) ? View.VISIBLE : View.GONE);
            holder.tvCheckBg.getBackground().setAlpha(select_notes.contains(bean.getNote_id()) ? 100 : 0);
            holder.tvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.tvCheckBg.setVisibility(View.GONE);
            holder.tvCheck.setVisibility(View.GONE);
        }


        // Opening the detail screen is refused while a timeline refresh runs or this note is still
        // loading. Otherwise local non-private notes open directly and all others need a login,
        // because && binds tighter than || in the condition.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if (Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy()) || Util.isLogin()) {
                    TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                } else {
                    Util.showLoginDialog(context, "请先登录");
                }
            }
        });

        // Any long press enters selection mode once. The NO_POSITION check skips holders that are
        // detached or waiting for layout, and returning true consumes the event so no click
        // follows.
        holder.tvMore.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!isLong && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    isLong = true;
                    SystemUtil.setVibrator(context);
                    setLong(holder.getAdapterPosition());
                }
                return true;
            }
        });

        //长按效果
        holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!isLong && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    isLong = true;
                    SystemUtil.setVibrator(context);
                    setLong(holder.getAdapterPosition());
                }
                return true;
            }
        });

        // Toggles this note in select_notes and updates the icon and overlay in place without a
        // rebind. It then reports every selected bean in mData order. mLayout is disabled first,
        // so the card body stops acting on taps.
        holder.chose_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mLayout.setEnabled(false);
                if (select_notes.contains(bean.getNote_id())) {
                    select_notes.remove(bean.getNote_id());
                } else {
                    select_notes.add(bean.getNote_id());
                }
                final boolean check = select_notes.contains(bean.getNote_id());
                holder.tvCheck.setBackgroundResource(select_notes.contains(bean.getNote_id()) ?
                        R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
                holder.tvCheckBg.setVisibility(check ? View.VISIBLE : View.GONE);
                holder.tvCheckBg.getBackground().setAlpha(check ? 100 : 0);

                List<TimeLineBean> list = new ArrayList<>();
                for (TimeLineBean timeLineBean : TimeLineAdapter.this.mData) {
                    if (select_notes.contains(timeLineBean.getNote_id())) {
                        list.add(timeLineBean);
                    }
                }
                mchoseListener.onChoseOnclik(list);
            }
        });

        // Long presses inside the child list reach this callback and enter selection mode at this
        // card's current position.
        adapter.Interface(new TimeLineChildAdapter.Interface() {
            @Override
            public void onLongOnclik() {
                if (!isLong && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    isLong = true;
                    setLong(holder.getAdapterPosition());
                }
            }
        });


        // Night mode ignores the note's theme and uses fixed colour resources. Day mode parses
        // colour strings from the ThemeBean, so those strings must be colours Color.parseColor
        // accepts.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            // All three backgrounds use an 8 dp corner radius converted to pixels. The title strip
            // rounds only its top corners so it sits flush on the content below.
            holder.stanByLayout.setBackground(getDrawable(context.getResources().getColor(R.color.night_frame_color), Util.dip2px(context, 8), context));
            holder.mLayout.setBackground(getDrawable(context.getResources().getColor(R.color.item_layout_bg), Util.dip2px(context, 8), context));
            holder.title_layout.setBackground(getTitleDrawable(context.getResources().getColor(R.color.item_layout_bg), Util.dip2px(context, 8), context));

            holder.title.setTextColor(context.getResources().getColor(R.color.date_picker_other_text_color));
            holder.tvTop.setColorFilter(Color.WHITE);
            holder.tvAddChunk.setColorFilter(R.color.black_text_clolor);
            holder.tvMore.setTextColor(context.getResources().getColor(R.color.white_text_gay_color));

        } else {
            holder.mLayout.setBackground(getDrawable(Color.parseColor(themeBean.getContentcolor()), Util.dip2px(context, 8), context));
            holder.title_layout.setBackground(getTitleDrawable(Color.parseColor(themeBean.getTitlecolor()), Util.dip2px(context, 8), context));
            holder.stanByLayout.setBackground(getDrawable(Color.parseColor(themeBean.getLinecolor()), Util.dip2px(context, 8), context));

            holder.title.setTextColor(Color.parseColor(themeBean.getMainTextColor()));
            holder.tvTop.setColorFilter(Color.BLACK);
            holder.tvAddChunk.setColorFilter(Color.parseColor(themeBean.getMainTextColor()));

            // tvMore's day colour: a custom theme with style "black" gets text_gay_color, any
            // other custom style gets white_text_gay_color, and non-custom themes always get
            // text_gay_color.
            if (!Util.isLocal(themeBean.getCustom_theme()) && themeBean.getCustom_theme().equals("on")) {
                if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                    holder.tvMore.setTextColor(context.getResources().getColor(R.color.text_gay_color));
                } else {
                    holder.tvMore.setTextColor(context.getResources().getColor(R.color.white_text_gay_color));
                }
            } else {
                holder.tvMore.setTextColor(context.getResources().getColor(R.color.text_gay_color));
            }
        }


        // The lock view's image is the theme's lock icon name, resolved to a resource by
        // ThemeUntil.
        holder.tvLock.setBackgroundResource(ThemeUntil.getResource(themeBean.getLock_icon(), context));
        Drawable drawable = null;
        // Title icon choice: private notes show a closed lock when NoteJudgeUtil finds encrypted
        // segments and an open lock otherwise. Notes with a team id show the team icon, and all
        // other notes show none.
        if ("on".equals(bean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {//有加密片段
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), context));
            } else {//无加密片段
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), context));
            }
        } else if (!TextUtils.isEmpty(bean.getTeam_id())) {
            drawable = context.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Team_icon(), context));
        }
        //夜间模式，左侧icon tint 白色
        if (drawable == null) {
            holder.title.setCompoundDrawables(null, null, null, null);
        } else {
            // setCompoundDrawables draws nothing without bounds, so each icon is first sized to
            // its minimum dimensions. theme8 in night mode gets a copy tinted white.
            if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                //加密片段闭合标识左侧icon夜间模式适配
                Drawable tintDrawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
                tintDrawable.setBounds(0, 0, tintDrawable.getMinimumWidth(), tintDrawable.getMinimumHeight());
                holder.title.setCompoundDrawables(tintDrawable, null, null, null);
            } else {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.title.setCompoundDrawables(drawable, null, null, null);
            }
        }

        holder.title.setText(bean.getTitle() + "");
        // Tapping the lock of a private note opens the unlock dialog for logged-in users, after
        // the same sync guard the other buttons use.
        holder.tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if ("on".equals(bean.getPrivacy())) {
                    if (Util.isLogin()) {
                        showUnLickDialog(bean);
                    } else {
                        Util.showLoginDialog(context, "解锁前请先登录");
                    }
                }
            }
        });
        //标题栏点击效果
        holder.title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside selection mode: unlocked private notes open with a login, and locked
                // ones offer the unlock dialog. Team notes need a login and local notes open
                // freely. In selection mode the sync and privacy checks are skipped, and only
                // local notes or a login are required.
                if (!isLong) {
                    if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    if ("on".equals(bean.getPrivacy())) {
                        if (isExist("all") || isExist(bean.getNote_id())) {
                            if (Util.isLogin()) {
                                TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                            } else {
                                Util.showLoginDialog(context, "请先登录");
                            }
                        } else {
                            if (Util.isLogin()) {
                                showUnLickDialog(bean);
                            } else {
                                Util.showLoginDialog(context, "解锁前请先登录");
                            }

                        }
                    } else if (!Util.isLocal(bean.getTeam_id())) {
                        if (Util.isLogin()) {
                            TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                        } else {
                            Util.showLoginDialog(context, "请先登录");
                        }
                    } else {
                        TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                    }

                } else {
                    if (Util.isLocal(bean.getTeam_id()) || Util.isLogin()) {
                        TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }
                }
            }
        });

        // Same routing as the title strip, so a tap anywhere on the card body behaves the same
        // way.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLong) {
                    if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    if ("on".equals(bean.getPrivacy())) {
                        if (isExist("all") || isExist(bean.getNote_id())) {
                            if (Util.isLogin()) {
                                TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                            } else {
                                Util.showLoginDialog(context, "请先登录");
                            }
                        } else {
                            if (Util.isLogin()) {
                                showUnLickDialog(bean);
                            } else {
                                Util.showLoginDialog(context, "解锁前请先登录");
                            }

                        }
                    } else if (!Util.isLocal(bean.getTeam_id())) {
                        if (Util.isLogin()) {
                            TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                        } else {
                            Util.showLoginDialog(context, "请先登录");
                        }
                    } else {
                        TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                    }

                } else {
                    if (Util.isLocal(bean.getTeam_id()) || Util.isLogin()) {
                        TimeLineDetailedActivity.gotoActivity(context, themeBean, bean.getNote_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }
                }
            }
        });

        //长按效果
        holder.title_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isLong && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    isLong = true;
                    SystemUtil.setVibrator(context);
                    setLong(holder.getAdapterPosition());
                }
                return true;
            }
        });

        //锁长按效果
        holder.tvLock.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This path and the child-list path enter selection mode without vibrating first;
                // setLong still vibrates.
                if (!isLong && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    isLong = true;
                    setLong(holder.getAdapterPosition());
                }
                return true;
            }
        });

        // Quick-add opens the detail screen in fast-create mode with a freshly resolved theme. It
        // uses the same upload guard and login rule as the more link.
        holder.tvAddChunk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("当前便签正在上传,请稍后再来操作");
                    return;
                }

                if (Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy()) || Util.isLogin()) {
                    ThemeBean theme = ThemeUntil.getTheme(context, bean);
                    TimeLineDetailedActivity.gotoFastCreateActivity(context, theme, bean.getNote_id(), true);
                } else {
                    Util.showLoginDialog(context, "请先登录");
                }
            }
        });
    }

    /**
     * Starts selection with exactly the card at position selected. It clears earlier ids, adds
     * that note's id, and notifies mListener, then mchoseListener. It then drops the last footer
     * and rebinds every card so the check controls appear. The loop acts only when i equals
     * position; example: position 3 in ten notes yields a one-item list holding mData[3].
     */
    public void setLong(int position) {
        if (select_notes.size() > 0) {
            select_notes.clear();
        }
        SystemUtil.setVibrator(context);
        //长按的时候第一次赋值给其
        final List<TimeLineBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            final TimeLineBean forBean = mData.get(position);
            if (i == position) {
                select_notes.add(forBean.getNote_id());
                list.add(mData.get(position));
            }
        }
        mListener.onLongOnclik();
        mchoseListener.onChoseOnclik(list);
        remveFoot();
        notifyDataSetChanged();
    }

    /**
     * Linear scan of the shared PrivacyShowUtil list. Passing "all" checks the unlock-everything
     * marker; any other value checks a single note id.
     */
    private boolean isExist(String note_id) {
        List<String> list = PrivacyShowUtil.getInstance();
        for (String s : list) {
            if (note_id.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-cancellable password dialog. On success it adds this note, or all notes when the
     * checkbox is ticked, to PrivacyShowUtil, so later binds show the hidden content.
     */
    public void showUnLickDialog(final TimeLineBean bean) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_privacy_layout, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(context).
                setView(inflate).
                setCancelable(false).
                create();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_unlock_privacy_layout);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnCancel = inflate.findViewById(R.id.btn_cancel_high_opion);
        Button btnAgree = inflate.findViewById(R.id.btn_agree_high_opion);
        final TextView ForgetThePassword = inflate.findViewById(R.id.ForgetThePassword);
        final ImageView showPwd = inflate.findViewById(R.id.showPwd);
        final CheckBox cbLockAll = inflate.findViewById(R.id.CbLockAll);
        final LinearLayout edLayout = inflate.findViewById(R.id.edLayout);
        final EditText et = inflate.findViewById(R.id.etPwd);
        final TextView unlockNote = inflate.findViewById(R.id.unlockNote);
        // A one-element array lets the anonymous click listener flip the state it captures.
        final boolean[] isChanged = {false};
        // 提供一个延迟弹出键盘的方法
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 当dialog显示的时候更改焦点，获取焦点
                et.requestFocus();
                SystemUtil.showKeyboard(context, et);
            }
        }, 150);
        // Toggles the field between masked and plain text. Changing the transformation method
        // moves the cursor, so it is put back at the end each time.
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChanged[0]) {
                    showPwd.setImageDrawable(context.getResources().getDrawable(R.mipmap.conceal_icon));
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et.setSelection(et.getText().length());
                } else {
                    showPwd.setImageDrawable(context.getResources().getDrawable(R.mipmap.show_icon));
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et.setSelection(et.getText().length());
                }
                isChanged[0] = !isChanged[0];
            }
        });
        // Opens the change-password screen and closes the dialog, leaving the note locked.
        ForgetThePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.gotoActivity(context);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // Hashes the entry as MD5(MD5(input) + decrypted salt) and compares the result
                // with the decrypted stored hash. Both values are read from SPUtil under KeyUtil
                // keys.
                String value = MD5Utils.getMD5(et.getText().toString()) + DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.salt));
                value = MD5Utils.getMD5(value);
                if (value.equals(DESMD5Utils.decrypt(SPUtil.getString(KeyUtil.password)))) {
                    // Unlock-all adds the "all" marker and broadcasts to the main screen instead
                    // of rebinding only this adapter. A single unlock adds the id once and rebinds
                    // here.
                    if (cbLockAll.isChecked()) {
                        PrivacyShowUtil.getInstance().add("all");
                        //通知主页重新加载数据
                        MainActivity.sendPrivateShowBroadcast(context);
                    } else {
                        if (!isExist(bean.getNote_id())) {
                            PrivacyShowUtil.getInstance().add(bean.getNote_id());
                        }
                        notifyDataSetChanged();
                    }
                    dialog.dismiss();

                } else {
                    // A wrong password keeps the dialog open, shakes the input row and shows an
                    // error line.
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);//加载动画资源文件
                    edLayout.startAnimation(shake); //给组件播放动画效果
                    unlockNote.setText("密码错误，请重新输入");
                }
            }
        });
        dialog.show();
        // The window size is set after show. The width is five sixths of the screen by integer
        // division; example: 1080 px gives 1080 / 6 = 180, times 5 = 900 px.
        dialog.getWindow().setLayout((Util.getScreenWidth(context) / 6) * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callback fired once selection mode starts.
     */
    public interface Interface {

        public void onLongOnclik();

    }

    /**
     * Receives the currently selected notes after each selection change.
     */
    public interface InterfaceChose {

        public void onChoseOnclik(List<TimeLineBean> beanList);

    }

    /**
     * Holds a card's views. tvMore is bound to R.id.tvCreateWord and serves as both the more link
     * and, during search, the folder label.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerView;
        ConstraintLayout mLayout;
        ImageView tvTop;
        View tvCheckBg;
        TextView chose_layout;
        TextView title;
        ImageView tvCheck;
        TextView tvLock;
        TextView tvMore;
        LinearLayout title_layout;
        RelativeLayout content_layout;
        ConstraintLayout stanByLayout;
        ImageView tvAddChunk;

        public ViewHolder(View view) {
            super(view);
            tvCheckBg = view.findViewById(R.id.check_bg);
            tvCheck = (ImageView) view.findViewById(R.id.check);
            tvTop = (ImageView) view.findViewById(R.id.tvTop);
            title = (TextView) view.findViewById(R.id.title);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            tvLock = (TextView) view.findViewById(R.id.lock);
            mLayout = (ConstraintLayout) view.findViewById(R.id.text);
            chose_layout = (TextView) view.findViewById(R.id.chose_layout);
            title_layout = view.findViewById(R.id.title_layout);
            content_layout = view.findViewById(R.id.content_layout);
            stanByLayout = view.findViewById(R.id.stanByLayout);
            tvMore = view.findViewById(R.id.tvCreateWord);
            tvAddChunk = view.findViewById(R.id.tvAddChunk);
        }
    }

    /**
     * Rounded rectangle filled with color, with a 1 dp stroke of the same colour, so the edge
     * shows no visible border; solid is the corner radius in pixels.
     */
    public static Drawable getDrawable(int color, int solid, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(solid);
        int dp2px = Util.dp2px(context, 1);
        drawable.setStroke(dp2px, color);//边框
        return drawable;
    }

    /**
     * Same fill and stroke as getDrawable, but setCornerRadii takes x/y pairs for top-left,
     * top-right, bottom-right and bottom-left, so only the top two corners round. Example: solid
     * 24 gives 24 px top corners and square bottom corners.
     */
    public static Drawable getTitleDrawable(int color, int solid, Context context) {
        float[] a = {solid, (float) solid, (float) solid, (float) solid, 0F, 0F, 0F, 0F};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        //左上角，右上角，右下角，左下角
        drawable.setCornerRadii(a);
        int dp2px = Util.dp2px(context, 1);
        drawable.setStroke(dp2px, color);//边框
        return drawable;
    }


    /**
     * Removes the row from the caller's list and animates it out; position equals the mData index
     * because there are no headers.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Turns selection mode on or off and clears each bean's check flag. select_notes is left as it
     * is; setLong empties it when selection next starts.
     */
    public void setChoseMode(boolean isLong) {
        this.isLong = isLong;
        for (TimeLineBean timeLineBean : mData) {
            timeLineBean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    public void remove(TextOrdinaryBean bean) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(bean)) {
                int index = mData.indexOf(bean);
                mData.remove(bean);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * 设置关键字
     *
     * @param key
     */
    public void SetSearchKey(String key) {
        // Every card rebinds, so its children are filtered again against the new key and tvMore
        // switches between link and folder label.
        this.keyword = key;
        notifyDataSetChanged();
    }


    /**
     * Keeps children whose text, with image parts stripped by StringUtils.getNoImgContent,
     * contains keyWord ignoring case. Pattern.quote makes the match literal, so "a.b" matches only
     * "a.b", while "Ab" matches "xaBy". Returns an empty list when Util.isLocal(keyWord) is true,
     * and skips any child whose stripped text makes Util.isLocal true.
     */
    public List<TimeLineModeBean> searchNoteId(String keyWord, List<TimeLineModeBean> entities) {
        List<TimeLineModeBean> beanList = new ArrayList<>();
        if (Util.isLocal(keyWord)) {
            return beanList;
        }
        Pattern p = Pattern.compile(Pattern.quote(keyWord.toLowerCase()));
        for (int i = 0; i < entities.size(); i++) {
            String content = entities.get(i).getContent();
            String s = StringUtils.getNoImgContent(content);
            if (!Util.isLocal(s)) {
                Matcher title = p.matcher(s.toLowerCase());
                if (title.find()) {
                    beanList.add(entities.get(i));
                }
            }
        }
        return beanList;
    }

    private String showContent(String value) {
        WordContent textBean = (WordContent) JsonUtil.getBean(value, WordContent.class);

        if (textBean == null) {
            return "";
        }
        List<WordContent.ContentBean> list = textBean.getContent();
        if (list == null) {
            list = new ArrayList<>();
        }
        StringBuffer sBuffer = new StringBuffer("");
        for (int i = 0; i < list.size(); i++) {
            WordContent.ContentBean bean = list.get(i);
            if (bean.getType() == 0) {
                //文字
                sBuffer.append(bean.getText());
            } else {
                //是图片
                sBuffer.append("【图片】");
            }
        }
        return sBuffer.toString();
    }

    public boolean getChoseMode() {
        return isLong;
    }

    /**
     * Classifies position and, as a side effect, stores its index within the header or footer list
     * in currentPosition. Example: no headers, 10 notes and one footer make position 10 a footer
     * with currentPosition 10 - 0 - 10 = 0.
     */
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

    //判断是不是头部
    private boolean isHeader(int position) {
        return position < headList.size();
    }

    //判断是不是尾部
    private boolean isFooter(int position) {
        return position >= headList.size() + mData.size();
    }

    /**
     * Appends a footer and announces it at the new last position.
     */
    public void addFooterView(View view) {

        footerList.add(view);
        notifyItemInserted(getItemCount() - 1);
    }


    @Override
    public int getItemCount() {
        // Header and footer rows are counted on top of the notes.
        return mData.size() + headList.size() + footerList.size();
    }

    //自定义onViewbindHeader和Footer
    class HeaderAndFooterHolder extends RecyclerView.ViewHolder {

        RelativeLayout ManLayout;

        public HeaderAndFooterHolder(View itemView) {
            super(itemView);
            // Looks up MainLayout inside the supplied header or footer view.
            ManLayout = (RelativeLayout) itemView.findViewById(R.id.MainLayout);

        }
    }

    /**
     * 删除Foot
     */
    public void remveFoot() {
        // Removes the most recently added footer, if any; setLong calls this when selection mode
        // starts.
        if (footerList.size() > 0) {
            footerList.remove(footerList.size() - 1);
            notifyItemRemoved(getItemCount() - 1);
        }
    }

    /**
     * Returns the live footer list, not a copy.
     */
    public List<View> getFootDataList() {
        return footerList;
    }
}
