/*
 * Binds a list of child to-do entries into RecyclerView rows, each with a checkbox, text, reminder
 * and repeat icons and a divider line themed from the parent note. For each row, onBindViewHolder
 * looks up the parent note through StandByUntils to pick colors and icons, builds the text in
 * showContent and wires the click handlers. A checkbox tap goes through setDone, which checks team
 * assignment and role rules. It then either shows a CustomTeamErrorDialog or hands the change to
 * NoteViewOperationHelper, ending with a broadcast from StandByFragment. Row taps open
 * StandByDetailedActivity, long presses go to the Interface listener, and taps are refused with a
 * toast while a to-do refresh runs or the note is in LoadNoteShowUtil's set.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextStringUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.List;

public class StandByChildAdapter extends RecyclerView.Adapter<StandByChildAdapter.ViewHolder> {
    /**
     * Held by reference and handed out by getDataList, so removals done by onItemDissmiss and
     * remove are seen by whoever passed the list in.
     */
    private List<StandBysChildBean> mData;
    private Activity context;
    private Dialog dialog;
    /**
     * Passed on to StandByDetailedActivity, to ThemeUntil.getTheme for the divider color and to
     * StringUtils.getToDoGridAdapterContent.
     */
    private ThemeBean Theme;
    /**
     * When Util.isLocal rejects it, titles go through TextStringUtil.matcherSearchTitle so the
     * search keyword is marked in each row.
     */
    private String keyword;
    private Interface mListener; //长按监听
    private boolean islong = false;
    private InterfaceDone interfacedone;
    /**
     * When false, the last row hides its divider; when true, the last row keeps it because more
     * rows follow below.
     */
    private boolean hasMore;

    public StandByChildAdapter(Activity context, List<StandBysChildBean> mData, boolean hasMore, ThemeBean Theme, String keyword) {
        this.mData = mData;
        this.context = context;
        this.hasMore = hasMore;
        this.Theme = Theme;
        this.keyword = keyword;
    }

    public List<StandBysChildBean> getDataList() {
        return mData;
    }

    /**
     * The long-press handlers call mListener without a null check, so this must be set before any
     * row can be long pressed.
     */
    public void Interface(Interface listener) {
        mListener = listener;
    }

    public void InterfaceDone(InterfaceDone listener) {
        interfacedone = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.standby_child_item_layout, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The parent note is queried from the database on every bind; it is used only to pick
        // theme-dependent colors and icons for this row.
        StandBysBean noteBean = StandByUntils.getInstance().selectNoteId(mData.get(position).getNote_id(), mData.get(position).getTeam_id());

        // A row counts as checked if it is either done or closed. getDone and getClosed are
        // compared with equals directly, so both must be non-null.
        if (mData.get(position).getDone().equals("on") || mData.get(position).getClosed().equals("on")) {
            holder.cbCheck.setChecked(true);
            holder.content.setTextColor(ThemeUntil.getDoneTextColor(context, noteBean));
        } else {
            holder.cbCheck.setChecked(false);
            holder.content.setTextColor(ThemeUntil.getContentTextColor(context, noteBean));
        }
        // No else branch restores the divider; this relies on getItemViewType giving the last
        // position its own holder type.
        if (position == mData.size() - 1 && !hasMore) {
            holder.mLine.setVisibility(View.GONE);
        }
        // Shows the reminder icon when either the popup or the SMS notification is "on"; each
        // field is checked with Util.isLocal before equals is called on it.
        if (!Util.isLocal(mData.get(position).getNotify_popup()) && mData.get(position).getNotify_popup().equals("on")) {
            holder.remind_icon.setVisibility(View.VISIBLE);
        } else if (!Util.isLocal(mData.get(position).getNotify_sms()) && mData.get(position).getNotify_sms().equals("on")) {
            holder.remind_icon.setVisibility(View.VISIBLE);
        } else {
            holder.remind_icon.setVisibility(View.GONE);
        }
        holder.remind_icon.setImageResource(ThemeUntil.isBlackTheme(noteBean) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);
        // This block sets the reminder icon visibility again and overrides the result above.
        // Because && binds tighter than ||, the test reads as ((done off or closed off) and popup
        // on) or sms on. For example, a done and closed row with sms "on" still shows the icon.
        if ((mData.get(position).getDone().equals("off") || mData.get(position).getClosed().equals("off"))
                && (!Util.isLocal(mData.get(position).getNotify_popup()) && mData.get(position).getNotify_popup().equals("on"))
                || (!Util.isLocal(mData.get(position).getNotify_sms()) && mData.get(position).getNotify_sms().equals("on"))) {
            holder.remind_icon.setVisibility(View.VISIBLE);
            long time = CalendarUtil.getRemindTime(mData.get(position));
            long current = System.currentTimeMillis();
            if (mData.get(position).getConstant_pattern().equals("once")) {
                if (current > time) {
                    holder.remind_icon.setVisibility(View.VISIBLE);
                } else {
                    holder.remind_icon.setVisibility(View.VISIBLE);
                }
            } else {
                holder.remind_icon.setVisibility(View.VISIBLE);
            }

        } else {
            holder.remind_icon.setVisibility(View.GONE);
        }

        // The repeat icon appears only on open rows (done and closed both "off") whose
        // constant_pattern passes Util.isLocal and is not "once".
        if (mData.get(position).getDone().equals("off") && mData.get(position).getClosed().equals("off")) {
            if (!Util.isLocal(mData.get(position).getConstant_pattern()) && !mData.get(position).getConstant_pattern().equals("once")) {
                holder.ivRepetition.setVisibility(View.VISIBLE);
            } else {
                holder.ivRepetition.setVisibility(View.GONE);
            }
        } else {
            holder.ivRepetition.setVisibility(View.GONE);
        }
        holder.ivRepetition.setImageResource(ThemeUntil.isBlackTheme(noteBean) ? R.mipmap.new_todo_repetition_icon : R.mipmap.repetition_white_icon);
        holder.remind_icon.setImageResource(ThemeUntil.isBlackTheme(noteBean) ? R.mipmap.remind_icon : R.mipmap.remind_white_icon);

        showContent(holder, position);

        // For repeating items this is the start time from getConstant_at. Otherwise it is 0, which
        // never exceeds the current time, so the greyed not-yet-due style cannot apply.
        long isTime;
        if (!Util.isLocal(mData.get(position).getConstant_pattern())) {
            isTime = CalendarUtil.getConstantDay(mData.get(position).getConstant_at());
        } else {
            isTime = 0;
        }
        Drawable drawable;
        if (!NoteJudgeUtils.isCanTodoDoneClick(mData.get(position), "")) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.isBlackTheme(noteBean) ? R.drawable.checkbox_disable_style : R.drawable.checkbox_disable_white_style, null);
            if (drawable != null) {
                // Make sure the drawable has valid bounds
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        } else if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick) && isTime > System.currentTimeMillis()) {//未到日期的置灰的背景
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(noteBean) ? R.drawable.checkbox_unselect_style : R.drawable.checkbox_unselect_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else if (!Util.isLocal(mData.get(position).getClosed()) && mData.get(position).getClosed().equals("on")) {//已放弃的背景
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(noteBean) ? R.drawable.checkbox_fangqi_style : R.drawable.checkbox_fangqi_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {//正常的背景
            drawable = context.getResources().getDrawable(ThemeUntil.isBlackTheme(noteBean) ? BitmapUtil.getTodoPriorityCheckRes(mData.get(position)) : R.drawable.checkbox_white_style);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // setCompoundDrawables draws with the drawable's own bounds, which is why every branch
        // above calls setBounds; without it the icon would have zero size.
        holder.cbCheck.setCompoundDrawables(drawable, null, null, null);
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, because
                // rows can be removed after binding; NO_POSITION means this holder no longer maps
                // to an item.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (!BaseApplication.getInstance().getTodoRefresh() && !LoadNoteShowUtil.isexist(mData.get(pos).getNote_id())) {
                    // The requested state is the inverse of the current one. A tap on an open item
                    // asks for done=true and a tap on a finished one asks to undo. isCustom is
                    // always false from here.
                    boolean isDone = !NoteJudgeUtils.isDone(mData.get(pos));
                    setDone(mData.get(pos), isDone, false);
                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });
        // Long presses on the checkbox, the row and the divider behave the same: a vibration
        // followed by the listener callback.
        holder.cbCheck.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SystemUtil.setVibrator(context);
                mListener.onLongOnclik();
                return true;
            }
        });
        holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemUtil.setVibrator(context);
                mListener.onLongOnclik();
                return true;
            }
        });

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (!BaseApplication.getInstance().getTodoRefresh() && !LoadNoteShowUtil.isexist(mData.get(pos).getNote_id())) {
                    StandBysBean bean = StandByUntils.getInstance().selectNoteId(mData.get(pos).getNote_id(), mData.get(pos).getTeam_id());
                    // Opening is allowed for a note that Util.isLocal treats as team-less and
                    // whose privacy is not "on", or for any logged-in user; otherwise a login
                    // prompt is shown. bean is dereferenced without a check, so the parent note
                    // must exist in the database.
                    if ((Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy())) || Util.isLogin()) {
                        //进入便签编辑页面
                        StandByDetailedActivity.gotoActivity(context, Theme, mData.get(pos).getNote_id(), mData.get(pos).getTeam_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }
                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });
        holder.mLine.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemUtil.setVibrator(context);
                mListener.onLongOnclik();
                return true;
            }
        });
        // Tapping the divider does the same as tapping the row.
        holder.mLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (!BaseApplication.getInstance().getTodoRefresh() && !LoadNoteShowUtil.isexist(mData.get(pos).getNote_id())) {
                    //进入便签编辑页面
                    StandBysBean bean = StandByUntils.getInstance().selectNoteId(mData.get(pos).getNote_id(), mData.get(pos).getTeam_id());
                    if ((Util.isLocal(bean.getTeam_id()) && !"on".equals(bean.getPrivacy())) || Util.isLogin()) {
                        StandByDetailedActivity.gotoActivity(context, Theme, mData.get(pos).getNote_id(), mData.get(pos).getTeam_id());
                    } else {
                        Util.showLoginDialog(context, "请先登录");
                    }
                } else {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                }
            }
        });
        // In night mode the divider uses a fixed color resource. Otherwise the theme's line color
        // string goes through Color.parseColor, which throws IllegalArgumentException if it is not
        // a parseable color.
        ThemeBean t = ThemeUntil.getTheme(context, Theme);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.mLine.setBackgroundColor(context.getResources().getColor(R.color.night_frame_color));
        } else {
            GradientDrawable linegradientDrawable = new GradientDrawable();
            linegradientDrawable.setColor(Color.parseColor(t.getLinecolor()));
            linegradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            holder.mLine.setBackground(linegradientDrawable);
        }
    }

    /**
     * Builds the row text: an optional "n. " prefix, the title taken from the content by
     * StringUtils.getContent (with keyword marking), a strikethrough when the item is done or
     * closed, then a space and the extra content. Example: at position 2 with numbering on and a
     * done item titled "Buy milk", the text is "3. " followed by a struck-through "Buy milk".
     */
    private void showContent(StandByChildAdapter.ViewHolder holder, int position) {
        String conent = mData.get(position).getContent();
        StandBysChildBean standBysChildBean = mData.get(position);
        String TodoTitle = StringUtils.getContent(conent);

        String showNumberStr = "";
        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
            // Numbers are 1-based row positions, so they follow the list order rather than any
            // stored index.
            showNumberStr += (position + 1) + ". ";
        }
        SpannableStringBuilder titlePublicSpan = new SpannableStringBuilder();
        SpannableStringBuilder titleContentSpan = new SpannableStringBuilder();
        if (Util.isLocal(keyword)) {
            titleContentSpan.append(TodoTitle);
        } else {
            titleContentSpan.append(TextStringUtil.matcherSearchTitle(TodoTitle, keyword));
        }
        if (!standBysChildBean.getDone().equals("on")
                && !standBysChildBean.getClosed().equals("on")) {
            titlePublicSpan.append(showNumberStr).append(titleContentSpan);

        } else {
            SpannableStringBuilder titleDoneContentSpan = new SpannableStringBuilder();
            titleDoneContentSpan.append(titleContentSpan);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The span is applied to a builder holding only the title, so the number prefix and
            // the trailing extra content are not struck through.
            titleDoneContentSpan.setSpan(strikethroughSpan, 0, titleDoneContentSpan.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titlePublicSpan.append(showNumberStr).append(titleDoneContentSpan);
        }

        SpannableStringBuilder contentAdapterSpan = new SpannableStringBuilder();
        contentAdapterSpan.append(StringUtils.getToDoGridAdapterContent(context, standBysChildBean, Theme));
        // The extra content is checked after trimming; only when Util.isLocal rejects it are the
        // separating space and the content appended.
        if (!Util.isLocal(contentAdapterSpan.toString().trim())) {
            titlePublicSpan.append(" ").append(contentAdapterSpan);
        } else {
            titlePublicSpan.append("");
        }
        holder.content.setText(titlePublicSpan);
    }

    /**
     * Builds a rectangle with all corners rounded to r pixels, filled and stroked 1dp in the same
     * color, so the outline matches the fill.
     */
    public static Drawable getDrawable(int childCorlor, int r, Context context) {
        GradientDrawable childgradientDrawable = new GradientDrawable();
        childgradientDrawable.setColor(childCorlor);
        childgradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        childgradientDrawable.setCornerRadius(r);
        childgradientDrawable.setStroke(Util.dp2px(context, 1), childCorlor);
        return childgradientDrawable;
    }

    /**
     * GradientDrawable.setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
     * bottom-left. With r = 8 the array is {8,8,8,8,0,0,0,0}, so only the top corners are rounded.
     */
    public static Drawable getTitleDrawable(int childCorlor, int r, Context context) {
        float[] radii = new float[8];
        radii[0] = r;
        radii[1] = r;
        radii[2] = r;
        radii[3] = r;

        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;

        GradientDrawable childgradientDrawable = new GradientDrawable();
        childgradientDrawable.setColor(childCorlor);
        childgradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        childgradientDrawable.setCornerRadii(radii);
        childgradientDrawable.setStroke(Util.dp2px(context, 1), childCorlor);
        return childgradientDrawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        // State set once and never reset, such as the hidden divider, therefore never carries over
        // to another row.
        return position;
    }

    /**
     * mLine is a TextView used as the divider, and it also takes clicks and long presses.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content, mLine;
        CheckedTextView cbCheck;
        ImageView remind_icon;
        RelativeLayout mLayout;
        ImageView ivRepetition;

        public ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
            cbCheck = (CheckedTextView) itemView.findViewById(R.id.cbCheck);
            mLine = (TextView) itemView.findViewById(R.id.line);
            mLayout = itemView.findViewById(R.id.mLayout);
            remind_icon = itemView.findViewById(R.id.remind_icon);
            ivRepetition = itemView.findViewById(R.id.ivRepetition);
        }
    }

    /**
     * Removes the item from the shared list and animates the removal. The position must be within
     * range, or List.remove throws IndexOutOfBoundsException.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    //长按事件
    public interface Interface {
        void onLongOnclik();
    }

    public interface InterfaceDone {
        void onDoneonClick();
    }

    /**
     * Stores the chosen mode and rebinds every row through notifyDataSetChanged.
     */
    public void setChoseMode(boolean isShow) {
        islong = isShow;
        for (StandBysChildBean standBysChildBean : mData) {
        }
        notifyDataSetChanged();
    }

    public void remove(StandByBean standByBean) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(standByBean)) {
                // The index is read before removal, so the notification reports the slot the item
                // held.
                int index = mData.indexOf(standByBean);
                mData.remove(standByBean);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Checks whether the current user may change this item's state. It then either shows an
     * explanatory dialog or passes the change to NoteViewOperationHelper. done is the requested
     * state and isCustom forces the marking rules.
     */
    private void setDone(StandBysChildBean bean, boolean done, boolean isCustom) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        boolean isShowCustomErrorDialog = false;
        boolean isOverMe = false;
        String errorTitle = "";
        String errorMsg = "";
        String btnText = "";
        boolean isPersonalTodo = StringUtils.isNull(bean.getTeam_id());
        // isAuth is false only for a team item whose notify_user_ids is set, is not
        // FolderKeyUtils.all and does not list the user. The list and the id are wrapped in commas
        // so only whole ids match: with "12,345", user 12 matches but user 34 does not.
        boolean isAuth = !isPersonalTodo && !StringUtils.isNull(bean.getNotify_user_ids())
                && !FolderKeyUtils.all.equals(bean.getNotify_user_ids())
                && !("," + bean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",") ? false : true;
        boolean isOperator = NoteJudgeUtils.judgeRoleCanOperate(bean.getTeam_id());
        // getUser_id is dereferenced directly, so a user message bean with an id must be present.
        boolean isExector = userMessageBean.getUser_id().equals(bean.getDoer_id());
        // Marking needs the user to be assigned and not already to have acted, per isOverMe.
        // Undoing needs the user to be the doer or to hold an operating role in the team.
        if (done || isCustom) {
            //进行勾选完成和取消完成操作
            if (!isAuth) {
                isShowCustomErrorDialog = true;
                errorTitle = "提示";
                errorMsg = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                btnText = "好的";
            } else {
                isOverMe = NoteJudgeUtils.isOverMe(bean);
                if (isOverMe) {
                    isShowCustomErrorDialog = true;
                    errorTitle = "提示";
                    errorMsg = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                    btnText = "好的";
                }
            }
        } else {
            if (isExector || isOperator) {
                //完成成员是自己，可以点击

            } else {
                //完成成员不是自己不能点击
                isShowCustomErrorDialog = true;
                errorTitle = "提示";
                // The error text depends on whether the item is done; otherwise it is treated as
                // closed.
                if ("on".equals(bean.getDone())) {
                    errorMsg = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                } else {
                    errorMsg = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                }
                btnText = "好的";
            }
        }
        if (isShowCustomErrorDialog) {
            // Both callbacks are empty, so the dialog only informs the user and no state changes.
            new CustomTeamErrorDialog(context, errorTitle, errorMsg, btnText, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onView() {
                }
            }).show();
        } else {
            // On success an optional toast tells apart a server update (isUpdate) and a local-only
            // change. Both success and error send the broadcast so the list reloads with the new
            // state.
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(context, bean, done, isCustom, false, "", new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object obj, boolean isUpdate) {
                    boolean isShowToast = BaseApplication.getInstance().isShow_operate_toast();
                    if (isShowToast) {
                        if (isUpdate) {
                            ToastUtil.show("修改成功");
                        } else {
                            ToastUtil.show("本地修改成功");
                        }
                    }
                    StandByFragment.sendJoinTeamBroadcast(context);
                }

                @Override
                public void onError(String errorStr) {
                    ToastUtil.show(errorStr);
                    StandByFragment.sendJoinTeamBroadcast(context);
                }
            });
        }
    }
}
