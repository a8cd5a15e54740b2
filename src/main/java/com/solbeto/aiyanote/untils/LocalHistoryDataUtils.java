package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.key.KeyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 主要是恢复历史记录数据
 */
public class LocalHistoryDataUtils {
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static LocalHistoryDataUtils instance;
    /**
     * Last chunk id handed out. It is static and read or written only inside the synchronized
     * nextChunkId, so every restore in the process draws from one sequence.
     */
    private static long lastChunkId;
    private Context context;

    /**
     * Time-based chunk id that is strictly increasing, so blocks restored within one millisecond
     * still get distinct ids.
     */
    private static synchronized long nextChunkId() {
        // Worked example: if lastChunkId is 1000 and the clock still reads 1000, the next id is
        // max(1000, 1001) = 1001. Once the clock reaches 1005, the id jumps to 1005. Ids follow
        // the clock but never repeat or go backwards, even if the clock is set back.
        lastChunkId = Math.max(System.currentTimeMillis(), lastChunkId + 1);
        return lastChunkId;
    }

    public LocalHistoryDataUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance on first call, bound to the application context rather than to any
     * activity. Every call writes a log line.
     */
    public static LocalHistoryDataUtils getInstance() {
        LogUtil.i("------本地历史记录恢复数据------");
        if (instance == null) {
            instance = new LocalHistoryDataUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    private CallBack callBack;

    /**
     * Entry point. The result comes back through callBack, not as a return value.
     */
    public void RecoverNote(OperatingRecordBean bean, LocalHistoryDataUtils.CallBack callBack) {
        this.callBack = callBack;
        StartRecoverNote(bean, callBack);
    }

    private void StartRecoverNote(OperatingRecordBean bean,final LocalHistoryDataUtils.CallBack callBack) {
        // Compares the record type against four KeyUtil constants, calling equals on getType, so
        // the type must be non-null. A type that matches none of them ends here without calling
        // either callback method.
        if (bean.getType().equals(KeyUtil.CommNote)) {
            RecoverCommNote(bean, callBack,false);
        } else if (bean.getType().equals(KeyUtil.TodoNote)) {
            RecoverToDoNote(bean,callBack,false);
        }else if (bean.getType().equals(KeyUtil.RemindNote)){
            RecoverRemindNote(bean,callBack,false);
        }else if (bean.getType().equals(KeyUtil.TimelineNote)){
            RecoverTimeLineNote(bean,callBack,false);
        }
    }


    /**
     * 恢复普通便签
     */
    private void RecoverCommNote(OperatingRecordBean bean,LocalHistoryDataUtils.CallBack callBack,boolean flag) {
        //查询数据
        String content = bean.getContent();
        String currentTimeString = sf.format(System.currentTimeMillis());
        // The note is stored as JSON text. A null result from JsonUtil.getBean is reported as a
        // missing note.
        OrdinaryBean ordinaryBean = (OrdinaryBean) JsonUtil.getBean(content, OrdinaryBean.class);
        if (ordinaryBean == null) {
            callBack.onFailed("该便签不存在");
        } else {
            // A note id taken from the current time makes the restored note separate from the one
            // the record came from. The emptied server id and null row id mean the insert carries
            // neither of the old record's ids.
            ordinaryBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            ordinaryBean.setServer_id("");
            ordinaryBean.setId(null);
            ordinaryBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            ordinaryBean.setDelete_at(0L);
            ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            // The insert and the success callback run only when Util.isLocal accepts the server id
            // emptied above.
            if (Util.isLocal(ordinaryBean.getServer_id())) {
                OrdinaryUntils.getInstance().insert(ordinaryBean);
                callBack.onSuccess("恢复成功");
            }
        }
    }


    //恢复代办便签
    private void RecoverToDoNote(OperatingRecordBean data,LocalHistoryDataUtils.CallBack Callback,boolean status) {
        // Same steps as the common note, except that the parent is inserted before its blocks, and
        // each block is then tied to it through the same noteid string.
        com.solbeto.aiyanote.bean.StandBysBean technicalOldBean = (com.solbeto.aiyanote.bean.StandBysBean) JsonUtil.getBean(data.getContent(), com.solbeto.aiyanote.bean.StandBysBean.class);
        if (technicalOldBean == null) {
            Callback.onFailed("该便签不存在");
        } else {
            String noteid = SystemUtil.getcurrentTimeMillis();
            technicalOldBean.setId(null);
            technicalOldBean.setNote_id(noteid);                           //note_id
            technicalOldBean.setServer_id("");                      //server_id
            technicalOldBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());                      //local_at
            technicalOldBean.setDelete_at(0L);                           //delete_at
            StandByUntils.getInstance().insert(technicalOldBean);
            List<StandBysChildBean> technicalChildOldBeans = new ArrayList<>();
            // getBlocks holds a JSON array as text. A null or empty string skips the loop, and the
            // note is restored without blocks.
            if (!TextUtils.isEmpty(data.getBlocks())) {
                JSONArray jsonArray = (JSONArray) JSON.parse(data.getBlocks());
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each array element is turned back into a string and parsed on its own.
                    // Elements that yield no bean are skipped without failing the restore.
                    StandBysChildBean technicalChildOldBean = (StandBysChildBean) JsonUtil.getBean(jsonArray.getString(i), StandBysChildBean.class);
                    if (technicalChildOldBean != null) {
                        // Blocks restored in a tight loop often share one millisecond. nextChunkId
                        // turns that into consecutive ids, e.g. 1000, 1001, 1002.
                        long chunkid = nextChunkId();
                        technicalChildOldBean.setChunk_id(chunkid + "");
                        technicalChildOldBean.setServer_id("");
                        technicalChildOldBean.setNote_id(noteid);
                        technicalChildOldBean.setId(null);
                        technicalChildOldBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        String notify_popup = technicalChildOldBean.getNotify_popup();
                        // A block whose notify_popup is "on" gets both the mobile and the desktop
                        // popup flags set to "on". Any other value, including null, leaves those
                        // two flags as parsed.
                        if (!StringUtils.isNull(notify_popup) && notify_popup.equals("on")) {
                            technicalChildOldBean.setNotify_mobile_popup("on");  //手机弹窗
                            technicalChildOldBean.setNotify_desktop_popup("on");  //电脑弹窗
                        }
                        StandByChildUntils.getInstance().insert(technicalChildOldBean);
                        technicalChildOldBeans.add(technicalChildOldBean);
                    }

                }
            }
            // Success is reported once, after the parent and every block that parsed have been
            // inserted, even when no block parsed.
            Callback.onSuccess("恢复成功");
        }
    }

    //恢复提醒便签
    private void RecoverRemindNote(OperatingRecordBean data,LocalHistoryDataUtils.CallBack Callback,boolean status) {
        RemindBean technicalOldBean = (RemindBean) JsonUtil.getBean(data.getContent(), RemindBean.class);
        if (technicalOldBean == null) {
            Callback.onFailed("该便签不存在");
        } else {
            String noteid = SystemUtil.getcurrentTimeMillis();
            technicalOldBean.setId(null);
            technicalOldBean.setNote_id(noteid);                           //note_id
            technicalOldBean.setServer_id("");                      //server_id
            technicalOldBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());                      //local_at
            technicalOldBean.setDelete_at(0L);                           //delete_at
            RemindUntils.getInstance().insert(technicalOldBean);
            List<RemindChildBean> mRemindChildBeans = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getBlocks())) {
                JSONArray jsonArray = (JSONArray) JSON.parse(data.getBlocks());
                for (int i = 0; i < jsonArray.size(); i++) {
                    RemindChildBean technicalChildOldBean = (RemindChildBean) JsonUtil.getBean(jsonArray.getString(i), RemindChildBean.class);
                    if (technicalChildOldBean != null) {
                        long chunkid = nextChunkId();
                        technicalChildOldBean.setChunk_id(chunkid + "");
                        technicalChildOldBean.setServer_id("");
                        technicalChildOldBean.setNote_id(noteid);
                        technicalChildOldBean.setId(null);
                        technicalChildOldBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        // Here the switch is remind_popup: "on" sets both remind_desktop_popup and
                        // remind_mobile_popup to "on".
                        String notify_popup = technicalChildOldBean.getRemind_popup();
                        if (!StringUtils.isNull(notify_popup) && notify_popup.equals("on")) {
                            technicalChildOldBean.setRemind_desktop_popup("on");  //是否电脑弹窗提醒
                            technicalChildOldBean.setRemind_mobile_popup("on");
                        }
                        RemindChildUntils.getInstance().insert(technicalChildOldBean);
                        mRemindChildBeans.add(technicalChildOldBean);
                    }

                }
            }
            Callback.onSuccess("恢复成功");
        }
    }

    //恢复时间轴便签
    private void RecoverTimeLineNote(OperatingRecordBean data,LocalHistoryDataUtils.CallBack Callback,boolean status) {
        // Same steps again for timeline notes: a TimeLineBean parent and TimeLineModeBean blocks
        // stored through TimeLineChildUntils.
        TimeLineBean technicalOldBean = (TimeLineBean) JsonUtil.getBean(data.getContent(), TimeLineBean.class);
        if (technicalOldBean == null) {
            Callback.onFailed("该便签不存在");
        } else {
            String noteid = SystemUtil.getcurrentTimeMillis();
            technicalOldBean.setId(null);
            technicalOldBean.setNote_id(noteid);                           //note_id
            technicalOldBean.setServer_id("");                      //server_id
            technicalOldBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());                      //local_at
            technicalOldBean.setDelete_at(0L);                           //delete_at
            TimeLineUntils.getInstance().insert(technicalOldBean);
            if (!TextUtils.isEmpty(data.getBlocks())) {
                JSONArray jsonArray = (JSONArray) JSON.parse(data.getBlocks());
                for (int i = 0; i < jsonArray.size(); i++) {
                    TimeLineModeBean technicalChildOldBean = (TimeLineModeBean) JsonUtil.getBean(jsonArray.getString(i), TimeLineModeBean.class);
                    if (technicalChildOldBean != null) {
                        // As for the other two note types, the chunk id comes from nextChunkId.
                        technicalChildOldBean.setChunk_id(nextChunkId() + "");
                        technicalChildOldBean.setServer_id("");
                        technicalChildOldBean.setNote_id(noteid);
                        technicalChildOldBean.setId(null);
                        technicalChildOldBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                        // Timeline blocks follow the same remind_popup rule as remind blocks.
                        String notify_popup = technicalChildOldBean.getRemind_popup();
                        if (!StringUtils.isNull(notify_popup) && notify_popup.equals("on")) {
                            technicalChildOldBean.setRemind_desktop_popup("on");  //提醒电脑弹窗
                            technicalChildOldBean.setRemind_mobile_popup("on");  //提醒移动弹窗
                        }
                        TimeLineChildUntils.getInstance().insert(technicalChildOldBean);
                    }

                }
            }
            Callback.onSuccess("恢复成功");
        }
    }

    /**
     * Result channel for a restore. The message is the status text set by the restore routine.
     */
    public interface CallBack {
        void onSuccess(String message);

        void onFailed(String message);
    }
}
