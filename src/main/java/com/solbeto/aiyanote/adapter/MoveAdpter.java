/*
 * Renders a list of MoveBean notes as selectable cards and records which one card the user picked.
 * A bean of type 1, 2 or 3 becomes a card with a nested preview list filled from the matching
 * database helper; any other type becomes a plain card with title, text, time and the first
 * embedded image. A note whose privacy is "on" shows its body only when the PrivacyShowUtil list
 * holds "all" or that note's id, otherwise a lock view. Tapping a card's chose_layout stores its
 * composite key and team id and rebinds every row; getChoseNoteId and getChoseTeamId read that
 * choice back. Card colours come from ThemeUntil or from fixed night-mode colours, drawn with the
 * two static GradientDrawable helpers at the end.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DownGoodsImage;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a caller-supplied list; the choice state lives in ChoseId and ChoseTeamId and is
 * shared by every bound row through the click listeners.
 */
public class MoveAdpter extends RecyclerView.Adapter<MoveAdpter.BaseViewHolder> {
    private LinearLayoutManager mLayoutManager;
    private MoveAdpter mAdapter;
    /**
     * getItemViewType returns 1, 2 or 3 only for beans of those types and 0 for everything else;
     * onCreateViewHolder tests only for 0, so types 1 to 3 all share one layout and one holder
     * class.
     */
    private static int VIEW_TYPE_0 = 0;
    private static int VIEW_TYPE_1 = 1;
    private static int VIEW_TYPE_2 = 2;
    private static int VIEW_TYPE_3 = 3;
    private static int VIEW_TYPE_4 = 4;
    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * The same list object the caller passed in, not a copy, so onItemDissmiss also removes the
     * entry from the caller's list.
     */
    private List<MoveBean> mData;
    List<MoveBean> ChoseSharelist = new ArrayList<>();
    private onChoseClick onchoseclick;
    private boolean share;

    public void setOnchoseclick(onChoseClick onchoseclick) {
        this.onchoseclick = onchoseclick;
    }

    /**
     * Composite key note_id + "_" + team_id of the chosen card, or empty when nothing is chosen; a
     * note "n1" in team "t2" gives "n1_t2", and a null team id concatenates as "null".
     */
    private String ChoseId = "";

    public String getChoseNoteId() {
        for (MoveBean data : mData) {
            // Rebuilds each row's key in the same format used during binding, so only an exact
            // note-and-team match counts; the first match wins.
            if (StringUtils.equals(data.getNote_id() + "_" + data.getTeam_id(), ChoseId)) {
                return data.getNote_id();
            }
        }
        // Reached when nothing is chosen or the chosen row is no longer in mData, for example
        // after onItemDissmiss removed it.
        return "";
    }

    /**
     * Written only by the card click listeners together with ChoseId, so it keeps its value even
     * after the chosen row is removed from the list.
     */
    private String ChoseTeamId = "";

    public String getChoseTeamId() {
        return ChoseTeamId;
    }

    /**
     * mData must not be null: getItemCount, getItemViewType and both bind branches read it
     * directly.
     */
    public MoveAdpter(Activity mContext, List<MoveBean> mData) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mData = mData;
    }

    public List<MoveBean> getDataList() {
        return mData;
    }

    /**
     * position must be a valid index into mData or List.remove throws; notifyItemRemoved lets
     * RecyclerView animate only that row instead of rebinding all rows.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 gets the ordinary card with text and image views; every other view type gets the
        // card holding a nested RecyclerView.
        if (viewType == VIEW_TYPE_0) {
            View rootView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ordinary_item, viewGroup, false);
            return new ViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.standby_item_layout, viewGroup, false);
            return new MyViewHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Branch for note types 1, 2 and 3; since getItemViewType gives a non-zero type only for
        // those, exactly one of the three child-list branches below runs.
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            // The add button inside this card is always hidden here, as rows in this list are only
            // chosen, not edited.
            holder1.tvAddChunk.setVisibility(View.GONE);
            holder1.title.setText(mData.get(position).getTitle());

            // A privacy note is opened when the shared privacy list holds "all" or this note id;
            // opened or non-private notes show the child list and hide the lock, locked ones do
            // the reverse.
            if ("on".equals(mData.get(position).getPrivacy())) {
                if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                    holder1.mRecyclerView.setVisibility(View.VISIBLE);
                    holder1.tvMore.setVisibility(View.VISIBLE);
                    holder1.tvLock.setVisibility(View.GONE);
                } else {
                    holder1.mRecyclerView.setVisibility(View.GONE);
                    holder1.tvMore.setVisibility(View.GONE);
                    holder1.tvLock.setVisibility(View.VISIBLE);
                }
            } else {
                holder1.mRecyclerView.setVisibility(View.VISIBLE);
                holder1.tvMore.setVisibility(View.VISIBLE);
                holder1.tvLock.setVisibility(View.GONE);
            }
            // Same key format as ChoseId, so comparing the two decides whether this card is the
            // chosen one.
            String item_id = mData.get(position).getNote_id() + "_" + mData.get(position).getTeam_id();
            // getTop must be non-null because equals is called on it; "on" shows the pin marker.
            holder1.tvTop.setVisibility(mData.get(position).getTop().equals("on") ? View.VISIBLE : View.GONE);
            holder1.chose_layout.setVisibility(View.VISIBLE);
            // Chosen and unchosen cards differ in check icon, overlay visibility and overlay
            // alpha; all three are set on every bind because holders are recycled from other rows.
            holder1.tvCheck.setBackgroundResource(ChoseId.equals(item_id) ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
            holder1.tvCheckBg.setVisibility(ChoseId.equals(item_id) ? View.VISIBLE : View.GONE);
            // Alpha runs 0 to 255, so 100 gives a partly transparent overlay on the chosen card
            // and 0 hides it fully.
            holder1.tvCheckBg.getBackground().setAlpha(ChoseId.equals(item_id) ? 100 : 0);
            holder1.tvCheck.setVisibility(View.VISIBLE);
            ThemeBean theme = ThemeUntil.getTheme(mContext, mData.get(position));
            // Night mode ignores the theme and uses fixed resource colours for the frame, body,
            // title strip and title text.
            if (SPUtil.getBoolean(KeyUtil.isNight)){
                holder1.stanByLayout.setBackground(getDrawable(mContext.getResources().getColor(R.color.night_frame_color), Util.dip2px(mContext, 8),mContext));
                holder1.mLayout.setBackground(getDrawable(mContext.getResources().getColor(R.color.item_layout_bg), Util.dip2px(mContext, 8),mContext));
                holder1.title_layout.setBackground(getTitleDrawable(mContext.getResources().getColor(R.color.item_layout_bg), Util.dip2px(mContext, 8),mContext));
                holder1.title.setTextColor(mContext.getResources().getColor(R.color.date_picker_other_text_color));
            }else {
                // Color.parseColor throws IllegalArgumentException if the theme string is not a
                // colour such as "#RRGGBB", so theme colour fields must hold valid colour strings.
                holder1.mLayout.setBackground(getDrawable(Color.parseColor(theme.getContentcolor()), Util.dip2px(mContext, 8),mContext));
                // 标题背景色
                holder1.title_layout.setBackground(getTitleDrawable(Color.parseColor(theme.getTitlecolor()), Util.dip2px(mContext, 8),mContext));
                holder1.stanByLayout.setBackground(getDrawable(Color.parseColor(theme.getLinecolor()), Util.dip2px(mContext, 8),mContext));
                // With a custom theme switched on, the title is black for custom style "black" and
                // white for any other style; without a custom theme the theme's main text colour
                // is used.
                if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                    if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                        holder1.title.setTextColor(mContext.getResources().getColor(R.color.black));
                    } else {
                        holder1.title.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                } else {
                    holder1.title.setTextColor(Color.parseColor(theme.getMainTextColor()));
                }
            }
            // Copies the chosen text colours to the hint so an empty title is drawn in the same
            // colour as a filled one.
            holder1.title.setHintTextColor(holder1.title.getTextColors());
            holder1.tvLock.setBackgroundResource(ThemeUntil.getDrawResource(theme.getLock_icon(), mContext));
            // Left title icon: for privacy notes a lock or unlock icon chosen by
            // NoteJudgeUtil.GetNoteHavePrivacy, for other notes a team icon when a team id is set,
            // and none otherwise.
            Drawable drawable = null;
            if ("on".equals(mData.get(position).getPrivacy())) {
                //加密标签
                if (NoteJudgeUtil.GetNoteHavePrivacy(mData.get(position))) {
                    drawable = mContext.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), mContext));
                } else {
                    drawable = mContext.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), mContext));
                }
            } else {
                if (!TextUtils.isEmpty(mData.get(position).getTeam_id())) {
                    drawable = mContext.getResources().getDrawable(ThemeUntil.getDrawResource(theme.getLeft_Team_icon(), mContext));
                }
            }
            if (drawable == null) {
                holder1.title.setCompoundDrawables(null, null, null, null);
            } else {
                // setCompoundDrawables does not size the drawable itself, so bounds are set to its
                // minimum size first or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder1.title.setCompoundDrawables(drawable, null, null, null);
            }
            if (mData.get(position).getType() == 1) {
                // Fetches this note's type-1 child rows and then passes them through
                // NoteOperationHelper with the team id before the preview is cut.
                List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteIdDelete(mData.get(position).getTeam_id(), mData.get(position).getNote_id());
                List<StandBysChildBean> filtered = NoteOperationHelper.getInstance().get_update_setting_done_todo(mData.get(position).getTeam_id(), list);
                List<StandBysChildBean> preview = new ArrayList<>();
                boolean isVisble;
                // The preview holds at most six children; with 8 filtered children it takes the
                // first 6 and isVisble becomes true, with 4 it takes all 4 and isVisble is false.
                if (filtered.size() > 6) {
                    for (int i = 0; i < 6; i++) {
                        preview.add(filtered.get(i));
                    }
                } else {
                    preview.addAll(filtered);
                }
                // The "more" view shows only when children were cut off and the note is not
                // locked; otherwise it is removed from the layout.
                if (filtered.size() > 6) {
                    isVisble = true;
                    if ("on".equals(mData.get(position).getPrivacy())) {
                        if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                            holder1.tvMore.setVisibility(View.VISIBLE);
                        } else {
                            holder1.tvMore.setVisibility(View.GONE);
                        }
                    } else {
                        holder1.tvMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    isVisble = false;
                    holder1.tvMore.setVisibility(View.GONE);
                }
                // With no children the view becomes INVISIBLE rather than GONE, so it still takes
                // up its space in the card.
                if (preview.isEmpty()) {
                    holder1.tvMore.setVisibility(View.INVISIBLE);
                }
                // A new child adapter and layout manager are created on every bind, so the nested
                // list always matches the preview built just above.
                StandByChildAdapter adpter = new StandByChildAdapter(mContext, preview, isVisble, theme,"");
                holder1.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                holder1.mRecyclerView.setAdapter(adpter);
            } else if (mData.get(position).getType() == 2) {
                // Reminder notes use their undeleted children as they come, with no filtering
                // step, and the same six-item cap.
                List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteIdUnDelete(mData.get(position).getNote_id());
                List<RemindChildBean> preview = new ArrayList<>();
                boolean isVisble;
                if (list.size() > 6) {
                    for (int i = 0; i < 6; i++) {
                        preview.add(list.get(i));
                    }
                } else {
                    preview.addAll(list);
                }
                if (list.size() > 6) {
                    isVisble = true;
                    if ("on".equals(mData.get(position).getPrivacy())) {
                        if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                            holder1.tvMore.setVisibility(View.VISIBLE);
                        } else {
                            holder1.tvMore.setVisibility(View.GONE);
                        }
                    } else {
                        holder1.tvMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    isVisble = false;
                    holder1.tvMore.setVisibility(View.GONE);
                }
                if (preview.isEmpty()) {
                    holder1.tvMore.setVisibility(View.INVISIBLE);
                }
                RemindChildAdapter adpter = new RemindChildAdapter(mContext, preview, isVisble, theme,"");
                holder1.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                holder1.mRecyclerView.setAdapter(adpter);
            } else if (mData.get(position).getType() == 3) {
                // Timeline children are read in an order chosen by StringUtils.isInverted for this
                // note id.
                List<TimeLineModeBean> list
                        = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(mData.get(position).getNote_id(), StringUtils.isInverted(mData.get(position).getNote_id()));
                List<TimeLineModeBean> preview = new ArrayList<>();
                boolean isVisble;
                // Timeline cards preview at most five entries, so 7 entries show 5 plus the "more"
                // view and exactly 5 show all of them without it.
                int index = 5;
                if (list.size() > index) {
                    for (int i = 0; i < index; i++) {
                        preview.add(list.get(i));
                    }
                } else {
                    preview.addAll(list);
                }
                if (list.size() > index) {
                    isVisble = true;
                    if ("on".equals(mData.get(position).getPrivacy())) {
                        if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                            holder1.tvMore.setVisibility(View.VISIBLE);
                        } else {
                            holder1.tvMore.setVisibility(View.GONE);
                        }
                    } else {
                        holder1.tvMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    isVisble = false;
                    holder1.tvMore.setVisibility(View.GONE);
                }
                if (preview.isEmpty()) {
                    holder1.tvMore.setVisibility(View.INVISIBLE);
                }
                TimeLineChildAdapter adpter = new TimeLineChildAdapter(mContext, preview, isVisble, theme,"");

                holder1.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                holder1.mRecyclerView.setAdapter(adpter);
            }
            // The listener keeps the item_id and team id from this bind. notifyDataSetChanged
            // rebinds every row, so the previously chosen card loses its checkmark. Rows shifted
            // by notifyItemRemoved keep their old position until they are rebound.
            String team_id = mData.get(position).getTeam_id();
            holder1.chose_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChoseId = item_id;
                    ChoseTeamId = team_id;
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            // The key is also stored as the item view's tag; the image callbacks below compare
            // against it to detect that the holder was rebound to another note.
            String item_id = mData.get(position).getNote_id() + "_" + mData.get(position).getTeam_id();
            holder1.itemView.setTag(item_id);
            // Same lock rule as the other card type, but here the body text is what gets hidden
            // behind the lock.
            if ("on".equals(mData.get(position).getPrivacy())) {
                if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                    holder1.tvLock.setVisibility(View.GONE);
                    holder1.tvContent.setVisibility(View.VISIBLE);
                } else {
                    holder1.tvLock.setVisibility(View.VISIBLE);
                    holder1.tvContent.setVisibility(View.GONE);
                }
            } else {
                holder1.tvLock.setVisibility(View.GONE);
                holder1.tvContent.setVisibility(View.VISIBLE);
            }
            holder1.tvTop.setVisibility(mData.get(position).getTop().equals("on") ? View.VISIBLE : View.GONE);
            holder1.chose_layout.setVisibility(View.VISIBLE);
            holder1.tvCheck.setBackgroundResource(ChoseId.equals(item_id) ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
            holder1.tvCheckBg.setVisibility(ChoseId.equals(item_id) ? View.VISIBLE : View.GONE);
            holder1.tvCheckBg.getBackground().setAlpha(ChoseId.equals(item_id) ? 100 : 0);
            holder1.tvCheck.setVisibility(View.VISIBLE);
            ThemeBean theme = ThemeUntil.getTheme(mContext, mData.get(position));
            // This card has no outer frame view, so night mode and theme colours set only the body
            // and title strip.
            if (SPUtil.getBoolean(KeyUtil.isNight)){
                holder1.mLayout.setBackground(getDrawable(mContext.getResources().getColor(R.color.item_layout_bg), Util.dip2px(mContext, 8),mContext));
                holder1.title_layout.setBackground(getTitleDrawable(mContext.getResources().getColor(R.color.item_layout_bg), Util.dip2px(mContext, 8),mContext));
                holder1.title.setTextColor(mContext.getResources().getColor(R.color.date_picker_other_text_color));
            }else {
                holder1.mLayout.setBackground(getDrawable(Color.parseColor(theme.getContentcolor()), Util.dip2px(mContext, 8),mContext));
                holder1.title_layout.setBackground(getTitleDrawable(Color.parseColor(theme.getTitlecolor()), Util.dip2px(mContext, 8),mContext));
                if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                    if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                        holder1.title.setTextColor(mContext.getResources().getColor(R.color.black));
                    } else {
                        holder1.title.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                } else {
                    holder1.title.setTextColor(Color.parseColor(theme.getMainTextColor()));
                }
            }
            holder1.title.setHintTextColor(holder1.title.getTextColors());
            Drawable drawable = null;
            if ("on".equals(mData.get(position).getPrivacy())) {
                //加密标签
                if (NoteJudgeUtil.GetNoteHavePrivacy(mData.get(position))) {
                    drawable = mContext.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), mContext));
                } else {
                    drawable = mContext.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), mContext));
                }
            } else {
                if (!TextUtils.isEmpty(mData.get(position).getTeam_id())) {
                    drawable = mContext.getResources().getDrawable(ThemeUntil.getDrawResource(theme.getLeft_Team_icon(), mContext));
                }
            }
            if (drawable == null) {
                holder1.title.setCompoundDrawables(null, null, null, null);
            } else {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder1.title.setCompoundDrawables(drawable, null, null, null);
            }
            // Only the first image referenced in the note content is shown on the card.
            List<String> urlList = StringUtils.getWordImageList(mData.get(position).getContent());
            if (!urlList.isEmpty()) {
                // Image names are resolved under KeyUtil.appFile; a file not found there is
                // downloaded instead.
                File file = new File(KeyUtil.appFile, urlList.get(0));
                if (Util.fileIsExists(file)) {
                    // This bitmap is decoded only to read its dimensions. After choosing img or
                    // imgbig, the same file is loaded again into that view. Both callbacks return
                    // when holder1 has since been bound to another note.
                    Glide.with(mContext).asBitmap().load(file).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!item_id.equals(holder1.itemView.getTag())) {
                                return;
                            }
                            // w holds the bitmap height and z its width; the height alone decides
                            // which image view is used.
                            int w = resource.getHeight();
                            int z = resource.getWidth();
                            // The pixel height is passed to Util.dp2px as if it were dp and the
                            // result compared with 180; if that yields 150 the small img is sized
                            // to the scaled width and height, if it yields 200 the full-size
                            // imgbig is used instead.
                            if (Util.dp2px(mContext, w) < 180) {
                                ViewGroup.LayoutParams layoutParams = holder1.img.getLayoutParams();
                                layoutParams.width = Util.dp2px(mContext, z);
                                layoutParams.height = Util.dp2px(mContext, w);
                                holder1.img.setLayoutParams(layoutParams);
                                // The cast requires img to sit inside a RelativeLayout; the 10 dp
                                // left and right margins are reapplied after the size change.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder1.img.getLayoutParams();
                                params.setMargins(Util.dp2px(mContext, 10), 0, Util.dp2px(mContext, 10), 0);
                                holder1.img.setLayoutParams(params);
                                // Visibility is decided after sizing, with the same lock rule as
                                // the body text, so a locked note keeps both image views hidden.
                                if ("on".equals(mData.get(position).getPrivacy())) {
                                    if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                                        holder1.img.setVisibility(View.VISIBLE);
                                        holder1.imgbig.setVisibility(View.GONE);
                                    } else {
                                        holder1.img.setVisibility(View.GONE);
                                        holder1.imgbig.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder1.img.setVisibility(View.VISIBLE);
                                    holder1.imgbig.setVisibility(View.GONE);
                                }
                                Glide.with(mContext).load(file).into(holder1.img);
                            } else {
                                if ("on".equals(mData.get(position).getPrivacy())) {
                                    if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                                        holder1.img.setVisibility(View.GONE);
                                        holder1.imgbig.setVisibility(View.VISIBLE);
                                    } else {
                                        holder1.img.setVisibility(View.GONE);
                                        holder1.imgbig.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder1.img.setVisibility(View.GONE);
                                    holder1.imgbig.setVisibility(View.VISIBLE);
                                }
                                Glide.with(mContext).load(file).into(holder1.imgbig);
                            }
                        }
                    });
                } else {
                    // Both image views stay hidden while the download runs, so a recycled holder
                    // does not show the previous note's picture.
                    holder1.img.setVisibility(View.GONE);
                    holder1.imgbig.setVisibility(View.GONE);

                    DownGoodsImage.getInstance().downGoodsImg(urlList.get(0), new DownGoodsImage.CallBack() {
                        @Override
                        public void onSuccess(String path) {
                            // new Handler() uses the Looper of the thread that runs onSuccess, and
                            // the Glide load is posted to that Looper rather than run inline.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(mContext).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            if (!item_id.equals(holder1.itemView.getTag())) {
                                                return;
                                            }
                                            int w = resource.getHeight();
                                            int z = resource.getWidth();
                                            if (Util.dp2px(mContext, w) < 180) {
                                                ViewGroup.LayoutParams layoutParams = holder1.img.getLayoutParams();
                                                layoutParams.width = Util.dp2px(mContext, z);
                                                layoutParams.height = Util.dp2px(mContext, w);

                                                // The computed width and height are saved before the
                                                // layout update and passed to override so Glide
                                                // decodes the image at the size the view will show.
                                                int wi = layoutParams.width;
                                                int he = layoutParams.height;
                                                holder1.img.setLayoutParams(layoutParams);
                                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder1.img.getLayoutParams();
                                                params.setMargins(Util.dp2px(mContext, 10), 0, Util.dp2px(mContext, 10), 0);
                                                holder1.img.setLayoutParams(params);
                                                // Here the image is loaded before the visibility is
                                                // set, the reverse of the local-file branch; both
                                                // end with the same visible state.
                                                Glide.with(mContext).load(path).override(wi, he).into(holder1.img);
                                                if ("on".equals(mData.get(position).getPrivacy())) {
                                                    if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                                                        holder1.img.setVisibility(View.VISIBLE);
                                                        holder1.imgbig.setVisibility(View.GONE);
                                                    } else {
                                                        holder1.img.setVisibility(View.GONE);
                                                        holder1.imgbig.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    holder1.img.setVisibility(View.VISIBLE);
                                                    holder1.imgbig.setVisibility(View.GONE);
                                                }
                                            } else {
                                                Glide.with(mContext).load(path).override(0, 0).into(holder1.imgbig);
                                                if ("on".equals(mData.get(position).getPrivacy())) {
                                                    if (isExist("all") || isExist(mData.get(position).getNote_id())) {
                                                        holder1.img.setVisibility(View.GONE);
                                                        holder1.imgbig.setVisibility(View.VISIBLE);
                                                    } else {
                                                        holder1.img.setVisibility(View.GONE);
                                                        holder1.imgbig.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    holder1.img.setVisibility(View.GONE);
                                                    holder1.imgbig.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }

                        // On download failure nothing is done, so both image views stay hidden as
                        // set before the download started.
                        @Override
                        public void onFailed() {
                        }
                    });
                }
            } else {
                // Content with no image reference hides both image views, clearing any left over
                // from a recycled row.
                holder1.img.setVisibility(View.GONE);
                holder1.imgbig.setVisibility(View.GONE);
            }

            // Creation time comes from the bean's create_at value formatted by Util.stampToDate;
            // the body text is the content with image references stripped.
            holder1.tvTime.setText(Util.stampToDate(mData.get(position).getCreate_at()));
            holder1.tvContent.setText(StringUtils.getNoImgContent(mData.get(position).getContent()));
            // A missing title falls back to the first six characters of the image-free content.
            // "Shopping list" gives "Shoppi", "Milk" stays "Milk", and empty content or a locked
            // note gives an empty title. Math.min keeps substring within the text length.
            if (StringUtils.isNull(mData.get(position).getTitle())) {
                // Depends on tvLock's visibility and tvContent's text both being set earlier in
                // this same bind; moving either below this line would read values left over from
                // the row the holder showed before.
                String n=holder1.tvLock.getVisibility() == View.VISIBLE ? "" : holder1.tvContent.getText().toString().substring(0,Math.min(6,holder1.tvContent.getText().toString().length()));
                holder1.title.setText(n);
            } else {
                holder1.title.setText(mData.get(position).getTitle());
            }
            // Captured per bind along with item_id so the click stores this row's team even if the
            // list changes later.
            String team_id = mData.get(position).getTeam_id();
            holder1.chose_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChoseId = item_id;
                    ChoseTeamId = team_id;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount()

    {
        // Row count is the live size of mData, so direct changes to the caller's list must be
        // followed by a notify call.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked from 3 down to 1; any other type value, including 0 or unknown numbers, falls to
        // the ordinary card.
        if (mData.get(position).getType() == 3) {
            return VIEW_TYPE_3;
        } else if (mData.get(position).getType() == 2) {
            return VIEW_TYPE_2;
        } else if (mData.get(position).getType() == 1) {
            return VIEW_TYPE_1;
        } else {
            return VIEW_TYPE_0;
        }
    }

    /**
     * Callback type for handing a list of chosen notes back to the owner; an instance is stored
     * through setOnchoseclick.
     */
    public interface onChoseClick {
        void myTextViewClick(List<MoveBean> lt);
    }


    /**
     * Sets the check flag on every bean to the same value and rebinds all rows; an empty list only
     * triggers the rebind.
     */
    public void setChoseAll(boolean isAll) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(isAll);
        }
        notifyDataSetChanged();
    }

    // Whether the id (or "all") is in the list of privacy notes currently shown
    private boolean isExist(String id) {
        // Linear scan of the shared privacy list from PrivacyShowUtil; id must be non-null because
        // equals is called on it, and callers pass either "all" or a note id.
        List<String> list = PrivacyShowUtil.getInstance();
        for (String note_id : list) {
            if (id.equals(note_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holder for the ordinary card; every view is looked up once here so binding does not search
     * the view tree again.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView title, tvContent, tvTime,chose_layout;
        ImageView tvTop, img, imgbig, tvCheck;
        View tvCheckBg;
        TextView tvLock;
        ConstraintLayout mLayout, MainLayout;
        LinearLayout title_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            // The casts here assume the ordinary_item layout uses these view types; a mismatch
            // throws ClassCastException when the holder is created.
            tvTop = (ImageView) itemView.findViewById(R.id.tvTop);
            tvContent = itemView.findViewById(R.id.content);
            tvTime = itemView.findViewById(R.id.time);
            tvCheck = itemView.findViewById(R.id.check);
            tvCheckBg = itemView.findViewById(R.id.check_bg);
            mLayout = itemView.findViewById(R.id.text);
            tvLock = itemView.findViewById(R.id.lock);
            chose_layout = itemView.findViewById(R.id.chose_layout);
            MainLayout = (ConstraintLayout) itemView.findViewById(R.id.main_layout);
            title_layout = (LinearLayout) itemView.findViewById(R.id.title_layout);
            img = (ImageView) itemView.findViewById(R.id.img);
            imgbig = (ImageView) itemView.findViewById(R.id.img_big);
        }
    }

    /**
     * Holder for the list-style card used by note types 1, 2 and 3, including the nested
     * RecyclerView and the "more" view.
     */
    static class MyViewHolder extends BaseViewHolder {
        TextView title,chose_layout;
        ImageView tvTop, tvCheck;
        RecyclerView mRecyclerView;
        TextView tvMore;
        TextView tvLock;
        View tvCheckBg;
        ConstraintLayout mLayout;
        RelativeLayout content_layout;
        ImageView tvAddChunk;
        LinearLayout title_layout;
        ConstraintLayout stanByLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCheckBg = itemView.findViewById(R.id.check_bg);
            tvCheck = itemView.findViewById(R.id.check);
            tvTop = (ImageView) itemView.findViewById(R.id.tvTop);
            title = itemView.findViewById(R.id.title);
            mRecyclerView = itemView.findViewById(R.id.recyclerview);
            tvLock = itemView.findViewById(R.id.lock);
            mLayout = itemView.findViewById(R.id.text);
            // chose_layout must be a TextView in standby_item_layout for this cast to succeed; it
            // is the tap target that picks the card.
            chose_layout = (TextView) itemView.findViewById(R.id.chose_layout);
            title_layout = (LinearLayout) itemView.findViewById(R.id.title_layout);
            content_layout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
            stanByLayout = (ConstraintLayout) itemView.findViewById(R.id.stanByLayout);
            // The "more" view is read from the id tvCreateWord in this layout.
            tvMore = itemView.findViewById(R.id.tvCreateWord);
            tvAddChunk = itemView.findViewById(R.id.tvAddChunk);
        }
    }

    /**
     * Common supertype so onCreateViewHolder can return either card holder and onBindViewHolder
     * can tell them apart with instanceof.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds a solid rounded rectangle; radius is in pixels, and callers pass Util.dip2px of 8 dp.
     */
    public static Drawable getDrawable(int color, int radius,Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(radius);                    //--设置圆角度数
        // The 1 dp stroke uses the fill colour, so the outline merges with the fill and adds no
        // visible border.
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    /**
     * Same fill and stroke as getDrawable, but only the top corners are rounded so the title strip
     * joins the card body beneath it without a gap.
     */
    public static Drawable getTitleDrawable(int color, int radius, Context context) {
        // GradientDrawable reads the array as x and y radius pairs for top-left, top-right,
        // bottom-right and bottom-left; the first four entries round the top corners and the last
        // four keep the bottom corners square.
        float[] radii = new float[8];
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadii(radii);                    //--设置圆角度数
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }
}
