/*
 * Moves notes and note blocks into the recycle bin by turning each one into a RecycleNoteBean and
 * storing it through the greenDAO session. The whole-note methods (ordinary, to-do, reminder,
 * timeline) copy the note and its child blocks as fastjson strings. They then remove the note's
 * operating records and its folder link before inserting the recycle record. The block methods
 * copy one block plus its parent note, insert the record, and then cancel that block's alarm.
 * Reads and writes on the recycle table itself go through the cached DAO.
 */
package com.solbeto.aiyanote.greendao;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecycleNoteUntils {

    /**
     * Created lazily on the first call and shared afterwards. The class keeps no per-instance
     * state, so all data goes through the static DAO.
     */
    private static RecycleNoteUntils instance;
    /**
     * Taken from the application's DaoSession on first use and cached, so BaseApplication must
     * have a session ready before any method here runs.
     */
    private static RecycleNoteBeanDao recyclenotebeandao;

    public static RecycleNoteUntils getInstance() {
        if (instance == null) {
            instance = new RecycleNoteUntils();
        }
        return instance;
    }

    public static RecycleNoteBeanDao getDateBeanDao() {
        if (recyclenotebeandao == null) {
            recyclenotebeandao = BaseApplication.getInstance().getDaoSession().getRecycleNoteBeanDao();
        }
        return recyclenotebeandao;
    }

    /**
     * Uses insertOrReplace, so recycling an item whose key is already stored overwrites the
     * earlier record instead of failing.
     */
    public void insert(RecycleNoteBean recyclenotebean) {
        getDateBeanDao().insertOrReplace(recyclenotebean);
    }

    public void insertInTx(List<RecycleNoteBean> recyclenotebean) {
        getDateBeanDao().insertOrReplaceInTx(recyclenotebean);
    }

    public void delete(RecycleNoteBean recyclenotebean) {
        getDateBeanDao().delete(recyclenotebean);
    }

    public void deleteInTx(List<RecycleNoteBean> recyclenotebean) {
        // A null or empty list returns early, so no transaction is started for an empty batch.
        if (recyclenotebean == null || recyclenotebean.size() == 0) return;
        getDateBeanDao().deleteInTx(recyclenotebean);
    }

    public void deleteAll() {
        getDateBeanDao().deleteAll();
    }

    public void update(RecycleNoteBean recyclenotebean) {
        getDateBeanDao().update(recyclenotebean);
    }

    /**
     * Matches on Note_id, which holds the note id for whole-note records and the chunk id for
     * block records, so one lookup serves both kinds. greenDAO's unique() throws if more than one
     * row matches.
     */
    public RecycleNoteBean selectUserId(String userid) {
        return getDateBeanDao().queryBuilder()
                .where(RecycleNoteBeanDao.Properties.Note_id.eq(userid))
                .unique();
    }

    /**
     * Lists the most recently deleted items first, since Delete_at is stamped with the time of the
     * recycle call.
     */
    public List<RecycleNoteBean> selectAll() {
            return getDateBeanDao().queryBuilder()
                    .orderDesc(RecycleNoteBeanDao.Properties.Delete_at)
                    .build()
                    .list();
    }

    /**
     * A null note is ignored. Ordinary notes have no child blocks here, so only Content, the text
     * preview and the image list are filled, and Blocks and ParentContent stay unset.
     */
    public void insertCommNote(OrdinaryBean note) {
        if (note == null) {
            return;
        } else {
            RecycleNoteBean recyclenotebean = new RecycleNoteBean();
            recyclenotebean.setNote_id(note.getNote_id());
            recyclenotebean.setType(KeyUtil.CommNote);
            // Affiliation joins a fixed per-type prefix with the note title. Each insert method
            // below uses its own prefix.
            recyclenotebean.setAffiliation("普通--" + note.getTitle());
            recyclenotebean.setStandByString(StringUtils.getContent(note.getContent()));
            recyclenotebean.setDelete_at(System.currentTimeMillis());
            recyclenotebean.setContent(JSONObject.toJSONString(note));
            recyclenotebean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(note.getContent())));
            // Operating records and the folder link are removed before the recycle record is
            // written. Every whole-note method below repeats these same three steps in this order.
            OperatingRecordUntils.getInstance().deleteInTx(OperatingRecordUntils.getInstance().selectLocalId(note.getNote_id()));
            NoteWithinFolderBean folderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(note.getNote_id());
            NoteWithinFolderBeanUntils.getInstance().delete(folderBean);
            insert(recyclenotebean);
        }
    }

    /**
     * For a whole to-do note, Blocks holds all its child blocks as StandByChildUntils returns
     * them. ParentContent equals Content because the note is its own parent.
     */
    public void insertTodoNote(StandBysBean standbysbean) {
        RecycleNoteBean recyclenotebean = new RecycleNoteBean();
        recyclenotebean.setNote_id(standbysbean.getNote_id());
        recyclenotebean.setType(KeyUtil.TodoNote);
        recyclenotebean.setAffiliation("待办--" + standbysbean.getTitle());
        List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteId(standbysbean.getNote_id());
        // The image list is the union of images across all blocks, kept in first-seen order. For
        // example, blocks with images [a, b] and [b, c] give [a, b, c].
        List<String> ImageList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<String> templist = StringUtils.getWordImageList(list.get(i).getContent());
            for (int j = 0; j < templist.size(); j++) {
                if (!isExist(templist.get(j), ImageList)) {
                    ImageList.add(templist.get(j));
                }
            }
        }
        recyclenotebean.setImageList(JSONObject.toJSONString(ImageList));
        recyclenotebean.setBlocks(JSONObject.toJSONString(list));
        // Whole-note records store a fixed placeholder text here instead of a content preview.
        recyclenotebean.setStandByString("整张便签");
        recyclenotebean.setDelete_at(System.currentTimeMillis());
        recyclenotebean.setContent(JSONObject.toJSONString(standbysbean));
        recyclenotebean.setParentContent(JSONObject.toJSONString(standbysbean));
        OperatingRecordUntils.getInstance().deleteInTx(OperatingRecordUntils.getInstance().selectLocalId(standbysbean.getNote_id()));
        NoteWithinFolderBean folderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(standbysbean.getNote_id());
        NoteWithinFolderBeanUntils.getInstance().delete(folderBean);
        insert(recyclenotebean);
    }

    /**
     * A block record uses its chunk id as Note_id and keeps the parent note's JSON in
     * ParentContent, so the block's origin travels with it. The parent is looked up by the block's
     * note id and is expected to be found, because its title is read directly.
     */
    public void insertTodoBlock(StandBysChildBean standbyschildbean) {
        RecycleNoteBean recyclenotebean = new RecycleNoteBean();
        recyclenotebean.setNote_id(standbyschildbean.getChunk_id());
        recyclenotebean.setType(KeyUtil.TodoBlock);
        recyclenotebean.setAffiliation("待办--" + StandByUntils.getInstance().selectNoteId(standbyschildbean.getNote_id()).getTitle());
        recyclenotebean.setParentContent(JSONObject.toJSONString(StandByUntils.getInstance().selectNoteId(standbyschildbean.getNote_id())));
        List<StandBysChildBean> list = new ArrayList<>();
        list.add(standbyschildbean);
        recyclenotebean.setBlocks(JSONObject.toJSONString(list));
        recyclenotebean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(standbyschildbean.getContent())));
        recyclenotebean.setStandByString(StringUtils.getContent(standbyschildbean.getContent()));
        recyclenotebean.setDelete_at(System.currentTimeMillis());
        recyclenotebean.setContent(JSONObject.toJSONString(standbyschildbean));
        insert(recyclenotebean);
        // The alarm is cancelled only after the record is stored. Unlike whole notes, a recycled
        // block leaves operating records and folder links untouched.
        SetAlarmTimer.StandyByCancel(standbyschildbean);
    }

    /**
     * Works like the to-do case, but the children come from RemindChildUntils.selectNoteId. Blocks
     * therefore keeps that method's order: pinned blocks with the newest pin first, then the rest
     * by ascending sort.
     */
    public void insertRemindNote(RemindBean remindbean) {
        RecycleNoteBean recyclenotebean = new RecycleNoteBean();
        recyclenotebean.setNote_id(remindbean.getNote_id());
        recyclenotebean.setType(KeyUtil.RemindNote);
        recyclenotebean.setAffiliation("提醒--" + remindbean.getTitle());
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteId(remindbean.getNote_id());
        recyclenotebean.setStandByString("整张便签");
        recyclenotebean.setBlocks(JSONObject.toJSONString(list));
        List<String> ImageList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<String> templist = StringUtils.getWordImageList(list.get(i).getContent());
            for (int j = 0; j < templist.size(); j++) {
                if (!isExist(templist.get(j), ImageList)) {
                    ImageList.add(templist.get(j));
                }
            }
        }
        recyclenotebean.setImageList(JSONObject.toJSONString(ImageList));
        recyclenotebean.setDelete_at(System.currentTimeMillis());
        recyclenotebean.setContent(JSONObject.toJSONString(remindbean));
        recyclenotebean.setParentContent(JSONObject.toJSONString(remindbean));
        OperatingRecordUntils.getInstance().deleteInTx(OperatingRecordUntils.getInstance().selectLocalId(remindbean.getNote_id()));
        NoteWithinFolderBean folderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(remindbean.getNote_id());
        NoteWithinFolderBeanUntils.getInstance().delete(folderBean);
        insert(recyclenotebean);
    }

    /**
     * Reminder version of insertTodoBlock. The parent note is queried twice, once for its title
     * and once for ParentContent.
     */
    public void insertRemindBlock(RemindChildBean remindchildbean) {
        RecycleNoteBean recyclenotebean = new RecycleNoteBean();
        recyclenotebean.setNote_id(remindchildbean.getChunk_id());
        recyclenotebean.setType(KeyUtil.RemindBlock);
        recyclenotebean.setAffiliation("提醒--" + RemindUntils.getInstance().selectNoteId(remindchildbean.getNote_id()).getTitle());
        recyclenotebean.setStandByString(StringUtils.getContent(remindchildbean.getContent()));
        recyclenotebean.setParentContent(JSONObject.toJSONString(RemindUntils.getInstance().selectNoteId(remindchildbean.getNote_id())));
        List<RemindChildBean> list = new ArrayList<>();
        list.add(remindchildbean);
        recyclenotebean.setBlocks(JSONObject.toJSONString(list));
        recyclenotebean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(remindchildbean.getContent())));
        recyclenotebean.setDelete_at(System.currentTimeMillis());
        recyclenotebean.setContent(JSONObject.toJSONString(remindchildbean));
        insert(recyclenotebean);
        SetAlarmTimer.RemindCancel(remindchildbean);
    }

    /**
     * Timeline version of the whole-note flow, reading its children from TimeLineChildUntils.
     */
    public void insertTimeLineNote(TimeLineBean timelinebean) {
        RecycleNoteBean recyclenotebean = new RecycleNoteBean();
        recyclenotebean.setNote_id(timelinebean.getNote_id());
        recyclenotebean.setType(KeyUtil.TimelineNote);
        recyclenotebean.setAffiliation("时间轴--" + timelinebean.getTitle());
        List<TimeLineModeBean> list = TimeLineChildUntils.getInstance().selectNoteId(timelinebean.getNote_id());
        recyclenotebean.setBlocks(JSONObject.toJSONString(list));
        recyclenotebean.setStandByString("整张便签");
        List<String> ImageList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<String> templist = StringUtils.getWordImageList(list.get(i).getContent());
            for (int j = 0; j < templist.size(); j++) {
                if (!isExist(templist.get(j), ImageList)) {
                    ImageList.add(templist.get(j));
                }
            }
        }
        recyclenotebean.setImageList(JSONObject.toJSONString(ImageList));
        recyclenotebean.setDelete_at(System.currentTimeMillis());
        recyclenotebean.setContent(JSONObject.toJSONString(timelinebean));
        recyclenotebean.setParentContent(JSONObject.toJSONString(timelinebean));
        OperatingRecordUntils.getInstance().deleteInTx(OperatingRecordUntils.getInstance().selectLocalId(timelinebean.getNote_id()));
        NoteWithinFolderBean folderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(timelinebean.getNote_id());
        NoteWithinFolderBeanUntils.getInstance().delete(folderBean);
        insert(recyclenotebean);
    }

    /**
     * Sets the same fields as the other block methods. Their order differs here but does not
     * change the stored record, and the timeline alarm is cancelled last.
     */
    public void insertTimeLineBlock(TimeLineModeBean timelinemodebean) {
        RecycleNoteBean recyclenotebean = new RecycleNoteBean();
        recyclenotebean.setNote_id(timelinemodebean.getChunk_id());
        recyclenotebean.setType(KeyUtil.TimelineBlock);
        recyclenotebean.setAffiliation("时间轴--" + TimeLineUntils.getInstance().selectNoteId(timelinemodebean.getNote_id()).getTitle());
        recyclenotebean.setStandByString(StringUtils.getContent(timelinemodebean.getContent()));
        recyclenotebean.setParentContent(JSONObject.toJSONString(TimeLineUntils.getInstance().selectNoteId(timelinemodebean.getNote_id())));
        recyclenotebean.setDelete_at(System.currentTimeMillis());
        recyclenotebean.setContent(JSONObject.toJSONString(timelinemodebean));
        List<TimeLineModeBean> list = new ArrayList<>();
        list.add(timelinemodebean);
        recyclenotebean.setBlocks(JSONObject.toJSONString(list));
        recyclenotebean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(timelinemodebean.getContent())));
        insert(recyclenotebean);
        SetAlarmTimer.TimeLineCancel(timelinemodebean);
    }

    /**
     * Linear scan with equals, so each check costs time in proportion to the images already
     * collected. img must be non-null because equals is called on it.
     */
    private static boolean isExist(String img, List<String> ImageList) {
        boolean exist = false;
        for (String string : ImageList) {
            if (img.equals(string)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

}
