package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.adapter.CalendarWeekAdapter;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ViewCalendarWeekLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.MonthlyViewGenerator;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the seven columns described in the bound layout; callers use init once, then setHolidays,
 * updateWeekTime, update or onReadDataBaseData to change what is shown, all of which touch views
 * and so belong on the UI thread.
 */
public class CalendarWeekView extends LinearLayout {

    private Activity activity;
    private ViewCalendarWeekLayoutBinding binding;
    private Handler mainHandler;
    /**
     * First day of the seven-day range passed to MonthlyViewGenerator.generateNext7Days; these
     * defaults are replaced by init and again by updateWeekTime.
     */
    private int year = 2025;
    private int month = 9;
    private int day = 26;
    /**
     * Height last read from a RecyclerView after layout; each column's post overwrites it, and
     * each adapter receives the value current when its own post ran.
     */
    private int minHeight = 0;
    /**
     * Folder filter handed to chunk loading, adapters and edit screens; initData calls getUser_id
     * on it inside the per-day stream, so it must be non-null by the time a load runs.
     */
    private FolderModel sxxModel;
    private List<Object> notes = new ArrayList<>();
    /**
     * Full chunk list from the last load; the loader thread also locks on this list so that two
     * overlapping loads cannot interleave their clear and addAll steps.
     */
    private List<Object> data_chunks = new ArrayList<>();
    /**
     * Measured height of the root layout, 0 until the first layout pass; once set, later initView
     * calls reuse it instead of waiting for another layout.
     */
    private int view_height = 0;
    private List<CalendarDay> mData = new ArrayList<>();
    /**
     * Today's date with a 1-based month (Calendar.MONTH plus 1), used by adapters to mark today;
     * stays 0 until setHolidays or updateWeekTime fills it.
     */
    private int current_year = 0;
    private int current_month = 0;
    private int current_day = 0;
    private List<HolidayBean> holidays = new ArrayList<>();
    /**
     * Per-weekday display settings, reloaded on the worker thread at the start of every initData
     * and matched to columns by getShowWeekDay.
     */
    private List<CalendarShowWeekDay> calendarShowWeekDays = new ArrayList<>();
    private int show_current_week_count = 7;

    public CalendarWeekView(Context context) {
        super(context);
    }

    public CalendarWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CalendarWeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must be called before any other public method, since binding and mainHandler are null until
     * then; the no-argument Handler binds to the calling thread's Looper, so calling from the UI
     * thread makes load callbacks run on the UI thread.
     */
    public void init(Activity activity, FolderModel sxxModel, int year, int month, int day) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
        this.sxxModel = sxxModel;
        mainHandler = new Handler();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Passing this with attachToParent true adds the inflated children directly to this
        // LinearLayout.
        binding = ViewCalendarWeekLayoutBinding.inflate(inflater, this, true);
        initView();
    }

    /**
     * AddViewListModel has to run first because the listener loops, setRecycleMaxHeight and the
     * data load all walk weekViewModels; when called again through update(), it replaces every
     * holder, so the old adapters are dropped and new ones are created on the next refresh.
     */
    private void initView() {
        AddViewListModel();
        addDragListener();
        setAddListener();
        // On the first call the root has not been laid out, so its height is read in a posted
        // runnable that runs after layout rather than reading 0 now.
        if (view_height > 0) {
            setRecycleMaxHeight();
        } else {
            // 获取父布局高度（需要等待布局完成）
            binding.clRoot.post(new Runnable() {
                @Override
                public void run() {
                    view_height = binding.clRoot.getMeasuredHeight();
                    setRecycleMaxHeight();
                }
            });
        }
        // The load runs on a worker thread; onSuccess arrives through mainHandler, where column
        // visibility and adapters are updated.
        initData(new CommonCallBack() {
            @Override
            public void onSuccess() {
                getWeekShowData();
                notifyData();
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Caps each column's constraint height at the root height minus 37 dp, leaving room above the
     * list; for example, a 800 px root with dp2px(37) returning 74 gives each column a 726 px
     * maximum.
     */
    private void setRecycleMaxHeight() {
        for (int i = 0; i < weekViewModels.size(); i++) {
            ConstraintLayout cl = weekViewModels.get(i).cl;
            ConstraintLayout.LayoutParams next_params = (ConstraintLayout.LayoutParams) cl.getLayoutParams();
            next_params.matchConstraintMaxHeight = view_height-Util.dp2px(37);
            cl.setLayoutParams(next_params);
        }
    }

    /**
     * Gives each column drop-target feedback: highlighted while a drag hovers over it, plain on
     * exit, drop and end; the drop itself reads no data here.
     */
    private void addDragListener() {
        for (int i = 0; i < weekViewModels.size(); i++) {
            ConstraintLayout cl = weekViewModels.get(i).cl;
            cl.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 拖拽开始，根据需要改变视图外观
                            // 例如，改变背景颜色
                            cl.setBackgroundResource(R.drawable.bg_border_top_left_right);
                            break;

                        case DragEvent.ACTION_DRAG_ENTERED:
                            // 拖拽视图进入此拖放区域，根据需要改变视图外观
                            cl.setBackgroundResource(R.drawable.select_bg_border_top_left_right);
                            break;

                        case DragEvent.ACTION_DRAG_EXITED:
                            // 拖拽视图已退出此拖放区域，恢复视图外观
                            cl.setBackgroundResource(R.drawable.bg_border_top_left_right);
                            break;

                        case DragEvent.ACTION_DROP:
                            // 放下后恢复视图外观
                            cl.setBackgroundResource(R.drawable.bg_border_top_left_right);
                            break;

                        case DragEvent.ACTION_DRAG_ENDED:
                            // 拖拽操作结束，恢复视图外观
                            cl.setBackgroundResource(R.drawable.bg_border_top_left_right);
                            break;

                        default:
                            break;
                    }
                    // Returning true for every event, including ACTION_DRAG_STARTED, is what keeps
                    // Android delivering the later ENTERED, EXITED and DROP events to this column.
                    return true;
                }
            });
        }
    }

    /**
     * Wires each column's add icon to open the quick-create screen for that column's date; the
     * listener captures its holder, so it reads whatever day the latest load stored there.
     */
    private void setAddListener() {
        for (int i = 0; i < weekViewModels.size(); i++) {
            WeekViewModel weekViewModel = weekViewModels.get(i);
            if (weekViewModel.vAdd != null) {
                weekViewModel.vAdd.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CalendarDay calendarDay = weekViewModel.calendarDay;
                        // Before the first load finishes the holder has no day yet, so a tap then
                        // does nothing.
                        if (calendarDay == null) return;
                        if (sxxModel == null) {
                            // Falls back to the shared folder model when none was passed in, and
                            // keeps it for later calls.
                            sxxModel = ModelHelper.getInstance().getSxxModel();
                        }
                        String team_id = "";
                        // A team id is passed only when it is non-empty and is neither the user
                        // key nor the all key; otherwise the new item gets an empty team id.
                        if (!StringUtils.isNull(sxxModel.getTeam_id()) &&
                                !FolderKeyUtils.user.equals(sxxModel.getTeam_id()) &&
                                !FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
                            team_id = sxxModel.getTeam_id();
                        }
                        ConstraintLayout cl = weekViewModel.cl;
                        if (cl != null) {
                            // Highlights the column being added to and hands it to BaseApplication
                            // before launching, so the same column view is reachable from outside
                            // this class.
                            cl.setBackgroundResource(R.drawable.select_bg_border_top_left_right);
                        }
                        BaseApplication.getInstance().setCalendarAddView(cl);
                        // The date string comes from CalendarDay.getFormatDate for the tapped
                        // column.
                        String date = calendarDay.getFormatDate();
                        FastCreateToDoActivity.gotoTargetDayActivity(activity, "", team_id, date, "nuni");
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the holder list in column order cl1 to cl7; position i in this list later receives
     * day i of the range and the weekday setting numbered i+1.
     */
    private void AddViewListModel() {
        if (!weekViewModels.isEmpty()) {
            weekViewModels.clear();
        }
        weekViewModels.add(new WeekViewModel(binding.cl1, binding.st1, binding.rvCalendar1, binding.vAdd1));
        weekViewModels.add(new WeekViewModel(binding.cl2, binding.st2, binding.rvCalendar2, binding.vAdd2));
        weekViewModels.add(new WeekViewModel(binding.cl3, binding.st3, binding.rvCalendar3, binding.vAdd3));
        weekViewModels.add(new WeekViewModel(binding.cl4, binding.st4, binding.rvCalendar4, binding.vAdd4));
        weekViewModels.add(new WeekViewModel(binding.cl5, binding.st5, binding.rvCalendar5, binding.vAdd5));
        weekViewModels.add(new WeekViewModel(binding.cl6, binding.st6, binding.rvCalendar6, binding.vAdd6));
        weekViewModels.add(new WeekViewModel(binding.cl7, binding.st7, binding.rvCalendar7, binding.vAdd7));
    }

    /**
     * Runs the whole load on a new thread under the data_chunks lock, so a second call waits until
     * the first has finished writing the columns.
     */
    private void initData(CommonCallBack commonCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (data_chunks) {
                if (!calendarShowWeekDays.isEmpty()) {
                    calendarShowWeekDays.clear();
                }
                // Weekday settings and the full chunk list are replaced, not merged, on every
                // load.
                calendarShowWeekDays.addAll(CalendarUtil.getCalendarShowWeekDays());
                List<Object> chunks = MonthlyViewGenerator.getCalendarChunks(sxxModel);
                if (!data_chunks.isEmpty()) {
                    data_chunks.clear();
                }
                data_chunks.addAll(chunks);
                List<Object> chunksList;
                // 线程安全复制避免并发修改
                synchronized (data_chunks) {
                    // The copy gives the per-day filtering below a list that this thread alone
                    // reads; re-entering a lock this thread already holds is allowed in Java.
                    chunksList = new ArrayList<>(data_chunks);
                }
                // 预构建元数据映射（线程本地化，无锁）
                Map<String, StandBysBean> todoCache = new HashMap<>();
                Map<String, RemindBean> reminderCache = new HashMap<>();
                Map<String, TimeLineBean> eventCache = new HashMap<>();
                for (int i = 0; i < chunksList.size(); i++) {
                    Object chunk = chunksList.get(i);
                    if (chunk instanceof StandBysChildBean) {
                        StandBysChildBean standByChunk = (StandBysChildBean) chunk;
                        //待办事项
                        String note_id = standByChunk.getNote_id();
                        if (!todoCache.containsKey(note_id)) {
                            StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(note_id, "");
                            // A null lookup result is not cached, so a note that is not found is
                            // looked up again for each of its chunks.
                            if (standBysBean != null) {
                                todoCache.put(note_id, standBysBean);
                            }
                        }
                    } else if (chunk instanceof RemindChildBean) {
                        RemindChildBean remindChunk = (RemindChildBean) chunk;
                        //提醒
                        String note_id = remindChunk.getNote_id();
                        if (!reminderCache.containsKey(note_id)) {
                            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(note_id);
                            if (remindBean != null) {
                                reminderCache.put(note_id, remindBean);
                            }
                        }
                    } else if (chunk instanceof TimeLineModeBean) {
                        TimeLineModeBean eventChunk = (TimeLineModeBean) chunk;
                        //时间轴
                        String note_id = eventChunk.getNote_id();
                        if (!eventCache.containsKey(note_id)) {
                            TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(note_id);
                            if (timeLineBean != null) {
                                eventCache.put(note_id, timeLineBean);
                            }
                        }
                    }
                }
                // Builds the seven CalendarDay objects for the range starting at year/month/day.
                List<CalendarDay> next7Days = MonthlyViewGenerator.generateNext7Days(year, month, day);
                //为每一天分配对应的数据
                next7Days.parallelStream().
                        forEach(nextDay -> nextDay.setChunks(MonthlyViewGenerator.getDateChunks(nextDay.getYear(), nextDay.getMonth(), nextDay.getDay(), chunksList, sxxModel.getUser_id(), todoCache, reminderCache, eventCache)));

                // 清空原有数据并添加新数据
                if (!mData.isEmpty()) {
                    mData.clear();
                }
                // Column i gets day i and the weekday setting numbered i+1, matched by position
                // rather than by the date's real weekday; a missing setting leaves null, which
                // later hides that column.
                for (int i = 0; i < next7Days.size(); i++) {
                    CalendarShowWeekDay week = getShowWeekDay(i + 1);
                    // Guards against a day list longer than the seven holders; any extra days are
                    // ignored.
                    if (i < weekViewModels.size()) {
                        weekViewModels.get(i).setCalendarDay(next7Days.get(i));
                        weekViewModels.get(i).setCalendarShowWeekDay(week);
                    }
                }
                //通知刷新
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        commonCallBack.onSuccess();
                    }
                });
                }
            }
        }).start();
    }

    /**
     * Creates one column's adapter with today's date, the holiday list and the folder model, and
     * routes item taps to onClickView; long presses do nothing.
     */
    private CalendarWeekAdapter initRecyclerView(RecyclerView recyclerView, CalendarDay calendarDay) {
        CalendarWeekAdapter adapter = new CalendarWeekAdapter(activity, calendarDay);
        adapter.setCurrentData(current_year, current_month, current_day);
        adapter.setHolidays(holidays);
        adapter.setModel(sxxModel);
        adapter.setItemOnClick(new CalendarWeekAdapter.onItemClickListener() {
            @Override
            public void onClick(View v, CalendarDay calendarDay, Object data, View parentView) {
                onClickView(v, calendarDay, data);
            }

            @Override
            public void onLongClick(View v, MotionEvent event, Object data) {
            }
        });
        // 设置线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // After layout the list's real height is known; it becomes the adapter's minimum height
        // and triggers a full rebind.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // 布局完成后以列表高度作为最小高度
                minHeight = recyclerView.getHeight();
                adapter.setMinHeight(minHeight);
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    private void onClickView(View v, CalendarDay calendarDay, Object data) {
        if (data instanceof StandBysChildBean) {
            StandBysChildBean childBean = (StandBysChildBean) data;
            int year = calendarDay.getYear();
            int month = calendarDay.getMonth();
            int day = calendarDay.getDay();
            // A zero year, month or day in the column's day stops with a time-error toast before
            // any date is built.
            if (year == 0 || month == 0 || day == 0) {
                ToastUtil.show("时间错误");
                return;
            }
            // Builds a zero-padded date; year 2025, month 9, day 6 gives "2025-09-06", which is
            // then checked against CalendarUtil.isDateInRange.
            String date = String.format("%d-%02d-%02d", year, month, day);
            if (!CalendarUtil.isDateInRange(date)) {
                ToastUtil.show("日期不在可选范围");
                return;
            }
            if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(childBean.getNote_id())) {
                ToastUtil.show("正在同步数据,请稍后再来操作");
                return;
            }
            List<String> images = StringUtils.getImageList(childBean.getContent());
            String user_id = "";
            if (sxxModel != null) {
                user_id = sxxModel.getUser_id();
                // The all key and the "NotAssigned" value both collapse to an empty user id before
                // launching the editor.
                if (FolderKeyUtils.all.equals(user_id)) {
                    user_id = "";
                }
                if ("NotAssigned".equals(user_id)) {
                    user_id = "";
                }
            }
            // When the content holds images, the editor opens only if Util.getpermission returns
            // true and the activity is not finishing; without images it opens directly.
            if (!images.isEmpty()) {
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        UpdateTodoActivity.gotoCalendarActivity(activity, childBean.getChunk_id(), date, user_id,true);
                    }
                }
            } else {
                UpdateTodoActivity.gotoCalendarActivity(activity, childBean.getChunk_id(), date, user_id,true);
            }
        } else if (data instanceof TimeLineModeBean) {
            TimeLineModeBean childBean = (TimeLineModeBean) data;
            if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(childBean.getNote_id())) {
                ToastUtil.show("正在同步数据,请稍后再来操作");
                return;
            }
            List<String> images = StringUtils.getImageList(childBean.getContent());
            if (!images.isEmpty()) {
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        ChangeTimeLineActivity.gotoActivity(activity, childBean.getChunk_id(), 2);
                    }
                }
            } else {
                ChangeTimeLineActivity.gotoActivity(activity, childBean.getChunk_id(), 2);
            }
        } else if (data instanceof RemindChildBean) {
            RemindChildBean childBean = (RemindChildBean) data;
            List<String> images = StringUtils.getImageList(childBean.getContent());
            // Same sync gate again, using the reminder refresh flag.
            if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(childBean.getNote_id())) {
                ToastUtil.show("正在同步数据,请稍后再来操作");
                return;
            }
            if (!images.isEmpty()) {
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        ChangeRemindActivity.gotoActivity(activity, childBean.getChunk_id(), 2);
                    }
                }
            } else {
                ChangeRemindActivity.gotoActivity(activity, childBean.getChunk_id(), 2);
            }
        }
    }

    /**
     * Starts a drag for an item view, carrying a JSON payload and a shadow that keeps the finger
     * at the same spot on the view.
     */
    private void CreateDragView(View v, MotionEvent event, Object data, String date) {
        // The item is serialized first and stored as a string under "data", so a receiver has to
        // parse the payload and then parse that inner string again.
        String DATA = JSONObject.toJSONString(data);
        JSONObject json = new JSONObject();
        // The type key is set only for the four recognized kinds; any other object is sent with no
        // "type" key.
        if (data instanceof StandBysChildBean) {
            json.put("type", "todo");
        } else if (data instanceof RemindChildBean) {
            json.put("type", "remind");
        } else if (data instanceof TimeLineModeBean) {
            json.put("type", "timeline");
        } else if (data instanceof String) {
            json.put("type", "测试");
        }
        json.put("data", DATA);
        // 2. 创建ClipData
        ClipData dragData = ClipData.newPlainText(
                date,  // 数据标签（用于目标识别）
                json.toJSONString()    // 实际传递的数据
        );

        // 3. 创建一个自定义的 DragShadowBuilder
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v) {
            @Override
            public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                // 获取原始view在屏幕上的位置
                int[] viewLocation = new int[2];
                v.getLocationOnScreen(viewLocation);

                // 设置阴影尺寸为原始view的尺寸
                int shadowWidth = Math.max(1, v.getWidth());
                int shadowHeight = Math.max(1, v.getHeight());
                outShadowSize.set(shadowWidth, shadowHeight);

                // 计算触摸点相对于view的位置
                int touchX = (int) (event.getRawX() - viewLocation[0]);
                int touchY = (int) (event.getRawY() - viewLocation[1]);

                // 确保触摸点在阴影范围内
                touchX = Math.max(0, Math.min(touchX, shadowWidth));
                touchY = Math.max(0, Math.min(touchY, shadowHeight));

                outShadowTouchPoint.set(touchX, touchY);
            }

            @Override
            public void onDrawShadow(Canvas canvas) {
                // 绘制原始view作为阴影
                v.draw(canvas);
            }
        };
        // Flags 0 keeps the drag within this app's window, and the dragged view is passed as local
        // state that listeners can read with getLocalState.
        v.startDragAndDrop(
                dragData,          // 拖拽数据
                shadowBuilder, // 阴影构建器
                v,            // 本地状态
                0                   // 拖拽标志
        );
    }

    /**
     * Holds one column's views together with its loaded day, weekday setting and adapter; the day
     * and setting are written by the loader thread, the adapter is created later on the UI thread.
     */
    class WeekViewModel {
        private ConstraintLayout cl;
        private StickyHeaderLayout st;
        private CustomRecyclerView rvCalendar;
        private ImageView vAdd;
        private CalendarShowWeekDay calendarShowWeekDay;
        private CalendarWeekAdapter adapter;
        private CalendarDay calendarDay;

        public CalendarDay getCalendarDay() {
            return calendarDay;
        }

        public void setCalendarDay(CalendarDay calendarDay) {
            this.calendarDay = calendarDay;
        }

        public ConstraintLayout getCl() {
            return cl;
        }

        public void setCl(ConstraintLayout cl) {
            this.cl = cl;
        }

        public StickyHeaderLayout getSt() {
            return st;
        }

        public void setSt(StickyHeaderLayout st) {
            this.st = st;
        }

        public CustomRecyclerView getRvCalendar() {
            return rvCalendar;
        }

        public void setRvCalendar(CustomRecyclerView rvCalendar) {
            this.rvCalendar = rvCalendar;
        }

        public ImageView getvAdd() {
            return vAdd;
        }

        public void setvAdd(ImageView vAdd) {
            this.vAdd = vAdd;
        }

        public CalendarShowWeekDay getCalendarShowWeekDay() {
            return calendarShowWeekDay;
        }

        public void setCalendarShowWeekDay(CalendarShowWeekDay calendarShowWeekDay) {
            this.calendarShowWeekDay = calendarShowWeekDay;
        }

        public CalendarWeekAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(CalendarWeekAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Only the views are set here; the day, weekday setting and adapter start null until a
         * load and a refresh fill them.
         */
        public WeekViewModel(ConstraintLayout cl, StickyHeaderLayout st, CustomRecyclerView rvCalendar, ImageView vAdd) {
            this.cl = cl;
            this.st = st;
            this.rvCalendar = rvCalendar;
            this.vAdd = vAdd;
        }
    }

    /**
     * Filled with seven holders by AddViewListModel; index i is column i+1 on screen and day i of
     * the loaded range.
     */
    private List<WeekViewModel> weekViewModels = new ArrayList<>();

    /**
     * Refreshes today's date before applying, so the today marker follows the real date when
     * holidays are set later in the day.
     */
    public void setHolidays(List<HolidayBean> holidays) {
        Calendar calendar = Calendar.getInstance();
        current_year = calendar.get(Calendar.YEAR);
        current_month = calendar.get(Calendar.MONTH) + 1;
        current_day = calendar.get(Calendar.DAY_OF_MONTH);
        updateWeekHoliday(holidays);
    }

    /**
     * Stores the list for later adapters, then creates or refreshes every column's adapter; if no
     * load has finished yet, adapters are built with a null day.
     */
    private void updateWeekHoliday(List<HolidayBean> holidays) {
        this.holidays = holidays;
        for (int i = 0; i < weekViewModels.size(); i++) {
            WeekViewModel weekViewModel = weekViewModels.get(i);
            CalendarWeekAdapter adapter = weekViewModels.get(i).getAdapter();
            CustomRecyclerView rvCalendar = weekViewModels.get(i).getRvCalendar();
            if (adapter == null) {
                adapter = initRecyclerView(rvCalendar, weekViewModel.calendarDay);
                weekViewModel.setAdapter(adapter);
            } else {
                adapter.setCalendarDay(weekViewModel.calendarDay);
                adapter.setModel(sxxModel);
                adapter.setHolidays(holidays);
                adapter.setCurrentData(current_year, current_month, current_day);
                adapter.notifyDataChanged();
            }
        }
    }

    /**
     * Moves the range start, refreshes today's date and reloads; after the load, holidays are
     * pushed again so the new days get their holiday marks.
     */
    public void updateWeekTime(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        Calendar calendar = Calendar.getInstance();
        current_year = calendar.get(Calendar.YEAR);
        current_month = calendar.get(Calendar.MONTH) + 1;
        current_day = calendar.get(Calendar.DAY_OF_MONTH);
        initData(new CommonCallBack() {
            @Override
            public void onSuccess() {
                getWeekShowData();
                notifyData();
                updateWeekHoliday(holidays);
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Rebuilds the holders and listeners and reloads; the rebuilt holders have no adapters, so new
     * ones are set on the same RecyclerViews.
     */
    public void update() {
        initView();
    }

    /**
     * Creates an adapter for any column that lacks one, otherwise pushes the current holidays,
     * model, day and today's date and asks it to refresh; hidden columns are refreshed too.
     */
    public void notifyData() {
        for (int i = 0; i < weekViewModels.size(); i++) {
            WeekViewModel weekViewModel = weekViewModels.get(i);
            CalendarWeekAdapter adapter = weekViewModels.get(i).getAdapter();
            CustomRecyclerView rvCalendar = weekViewModels.get(i).getRvCalendar();
            if (adapter == null) {
                adapter = initRecyclerView(rvCalendar, weekViewModel.calendarDay);
                weekViewModel.setAdapter(adapter);
            } else {
                adapter.setHolidays(holidays);
                adapter.setModel(sxxModel);
                adapter.setCalendarDay(weekViewModel.calendarDay);
                adapter.setCurrentData(current_year, current_month, current_day);
                adapter.notifyDataChanged();
            }
        }
    }

    /**
     * Counts the weekday settings flagged as shown; with Saturday and Sunday hidden the result is
     * 5.
     */
    private int getShow_week_count() {
        int week_count = 0;
        for (int i = 0; i < calendarShowWeekDays.size(); i++) {
            CalendarShowWeekDay w = calendarShowWeekDays.get(i);
            boolean is_show = w.isShow();
            if (is_show) week_count++;
        }
        return week_count;
    }

    /**
     * Shows a column only when its weekday setting exists and is flagged shown, creating or
     * refreshing its adapter; any other column, including one whose setting lookup returned null,
     * becomes GONE.
     */
    private void getWeekShowData() {
        for (int i = 0; i < weekViewModels.size(); i++) {
            WeekViewModel weekViewModel = weekViewModels.get(i);
            if (weekViewModel == null) continue;
            if (weekViewModel.calendarShowWeekDay != null && weekViewModel.calendarShowWeekDay.isShow()) {
                weekViewModel.cl.setVisibility(View.VISIBLE);
                CustomRecyclerView recyclerView = weekViewModel.rvCalendar;
                CalendarWeekAdapter adapter = weekViewModel.adapter;
                if (adapter == null) {
                    adapter = initRecyclerView(recyclerView, weekViewModel.calendarDay);
                    weekViewModel.setAdapter(adapter);
                } else {
                    adapter.setHolidays(holidays);
                    adapter.setModel(sxxModel);
                    adapter.setCalendarDay(weekViewModel.calendarDay);
                    adapter.setCurrentData(current_year, current_month, current_day);
                    adapter.notifyDataChanged();
                }
            } else {
                weekViewModel.cl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan for the first holiday whose solar date string equals the given date exactly;
     * returns null when none matches.
     */
    public HolidayBean getHolidayBean(String date) {
        for (int i = 0; i < holidays.size(); i++) {
            HolidayBean holidayBean = holidays.get(i);
            String mSloarMonth = holidayBean.getSolar_date();
            if (mSloarMonth.equals(date)) {
                return holidayBean;
            }
        }
        return null;
    }

    /**
     * Maps a 0-based index to a Chinese weekday numeral, 0 giving 一 and 6 giving 日; indexes
     * outside 0 to 6 throw ArrayIndexOutOfBoundsException.
     */
    private String getChineseWeekDay(int w) {
        String[] days = {"一", "二", "三", "四", "五", "六", "日"};
        return days[w];
    }

    /**
     * Returns the first setting with the given weekday number, or null when none matches; initData
     * passes 1 through 7 by column position.
     */
    public CalendarShowWeekDay getShowWeekDay(int w) {
        for (int i = 0; i < calendarShowWeekDays.size(); i++) {
            CalendarShowWeekDay item = calendarShowWeekDays.get(i);
            if (item.getWeekDay() == w) {
                return item;
            }
        }
        return null;
    }

    private void showEditPreview() {
        boolean is_edit_model = isInEditMode();
    }

    /**
     * Swaps in a new folder filter and reloads the same date range; unlike updateWeekTime it
     * leaves today's date as it was and does not push holidays again after the load.
     */
    public void onReadDataBaseData(FolderModel sxxModel) {
        this.sxxModel = sxxModel;
        initData(new CommonCallBack() {
            @Override
            public void onSuccess() {
                getWeekShowData();
                notifyData();
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }
}
