/*
 * Converts timestamps of any digit count to 13-digit milliseconds, and selects note entries whose
 * date falls in a given day range. Both selection methods first copy the shared entry list under
 * its own lock. They then look up each entry's parent note once per note id, drop entries hidden
 * by that note's visibility or privacy flags, and keep entries whose day string lies between
 * start_time and end_time. The kept entries are sorted by a time recomputed through the matching
 * extract helper: ascending for open items, descending by completion time for done items.
 */
package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.key.KeyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteFormatUtils {

    /**
     * 将任意位数的时间戳标准化为毫秒（13位）
     */
    public static long toMilliseconds(long times) {
        // Scales by whole powers of ten until the value has 13 decimal digits, so second,
        // millisecond and microsecond inputs end up comparable; zero and negative inputs return 0.
        if (times <= 0) return 0L;
        String timeStr = String.valueOf(times);
        int digitCount = timeStr.length();
        // For example, 1700000000 has 10 digits, so difference is -3 and the result is 1700000000
        // * 1000; a 16-digit value gives difference 3 and is divided by 1000.
        int difference = digitCount - 13;  // 13是毫秒时间戳的标准位数
        if (difference > 0) {
            // 长度大于13：移除多余位数
            return times / pow10(difference);
        } else if (difference < 0) {
            // 长度小于13：补足0
            return times * pow10(Math.abs(difference));
        }
        return times;
    }

    /**
     * 筛选指定日期范围内的未完成条目，并按时间从小到大排序
     */
    public static List<Object> sxxUnDoneNoteSortData(String user_id,List<Object> leftContacts,String start_time,String end_time){
        // 筛选指定日期范围的内容
        List<Object> baseArrayList = new ArrayList<>();
        SPUtil.getBoolean(KeyUtil.sxx_show_private_param,false);
        // Read once per call, so every entry in this pass sees the same privacy setting.
        boolean showPrivacyChunk =  BaseApplication.getInstance().isShow_privacy_chunk();//隐私模式的，是否可见？

        // 创建备份列表 避免并发问题
        Map<String, StandBysBean> standBysBeanMap = new HashMap<>();
        Map<String, RemindBean> remindBeanMap = new HashMap<>();
        Map<String, TimeLineBean> timeLineBeanMap = new HashMap<>();
        ArrayList<Object> newLeftContacts;
        // Copying under the list's own monitor gives a stable snapshot; both loops below iterate
        // the copy, not the caller's list.
        synchronized (leftContacts) {
            newLeftContacts = new ArrayList<>(leftContacts);
        }
        //查询并缓存所属便签
        for (int i = 0; i < newLeftContacts.size(); i++) {
            // Caches each distinct parent note so repeated note ids cost one database lookup; a
            // lookup that returns null is not stored, so that id is queried again when it
            // reappears.
            Object obj = newLeftContacts.get(i);
            if(obj instanceof StandBysChildBean){
                String noteId = ((StandBysChildBean) obj).getNote_id();
                if(!standBysBeanMap.containsKey(noteId)){
                    StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(noteId,"");
                    if(standBysBean != null){
                        standBysBeanMap.put(noteId,standBysBean);
                    }
                }
            }else if(obj instanceof RemindChildBean){
                String noteId = ((RemindChildBean) obj).getNote_id();
                if(!remindBeanMap.containsKey(noteId)) {
                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteId);
                    if (remindBean != null) {
                        remindBeanMap.put(noteId, remindBean);
                    }
                }
            }else if(obj instanceof TimeLineModeBean){
                String noteId = ((TimeLineModeBean) obj).getNote_id();
                if(!timeLineBeanMap.containsKey(noteId)) {
                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteId);
                    if (timeLineBean != null) {
                        timeLineBeanMap.put(noteId, timeLineBean);
                    }
                }
            }
        }
        //按日期范围筛选
        for (int i = 0; i < newLeftContacts.size(); i++) {
            Object obj = newLeftContacts.get(i);
            long milliseconds = 0;
            if(obj instanceof StandBysChildBean){
                StandBysChildBean bean = (StandBysChildBean) obj;
                // An entry is dropped when its parent note has visibility "off", or privacy "on"
                // while privacy display is off; an entry whose parent was not found is kept.
                StandBysBean standBysBean = standBysBeanMap.get(bean.getNote_id());
                //判断：全局隐私、隐私模式-是否可见 >>进行可见判断
                if(standBysBean != null && ("off".equals(standBysBean.getVisibility()) || (!showPrivacyChunk && "on".equals(standBysBean.getPrivacy())))){
                    continue;
                }
                // Constant-pattern items are placed at their parsed constant time, others at their
                // creation time; either value then goes through toMilliseconds because the stored
                // digit count can vary.
                String constant_at = NoteJudgeUtils.getTodoConstantAt(user_id,bean,true);
                if(NoteJudgeUtils.isConstant_pattern(bean)){
                    milliseconds = CalendarUtil.stringToMicrosecondTimestamp(constant_at);
                }else {
                    milliseconds = bean.getCreate_at();
                }
                //毫秒标准化：13位
                milliseconds = toMilliseconds(milliseconds);

            }else if(obj instanceof TimeLineModeBean){
                //判断：全局隐私、隐私模式-是否可见 >>进行可见判断
                TimeLineModeBean bean = (TimeLineModeBean) obj;
                TimeLineBean timeLineBean = timeLineBeanMap.get(bean.getNote_id());
                // Timeline entries use the same visibility and privacy rule, checked against their
                // own parent note.
                if(timeLineBean != null && ("off".equals(timeLineBean.getVisibility()) || (!showPrivacyChunk && "on".equals(timeLineBean.getPrivacy())))){
                    continue;
                }
                int year = bean.getRemind_year();
                // Calendar months are zero-based, so a stored month of 3 becomes 2 here.
                int month = bean.getRemind_month() - 1;
                int day = bean.getRemind_day();
                int hour = bean.getRemind_hour();
                int minute = bean.getRemind_minute();
                Calendar calDay = Calendar.getInstance();
                calDay.set(year, month, day, hour, minute);
                calDay.set(Calendar.SECOND, 0);
                // getTimeInMillis already returns 13 digits; multiplying by 1000 gives 16 digits,
                // which toMilliseconds divides back by 1000, so the value equals the calendar
                // time.
                long seconds = calDay.getTimeInMillis() * 1000;
                milliseconds = toMilliseconds(seconds);
            }
            // Only the day part is compared, formatted as yyyy-MM-dd; entry types not handled
            // above keep milliseconds 0 and are tested against the date formatted from 0.
            if(CalendarUtil.isDateBetween(CalendarUtil.formatDateTime(milliseconds,"yyyy-MM-dd"),start_time,end_time)){
                baseArrayList.add(obj);
            }
        }

        // 按时间排序
        Collections.sort(baseArrayList, new Comparator<Object>() {
            @Override
            public int compare(Object s1, Object s2) {
                // Times are recomputed for each comparison through extractTimeFromObject, which
                // repeats the derivation used in the filter, so entries are ordered by the same
                // time that placed them in the range.
                long t1 = extractTimeFromObject(user_id,s1);
                long t2 = extractTimeFromObject(user_id,s2);
                return Long.compare(t1, t2); // 从小到大排序（时间戳）
            }
        });

        return baseArrayList;
    }

    /**
     * 筛选指定日期范围内的已完成条目，并按完成时间从大到小排序
     */
    public static List<Object> sxxDoneNoteSortData(List<Object> leftContacts,String start_time,String end_time){
        // 筛选指定日期范围的内容
        List<Object> baseArrayList = new ArrayList<>();
        SPUtil.getBoolean(KeyUtil.sxx_show_private_param,false);
        // Privacy flag, snapshot and parent-note cache work the same way as in
        // sxxUnDoneNoteSortData.
        boolean showPrivacyChunk =  BaseApplication.getInstance().isShow_privacy_chunk();//隐私模式的，是否可见？

        // 创建备份列表 避免并发问题
        Map<String, StandBysBean> standBysBeanMap = new HashMap<>();
        Map<String, RemindBean> remindBeanMap = new HashMap<>();
        Map<String, TimeLineBean> timeLineBeanMap = new HashMap<>();
        ArrayList<Object> newLeftContacts;
        // Same locked copy of the caller's list as in the open-item method.
        synchronized (leftContacts) {
            newLeftContacts = new ArrayList<>(leftContacts);
        }
        //查询并缓存所属便签
        for (int i = 0; i < newLeftContacts.size(); i++) {
            // Same per-note-id cache; misses are not stored.
            Object obj = newLeftContacts.get(i);
            if(obj instanceof StandBysChildBean){
                String noteId = ((StandBysChildBean) obj).getNote_id();
                if(!standBysBeanMap.containsKey(noteId)){
                    StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(noteId,"");
                    if(standBysBean != null){
                        standBysBeanMap.put(noteId,standBysBean);
                    }
                }
            }else if(obj instanceof RemindChildBean){
                String noteId = ((RemindChildBean) obj).getNote_id();
                if(!remindBeanMap.containsKey(noteId)) {
                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteId);
                    if (remindBean != null) {
                        remindBeanMap.put(noteId, remindBean);
                    }
                }
            }else if(obj instanceof TimeLineModeBean){
                String noteId = ((TimeLineModeBean) obj).getNote_id();
                if(!timeLineBeanMap.containsKey(noteId)) {
                    TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteId);
                    if (timeLineBean != null) {
                        timeLineBeanMap.put(noteId, timeLineBean);
                    }
                }
            }
        }
        //按日期范围筛选
        for (int i = 0; i < newLeftContacts.size(); i++) {
            Object obj = newLeftContacts.get(i);
            long milliseconds = 0;
            // When the show-completed preference is off (it defaults to true), every
            // StandBysChildBean is skipped, leaving only timeline entries.
            if(obj instanceof StandBysChildBean){
                //未开启显示已完成时跳过
                if(!SPUtil.getBoolean(KeyUtil.sxx_show_completed_param,true)){
                    continue;
                }
                StandBysChildBean bean = (StandBysChildBean) obj;
                StandBysBean standBysBean = standBysBeanMap.get(bean.getNote_id());
                //判断：全局隐私、隐私模式-是否可见 >>进行可见判断
                if(standBysBean != null && ("off".equals(standBysBean.getVisibility()) || (!showPrivacyChunk && "on".equals(standBysBean.getPrivacy())))){
                    continue;
                }
                // Done items are placed by their completion time instead of creation or constant
                // time.
                milliseconds = bean.getDone_at();
                //毫秒标准化：13位
                milliseconds = toMilliseconds(milliseconds);

            }else if(obj instanceof TimeLineModeBean){
                //判断：全局隐私、隐私模式-是否可见 >>进行可见判断
                TimeLineModeBean bean = (TimeLineModeBean) obj;
                TimeLineBean timeLineBean = timeLineBeanMap.get(bean.getNote_id());
                if(timeLineBean != null && ("off".equals(timeLineBean.getVisibility()) || (!showPrivacyChunk && "on".equals(timeLineBean.getPrivacy())))){
                    continue;
                }
                // Timeline entries have no completion time here, so they are filtered by their
                // reminder date and time, as in the open-item list.
                int year = bean.getRemind_year();
                int month = bean.getRemind_month() - 1;
                int day = bean.getRemind_day();
                int hour = bean.getRemind_hour();
                int minute = bean.getRemind_minute();
                Calendar calDay = Calendar.getInstance();
                calDay.set(year, month, day, hour, minute);
                calDay.set(Calendar.SECOND, 0);
                long seconds = calDay.getTimeInMillis() * 1000;
                milliseconds = toMilliseconds(seconds);
            }
            // The day-range check matches the one in sxxUnDoneNoteSortData, but is applied to the
            // completion-based time.
            if(CalendarUtil.isDateBetween(CalendarUtil.formatDateTime(milliseconds,"yyyy-MM-dd"),start_time,end_time)){
                baseArrayList.add(obj);
            }
        }

        // 按完成时间排序
        Collections.sort(baseArrayList, new Comparator<Object>() {
            @Override
            public int compare(Object s1, Object s2) {
                // Arguments are reversed in Long.compare, so the most recently completed entries
                // come first.
                long t1 = extractDoneTimeFromObject(s1);
                long t2 = extractDoneTimeFromObject(s2);
                return Long.compare(t2, t1); // 从大到小排序（时间戳）
            }
        });

        return baseArrayList;
    }

    /**
     * 提取时间戳（兼容StandBysChildBean和TimeLineModeBean）
     */
    private static long extractTimeFromObject(String user_id,Object obj) {
        // Returns 0 for any type other than StandBysChildBean and TimeLineModeBean, so such
        // entries sort ahead of dated ones in ascending order.
        long milliseconds = 0;
        if (obj instanceof StandBysChildBean) {
            StandBysChildBean child = (StandBysChildBean) obj;
            // The pattern is checked before the constant time is fetched, which is the reverse of
            // the order used in the filter loop; the resulting value is the same.
            if (NoteJudgeUtils.isConstant_pattern(child)){
                String constant_at = NoteJudgeUtils.getTodoConstantAt(user_id,child,true);
                milliseconds = CalendarUtil.stringToMicrosecondTimestamp(constant_at);
            }else {
                milliseconds = child.getCreate_at();
            }
            //毫秒标准化：13位
            milliseconds = toMilliseconds(milliseconds);
        } else if (obj instanceof TimeLineModeBean) {
            TimeLineModeBean mode = (TimeLineModeBean) obj;
            int year = mode.getRemind_year();
            int month = mode.getRemind_month() - 1;
            int day = mode.getRemind_day();
            int hour = mode.getRemind_hour();
            int minute = mode.getRemind_minute();
            Calendar calDay = Calendar.getInstance();
            calDay.set(year, month, day, hour, minute);
            calDay.set(Calendar.SECOND, 0);
            // Scaled up by 1000 and back down by toMilliseconds, matching the filter loop.
            long seconds = calDay.getTimeInMillis() * 1000;
            milliseconds = toMilliseconds(seconds);
        }
        return milliseconds;
    }

    /**
     * 提取完成时间戳（兼容StandBysChildBean和TimeLineModeBean）
     */
    private static long extractDoneTimeFromObject(Object obj) {
        // Mirrors the done-list filter: completion time for StandBysChildBean, reminder time for
        // TimeLineModeBean, and 0 for anything else.
        long milliseconds = 0;
        if (obj instanceof StandBysChildBean) {
            StandBysChildBean child = (StandBysChildBean) obj;
            milliseconds = child.getDone_at();
            //毫秒标准化：13位
            milliseconds = toMilliseconds(milliseconds);
        } else if (obj instanceof TimeLineModeBean) {
            TimeLineModeBean mode = (TimeLineModeBean) obj;
            int year = mode.getRemind_year();
            int month = mode.getRemind_month() - 1;
            int day = mode.getRemind_day();
            int hour = mode.getRemind_hour();
            int minute = mode.getRemind_minute();
            Calendar calDay = Calendar.getInstance();
            calDay.set(year, month, day, hour, minute);
            calDay.set(Calendar.SECOND, 0);
            long seconds = calDay.getTimeInMillis() * 1000;
            milliseconds = toMilliseconds(seconds);
        }
        return milliseconds;
    }

    // 计算10的power次幂（power≥0）
    private static long pow10(int power) {
        // Multiplies by ten power times, so a power of 0 returns 1 and a power of 3 returns 1000.
        long result = 1;
        for (int i = 0; i < power; i++) {
            result *= 10;
        }
        return result;
    }


}
