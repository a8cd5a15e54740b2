/*
 * Re-registers or cancels the alarms for stored remind, stand-by and timeline items, reading all
 * three lists from their helper classes and handing each qualifying item to SetAlarmTimer.
 * ReSetRemind acts only when the role and device checks allow it, and only for items flagged "on"
 * whose user id list holds the locally stored user_id as a whole id, as checked by containsId.
 * ReCancelRemind cancels every item flagged "on" without these checks.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.text.TextUtils;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.greendao.RemindChildUntils;
import com.solbeto.aiyanote.greendao.StandByChildUntils;
import com.solbeto.aiyanote.greendao.TimeLineChildUntils;

import java.util.List;

/**
 * 重新设置提醒工具类
 */
public class ReSetAlarmTimeUntils {
    private Context context;
    private static ReSetAlarmTimeUntils instance;

    public ReSetAlarmTimeUntils(Context context) {
        this.context = context;
    }

    /**
     * Created lazily with the application context, so every caller shares this one instance.
     */
    public static ReSetAlarmTimeUntils getInstance() {
        LogUtil.i("========================= 重新设置提醒===========");
        if (instance == null) {
            instance = new ReSetAlarmTimeUntils(BaseApplication.getInstance());
        }
        return instance;
    }

    public void ReSetRemind() {
        // Continues only when RoleCheckUtil.isAnonymity() is true, and the next line returns early
        // on devices matched by the SystemUtil check.
        if (!RoleCheckUtil.isAnonymity()) return;

        if (SystemUtil.isHuaweiDevice()) return;

        LogUtil.i("设置提醒------------");
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectAll();
        List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectAll();
        List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectAll();
        for (RemindChildBean b : list) {
            // Only an exact "on" flag counts. An item is set again only when its user id string
            // lists the stored user_id as a whole id, and an empty stored user_id skips every item.
            if (b.getRemind_popup().equals("on")) {
                if (!TextUtils.isEmpty(b.getRemind_user_ids()) && !TextUtils.isEmpty(SPUtil.getString(KeyUtil.user_id))) {
                    if (containsId(b.getRemind_user_ids(), SPUtil.getString(KeyUtil.user_id))) {
                        SetAlarmTimer.UpdateRemind(b);
                    }
                }
            }
        }

        // Stand-by items are tested on their notify flag rather than a remind flag, but with the
        // same user id test.
        for (StandBysChildBean c : standBysChildBeans) {
            if (c.getNotify_popup().equals("on")) {
                if (!TextUtils.isEmpty(c.getRemind_user_ids()) && !TextUtils.isEmpty(SPUtil.getString(KeyUtil.user_id))) {
                    if (containsId(c.getRemind_user_ids(), SPUtil.getString(KeyUtil.user_id))) {
                        SetAlarmTimer.UpdateStandBy(c);
                    }
                }
            }
        }

        for (TimeLineModeBean t : timeLineModeBeans) {
            if (t.getRemind_popup().equals("on")) {
                if (!TextUtils.isEmpty(t.getRemind_user_ids()) && !TextUtils.isEmpty(SPUtil.getString(KeyUtil.user_id))) {
                    if (containsId(t.getRemind_user_ids(), SPUtil.getString(KeyUtil.user_id))) {
                        SetAlarmTimer.UpdateTimeLine(t);
                    }
                }
            }
        }
    }

    public void ReCancelRemind() {
        // No role, device or user checks happen here, so items assigned to other users are
        // cancelled too whenever their flag is on.
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectAll();
        List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectAll();
        List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectAll();
        for (RemindChildBean b : list) {
            if (b.getRemind_popup().equals("on")) {
                SetAlarmTimer.RemindCancel(b);
            }
        }
        for (StandBysChildBean c : standBysChildBeans) {
            if (c.getNotify_popup().equals("on")) {
                SetAlarmTimer.StandyByCancel(c);
            }
        }
        for (TimeLineModeBean t : timeLineModeBeans) {
            if (t.getRemind_popup().equals("on")) {
                SetAlarmTimer.TimeLineCancel(t);
            }
        }
    }

    /**
     * Finds id inside ids only where the match is bounded by a string end or by a character that
     * isIdChar rejects. Example: for ids "12,123" and id "23", the match at index 4 follows '1',
     * an id character, so the search resumes at 5, finds nothing and returns false; id "12"
     * matches at 0, is followed by ',' and returns true.
     */
    private static boolean containsId(String ids, String id) {
        int i = ids.indexOf(id);
        while (i >= 0) {
            int end = i + id.length();
            if ((i == 0 || !isIdChar(ids.charAt(i - 1))) && (end == ids.length() || !isIdChar(ids.charAt(end)))) {
                return true;
            }
            // Searching again from i + 1 rather than from end also finds matches that overlap the
            // rejected one.
            i = ids.indexOf(id, i + 1);
        }
        return false;
    }

    private static boolean isIdChar(char ch) {
        // Letters, digits, '-' and '_' count as part of an id, so any other character, such as a
        // comma or a space, acts as a separator.
        return Character.isLetterOrDigit(ch) || ch == '-' || ch == '_';
    }
}
