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
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryDataUtils {

    /**
     * Created lazily by getInstance, with the BaseApplication instance as its context.
     */
    private static HistoryDataUtils instance;
    private Context context;

    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public HistoryDataUtils(Context context) {
        this.context = context;
    }

    /**
     * Logs on every call and builds the single instance on first use; later calls return that same
     * object.
     */
    public static HistoryDataUtils getInstance() {
        LogUtil.i("-------------历史记录恢复数据-------------");
        if (instance == null) {
            instance = new HistoryDataUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Set by each RecoverNote call, so it holds the callback of the latest restore; the routines
     * below use the callback passed in as a parameter.
     */
    private CallBack callBack;
    //还原笔记
    public void RecoverNote(OperatingRecordBean data,CallBack callBack){
        this.callBack=callBack;
        StartRecoverNote(data,callBack);
    }

    /**
     * A type that matches none of the four KeyUtil constants falls through without calling the
     * callback, so the caller gets no answer for it.
     */
    private void StartRecoverNote(OperatingRecordBean data,CallBack callBack){
        if(data.getType().equals(KeyUtil.CommNote)){    //普通便签恢复
            RecoverCommNote(data,callBack,false);
        }else if(data.getType().equals(KeyUtil.TodoNote)){
            RecoverToDoNote(data,callBack,false);
        }else if(data.getType().equals(KeyUtil.RemindNote)){
            RecoverRemindNote(data,callBack,false);
        }else if(data.getType().equals(KeyUtil.TimelineNote)){
            RecoverTimeLineNote(data,callBack,false);
        }
    }

    //恢复普通便签
    private void RecoverCommNote(OperatingRecordBean data,CallBack callBack,boolean isAutomatic){
        String content=data.getContent();
        sf.format(System.currentTimeMillis());
        // JsonUtil.getBean returns null when parsing throws, so an unparseable record ends here
        // with a not-exists message.
        OrdinaryBean bean = (OrdinaryBean) JsonUtil.getBean(content,OrdinaryBean.class);
        if(bean==null){
            callBack.onFailed("该便签不存在");
            return;
        }
        // Both times are set to now, so the restored copy carries the restore time rather than the
        // times saved in the record.
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());

        // The current local row for the same note_id, which may be null; updateCommonNote receives
        // it beside the restored bean.
        OrdinaryBean object = OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
        NoteOperationHelper.getInstance().updateCommonNote(bean, object, true, new NoteOperationHelper.UpdateCallBack() {
            @Override
            public void onFinish(OrdinaryBean newOridbary, boolean isSuccess) {
                // Both branches call onSuccess: true gives the plain success message, and false
                // gives a message saying only the local restore succeeded.
                if(isSuccess){
                    callBack.onSuccess("恢复成功");
                }else{
                    callBack.onSuccess("本地恢复成功");
                }
            }

            @Override
            public void onDelete() {
                // Reached when the helper reports the note as deleted, and the restore is then
                // reported as failed.
                callBack.onFailed("便签已被删除");
            }

            @Override
            public void onError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    //恢复待办便签
    private void RecoverToDoNote(OperatingRecordBean data,CallBack callBack,boolean isAutomatic){

        String content=data.getContent();
        StandBysBean bean = (StandBysBean) JsonUtil.getBean(content,StandBysBean.class);
        if(bean==null){
            callBack.onFailed("该便签不存在");
            return;
        }
        List<StandBysChildBean> childBean=new ArrayList<>();
        // With no blocks the list stays empty and the note is still recovered, just without items.
        if(!TextUtils.isEmpty(data.getBlocks())){
            JSONArray jsonArray = (JSONArray) JSON.parse(data.getBlocks());
            for (int i=0;i<jsonArray.size();i++){
                StandBysChildBean block = (StandBysChildBean) JsonUtil.getBean(jsonArray.getString(i), StandBysChildBean.class);
                // Unparseable entries and items whose delete_at is positive are dropped.
                if (block == null || block.getDelete_at() > 0) {
                    continue;
                }
                // The chunk id is the clock plus the loop index. With the clock at 1000, entries
                // 0, 1 and 2 get at least "1000", "1001" and "1002". The clock is read again on
                // each pass while i grows, so the ids within one restore stay distinct as long as
                // the clock does not move backward.
                block.setChunk_id((System.currentTimeMillis()+i)+"");
                // The server id is emptied and the database id nulled, so the item carries none of
                // the identifiers of the row it was copied from.
                block.setServer_id("");
                block.setId(null);
                // Items are tied to the parsed note's note_id and team_id, not to the values they
                // recorded.
                block.setNote_id(bean.getNote_id());
                block.setTeam_id(bean.getTeam_id());
                block.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                String notify_popup = block.getNotify_popup();
                // A popup flag set to on switches on both the mobile and the desktop popup; any
                // other value leaves them as parsed.
                if(!StringUtils.isNull(notify_popup)&&"on".equals(notify_popup)){
                    block.setNotify_mobile_popup("on");
                    block.setNotify_desktop_popup("on");
                }
                childBean.add(block);
            }
        }

        // The helper receives the team, the note id and the rebuilt items, not the parsed note
        // bean; as with plain notes, both outcomes reach onSuccess.
        NoteOperationHelper.getInstance().todo_note_recover(bean.getTeam_id(), bean.getNote_id(), childBean, new NoteOperationHelper.UpdateNoteCallBack() {
            @Override
            public void onFinish(Object bean, boolean isSuccess) {
                if(isSuccess){
                    callBack.onSuccess("恢复成功");
                }else{
                    callBack.onSuccess("本地恢复成功");
                }
            }

            @Override
            public void onError(String error) {
                callBack.onFailed(error);
            }
        });

    }

    //恢复清单便签
    private void RecoverRemindNote(OperatingRecordBean data,CallBack callBack,boolean isAutomatic){
        String content=data.getContent();
        RemindBean bean = (RemindBean) JsonUtil.getBean(content,RemindBean.class);
        if(bean==null){
            callBack.onFailed("该便签不存在");
            return;
        }
        List<RemindChildBean> list=new ArrayList<>();
        if(!TextUtils.isEmpty(data.getBlocks())){
            JSONArray jsonArray = (JSONArray) JSON.parse(data.getBlocks());
            for (int i=0;i<jsonArray.size();i++){
                RemindChildBean block = (RemindChildBean) JsonUtil.getBean(jsonArray.getString(i), RemindChildBean.class);
                if (block == null || block.getDelete_at() > 0) {
                    continue;
                }
                block.setChunk_id((System.currentTimeMillis()+i)+"");
                block.setServer_id("");
                block.setNote_id(bean.getNote_id());
                block.setId(null);
                block.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                String notify_popup = block.getRemind_popup();
                if(!StringUtils.isNull(notify_popup)&&"on".equals(notify_popup)){
                    block.setRemind_desktop_popup("on");
                    block.setRemind_mobile_popup("on");
                }
                list.add(block);
            }
        }
        NoteOperationHelper.getInstance().remind_note_recover(bean.getTeam_id(), bean.getNote_id(), list, new NoteOperationHelper.UpdateNoteCallBack() {
            @Override
            public void onFinish(Object bean, boolean isSuccess) {
                if(isSuccess){
                    callBack.onSuccess("恢复成功");
                }else{
                    callBack.onSuccess("本地恢复成功");
                }
            }

            @Override
            public void onError(String error) {
                callBack.onFailed(error);

            }
        });
    }

    //恢复时间轴便签
    private void RecoverTimeLineNote(OperatingRecordBean data,CallBack callBack,boolean isAutomatic){

        String content=data.getContent();
        TimeLineBean bean = (TimeLineBean) JsonUtil.getBean(content,TimeLineBean.class);
        if(bean==null){
            callBack.onFailed("该便签不存在");
            return;
        }
        List<TimeLineModeBean> list=new ArrayList<>();
        if(!TextUtils.isEmpty(data.getBlocks())){
            JSONArray jsonArray = (JSONArray) JSON.parse(data.getBlocks());
            for (int i=0;i<jsonArray.size();i++){
                TimeLineModeBean block = (TimeLineModeBean) JsonUtil.getBean(jsonArray.getString(i), TimeLineModeBean.class);
                // Only unparseable entries are skipped; delete_at is not checked here, so every
                // parsed block is restored.
                if (block == null) {
                    continue;
                }
                block.setChunk_id((System.currentTimeMillis()+i)+"");
                block.setServer_id("");
                block.setNote_id(bean.getNote_id());
                block.setId(null);
                block.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                String notify_popup = block.getRemind_popup();
                if(!StringUtils.isNull(notify_popup)&&"on".equals(notify_popup)){
                    block.setRemind_desktop_popup("on");
                    block.setRemind_mobile_popup("on");
                }
                list.add(block);
            }
        }
        NoteOperationHelper.getInstance().timeline_note_recover(bean.getTeam_id(), bean.getNote_id(), list, new NoteOperationHelper.UpdateNoteCallBack() {
            @Override
            public void onFinish(Object bean, boolean isSuccess) {
                if(isSuccess){
                    callBack.onSuccess("恢复成功");
                }else{
                    callBack.onSuccess("本地恢复成功");
                }
            }

            @Override
            public void onError(String error) {
                callBack.onFailed(error);
            }
        });
    }




    /**
     * Result of one restore: onSuccess carries a message to show, and onFailed carries the error
     * text from the parse check or from NoteOperationHelper.
     */
    public interface CallBack{
        void onSuccess(String msg);
        void onFailed(String error);
    }

}
