/*
 * Shows a one-day calendar page with three parts: a date header, a strip of week-day cells and a
 * day pager (cwvDayView). The fields year, month and day hold the selected date and are shared by
 * all three. initTime sets them to today, and the pager's day-change callback overwrites them.
 * showTime and UpdateWeekBar then draw from them. Holiday data arrives later through an HTTP call;
 * it fills holidays and the week strip is redrawn with workday and holiday badges. SyncData
 * re-reads the folder model from the parent CalendarFragment and refreshes the toggles and the
 * pager. It runs on toggle clicks and on EventBus calendar_data_change events, and the EventBus
 * registration lasts from onViewCreated to onDestroyView.
 */
package com.solbeto.aiyanote.fragment.calendar;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RadioMenItemBean;
import com.solbeto.aiyanote.databinding.FragmentCalendarWithinDayLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.MonthlyViewGenerator;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.Calendar3DayDataDialog;
import com.solbeto.aiyanote.view.CalendarDayPager;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayFragment extends Fragment {

    private FragmentCalendarWithinDayLayoutBinding binding;
    private Activity activity;
    /**
     * Folder model from the parent CalendarFragment; updatePrivacyView and
     * updateExcludingOthersView read its team id without a null check, so it must be set before
     * they run.
     */
    private FolderModel sxxModel;
    /**
     * Placeholder date only; initTime overwrites all three fields before anything is drawn, and
     * month is 1-based (September is 9).
     */
    private int year = 2025;
    private int month = 9;
    private int day = 28;

    /**
     * Empty until getHttpData succeeds, so until then getHolidayBean returns null and no badges
     * are shown.
     */
    private List<HolidayBean> holidays = new ArrayList<>();
    /**
     * Pads to two digits, so 9 becomes "09" and 12 stays "12".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Days shown in the week strip; it is rebuilt only when the pager asks for it or during
     * initView.
     */
    private List<CalendarDay> weekData = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_calendar_within_day_layout, container, false);
        // Exposes this fragment to the layout as its day variable.
        binding.setDay(this);
        activity = getActivity();
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        // initTime must come first so that showTime and the week data use today rather than the
        // placeholder date.
        initTime();
        showTime();
        if (getParentFragment() instanceof CalendarFragment) {
            sxxModel = ((CalendarFragment) getParentFragment()).getSxxModel();
        }
        updatePrivacyView();
        updateExcludingOthersView();
        // The right-hand icon reflects the app-wide privacy flag: rl_kq when on, rl_gb when off.
        binding.tvShowPrivacyChunk.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isShow_privacy_chunk() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);

        weekData = MonthlyViewGenerator.generateWeeklyDataCompat(year, month, day);
        binding.cwvDayView.init(activity);
        binding.cwvDayView.updateAllData(sxxModel);
        // Every pager date change copies the new date into the fields, redraws the header and
        // redraws the week strip; the strip is rebuilt only when needRefreshWeek is true.
        binding.cwvDayView.setOnDayChangeListener(new CalendarDayPager.onDayChangeListener() {
            @Override
            public void onDayChanged(int year, int month, int day, boolean needRefreshWeek) {
                DayFragment.this.year = year;
                DayFragment.this.month = month;
                DayFragment.this.day = day;
                showTime();
                UpdateWeekBar(needRefreshWeek);
            }
        });
        // First draw of the strip happens while holidays is still empty, so no badges appear until
        // the HTTP reply redraws it.
        UpdateWeekBar(false);
        // Asynchronous; initView returns before holiday data arrives.
        getHttpData();
    }

    /**
     * Redraws the seven header slots from weekData. Views are found by names built from the slot
     * number, e.g. slot i=2 looks up clHead3, tvWeekDay3, tvSolarCalendar3, ivToDay3 and
     * ivHoliday3.
     */
    private void UpdateWeekBar(boolean needRefreshWeek) {
        if (needRefreshWeek) {
            weekData = MonthlyViewGenerator.generateWeeklyDataCompat(year, month, day);
        }
        // Week header views are looked up by numbered id names (clHead1..clHead7 etc.)
        for (int i = 0; i < 7; i++) {
            Resources resources = activity.getResources();
            String idName = "clHead" + (i + 1);
            int resId = resources.getIdentifier(idName, "id", activity.getPackageName());
            // getIdentifier returns 0 when no view has that name, and such a slot is skipped.
            if (resId != 0) {
                // If weekData has fewer than seven entries, the extra slots keep whatever they
                // showed before.
                if ((i + 1) <= weekData.size()) {
                    CalendarDay data = weekData.get(i);
                    ConstraintLayout head = binding.llHead.findViewById(resId);
                    TextView tvWeekDay = binding.llHead.findViewById(resources.getIdentifier("tvWeekDay" + (i + 1), "id", activity.getPackageName()));
                    TextView tvSolarCalendar = binding.llHead.findViewById(resources.getIdentifier("tvSolarCalendar" + (i + 1), "id", activity.getPackageName()));
                    ImageView ivToDay = binding.llHead.findViewById(resources.getIdentifier("ivToDay" + (i + 1), "id", activity.getPackageName()));
                    ImageView ivHoliday = binding.llHead.findViewById(resources.getIdentifier("ivHoliday" + (i + 1), "id", activity.getPackageName()));
                    // getCalendarDayOfWeek must lie in 0..6, because it directly indexes the
                    // weekday array below.
                    tvWeekDay.setText(getChineseWeekDay(data.getCalendarDayOfWeek()));
                    tvSolarCalendar.setText(String.valueOf(data.getDay()));
                    Calendar now = Calendar.getInstance();
                    // select compares with the fragment's chosen date, while isToDay compares with
                    // the device clock; Calendar.MONTH is 0-based, hence the +1.
                    boolean select = data.getYear() == year && data.getMonth() == month && data.getDay() == day;
                    boolean isToDay = (data.getYear() == now.get(Calendar.YEAR) && data.getMonth() == (now.get(Calendar.MONTH) + 1) && data.getDay() == now.get(Calendar.DAY_OF_MONTH));
                    if (select) {
                        // The first and last slots use left- and right-edge backgrounds, e.g. a
                        // selected slot 0 gets calendar_week_head_left_select_bg.
                        head.setBackgroundResource(i == 0 ? R.drawable.calendar_week_head_left_select_bg : i == 6 ? R.drawable.calendar_week_head_right_select_bg : R.drawable.calendar_week_head_select_bg);
                        tvWeekDay.setTextColor(activity.getResources().getColor(R.color.cl_select_text_color));
                        tvSolarCalendar.setTextColor(activity.getResources().getColor(R.color.cl_select_text_color));
                    } else {
                        head.setBackgroundResource(i == 0 ? R.drawable.calendar_week_head_left_bg : i == 6 ? R.drawable.calendar_week_head_right_bg : R.drawable.calendar_week_head_bg);
                        tvWeekDay.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                        tvSolarCalendar.setTextColor(activity.getResources().getColor(R.color.help_text_color));
                    }
                    ivToDay.setVisibility(isToDay ? View.VISIBLE : View.GONE);
                    // For today, the today icon replaces the day number instead of appearing
                    // beside it.
                    tvSolarCalendar.setVisibility(isToDay ? View.GONE : View.VISIBLE);
                    // getFormatDate must produce the same text as the server's solar_date, or no
                    // holiday is ever matched.
                    HolidayBean holidayBean = getHolidayBean(data.getFormatDate());
                    if (holidayBean != null) {
                        // A null/empty type, "default" or any unknown type hides the badge; only
                        // "workday_shift" (rl_b) and "holiday" (rl_x) show one.
                        if (StringUtils.isNull(holidayBean.getDay_type())) {
                            ivHoliday.setVisibility(View.GONE);
                        } else {
                            if ("default".equals(holidayBean.getDay_type())) {
                                ivHoliday.setVisibility(View.GONE);
                            } else if ("workday_shift".equals(holidayBean.getDay_type())) {
                                ivHoliday.setVisibility(View.VISIBLE);
                                ivHoliday.setImageResource(R.mipmap.rl_b);
                            } else if ("holiday".equals(holidayBean.getDay_type())) {
                                ivHoliday.setVisibility(View.VISIBLE);
                                ivHoliday.setImageResource(R.mipmap.rl_x);
                            } else {
                                ivHoliday.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ivHoliday.setVisibility(View.GONE);
                    }
                    // The listener is replaced on each redraw. Moving the pager fires
                    // onDayChanged, which writes the date back into the fields and redraws this
                    // strip.
                    head.setOnClickListener(v -> {
                        binding.cwvDayView.setDate(data.getYear(), data.getMonth(), data.getDay());
                    });
                }
            }
        }
    }

    private void updateExcludingOthersView() {
        binding.tvExcludingOthers.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isIs_excluding_others() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        // The excluding-others toggle is shown only when the model is the all-folders one.
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
            binding.tvExcludingOthers.setVisibility(View.VISIBLE);
        } else {
            binding.tvExcludingOthers.setVisibility(View.GONE);
        }
    }


    private void showTime() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String chineseWeekDay = CalendarUtil.getChineseWeekDay(CalendarUtil.getWeekday(year, month, day) + 1);
        // For month 9, day 5 this builds "9月 09/05 " followed by the weekday text from
        // CalendarUtil.
        builder.append(String.valueOf(month)).append("月 ").append(decimalFormat.format(month)).append("/").append(decimalFormat.format(day)).append(" ").append(chineseWeekDay);
        // The holiday lookup key comes from createCalendarDay's toString, which must match the
        // server's solar_date format.
        String key = MonthlyViewGenerator.createCalendarDay(year, month, day).toString();
        HolidayBean holidayBean = getHolidayBean(key);
        if (holidayBean != null) {
            // Only the two recognised day types append an inline image after the weekday; other
            // types add nothing.
            if ("workday_shift".equals(holidayBean.getDay_type())) {
                builder.append(" ").append(SpanUtils.getImageAdaptiveSpannableString(activity, R.mipmap.rl_b));
            } else if ("holiday".equals(holidayBean.getDay_type())) {
                builder.append(" ").append(SpanUtils.getImageAdaptiveSpannableString(activity, R.mipmap.rl_x));
            }
        }
        binding.tvTime.setText(builder);
    }


    /**
     * Linear scan that returns the first entry whose solar_date equals key, or null when nothing
     * matches or the list is empty.
     */
    public HolidayBean getHolidayBean(String key) {
        for (HolidayBean h : holidays) {
            if (h.getSolar_date().equals(key)) {
                return h;
            }
        }
        return null;
    }


    private void initTime() {
        Calendar rightNow = Calendar.getInstance();
        year = rightNow.get(Calendar.YEAR);
        month = rightNow.get(Calendar.MONTH) + 1;
        day = rightNow.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Refreshes the folder-dependent parts only: the two toggles, the privacy icon and the pager
     * data. The selected date and the week strip are left unchanged.
     */
    public void SyncData() {
        if (getParentFragment() instanceof CalendarFragment) {
            sxxModel = ((CalendarFragment) getParentFragment()).getSxxModel();
        }
        updatePrivacyView();
        updateExcludingOthersView();
        binding.tvShowPrivacyChunk.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, BaseApplication.getInstance().isShow_privacy_chunk() ? R.mipmap.rl_kq : R.mipmap.rl_gb), null);
        binding.cwvDayView.updateAllData(sxxModel);
    }

    private void updatePrivacyView() {
        // The privacy toggle is shown for the all-folders and user models and hidden for any other
        // team.
        if (FolderKeyUtils.all.equals(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id())) {
            binding.tvShowPrivacyChunk.setVisibility(View.VISIBLE);
        } else {
            binding.tvShowPrivacyChunk.setVisibility(View.GONE);
        }
    }


    private void getHttpData() {
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Calendar(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // Holidays are replaced only when the call succeeded, data is present and it has a
                // "days" key; anything else shows the server message instead.
                if (responseResult.isOperationSuccess() && responseResult.getData() != null && responseResult.getData().containsKey("days")) {
                    holidays = JsonUtil.getArrays(responseResult.getData().getString("days"), HolidayBean.class);
                    UpdateWeekBar(false);
                } else {
                    ToastUtil.show(responseResult.getMsg());
                }
            }

            @Override
            public void onFailed(String message) {
                // Failures leave holidays as they were, so any badges already shown remain.
                ToastUtil.show(message);
            }

            @Override
            public void onNetError(String message) {
                ToastUtil.show(message);
            }
        });
    }


    /**
     * Delivered on the main thread because SyncData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String e = event.getWhat();
        if (EventKeyUtils.calendar_data_change.equals(e)) {
            // Reacts when the event carries any DayFragment instance as its object data, not just
            // this one.
            if (event.getObjectData() instanceof DayFragment) {
                SyncData();
            }
        }
    }

    /**
     * Click handler for the views of the bound layout, dispatched by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShowPrivacyChunk:
                // When privacy blocks are off and "all" has not been unlocked, the unlock dialog
                // must succeed before the flag flips. In every other case, including switching
                // them off, the flag flips at once.
                if (BaseApplication.getInstance().isShow_privacy_chunk() == false && !PrivacyShowUtil.getInstance().contains("all")) {
                    //未解锁全部隐私文件夹
                    DialogUtil.showCalendarUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            // Records the unlock so the next toggle skips the dialog, and
                            // broadcasts the change before flipping the flag.
                            PrivacyShowUtil.getInstance().add("all");
                            MainActivity.sendPrivateShowBroadcast(activity);
                            BaseApplication.getInstance().setShow_privacy_chunk(!BaseApplication.getInstance().isShow_privacy_chunk());
                            SyncData();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    BaseApplication.getInstance().setShow_privacy_chunk(!BaseApplication.getInstance().isShow_privacy_chunk());
                    SyncData();
                }
                break;
            case R.id.tvExcludingOthers:
                BaseApplication.getInstance().setIs_excluding_others(!BaseApplication.getInstance().isIs_excluding_others());
                SyncData();
                break;
            case R.id.ivAddNote:
                // Falls back to ModelHelper's model when the parent gave none.
                if (sxxModel == null) {
                    sxxModel = ModelHelper.getInstance().getSxxModel();
                }
                String folder = "";
                // Empty, user and all-folders team ids all map to no folder; any other team id is
                // passed on as the target folder.
                if (StringUtils.isNull(sxxModel.getTeam_id()) || FolderKeyUtils.user.equals(sxxModel.getTeam_id()) || FolderKeyUtils.all.equals(sxxModel.getTeam_id())) {
                    folder = "";
                } else {
                    folder = sxxModel.getTeam_id();
                }
                // Date is zero-padded as year-month-day, e.g. 2025, 9, 5 becomes "2025-09-05".
                FastCreateToDoActivity.gotoTargetDayActivity(activity, "", folder, String.format("%d-%02d-%02d", year, month, day), "nuni");
                break;
            case R.id.tvTime:
                // The picker opens at the current date. A pick moves the pager, whose listener
                // then updates the fields and the header.
                Calendar3DayDataDialog dayDataDialog = new Calendar3DayDataDialog(activity);
                dayDataDialog.setDay(true);
                dayDataDialog.setTime(year, month, day);
                dayDataDialog.setOnSelectTimeListener((year, month, date) -> {
                    binding.cwvDayView.setDate(year, month, date);
                });
                WindowManager.LayoutParams p = dayDataDialog.getWindow().getAttributes();
                // The dialog is anchored to the bottom of the screen, full width and as tall as
                // its content.
                dayDataDialog.getWindow().setGravity(Gravity.BOTTOM);
                dayDataDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dayDataDialog.getWindow().setAttributes(p);
                dayDataDialog.show();
                break;
            case R.id.tvType:
                List<RadioMenItemBean> datas = new ArrayList<>();
                datas.add(new RadioMenItemBean("日视图", R.mipmap.rl_rst));
                datas.add(new RadioMenItemBean("3日视图", R.mipmap.rl_3rst));
                datas.add(new RadioMenItemBean("周视图", R.mipmap.rl_zst));
                datas.add(new RadioMenItemBean("月视图", R.mipmap.rl_yst));
                // "日视图" is preselected because this fragment is the day view; the menu is 170dp
                // wide.
                DialogUtil.ShowRadioRightTopMenuDialog(activity, v, "日视图", datas, Util.dp2px(activity, 170), new DialogUtil.RadioMenuCallBack() {
                    @Override
                    public void onSelectData(RadioMenItemBean selectData) {
                        Event event = new Event();
                        event.setWhat("ChangeCalendar");
                        // Each label maps to a view index 0..3 posted as a "ChangeCalendar" event;
                        // an unrecognised label returns without posting anything.
                        switch (selectData.getContent()) {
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
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps 0..6 to the Monday..Sunday characters; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getChineseWeekDay(int weekday) {
        String[] chineseWeekdays = {"一", "二", "三", "四", "五", "六", "日"};
        return chineseWeekdays[weekday];
    }
}
