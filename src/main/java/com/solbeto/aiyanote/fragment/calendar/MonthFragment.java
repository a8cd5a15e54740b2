/*
 * Shows a month calendar inside a parent CalendarFragment, with header controls for excluding
 * others, showing private items, picking a year and month, adding a note and switching the view
 * type. onViewCreated registers with EventBus and runs initView, which takes the folder model from
 * the parent, sets up the header, wires the CalendarMonthPager listeners and fetches holiday data
 * over HTTP. SyncData re-reads the parent's model and passes it and the app-wide toggle flags to
 * the pager. It runs when the fragment is unhidden, on two EventBus events and after each toggle.
 * Day taps open one reused MonthlyNoteDialog, which the pager's data-update callback keeps in
 * step.
 */
package com.solbeto.aiyanote.fragment.calendar;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RadioMenItemBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.databinding.FragmentCalendarWithinMonthLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CalendarMonthPager;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.MonthlyNoteDialog;
import com.solbeto.aiyanote.view.MonthlyTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthFragment extends Fragment {
    /**
     * Set in onCreateView; the methods below use it without checks, so they must only run while
     * the view exists.
     */
    private FragmentCalendarWithinMonthLayoutBinding binding;
    private Activity activity;
    /**
     * Folder or team filter read from the parent CalendarFragment. Its team id decides which
     * header toggles appear and which team a new note goes to. The update methods call
     * getTeam_id() on it directly, so it must be non-null before initView and SyncData run.
     */
    private FolderModel sxxModel;
    private Handler mainHandler;
    /**
     * Created on the first day tap and reused afterwards through setCalendarDay; it is also passed
     * to the pager in updateAllData, so the pager gets null until the first tap.
     */
    private MonthlyNoteDialog monthlyNoteDialog;
    /**
     * Cleared and refilled on each successful holiday fetch, then handed to the pager.
     */
    private List<HolidayBean> holidays =new ArrayList<>();//存放节假日和补班的数据
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view. setMonth
        // gives the layout's binding expressions access to this fragment.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_calendar_within_month_layout, container, false);
        binding.setMonth(this);
        activity=getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView so that events are only received while the
        // view exists; greenrobot EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        mainHandler = new Handler();
        initView();
    }

    private void initView() {
        // If there is no CalendarFragment parent, sxxModel keeps its earlier value, which is null
        // on the first run.
        if (getParentFragment() instanceof CalendarFragment) {
            sxxModel = ((CalendarFragment) getParentFragment()).getSxxModel();
        }
        updateExcludingOthersView();
        updatePrivacyView();
        // The icon shows the global privacy flag: rl_kq when private items are shown, rl_gb
        // otherwise.
        binding.tvShowPrivacyChunk.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isShow_privacy_chunk() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);

        // The pager is initialised before it receives data and listeners.
        binding.calendarPagerView.init(activity);
        binding.calendarPagerView.updateAllData(sxxModel,monthlyNoteDialog);
        binding.calendarPagerView.setOnMonthChangeListener(new CalendarMonthPager.OMonthChangeListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                // The callback's year and month arguments are ignored and the title is read back
                // from the pager.
                updateTimeText(binding.calendarPagerView.getCurrentYear(), binding.calendarPagerView.getCurrentMonth());
            }
        });
        binding.calendarPagerView.setItemOnClick(new CalendarMonthPager.onItemClickListener() {
            @Override
            public void onClick(View v, CalendarDay oDay, Object listData, View childView) {
                // On the first tap the dialog is built bottom-aligned and full width; later taps
                // just retarget it to the tapped day and folder.
                if (monthlyNoteDialog == null) {
                    monthlyNoteDialog = new MonthlyNoteDialog(activity, oDay, sxxModel);
                    final WindowManager.LayoutParams params = monthlyNoteDialog.getWindow().getAttributes();
                    monthlyNoteDialog.getWindow().setGravity(Gravity.BOTTOM);
                    monthlyNoteDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    monthlyNoteDialog.getWindow().setAttributes(params);
                } else {
                    monthlyNoteDialog.setCalendarDay(oDay, sxxModel);
                }
                monthlyNoteDialog.show();
            }

            @Override
            public void onLongClick(View v, MotionEvent event, Object listData) {
            }
        });
        binding.calendarPagerView.setOnDataUpdateListener(new CalendarMonthPager.onDataUpdateListener() {
            @Override
            public void onDataUpdate(CalendarDay mDay) {
                // Refreshes only when the dialog is open on the same day, compared by the
                // formatted date string. runOnUiThread makes the update run on the main thread
                // whichever thread the pager calls from.
                if (monthlyNoteDialog != null && monthlyNoteDialog.isShowing() && mDay.getFormatDate().equals(monthlyNoteDialog.getCalendarDay())) {
                    MonthFragment.this.activity.runOnUiThread(() -> monthlyNoteDialog.setCalendarDay(mDay, sxxModel));
                }
            }
        });
        // After 250 ms the pager is made visible if the layout left it GONE.
        new Handler().postDelayed(() -> {
            if (binding.calendarPagerView.getVisibility() == View.GONE) {
                binding.calendarPagerView.setVisibility(View.VISIBLE);
            }
        }, 250);
        // Sets the title once for the starting month; later changes arrive through the
        // month-change listener.
        updateTimeText(binding.calendarPagerView.getCurrentYear(),binding.calendarPagerView.getCurrentMonth());
        initWeekTitle();
        getHttpData();
    }

    /**
     * Omits the year for the current year: month 3 gives "3月", while a year Y that is not the
     * current one gives "Y年3月".
     */
    private void updateTimeText(int year, int month) {
        if (CalendarUtil.isCurrentYear(year)) {
            binding.tvTime.setText(month + "月");
        } else {
            binding.tvTime.setText(year + "年" + month + "月");
        }
    }
    /**
     * Weekdays 1 to 7 map to views found by the resource names tv1 to tv7. A title is hidden only
     * when its setting exists and says not to show it; weekdays missing from the settings stay
     * visible, and missing ids or views are skipped.
     */
    private void initWeekTitle() {
        List<CalendarShowWeekDay> calendarShowWeekDays = CalendarUtil.getCalendarShowWeekDays();
        int weekDay;
        int id;
        for (int i = 0; i < 7; i++) {
            weekDay = i + 1;
            id = this.activity.getResources().getIdentifier("tv" + weekDay, "id", this.activity.getPackageName());
            if (id == 0) {
                continue;
            }
            TextView tv = binding.llCalendarTitle.findViewById(id);
            if (tv == null) {
                continue;
            }
            CalendarShowWeekDay mDay = getShowWeekDay(calendarShowWeekDays, (i + 1));
            tv.setVisibility((mDay != null && !mDay.isShow()) ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Linear search that returns the first entry with a matching weekday, or null if none matches.
     */
    private CalendarShowWeekDay getShowWeekDay(List<CalendarShowWeekDay> data, int inputWeekDay) {
        for (CalendarShowWeekDay mDay : data) {
            if (mDay.getWeekDay() == inputWeekDay) {
                return mDay;
            }
        }
        return null;
    }
    /**
     * Success needs the operation flag, a data object and a "days" key; anything else shows the
     * server message. Each array element is parsed on its own and elements that give a null bean
     * are dropped.
     */
    private void getHttpData(){
        //获取节假日
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Calendar(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult data) {
                if (data.isOperationSuccess() && data.getData()!=null&&data.getData().containsKey("days")) {
                    JSONArray array = data.getData().getJSONArray("days");
                    // Clearing first stops a repeated fetch from adding duplicate days.
                    holidays.clear();
                    for (int index=0;index<array.size();index++){
                        HolidayBean bean= (HolidayBean) JsonUtil.getBean(array.getString(index),HolidayBean.class);
                        if(bean!=null){
                            holidays.add(bean);
                        }
                    }
                    binding.calendarPagerView.setHolidays(holidays);
                }else{
                    ToastUtil.show(data.getMsg());
                }
            }
            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onNetError(String error) {
                ToastUtil.show(error);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible again, since the parent model or global
        // flags may have changed while it was hidden.
        if (!hidden) {
            SyncData();
        }
    }
    /**
     * Repeats initView's refresh steps without rewiring listeners or fetching holidays again, so
     * it can run as often as needed; it is public so other code can trigger a refresh.
     */
    public void SyncData(){
        if (getParentFragment() instanceof CalendarFragment) {
            sxxModel = ((CalendarFragment) getParentFragment()).getSxxModel();
        }
        updateExcludingOthersView();
        updatePrivacyView();
        binding.tvShowPrivacyChunk.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isShow_privacy_chunk() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        binding.calendarPagerView.updateAllData(sxxModel,monthlyNoteDialog);
        initWeekTitle();
    }

    /**
     * The icon shows the global excluding-others flag; the toggle is visible only for the "all"
     * folder.
     */
    private void updateExcludingOthersView() {
        binding.tvExcludingOthers.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isIs_excluding_others() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            binding.tvExcludingOthers.setVisibility(View.VISIBLE);
        } else {
            binding.tvExcludingOthers.setVisibility(View.GONE);
        }
    }

    /**
     * 隐私显示
     */
    private void updatePrivacyView() {
        // The privacy toggle is visible for the "all" and "user" folders and hidden for team
        // folders.
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            binding.tvShowPrivacyChunk.setVisibility(View.VISIBLE);
        } else {
            binding.tvShowPrivacyChunk.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a system drag of the view. The clip text is JSON holding a type chosen by the
     * object's class and the object serialised as JSON; other classes get no type key.
     */
    private void CreateDragView(View view, MotionEvent event, Object object, String name) {
        String jsonData = JSONObject.toJSONString(object);
        JSONObject json = new JSONObject();
        if (object instanceof StandBysChildBean) {
            json.put("type", "todo");
        } else if (object instanceof RemindChildBean) {
            json.put("type", "remind");
        }else if (object instanceof TimeLineModeBean) {
            json.put("type", "timeline");
        } else if (object instanceof String) {
            json.put("type", "测试");
        }
        json.put("data", jsonData);
        ClipData data = ClipData.newPlainText(name, json.toJSONString());
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(view) {
            @Override
            public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                int[] viewPos = new int[2];
                view.getLocationOnScreen(viewPos);
                // Sizes of at least 1 pixel keep the shadow valid for a view not yet measured. The
                // touch point is clamped inside the shadow: a view at screen x 100 with width 80
                // and a touch at raw x 230 gives touchX 130, clamped to 80.
                int viewDrawWidth = Math.max(1, view.getWidth());
                int viewDrawHeight = Math.max(1, view.getHeight());
                outShadowSize.set(viewDrawWidth, viewDrawHeight);
                int touchX = (int) (event.getRawX() - viewPos[0]);
                int touchY = (int) (event.getRawY() - viewPos[1]);
                outShadowTouchPoint.set(Math.max(0, Math.min(touchX, viewDrawWidth)), Math.max(0, Math.min(touchY, viewDrawHeight)));
            }
            @Override
            public void onDrawShadow(Canvas canvas) {
                view.draw(canvas);
            }
        };
        // startDragAndDrop exists from API 24 (N) and startDrag is used below that; both pass the
        // dragged view as local state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(data, shadow, view, 0);
        } else {
            view.startDrag(data, shadow, view, 0);
        }
    }

    /**
     * Delivered on the main thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String type = event.getWhat();
        if (EventKeyUtils.calendar_data_change.equals(type)) {
            if (event.getObjectData() == null) {
                return;
            }
            // Acts only when the event carries a MonthFragment instance as its object data, and
            // syncs after a 150 ms delay.
            if ((event.getObjectData() instanceof MonthFragment)) {
                new Handler().postDelayed(() -> SyncData(), 150);
            }
        }
        // A finished month dialog triggers an immediate sync.
        if (EventKeyUtils.calendar_month_dialog_done_data.equals(type)) {
            SyncData();
        }
    }

    /**
     * Dispatches header clicks by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTime://选择年月
                MonthlyTimeDialog dialog = new MonthlyTimeDialog(activity, binding.calendarPagerView.getCurrentYear(), binding.calendarPagerView.getCurrentMonth());
                // Choosing a year and month moves the pager to that month.
                dialog.setTimeSelect((year, month) -> binding.calendarPagerView.setDate(year, month));
                final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setAttributes(params);
                dialog.show();
                break;
            case R.id.ivAddNote://添加
                // Falls back to the shared model from ModelHelper when the parent gave none.
                if (sxxModel == null) {
                    sxxModel = ModelHelper.getInstance().getSxxModel();
                }
                // teamId stays empty for an empty id or the "user" and "all" folders, so the note
                // is created without a team. A real team id must exist locally and allow creation,
                // otherwise the method returns.
                String teamId = "";
                if (!StringUtils.isNull(sxxModel.getTeam_id()) && !FolderKeyUtils.user.equals(sxxModel.getTeam_id()) && !FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
                    teamId = sxxModel.getTeam_id();
                }
                if (!StringUtils.isNull(teamId)) {
                    if (ContactManagementUtils.getInstance().selectTeamId(teamId) == null) {
                        ToastUtil.show("该团队不存在");
                        return;
                    }
                    //判断当前是否具备创建权限
                    if (!NoteJudgeUtils.judgeRoleCanCreate(activity, teamId)) {
                        return;
                    }
                }
                // The target date comes from the pager's weekday settings; when findFirstShowDate
                // returns nothing, a toast is shown and nothing opens.
                if (binding.calendarPagerView.getCalendarShowWeekDays() == null) {
                    return;
                }
                String nowDate = CalendarUtil.findFirstShowDate(binding.calendarPagerView.getCalendarShowWeekDays());
                if (StringUtils.isNull(nowDate)) {
                    ToastUtil.show("没有符合日期");
                    return;
                }
                FastCreateToDoActivity.gotoTargetDayActivity(activity, "", teamId, nowDate, "nuni");
                break;
            case R.id.tvExcludingOthers:
                // Flips the global flag; SyncData then redraws the icon and reloads the pager with
                // the new filter.
                BaseApplication.getInstance().setIs_excluding_others(!BaseApplication.getInstance().isIs_excluding_others());
                SyncData();
                break;
            case R.id.tvShowPrivacyChunk:
                // Turning private items on for the first time, before "all" has been unlocked,
                // needs the unlock dialog. On success it records the unlock, broadcasts it, flips
                // the flag and syncs. Turning them off, or turning them on after an unlock, flips
                // the flag straight away.
                if (!BaseApplication.getInstance().isShow_privacy_chunk()) {//显示隐藏的数据
                    if (!PrivacyShowUtil.getInstance().contains("all")) {
                        DialogUtil.showCalendarUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                PrivacyShowUtil.getInstance().add("all");
                                MainActivity.sendPrivateShowBroadcast(activity);
                                BaseApplication.getInstance().setShow_privacy_chunk(!BaseApplication.getInstance().isShow_privacy_chunk());
                                SyncData();
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        return;
                    }
                }
                BaseApplication.getInstance().setShow_privacy_chunk(!BaseApplication.getInstance().isShow_privacy_chunk());
                SyncData();
                break;
            case R.id.tvType:
                // The four labels map to 0 to 3 in a "ChangeCalendar" event posted on EventBus.
                // "月视图" is passed as the preselected item, and an unknown label posts nothing.
                List<RadioMenItemBean> list = new ArrayList<>();
                list.add(new RadioMenItemBean("日视图", R.mipmap.rl_rst));
                list.add(new RadioMenItemBean("3日视图", R.mipmap.rl_3rst));
                list.add(new RadioMenItemBean("周视图", R.mipmap.rl_zst));
                list.add(new RadioMenItemBean("月视图", R.mipmap.rl_yst));
                DialogUtil.ShowRadioRightTopMenuDialog(activity, view, "月视图", list, Util.dp2px(activity, 170), new DialogUtil.RadioMenuCallBack() {
                    @Override
                    public void onSelectData(RadioMenItemBean bean) {
                        Event mEvent = new Event();
                        mEvent.setWhat("ChangeCalendar");
                        switch (bean.getContent()) {
                            case "日视图":
                                mEvent.setNumberData(0);
                                break;
                            case "3日视图":
                                mEvent.setNumberData(1);
                                break;
                            case "周视图":
                                mEvent.setNumberData(2);
                                break;
                            case "月视图":
                                mEvent.setNumberData(3);
                                break;
                            default:
                                return;
                        }
                        EventBus.getDefault().post(mEvent);
                    }
                    @Override
                    public void onDismiss() {

                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes callbacks still queued on mainHandler and dismisses the note dialog if it is
        // showing, dropping the reference in that case only.
        EventBus.getDefault().unregister(this);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (monthlyNoteDialog != null) {
            if (monthlyNoteDialog.isShowing()) {
                monthlyNoteDialog.dismiss();
                monthlyNoteDialog = null;
            }
        }
    }

}
