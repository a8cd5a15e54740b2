package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.adapter.CalendarDayChildAdapter;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.databinding.ViewCalendarMonthLayoutBinding;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.MonthlyViewGenerator;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CalendarDayView extends LinearLayout {

    /**
     * Inflated in init and attached to this layout, so it is null until init runs.
     */
    private ViewCalendarMonthLayoutBinding binding;

    private Handler mainHandler;

    private CalendarDayChildAdapter adapter;

    /**
     * The adapter holds this same list instance, so onReadDataBaseData clears and refills it
     * rather than replacing it; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Searched by getHolidayBean; init replaces it with the caller's list, which must not be null.
     */
    private List<HolidayBean> holidays = new ArrayList<>();
    /**
     * The date fields use 0 as "unset", and onClickView and setDone reject a zero in any of them.
     * Months are 1-based: they are formatted directly into a yyyy-MM-dd string, and isCrossWeek
     * subtracts 1 for Calendar.
     */
    private int current_year = 0;
    private int current_month = 0;
    private int current_day = 0;
    private Activity activity;
    private List<CalendarShowWeekDay> calendarShowWeekDays = new ArrayList<>();

    public CalendarDayView(Context context) {
        super(context);
    }


    public CalendarDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CalendarDayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private FolderModel sxxModel;

    /**
     * Stores the state before inflating, because initView needs binding and activity. new
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one, normally the main thread.
     */
    public void init(Activity activity, FolderModel sxxModel,
                     List<HolidayBean> holidays,
                     List<CalendarShowWeekDay> calendarShowWeekDays,
                     int current_year, int current_month, int current_day) {
        this.activity = activity;
        this.current_year = current_year;
        this.current_month = current_month;
        this.current_day = current_day;
        this.holidays = holidays;
        this.calendarShowWeekDays = calendarShowWeekDays;
        this.sxxModel = sxxModel;
        mainHandler = new Handler();
        binding = ViewCalendarMonthLayoutBinding.inflate(activity.getLayoutInflater(), this, true);

        initView();
    }

    /**
     * The adapter receives mData by reference, so later edits to mData only need a
     * notifyDataSetChanged.
     */
    private void initView() {
        adapter = new CalendarDayChildAdapter(activity, mData);
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvRecycle.setAdapter(adapter);
        adapter.setItemOnClick(new CalendarDayChildAdapter.onItemClickListener() {
            @Override
            public void onLongClick(View v, MotionEvent event, Object object) {
                // startDragAndDrop exists only from API 24, so on older devices a long press does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    CreateDragView(v, event, object);
                }
            }

            @Override
            public void onClick(View v, Object object, View view) {
                onClickView(v, object);
            }
        });


    }

    /**
     * Updates the stored date only. The list is not rebuilt here; onReadDataBaseData reads these
     * fields the next time it runs.
     */
    public void setDate(int year, int month, int day) {
        this.current_year = year;
        this.current_month = month;
        this.current_day = day;
    }


    /**
     * Builds the day's entries from the raw objects and the three lookup maps. The sxxModel
     * parameter shadows the field: it is used for generation and handed to the adapter, while the
     * field is left as set by init.
     */
    public void onReadDataBaseData(FolderModel sxxModel,
                                   List<Object> objectList,
                                   Map<String, StandBysBean> standBysMap,
                                   Map<String, RemindBean> remindBeanMap,
                                   Map<String, TimeLineBean> timeLineBeanMap) {
        List<Object> objects = MonthlyViewGenerator.
                getDateChunks(current_year, current_month, current_day, objectList,
                        sxxModel.getUser_id(), standBysMap,
                        remindBeanMap, timeLineBeanMap);
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(objects);

        // The data list is changed immediately, but the adapter refresh is posted to the
        // RecyclerView's queue so it runs on the UI thread.
        binding.rvRecycle.post(new Runnable() {
            @Override
            public void run() {
                adapter.setModel(sxxModel);
                adapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Linear scan that returns the first holiday whose solar_date string matches exactly, or null
     * when none matches.
     */
    public HolidayBean getHolidayBean(String solar_date) {
        for (HolidayBean holidayBean : holidays) {
            if (holidayBean.getSolar_date().equals(solar_date)) {
                return holidayBean;
            }
        }
        return null;
    }

    /**
     * Index 0 gives the first entry and 6 the last; any index outside 0..6 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getChineseWeekDay(int dayOfWeek) {
        String[] chineseWeekDays = {"一", "二", "三", "四", "五", "六", "日"};
        return chineseWeekDays[dayOfWeek];
    }


    /**
     * Converts the 1-based months for Calendar and compares only WEEK_OF_YEAR. The same week
     * number in two different years therefore counts as the same week. Week boundaries follow the
     * default locale's first day of week.
     */
    private boolean isCrossWeek(int year1, int month1, int day1, int year2, int month2, int day2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(year1, month1 - 1, day1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(year2, month2 - 1, day2);

        int weekOfYear1 = calendar1.get(Calendar.WEEK_OF_YEAR);
        int weekOfYear2 = calendar2.get(Calendar.WEEK_OF_YEAR);

        return weekOfYear1 != weekOfYear2;
    }

    /**
     * Validates the stored date before any action. Month 3 and day 7 format as "03" and "07", and
     * the resulting string must pass CalendarUtil.isDateInRange.
     */
    private void onClickView(View view, Object o) {
        if (current_year == 0 || current_month == 0 || current_day == 0) {
            ToastUtil.show("时间错误");
            return;
        }
        String date = String.format("%d-%02d-%02d", current_year, current_month, current_day);
        if (!CalendarUtil.isDateInRange(date)) {
            ToastUtil.show("日期不在可选范围");
            return;
        }
        if (view.getId() == com.solbeto.aiyanote.R.id.tvContent) {
            if (o instanceof StandBysChildBean) {
                StandBysChildBean childBean = (StandBysChildBean) o;
                // When the filter is the all-members value or "NotAssigned", the editor gets an
                // empty user id instead of that filter value.
                String user_id = "";
                if (sxxModel != null) {
                    user_id = sxxModel.getUser_id();
                    if (FolderKeyUtils.all.equals(user_id) || "NotAssigned".equals(user_id)) {
                        user_id = "";
                    }
                }
                UpdateTodoActivity.gotoCalendarActivity(activity, childBean.getChunk_id(), date, user_id, true);
            } else if (o instanceof TimeLineModeBean) {
                TimeLineModeBean childBean = (TimeLineModeBean) o;
                ChangeTimeLineActivity.gotoActivity(activity, childBean.getChunk_id(), 2);
            } else if (o instanceof RemindChildBean) {
                RemindChildBean childBean = (RemindChildBean) o;
                ChangeRemindActivity.gotoActivity(activity, childBean.getChunk_id(), 2);
            }
        } else if (view.getId() == com.solbeto.aiyanote.R.id.ivIcon) {
            if (o instanceof StandBysChildBean) {
                StandBysChildBean childBean = (StandBysChildBean) o;
                setDone(childBean, !NoteJudgeUtils.isDone(childBean), false);
            }
        }
    }

    /**
     * Computes four facts: whether the user is among the assignees (dividerNames), the role
     * permission, whether the user is the doer, and the isNoteMe result for the filter. If they
     * block the request, it shows an explanation dialog and changes nothing. Otherwise undoing
     * goes through setCommonDone and completing goes through the date-checked path below.
     */
    private void setDone(StandBysChildBean standBysChildBean, boolean done, boolean discard) {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        boolean dividerNames = true;
        if (!StringUtils.isNull(standBysChildBean.getTeam_id())) {
            //判断当前是否在团队便签状态
            if (!StringUtils.isNull(standBysChildBean.getNotify_user_ids())) {
                //判断指派成员是否不包含这条userID
                if (!FolderKeyUtils.all.equals(standBysChildBean.getNotify_user_ids()) &&
                        !("," + standBysChildBean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                    dividerNames = false;
                }
            }
        }


        boolean canOperate = false;
        canOperate = NoteJudgeUtils.judgeRoleCanOperate(standBysChildBean.getTeam_id());
        boolean judgeDone = userMessageBean.getUser_id().equals(standBysChildBean.getDoer_id());

        boolean me = false;
        if (sxxModel != null) {
            me = NoteJudgeUtils.isNoteMe(sxxModel.getUser_id());
        }

        String title = "";
        String content = "";
        String sure = "";
        boolean showTs = false;
        // Completing or discarding is blocked when isNoteMe is true, when the user is not an
        // assignee, or when isOverMe reports that the user has already acted.
        if (done || discard) {

            if (me) {
                title = "提示";
                content = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
                showTs = true;
                sure = "好的";
            } else {
                if (!dividerNames) {
                    title = "提示";
                    content = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                    showTs = true;
                    sure = "好的";
                } else if (NoteJudgeUtils.isOverMe(standBysChildBean)) {
                    title = "提示";
                    content = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                    showTs = true;
                    sure = "好的";
                }
            }
        } else {
            // Undoing is blocked when isNoteMe is true, or when the user is neither the doer nor
            // allowed by role. The message depends on whether done is "on" (completed) or anything
            // else (abandoned).
            if (me) {
                title = "提示";
                content = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
                showTs = true;
                sure = "好的";
            } else {
                if (!judgeDone && !canOperate) {
                    title = "提示";
                    if ("on".equals(standBysChildBean.getDone())) {
                        content = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                    } else {
                        content = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                    }
                    showTs = true;
                    sure = "好的";
                }
            }
        }

        if (showTs) {
            CustomTeamErrorDialog dialog = new CustomTeamErrorDialog(activity, title, content, sure, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onView() {

                }
            });
            dialog.show();
            return;
        }

        // An undo passes an empty date and the false flag. A completion rechecks the stored date
        // and passes it with the true flag.
        if (!done) {
            setCommonDone(standBysChildBean, done, discard, "");
        } else {
            if (current_year == 0 || current_month == 0 || current_day == 0) {
                ToastUtil.show("时间错误");
                return;
            }
            String date = String.format("%d-%02d-%02d", current_year, current_month, current_day);
            if (!CalendarUtil.isDateInRange(date)) {
                ToastUtil.show("日期不在可选范围");
                return;
            }
            // Both callbacks call needUpdate, so the owner reloads after a failure as well as a
            // success. Success toasts appear only when the app's operate-toast setting is on.
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(activity, standBysChildBean, done, discard, true, date, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object o, boolean isOnline) {
                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                        if (isOnline) {
                            ToastUtil.show("操作成功");
                        } else {
                            ToastUtil.show("本地操作成功");
                        }
                    }
                    if (onCalendarListener != null) {
                        onCalendarListener.needUpdate();
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(msg);
                    if (onCalendarListener != null) {
                        onCalendarListener.needUpdate();
                    }
                }
            });

        }
    }

    /**
     * Same callback handling as the completion path, but passes the false flag and the caller's
     * date, which setDone gives as an empty string.
     */
    private void setCommonDone(StandBysChildBean standBysChildBean, boolean done, boolean discard, String date) {
        NoteViewOperationHelper.getInstance().todo_chunk_done_view(activity, standBysChildBean, done, discard, false, date, new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object o, boolean isOnline) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isOnline) {
                        ToastUtil.show("操作成功");
                    } else {
                        ToastUtil.show("本地操作成功");
                    }
                }
                if (onCalendarListener != null) {
                    onCalendarListener.needUpdate();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                if (onCalendarListener != null) {
                    onCalendarListener.needUpdate();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void CreateDragView(View v, MotionEvent event, Object object) {
        // The payload is {"type": ..., "data": <item JSON as a string>}, so a receiver must parse
        // "data" a second time. Items of any other class get no "type" key.
        String objJson = JSONObject.toJSONString(object);

        JSONObject jsonObject = new JSONObject();
        if (object instanceof StandBysChildBean) {
            jsonObject.put("type", "todo");
        } else if (object instanceof RemindChildBean) {
            jsonObject.put("type", "remind");
        } else if (object instanceof TimeLineModeBean) {
            jsonObject.put("type", "timeline");
        }
        jsonObject.put("data", objJson);

        String json = jsonObject.toJSONString();

        // 开始拖拽
        v.startDragAndDrop(ClipData.newPlainText("drag", json), new View.DragShadowBuilder(v) {
            // 定义拖动阴影的创建方式
            @Override
            public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                // 设置拖动阴影的大小和触摸点
                outShadowSize.set(v.getWidth(), v.getHeight());
                // The shadow matches the view's size, and its touch point is the press position
                // inside the view, so the shadow stays under the finger instead of jumping.
                outShadowTouchPoint.set((int) event.getX(), (int) event.getY());
            }

            // 定义拖动阴影的绘制方式
            @Override
            public void onDrawShadow(Canvas canvas) {
                // 绘制拖动阴影
                v.draw(canvas);
            }
        }, v, 0);
    }

    public interface onCalendarListener {
        void needUpdate();
    }

    /**
     * Null means nobody is notified; every call site checks for null first.
     */
    private onCalendarListener onCalendarListener;

    public void setCalendarListener(onCalendarListener onCalendarListener) {
        this.onCalendarListener = onCalendarListener;
    }
}
