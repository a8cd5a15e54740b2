package com.solbeto.aiyanote.alarmtime;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.untils.DateUtils;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.LunarCalendarUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds no fields; every method is static and gets its context and the AlarmManager from
 * BaseApplication.getInstance().
 */
public class SetAlarmTimer {

    /**
     * 修改 代办
     */
    static public void UpdateStandBy(StandBysChildBean bean) {
        // A null bean returns before any check, save or alarm call.
        if (bean == null) {
            return;
        }
        // The method acts only when RoleCheckUtil.isAnonymity() returns true; otherwise the stored
        // bean and any alarm stay as they are.
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        // When IsPopupRemind accepts the bean, the alarm is rebuilt at the bean's date and notify
        // time; otherwise the else branch cancels it and clears the stored request code.
        if (NoteJudgeUtils.IsPopupRemind(bean)) {
            //提醒
            if (Util.isLocal(bean.getConstant_at())) {
                // When Util.isLocal accepts constant_at, the method returns before saving the bean
                // or touching any alarm.
                return;
            }
            // Only the calendar date of constant_at is used; its time of day is replaced by
            // notify_hour and notify_minute. For example, a constant_at on day 20 with notify
            // 18:30 gives an alarm at 18:30 on day 20.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = formatter.parse(bean.getConstant_at());
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparsable constant_at prints the stack trace and returns with nothing saved
                // or scheduled.
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based and goes unchanged into the Calendar below, so no
            // one-based conversion is needed here, unlike the timeline and reminder methods, which
            // read a one-based month field.
            int monthOfYear = calendar.get(Calendar.MONTH);

            int dayOfMonth = calendar.get(Calendar.DATE);
            int timeHr = bean.getNotify_hour();
            int timeMin = bean.getNotify_minute();

            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);//闹钟服务

            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);

            intent.putExtra("note", "todo");
            intent.putExtra("id", bean.getChunk_id());

            // PendingIntent matching compares action, data, type, class and categories but not
            // extras, so the chunk id category, together with the request code, keeps one note's
            // alarm apart from another's.
            intent.addCategory(bean.getChunk_id());
            //让处于停止状态的应用也能收到广播
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // The bean is saved with its existing request code, so the PendingIntent below equals
            // the one SetStandyBy created and the new alarm replaces the old one instead of adding
            // a second.
            StandByChildUntils.getInstance().update(bean);

            // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and swaps in this
            // intent's extras; FLAG_IMMUTABLE sets the mutability that newer Android versions
            // require on every PendingIntent.
            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// 获取广播
            long xsxx = DateUtils.combineTime2(year, monthOfYear, dayOfMonth, timeHr, timeMin, 0, 0);//小时与 分钟

            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            c.set(Calendar.HOUR_OF_DAY, timeHr);
            c.set(Calendar.MINUTE, timeMin);
            // Year, month, day, hour and minute come from the values above and seconds are zeroed;
            // the milliseconds stay those of the current instant.
            c.set(Calendar.SECOND, 0);
            // A time that has already passed cancels the note's pending alarm and schedules
            // nothing. The bean was saved above, so its stored request code is kept.
            if (c.getTimeInMillis() < System.currentTimeMillis()) {
                Log.e("设置时间待办", "设置时间太短了");
                alarmManager.cancel(sender);
                return;
            }
            // On Android M and later, setExactAndAllowWhileIdle fires at the exact time even in
            // Doze; KitKat through Lollipop use setExact, since set may be batched there; older
            // versions use set, which is exact on them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
            }
        } else {
            // Popup reminding is off, so an intent equal to the scheduled one is rebuilt only to
            // cancel its alarm.
            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            String jsNart = JSONObject.toJSONString(bean);

            intent.putExtra("note", "todo");
            intent.putExtra("id", bean.getChunk_id());
            intent.addCategory(bean.getChunk_id());
            // The request code must be the one the alarm was scheduled with; with a different code
            // the PendingIntent would not match and cancel would leave the alarm in place.
            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
            // The stored code becomes 0 and is saved, so a later SetStandyBy allocates a fresh
            // one.
            bean.setRequestcode(0);
            StandByChildUntils.getInstance().update(bean);
        }
    }


    /**
     * 设置 代办
     */
    static public void SetStandyBy(StandBysChildBean bean) {
        if (bean == null) {
            return;
        }
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        // Unless popup reminding is chosen, no request code is allocated and the bean is not
        // saved.
        if (NoteJudgeUtils.IsPopupRemind(bean)) {   //只有当选择了弹窗提醒的时候才设置

            // As in UpdateStandBy, an accepted Util.isLocal value returns before a request code is
            // allocated.
            if (Util.isLocal(bean.getConstant_at())) {
                return;
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = formatter.parse(bean.getConstant_at());
            } catch (ParseException e) {
                e.printStackTrace();
                // A parse failure returns before a request code is allocated.
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            int year = calendar.get(Calendar.YEAR);
            // The zero-based month is used as is in c2 below, as in UpdateStandBy.
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DATE);
            int timeHr = bean.getNotify_hour();
            int timeMin = bean.getNotify_minute();
            LogUtil.i("年" + year);
            LogUtil.i("月" + monthOfYear);
            LogUtil.i("日" + dayOfMonth);
            LogUtil.i("时" + timeHr);
            LogUtil.i("分" + timeMin);

            Calendar c = Calendar.getInstance();
            c.set(year, monthOfYear, dayOfMonth, timeHr, timeMin); // 24小时制

            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);//闹钟服务

            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);

            intent.putExtra("note", "todo");
            intent.putExtra("id", bean.getChunk_id());
            intent.addCategory(bean.getChunk_id());
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            // The new code is one above the value selectMaxRequestCode returns; for example, a
            // result of 7 gives the bean code 8.
            int requestCode = StandByChildUntils.getInstance().selectMaxRequestCode() + 1;
            bean.setRequestcode(requestCode);
            // Saved before the PendingIntent is built, so UpdateStandBy and StandyByCancel later
            // rebuild the same code and match this alarm.
            StandByChildUntils.getInstance().update(bean);

            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// 获取广播
            long xsxx = DateUtils.combineTime2(year, monthOfYear, dayOfMonth, timeHr, timeMin, 0, 0);//小时与 分钟
            Calendar c2 = Calendar.getInstance();
            c2.set(Calendar.YEAR, year);
            c2.set(Calendar.MONTH, monthOfYear);
            c2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            c2.set(Calendar.HOUR_OF_DAY, timeHr);
            c2.set(Calendar.MINUTE, timeMin);
            c2.set(Calendar.SECOND, 0);
            // A past time returns without scheduling, but the new request code saved above stays
            // on the bean.
            if (c2.getTimeInMillis() < System.currentTimeMillis()) {
                Log.e("设置时间重新设置待办", "设置时间太短了");
                return;
            }
            // 调用 AlarmManager 对象, 设置定时.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Same version choice as in UpdateStandBy: exact while idle on M and later,
                // setExact from KitKat, set before that.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        c2.getTimeInMillis(), sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                alarmManager.setExact(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), sender);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), sender);
            }

        }
    }

    /**
     * 取消 代办
     */
    static public void StandyByCancel(StandBysChildBean bean) {
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        String jsNart = JSONObject.toJSONString(bean);

        intent.putExtra("note", "todo");
        intent.putExtra("id", bean.getChunk_id());
        intent.addCategory(bean.getChunk_id());
        // Rebuilt with the stored request code and the same class, category and flags, so it
        // equals the scheduled PendingIntent and cancel removes that alarm; extras play no part in
        // the match.
        PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        // Code 0 is saved so that SetStandyBy later allocates a new one.
        bean.setRequestcode(0);
        StandByChildUntils.getInstance().update(bean);
    }

    /**
     * 修改 时间轴
     */
    static public void UpdateTimeLine(TimeLineModeBean bean) {
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        // Same flow as UpdateStandBy, but the date and time come from the remind_* fields instead
        // of a parsed string, and the broadcast kind is "timeline".
        if (NoteJudgeUtils.IsPopupRemind(bean)) {
            //提醒
            int year = bean.getRemind_year();
            // remind_month is one-based, hence the minus one when it goes into Calendar.MONTH
            // below; for example, month 3 becomes index 2.
            int monthOfYear = bean.getRemind_month();
            int dayOfMonth = bean.getRemind_day();
            int timeHr = bean.getRemind_hour();
            int timeMin = bean.getRemind_minute();


            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);//闹钟服务

            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);

            intent.putExtra("note", "timeline");
            intent.putExtra("id", bean.getChunk_id());

            intent.addCategory(bean.getChunk_id());
            //让处于停止状态的应用也能收到广播
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            // Saved with the existing request code so the PendingIntent matches the one from
            // SetTimeLine and the alarm below replaces it.
            TimeLineChildUntils.getInstance().update(bean);

            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// 获取广播
            long xsxx = DateUtils.combineTime2(year, monthOfYear, dayOfMonth, timeHr, timeMin, 0, 0);//小时与 分钟

            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear - 1);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            c.set(Calendar.HOUR_OF_DAY, timeHr);
            c.set(Calendar.MINUTE, timeMin);
            c.set(Calendar.SECOND, 0);
            // A past time cancels the matching alarm and schedules nothing.
            if (c.getTimeInMillis() < System.currentTimeMillis()) {
                Log.e("设置时间时间轴", "设置时间太短了");
                alarmManager.cancel(sender);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        c.getTimeInMillis(), sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
            }
        } else {
            // Popup reminding is off: the matching alarm is cancelled and code 0 is saved.
            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            String jsNart = JSONObject.toJSONString(bean);

            intent.putExtra("note", "timeline");
            intent.putExtra("id", bean.getChunk_id());
            intent.addCategory(bean.getChunk_id());
            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
            bean.setRequestcode(0);
            // With code 0 stored, a later SetTimeLine allocates a fresh code.
            TimeLineChildUntils.getInstance().update(bean);
        }
    }

    /**
     * 取消 时间轴
     */
    static public void TimeLineCancel(TimeLineModeBean bean) {
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        // The bean must not be null; its chunk id and request code rebuild the PendingIntent that
        // cancel matches.
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        String jsNart = JSONObject.toJSONString(bean);

        intent.putExtra("note", "timeline");
        intent.putExtra("id", bean.getChunk_id());
        intent.addCategory(bean.getChunk_id());
        PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        bean.setRequestcode(0);
        // Code 0 is saved so that SetTimeLine later allocates a new one.
        TimeLineChildUntils.getInstance().update(bean);
    }

    /**
     * 设置 时间轴
     */
    static public void SetTimeLine(TimeLineModeBean bean) {
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        // Without popup reminding, no request code is allocated and the bean is not saved.
        if (NoteJudgeUtils.IsPopupRemind(bean)) {   //只有当选择了弹窗提醒的时候才设置

            int year = bean.getRemind_year();
            int monthOfYear = bean.getRemind_month();
            int dayOfMonth = bean.getRemind_day();
            int timeHr = bean.getRemind_hour();
            int timeMin = bean.getRemind_minute();
            LogUtil.i("年" + year);
            LogUtil.i("月" + monthOfYear);
            LogUtil.i("日" + dayOfMonth);
            LogUtil.i("时" + timeHr);
            LogUtil.i("分" + timeMin);

            Calendar c = Calendar.getInstance();
            c.set(year, monthOfYear, dayOfMonth, timeHr, timeMin); // 24小时制

            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);//闹钟服务

            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);

            intent.putExtra("note", "timeline");
            intent.putExtra("id", bean.getChunk_id());
            intent.addCategory(bean.getChunk_id());
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            // One above the timeline rows' selectMaxRequestCode result; for example, 7 gives 8.
            int requestCode = TimeLineChildUntils.getInstance().selectMaxRequestCode() + 1;
            bean.setRequestcode(requestCode);
            // Saved before building the PendingIntent so UpdateTimeLine and TimeLineCancel rebuild
            // the same code.
            TimeLineChildUntils.getInstance().update(bean);

            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// 获取广播
            long xsxx = DateUtils.combineTime2(year, monthOfYear, dayOfMonth, timeHr, timeMin, 0, 0);//小时与 分钟
            Calendar c2 = Calendar.getInstance();
            c2.set(Calendar.YEAR, year);
            // One-based remind_month becomes the zero-based Calendar month.
            c2.set(Calendar.MONTH, monthOfYear - 1);
            c2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            c2.set(Calendar.HOUR_OF_DAY, timeHr);
            c2.set(Calendar.MINUTE, timeMin);
            c2.set(Calendar.SECOND, 0);
            // A past time returns without scheduling; the new request code saved above is kept.
            if (c2.getTimeInMillis() < System.currentTimeMillis()) {
                Log.e("设置时间重新设置时间轴", "设置时间太短了");
                return;
            }
            // 调用 AlarmManager 对象, 设置定时.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        c2.getTimeInMillis(), sender);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                alarmManager.setExact(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), sender);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), sender);
            }

        }
    }

    /**
     * 设置提醒事件
     */
    static public void SetRemind(RemindChildBean bean) {
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        // Reminders are scheduled only when IsPopupRemind accepts the bean; otherwise nothing is
        // saved and no alarm changes.
        if (NoteJudgeUtils.IsPopupRemind(bean)) {   //只有当选择了弹窗提醒的时候才设置
            Calendar now = Calendar.getInstance();
            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);//闹钟服务
            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);
            intent.putExtra("note", "remind");
            intent.putExtra("id", bean.getChunk_id());
            intent.addCategory(bean.getChunk_id());
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // One above the reminder rows' selectMaxRequestCode result; for example, 7 gives 8.
            int requestCode = RemindChildUntils.getInstance().selectMaxRequestCode() + 1;
            bean.setRequestcode(requestCode);
            // Saved before any pattern check, so the new code stays on the bean even when the
            // pattern matches no case or a "once" time has passed.
            RemindChildUntils.getInstance().update(bean);

            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// 获取广播

            Calendar c = Calendar.getInstance();
            String remindPattern = bean.getRemind_pattern();
            // A null remind_pattern throws NullPointerException from the String switch; an unknown
            // value matches no case and schedules nothing.
            switch (remindPattern) {
                case "every_month":
                case "every_day":
                case "every_week":
                    // every_month, every_day and every_week share one rule: the next occurrence of
                    // the hour and minute, today or tomorrow, without using a day of week or
                    // month.
                    int timeHr = bean.getRemind_hour();
                    int timeMin = bean.getRemind_minute();
                    c.set(Calendar.MINUTE, timeMin);
                    c.set(Calendar.HOUR_OF_DAY, timeHr);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    now = Calendar.getInstance();

                    // For example, at 14:30 a 09:00 reminder has passed and moves to 09:00
                    // tomorrow; a 16:00 reminder stays today.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        c.add(Calendar.DATE, 1);
                    }
                    // A single, non-repeating alarm set with set, which on KitKat and later may be
                    // delivered inexactly.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
                            sender);

                    break;
                case "once":
                    int year = bean.getRemind_year();
                    int monthOfYear = bean.getRemind_month();
                    int dayOfMonth = bean.getRemind_day();
                    timeHr = bean.getRemind_hour();
                    timeMin = bean.getRemind_minute();
                    // The stored year and day are used as is; the one-based month becomes the
                    // zero-based Calendar month.
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear - 1);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    c.set(Calendar.HOUR_OF_DAY, timeHr);
                    c.set(Calendar.MINUTE, timeMin);
                    c.set(Calendar.SECOND, 0);
                    // A past one-off time returns without scheduling; the request code saved above
                    // is kept.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        Log.e("设置时间重新设置提醒", "设置时间太短了");
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                c.getTimeInMillis(), sender);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    }
                    break;
                case "every_solar_year":
                    year = bean.getRemind_year();
                    monthOfYear = bean.getRemind_month();
                    dayOfMonth = bean.getRemind_day();
                    timeHr = bean.getRemind_hour();
                    timeMin = bean.getRemind_minute();
                    Calendar calendar = Calendar.getInstance();
                    // The stored year is replaced by the current year, so only the bean's month,
                    // day, hour and minute count.
                    year = calendar.get(Calendar.YEAR);

                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear - 1);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    c.set(Calendar.HOUR_OF_DAY, timeHr);
                    c.set(Calendar.MINUTE, timeMin);
                    c.set(Calendar.SECOND, 0);
                    // If this year's moment has passed, the same date next year is used; for
                    // example, month 3 day 15 at 09:00 seen after that moment moves one year on.
                    // Calendar is lenient by default, so a day the month lacks rolls into the next
                    // month.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        c.set(Calendar.YEAR, year + 1);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                c.getTimeInMillis(), sender);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    }
                    break;
                case "every_lunar_year":
                    year = bean.getRemind_year();
                    monthOfYear = bean.getRemind_month();
                    dayOfMonth = bean.getRemind_day();
                    timeHr = bean.getRemind_hour();
                    timeMin = bean.getRemind_minute();
                    // The lunar date is converted for the current lunar year. The date counts as
                    // leap only when that year's leap month equals the stored month.
                    Calendar today = Calendar.getInstance();
                    // solarToLunar takes a one-based month, hence the plus one on Calendar.MONTH;
                    // element 0 of its result is taken as the lunar year.
                    year = LunarCalendarUtil.solarToLunar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))[0];
                    // For example, if leapMonth gives 4 and the stored month is 4, the leap fourth
                    // month is converted; a stored month 5 is converted as a regular month.
                    int lunarLeapMonth = LunarCalendarUtil.leapMonth(year);
                    // 转换后的公历日期 {年, 月, 日}
                    Log.d("获取的时间", "Lunar date:\n Year: " + year + "\nMonth: " + monthOfYear + "\nDay: " + dayOfMonth + "\nisLeapMonth: " + lunarLeapMonth);
                    // lunarToSolar returns {year, month, day} with a one-based month.
                    int[] lunar = LunarCalendarUtil.lunarToSolar(year, monthOfYear, dayOfMonth, lunarLeapMonth == monthOfYear);
                    // Month and day are set first and the converted year later; Calendar resolves
                    // its fields only when read, so this order gives the same result.
                    c.set(Calendar.MONTH, lunar[1] - 1);
                    c.set(Calendar.DAY_OF_MONTH, lunar[2]);
                    c.set(Calendar.HOUR_OF_DAY, timeHr);
                    c.set(Calendar.MINUTE, timeMin);
                    c.set(Calendar.SECOND, 0);
                    Calendar calendar2 = Calendar.getInstance();
                    int currentYear2 = calendar2.get(Calendar.YEAR);
                    c.set(Calendar.YEAR, lunar[0]);
                    Log.d("转化的", "Lunar date:\n Year: " + lunar[0] + "\nMonth: " + lunar[1] + "\nDay: " + lunar[2] + "\nisLeapMonth: " + lunarLeapMonth);
                    // If the converted date has passed, the lunar date is converted again for
                    // next year.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        lunar = LunarCalendarUtil.lunarToSolar(year + 1, monthOfYear, dayOfMonth, LunarCalendarUtil.leapMonth(year + 1) == monthOfYear);
                        // The three-argument set replaces only year, month and day, so the hour,
                        // minute and second set above remain.
                        c.set(lunar[0], lunar[1] - 1, lunar[2]);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                c.getTimeInMillis(), sender);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    }
                    break;

                case "loop":
                    // A loop reminder starts at remind_hour_from:remind_minute_from today and
                    // repeats every remind_interval minutes.
                    int orgHour = bean.getRemind_hour_from();
                    int orgMinute = bean.getRemind_minute_from();
                    c.set(Calendar.MINUTE, orgMinute);
                    c.set(Calendar.HOUR_OF_DAY, orgHour);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    int minuteRemind = bean.getRemind_interval();
                    // The product is computed in int before widening to long, so it is exact only
                    // for intervals up to 35,791 minutes; for example, 90 minutes gives 5,400,000
                    // ms.
                    long hintMillis = minuteRemind * 60 * 1000;
                    // A start hour and minute that has already passed today moves on by whole
                    // intervals to the next reminder time; the alarm then repeats every hintMillis.
                    while (hintMillis > 0 && c.getTimeInMillis() < System.currentTimeMillis()) {
                        // For example, with start 08:00, interval 90 and the time now 10:15, the
                        // steps are 08:00, 09:30 and 11:00, so the first alarm is at 11:00. With
                        // an interval of 0 or less the loop is skipped and the start time stays as
                        // set.
                        c.setTimeInMillis(c.getTimeInMillis() + hintMillis);
                    }
                    now = Calendar.getInstance();

                    // Repeats from that first time with period hintMillis; on KitKat and later,
                    // repeating alarms are inexact.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), hintMillis, sender);

                    break;


            }

        }

    }

    /**
     * 修改 提醒事件
     */
    static public void UpdateRemind(RemindChildBean bean) {
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        // With popup reminding, the alarm is rescheduled by pattern under the stored request code;
        // without it, the else branch cancels the alarm and clears the code.
        if (NoteJudgeUtils.IsPopupRemind(bean)) {           //提醒时间
            Calendar now = Calendar.getInstance();
            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);//闹钟服务
            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);
            intent.putExtra("note", "remind");
            intent.putExtra("id", bean.getChunk_id());
            intent.addCategory(bean.getChunk_id());
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // Saved with the request code unchanged, so the PendingIntent below equals the one
            // SetRemind created and each alarm call replaces the earlier alarm.
            RemindChildUntils.getInstance().update(bean);

            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// 获取广播

            Calendar c = Calendar.getInstance();
            String remindPattern = bean.getRemind_pattern();
            // Same pattern rules as SetRemind, except that a past "once" time cancels the alarm
            // and "loop" starts from the current moment.
            switch (remindPattern) {
                case "every_month":
                case "every_day":
                case "every_week":
                    int timeHr = bean.getRemind_hour();
                    int timeMin = bean.getRemind_minute();
                    c.set(Calendar.MINUTE, timeMin);
                    c.set(Calendar.HOUR_OF_DAY, timeHr);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    now = Calendar.getInstance();

                    // For example, at 14:30 a 09:00 reminder moves to 09:00 tomorrow; a 16:00 one
                    // stays today.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        c.add(Calendar.DATE, 1);
                    }
                    alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    break;
                case "once":
                    int year = bean.getRemind_year();
                    int monthOfYear = bean.getRemind_month();
                    int dayOfMonth = bean.getRemind_day();
                    timeHr = bean.getRemind_hour();
                    timeMin = bean.getRemind_minute();

                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear - 1);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    c.set(Calendar.HOUR_OF_DAY, timeHr);
                    c.set(Calendar.MINUTE, timeMin);
                    c.set(Calendar.SECOND, 0);
                    // A past one-off time cancels the matching alarm and schedules nothing.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        Log.e("设置时间提醒", "设置时间太短了");
                        alarmManager.cancel(sender);
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                c.getTimeInMillis(), sender);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    }
                    break;
                case "every_solar_year":
                    year = bean.getRemind_year();
                    monthOfYear = bean.getRemind_month();
                    dayOfMonth = bean.getRemind_day();
                    timeHr = bean.getRemind_hour();
                    timeMin = bean.getRemind_minute();
                    Calendar calendar = Calendar.getInstance();
                    // As in SetRemind, the current year replaces the stored one; a passed moment
                    // moves to next year below.
                    year = calendar.get(Calendar.YEAR);

                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear - 1);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    c.set(Calendar.HOUR_OF_DAY, timeHr);
                    c.set(Calendar.MINUTE, timeMin);
                    c.set(Calendar.SECOND, 0);
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        c.set(Calendar.YEAR, year + 1);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                c.getTimeInMillis(), sender);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    }
                    break;
                case "every_lunar_year":
                    Calendar calendar2 = Calendar.getInstance();
                    // The current lunar year comes from today's solar date with a one-based month;
                    // the stored remind_year is not read.
                    int currentYear = LunarCalendarUtil.solarToLunar(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.DAY_OF_MONTH))[0];
                    monthOfYear = bean.getRemind_month();
                    dayOfMonth = bean.getRemind_day();
                    timeHr = bean.getRemind_hour();
                    timeMin = bean.getRemind_minute();
                    // The leap month is looked up for the current lunar year. The date counts as
                    // leap only when that leap month equals the stored month.
                    int lunarLeapMonth = LunarCalendarUtil.leapMonth(currentYear);
                    // 转换后的公历日期 {年, 月, 日}
                    Log.d("获取的时间", "Lunar date:\n Year: " + currentYear + "\nMonth: " + monthOfYear + "\nDay: " + dayOfMonth + "\nisLeapMonth: " + lunarLeapMonth);
                    // lunarToSolar returns {year, month, day} with a one-based month, hence the
                    // minus one on the next line.
                    int[] lunar = LunarCalendarUtil.lunarToSolar(currentYear, monthOfYear, dayOfMonth, lunarLeapMonth == monthOfYear);
                    c.set(Calendar.MONTH, lunar[1] - 1);
                    c.set(Calendar.DAY_OF_MONTH, lunar[2]);
                    c.set(Calendar.HOUR_OF_DAY, timeHr);
                    c.set(Calendar.MINUTE, timeMin);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.YEAR, lunar[0]);
                    Log.d("转化的", "Lunar date:\n Year: " + lunar[0] + "\nMonth: " + lunar[1] + "\nDay: " + lunar[2] + "\nisLeapMonth: " + lunarLeapMonth);
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        lunar = LunarCalendarUtil.lunarToSolar(currentYear + 1, monthOfYear, dayOfMonth, LunarCalendarUtil.leapMonth(currentYear + 1) == monthOfYear);
                        // The passed date is converted again for the next lunar year; the
                        // three-argument set keeps the hour, minute and second already set.
                        c.set(lunar[0], lunar[1] - 1, lunar[2]);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                c.getTimeInMillis(), sender);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
                    }
                    break;

                case "loop":
                    // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
                    long requestTimer = 24 * 60 * 60 * 1000;
                    int orgHour = bean.getRemind_hour_from();
                    int orgMinute = bean.getRemind_minute_from();
                    c.set(Calendar.MINUTE, orgMinute);
                    c.set(Calendar.HOUR_OF_DAY, orgHour);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    int minuteRemind = bean.getRemind_interval();
                    long hintMillis = minuteRemind * 60 * 1000;
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, hintMillis, requestTimer, sender);
                    now = Calendar.getInstance();
                    // This call uses the same sender as the call above, and AlarmManager replaces
                    // an alarm for an equal PendingIntent, so this one remains: it fires now and
                    // then every hintMillis, for example every 1,800,000 ms for a 30-minute
                    // interval.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), hintMillis, sender);
                    break;
            }

        } else {
            // Popup reminding is off: an equal PendingIntent is rebuilt to cancel the alarm, and
            // code 0 is saved.
            Intent intent = new Intent();
            intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            String jsNart = JSONObject.toJSONString(bean);

            intent.putExtra("note", "remind");
            intent.putExtra("id", bean.getChunk_id());
            intent.addCategory(bean.getChunk_id());
            PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
            bean.setRequestcode(0);
            // With code 0 stored, a later SetRemind allocates a fresh code.
            RemindChildUntils.getInstance().update(bean);
        }
    }

    /**
     * 取消 提醒事件
     */
    static public void RemindCancel(RemindChildBean bean) {
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        if (SystemUtil.isHuaweiDevice()) {
            return;
        }
        // The bean must not be null; its chunk id and stored request code rebuild the
        // PendingIntent that cancel matches.
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getInstance(), KeepAliveReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        String jsNart = JSONObject.toJSONString(bean);

        intent.putExtra("note", "remind");
        intent.putExtra("id", bean.getChunk_id());
        intent.addCategory(bean.getChunk_id());
        PendingIntent sender = PendingIntent.getBroadcast(BaseApplication.getInstance(), bean.getRequestcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        // The match ignores extras, so only the class, category and request code need to agree
        // with the scheduled alarm.
        alarmManager.cancel(sender);

        // Code 0 is saved so that SetRemind later allocates a new one.
        bean.setRequestcode(0);
        RemindChildUntils.getInstance().update(bean);
    }

}
