/*
 * Compares two versions of a note chunk field by field and reports which kinds of change happened.
 * It returns ErrorKeyUtils keys as lists for timeline, remind and to-do chunks, and gives single
 * yes/no checks for rich-text content and reminder channels. Each list builder calls small
 * predicates in a fixed order, so keys appear in that order. The schedule predicates first check
 * the pattern and notification settings, then switch on the pattern to compare only the fields
 * that pattern uses. Two null-aware string comparers handle the optional strings, and no state is
 * kept between calls.
 */
package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.span.SpannableComparator;

import java.util.ArrayList;
import java.util.List;

public class JudgeNoteUpdateUtils {

    /**
     * Builds the timeline change list in the order priority, remind_type, remind_time. For
     * example, beans that differ only in remind minute yield just the remind_time key, and
     * identical beans yield an empty list. Both arguments must be non-null, since their getters
     * are called directly.
     */
    public static List<String> getTimeLineChunkUpdates(TimeLineModeBean mode, TimeLineModeBean dbnote) {
        List<String> updates = new ArrayList<String>();
        boolean priority = getStatusUpdate(mode.getPriority(), dbnote.getPriority());
        if (priority) {
            updates.add(ErrorKeyUtils.priority);
        }
        boolean remind_type = getRemindTypeUpdate(mode, dbnote);
        if (remind_type)
            updates.add(ErrorKeyUtils.remind_type);
        boolean remind_time = getRemindTimeUpdate(mode, dbnote);
        if (remind_time) {
            updates.add(ErrorKeyUtils.remind_time);
        }
        return updates;
    }

    /**
     * Null-aware inequality for the remind user id strings: two nulls count as unchanged and one
     * null as changed; otherwise String.equals decides, so no null is dereferenced.
     */
    private static boolean getRemind_user_ids_update(String s, String s1) {
        if (s == null && s1 != null) {
            return true;
        } else if (s != null && s1 == null) {
            return true;
        } else if (s == null && s1 == null) {
            return false;
        } else return !s.equals(s1);
    }
    /**
     * Stops at the first differing part of the reminder date-time, comparing year down to minute
     * with !=; only these five parts are checked.
     */
    private static boolean getRemindTimeUpdate(TimeLineModeBean t1, TimeLineModeBean t2) {
        if (t1.getRemind_year() != t2.getRemind_year()) {
            return true;
        }
        if (t1.getRemind_month() != t2.getRemind_month()) {
            return true;
        }
        if (t1.getRemind_day() != t2.getRemind_day()) {
            return true;
        }
        if (t1.getRemind_hour() != t2.getRemind_hour()) {
            return true;
        }
        if (t1.getRemind_minute() != t2.getRemind_minute()) {
            return true;
        }
        return false;
    }
    /**
     * Both strings go through StringUtils.applyTextSpans, and the results are compared by
     * SpannableComparator.areStylesEqual; the method returns true when that comparison reports the
     * styles as different.
     */
    public static boolean getContentUpdate(String old_content,String new_content) {
        return !SpannableComparator.areStylesEqual(StringUtils.applyTextSpans(old_content),
                StringUtils.applyTextSpans(new_content));
    }
    /**
     * 获取提醒类型与原日程是否一致(是否修改了提醒类型)
     */
    public static boolean getRemindTypeUpdate(TimeLineModeBean oldBean, TimeLineModeBean newBean) {
        // The sms, desktop and mobile popup values are compared with equals called on the first
        // bean, so each must be non-null there; the user ids go through the null-aware comparer
        // last.
        if (!oldBean.getRemind_sms().equals(newBean.getRemind_sms()))
            return true;
        if (!oldBean.getRemind_desktop_popup().equals(newBean.getRemind_desktop_popup()))
            return true;
        if (!oldBean.getRemind_mobile_popup().equals(newBean.getRemind_mobile_popup()))
            return true;
        return getRemind_user_ids_update(oldBean.getRemind_user_ids(),newBean.getRemind_user_ids());
    }
    /**
     * Collects the remind_pattern, top and sort keys in that order; changes to remind channels are
     * reported under remind_pattern because the pattern check includes them.
     */
    public static List<String> contrastRemindChunkUpdates(RemindChildBean mode, RemindChildBean dbnote) {
        List<String> updates = new ArrayList<String>();
        getRemindChunkRemindTypeUpdate(mode, dbnote);
        boolean remind_pattern = getRemindChunkRemindPatternUpdate(mode, dbnote);
        if (remind_pattern) {
            updates.add(ErrorKeyUtils.remind_pattern);
        }
        boolean top = getRemindChunkTopUpdate(mode, dbnote);
        if (top) {
            updates.add(ErrorKeyUtils.top);
        }
        boolean sort = getRemindChunkSortUpdate(mode, dbnote);
        if (sort) {
            updates.add(ErrorKeyUtils.sort);
        }
        return updates;
    }

    private static boolean getRemindChunkRemindTypeUpdate(RemindChildBean oldBean, RemindChildBean newBean) {
        if (!oldBean.getRemind_sms().equals(newBean.getRemind_sms()))
            return true;
        if (!oldBean.getRemind_desktop_popup().equals(newBean.getRemind_desktop_popup()))
            return true;
        if (!oldBean.getRemind_mobile_popup().equals(newBean.getRemind_mobile_popup()))
            return true;
        return getRemind_user_ids_update(oldBean.getRemind_user_ids(),newBean.getRemind_user_ids());
    }

    /**
     * A changed remind channel or user id list counts as a pattern change, and it is checked
     * before the pattern itself.
     */
    private static boolean getRemindChunkRemindPatternUpdate(RemindChildBean oldBean, RemindChildBean newBean) {
        if (getRemindChunkRemindTypeUpdate(oldBean, newBean)){
            return true;
        }
        if (!oldBean.getRemind_pattern().equals(newBean.getRemind_pattern()))
            return true;
        // Reached only when both patterns are equal, so switching on the old one picks the fields
        // both versions use; an unlisted pattern compares no further fields and yields false.
        switch (oldBean.getRemind_pattern()) {
            // loop compares the hour and minute window, the weekdays and the interval, but not the
            // date.
            case "loop":
                if (oldBean.getRemind_hour_from() != newBean.getRemind_hour_from())
                    return true;
                if (oldBean.getRemind_minute_from() != newBean.getRemind_minute_from())
                    return true;
                if (oldBean.getRemind_minute_to() != newBean.getRemind_minute_to())
                    return true;
                if (oldBean.getRemind_hour_to() != newBean.getRemind_hour_to())
                    return true;
                if (oldBean.getRemind_days_of_week() != newBean.getRemind_days_of_week())
                    return true;
                if (oldBean.getRemind_interval() != newBean.getRemind_interval())
                    return true;
                break;
            // once compares the full date and time; for example, the same pattern with remind day
            // 5 versus 6 returns true at the day check.
            case "once":
                if (oldBean.getRemind_year() != newBean.getRemind_year())
                    return true;
                if (oldBean.getRemind_month() != newBean.getRemind_month())
                    return true;
                if (oldBean.getRemind_day() != newBean.getRemind_day())
                    return true;
                if (oldBean.getRemind_hour() != newBean.getRemind_hour())
                    return true;
                if (oldBean.getRemind_minute() != newBean.getRemind_minute())
                    return true;
                break;
            // every_day needs only the time of day, so date differences are ignored.
            case "every_day":
                if (oldBean.getRemind_hour() != newBean.getRemind_hour())
                    return true;
                if (oldBean.getRemind_minute() != newBean.getRemind_minute())
                    return true;
                break;
            case "every_week":
                if (oldBean.getRemind_hour() != newBean.getRemind_hour())
                    return true;
                if (oldBean.getRemind_minute() != newBean.getRemind_minute())
                    return true;
                if (oldBean.getRemind_days_of_week() != newBean.getRemind_days_of_week())
                    return true;
                break;
            case "every_month":
                if (oldBean.getRemind_hour() != newBean.getRemind_hour())
                    return true;
                if (oldBean.getRemind_minute() != newBean.getRemind_minute())
                    return true;
                if (oldBean.getRemind_days_of_month() != newBean.getRemind_days_of_month())
                    return true;
                break;
            // Lunar and solar yearly reminders share the month, day and time check; the year is
            // ignored.
            case "every_lunar_year":
            case "every_solar_year":
                if (oldBean.getRemind_month() != newBean.getRemind_month())
                    return true;
                if (oldBean.getRemind_day() != newBean.getRemind_day())
                    return true;
                if (oldBean.getRemind_hour() != newBean.getRemind_hour())
                    return true;
                if (oldBean.getRemind_minute() != newBean.getRemind_minute())
                    return true;
                break;
        }
        return false;
    }


    /**
     * top is compared with equals called on mode, so mode's top must be non-null.
     */
    private static boolean getRemindChunkTopUpdate(RemindChildBean mode, RemindChildBean dbnote) {
        return !mode.getTop().equals(dbnote.getTop());
    }

    private static boolean getRemindChunkSortUpdate(RemindChildBean mode, RemindChildBean dbnote) {
        return mode.getSort() != dbnote.getSort();
    }

    /**
     * Builds the to-do change list in the order sort, done, close, priority, constant_pattern,
     * notify_user_ids. If either bean is null, an empty list is returned, so no change is
     * reported.
     */
    public static List<String> getTodoChunkUpdates(StandBysChildBean oldimpl, StandBysChildBean newimpl) {
        List<String> updates = new ArrayList<String>();
        if (oldimpl == null || newimpl == null) return new ArrayList<>();
        boolean sort = getTodoChunkSortUpdate(oldimpl, newimpl);
        if (sort) {
            updates.add(ErrorKeyUtils.sort);
        }
        boolean done = getStatusUpdate(oldimpl.getDone(), newimpl.getDone());
        if (done) {
            updates.add(ErrorKeyUtils.done);
        }
        boolean closed = getStatusUpdate(oldimpl.getClosed(), newimpl.getClosed());
        if (closed) {
            updates.add(ErrorKeyUtils.close);
        }
        boolean priority = getStatusUpdate(oldimpl.getPriority(), newimpl.getPriority());
        if (priority) {
            updates.add(ErrorKeyUtils.priority);
        }
        boolean constant_pattern = getConstantPatternUpdate(oldimpl, newimpl);
        if (constant_pattern) {
            updates.add(ErrorKeyUtils.constant_pattern);
        }
        boolean notify_user_ids = getStatusUpdate(oldimpl.getNotify_user_ids(), newimpl.getNotify_user_ids());
        if (notify_user_ids) {
            updates.add(ErrorKeyUtils.notify_user_ids);
        }
        return updates;
    }

    /**
     * Reports a schedule change when the pattern string or the notification settings differ;
     * otherwise it reports one when a field used by the shared pattern differs.
     */
    private static boolean getConstantPatternUpdate(StandBysChildBean oldimpl, StandBysChildBean dbnote) {
        boolean constant_pattern = getStatusUpdate(oldimpl.getConstant_pattern(), dbnote.getConstant_pattern());
        if (constant_pattern)
            return true;
        if (getTodoNotifyTypeUpdate(oldimpl, dbnote))
            return true;
        // Both patterns match here, and the pattern must be non-null, because a switch on a null
        // String throws NullPointerException.
        switch (oldimpl.getConstant_pattern()) {
            // once compares only the notify date; the time of day is covered by the notify-type
            // check above.
            case "once":
                if (oldimpl.getNotify_year() != dbnote.getNotify_year())
                    return true;
                if (oldimpl.getNotify_month() != dbnote.getNotify_month())
                    return true;
                if (oldimpl.getNotify_day() != dbnote.getNotify_day())
                    return true;
                break;
            // Repeating patterns compare the start date, the over pattern and constant_at, then
            // the end condition chosen by the shared over pattern: the end date for date and the
            // count for times. Any other over pattern adds no check.
            case "every_day": {
                if (oldimpl.getConstant_year_from() != dbnote.getConstant_year_from())
                    return true;
                if (oldimpl.getConstant_month_from() != dbnote.getConstant_month_from())
                    return true;
                if (oldimpl.getConstant_day_from() != dbnote.getConstant_day_from())
                    return true;
                if (getStatusUpdate(oldimpl.getConstant_over_pattern(), dbnote.getConstant_over_pattern()))
                    return true;
                if (getStatusUpdate(oldimpl.getConstant_at(), dbnote.getConstant_at()))
                    return true;
                // The over pattern is equal on both sides here, so only that mode's end fields are
                // compared.
                switch (oldimpl.getConstant_over_pattern()) {
                    case "date": {
                        if (oldimpl.getConstant_year_to() != dbnote.getConstant_year_to())
                            return true;
                        if (oldimpl.getConstant_month_to() != dbnote.getConstant_month_to())
                            return true;
                        if (oldimpl.getConstant_day_to() != dbnote.getConstant_day_to())
                            return true;
                    }
                    break;
                    case "times":
                        if (oldimpl.getConstant_times() != dbnote.getConstant_times())
                            return true;
                        break;
                }
            }
            break;
            case "every_week": {
                if (getStatusUpdate(oldimpl.getConstant_over_pattern(), dbnote.getConstant_over_pattern()))
                    return true;
                if (getStatusUpdate(oldimpl.getConstant_at(), dbnote.getConstant_at()))
                    return true;
                if (oldimpl.getConstant_year_from() != dbnote.getConstant_year_from())
                    return true;
                if (oldimpl.getConstant_month_from() != dbnote.getConstant_month_from())
                    return true;
                if (oldimpl.getConstant_day_from() != dbnote.getConstant_day_from())
                    return true;
                // every_week adds the weekday selection to the shared checks.
                if (oldimpl.getConstant_days_of_week() != dbnote.getConstant_days_of_week())
                    return true;
                switch (oldimpl.getConstant_over_pattern()) {
                    case "date":
                        if (oldimpl.getConstant_year_to() != dbnote.getConstant_year_to())
                            return true;
                        if (oldimpl.getConstant_month_to() != dbnote.getConstant_month_to())
                            return true;
                        if (oldimpl.getConstant_day_to() != dbnote.getConstant_day_to())
                            return true;
                        break;
                    case "times":
                        if (oldimpl.getConstant_times() != dbnote.getConstant_times())
                            return true;
                        break;
                }
            }
            break;
            case "every_month": {
                if (getStatusUpdate(oldimpl.getConstant_over_pattern(), dbnote.getConstant_over_pattern()))
                    return true;
                if (getStatusUpdate(oldimpl.getConstant_at(), dbnote.getConstant_at()))
                    return true;
                if (oldimpl.getConstant_year_from() != dbnote.getConstant_year_from())
                    return true;
                if (oldimpl.getConstant_month_from() != dbnote.getConstant_month_from())
                    return true;
                if (oldimpl.getConstant_day_from() != dbnote.getConstant_day_from())
                    return true;
                // every_month adds the day-of-month and month-of-year selections.
                if (oldimpl.getConstant_days_of_month() != dbnote.getConstant_days_of_month())
                    return true;
                if (oldimpl.getConstant_months_of_year() != dbnote.getConstant_months_of_year())
                    return true;
                switch (oldimpl.getConstant_over_pattern()) {
                    case "date":
                        if (oldimpl.getConstant_year_to() != dbnote.getConstant_year_to())
                            return true;
                        if (oldimpl.getConstant_month_to() != dbnote.getConstant_month_to())
                            return true;
                        if (oldimpl.getConstant_day_to() != dbnote.getConstant_day_to())
                            return true;
                        break;
                    case "times":
                        if (oldimpl.getConstant_times() != dbnote.getConstant_times())
                            return true;
                        break;
                }
            }
            break;
            // date keeps its explicit dates in one string, which is compared null-aware along with
            // constant_at.
            case "date":
                if (getStatusUpdate(oldimpl.getConstant_dates(), dbnote.getConstant_dates()))
                    return true;
                if (getStatusUpdate(oldimpl.getConstant_at(), dbnote.getConstant_at()))
                    return true;
                break;
            // Yearly patterns compare only constant_at and the days-of-year string.
            case "every_lunar_year":
            case "every_solar_year": {
                if (getStatusUpdate(oldimpl.getConstant_at(), dbnote.getConstant_at()))
                    return true;
                if (getStatusUpdate(oldimpl.getConstant_days_of_year(), dbnote.getConstant_days_of_year()))
                    return true;
            }
            break;
        }
        return false;
    }

    /**
     * Returns false when either bean is null, so sort never counts as changed in that case;
     * otherwise sort is compared with !=.
     */
    private static boolean getTodoChunkSortUpdate(StandBysChildBean oldimpl, StandBysChildBean dbnote) {
        if (oldimpl == null) {
            return false;
        }
        if (dbnote == null) {
            return false;
        }
        return oldimpl.getSort() != dbnote.getSort();
    }

    /**
     * Unlike the sort check, a null bean here counts as a change. The four notify strings are
     * compared with equals called on the first clone, so they must be non-null; the notify hour
     * and minute use !=.
     */
    public static boolean getTodoNotifyTypeUpdate(StandBysChildBean old, StandBysChildBean mAllData) {
        if (old == null) return true;
        if (mAllData == null) return true;
        StandBysChildBean mo = old.clone();
        StandBysChildBean mn = mAllData.clone();
        if (!mo.getNotify_sms().equals(mn.getNotify_sms()))
            return true;
        if (!mo.getNotify_desktop_popup().equals(mn.getNotify_desktop_popup()))
            return true;
        if (!mo.getNotify_mobile_popup().equals(mn.getNotify_mobile_popup()))
            return true;
        if (!mo.getNotify_predefined_aheads().equals(mn.getNotify_predefined_aheads()))
            return true;
        if (mo.getNotify_hour() != mn.getNotify_hour())
            return true;
        if (mo.getNotify_minute() != mn.getNotify_minute())
            return true;
        return false;
    }

    /**
     * Null-aware string inequality used for priority, done, closed, notify ids and the schedule
     * strings: both null means no change and exactly one null means a change; otherwise equals
     * decides. For example, (null, "1") gives true and ("1", "1") gives false.
     */
    private static boolean getStatusUpdate(String old, String history) {
        if (old == null && history != null) {
            return true;
        } else if (old != null && history == null) {
            return true;
        } else if (old == null && history == null) {
            return false;
        } else return !old.equals(history);
    }


}
