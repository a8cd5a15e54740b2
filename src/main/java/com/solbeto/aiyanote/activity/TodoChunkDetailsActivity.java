package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.TodoChunkAssignAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.ActivityTodoChunkDetailsLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LunarCalender;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodoChunkDetailsActivity extends BaseActivity{
    /**
     * Inflated only after a bean has been parsed, so views are never touched when the screen
     * finishes early.
     */
    private ActivityTodoChunkDetailsLayoutBinding binding;
    private List<CrewBean> crewBeans = new ArrayList<>();
    private StandBysChildBean bean;
    private boolean isOther;
    /**
     * Pads month, day, hour and minute to two digits, for example 7 becomes "07".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");
    /**
     * Day in yyyy-MM-dd form used for the completion counts and for the adapter; getBundle falls
     * back to today when the caller gives none.
     */
    private String target_constant_day = "";
    private boolean isCalendar = false;


    private TodoChunkAssignAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(activity.getResources().getColor(R.color.lxr_title));
        // Must run first, because every later step reads bean and target_constant_day.
        getBundle();
        // Finishing before setContentView avoids inflating a layout that would have nothing to
        // show.
        if (bean == null){
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_todo_chunk_details_layout);
        if (!crewBeans.isEmpty()){
            crewBeans.clear();
        }
        // A blank assignee field leaves crewBeans empty, so the list shows nobody and initView
        // prints "-" for the counts.
        if (!StringUtils.isNull(bean.getNotify_user_ids())){
            // The special all marker means every member of the team, so the whole team roster is
            // loaded instead of looking up single ids.
            if (FolderKeyUtils.all.equals(bean.getNotify_user_ids())){
                List<CrewBean> sub = CrewUtils.getInstance().selectByTeamId(bean.getTeam_id(),"all");
                if (sub != null){
                    crewBeans.addAll(sub);
                }
            }else {
                // A comma-separated value such as "u1,u2" gives two lookups and two rows, in the
                // order written; a repeated id is added twice, and String.split drops trailing
                // empty pieces.
                if (bean.getNotify_user_ids().contains(",")){
                    String[] uids = bean.getNotify_user_ids().split(",");
                    for (String user_id:uids) {
                        CrewBean member = CrewUtils.getInstance().selectUserId(user_id,bean.getTeam_id());
                        // A placeholder keeps the id visible: raw_username is set to the id and
                        // the leave flag lets the adapter mark the person as no longer in the
                        // team.
                        if (member == null){
                            //如果本地数据库为空，一般以为不是此团队的人或是退出了此团队
                            //那么创建一个，方便显示。给一个离职标志
                            member = new CrewBean();
                            member.setUser_id(user_id);
                            member.setTeam_id(bean.getTeam_id());
                            member.setRaw_username(user_id);
                            member.setLeave(true);
                        }
                        crewBeans.add(member);
                    }
                }else {
                    // A single id without commas takes the same lookup-or-placeholder path as one
                    // element of the loop above.
                    CrewBean member = CrewUtils.getInstance().selectUserId(bean.getNotify_user_ids(),bean.getTeam_id());
                    if (member == null){
                        //如果本地数据库为空，一般以为不是此团队的人或是退出了此团队
                        //那么创建一个，方便显示。给一个离职标志
                        member = new CrewBean();
                        member.setUser_id(bean.getNotify_user_ids());
                        member.setTeam_id(bean.getTeam_id());
                        member.setRaw_username(bean.getNotify_user_ids());
                        member.setLeave(true);
                    }
                    crewBeans.add(member);
                }
            }
        }

        initView();
    }

    public static void gotoActivity(Activity activity_, StandBysChildBean todo_bean){
        Intent intent = new Intent(activity_, TodoChunkDetailsActivity.class);
        intent.putExtra("bean", JSONObject.toJSONString(todo_bean));
        activity_.startActivity(intent);
    }
    /**
     * Same as the overload above, but also passes the day used for the completion counts and the
     * adapter; it is read back under the same key name.
     */
    public static void gotoActivity(Activity activity_, StandBysChildBean todo_bean,String constant_target_day){
        Intent intent = new Intent(activity_, TodoChunkDetailsActivity.class);
        intent.putExtra("bean", JSONObject.toJSONString(todo_bean));
        intent.putExtra("target_constant_day", constant_target_day);
        activity_.startActivity(intent);
    }
    private void getBundle(){
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            return;
        }
        // Parsing happens only when Util.isLocal returns false for this string; otherwise bean
        // stays null and onCreate finishes.
        String beanS = bundle.getString("bean");
        if (!Util.isLocal(beanS)){
            bean = (StandBysChildBean) JsonUtil.getBean(beanS,StandBysChildBean.class);
            // finish() here only marks the activity as finishing, so onCreate still sees the null
            // bean and returns before inflating.
            if (bean == null){
                finish();
                ToastUtil.show("数据解析失败");
            }
        }

        // Bundle.getString returns the default when the key is absent or null, which is the case
        // for the first gotoActivity overload.
        target_constant_day = bundle.getString("target_constant_day",CalendarUtil.formatDateTime(System.currentTimeMillis(),"yyyy-MM-dd"));
        // Covers a value that is present but that StringUtils.isNull still treats as empty, which
        // the default above does not catch.
        if (StringUtils.isNull(target_constant_day)){
            target_constant_day = CalendarUtil.formatDateTime(System.currentTimeMillis(),"yyyy-MM-dd");
        }
    }
    private void initView(){
        /**
         * 是否交由其他人完成呢？
         */
        binding.assignGroup.setVisibility(NoteJudgeUtils.isTeam(bean.getTeam_id())&&!StringUtils.isNull(bean.getNotify_user_ids())&&!NoteJudgeUtils.isDone(bean)?View.VISIBLE:View.GONE);
        binding.donerGroup.setVisibility(NoteJudgeUtils.isDone(bean)?View.VISIBLE:View.GONE);
        binding.ivDonerAvatar.setVisibility(NoteJudgeUtils.isDone(bean)
                &&NoteJudgeUtils.isTeam(bean.getTeam_id())
                ?View.VISIBLE:View.GONE);
        // Builds text such as the weekly label followed by "，" and the detail, for example chosen
        // weekdays and the end rule; the separator is added only when the detail is not empty.
        StringBuilder constantPattern = new StringBuilder();
        constantPattern.append(getConstantPattern(bean));
        String constantPatternDataStr = getConstantPatternDataStr(bean);
        if (StringUtils.isNotNull(constantPatternDataStr)){
            constantPattern.append("，");
            constantPattern.append(constantPatternDataStr);
        }
        binding.tvConstant.setText(constantPattern.toString());
        StringBuilder remind = new StringBuilder();
        // With a reminder the text is hour:minute, zero padded, then the ahead-of-time reminders
        // and the channels, each joined by ","; hour 9 and minute 5 give "09:05". Without a
        // reminder the text is "--".
        if (NoteJudgeUtils.IsRemind(bean)){
            remind.append(decimalFormat.format(bean.getNotify_hour())).append(":");
            remind.append(decimalFormat.format(bean.getNotify_minute()));
            String predefines = StringUtils.parseReminder(bean.getNotify_predefined_aheads());
            if (!StringUtils.isNull(predefines)){
                remind.append(",").append(predefines);
            }
            // The four labels are handed to NoteJudgeUtils, which builds the channel text from the
            // bean and uses "+" as its separator.
            String todoRemindNotifyStr = NoteJudgeUtils.getChunkRemindNotifyStr(bean,"短信提醒" ,"电脑弹窗" ,"手机通知" ,"+" );
            if (!todoRemindNotifyStr.isEmpty()){
                remind.append(",").append(todoRemindNotifyStr);
            }
        }else {
            remind.append("--");
        }
        binding.tvRemindTime.setText(remind.toString());
        if (NoteJudgeUtils.isTeam(bean.getTeam_id())){
            binding.ivCreatorAvatar.setVisibility(View.VISIBLE);
            binding.ivDonerAvatar.setVisibility(NoteJudgeUtils.isDone(bean)?View.VISIBLE:View.GONE);
            ConstraintLayout.LayoutParams creatorL = (ConstraintLayout.LayoutParams)binding.tvCreator.getLayoutParams();
            creatorL.leftMargin = Util.dp2px(5);
            binding.tvCreator.setLayoutParams(creatorL);
            ConstraintLayout.LayoutParams donerL = (ConstraintLayout.LayoutParams)binding.tvDoner.getLayoutParams();
            // The completer avatar shows only when the item is done, so its text gets the small
            // margin only in that case.
            donerL.leftMargin = NoteJudgeUtils.isDone(bean)?Util.dp2px(5):Util.dp2px(16);
            binding.tvDoner.setLayoutParams(donerL);
        }else {
            binding.ivCreatorAvatar.setVisibility(View.GONE);
            binding.ivDonerAvatar.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams creatorL = (ConstraintLayout.LayoutParams)binding.tvCreator.getLayoutParams();
            creatorL.leftMargin = Util.dp2px(16);
            binding.tvCreator.setLayoutParams(creatorL);
            ConstraintLayout.LayoutParams donerL = (ConstraintLayout.LayoutParams)binding.tvDoner.getLayoutParams();
            donerL.leftMargin = Util.dp2px(16);
            binding.tvDoner.setLayoutParams(donerL);
        }
        //创建人
        CrewBean creator = CrewUtils.getInstance().selectUserId(bean.getCreater_id(),bean.getTeam_id());
        SpannableStringBuilder creatorSpan = new SpannableStringBuilder();
        // With a nickname the text reads nickname plus role name in parentheses in a second color;
        // without one only the role name is shown.
        if (creator != null){
            ImageViewAdapter.setHeadSrc(binding.ivCreatorAvatar,creator.getAvatar());
            if (StringUtils.isNull(creator.getNickname())){
                creatorSpan.append(SpanUtils.toColorSpanAll(creator.get_user_role_name(),ContextCompat.getColor(activity,R.color.help_text_color)));
            }else {
                creatorSpan.append(SpanUtils.toColorSpanAll(creator.getNickname(),ContextCompat.getColor(activity,R.color.help_text_color)))
                        .append(SpanUtils.toColorSpanAll("（"+creator.get_user_role_name()+"）",ContextCompat.getColor(activity,R.color.text_gay_color)));
            }
        }
        creatorSpan.append(" ").append(CalendarUtil.formatDateTime(bean.getCreate_at()/1000,"MM-dd HH:mm"));
        binding.tvCreator.setText(creatorSpan);
        //完成人
        CrewBean doner = CrewUtils.getInstance().selectUserId(bean.getDoer_id(),bean.getTeam_id());
        SpannableStringBuilder donerSpan = new SpannableStringBuilder();
        if (doner != null){
            ImageViewAdapter.setHeadSrc(binding.ivDonerAvatar,doner.getAvatar());
            if (StringUtils.isNull(doner.getNickname())){
                donerSpan.append(SpanUtils.toColorSpanAll(doner.get_user_role_name(),ContextCompat.getColor(activity,R.color.help_text_color)));
            }else {
                donerSpan.append(SpanUtils.toColorSpanAll(doner.getNickname(),ContextCompat.getColor(activity,R.color.help_text_color)))
                        .append(SpanUtils.toColorSpanAll("（"+doner.get_user_role_name()+"）",ContextCompat.getColor(activity,R.color.text_gay_color)));
            }
        }
        donerSpan.append(" ").append(CalendarUtil.formatDateTime(bean.getDone_at()/1000,"MM-dd HH:mm"));
        binding.tvDoner.setText(donerSpan);

        //所属位置获取
        StringBuilder belongSpan = new StringBuilder();
        String team_name = "个人";
        String folderName = "收集箱";
        String parentFolderName = "";
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(),bean.getTeam_id());
        if (standBysBean == null){
            ToastUtil.show("所属便签不存在");
            finish();
            return;
        }
        if (NoteJudgeUtils.isTeam(bean.getTeam_id())){
            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
            if (contactManagementBean == null){
                ToastUtil.show("所属团队不存在");
                finish();
                return;
            }
            team_name = contactManagementBean.getTeam_name();
            belongSpan.append(team_name);
            //团队待办处理
            if (!StringUtils.isNull(bean.getNote_id())){
                // An empty folder_id means the note sits in the team's default folder, whose name
                // comes from the team's default folder settings.
                if (!StringUtils.isNull(standBysBean.getFolder_id())){
                    //可能分组删除了导致文件夹没有取到
                    if (StringUtils.isNotNull(standBysBean.getParent_folder_id())) {//检查便签的父文件夹ID是否为空
                        // The parent folder is looked up only when the note has a parent folder
                        // id; a missing record ends the screen instead of showing a partial path.
                        FolderBean folderBeanParent = FolderBeanUntils.getInstance().selectByFolder_id(standBysBean.getParent_folder_id());
                        if (folderBeanParent == null){
                            ToastUtil.show("所属文件夹不存在");
                            finish();
                            return;
                        }
                        parentFolderName = folderBeanParent.getFolder_name();
                    }
                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(standBysBean.getFolder_id());
                    if (folderBean == null){
                        ToastUtil.show("所属文件夹不存在");
                        finish();
                        return;
                    }
                    folderName = folderBean.getFolder_name();

                }else {
                    //其实就是创建的默认代办收集箱
                    folderName = contactManagementBean.getDefault_folder_setting_bean().getFolder_name();
                }
            }
        }else {
            belongSpan.append(team_name);
            //个人待办信息获取
            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            if (userMessageBean == null){
                ToastUtil.show("用户信息不存在");
                finish();
                return;
            }
            if (!StringUtils.isNull(bean.getNote_id())){
                //这里的folder_id可能是为空，没有所属文件夹
                if (!StringUtils.isNull(standBysBean.getFolder_id())){
                    //可能分组删除了导致文件夹没有取到
                    if (StringUtils.isNotNull(standBysBean.getParent_folder_id())) {//检查便签的父文件夹ID是否为空
                        FolderBean folderBeanParent = FolderBeanUntils.getInstance().selectByFolder_id(standBysBean.getParent_folder_id());
                        if (folderBeanParent == null){
                            ToastUtil.show("所属文件夹不存在");
                            finish();
                            return;
                        }
                        parentFolderName = folderBeanParent.getFolder_name();
                    }
                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(standBysBean.getFolder_id());
                    if (folderBean == null){
                        ToastUtil.show("所属文件夹不存在");
                        finish();
                        return;
                    }
                    folderName = folderBean.getFolder_name();
                }else {
                    //其实就是创建的默认代办收集箱
                    folderName = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                }
            }
        }
        if (StringUtils.isNotNull(parentFolderName)){
            belongSpan.append("-");
            belongSpan.append(parentFolderName);
        }

        if (StringUtils.isNotNull(folderName)){
            belongSpan.append("-");
            belongSpan.append(folderName);
        }
        binding.tvBelong.setText(belongSpan);

        //指定人情况获取，指定人，完成人数，完成日期
        if (StringUtils.isNotNull(bean.getNotify_user_ids())){
            //已指定
            int[] counts = CalendarUtil.getTodoDoneDetails(target_constant_day,bean);
            // The target day is reformatted for display only; the raw yyyy-MM-dd value is what
            // goes to the counting and to the adapter.
            String target_day = CalendarUtil.formatYearDate(target_constant_day);
            SpannableStringBuilder assign = new SpannableStringBuilder();
            assign.append("截止到" +target_day +"，");
            assign.append("完成/放弃/跳过：");
            assign.append(SpanUtils.toColorSpanAll(""+counts[0],ContextCompat.getColor(activity,R.color.todo_details_done_text_color)));
            assign.append("人");
            assign.append("   ");
            assign.append("未完成：");
            assign.append(SpanUtils.toColorSpanAll(""+counts[1],ContextCompat.getColor(activity,R.color.todo_details_undone_text_color)));
            assign.append("人");
            binding.tvAssign.setText(assign);
        }else {
            //未指定
            binding.tvAssign.setText("-");
        }
        // The adapter gets the same crewBeans list and the same target day, so its rows match the
        // counts shown above.
        adapter = new TodoChunkAssignAdapter(activity,crewBeans,bean);
        adapter.setTarget_day(target_constant_day);
        binding.rvAssign.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvAssign.setAdapter(adapter);

    }

    /**
     * 获取代办循环规则
     * every_day:每日;once:单次;date:指定日期;every_week:每周;every_month:每月;every_lunar_year:每年农历;every_solar_year:每年阳历
     */
    private String getConstantPatternDataStr(StandBysChildBean childBean){
        // Returns "" for an empty pattern and for any pattern not listed below, so the caller adds
        // no separator and no detail.
        StringBuilder todoRule = new StringBuilder();
        String constant_pattern = childBean.getConstant_pattern();
        if (StringUtils.isNull(constant_pattern)){
            return "";
        }
        switch (constant_pattern){
            case "once":
                // Year is printed as is while month and day are padded, so month 3 and day 7
                // become "-03-07" after the year.
                String year = childBean.getNotify_year()+"";
                String mouth = decimalFormat.format(childBean.getNotify_month());
                String day = decimalFormat.format(childBean.getNotify_day());
                todoRule.append(year).append("-").append(mouth).append("-").append(day);
                break;
            case "date":
                // The stored dates are separated by spaces; each space becomes "、" for display.
                todoRule.append(childBean.getConstant_dates().replace(" ","、"));
                break;
            case "every_day":
                int year_f = childBean.getConstant_year_from();
                int mouth_f = childBean.getConstant_month_from();
                int day_f = childBean.getConstant_day_from();
                // Every-day rules print the zero-padded start date and a comma, then the end rule;
                // an end mode not listed below leaves the text ending in that comma.
                todoRule.append(year_f).append("-").append(decimalFormat.format(mouth_f)).append("-").append(decimalFormat.format(day_f))
                        .append("开始").append("，");
                String over_pattern_day = childBean.getConstant_over_pattern();//	结束模式never:永不结束;date:指定日期;times:结束于重复次数
                switch (over_pattern_day){
                    case "date":
                        int year2 = childBean.getConstant_year_to();
                        int mouth2 = childBean.getConstant_month_to();
                        int day2 = childBean.getConstant_day_to();
                        todoRule.append("重复至 ").append(year2).append("-").append(decimalFormat.format(mouth2)).append("-").append(decimalFormat.format(day2))
                                .append("结束");
                        break;
                    case "times":
                        int times = childBean.getConstant_times();
                        todoRule.append(times).append("次后结束");
                        break;
                    case "never":
                        todoRule.append("永不结束");
                        break;
                }
                break;
            case "every_week":
                // Weekdays are a bitmask with bit index i meaning weekday i+1 as named by
                // CalendarUtil; for example value 5 (binary 101) sets bits 0 and 2 and prints
                // weekdays 1 and 3 joined by "/".
                int value_week = childBean.getConstant_days_of_week();
                StringBuilder week_s = new StringBuilder();
                for (int index = 0; index < 7; index++) {
                    String week_i = CalendarUtil.getChineseWeekDay(index + 1);
                    int count_week = 1 << index;
                    boolean is_check_week = (value_week & count_week) != 0;
                    if (is_check_week) {
                        if (week_s.length() > 0) {
                            week_s.append("/");
                        }
                        week_s.append(week_i);
                    }
                }
                todoRule.append(week_s).append("重复").append("，");
                String over_pattern_week = childBean.getConstant_over_pattern();
                switch (over_pattern_week){
                    case "date":
                        int year4 = childBean.getConstant_year_to();
                        int mouth4 = childBean.getConstant_month_to();
                        int day4 = childBean.getConstant_day_to();
                        todoRule.append("重复至 ").append(year4).append("-").append(decimalFormat.format(mouth4)).append("-").append(decimalFormat.format(day4))
                                .append("结束");
                        break;
                    case "times":
                        int times = childBean.getConstant_times();
                        // For the weekly rule the repeat count is printed with the weeks suffix.
                        todoRule.append(times).append("周后结束");
                        break;
                    case "never":
                        todoRule.append("永不结束");
                        break;
                }
                break;
            case "every_month":
                // Months use bits 0 to 11 for months 1 to 12; value 9 (binary 1001) gives "1月/4月".
                int value_month = childBean.getConstant_months_of_year();
                StringBuilder month_s = new StringBuilder();
                for (int index = 0; index < 12; index++) {
                    String month_i = index+1+"";
                    int count = 1 << index;
                    boolean is_check_month = (value_month & count) != 0;
                    if (is_check_month) {
                        if (month_s.length() > 0) {
                            month_s.append("/");
                        }
                        month_s.append(month_i);
                        month_s.append("月");
                    }
                }
                todoRule.append(month_s).append("重复，");

                //日期
                int value_day = childBean.getConstant_days_of_month();
                StringBuilder day_s = new StringBuilder();
                for (int index = 0; index < 31; index++) {
                    String day_i = (index+1)+"";
                    int count = 1 << index;
                    boolean is_check_day = (value_day & count) != 0;
                    if (is_check_day) {
                        if (day_s.length() > 0) {
                            day_s.append("/");
                        }
                        day_s.append(day_i);
                        day_s.append("号");
                    }
                }
                todoRule.append(day_s).append("重复，");

                String over_pattern_month = childBean.getConstant_over_pattern();
                switch (over_pattern_month){
                    case "date":
                        int year4 = childBean.getConstant_year_to();
                        int mouth4 = childBean.getConstant_month_to();
                        int day4 = childBean.getConstant_day_to();
                        todoRule.append("重复至 ").append(year4).append("-").append(decimalFormat.format(mouth4)).append("-").append(decimalFormat.format(day4))
                                .append("结束");
                        break;
                    case "times":
                        int times = childBean.getConstant_times();
                        // For the monthly rule the repeat count is printed with the years suffix.
                        todoRule.append(times).append("年后结束");
                        break;
                    case "never":
                        todoRule.append("永不结束");
                        break;
                }

                break;
            //以下是农历阳历
            case "every_solar_year":
                String days_of_years_yl = childBean.getConstant_days_of_year();
                // Solar yearly dates are stored separated by spaces and shown joined by "、".
                days_of_years_yl = days_of_years_yl.replaceAll(" ","、");
                todoRule.append(days_of_years_yl);
                break;
            case "every_lunar_year":
                String days_of_year_nl = childBean.getConstant_days_of_year();
                // Each space-separated token is parsed as MM-dd, then its month number indexes
                // CalendarUtil.monthNong and its day number goes through LunarCalender.cDay to get
                // lunar names.
                String[] dataArr = days_of_year_nl.split(" ");
                StringBuilder nljrStr = new StringBuilder();
                DateFormat dateFormat = new SimpleDateFormat("MM-dd");
                for (int i = 0; i < dataArr.length; i++) {
                    // The "、" separator is added before parsing, so a token that fails to parse
                    // still leaves a separator with no text after it.
                    if (i>0){
                        nljrStr.append("、");
                    }
                    Date dateJr;
                    try {
                        dateJr = dateFormat.parse(dataArr[i]);
                        int lunarMouth = Integer.parseInt(new SimpleDateFormat("MM").format(dateJr));
                        int lunarDay = Integer.parseInt(new SimpleDateFormat("dd").format(dateJr));
                        nljrStr.append(CalendarUtil.monthNong[lunarMouth]).append("月").append(LunarCalender.cDay(lunarDay));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                todoRule.append(nljrStr);
                break;

        }
        return todoRule.toString();
    }
    /**
     * 获取代办循环规则名称
     * every_day:每日;once:单次;date:指定日期;every_week:每周;every_month:每月;every_lunar_year:每年农历;every_solar_year:每年阳历
     */
    private String getConstantPattern(StandBysChildBean childBean){
        // Gives the pattern's label, with the reminder suffix added only when
        // NoteJudgeUtils.IsRemind is true.
        String constant_pattern = childBean.getConstant_pattern();
        String nfStr = "提醒";
        boolean isRemind = NoteJudgeUtils.IsRemind(childBean);
        // An empty pattern, like any value not in the switch below, gives "--", which initView
        // shows on its own when no detail text follows.
        if (StringUtils.isNull(constant_pattern)){
            return "--";
        }
        switch (constant_pattern){
            case "once":
                return "单次"+(!isRemind?"":nfStr);
            case "date":
                return "指定日期"+(!isRemind?"":nfStr);
            case "every_day":
                return "每日"+(!isRemind?"":nfStr);
            case "every_week":
                return "每周"+(!isRemind?"":nfStr);
            case "every_month":
                return "每月"+(!isRemind?"":nfStr);
            case "every_solar_year":
                return "每年阳历"+(!isRemind?"":nfStr);
            case "every_lunar_year":
                return "每年农历"+(!isRemind?"":nfStr);
        }
        return "--";
    }
}
