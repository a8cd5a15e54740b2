/*
 * Lets the user edit when and how a to-do item reminds and repeats, then saves or returns the
 * result. The item arrives as JSON in the extras and is parsed into a StandBysChildBean before the
 * layout is inflated. setStatus copies its channel flags, time, ahead string and repetition
 * pattern into the views, and shows one of seven repetition fragments kept in Modes by index.
 * Dialogs, a time picker and the team-crew screen change the shared fields notify_*, OnceTime,
 * aheadString, DateRemindType and remindId. On submit, Assemble merges the visible fragment's
 * getData JSON with those fields into the bean, and submit either returns it or saves it through
 * NoteOperationHelper, depending on type.
 */
package com.solbeto.aiyanote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.adapter.ToDoRemindAdapter;
import com.solbeto.aiyanote.bean.ClassSelectBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.databinding.ActivityTodoRemindLoopLayoutBinding;
import com.solbeto.aiyanote.fragment.todoremind.DayRepetitionFragment;
import com.solbeto.aiyanote.fragment.todoremind.LunarRepetitionFragment;
import com.solbeto.aiyanote.fragment.todoremind.MonthRepetitionFragment;
import com.solbeto.aiyanote.fragment.todoremind.OnceRepetitionFragment;
import com.solbeto.aiyanote.fragment.todoremind.OptionalRepetitionFragment;
import com.solbeto.aiyanote.fragment.todoremind.SolarRepetitionFragment;
import com.solbeto.aiyanote.fragment.todoremind.WeekRepetitionFragment;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.AheadRemindModeDialog;
import com.solbeto.aiyanote.view.ChoseSelectionDialog;
import com.solbeto.aiyanote.view.ToDoRemindTypeDialog;
import com.suke.widget.SwitchButton;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ToDoRemindOrLoopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the crew-choosing FastAddTeamActivity; onActivityResult acts only on this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 3000;
    private OnButtonClickedListener buttonClickedListener;
    private FragmentManager manager;
    /**
     * Repetition fragments keyed by DateRemindType, 0 to 6; the same index is the position in the
     * mode selection dialog.
     */
    private Map<Integer, Fragment> Modes = new LinkedHashMap<>();
    private FragmentTransaction transaction;

    /**
     * Fragment now shown in flModeLayout; the submit button reads its getData, and
     * FragmentHideShow hides it before showing another.
     */
    private Fragment currentFragment;
    /**
     * Index into Modes; 6 is the "once" pattern, for which the reminder switch is kept on.
     */
    private int DateRemindType;
    private ToDoRemindAdapter adapter;
    private ActivityTodoRemindLoopLayoutBinding binding;
    private OnRemindCheckedListener remindCheckedListener;
    /**
     * Comma-separated user ids to notify, or "all" as read from the bean; updateCrewNumberView
     * selects crews from it.
     */
    private String remindId;
    /**
     * Space-separated ahead tokens such as "right" or "10m"; Assemble writes "right" when
     * Util.isLocal rejects it.
     */
    private String aheadString;

    private TimePickerView pvOnceCalendar;
    /**
     * From the "isRemind" extra; when true and the bean has no reminder yet, setStatus fills in a
     * default one.
     */
    private boolean isShowRemind = false;
    /**
     * Gates the layout-change listener so the submit button placement is worked out once per
     * request; code that changes the content height sets it back to true.
     */
    private boolean realMeasure = true;

    /**
     * After setStatus each holds exactly "on" or "off", so the later equals calls on them can be
     * made directly.
     */
    private String notify_sms,notify_mobile_popup,notify_desktop_popup;

    /**
     * Caller mode from the "type" extra; submit returns the bean unsaved for 1, saves and returns
     * the saved bean for 0, and only saves for any other value.
     */
    private int type;
    private StandBysChildBean childBean;
    private long create_at = 0L;


    /**
     * Epoch millis whose hour and minute are the reminder time; 0 means none set, shown as "当前时间".
     */
    private long OnceTime;
    /**
     * Pads to two digits, so 7 becomes "07".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    private OnClickListener onClickListener;

    /**
     * Selected crews; the adapter is built on this same list, so clearing and refilling it, then
     * calling notifyData, redraws the grid.
     */
    private List<CrewBean> crewsBeans = new ArrayList<>();
    private int RemindType = 0;
    private String order_by = "default";

    /**
     * Size of the last fetched crew list, shown as the total in the count label.
     */
    private int max_crew_count = 0;
    /**
     * Every crew of the bean's team, as returned by getTeamData; the selection is always rebuilt
     * from this list.
     */
    private List<CrewBean> total_crews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first so childBean exists when initView and setStatus use it.
        getBundle();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_todo_remind_loop_layout);
        initView();
    }

    private void getBundle() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras, type stays 0 and childBean stays null, so setStatus skips all
        // bean-driven setup.
        if (extras == null) return;
        type = extras.getInt("type");
        String string = extras.getString("beanString");
        // When Util.isLocal rejects the string, no bean is parsed and remindId stays null.
        if (!Util.isLocal(string)){
            childBean = (StandBysChildBean) JsonUtil.getBean(string, StandBysChildBean.class);
            // A failed parse returns early, so create_at and isShowRemind keep their defaults.
            if (childBean == null) return;
            remindId = childBean.getNotify_user_ids();
        }
        create_at = extras.getLong("create_at", System.currentTimeMillis() * 1000);
        isShowRemind = extras.getBoolean("isRemind");

    }


    private void initView() {
        manager = getSupportFragmentManager();
        // Seven fragments are built once per activity; their keys must match the positions of
        // StringUtils.getRemindTypeChangeList and the values StringUtils.getRemindType returns.
        Modes.put(0, new OptionalRepetitionFragment());
        Modes.put(1, new DayRepetitionFragment());
        Modes.put(2, new WeekRepetitionFragment());
        Modes.put(3, new MonthRepetitionFragment());
        Modes.put(4, new SolarRepetitionFragment());
        Modes.put(5, new LunarRepetitionFragment());
        Modes.put(6, new OnceRepetitionFragment());
        // Uses the switch's initial state; setStatus applies this again once the switch has been
        // set from the bean.
        binding.rlRemindLayout.setVisibility(binding.sbOpenRemind.isChecked() ? View.VISIBLE : View.GONE);

        View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The runnable clears realMeasure, so the layout changes it causes do not schedule
                // another pass.
                if (!realMeasure) return;
                // Posting defers the work until after the current layout pass, when the measured
                // heights are current.
                binding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        realMeasure = false;
                        int[] outLocation = new int[2];
                        binding.scrollView.getLocationOnScreen(outLocation);
                        // i is the space left below the scroll view. With a parent height of 1800
                        // px, bottom 1760 and 50 dp = 150 px, i = 40 ≤ 150. The button is then
                        // pinned to the parent bottom, and the scroll view gets a 50 dp bottom
                        // margin so the button does not cover it. Otherwise the button sits below
                        // the scroll view and the margin goes back to 0.
                        int i = binding.ParentLayout.getMeasuredHeight() - bottom;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.scrollView.getLayoutParams();
                        if (i <= Util.dp2px(BaseApplication.getInstance(), 50)) {
                            RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) binding.tvSubmit.getLayoutParams();
                            btnParams.removeRule(RelativeLayout.BELOW);
                            btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            binding.tvSubmit.setLayoutParams(btnParams);

                            layoutParams.setMargins(0, 0, 0, Util.dp2px(BaseApplication.getInstance(), 50));
                            binding.scrollView.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) binding.tvSubmit.getLayoutParams();
                            btnParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            btnParams.addRule(RelativeLayout.BELOW, binding.scrollView.getId());
                            binding.tvSubmit.setLayoutParams(btnParams);

                            layoutParams.setMargins(0, 0, 0, 0);
                            binding.scrollView.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        };
        binding.scrollView.addOnLayoutChangeListener(layoutChangeListener);
        binding.sbOpenRemind.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Mode 6 cannot run without a reminder. The re-check is posted so it runs after
                // the switch finishes its own change, and the return skips the listeners and
                // visibility update.
                if (!isChecked && DateRemindType == 6) {
                    ToastUtil.show("单次模式不可关闭提醒");
                    binding.sbOpenRemind.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.sbOpenRemind.setChecked(true);
                        }
                    });
                    return;
                }
                // On every toggle, if all three channels are off, both popups are switched on, so
                // an enabled reminder always has at least one channel.
                boolean b = notify_sms.equals("on") || notify_desktop_popup.equals("on") || notify_mobile_popup.equals("on");
                if (!b) {
                    notify_desktop_popup = "on";
                    notify_mobile_popup = "on";
                }
                setRemindTypeView();
                if (remindCheckedListener != null) {
                    remindCheckedListener.onclicked(isChecked);
                }
                // The listener receives 0 when the reminder is turned on and 1 when it is turned
                // off.
                if (buttonClickedListener != null) {
                    buttonClickedListener.onclicked(!isChecked ? 1 : 0);
                }
                binding.rlRemindLayout.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
                // Showing or hiding the reminder block changes the content height, so the button
                // placement must be worked out again.
                realMeasure = true;
            }
        });

        adapter = new ToDoRemindAdapter(activity, crewsBeans);
        adapter.showEmptyView(true);

        int dp2px = Util.dp2px(activity, 12);
        // Three-column grid over the grouped adapter; SpaceItemDecoration adds 12 dp between
        // cells.
        GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(activity, 3, adapter);

        binding.tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(dp2px));
        binding.tvReminderObjectList.setLayoutManager(layoutManager);
        binding.tvReminderObjectList.setAdapter(adapter);

        // When the adapter reports a change in the selected list, remindId is rebuilt from what is
        // left and the count label is refreshed.
        adapter.setDataRefreshListener(new ToDoRemindAdapter.DataRefreshListener() {
            @Override
            public void onDataRefresh() {
                UpdateRemindId();
                binding.tvChoseTeam.setText("已选" + crewsBeans.size() + "人 / 全部" + max_crew_count + "人");
                realMeasure = true;
            }
        });

        // The team section is shown, and crews are fetched, only when Util.isLocal accepts the
        // bean's team id as non-local.
        if (childBean!=null){
            binding.rlTeamLayout.setVisibility(Util.isLocal(childBean.getTeam_id()) ? View.GONE : View.VISIBLE);
            if (!Util.isLocal(childBean.getTeam_id())){
                getTeamData();
            }
        }

        // setStatus runs last because it needs both the fragments in Modes and the bound views.
        setStatus();
    }

    /**
     * Joins the user ids of the non-null selected crews with commas and no trailing separator, so
     * ids 5 and 9 give "5,9" and an empty selection gives "".
     */
    private void UpdateRemindId(){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < crewsBeans.size(); i++) {
            CrewBean crewBean = crewsBeans.get(i);
            if (crewBean != null) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(crewBean.getUser_id());
            }
        }
        remindId = stringBuilder.toString();
    }

    /**
     * Rebuilds the selection from total_crews. "all" selects every crew. Otherwise a crew is
     * selected when its user id is one of the comma-separated ids in remindId. A null or empty
     * remindId selects nobody.
     */
    private void updateCrewNumberView(){
        // Cleared in place rather than replaced, because the adapter holds this list instance.
        if (!crewsBeans.isEmpty()){
            crewsBeans.clear();
        }
        for (int i=0;i<total_crews.size();i++){
            if (StringUtils.isNull(remindId))break;
            if (remindId.equals("all")){
                crewsBeans.add(total_crews.get(i));
            }else if (Arrays.asList(remindId.split(",")).contains(total_crews.get(i).getUser_id())){
                crewsBeans.add(total_crews.get(i));
            }
        }
        // notifyData redraws from the refilled shared list, and the label uses the same "selected
        // / total" format as the adapter refresh.
        adapter.notifyData();
        binding.tvChoseTeam.setText("已选"+ crewsBeans.size() + "人 / 全部" + max_crew_count + "人");
    }

    /**
     * Asynchronous. On success the team list is replaced, the total is updated, and the selection
     * is derived again from remindId. On failure the error is shown and both lists are left as
     * they were.
     */
    private void getTeamData() {
        ContactManagementSyncUtil.getInstance().getTeamCrews(childBean.getTeam_id(), new ContactManagementSyncUtil.TeamCrewCallBack() {
            @Override
            public void onSuccess(List<CrewBean> crews, String order_by, String crew_search) {
                if (!total_crews.isEmpty()){
                    total_crews.clear();
                }
                total_crews.addAll(crews);
                max_crew_count = crews.size();
                // 更新员工人数状态
                updateCrewNumberView();
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * Loads the bean into the views, picks the repetition mode and shows its fragment. With no
     * bean, only the time and ahead labels and the mode-0 fragment are set.
     */
    private void setStatus() {
        if (childBean != null) {
            // The default reminder is SMS off, both popups on, and the current hour and minute.
            if (isShowRemind && !NoteJudgeUtils.IsRemind(childBean)) {
                childBean.setNotify_sms("off");
                childBean.setNotify_desktop_popup("on");
                childBean.setNotify_mobile_popup("on");

                Calendar calendar = Calendar.getInstance();
                int h = calendar.get(Calendar.HOUR_OF_DAY);
                int m = calendar.get(Calendar.MINUTE);
                childBean.setNotify_hour(h);
                childBean.setNotify_minute(m);
            }

            notify_sms = childBean.getNotify_sms();
            notify_desktop_popup = childBean.getNotify_desktop_popup();
            notify_mobile_popup = childBean.getNotify_mobile_popup();

            // Anything other than exactly "on", null included, becomes "off".
            notify_sms = !StringUtils.isNull(notify_sms) && "on".equals(notify_sms) ? "on" : "off";
            notify_desktop_popup = !StringUtils.isNull(notify_desktop_popup) && "on".equals(notify_desktop_popup) ? "on" : "off";
            notify_mobile_popup = !StringUtils.isNull(notify_mobile_popup) && "on".equals(notify_mobile_popup) ? "on" : "off";

            // The switch is on when at least one channel is on.
            boolean b = notify_sms.equals("on") || notify_desktop_popup.equals("on") || notify_mobile_popup.equals("on");
            binding.sbOpenRemind.setChecked(b);

            setRemindTypeView();
            binding.rlRemindLayout.setVisibility(binding.sbOpenRemind.isChecked() ? View.VISIBLE : View.GONE);

            // The "once" pattern forces the switch on and selects mode 6. Any other pattern goes
            // through StringUtils.getRemindType, and a pattern rejected by Util.isLocal falls back
            // to mode 0.
            if (!Util.isLocal(childBean.getConstant_pattern()) && childBean.getConstant_pattern().equals("once")) {
                binding.sbOpenRemind.setChecked(true);
                DateRemindType = 6;
            } else {
                DateRemindType = Util.isLocal(childBean.getConstant_pattern()) ? 0 : StringUtils.getRemindType(childBean.getConstant_pattern());
                binding.tvRemindTye.setText(StringUtils.getRemindTypeContent(DateRemindType));
            }

            aheadString = childBean.getNotify_predefined_aheads();

            // The time is restored only for an enabled reminder. OnceTime is today with the bean's
            // hour and minute, so 9 and 5 show as "09:05".
            if (b) {
                int hour = childBean.getNotify_hour();
                int min = childBean.getNotify_minute();
                Calendar cl = Calendar.getInstance();
                cl.set(Calendar.HOUR_OF_DAY, hour);
                cl.set(Calendar.MINUTE, min);
                OnceTime = cl.getTimeInMillis();
                binding.tvRemindTime.setText(decimalFormat.format(hour) + ":" + decimalFormat.format(min));
            }
        }

        // OnceTime is still 0 with no bean or with the reminder off. The "当前时间" label makes
        // Assemble use the time of submission.
        if (OnceTime == 0) {
            binding.tvRemindTime.setText("当前时间");
        }

        if (Util.isLocal(aheadString)) {
            binding.tvAheadOfTime.setText("准时提醒");
        } else {
            // Each ahead token is turned into display text by StringUtils.getReminderParam and
            // joined with "、".
            List<String> reminderParam = StringUtils.getReminderParam(aheadString);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < reminderParam.size(); i++) {
                builder.append(reminderParam.get(i));
                if (i < reminderParam.size() - 1) {
                    builder.append("、");
                }
            }
            binding.tvAheadOfTime.setText(builder);
        }
        // currentFragment already equals the target here, so the transaction hides and then shows
        // the same fragment, adding it first if needed; it ends up visible.
        currentFragment = Modes.get(DateRemindType);
        FragmentHideShow(currentFragment);
    }


    /**
     * Builds the channel label in a fixed order (desktop popup, app notification, SMS) joined with
     * "、". When all channels are off the label is left unchanged.
     */
    private void setRemindTypeView(){
        boolean b = notify_sms.equals("on") || notify_desktop_popup.equals("on") || notify_mobile_popup.equals("on");
        if (b){
            StringBuilder stringBuilder = new StringBuilder();
            if ("on".equals(notify_desktop_popup)){
                stringBuilder.append("电脑弹窗");
            }
            if ("on".equals(notify_mobile_popup)){
                if (stringBuilder.length()>0){
                    stringBuilder.append("、");
                }
                stringBuilder.append("app通知");
            }
            if ("on".equals(notify_sms)){
                if (stringBuilder.length()>0){
                    stringBuilder.append("、");
                }
                stringBuilder.append("短信提醒");
            }
            binding.tvRemindType.setText(stringBuilder);
        }
    }


    /**
     * Fragments are only hidden and shown here, never removed, so each mode keeps its entered
     * values across switches. A fragment is added into flModeLayout on first use. Callers must set
     * DateRemindType first, since the mode label is read from it.
     */
    private void FragmentHideShow(Fragment fragment) {
        if (manager == null) return;
        transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.add(R.id.flModeLayout, fragment);
            transaction.show(fragment);
        } else {
            transaction.hide(currentFragment);
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
        binding.tvRemindTye.setText(StringUtils.getRemindTypeContent(DateRemindType));
    }

    /**
     * Bottom-sheet list of modes, preselected at DateRemindType. Choosing the current mode only
     * closes the dialog. Choosing 6 forces the reminder on. The listener receives the new mode
     * index, and realMeasure is reset after the new fragment is queued, so the button placement is
     * worked out again.
     */
    private void ShowRemindTypeChangeDialog() {


        ChoseSelectionDialog dialog = new ChoseSelectionDialog(activity, StringUtils.getRemindTypeChangeList(), DateRemindType);
        dialog.Interface(new ChoseSelectionDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int position, List<ClassSelectBean> chose) {
                if (DateRemindType != position) {
                    DateRemindType = position;
                    if (DateRemindType == 6) {
                        binding.sbOpenRemind.setChecked(true);
                    }
                    FragmentHideShow(Modes.get(position));
                    if (buttonClickedListener != null) {
                        buttonClickedListener.onclicked(position);
                    }
                    binding.flModeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            realMeasure = true;
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.dialogStyle;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Chose sets which ahead options start selected. The callback rebuilds both the label and
     * aheadString from the chosen beans. A times value of 0 becomes "准时提醒" and "right". Otherwise
     * times and type are concatenated, so 10 with "m" gives "10m", and a choice of on-time plus 2
     * hours gives "right 2h". Any type other than "m" or "h" is labelled as days.
     */
    public void SetAheadRemindDialog(String Chose) {
        AheadRemindModeDialog dialog = new AheadRemindModeDialog(activity, StringUtils.getAheadRemindList(Chose), -1);
        dialog.Interface(new AheadRemindModeDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(List<ClassSelectBean> list) {
                StringBuilder builder = new StringBuilder();
                StringBuilder aheadP = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    ClassSelectBean bean = list.get(i);
                    builder.append(bean.getTimes() == 0 ? "准时提醒" : "提前" + bean.getTimes() + (bean.getType().equals("m") ? "分钟" : bean.getType().equals("h") ? "小时" : "天") + "提醒");
                    if (bean.getTimes() == 0) {
                        aheadP.append("right");
                    } else {
                        aheadP.append(bean.getTimes() + bean.getType());
                    }
                    if (i < list.size() - 1) {
                        builder.append("、");
                        aheadP.append(" ");
                    }
                }
                aheadString = aheadP.toString();
                binding.tvAheadOfTime.setText(builder);
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.windowAnimations = R.style.dialogStyle;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Rebuilt on each tap of the time label. It starts at OnceTime when one is set and shows only
     * the hour and minute columns, per the fourth and fifth setType flags. The range runs from
     * 2000-01-01 to 2099-12-31.
     */
    private void initOncePicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        if (OnceTime > 0) {
            calendar.setTimeInMillis(OnceTime);
        }

        pvOnceCalendar = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvOnceCalendar.dismiss();
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int h = c.get(Calendar.HOUR_OF_DAY);
                int m = c.get(Calendar.MINUTE);
                // The hour is not padded here, so 9:05 shows as "9:05"; only the minute goes
                // through decimalFormat.
                binding.tvRemindTime.setText(h + ":" + decimalFormat.format(m));
                OnceTime = c.getTimeInMillis();
            }
        }).setDate(calendar).setRangDate(startDate, endDate).setLayoutRes(R.layout.dialog_optional_day_time_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the wheel value to onTimeSelect above, which dismisses
                        // the picker and stores OnceTime.
                        pvOnceCalendar.returnData();
                    }
                });

                TextView tvCancel = v.findViewById(R.id.tvCancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvOnceCalendar.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).isCenterLabel(false).setDividerColor(getResources().getColor(R.color.transparent)).setItemVisibleCount(3).setTextColorCenter(getResources().getColor(R.color.mainColor)).setLineSpacingMultiplier(3f).setContentTextSize(23).setDecorView(binding.dialogView).build();
        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // dialogView is made visible by onClick when the picker opens; hiding it on every
                // dismiss keeps the overlay from staying after either button.
                binding.dialogView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) return;
            data.getBooleanExtra("isAll", false);
            JSONArray array = (JSONArray) JSON.parse(data.getStringExtra("remind_user_ids"));
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < array.size(); i++) {
                CrewBean parse = (CrewBean) JsonUtil.getBean(array.getString(i), CrewBean.class);
                if (parse != null) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(parse.getUser_id());
                }
            }
            remindId = stringBuilder.toString();
            updateCrewNumberView();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles every clickable view in the layout by id.
        switch (v.getId()) {
            case R.id.llRemindTypeLayout:
                ShowRemindTypeChangeDialog();
                break;
            case R.id.tvSubmit:
                JSONObject data = null;
                // Each mode fragment has its own getData. A null result makes Assemble return
                // without saving.
                if (currentFragment instanceof OptionalRepetitionFragment) {
                    data = ((OptionalRepetitionFragment) currentFragment).getData();
                } else if (currentFragment instanceof DayRepetitionFragment) {
                    data = ((DayRepetitionFragment) currentFragment).getData();
                } else if (currentFragment instanceof WeekRepetitionFragment) {
                    data = ((WeekRepetitionFragment) currentFragment).getData();
                } else if (currentFragment instanceof MonthRepetitionFragment) {
                    data = ((MonthRepetitionFragment) currentFragment).getData();
                } else if (currentFragment instanceof SolarRepetitionFragment) {
                    data = ((SolarRepetitionFragment) currentFragment).getData();
                } else if (currentFragment instanceof LunarRepetitionFragment) {
                    data = ((LunarRepetitionFragment) currentFragment).getData();
                } else if (currentFragment instanceof OnceRepetitionFragment) {
                    data = ((OnceRepetitionFragment) currentFragment).getData();
                }
                Assemble(data);
                break;
            case R.id.tvAheadOfTime:
                // When Util.isLocal rejects aheadString, an empty string is passed instead, and it
                // is kept in the field.
                if (Util.isLocal(aheadString)) {
                    aheadString = "";
                }
                SetAheadRemindDialog(aheadString);
                break;
            case R.id.tvRemindTime:
                initOncePicker();
                pvOnceCalendar.show();
                binding.dialogView.setVisibility(View.VISIBLE);
                break;
                // Opens crew selection with the team id, role and current remindId; the answer
                // arrives in onActivityResult.
                case R.id.tvChoseTeam:
                Intent intent = new Intent(this, FastAddTeamActivity.class);
                intent.putExtra("TeamId", childBean.getTeam_id());
                intent.putExtra("Role", childBean.getTeam_role());
                intent.putExtra("choseId", remindId);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ivDelete:
                // Deleting turns off all channels and clears the pattern, time and recipients. It
                // then submits the bean directly, without going through Assemble.
                childBean.setNotify_popup("off");
                childBean.setNotify_desktop_popup("off");
                childBean.setNotify_mobile_popup("off");
                childBean.setNotify_sms("off");
                childBean.setConstant_pattern("");
                childBean.setConstant_at("");
                childBean.setNotify_user_ids("");
                submit(childBean);
                break;
            case R.id.tvRemindType:
                ShowRemindTypeDialog();
                break;
        }
    }

    /**
     * Merges the switch state, channel flags, time, ahead tokens and recipients into the
     * fragment's JSON. It copies the fields for the current mode into childBean and then submits.
     */
    private void Assemble(JSONObject object) {
        if (object == null) return;
        if (binding.sbOpenRemind.isChecked()) {
            // 开启了提醒
            object.put("notify_sms", notify_sms);
            object.put("notify_desktop_popup", notify_desktop_popup);
            object.put("notify_mobile_popup", notify_mobile_popup);

            Calendar instance = Calendar.getInstance();

            // Unless the label still reads "当前时间", the hour and minute come from OnceTime;
            // otherwise the time of this call is used.
            if (!binding.tvRemindTime.getText().toString().equals("当前时间")) {
                instance.setTimeInMillis(OnceTime);
            }

            int Hour = instance.get(Calendar.HOUR_OF_DAY);
            int Minute = instance.get(Calendar.MINUTE);
            object.put("notify_hour", Hour);
            object.put("notify_minute", Minute);


            String constant_at = object.getString("constant_at");
            if (Util.isLocal(aheadString)) {
                aheadString = "right";
            }
            object.put("notify_predefined_aheads", aheadString);

            // The fragment's date is combined with the reminder time at second 0. For date D with
            // time 8:30, constant_at becomes "D 08:30:00". If parsing fails, the stack trace is
            // printed and the fragment's value is kept as it was.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date parse = dateFormat.parse(constant_at);
                if (parse != null) {
                    Calendar instance1 = Calendar.getInstance();
                    instance1.setTime(parse);
                    instance1.set(Calendar.HOUR_OF_DAY, Hour);
                    instance1.set(Calendar.MINUTE, Minute);
                    instance1.set(Calendar.SECOND, 0);
                    long timeInMillis = instance1.getTimeInMillis();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    object.put("constant_at", format.format(timeInMillis));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // 没开启提醒
            object.put("notify_sms", "off");
            object.put("notify_desktop_popup", "off");
            object.put("notify_mobile_popup", "off");
        }

        // Recipients are stored whether or not the reminder is on.
        object.put("notify_user_ids", remindId);
        childBean.setNotify_predefined_aheads(object.getString("notify_predefined_aheads"));
        childBean.setNotify_sms(object.getString("notify_sms"));
        childBean.setNotify_desktop_popup(object.getString("notify_desktop_popup"));
        childBean.setNotify_mobile_popup(object.getString("notify_mobile_popup"));

        childBean.setConstant_pattern(object.getString("constant_pattern"));
        childBean.setNotify_user_ids(object.getString("notify_user_ids"));

        // With the reminder off, the bean keeps its previous hour, minute and ahead values.
        if (binding.sbOpenRemind.isChecked()) {
            childBean.setNotify_hour(object.getInteger("notify_hour"));
            childBean.setNotify_minute(object.getInteger("notify_minute"));
            childBean.setNotify_predefined_aheads(object.getString("notify_predefined_aheads"));
        }

        // Modes 1 to 3 share the start date and end rule. An end pattern of "date" copies the end
        // date, "times" copies the count, and any other value copies neither. Modes 4 and 5 share
        // days-of-year. Mode 6 copies its date only when the reminder is on.
        switch (DateRemindType) {
            case 0:
                childBean.setConstant_dates(object.getString("constant_dates"));
                childBean.setConstant_at(object.getString("constant_at"));
                break;
            case 1:
                childBean.setConstant_year_from(object.getInteger("constant_year_from"));
                childBean.setConstant_month_from(object.getInteger("constant_month_from"));
                childBean.setConstant_day_from(object.getInteger("constant_day_from"));
                childBean.setConstant_over_pattern(object.getString("constant_over_pattern"));
                childBean.setConstant_at(object.getString("constant_at"));

                switch (childBean.getConstant_over_pattern()) {
                    case "date":
                        childBean.setConstant_year_to(object.getInteger("constant_year_to"));
                        childBean.setConstant_month_to(object.getInteger("constant_month_to"));
                        childBean.setConstant_day_to(object.getInteger("constant_day_to"));
                        break;
                    case "times":
                        childBean.setConstant_times(object.getInteger("constant_times"));
                        break;
                }
                break;
            case 2:
                childBean.setConstant_year_from(object.getInteger("constant_year_from"));
                childBean.setConstant_month_from(object.getInteger("constant_month_from"));
                childBean.setConstant_day_from(object.getInteger("constant_day_from"));
                childBean.setConstant_over_pattern(object.getString("constant_over_pattern"));
                childBean.setConstant_days_of_week(object.getInteger("constant_days_of_week"));
                childBean.setConstant_at(object.getString("constant_at"));

                switch (childBean.getConstant_over_pattern()) {
                    case "date":
                        childBean.setConstant_year_to(object.getInteger("constant_year_to"));
                        childBean.setConstant_month_to(object.getInteger("constant_month_to"));
                        childBean.setConstant_day_to(object.getInteger("constant_day_to"));
                        break;
                    case "times":
                        childBean.setConstant_times(object.getInteger("constant_times"));
                        break;
                }
                break;
            case 3:
                childBean.setConstant_year_from(object.getInteger("constant_year_from"));
                childBean.setConstant_month_from(object.getInteger("constant_month_from"));
                childBean.setConstant_day_from(object.getInteger("constant_day_from"));
                childBean.setConstant_over_pattern(object.getString("constant_over_pattern"));
                childBean.setConstant_days_of_month(object.getInteger("constant_days_of_month"));
                childBean.setConstant_months_of_year(object.getInteger("constant_months_of_year"));
                childBean.setConstant_at(object.getString("constant_at"));


                switch (childBean.getConstant_over_pattern()) {
                    case "date":
                        childBean.setConstant_year_to(object.getInteger("constant_year_to"));
                        childBean.setConstant_month_to(object.getInteger("constant_month_to"));
                        childBean.setConstant_day_to(object.getInteger("constant_day_to"));
                        break;
                    case "times":
                        childBean.setConstant_times(object.getInteger("constant_times"));
                        break;
                }
                break;
            case 4:
            case 5:
                childBean.setConstant_days_of_year(object.getString("constant_days_of_year"));
                childBean.setConstant_at(object.getString("constant_at"));
                break;
            case 6:
                if (binding.sbOpenRemind.isChecked()) {
                    childBean.setNotify_year(object.getInteger("notify_year"));
                    childBean.setNotify_month(object.getInteger("notify_month"));
                    childBean.setNotify_day(object.getInteger("notify_day"));
                    childBean.setConstant_at(object.getString("constant_at"));
                }
                break;
        }

        submit(childBean);

    }

    private void submit(StandBysChildBean childBean) {
        if (type == 1) {
            String json = JSONObject.toJSONString(childBean);
            Intent intent = new Intent();
            intent.putExtra("data", json);
            setResult(RESULT_OK, intent);
            super.finish();
        } else {
            if (type==0) {
                // For type 0 the toasts depend on isShow_operate_toast: a successful save shows
                // one message, and a failed one shows "本地设置成功". When the callback result is a
                // StandBysChildBean, its over_user_ids are cleared and it is returned under
                // "data".
                NoteOperationHelper.getInstance().todo_chunk_modify(childBean, null,false, new NoteOperationHelper.ObjectCallBack() {
                    @Override
                    public void onFinish(Object result, boolean isOk) {
                        if (BaseApplication.getInstance().isShow_operate_toast()){
                            if (isOk){
                                ToastUtil.show("设置成功");
                            }else {
                                ToastUtil.show("本地设置成功");
                            }
                        }
                        if (result instanceof StandBysChildBean){
                            StandBysChildBean data = (StandBysChildBean) result;
                            data.setOver_user_ids("");
                            Intent intent = new Intent();
                            String json = JSONObject.toJSONString(data);
                            intent.putExtra("data", json);
                            setResult(RESULT_OK, intent);
                            ToDoRemindOrLoopActivity.super.finish();
                        }
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }
                });
            }else {
                // For any other type the toast always shows and the activity finishes without
                // setting a result.
                NoteOperationHelper.getInstance().todo_chunk_modify(childBean, null,false, new NoteOperationHelper.ObjectCallBack() {
                    @Override
                    public void onFinish(Object result, boolean isOk) {
                        if (isOk) {
                            ToastUtil.show("设置成功");
                        }else {
                            ToastUtil.show("本地设置成功");
                        }
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }
                });
            }
        }
    }

    /**
     * The dialog starts from the current flags, and its callback overwrites all three. The label
     * uses the same order as setRemindTypeView, but unlike that method it becomes empty when all
     * channels are off.
     */
    public void ShowRemindTypeDialog() {
        ToDoRemindTypeDialog dialog = new ToDoRemindTypeDialog(activity, notify_sms, notify_desktop_popup, notify_mobile_popup, new ToDoRemindTypeDialog.CallBack() {
            @Override
            public void onRemindData(String notify_sms, String notify_desktop_popup, String notify_mobile_popup) {
                ToDoRemindOrLoopActivity.this.notify_sms = notify_sms;
                ToDoRemindOrLoopActivity.this.notify_desktop_popup = notify_desktop_popup;
                ToDoRemindOrLoopActivity.this.notify_mobile_popup = notify_mobile_popup;
                StringBuilder stringBuilder = new StringBuilder();
                if ("on".equals(ToDoRemindOrLoopActivity.this.notify_desktop_popup)){
                    stringBuilder.append("电脑弹窗");
                }
                if ("on".equals(ToDoRemindOrLoopActivity.this.notify_mobile_popup)){
                    if (stringBuilder.length()>0){
                        stringBuilder.append("、");
                    }
                    stringBuilder.append("app通知");
                }
                if ("on".equals(ToDoRemindOrLoopActivity.this.notify_sms)){
                    if (stringBuilder.length()>0){
                        stringBuilder.append("、");
                    }
                    stringBuilder.append("短信提醒");
                }
                ToDoRemindOrLoopActivity.this.binding.tvRemindType.setText(stringBuilder);
            }
        });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    public void setButtonClickedListener(OnButtonClickedListener listener) {
        this.buttonClickedListener = listener;
    }

    /**
     * Receives 0 or 1 from the switch toggle, and the new mode index from the mode dialog.
     */
    public interface OnButtonClickedListener {
        void onclicked(int type);
    }

    public void setRemindCheckedListener(OnRemindCheckedListener listener) {
        this.remindCheckedListener = listener;
    }

    /**
     * Receives the switch's new state on each toggle that is not reverted for mode 6.
     */
    public interface OnRemindCheckedListener {
        void onclicked(boolean isOpen);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onClicked(View view);
    }

    /**
     * Reflects the switch, which is the state Assemble uses to decide whether a reminder is
     * written.
     */
    public boolean getChecked() {
        return binding.sbOpenRemind.isChecked();
    }

    public int getType() {
        return type;
    }

    public StandBysChildBean getChildBean() {
        return childBean;
    }

    /**
     * The "create_at" extra, or the default computed in getBundle when it was absent.
     */
    public long getCreate_at() {
        return create_at;
    }
}
