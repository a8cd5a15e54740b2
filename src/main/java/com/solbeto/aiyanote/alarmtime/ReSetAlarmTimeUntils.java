package com.solbeto.aiyanote.alarmtime;

import android.content.Context;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SystemUtil;

import java.util.List;

/**
 * 进行安卓原生重新设置提醒的工具类
 */
public class ReSetAlarmTimeUntils {
    /**
     * Created on the first getInstance call, with the application instance as context, and reused
     * after that.
     */
    private static ReSetAlarmTimeUntils instance;
    private Context context;

    public ReSetAlarmTimeUntils(Context context) {
        this.context = context;
    }

    public static ReSetAlarmTimeUntils getInstance() {
        // Logs on every call, not only when the instance is first created.
        LogUtil.i("----------------重新设置提醒----------------");
        if (instance == null) {
            instance = new ReSetAlarmTimeUntils(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Runs only when RoleCheckUtil.isAnonymity is true and the device is not detected as Huawei.
     * Otherwise no item is touched.
     */
    public void ReSetRemind() {
        //如果不是匿名模式不需要
        if (!RoleCheckUtil.isAnonymity()) {
            return;
        }
        //如果是华为机型，走现成的
        if (SystemUtil.isHuaweiDevice()) {
            //华为机型不需要调用这个
            return;
        }
        // All three tables are read in full before any alarm is set. Each item that IsPopupRemind
        // accepts is then passed to the matching SetAlarmTimer update call.
        List<RemindChildBean> remindBeans = RemindChildUntils.getInstance().selectAll();
        List<StandBysChildBean> standByBeans = StandByChildUntils.getInstance().selectAll();
        List<TimeLineModeBean> timeLineBeans = TimeLineChildUntils.getInstance().selectAll();
        for (RemindChildBean bean : remindBeans) {
            if (NoteJudgeUtils.IsPopupRemind(bean)) {
                SetAlarmTimer.UpdateRemind(bean);
            }
        }
        for (StandBysChildBean bean : standByBeans) {
            if (NoteJudgeUtils.IsPopupRemind(bean)) {
                SetAlarmTimer.UpdateStandBy(bean);
            }
        }
        for (TimeLineModeBean bean : timeLineBeans) {
            if (NoteJudgeUtils.IsPopupRemind(bean)) {
                SetAlarmTimer.UpdateTimeLine(bean);
            }
        }
    }

    /**
     * Cancels exactly the items that ReSetRemind would skip. It has no anonymity or device check,
     * so it runs in every mode and on every device.
     */
    public void ReCancelRemind() {
        List<RemindChildBean> remindBeans = RemindChildUntils.getInstance().selectAll();
        List<StandBysChildBean> standByBeans = StandByChildUntils.getInstance().selectAll();
        List<TimeLineModeBean> timeLineBeans = TimeLineChildUntils.getInstance().selectAll();
        for (RemindChildBean bean : remindBeans) {
            if (!NoteJudgeUtils.IsPopupRemind(bean)) {
                //取消提醒
                SetAlarmTimer.RemindCancel(bean);
            }
        }
        for (StandBysChildBean bean : standByBeans) {
            if (!NoteJudgeUtils.IsPopupRemind(bean)) {
                SetAlarmTimer.StandyByCancel(bean);
            }
        }
        for (TimeLineModeBean bean : timeLineBeans) {
            if (!NoteJudgeUtils.IsPopupRemind(bean)) {
                SetAlarmTimer.TimeLineCancel(bean);
            }
        }
    }


}
