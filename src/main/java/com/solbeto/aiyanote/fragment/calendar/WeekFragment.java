/*
 * Shows a one-week calendar page. It keeps the first day of the displayed week, passes that day to
 * the week pager and writes the seven-day range into the time label. initView takes the start date
 * from CalendarUtil.getCurrentWeekMonday, reads the folder model from a CalendarFragment parent,
 * sets up the two filter buttons and starts a holiday request whose result goes to the pager.
 * Button clicks flip shared flags in BaseApplication and then call SyncData, which reloads the
 * model, the buttons and the pager. An EventBus subscription also calls SyncData when note data
 * changes.
 */
package com.solbeto.aiyanote.fragment.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RadioMenItemBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.databinding.FragmentCalendarWithinWeekLayoutBinding;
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
import com.solbeto.aiyanote.view.CalendarWeekDataDialog;
import com.solbeto.aiyanote.view.CalendarWeekPager;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述： 周视图
 */
public class WeekFragment extends Fragment {

    /**
     * Data-binding handle for the inflated layout. All view access goes through it, so it is only
     * usable between onCreateView and the view's destruction.
     */
    private FragmentCalendarWithinWeekLayoutBinding binding;
    /**
     * Folder or team filter taken from the parent CalendarFragment. Its team id decides which
     * buttons are visible and which team a new note is created in.
     */
    private FolderModel sxxModel;
    private Activity activity;

    //当前展示的第一天
    private int year = 2025;
    /**
     * The month is 1-based (1-12), because getDateRange subtracts one before handing it to
     * Calendar. initTime replaces these starting values before anything reads them.
     */
    private int month = 9;
    private int day = 28;

    /**
     * Filled by getHttpData. After each successful load the same list object is handed to the
     * pager.
     */
    private final List<HolidayBean> holidays = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.fragment_calendar_within_week_layout, container, false);
        // Exposes this fragment to the layout's data-binding variable, so the layout can reach its
        // public methods such as onClick.
        binding.setWeek(this);

        activity = getActivity();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // this view exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Must run first, because it sets the year, month and day that the pager init below reads.
        initTime();

        // Only a CalendarFragment parent supplies the model. The three update calls below read
        // sxxModel's team id, so they depend on this assignment.
        if (this.getParentFragment() instanceof CalendarFragment) {
            CalendarFragment calendarFragment = (CalendarFragment) this.getParentFragment();
            sxxModel = calendarFragment.getSxxModel();
        }
        // 显示/切换 团队隐私块和排除显示
        updatePrivacyView();
        updateExcludingOthersView();
        updatePrivacyButton();

        binding.cwpWeek.init(activity, sxxModel, year, month, day);

        binding.cwpWeek.setOnWeekChangeListener(new CalendarWeekPager.OnWeekChangeListener() {
            @Override
            public void onWeekChanged(int year, int month, int day) {
                // Keeps the fragment's start day in step with swipes. Because of this the date
                // picker opens on the week being viewed and the label matches it.
                WeekFragment.this.year = year;
                WeekFragment.this.month = month;
                WeekFragment.this.day = day;
                binding.tvTime.setText(getDateRange(WeekFragment.this.year, WeekFragment.this.month, WeekFragment.this.day));
            }
        });

        getHttpData();
    }

    private void initTime() {
        // The result is read as {year, month, day} and used as the first day shown.
        int[] dates = CalendarUtil.getCurrentWeekMonday();
        this.year = dates[0];
        this.month = dates[1];
        this.day = dates[2];
        binding.tvTime.setText(getDateRange(year, month, day));
    }

    /**
     * Reloads the model from the parent, refreshes both filter buttons and hands the model to the
     * pager. It runs after every flag change and on calendar_data_change events.
     */
    public void SyncData() {

        if (this.getParentFragment() instanceof CalendarFragment) {
            CalendarFragment calendarFragment = (CalendarFragment) this.getParentFragment();
            sxxModel = calendarFragment.getSxxModel();
        }

        updateExcludingOthersView();
        updatePrivacyView();
        updatePrivacyButton();

        binding.cwpWeek.updateAllData(sxxModel);
    }

    /**
     * 更新排除显示按钮的视图
     */
    private void updateExcludingOthersView() {
        boolean isExclude = BaseApplication.getInstance().isIs_excluding_others();
        // The icon follows the same rule as the privacy button: rl_kq when the flag is on, rl_gb
        // when it is off.
        int icon = isExclude ? R.mipmap.rl_kq : R.mipmap.rl_gb;

        binding.tvExcludingOthers.setCompoundDrawables(null, null,
                BitmapUtil.getRecoverDrawable(activity, icon), null);

        // Shown only when the team id equals FolderKeyUtils.all. Any other id, including user,
        // hides the toggle.
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            binding.tvExcludingOthers.setVisibility(View.VISIBLE);
        } else {
            binding.tvExcludingOthers.setVisibility(View.GONE);
        }
    }

    /**
     * 更新显示/切换团队隐私块按钮的可见性
     */
    private void updatePrivacyView() {
        // Visible for the all and user ids. A specific team id hides the privacy-chunk button.
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            binding.tvShowPrivacyChunk.setVisibility(View.VISIBLE);
        } else {
            binding.tvShowPrivacyChunk.setVisibility(View.GONE);
        }
    }

    /**
     * 更新显示/切换团队隐私块按钮的图标
     */
    private void updatePrivacyButton() {
        boolean isShowPrivacyChunk = BaseApplication.getInstance().isShow_privacy_chunk();
        int icon_res = isShowPrivacyChunk ? R.mipmap.rl_kq : R.mipmap.rl_gb;
        binding.tvShowPrivacyChunk.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, icon_res), null);
    }

    /**
     * 获取节假日信息
     */
    private void getHttpData() {

        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Calendar(), new HttpRequest.ModelCallBack() {

            @Override
            public void onSuccess(ResponseResult data) {
                // A response is used only if it reports success, has non-null data and contains a
                // "days" key. Anything else shows the server message and leaves the previous
                // holidays in place.
                if (data.isOperationSuccess() && data.getData() != null && data.getData().containsKey("days")) {
                    JSONArray noticeArray = data.getData().getJSONArray("days");
                    // The list is cleared only after a valid response, so a failed reload keeps
                    // the last list. Entries that JsonUtil returns as null are skipped rather than
                    // added.
                    holidays.clear();
                    for (int i = 0; i < noticeArray.size(); i++) {
                        HolidayBean holidayBean = (HolidayBean) JsonUtil.getBean(noticeArray.getString(i), HolidayBean.class);
                        if (holidayBean != null) {
                            holidays.add(holidayBean);
                        }
                    }

                    binding.cwpWeek.setHolidays(holidays);
                } else {
                    ToastUtil.show(data.getMsg());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String what = event.getWhat();
        //便签数据有改变通知日历
        if (EventKeyUtils.calendar_data_change.equals(what)) {
            Object objectData = event.getObjectData();
            // A sync happens only when the payload is a WeekFragment. The same event key with any
            // other payload is ignored here.
            if (objectData instanceof WeekFragment) {
                SyncData();
            }
        }
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivAddNote) {
            addNewNote();
        } else if (viewId == R.id.tvExcludingOthers) {
            // The flag lives in BaseApplication, so the change is shared beyond this fragment.
            // SyncData then redraws the button icon and reloads the pager.
            BaseApplication.getInstance().setIs_excluding_others(!BaseApplication.getInstance().isIs_excluding_others());
            SyncData();
        } else if (viewId == R.id.tvShowPrivacyChunk) {
            togglePrivacyShow();
        } else if (viewId == R.id.tvTime) {
            showDatePickerDialog();
        } else if (viewId == R.id.tvType) {
            showViewTypeDialog(v);
        }
    }

    private void showViewTypeDialog(View view) {

        List<RadioMenItemBean> contents = new ArrayList<>();
        contents.add(new RadioMenItemBean("日视图", R.mipmap.rl_rst));
        contents.add(new RadioMenItemBean("3日视图", R.mipmap.rl_3rst));
        contents.add(new RadioMenItemBean("周视图", R.mipmap.rl_zst));
        contents.add(new RadioMenItemBean("月视图", R.mipmap.rl_yst));

        // The menu width of 170 dp is converted to pixels for the current screen density.
        DialogUtil.ShowRadioRightTopMenuDialog(activity, view, "周视图", contents, Util.dp2px(activity, 170), new DialogUtil.RadioMenuCallBack() {
            @Override
            public void onSelectData(RadioMenItemBean selectValue) {
                Event event = new Event();
                event.setWhat("ChangeCalendar");
                // Maps the chosen label to an index (0 day, 1 three-day, 2 week, 3 month) and
                // posts it under "ChangeCalendar". An unmatched label returns without posting
                // anything.
                switch (selectValue.getContent()) {
                    case "日视图":
                        event.setNumberData(0);
                        break;
                    case "3日视图":
                        event.setNumberData(1);
                        break;
                    case "周视图":
                        event.setNumberData(2);
                        break;
                    case "月视图":
                        event.setNumberData(3);
                        break;
                    default:
                        return;
                }
                EventBus.getDefault().post(event);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    //日期选择
    private void showDatePickerDialog() {
        CalendarWeekDataDialog mDataDialog = new CalendarWeekDataDialog(activity);
        // The picker opens on the first day of the week currently shown.
        mDataDialog.setTime(year, month, day);
        mDataDialog.setOnSelectTimeListener(new CalendarWeekDataDialog.onTimeInterface() {
            @Override
            public void onSelectTime(int year, int month, int day) {
                // The picked date updates the pager, the label and the fields together so they
                // stay in agreement. It is used unchanged as the start of the seven-day range.
                binding.cwpWeek.setDate(year, month, day);
                binding.tvTime.setText(getDateRange(year, month, day));
                WeekFragment.this.year = year;
                WeekFragment.this.month = month;
                WeekFragment.this.day = day;
            }
        });
        // Places the dialog at the bottom of the screen, at full width and content height, before
        // showing it.
        WindowManager.LayoutParams wl = mDataDialog.getWindow().getAttributes();
        mDataDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDataDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDataDialog.getWindow().setAttributes(wl);
        mDataDialog.show();
    }

    private void addNewNote() {
        // If no parent supplied a model, the one from ModelHelper is used instead.
        if (sxxModel == null) {
            sxxModel = ModelHelper.getInstance().getSxxModel();
        }

        // Stays empty when the team id is null, user or all, so the note is created without a
        // team. Only a concrete team id is passed on.
        String team_id = "";
        if (!StringUtils.isNull(sxxModel.getTeam_id()) &&
                !FolderKeyUtils.user.equals(sxxModel.getTeam_id()) &&
                !FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            team_id = sxxModel.getTeam_id();
        }

        //如果团队id不为空，即在某个团队存在（点击右上角的加号）
        if (!StringUtils.isNull(team_id)) {
            // A team id missing from ContactManagementUtils stops creation with a toast. The role
            // check after it can also stop creation.
            if (ContactManagementUtils.getInstance().selectTeamId(team_id) == null) {
                ToastUtil.show("该团队不存在");
                return;
            }
            //判断创建权限
            if (!NoteJudgeUtils.judgeRoleCanCreate(activity, team_id)) {
                return;
            }
        }

        FastCreateToDoActivity.gotoPriorityActivity(activity, "", team_id, "nuni");
    }

    //隐私显示方法
    private void togglePrivacyShow() {
        // The first time privacy chunks are switched on, the user must confirm a dialog. The "all"
        // marker stored in PrivacyShowUtil skips the dialog on later attempts. Switching chunks
        // off never asks.
        boolean isShowPrivacyChunk = BaseApplication.getInstance().isShow_privacy_chunk();
        // 如果当前未显示隐私块且未点击过隐私块按钮，则显示提示对话框
        if (!isShowPrivacyChunk && !PrivacyShowUtil.getInstance().contains("all")) {
            DialogUtil.showCalendarUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    PrivacyShowUtil.getInstance().add("all");
                    // isShowPrivacyChunk is always false on this path, so the next line turns the
                    // flag on. That happens only after the marker is stored and the broadcast is
                    // sent.
                    MainActivity.sendPrivateShowBroadcast(activity);
                    BaseApplication.getInstance().setShow_privacy_chunk(!isShowPrivacyChunk);
                    SyncData();
                }

                @Override
                public void onFail() {

                }
            });
        } else {
            // Reached when switching chunks off, or when switching them on after the marker
            // already exists.
            BaseApplication.getInstance().setShow_privacy_chunk(!isShowPrivacyChunk);
            SyncData();
        }
    }

    /**
     * 获取从指定年月日开始的连续七天的日期范围
     * 例如输入2025, 5, 20，返回"05/20~05/26"（当年时）
     *
     * @param year  年
     * @param month 月 (1-12)
     * @param day   日
     * @return 格式化的日期范围字符串, 非当年时格式为"yyyy/MM/dd~yyyy/MM/dd"
     */
    public static String getDateRange(int year, int month, int day) {
        // 初始化当前年份和系统日历
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar months are 0-based, so the target date is set with month - 1. The time of day
        // keeps its current value, which does not affect the formatted dates.
        Calendar sysCale = Calendar.getInstance();

        // 设置目标日期
        sysCale.set(year, month - 1, day);

        // 起始日期(第一天)
        Calendar weekStartDay = (Calendar) sysCale.clone();

        // 结束日期(第七天)
        Calendar weekEndDay = (Calendar) weekStartDay.clone();
        // add rolls over month and year ends: a start of 2023/12/28 gives an end of 2024/01/03.
        weekEndDay.add(Calendar.DATE, 6);

        // 判断是否为当年数据
        boolean isCurrentYear = year == currentYear;

        // 创建日期格式化器
        SimpleDateFormat dateFormat;
        // Only the start year is compared with the current year. A current-year week starting on
        // 12/28 prints "12/28~01/03", dropping the end's year even though it is the next year.
        if (isCurrentYear) {
            dateFormat = new SimpleDateFormat("MM/dd");
        } else {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        }

        // 格式化日期并返回
        String startDate = dateFormat.format(weekStartDay.getTime());
        String endDate = dateFormat.format(weekEndDay.getTime());

        // For example, when 2023 is not the current year, getDateRange(2023, 12, 28) returns
        // "2023/12/28~2024/01/03".
        return startDate + "~" + endDate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }
}
