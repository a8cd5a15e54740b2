/*
 * Shows a three-day calendar page and keeps its header date range, filter toggles and pager in
 * step with shared application flags and the folder model held by the parent CalendarFragment. On
 * view creation it sets today's date, reads the model, sets toggle icons and visibility, starts
 * the Calendar3DayPagerView and asks the server for holidays, which are passed to the pager when
 * they arrive. Date changes come from two sources, paging in the pager and picking in a date
 * dialog, and both write the same year, month and day fields and rewrite the header. SyncData is
 * the single refresh path, used after each toggle and when a calendar_data_change event arrives.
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
import com.solbeto.aiyanote.databinding.FragmentCalendarWithinThreeDayLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.Calendar3DayDataDialog;
import com.solbeto.aiyanote.view.Calendar3DayPagerView;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose year, month and day fields hold the first day of the visible three-day range,
 * with month 1-based.
 */
public class ThreeDayFragment extends Fragment {
    private Activity activity;
    private FragmentCalendarWithinThreeDayLayoutBinding binding;
    /**
     * These starting values are replaced by today's date in initTime before the pager is started.
     */
    private int year = 2025;
    private int month = 9;
    private int day = 28;
    /**
     * Folder model from the parent fragment; its team id decides which toggles are visible and
     * which team a new note belongs to.
     */
    private FolderModel sxxModel;
    private Calendar3DayPagerView pagerView;
    /**
     * Holidays parsed from the server reply; the list is handed to the pager and only grows.
     */
    private List<HolidayBean> holidays = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding exposes this fragment to the layout so its click handlers can call onClick.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_calendar_within_three_day_layout, container, false);
        binding.setThreeDay(this);
        activity = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so each created view
        // registers once; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Order matters: the date must be set before pagerView.init receives it, and sxxModel must be
     * read before the visibility updates, which dereference it.
     */
    private void initView() {
        initTime();
        if (getParentFragment() instanceof CalendarFragment) {
            sxxModel = ((CalendarFragment) getParentFragment()).getSxxModel();
        }
        updatePrivacyView();
        updateExcludingOthersView();
        // The right-side icon shows the current privacy flag: rl_kq when it is set, rl_gb when it
        // is not.
        binding.tvShowPrivacyChunk.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isShow_privacy_chunk() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        pagerView = binding.cwv3DayView;
        pagerView.init(activity, sxxModel, year, month, day);
        // Paging in the pager only updates the fields and header here; the pager already shows the
        // new date, so it is not told again.
        pagerView.setOnDateChangeListener(new Calendar3DayPagerView.OnDateChangeListener() {
            @Override
            public void onDateChanged(int year, int month, int day) {
                ThreeDayFragment.this.year = year;
                ThreeDayFragment.this.month = month;
                ThreeDayFragment.this.day = day;
                binding.tvTime.setText(getDateRange(ThreeDayFragment.this.year, ThreeDayFragment.this.month, ThreeDayFragment.this.day));
            }
        });
        // Holidays are requested once per view creation; the pager draws without them until the
        // reply arrives.
        getHttpData();

    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to keep month 1-based as getDateRange and the
        // pager expect.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        binding.tvTime.setText(getDateRange(year, month, day));
    }

    /**
     * Re-reads the model and shared flags, redraws both toggles, then asks the pager to reload all
     * its data with the current model.
     */
    public void SyncData() {
        if (getParentFragment() instanceof CalendarFragment) {
            sxxModel = ((CalendarFragment) getParentFragment()).getSxxModel();
        }
        updatePrivacyView();
        updateExcludingOthersView();
        binding.tvShowPrivacyChunk.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isShow_privacy_chunk() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        if (pagerView != null) {
            // pagerView is only set in initView, so the check covers calls that arrive before the
            // view is set up.
            pagerView.updateAllData(sxxModel);
        }
    }

    private void updateExcludingOthersView() {
        binding.tvExcludingOthers.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isIs_excluding_others() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        // The exclude-others toggle is offered only when the selected folder is the all-teams
        // entry.
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            binding.tvExcludingOthers.setVisibility(View.VISIBLE);
        } else {
            binding.tvExcludingOthers.setVisibility(View.GONE);
        }
    }

    private void updatePrivacyView() {
        // The privacy toggle is offered for the all-teams entry and for the user's own entry, and
        // is hidden for a single team.
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            binding.tvShowPrivacyChunk.setVisibility(View.VISIBLE);
        } else {
            binding.tvShowPrivacyChunk.setVisibility(View.GONE);
        }
    }

    /**
     * 查询节假日
     */
    private void getHttpData() {
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Calendar(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult data) {
                // Needs a successful operation and a days array; otherwise the server message is
                // shown as a toast.
                if (data.isOperationSuccess() && data.getData() != null && data.getData().containsKey("days")) {
                    JSONArray days = data.getData().getJSONArray("days");
                    for (int i = 0; i < days.size(); i++) {
                        // Each array element is parsed on its own, and elements that yield null
                        // are skipped instead of stopping the loop.
                        HolidayBean holidayBean = (HolidayBean) JsonUtil.getBean(days.getString(i), HolidayBean.class);
                        if (holidayBean != null)
                            holidays.add(holidayBean);
                    }
                    if (pagerView != null) {
                        pagerView.setHolidays(holidays);
                    }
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
        if (event == null)
            return;
        String what = event.getWhat();
        if (EventKeyUtils.calendar_data_change.equals(what)) {
            if (event.getObjectData() == null)
                return;

            // The sender marks the target by passing a fragment as the payload; only a
            // ThreeDayFragment payload triggers a refresh here.
            if (event.getObjectData() instanceof ThreeDayFragment) {
                SyncData();
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddNote://添加笔记
                // Falls back to the model from ModelHelper when the parent did not supply one.
                if (sxxModel == null)
                    sxxModel = ModelHelper.getInstance().getSxxModel();
                String teamId = "";
                // An empty, user or all-teams id means a personal note, so no team id is passed
                // on; only a real team id is checked.
                if (StringUtils.isNull(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id()) || FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
                    teamId = "";
                } else {
                    teamId = sxxModel.getTeam_id();
                }
                if (!StringUtils.isNull(teamId)) {
                    // A team id that is not found locally, or a role that may not create notes,
                    // stops the action before the create screen opens.
                    if (ContactManagementUtils.getInstance().selectTeamId(teamId) == null) {
                        ToastUtil.show("该团队不存在");
                        return;
                    }
                    if (!NoteJudgeUtils.judgeRoleCanCreate(activity, teamId)) {
                        return;
                    }
                }
                // The date is sent zero-padded, so year 2025, month 3, day 7 becomes "2025-03-07".
                FastCreateToDoActivity.
                        gotoTargetDayActivity(activity, "", teamId, String.format("%d-%02d-%02d", year, month, day), "nuni");
                break;
            case R.id.tvExcludingOthers://排除别人
                // Flips the shared flag, then SyncData redraws the icon and reloads the pager with
                // the new filter.
                BaseApplication.getInstance().setIs_excluding_others(!BaseApplication.getInstance().isIs_excluding_others());
                SyncData();
                break;
            case R.id.tvShowPrivacyChunk://显示私密块
                // Turning privacy on asks for unlocking unless "all" was already unlocked; turning
                // it off, or an earlier unlock, toggles straight away.
                if (!BaseApplication.getInstance().isShow_privacy_chunk() && !PrivacyShowUtil.getInstance().contains("all")) {
                    DialogUtil.showCalendarUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            // After a successful unlock "all" is recorded, so later toggles skip
                            // the dialog, and a broadcast goes out before the flag flips.
                            PrivacyShowUtil.getInstance().add("all");
                            MainActivity.sendPrivateShowBroadcast(activity);
                            BaseApplication.getInstance().setShow_privacy_chunk(!BaseApplication.getInstance().isShow_privacy_chunk());
                            SyncData();
                        }

                        // A failed or cancelled unlock leaves the flag and view unchanged.
                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    BaseApplication.getInstance().setShow_privacy_chunk(!BaseApplication.getInstance().isShow_privacy_chunk());
                    SyncData();
                }
                break;
            case R.id.tvTime://时间
                // The dialog opens on the current start date; a picked date updates the fields,
                // the header and the pager's date.
                Calendar3DayDataDialog dialog = new Calendar3DayDataDialog(activity);
                dialog.setTime(year, month, day);
                dialog.setOnSelectTimeListener(new Calendar3DayDataDialog.onTimeInterface() {
                    @Override
                    public void onSelectTime(int year, int month, int day) {
                        ThreeDayFragment.this.year = year;
                        ThreeDayFragment.this.month = month;
                        ThreeDayFragment.this.day = day;
                        binding.tvTime.setText(getDateRange(year, month, day));
                        if (pagerView != null) {
                            pagerView.setDate(ThreeDayFragment.this.year, ThreeDayFragment.this.month, ThreeDayFragment.this.day);
                        }
                    }
                });
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // The dialog sits at the bottom of the screen, full width and as tall as its
                // content.
                dialog.getWindow().setGravity(Gravity.BOTTOM);//底部
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//横向全屏 纵向自适应
                dialog.getWindow().setAttributes(layoutParams);
                dialog.show();
                break;
            case R.id.tvType://日历切换
                List<RadioMenItemBean> set_times = new ArrayList<>();
                set_times.add(new RadioMenItemBean("日视图", R.mipmap.rl_rst));
                set_times.add(new RadioMenItemBean("3日视图", R.mipmap.rl_3rst));
                set_times.add(new RadioMenItemBean("周视图", R.mipmap.rl_zst));
                set_times.add(new RadioMenItemBean("月视图", R.mipmap.rl_yst));
                // Opens a menu of four view names with "3日视图" marked as current, anchored to the
                // tapped view and 170dp wide.
                DialogUtil.ShowRadioRightTopMenuDialog(activity, view, "3日视图", set_times, Util.dp2px(activity, 170), new DialogUtil.RadioMenuCallBack() {
                    @Override
                    public void onSelectData(RadioMenItemBean item) {
                        // The choice is sent as a ChangeCalendar event whose number is 0 for day,
                        // 1 for three-day, 2 for week and 3 for month view.
                        Event event = new Event();
                        event.setWhat("ChangeCalendar");
                        switch (item.getContent()) {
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
                            // An unknown label returns without posting anything.
                            default:
                                return;
                        }
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取日期范围
     */
    public static String getDateRange(int year, int month, int day) {
        // Returns the first and third day of the range joined by "~", dropping the year when the
        // start year is the current year.
        int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);

        java.util.Calendar startCal = java.util.Calendar.getInstance();
        // Month is 1-based and shifted to Calendar's 0-based form; the hour and minute stay those
        // of now, which the format ignores.
        startCal.set(year, month - 1, day);

        java.util.Calendar endCal = (java.util.Calendar) startCal.clone();
        // Adding two days rolls over month and year ends: a start of 12/30 gives an end of 01/01,
        // shown as "12/30~01/01" in the current year.
        endCal.add(java.util.Calendar.DAY_OF_MONTH, 2);

        SimpleDateFormat sdf;
        boolean isCurrentYear = (year == currentYear);

        // Only the start year is checked, so a range starting this year and ending next year still
        // shows no year.
        if (isCurrentYear) {
            sdf = new SimpleDateFormat("MM/dd");
        } else {
            sdf = new SimpleDateFormat("yyyy/MM/dd");
        }

        String startStr = sdf.format(startCal.getTime());
        String endStr = sdf.format(endCal.getTime());

        return startStr + "~" + endStr;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
