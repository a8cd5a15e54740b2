package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.dialog.BottomDialog;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.adapter.MonthlyNoteAdapter;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.databinding.DialogMonthlyNoteLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.layoutmanager.LimitedLinearLayoutManager;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthlyNoteDialog extends BottomDialog {
    /**
     * Set by createContentView; initDialogData reads it right after super(context), so it relies
     * on the content view having been created during the base constructor.
     */
    private DialogMonthlyNoteLayoutBinding binding;
    private MonthlyNoteAdapter adapter;
    //数据
    private List<Object> mData = new ArrayList<>();
    /**
     * Holds its own clone of the caller's CalendarDay; its year, month, day and chunks drive the
     * list, the date handed to the create and edit screens, and the drag label.
     */
    private CalendarDay data;
    private FolderModel sxxModel;
    private List<Object> showData = new ArrayList<>();
    private onTimeInterface onTimeInterface;
    private List<Object> notes = new ArrayList<>();
    private int showCount = 10;//默认展示条数为10个
    private boolean isMore = false;

    /**
     * Registration here is undone only in dismiss, so every instance that is built must eventually
     * be dismissed.
     */
    public MonthlyNoteDialog(Activity context, CalendarDay data, FolderModel sxxModel) {
        super(context);
        this.data = data.clone();
        this.showCount = 10;
        this.isMore = false;
        this.sxxModel = sxxModel;
        EventBus.getDefault().register(this);
        initDialogData();
    }

    private void initDialogData() {
        // initRecycleData runs before the adapter is created, so the height rule below already
        // sees the day's full chunk count.
        binding.setMonthlyNote(this);
        initRecycleData();

        // The add button label is an inline image span followed by a space and the text.
        SpannableStringBuilder addbuilder = new SpannableStringBuilder();
        addbuilder.append(SpanUtils.getImageSpannableString(activity, R.mipmap.rl_tj))
                .append(" ").append("新增一条待办事项");
        binding.tvAddNote.setText(addbuilder);
        binding.tvAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null filter falls back to the shared model from ModelHelper, and the result is
                // kept for later clicks.
                if (sxxModel == null){
                    sxxModel = ModelHelper.getInstance().getSxxModel();
                }
                String teamId = "";
                if (!StringUtils.isNull(sxxModel.getTeam_id())) {
                    if (!FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
                        if (!FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
                            //具体的团队
                            teamId = sxxModel.getTeam_id();
                        }
                    }
                }
                if (!StringUtils.isNull(teamId)) {
                    // A team id that no longer exists in the local contact data stops creation
                    // with a toast before any role check runs.
                    if (ContactManagementUtils.getInstance().selectTeamId(teamId) == null) {
                        ToastUtil.show("该团队不存在");
                        return;
                    }

                    if (!NoteJudgeUtils.judgeRoleCanCreate(activity, teamId)) {
                        return;
                    }
                }
                FastCreateToDoActivity.gotoTargetDayActivity(activity, "", teamId, data.getFormatDate(), "nuni");
                dismiss();
            }
        });
        // The adapter holds the same mData list, so the clear and addAll in setCalendarDay take
        // effect after notifyDataSetChanged without building a new adapter.
        adapter = new MonthlyNoteAdapter(activity, mData);
        adapter.setModel(sxxModel);
        LimitedLinearLayoutManager layoutManager = new LimitedLinearLayoutManager(activity);
        binding.rvRecycle.setLayoutManager(layoutManager);
        binding.rvRecycle.setAdapter(adapter);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.rvRecycle.getLayoutParams();
        // The list is capped at six rows of 43dp plus 3dp. With eight chunks it takes that fixed
        // height and scrolls; with five it wraps its content.
        if (mData.size() >= 6) {
            params.height = Util.dp2px(activity, 43) * 6 + Util.dp2px(activity, 3);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.rvRecycle.setLayoutParams(params);
        // Taps go to onClickView; long presses do nothing here.
        adapter.setItemOnClick(new MonthlyNoteAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, Object o) {
                onClickView(view, o);
            }

            @Override
            public void onLongClick(View view, MotionEvent motionEvent, Object o) {
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    private void onClickView(View view, Object o) {
        // The action depends on both the tapped child view id and the runtime type of the row
        // object; other combinations are ignored.
        int id = view.getId();
        if (id == R.id.ivIcon) {
            if (o instanceof StandBysChildBean) {
                StandBysChildBean standBysChildBean = (StandBysChildBean) o;
                setDone(standBysChildBean, NoteJudgeUtils.isDone(standBysChildBean) ? false : true, false);
            }
        } else if (id == R.id.tvContent) {
            if (o instanceof StandBysChildBean) {
                StandBysChildBean standBysChildBean = (StandBysChildBean) o;
                int year = data.getYear();
                int Month = data.getMonth();
                int day = data.getDay();
                // A zero year, month or day counts as an unset date and stops the action before
                // anything is formatted.
                if (year == 0 || Month == 0 || day == 0) {
                    ToastUtil.show("时间错误");
                    return;
                }
                // This local String shadows the CalendarDay field for the rest of the block; the
                // format pads month and day, so month 3 and day 9 become "03" and "09".
                String data = String.format("%d-%02d-%02d", year, Month, day);
                if (!CalendarUtil.isDateInRange(data)) {
                    ToastUtil.show("日期不在可选范围");
                    return;
                }
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(standBysChildBean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                String teamId = "";
                // Here the team id is taken from the filter's user id, and the all key or
                // "NotAssigned" are cleared to an empty string.
                if (sxxModel != null) {
                    teamId = sxxModel.getUser_id();
                    if (FolderKeyUtils.all.equals(teamId) || "NotAssigned".equals(teamId)) {
                        teamId = "";
                    }
                }
                List<String> images = StringUtils.getImageList(standBysChildBean.getContent());
                if (images.isEmpty()) {
                    UpdateTodoActivity.gotoCalendarActivity(activity, standBysChildBean.getChunk_id(), data, teamId, true);
                } else {
                    if (Util.getpermission(activity)) {
                        if (!activity.isFinishing()) {
                            UpdateTodoActivity.gotoCalendarActivity(activity, standBysChildBean.getChunk_id(), data, teamId, true);
                        }
                    }
                }

            } else if (o instanceof TimeLineModeBean) {
                TimeLineModeBean timeLineModeBean = (TimeLineModeBean) o;
                // Timeline notes follow the same pattern with their own refresh flag and open the
                // edit screen in mode 2.
                if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(timeLineModeBean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                List<String> images = StringUtils.getImageList(timeLineModeBean.getContent());
                if (images.isEmpty()) {
                    ChangeTimeLineActivity.gotoActivity(activity, timeLineModeBean.getChunk_id(), 2);
                } else {
                    if (Util.getpermission(activity)) {
                        if (!activity.isFinishing()) {
                            ChangeTimeLineActivity.gotoActivity(activity, timeLineModeBean.getChunk_id(), 2);
                        }
                    }
                }
            } else if (o instanceof RemindChildBean) {
                RemindChildBean remindChildBean = (RemindChildBean) o;
                // The image list is parsed before the sync check, but it is only used after that
                // check passes.
                List<String> images = StringUtils.getImageList(remindChildBean.getContent());
                if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(remindChildBean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if (images.isEmpty()) {
                    ChangeRemindActivity.gotoActivity(activity, remindChildBean.getChunk_id(), 2);
                } else {
                    if (Util.getpermission(activity)) {
                        if (!activity.isFinishing()) {
                            ChangeRemindActivity.gotoActivity(activity, remindChildBean.getChunk_id(), 2);
                        }
                    }
                }
            }

        }
    }

    /**
     * 完成或放弃，或者恢复操作
     */
    private void setDone(StandBysChildBean standBysChildBean, boolean done, boolean abandon) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        boolean isSee = true;//是否指派给自己
        if (!StringUtils.isNull(standBysChildBean.getTeam_id())) {
            if (!StringUtils.isNull(standBysChildBean.getNotify_user_ids())) {
                if (!FolderKeyUtils.all.equals(standBysChildBean.getNotify_user_ids())) {
                    if (!("," + standBysChildBean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                        isSee = false;
                    }
                }
            }
        }
        boolean isAdmin = NoteJudgeUtils.judgeRoleCanOperate(standBysChildBean.getTeam_id());//是否是管理员或创始人
        boolean isPerform = userMessageBean.getUser_id().equals(standBysChildBean.getDoer_id());//是否是执行人
        // Stays false when there is no filter model; when isNoteMe returns true for the filter's
        // user id, every action is refused below.
        boolean isCreated = false;//当前筛选成员的判断结果
        if (sxxModel != null) {
            isCreated = NoteJudgeUtils.isNoteMe(sxxModel.getUser_id());
        }

        boolean show = false;//是否显示提示框
        String title = "";
        String content = "";
        String leftTitle = "";
        // Completing or abandoning is checked in order: the filter check, then membership of the
        // notify list, then whether isOverMe reports that this account has already acted.
        if (done || abandon) {
            //完成或者放弃
            if (isCreated) {
                show = true;
                title = "提示";
                content = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
                leftTitle = "好的";
            } else {
                if (!isSee) {
                    //指派成员不包括自己
                    show = true;
                    title = "提示";
                    content = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                    leftTitle = "好的";
                } else {
                    if (NoteJudgeUtils.isOverMe(standBysChildBean)) {
                        //进入这里表示登录账号已经完成或放弃
                        show = true;
                        title = "提示";
                        content = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                        leftTitle = "好的";
                    }
                }
            }
        } else {
            //撤回
            if (!isCreated) {
                // Reverting is allowed for an admin or founder of the team, or for the doer; the
                // message depends on whether getDone() is "on".
                if (!isAdmin && !isPerform) {
                    show = true;
                    if ("on".equals(standBysChildBean.getDone())) {
                        //状态为完成
                        content = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                    } else {
                        //状态为放弃
                        content = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                    }
                    title = "提示";
                    leftTitle = "好的";
                }
            } else {
                show = true;
                title = "提示";
                content = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
                leftTitle = "好的";
            }

        }
        if (show) {
            CustomTeamErrorDialog customTeamErrorDialog = new CustomTeamErrorDialog(activity, title, content, leftTitle, new CustomTeamErrorDialog.CallBack() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onView() {

                }

            });
            customTeamErrorDialog.show();
            return;
        }

        // Completion re-checks the day's date and sends it as the done time with the flag set to
        // true, while reverting goes through setCommonDone with an empty time and false. Since
        // onClickView always passes abandon false, the else branch is reached only for reverting.
        if (done) {
            int year = data.getYear();
            int Month = data.getMonth();
            int day = data.getDay();
            if (year == 0 || Month == 0 || day == 0) {
                ToastUtil.show("时间错误");
                return;
            }
            String data = String.format("%d-%02d-%02d", year, Month, day);
            if (!CalendarUtil.isDateInRange(data)) {
                ToastUtil.show("日期不在可选范围");
                return;
            }
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(activity, standBysChildBean, done, abandon, true, data, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object o, boolean isOnline) {
                    // The success toast depends on the app-wide show_operate_toast setting, and
                    // its wording tells online success apart from local-only success.
                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                        if (isOnline) {
                            ToastUtil.show("操作成功");
                        } else {
                            ToastUtil.show("本地操作成功");
                        }
                    }
                    onReadDataBaseData();
                }

                @Override
                public void onError(String error) {
                    ToastUtil.show(error);
                    // Errors also post the refresh event, so listeners reload after a failure as
                    // well as after a success.
                    onReadDataBaseData();
                }
            });
        } else {
            //共同的操作流程
            setCommonDone(standBysChildBean, done, abandon, "");

        }


    }

    /**
     * Every result of a done-state change, success or error, ends here by posting the
     * calendar_month_dialog_done_data key on the default EventBus.
     */
    private void onReadDataBaseData() {
        Event event = new Event(EventKeyUtils.calendar_month_dialog_done_data);
        EventBus.getDefault().post(event);
    }

    private void setCommonDone(StandBysChildBean standBysChildBean, boolean done, boolean abandon, String time) {
        // Same result handling as the completion branch in setDone, but with the flag set to false
        // and the caller's time string, which setDone passes as empty.
        NoteViewOperationHelper.getInstance().todo_chunk_done_view(activity, standBysChildBean, done, abandon, false, time, new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object o, boolean isOnline) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isOnline) {
                        ToastUtil.show("操作成功");
                    } else {
                        ToastUtil.show("本地操作成功");
                    }
                }
                onReadDataBaseData();
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
                onReadDataBaseData();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    private void initRecycleData() {
        // Refills mData in place rather than replacing it once it exists, and null chunks leave
        // the list empty.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!mData.isEmpty()) {
            mData.clear();
        }

        if (data.getChunks() != null) {
            mData.addAll(data.getChunks());
        }

    }


    @Override
    protected View createContentView() {
        // The view is inflated with no parent, and the layout binds this dialog as its monthlyNote
        // variable.
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_monthly_note_layout, null, false);
        return binding.getRoot();
    }

    /**
     * Stores the listener in onTimeInterface, replacing any earlier one.
     */
    public void setOnSelectTimeListener(onTimeInterface onTimeListener) {
        this.onTimeInterface = onTimeListener;
    }

    public interface onTimeInterface {
        public void onSelectTime(String time, String chunk_id);
    }

    /**
     * 通用加载更多方法
     *
     * @param originalList 原始数据列表
     * @param displayList  展示列表
     * @param pageSize     每次加载的条数
     * @return 是否还有更多数据可加载
     */
    public boolean loadMoreData(List<Object> originalList, List<Object> displayList, int pageSize) {
        if (originalList == null || displayList == null) {
            throw new IllegalArgumentException("原始列表和显示列表不能为空");
        }

        if (pageSize <= 0) {
            throw new IllegalArgumentException("每次加载的条数必须大于0");
        }

        // Pages by copying the next slice of originalList onto displayList, with displayList's
        // size as the cursor. Example: 25 originals, 20 shown, pageSize 10 gives start 20 and end
        // min(30, 25) = 25, so 5 are added and false is returned.
        if (displayList.size() >= originalList.size()) {
            return false; // 已经加载完所有数据
        }

        int startIndex = displayList.size();
        int endIndex = Math.min(startIndex + pageSize, originalList.size());

        // 添加数据
        for (int i = startIndex; i < endIndex; i++) {
            displayList.add(originalList.get(i));
        }

        // 返回是否还有更多数据可加载
        return displayList.size() < originalList.size();
    }

    private void CreateDragView(View view, MotionEvent motionEvent, Object o) {
        //设置JSON文件
        String noteJson = JSONObject.toJSONString(o);
        JSONObject jsonObject = new JSONObject();
        if (o instanceof StandBysChildBean) {
            jsonObject.put("type", "todo");
        } else if (o instanceof RemindChildBean) {
            jsonObject.put("type", "remind");
        } else if (o instanceof TimeLineModeBean) {
            jsonObject.put("type", "timeline");
        }
        jsonObject.put("data", noteJson);
        String datas = jsonObject.toJSONString();
        // 创建拖动阴影（用被拖动的视图本身作为阴影）
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(view) {
            // Sizes the shadow to the row and anchors it where the finger touched, so the row does
            // not jump under the finger when the drag starts.
            @Override
            public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                // 0. 获取ItemView（阴影来源）的屏幕位置（左、上）
                int[] itemViewLocation = new int[2];
                view.getLocationOnScreen(itemViewLocation);
                int itemLeft = itemViewLocation[0];
                int itemTop = itemViewLocation[1];

                // 1. 设置阴影大小 = ItemView大小
                int width = Math.max(1, view.getWidth());
                int height = Math.max(1, view.getHeight());
                outShadowSize.set(width, height);

                // 2. 核心：计算手指相对于ItemView的相对坐标
                // 公式：手指相对坐标 = 手指屏幕坐标 - ItemView屏幕坐标
                float relativeX = motionEvent.getRawX() - itemLeft;
                // Converts the raw screen touch into item-relative coordinates: raw X 300 with
                // item left 100 gives 200, which the clamp below cuts to 150 for a 150-pixel-wide
                // row.
                float relativeY = motionEvent.getRawY() - itemTop;

                // 3. 确保坐标在阴影范围内，避免错位
                relativeX = Math.max(0, Math.min(relativeX, width));
                relativeY = Math.max(0, Math.min(relativeY, height));

                // 4. 设置阴影触摸点（作为定位基准）
                outShadowTouchPoint.set((int) relativeX, (int) relativeY);
            }

            @Override
            public void onDrawShadow(Canvas canvas) {
                // The shadow is the row's own drawing, scaled to nothing and cropped to the size
                // set above.
                view.draw(canvas); // 绘制阴影完全复刻ItemView
            }
        };

        // The clip's label is the day's formatted date and its text is the JSON envelope; the row
        // view is also passed as local state for drop targets in the same app.
        view.startDragAndDrop(
                ClipData.newPlainText(data.getFormatDate(), datas),
                shadow,
                view,
                View.DRAG_FLAG_GLOBAL | View.DRAG_FLAG_GLOBAL_URI_READ | View.DRAG_FLAG_OPAQUE // 全局拖动、授予URI读取权限、阴影不透明
        );

    }

    @Override
    public void dismiss() {
        // Unregistering after the base dismiss balances the constructor's register, and the add
        // handler relies on this when it calls dismiss after launching the create screen.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


    public void setCalendarDay(CalendarDay calendarDay, FolderModel model) {
        // Unlike the constructor, this needs a non-null model because of clone(), and non-null
        // chunks because addAll throws on null.
        data = calendarDay.clone();
        sxxModel = model.clone();
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(calendarDay.getChunks());
        // The same six-row height rule as initDialogData is applied again, because the chunk count
        // can change with the new day.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.rvRecycle.getLayoutParams();
        if (mData.size() >= 6) {
            params.height = Util.dp2px(activity, 43) * 6 + Util.dp2px(activity, 3);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.rvRecycle.setLayoutParams(params);
        if (adapter != null) {
            // The adapter receives the caller's model instead of the clone kept in sxxModel.
            adapter.setModel(model);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
    }

    public String getCalendarDay() {
        // Returns the formatted date of the day currently shown, which setCalendarDay updates.
        return data.getFormatDate();
    }
}
