package com.solbeto.aiyanote.helper.user;

import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.zhouyou.http.request.PostRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Batch operations on notes of four classes. Each operation splits the notes into those with a
 * server id and those without. It sends the synced ones of the given type to the server, then
 * applies the change locally for the rest, or for all of them when the request does not succeed.
 */
public class UserNoteOperationHelper {

    /**
     * Changes visibility for a batch. notes may mix OrdinaryBean, StandBysBean, RemindBean and
     * TimeLineBean. Every path ends in one callBack call: onError for an unknown note_type,
     * onFinish(http_notes, true) when all notes were synced and accepted, otherwise onFinish with
     * the locally handled list and false.
     */
    public  void notes_visibility(List<Object> notes, String note_type, String visibility, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> http_notes = new ArrayList<>();//已同步到服务器的笔记
        List<Object> local_notes = new ArrayList<>();//仅在本地的笔记
        List common_notes=new ArrayList<>();//已同步的普通笔记
        List todo_notes=new ArrayList<>();//已同步的待办笔记
        List remind_notes=new ArrayList<>();//已同步的提醒笔记
        List timeline_notes=new ArrayList<>();//已同步的时间轴笔记

        // Entries of any other class fall through every branch. They join neither list, are never
        // saved and do not appear in onFinish.
        for (int i=0;i<notes.size();i++){
            if (notes.get(i) instanceof OrdinaryBean){
                // setVisibility acts on the clone returned here, not on the entry in notes. The
                // notes list itself is never changed by this method.
                OrdinaryBean ordinaryBean = ((OrdinaryBean)notes.get(i)).clone();
                ordinaryBean.setVisibility(visibility);
                // A note counts as local-only when StringUtils.isNull reports its server id as
                // null, and it is kept out of every request.
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    local_notes.add(ordinaryBean);
                }else {
                    http_notes.add(ordinaryBean);
                    common_notes.add(ordinaryBean);
                }
            }else if (notes.get(i) instanceof StandBysBean){
                StandBysBean standBysBean = ((StandBysBean)notes.get(i)).clone();
                standBysBean.setVisibility(visibility);
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    local_notes.add(standBysBean);
                }else {
                    http_notes.add(standBysBean);
                    todo_notes.add(standBysBean);

                }
            }else if (notes.get(i) instanceof RemindBean){
                RemindBean remindBean = ((RemindBean)notes.get(i)).clone();
                remindBean.setVisibility(visibility);
                if (StringUtils.isNull(remindBean.getServer_id())){
                    local_notes.add(remindBean);
                }else {
                    http_notes.add(remindBean);
                    remind_notes.add(remindBean);

                }
            }else if (notes.get(i) instanceof TimeLineBean){
                TimeLineBean timeLineBean = ((TimeLineBean)notes.get(i)).clone();
                timeLineBean.setVisibility(visibility);
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    local_notes.add(timeLineBean);
                }else {
                    http_notes.add(timeLineBean);
                    timeline_notes.add(timeLineBean);

                }
            }
        }
        // With no synced note, no request is made and the batch is saved locally. An empty notes
        // list also ends up here and still reaches onFinish with false.
        if (http_notes.size()<=0){
            local_notes_visibility(local_notes,callBack);
            return;
        }
        PostRequest request=null;
        // Only the list matching note_type is sent. Synced notes of the other classes are still in
        // http_notes, but they are not part of this request or of the save after a success.
        if ("common_note".equals(note_type)){
            request= UserApi.getSingleton().post_common_notes_modify_visibility(common_notes);
        }else if ("todo_note".equals(note_type)){
            request= UserApi.getSingleton().post_todo_notes_modify_visibility(todo_notes);
        }else if ("remind_note".equals(note_type)){
            request= UserApi.getSingleton().post_remind_notes_modify_visibility(remind_notes);
        }else if ("timeline_note".equals(note_type)){
            request= UserApi.getSingleton().post_timeline_notes_modify_visibility(timeline_notes);
        }else {
            // An unknown note_type reports onError before anything is written, so local-only notes
            // in the same batch are not saved either.
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()){
                    if ("common_note".equals(note_type)){
                        for (int i=0;i<common_notes.size();i++){
                            // Called on every note of the batch before insertInTx, so the rows it
                            // writes already reflect this call.
                            ConversionBean.removeLocalUpdateData(common_notes.get(i), ErrorKeyUtils.visibility)
                            ;
                        }
                        OrdinaryUntils.getInstance().insertInTx(common_notes);
                    }else if ("todo_note".equals(note_type)){
                        for (int i=0;i<todo_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(todo_notes.get(i), ErrorKeyUtils.visibility)
                            ;
                        }
                        StandByUntils.getInstance().insertInTx(todo_notes);
                    }else if ("remind_note".equals(note_type)){
                        for (int i=0;i<remind_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(remind_notes.get(i), ErrorKeyUtils.visibility)
                            ;
                        }
                        RemindUntils.getInstance().insertInTx(remind_notes);
                    }else if ("timeline_note".equals(note_type)){
                        for (int i=0;i<timeline_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(timeline_notes.get(i), ErrorKeyUtils.visibility)
                            ;
                        }
                        TimeLineUntils.getInstance().insertInTx(timeline_notes);
                    }
                    // When the batch mixes synced and local-only notes, onFinish comes from
                    // local_notes_visibility with only the local notes and false. http_notes with
                    // true is reported only when there were no local-only notes.
                    if (!local_notes.isEmpty()){
                        local_notes_visibility(local_notes,callBack);
                    }else{
                        callBack.onFinish(http_notes,true);
                    }
                }else {
                    // A rejected response moves the synced notes into the local list, so the whole
                    // batch is saved on the device only. local_notes is the list captured from the
                    // outer call, and this appends to it.
                    local_notes.addAll(http_notes);
                    local_notes_visibility(local_notes,callBack);
                }

            }

            @Override
            public void onFailed(String result) {
                // A failed request takes the same fallback as a rejected response: every note is
                // saved locally.
                local_notes.addAll(http_notes);
                local_notes_visibility(local_notes,callBack);
            }

            @Override
            public void onNetError(String result) {
                // Network errors fall back to a local save the same way.
                local_notes.addAll(http_notes);
                local_notes_visibility(local_notes,callBack);
            }
        });

    }

    /**
     * Each note is saved with its own insert call, unlike the insertInTx batch on the success
     * path. It always ends with onFinish(notes, false), also for an empty list.
     */
    private  void local_notes_visibility(List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack){
        for (int i=0;i<notes.size();i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = ((OrdinaryBean) notes.get(i)).clone();
                // Only notes without a server id get the visibility key recorded through
                // setLocalUpdataData. Synced notes that arrive here after a request did not
                // succeed are inserted with the new value but without the key.
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(ordinaryBean, ErrorKeyUtils.visibility)
                    ;
                }
                // Inserts the clone made here, so the entry in notes is not the object written.
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = ((StandBysBean) notes.get(i)).clone();
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(standBysBean, ErrorKeyUtils.visibility)
                    ;
                }
                StandByUntils.getInstance().insert(standBysBean);
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = ((RemindBean) notes.get(i)).clone();
                if (StringUtils.isNull(remindBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(remindBean, ErrorKeyUtils.visibility)
                    ;
                }
                RemindUntils.getInstance().insert(remindBean);
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = ((TimeLineBean) notes.get(i)).clone();
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(timeLineBean, ErrorKeyUtils.visibility)
                    ;
                }
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        // Reports false even when notes holds synced entries that came in after a request did not
        // succeed.
        callBack.onFinish(notes,false);
    }

    /**
     * Deletes a batch. The split, the note_type dispatch and the callback rules are the same as in
     * notes_visibility. Synced notes are copied to the recycle store and removed only after the
     * server accepts; otherwise local_notes_delete handles them.
     */
    public void notes_delete(List<Object> notes, String note_type, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> http_notes = new ArrayList<>();//已同步到服务器的笔记
        List<Object> local_notes = new ArrayList<>();//仅在本地的笔记
        List common_notes=new ArrayList<>();//已同步的普通笔记
        List todo_notes=new ArrayList<>();//已同步的待办笔记
        List remind_notes=new ArrayList<>();//已同步的提醒笔记
        List timeline_notes=new ArrayList<>();//已同步的时间轴笔记

        for (int i=0;i<notes.size();i++){
            if (notes.get(i) instanceof OrdinaryBean){
                OrdinaryBean ordinaryBean = ((OrdinaryBean)notes.get(i)).clone();
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    local_notes.add(ordinaryBean);
                }else {
                    http_notes.add(ordinaryBean);
                    common_notes.add(ordinaryBean);
                }
            }else if (notes.get(i) instanceof StandBysBean){
                StandBysBean standBysBean = ((StandBysBean)notes.get(i)).clone();
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    local_notes.add(standBysBean);
                }else {
                    http_notes.add(standBysBean);
                    todo_notes.add(standBysBean);

                }
            }else if (notes.get(i) instanceof RemindBean){
                RemindBean remindBean = ((RemindBean)notes.get(i)).clone();
                if (StringUtils.isNull(remindBean.getServer_id())){
                    local_notes.add(remindBean);
                }else {
                    http_notes.add(remindBean);
                    remind_notes.add(remindBean);

                }
            }else if (notes.get(i) instanceof TimeLineBean){
                TimeLineBean timeLineBean = ((TimeLineBean)notes.get(i)).clone();
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    local_notes.add(timeLineBean);
                }else {
                    http_notes.add(timeLineBean);
                    timeline_notes.add(timeLineBean);

                }
            }
        }
        if (http_notes.size()<=0){
            local_notes_delete(local_notes,callBack);
            return;
        }
        PostRequest request=null;
        if ("common_note".equals(note_type)){
            request= UserApi.getSingleton().post_common_notes_delete(common_notes);
        }else if ("todo_note".equals(note_type)){
            request= UserApi.getSingleton().post_todo_notes_delete(todo_notes);
        }else if ("remind_note".equals(note_type)){
            request= UserApi.getSingleton().post_remind_notes_delete(remind_notes);
        }else if ("timeline_note".equals(note_type)){
            request= UserApi.getSingleton().post_timeline_notes_delete(timeline_notes);
        }else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()){
                    if ("common_note".equals(note_type)){
                        for (int i=0;i<common_notes.size();i++){
                            // The recycle copy is written before the row is deleted. If delete
                            // throws, the note is left in both stores rather than in neither.
                            RecycleNoteUntils.getInstance().insertCommNote((OrdinaryBean) common_notes.get(i));
                            OrdinaryUntils.getInstance().delete((OrdinaryBean) common_notes.get(i));
                        }
                    }else if ("todo_note".equals(note_type)){
                        for (int i=0;i<todo_notes.size();i++){
                            RecycleNoteUntils.getInstance().insertTodoNote((StandBysBean) todo_notes.get(i));
                            StandByUntils.getInstance().delete((StandBysBean) todo_notes.get(i));
                        }
                    }else if ("remind_note".equals(note_type)){
                        for (int i=0;i<remind_notes.size();i++){
                            RecycleNoteUntils.getInstance().insertRemindNote((RemindBean) remind_notes.get(i));
                            RemindUntils.getInstance().delete((RemindBean) remind_notes.get(i));
                        }
                    }else if ("timeline_note".equals(note_type)){
                        for (int i=0;i<timeline_notes.size();i++){
                            RecycleNoteUntils.getInstance().insertTimeLineNote((TimeLineBean) timeline_notes.get(i));
                            TimeLineUntils.getInstance().delete((TimeLineBean) timeline_notes.get(i));
                        }
                    }
                    // As with visibility, a mixed batch reports only the local-only notes with
                    // false.
                    if (!local_notes.isEmpty()){
                        local_notes_delete(local_notes,callBack);
                    }else{
                        callBack.onFinish(http_notes,true);
                    }
                }else {
                    local_notes.addAll(http_notes);
                    local_notes_delete(local_notes,callBack);
                }

            }

            @Override
            public void onFailed(String result) {
                local_notes.addAll(http_notes);
                local_notes_delete(local_notes,callBack);
            }

            @Override
            public void onNetError(String result) {
                local_notes.addAll(http_notes);
                local_notes_delete(local_notes,callBack);
            }
        });

    }

    /**
     * Every note is first copied to the recycle store. Notes without a server id go through
     * SoftDeletion. Notes with one reach this method only after the server request did not
     * succeed, and they are removed with delete, the same as on the success path.
     */
    private  void local_notes_delete(List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack){
        for (int i=0;i<notes.size();i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = ((OrdinaryBean) notes.get(i)).clone();
                RecycleNoteUntils.getInstance().insertCommNote(ordinaryBean);
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    OrdinaryUntils.getInstance().SoftDeletion(ordinaryBean);
                }else{
                    OrdinaryUntils.getInstance().delete(ordinaryBean);
                }
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = ((StandBysBean) notes.get(i)).clone();
                RecycleNoteUntils.getInstance().insertTodoNote(standBysBean);
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    StandByUntils.getInstance().SoftDeletion(standBysBean);
                }else{
                    StandByUntils.getInstance().delete(standBysBean);
                }
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = ((RemindBean) notes.get(i)).clone();
                RecycleNoteUntils.getInstance().insertRemindNote(remindBean);
                if (StringUtils.isNull(remindBean.getServer_id())){
                    RemindUntils.getInstance().SoftDeletion(remindBean);
                }else{
                    RemindUntils.getInstance().delete(remindBean);
                }
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = ((TimeLineBean) notes.get(i)).clone();
                RecycleNoteUntils.getInstance().insertTimeLineNote(timeLineBean);
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    TimeLineUntils.getInstance().SoftDeletion(timeLineBean);
                }else{
                    TimeLineUntils.getInstance().delete(timeLineBean);
                }
            }
        }
        callBack.onFinish(notes,false);
    }

    /**
     * Same flow as notes_visibility, but for privacy, with ErrorKeyUtils.privacy as the key passed
     * to ConversionBean.
     */
    public void notes_modify_privacy(List<Object> notes, String note_type, String privacy, NoteOperationHelper.BathNoteCallBack callBack) {
        List<Object> http_notes = new ArrayList<>();//已同步到服务器的笔记
        List<Object> local_notes = new ArrayList<>();//仅在本地的笔记
        List common_notes=new ArrayList<>();//已同步的普通笔记
        List todo_notes=new ArrayList<>();//已同步的待办笔记
        List remind_notes=new ArrayList<>();//已同步的提醒笔记
        List timeline_notes=new ArrayList<>();//已同步的时间轴笔记

        for (int i=0;i<notes.size();i++){
            if (notes.get(i) instanceof OrdinaryBean){
                OrdinaryBean ordinaryBean = ((OrdinaryBean)notes.get(i)).clone();
                // Privacy is set before the split, so both groups carry the new value whichever
                // path saves them.
                ordinaryBean.setPrivacy(privacy);
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    local_notes.add(ordinaryBean);
                }else {
                    http_notes.add(ordinaryBean);
                    common_notes.add(ordinaryBean);
                }
            }else if (notes.get(i) instanceof StandBysBean){
                StandBysBean standBysBean = ((StandBysBean)notes.get(i)).clone();
                standBysBean.setPrivacy(privacy);
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    local_notes.add(standBysBean);
                }else {
                    http_notes.add(standBysBean);
                    todo_notes.add(standBysBean);

                }
            }else if (notes.get(i) instanceof RemindBean){
                RemindBean remindBean = ((RemindBean)notes.get(i)).clone();
                remindBean.setPrivacy(privacy);
                if (StringUtils.isNull(remindBean.getServer_id())){
                    local_notes.add(remindBean);
                }else {
                    http_notes.add(remindBean);
                    remind_notes.add(remindBean);

                }
            }else if (notes.get(i) instanceof TimeLineBean){
                TimeLineBean timeLineBean = ((TimeLineBean)notes.get(i)).clone();
                timeLineBean.setPrivacy(privacy);
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    local_notes.add(timeLineBean);
                }else {
                    http_notes.add(timeLineBean);
                    timeline_notes.add(timeLineBean);

                }
            }
        }
        if (http_notes.size()<=0){
            local_notes_modify_privacy(local_notes,callBack);
            return;
        }
        PostRequest request=null;
        if ("common_note".equals(note_type)){
            request= UserApi.getSingleton().post_common_notes_modify_privacy(common_notes);
        }else if ("todo_note".equals(note_type)){
            request= UserApi.getSingleton().post_todo_notes_modify_privacy(todo_notes);
        }else if ("remind_note".equals(note_type)){
            request= UserApi.getSingleton().post_remind_notes_modify_privacy(remind_notes);
        }else if ("timeline_note".equals(note_type)){
            request= UserApi.getSingleton().post_timeline_notes_modify_privacy(timeline_notes);
        }else {
            callBack.onError("未知类型");
            return;
        }
        HttpRequest.getSingleton().post(request, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()){
                    if ("common_note".equals(note_type)){
                        for (int i=0;i<common_notes.size();i++){
                            // Runs on every note before insertInTx, so the saved batch reflects
                            // it.
                            ConversionBean.removeLocalUpdateData(common_notes.get(i), ErrorKeyUtils.privacy);
                        }
                        OrdinaryUntils.getInstance().insertInTx(common_notes);
                    }else if ("todo_note".equals(note_type)){
                        for (int i=0;i<todo_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(todo_notes.get(i), ErrorKeyUtils.privacy);
                        }
                        StandByUntils.getInstance().insertInTx(todo_notes);
                    }else if ("remind_note".equals(note_type)){
                        for (int i=0;i<remind_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(remind_notes.get(i), ErrorKeyUtils.privacy);
                        }
                        RemindUntils.getInstance().insertInTx(remind_notes);
                    }else if ("timeline_note".equals(note_type)){
                        for (int i=0;i<timeline_notes.size();i++){
                            ConversionBean.removeLocalUpdateData(timeline_notes.get(i), ErrorKeyUtils.privacy);
                        }
                        TimeLineUntils.getInstance().insertInTx(timeline_notes);
                    }
                    if (!local_notes.isEmpty()){
                        local_notes_modify_privacy(local_notes,callBack);
                    }else{
                        callBack.onFinish(http_notes,true);
                    }
                }else {
                    // A rejected response saves every note locally with the new privacy value.
                    local_notes.addAll(http_notes);
                    local_notes_modify_privacy(local_notes,callBack);
                }

            }

            @Override
            public void onFailed(String result) {
                local_notes.addAll(http_notes);
                local_notes_modify_privacy(local_notes,callBack);
            }

            @Override
            public void onNetError(String result) {
                local_notes.addAll(http_notes);
                local_notes_modify_privacy(local_notes,callBack);
            }
        });

    }

    /**
     * Same as local_notes_visibility but with ErrorKeyUtils.privacy. Synced notes that land here
     * are inserted without the key.
     */
    private  void local_notes_modify_privacy(List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack){
        for (int i=0;i<notes.size();i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = ((OrdinaryBean) notes.get(i)).clone();
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(ordinaryBean, ErrorKeyUtils.privacy)
                    ;
                }
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = ((StandBysBean) notes.get(i)).clone();
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(standBysBean, ErrorKeyUtils.privacy)
                    ;
                }
                StandByUntils.getInstance().insert(standBysBean);
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = ((RemindBean) notes.get(i)).clone();
                if (StringUtils.isNull(remindBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(remindBean, ErrorKeyUtils.privacy)
                    ;
                }
                RemindUntils.getInstance().insert(remindBean);
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = ((TimeLineBean) notes.get(i)).clone();
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(timeLineBean, ErrorKeyUtils.privacy)
                    ;
                }
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        callBack.onFinish(notes,false);
    }

    /**
     * Records ErrorKeyUtils.top for notes without a server id and inserts each one. It sets no
     * field itself, so whatever top value the notes hold when passed in is what gets saved. It
     * always ends with onFinish(notes, false).
     */
    private void local_notes_top(List<Object> notes, NoteOperationHelper.BathNoteCallBack callBack) {
        for (int i=0;i<notes.size();i++) {
            if (notes.get(i) instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = ((OrdinaryBean) notes.get(i)).clone();
                if (StringUtils.isNull(ordinaryBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(ordinaryBean, ErrorKeyUtils.top)
                    ;
                }
                OrdinaryUntils.getInstance().insert(ordinaryBean);
            } else if (notes.get(i) instanceof StandBysBean) {
                StandBysBean standBysBean = ((StandBysBean) notes.get(i)).clone();
                if (StringUtils.isNull(standBysBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(standBysBean, ErrorKeyUtils.top)
                    ;
                }
                StandByUntils.getInstance().insert(standBysBean);
            } else if (notes.get(i) instanceof RemindBean) {
                RemindBean remindBean = ((RemindBean) notes.get(i)).clone();
                if (StringUtils.isNull(remindBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(remindBean, ErrorKeyUtils.top)
                    ;
                }
                RemindUntils.getInstance().insert(remindBean);
            } else if (notes.get(i) instanceof TimeLineBean) {
                TimeLineBean timeLineBean = ((TimeLineBean) notes.get(i)).clone();
                if (StringUtils.isNull(timeLineBean.getServer_id())){
                    ConversionBean.setLocalUpdataData(timeLineBean, ErrorKeyUtils.top)
                    ;
                }
                TimeLineUntils.getInstance().insert(timeLineBean);
            }
        }
        callBack.onFinish(notes,false);
    }

}
