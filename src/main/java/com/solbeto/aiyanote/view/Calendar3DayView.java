/*
 * Shows three side-by-side day columns, each a scrolling list of the note chunks that fall on one
 * day. The days are counted from a stored start date. init, updateWeekTime and update all run
 * initView. initView wires the columns, caps their height once the root has been measured, and
 * starts initData on a worker thread. initData's results are posted back through the main-thread
 * Handler into mData, and notifyData then gives each column an adapter for its day. Taps open the
 * create or edit screens or toggle a to-do's done state, and the host hears about finished done
 * changes through ChildViewChangeCallBack.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.adapter.Calendar3DayAdapter;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ViewCalendar3DayLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.MonthlyViewGenerator;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 3日历
 */
public class Calendar3DayView extends LinearLayout {
    private Activity activity;
    /**
     * Null until the first init call inflates the layout, so no method that touches views may run
     * before init.
     */
    private ViewCalendar3DayLayoutBinding binding;
    /**
     * Host listener, told after every done or give-up operation finishes or fails; it may stay
     * null.
     */
    private ChildViewChangeCallBack callBack;
    /**
     * Days currently shown, index-aligned with recyclerViews: mData.get(i) belongs to column i.
     * Replaced as a whole on the main thread when a load finishes.
     */
    private List<CalendarDay> mData = new ArrayList<>();
    private List<HolidayBean> holidays = new ArrayList<>();//节假日数据
    /**
     * Column to adapter. The value stays null until notifyData builds an adapter for that column,
     * and code reading it must skip nulls.
     */
    private LinkedHashMap<CustomRecyclerView, Calendar3DayAdapter> recyclerViewMaps = new LinkedHashMap<>();
    /**
     * Column to its container layout, used as the drag target and for the selected or unselected
     * border background.
     */
    private LinkedHashMap<CustomRecyclerView, ConstraintLayout> clMaps = new LinkedHashMap<>();
    /**
     * Column to its add icon; a tap on the icon creates a to-do on that column's day.
     */
    private LinkedHashMap<CustomRecyclerView, ImageView> ivAddMaps = new LinkedHashMap<>();
    private List<CustomRecyclerView> recyclerViews = new ArrayList<>();

    // 基础参数
    private int year = 2025, month = 9, day = 26;
    private int show_week_count = 7;
    private int minHeight = 0;
    // 数据管理
    private List<Object> notes = new ArrayList<>();
    /**
     * Every chunk returned by the last load, not just those on the three shown days.
     */
    private List<Object> data_chunks = new ArrayList<>();

    public Calendar3DayView(Context context) {
        super(context);
    }

    public Calendar3DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Calendar3DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Calendar3DayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Created in the first init. new Handler() binds to the calling thread's looper, so init must
     * run on the main thread for posted results to reach the UI thread.
     */
    private Handler mainHandler;
    /**
     * Folder filter whose user id and team id select and label the notes; the add-icon click falls
     * back to the ModelHelper model when this is null.
     */
    private FolderModel  sxxModel;
    private boolean isInitialized = false;
    /**
     * Only the first call inflates the binding and keeps the activity. Later calls only replace
     * the date and folder and rerun initView, so the activity passed on a later call is ignored.
     */
    public void init(Activity activity, FolderModel sxxModel,int y,int m,int d) {
        if (isInitialized) {
            this.year=y;
            this.month=m;
            this.day=d;
            this.sxxModel=sxxModel;
            initView();
            return;
        }
        this.activity = activity;
        this.year=y;
        this.month=m;
        this.day=d;
        this.sxxModel=sxxModel;
        mainHandler = new Handler();
        binding = ViewCalendar3DayLayoutBinding.inflate(activity.getLayoutInflater(), this, true);
        isInitialized=true;
        initView();
    }
    /**
     * Maps the three bound RecyclerViews to their containers and add icons, then starts a data
     * load. Putting null for each column resets any cached adapter, so the next notifyData builds
     * fresh adapters for the new days.
     */
    private void initView(){
        recyclerViews.add(binding.rvCalendar1);
        recyclerViews.add(binding.rvCalendar2);
        recyclerViews.add(binding.rvCalendar3);

        //初始化适配器并缓存
        recyclerViewMaps.put(recyclerViews.get(0),null);
        recyclerViewMaps.put(recyclerViews.get(1),null);
        recyclerViewMaps.put(recyclerViews.get(2),null);

        //添加元素
        clMaps.put(recyclerViews.get(0),binding.cl1);
        clMaps.put(recyclerViews.get(1),binding.cl2);
        clMaps.put(recyclerViews.get(2),binding.cl3);
        ivAddMaps.put(recyclerViews.get(0),binding.vAdd1);
        ivAddMaps.put(recyclerViews.get(1),binding.vAdd2);
        ivAddMaps.put(recyclerViews.get(2),binding.vAdd3);
        addDragListener();
        setAddListener();
        // On the first run the root has not been laid out, so the height is read in a posted
        // runnable after layout; afterwards the stored height is reused.
        if (view_height>0){
            setRecycleMaxHeight();
        }else {
            binding.clRoot.post(new Runnable() {
                @Override
                public void run() {
                    view_height = binding.clRoot.getMeasuredHeight();
                    setRecycleMaxHeight();
                }
            });
        }

        // The success callback runs on the main thread, because initData delivers it through
        // mainHandler.
        initData(new CommonCallBack() {
            @Override
            public void onSuccess() {
                getWeekShowData();
                notifyData();
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * One click listener per column. The target day is read from that column's adapter at click
     * time, so clicks before the first notifyData, or on an adapter without a day, do nothing.
     */
    private void setAddListener(){
        for (Map.Entry<CustomRecyclerView, ImageView> entry : ivAddMaps.entrySet()) {
            CustomRecyclerView recyclerView  = entry.getKey();
            ImageView iv = entry.getValue();
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar3DayAdapter recyclerViewAdapter = recyclerViewMaps.get(recyclerView);
                    if (recyclerViewAdapter == null) return;
                    CalendarDay calendarDay = recyclerViewAdapter.getmCalendarDay();
                    if (calendarDay==null)return;
                    if (sxxModel==null)sxxModel= ModelHelper.getInstance().getSxxModel();
                    String  team_id="";
                    // team_id is only passed when the folder has one that is neither the personal
                    // key nor the "all" key; otherwise the new to-do gets an empty team id.
                    if (!StringUtils.isNull(sxxModel.getTeam_id())&&!FolderKeyUtils.user.equals(sxxModel.getTeam_id())&&!FolderKeyUtils.all.equals(sxxModel.getTeam_id()))team_id=sxxModel.getTeam_id();
                    ConstraintLayout cl= clMaps.get(recyclerView);
                    // Highlights the column as selected and stores its container on the
                    // application object before the creation screen opens.
                    if (cl!=null)cl.setBackgroundResource(R.drawable.select_bg_border_top_left_right);
                    BaseApplication.getInstance().setCalendarAddView(cl);
                    FastCreateToDoActivity.gotoTargetDayActivity(activity,"",team_id,calendarDay.getFormatDate(),"nuni");

                }
            });
        }
    }
    /**
     * Borders each column while a drag hovers over it. Returning true for ACTION_DRAG_STARTED
     * keeps the view receiving later drag events. Drops fall to default, so no data is taken from
     * the drag here.
     */
    private void addDragListener(){
        for (Map.Entry<CustomRecyclerView, ConstraintLayout> entry : clMaps.entrySet()) {
            ConstraintLayout cl = entry.getValue();
            cl.setOnDragListener(new OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            cl.setBackgroundResource(R.drawable.select_bg_border_top_left_right);
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            cl.setBackgroundResource(R.drawable.bg_border_top_left_right);
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            cl.setBackgroundResource(R.drawable.bg_border_top_left_right);
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }
    private int view_height=0;
    /**
     * Caps each column's scroll container at the root height minus 42dp for the header. For
     * example, with an 800px root and density 2 the cap is 800 − 84 = 716px.
     */
    private void setRecycleMaxHeight(){
        ConstraintLayout.LayoutParams stLayoutParams = (ConstraintLayout.LayoutParams) binding.st1.getLayoutParams();
        stLayoutParams.matchConstraintMaxHeight = view_height-Util.dp2px(42);
        binding.st1.setLayoutParams(stLayoutParams);

        ConstraintLayout.LayoutParams stLayoutParams2 = (ConstraintLayout.LayoutParams) binding.st2.getLayoutParams();
        stLayoutParams2.matchConstraintMaxHeight = view_height-Util.dp2px(42);
        binding.st2.setLayoutParams(stLayoutParams2);

        ConstraintLayout.LayoutParams stLayoutParams3 = (ConstraintLayout.LayoutParams) binding.st3.getLayoutParams();
        stLayoutParams3.matchConstraintMaxHeight = view_height-Util.dp2px(42);
        binding.st3.setLayoutParams(stLayoutParams3);
    }

    //加载数据库数据
    private void initData(CommonCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //生成数据
                List<Object> data_chunks_bean = MonthlyViewGenerator.getCalendarChunks(sxxModel);//加载所有数据
                List<Object> tem;
                // The cache loop reads a copy of the loaded chunks rather than the list itself.
                synchronized (data_chunks_bean) {
                    tem = new ArrayList<>(data_chunks_bean);
                }
                // Per-note caches filled once before the per-day split, so chunks of the same note
                // trigger one database lookup instead of one per chunk per day. Lookups that
                // return null are not cached and are tried again for the next chunk with that note
                // id.
                Map<String, StandBysBean> standBysCache = new HashMap<>();
                Map<String, RemindBean> remindCache = new HashMap<>();
                Map<String, TimeLineBean> timelineCache = new HashMap<>();

                for (int i = 0; i < tem.size(); i++) {
                    Object obj = tem.get(i);
                    if (obj instanceof StandBysChildBean) {
                        String noteId = ((StandBysChildBean) obj).getNote_id();
                        if (!standBysCache.containsKey(noteId)) {
                            StandBysBean bean = StandByUntils.getInstance().selectNoteId(noteId, "");
                            if (bean != null) {
                                standBysCache.put(noteId, bean);
                            }
                        }
                    } else if (obj instanceof RemindChildBean) {
                        String noteId = ((RemindChildBean) obj).getNote_id();
                        if (!remindCache.containsKey(noteId)) {
                            RemindBean bean = RemindUntils.getInstance().selectNoteId(noteId);
                            if (bean != null) {
                                remindCache.put(noteId, bean);
                            }
                        }
                    } else if (obj instanceof TimeLineModeBean) {
                        String noteId = ((TimeLineModeBean) obj).getNote_id();
                        if (!timelineCache.containsKey(noteId)) {
                            TimeLineBean bean = TimeLineUntils.getInstance().selectNoteId(noteId);
                            if (bean != null) {
                                timelineCache.put(noteId, bean);
                            }
                        }
                    }
                }

                // generateNext3Days builds the CalendarDay entries from the start date. Each day's
                // chunk list is then filled in parallel from the full chunk list and the caches
                // above.
                List<CalendarDay> next3Days_data = MonthlyViewGenerator.generateNext3Days(year, month, day);
                next3Days_data.parallelStream().forEach(day_res -> {
                    // These locals shadow the year, month and day fields with the date of the day
                    // being filled.
                    int year = day_res.getYear();
                    int month = day_res.getMonth();
                    int day = day_res.getDay();
                    List<Object> list = MonthlyViewGenerator.getDateChunks(year, month, day, data_chunks_bean, sxxModel.getUser_id(),standBysCache,remindCache,timelineCache);
                    day_res.setChunks(list);
                });
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Replacing rather than appending keeps mData exactly the newly generated
                        // days, so notifyData maps them onto columns from index 0.
                        if (!data_chunks.isEmpty()) data_chunks.clear();
                        data_chunks.addAll(data_chunks_bean);
                        if (!mData.isEmpty()) mData.clear();
                        mData.addAll(next3Days_data);
                        callBack.onSuccess();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds one column's adapter with the folder, today's date and the holidays already stored.
     * Item clicks are routed to onClickView with the CalendarDay passed in here.
     */
    private Calendar3DayAdapter initRecyclerView(CustomRecyclerView recyclerView, CalendarDay calendarDay) {
        Calendar3DayAdapter adapter = new Calendar3DayAdapter(activity,calendarDay);
        adapter.setModel(sxxModel);
        adapter.setCurrentData(current_year,current_month,current_day);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setHolidays(holidays);
        adapter.setItemOnClick(new Calendar3DayAdapter.onItemClickListener() {
            @Override
            public void onClick(View convertView, Object data, View view) {
                onClickView(convertView,calendarDay,data);
            }
            @Override
            public void onLongClick(View convertView, MotionEvent event, Object data) {}
        });
        return adapter;
    }
    /**
     * Dispatches by which child view was tapped. The icon toggles a to-do's done flag; the text
     * opens the editor for a to-do, timeline or reminder chunk. Any other view or data type is
     * ignored.
     */
    private void onClickView(View convertView, CalendarDay calendarDay, Object data) {
        int id = convertView.getId();
        if (id == R.id.ivIcon) {
            if (data instanceof StandBysChildBean) {
                StandBysChildBean bean = (StandBysChildBean) data;
                // Passes the inverse of the current state, so a done to-do is set back to not done
                // and an open one to done. Give-up is always false here.
                setDone(calendarDay, bean,!NoteJudgeUtils.isDone(bean),false);
            }
        } else if (id == R.id.tvContent) {
            if (data instanceof StandBysChildBean) {

                StandBysChildBean bean = (StandBysChildBean) data;
                int year = calendarDay.getYear();
                int month = calendarDay.getMonth();
                int day = calendarDay.getDay();
                // A zero year, month or day means the CalendarDay is not a real date, so the edit
                // screen is not opened.
                if (year == 0 || month == 0 || day == 0) {
                    ToastUtil.show("时间错误");
                    return;
                }
                // Zero-padded ISO form; for example 2025, 9 and 6 become "2025-09-06".
                String selectedDate = String.format("%d-%02d-%02d", year, month, day);
                if(!CalendarUtil.isDateInRange(selectedDate)){
                    ToastUtil.show("日期不在可选范围");
                    return;
                }

                // Editing is refused while to-do data is refreshing or while this note is flagged
                // by LoadNoteShowUtil.
                if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                List<String> imageList = StringUtils.getImageList(bean.getContent());
                String user_id="";
                if (sxxModel != null) {
                    String folder_id = sxxModel.getUser_id();
                    // The editor gets the folder's user id unless the folder is the "all" filter
                    // or "NotAssigned", in which case it gets an empty string.
                    if (!FolderKeyUtils.all.equals(folder_id)&&!"NotAssigned".equals(folder_id)){
                        user_id=folder_id;
                    }
                }
                // Content with images only opens the editor once Util.getpermission returns true
                // and the activity is not finishing. Without the permission nothing happens.
                if (!imageList.isEmpty()) {
                    if (Util.getpermission(activity)) {
                        if (!activity.isFinishing()) {
                            UpdateTodoActivity.gotoCalendarActivity(activity, bean.getChunk_id(), selectedDate,user_id,true);
                        }
                    }
                } else {
                    UpdateTodoActivity.gotoCalendarActivity(activity, bean.getChunk_id(), selectedDate,user_id,true);
                }
            } else if (data instanceof TimeLineModeBean) {
                TimeLineModeBean bean = (TimeLineModeBean) data;
                if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                List<String> imageList = StringUtils.getImageList(bean.getContent());
                if (!imageList.isEmpty()) {
                    if (Util.getpermission(activity)) {
                        if (!activity.isFinishing()) {
                            ChangeTimeLineActivity.gotoActivity(activity, bean.getChunk_id(),2);
                        }
                    }
                } else {
                    ChangeTimeLineActivity.gotoActivity(activity, bean.getChunk_id(),2);
                }
            } else if (data instanceof RemindChildBean) {
                RemindChildBean bean = (RemindChildBean) data;
                List<String> imageList = StringUtils.getImageList(bean.getContent());
                if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                    ToastUtil.show("正在同步数据,请稍后再来操作");
                    return;
                }
                if (!imageList.isEmpty()) {
                    if (Util.getpermission(activity)) {
                        if (!activity.isFinishing()) {
                            ChangeRemindActivity.gotoActivity(activity, bean.getChunk_id(),2);
                        }
                    }
                } else {
                    ChangeRemindActivity.gotoActivity(activity, bean.getChunk_id(),2);
                }
            }
        }
    }

    /**
     * Decides whether the current user may change this to-do's done or give-up state. If not, it
     * shows a dialog with the reason and stops; otherwise it runs the operation.
     */
    private void setDone(CalendarDay calendarDay,StandBysChildBean bean, boolean done, boolean giveUp) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        int i = 0;
        // i becomes 0 only for a team to-do whose assignee list is set, is not the "all" key, and
        // lacks the current user. Wrapping both sides in commas makes the test whole-id: for list
        // "12,34" and user "1", ",12,34," does not contain ",1,", so i is 0.
        if (!StringUtils.isNull(bean.getTeam_id()) && !StringUtils.isNull(bean.getNotify_user_ids()) && !FolderKeyUtils.all.equals(bean.getNotify_user_ids()) && !("," + bean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
            i = 0;
        } else i = 1;
        String title = "";
        String desc = "";
        String btn = "";
        boolean isFolderRole = NoteJudgeUtils.judgeRoleCanOperate(bean.getTeam_id());
        boolean createIdIsme = userMessageBean.getUser_id().equals(bean.getDoer_id());
        boolean isNoteMe = false;
        if (sxxModel != null) isNoteMe = NoteJudgeUtils.isNoteMe(sxxModel.getUser_id());
        boolean isInclude = false;
        // Setting a state blocks when isNoteMe is true, when the user is not an assignee, or when
        // isOverMe says the user already acted. Clearing a state blocks when isNoteMe is true, or
        // when the user is neither the doer nor allowed by the folder role.
        if (done || giveUp) {
            if (isNoteMe) {
                title = "提示";
                desc = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
                btn = "好的";
                isInclude = true;
            } else {
                if (i == 0) {//指派成员不包含自己
                    title = "提示";
                    desc = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                    btn = "好的";
                    isInclude = true;
                } else {//指派成员包含自己
                    //判断完成状态
                    if (NoteJudgeUtils.isOverMe(bean)) {
                        title = "提示";
                        desc = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                        btn = "好的";
                        isInclude = true;
                    }
                }
            }
        } else {
            if (isNoteMe) {
                title = "提示";
                desc = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
                btn = "好的";
                isInclude = true;
            } else {
                if (!createIdIsme && !isFolderRole) {
                    title = "提示";
                    // The wording depends on whether the chunk's done field is "on" (completed) or
                    // not (given up).
                    desc = "on".equals(bean.getDone()) ? "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。" : "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                    btn = "好的";
                    isInclude = true;
                }
            }
        }
        if (isInclude) {
            new CustomTeamErrorDialog(activity, title, desc, btn, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onView() {

                }

                @Override
                public void onCancel() {

                }
            }).show();
            return;
        }
        // Clearing goes through setCommonDone with an empty date and the flag false. Setting done
        // first checks the day's date and passes it with the flag true.
        if (!done) {
            setCommonDone(bean, done, giveUp,"");
        } else {
            int year = calendarDay.getYear();
            int month = calendarDay.getMonth();
            int day = calendarDay.getDay();
            if (year == 0 || month == 0 || day == 0) {
                ToastUtil.show("时间错误");
                return;
            }
            String selectedDate = String.format("%d-%02d-%02d", year, month, day);
            if(!CalendarUtil.isDateInRange(selectedDate)){
                ToastUtil.show("日期不在可选范围");
                return;
            }
            // The callback shows a success toast only when the app setting allows it, choosing the
            // online or local wording, and notifies the host on both success and error so it can
            // refresh.
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(activity, bean, done, giveUp, true,selectedDate, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object content, boolean isOnline) {
                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                        if (isOnline) {
                            ToastUtil.show("操作成功");
                        } else {
                            ToastUtil.show("本地操作成功");
                        }
                    }
                    if (callBack != null) callBack.onChange();
                }

                @Override
                public void onError(String content) {
                    ToastUtil.show(content);
                    if (callBack != null) callBack.onChange();
                }
            });
        }
    }

    /**
     * Shared path for clearing a done or give-up state. No date is checked because none is
     * required.
     */
    private void setCommonDone(StandBysChildBean bean, boolean done, boolean giveUp, String selectedDate) {
        NoteViewOperationHelper.getInstance().todo_chunk_done_view(activity, bean, done, giveUp, false,selectedDate, new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object content, boolean isOnline) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isOnline) {
                        ToastUtil.show("操作成功");
                    } else {
                        ToastUtil.show("本地操作成功");
                    }
                }
                if (callBack != null) callBack.onChange();
            }

            @Override
            public void onError(String content) {
                ToastUtil.show(content);
                if (callBack != null) callBack.onChange();
            }
        });
    }
    /**
     * Starts a system drag carrying plain-text JSON with a "type" key set from the data's class
     * and a "data" key holding the fastjson-serialized object. Types not listed get no "type" key.
     */
    private void CreateDragView(View v, MotionEvent event, Object data, String type){
        String x_str = JSONObject.toJSONString(data);
        // 创建包含数据的剪贴板数据对象
        JSONObject jsonObject = new JSONObject();
        if (data instanceof StandBysChildBean){
            jsonObject.put("type","todo");
        }else if (data instanceof RemindChildBean){
            jsonObject.put("type","remind");

        }else if (data instanceof TimeLineModeBean){
            jsonObject.put("type","timeline");

        }else if (data instanceof String){
            jsonObject.put("type","测试");
        }
        jsonObject.put("data",x_str);
        v.startDragAndDrop(
                ClipData.newPlainText(type, jsonObject.toJSONString()),
                new DragShadowBuilder(v) {
                    @Override
                    public void onProvideShadowMetrics(Point outShadowSize, Point outTouchPoint) {
                        // 1. 获取拖拽View在屏幕上的位置
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        int viewX = location[0];
                        int viewY = location[1];

                        // 2. 获取拖拽View的尺寸
                        int viewWidth = Math.max(1, v.getWidth());
                        int viewHeight = Math.max(1, v.getHeight());

                        // 设置阴影尺寸和触摸点
                        outShadowSize.set(viewWidth, viewHeight);

                        // 3. 计算手指相对于View的位置（在View的坐标系中）
                        // 注意：event.getRawX/Y() 返回的是屏幕坐标
                        int touchX = (int) (event.getRawX() - viewX);
                        int touchY = (int) (event.getRawY() - viewY);

                        // 4. 确保触摸点在View范围内
                        touchX = Math.max(0, Math.min(touchX, viewWidth));
                        touchY = Math.max(0, Math.min(touchY, viewHeight));

                        outTouchPoint.set(touchX, touchY);
                    }

                    @Override
                    public void onDrawShadow(Canvas canvas) {
                        // 绘制拖拽View到Canvas上
                        v.draw(canvas);
                    }
                },
                v,
                0
        );
    }

    /*
    * 设置节假日数据
    * */
    private int current_year=0;
    private int current_month=0;
    private int current_day=0;
    /**
     * Refreshes today's date and the holiday list. Calendar.MONTH is zero-based, hence the +1.
     */
    public void setHolidays(List<HolidayBean> listBeans) {
        Calendar c = Calendar.getInstance();//获得系统日期
        current_year = c.get(Calendar.YEAR);
        current_month = c.get(Calendar.MONTH) + 1;
        current_day = c.get(Calendar.DATE);
        updateWeekHoliday(listBeans);
    }

    /**
     * Columns still without an adapter are skipped. They get the holidays later because
     * initRecyclerView reads the stored list.
     */
    private void updateWeekHoliday(List<HolidayBean> listBeans) {
        this.holidays = listBeans;
        for (Map.Entry<CustomRecyclerView, Calendar3DayAdapter> entry : recyclerViewMaps.entrySet()) {
            Calendar3DayAdapter stickyRecyclerAdapter = entry.getValue();
            if (stickyRecyclerAdapter==null)continue;
            stickyRecyclerAdapter.setModel(sxxModel);
            stickyRecyclerAdapter.setCurrentData(current_year,current_month,current_day);
            stickyRecyclerAdapter.setHolidays(listBeans);
        }
    }

    /**
     * Moves the start date, refreshes today's date and reloads all three days through initView.
     */
    public void updateWeekTime(int year, int month, int day) {
        this.year=year;
        this.month=month;
        this.day=day;
        Calendar c = Calendar.getInstance();//获得系统日期
        current_year = c.get(Calendar.YEAR);
        current_month = c.get(Calendar.MONTH) + 1;
        current_day = c.get(Calendar.DATE);
        initView();
    }
    /**
     * Reloads and rebuilds the columns for the current start date and folder.
     */
    public void update(){
        initView();
    }
    /**
     * Pairs day i with column i. Days beyond the column count are dropped. A missing adapter is
     * created and cached; an existing one gets the new day and redraws.
     */
    public void notifyData() {
        for (int i = 0; i < mData.size(); i++) {
            if (i < recyclerViews.size()) {
                CalendarDay calendarDay = mData.get(i);
                CustomRecyclerView recyclerView = recyclerViews.get(i);
                Calendar3DayAdapter stickyRecyclerAdapter = recyclerViewMaps.get(recyclerView);
                if (stickyRecyclerAdapter==null){
                    stickyRecyclerAdapter= initRecyclerView(recyclerView,calendarDay);
                    recyclerViewMaps.put(recyclerView,stickyRecyclerAdapter);
                }else {
                    stickyRecyclerAdapter.setCalendarDay(calendarDay);
                    stickyRecyclerAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    private void getWeekShowData() {
        this.show_week_count=0;
    }

    /**
     * Linear search by exact solar date string. Returns the first match, or null when none matches
     * or the list is empty.
     */
    public HolidayBean getHolidayBean(String data) {
        for (int i = 0; i < holidays.size(); i++) {
            HolidayBean holidayBean = holidays.get(i);
            if (holidayBean.getSolar_date().equals(data))
                return holidayBean;
        }
        return null;
    }

    /**
     * Index 0 gives "一" and 6 gives "日"; any index outside 0–6 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getChineseWeekDay(int dayOfWeek) {
        String[] weekDays = {"一", "二", "三", "四", "五", "六", "日"};
        return weekDays[dayOfWeek];
    }

    private void showEditPreview() {
        isInEditMode();
    }
    /**
     * Reloads the data for another folder without touching the column wiring. The posted result
     * rebuilds the columns via notifyData.
     */
    public void onReadDataBaseData(FolderModel sxxModel) {
        this.sxxModel=sxxModel;
        initData(new CommonCallBack() {
            @Override
            public void onSuccess() {
                getWeekShowData();
                notifyData();
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * Never intercepts, so touches always reach the column lists and their items first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Lets the base class process the event but reports it unconsumed, so the gesture keeps going
     * back to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return false;
    }
    public interface ChildViewChangeCallBack {
        void onChange();
    }
    public void setChildViewChange(ChildViewChangeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns year, month and day of the first column's day, or {0,0,0} before the first load has
     * created that column's adapter.
     */
    public int[] getCurrentData() {
         CustomRecyclerView customRecyclerView =  recyclerViews.get(0);
         Calendar3DayAdapter calender3dayAdapter =  recyclerViewMaps.get(customRecyclerView);
        if (calender3dayAdapter==null)return new int[]{0,0,0};
        CalendarDay calendartDay = calender3dayAdapter.getmCalendarDay();
        return new int[]{calendartDay.getYear(),calendartDay.getMonth(),calendartDay.getDay()};
    }
}
