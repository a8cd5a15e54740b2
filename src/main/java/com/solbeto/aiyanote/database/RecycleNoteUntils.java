/*
 * Moves deleted notes and single note blocks into a recycle-bin table stored through a greenDAO
 * RecycleNoteBeanDao, and reads them back. Each insert method builds one RecycleNoteBean from a
 * source bean: a type constant, a label made of a type prefix and the note title, preview text,
 * the deletion time, a JSON snapshot of the source, its image list and a JSON array of blocks. The
 * whole-note variants also load every child block, cancel each block's alarm, and remove the
 * note's operation records and folder link before the recycle row is written last. The block
 * variants store a snapshot of the parent note, write the row, then cancel that block's alarm. One
 * lazily created instance and one cached DAO are shared through static fields.
 */
package com.solbeto.aiyanote.database;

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
import com.solbeto.aiyanote.greendao.RecycleNoteBeanDao;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecycleNoteUntils {

    /**
     * Created on the first getInstance call; the class keeps no other per-instance state.
     */
    private static RecycleNoteUntils instance;
    /**
     * Cached DAO shared by all methods; set lazily by getDateBeanDao or replaced by initDao.
     */
    private static RecycleNoteBeanDao recyclenotebeandao;

    public static RecycleNoteUntils getInstance() {
        if (instance == null) {
            instance = new RecycleNoteUntils();
        }
        return instance;
    }

    /**
     * Fetches the DAO from the application's DaoSession only while the cache is null, so later
     * calls reuse the same DAO object.
     */
    public static RecycleNoteBeanDao getDateBeanDao() {
        if (recyclenotebeandao == null) {
            recyclenotebeandao = BaseApplication.getInstance().getDaoSession().getRecycleNoteBeanDao();
        }
        return recyclenotebeandao;
    }

    /**
     * Unlike getDateBeanDao, always replaces the cached DAO with the one from the current session,
     * even when one is already cached.
     */
    public static void initDao() {
        recyclenotebeandao = BaseApplication.getInstance().getDaoSession().getRecycleNoteBeanDao();
    }

    /**
     * 插入一条本地笔记
     *
     * @param ordinaryBean
     */
    public void insert(RecycleNoteBean ordinaryBean) {
        // insertOrReplace overwrites a row with the same primary key instead of failing, so moving
        // the same item twice leaves one row.
        getDateBeanDao().insertOrReplace(ordinaryBean);
    }

    /**
     * 插入多条本地数据
     */
    public void insertInTx(List<RecycleNoteBean> localNoteUnderFolderList) {
        // All rows are written in a single transaction.
        getDateBeanDao().insertOrReplaceInTx(localNoteUnderFolderList);
    }

    /**
     * 删除本地这条数据
     */
    public void delete(RecycleNoteBean ordinaryBean) {
        getDateBeanDao().delete(ordinaryBean);
    }

    public void deleteInTx(List<RecycleNoteBean> list) {
        // A null or empty list returns early without touching the DAO.
        if (list == null || list.size() == 0) {
            return;
        }

        getDateBeanDao().deleteInTx(list);
    }

    public void deleteAll() {
        getDateBeanDao().deleteAll();
    }

    /**
     * 更新本地这条数据
     */
    public void update(RecycleNoteBean ordinaryBean) {
        // greenDAO updates by the entity's key, so the bean must come from or already exist in
        // this table.
        getDateBeanDao().update(ordinaryBean);
    }

    /**
     * 根据note_id查找对应数据
     */
    public RecycleNoteBean selectUserId(String id) {
        // greenDAO's unique() returns null when nothing matches and throws when more than one row
        // matches. Block entries store their chunk id in Note_id, so a chunk id also finds them.
        return getDateBeanDao().queryBuilder()
                .where(RecycleNoteBeanDao.Properties.Note_id.eq(id))
                .unique();
    }


    /**
     * 查找所有回收站笔记
     */
    public List<RecycleNoteBean> selectAll() {
        // Newest deletions come first because rows are ordered by Delete_at descending.
        return getDateBeanDao().queryBuilder()
                .orderDesc(RecycleNoteBeanDao.Properties.Delete_at).build().list();
    }


    /**
     * 插入一条普通笔记
     *
     * @param ordinaryBean
     */
    public void insertCommNote(OrdinaryBean ordinaryBean) {

        // Only this insert method returns early on a null bean; the others read from their
        // argument at once.
        if (ordinaryBean == null) {
            return;
        }

        RecycleNoteBean recycleNoteBean = new RecycleNoteBean();
        recycleNoteBean.setNote_id(ordinaryBean.getNote_id());
        recycleNoteBean.setType(KeyUtil.CommNote);
        recycleNoteBean.setAffiliation("普通--" + ordinaryBean.getTitle());
        // The preview is the text extracted from the note's content, while the full bean is kept
        // as JSON in Content below.
        recycleNoteBean.setStandByString(StringUtils.getContent(ordinaryBean.getContent()));
        recycleNoteBean.setDelete_at(System.currentTimeMillis());
        recycleNoteBean.setContent(JSONObject.toJSONString(ordinaryBean));
        recycleNoteBean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(ordinaryBean.getContent())));

        //删除操作记录
        OperatingRecordUntils.getInstance().deleteInTx(
                OperatingRecordUntils.getInstance().selectLocalId(ordinaryBean.getTeam_id(),ordinaryBean.getNote_id()));

        //删除在数据库中的数据
        NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(ordinaryBean.getNote_id());
        // Removes the folder link row looked up by note id before the recycle row is written.
        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);

        // The recycle row is written only after the operation records and folder link are removed.
        insert(recycleNoteBean);
    }

    /**
     * 插入一条待办笔记
     *
     * @param standByBean
     */
    public void insertTodoNote(StandBysBean standByBean) {
        RecycleNoteBean recycleNoteBean = new RecycleNoteBean();
        recycleNoteBean.setNote_id(standByBean.getNote_id());
        recycleNoteBean.setType(KeyUtil.TodoNote);
        recycleNoteBean.setAffiliation("待办--" + standByBean.getTitle());

        //待办数据
        List<StandBysChildBean> list = StandByChildUntils.getInstance().selectNoteId(standByBean.getNote_id());

        //获取待办文章里面的图片
        List<String> invalueList = new ArrayList<>();
        // Collects image entries across all blocks without duplicates, keeping first-seen order.
        // Example: block A yields [x, y] and block B yields [y, z], so the list becomes [x, y, z].
        // Each block's alarm is cancelled in the same pass.
        for (int i = 0; i < list.size(); i++) {
            List<String> listValue = StringUtils.getWordImageList(list.get(i).getContent());
            for (int j = 0; j < listValue.size(); j++) {
                if (!isExist(listValue.get(j), invalueList)) {
                    invalueList.add(listValue.get(j));
                }
            }

            //清除闹钟
            SetAlarmTimer.StandyByCancel(list.get(i));

        }

        recycleNoteBean.setImageList(JSONObject.toJSONString(invalueList));

        recycleNoteBean.setBlocks(JSONObject.toJSONString(list));

        // Whole-note entries get a fixed label as preview text instead of extracted block content.
        recycleNoteBean.setStandByString("整张便签");
        recycleNoteBean.setDelete_at(System.currentTimeMillis());
        recycleNoteBean.setContent(JSONObject.toJSONString(standByBean));
        // For a whole note, Content and ParentContent hold the same snapshot, so readers can use
        // ParentContent for both whole-note and block entries.
        recycleNoteBean.setParentContent(JSONObject.toJSONString(standByBean));

        //删除操作记录
        OperatingRecordUntils.getInstance().deleteInTx(
                OperatingRecordUntils.getInstance().selectLocalId(standByBean.getTeam_id(),standByBean.getNote_id()));

        //删除在数据库中的数据
        NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(standByBean.getNote_id());
        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);

        insert(recycleNoteBean);
    }

    /**
     * 插入一条待办笔记
     *
     * @param standByChildBean
     */
    public void insertTodoBlock(StandBysChildBean standByChildBean) {
        RecycleNoteBean recycleNoteBean = new RecycleNoteBean();
        // A block entry is keyed by its chunk id, not by the id of its parent note.
        recycleNoteBean.setNote_id(standByChildBean.getChunk_id());
        recycleNoteBean.setType(KeyUtil.TodoBlock);
        // The parent note is looked up by note id and team id; its title builds the label and its
        // JSON becomes ParentContent.
        recycleNoteBean.setAffiliation("待办--" + StandByUntils.getInstance().selectNoteId(standByChildBean.getNote_id(),standByChildBean.getTeam_id()).getTitle());
        recycleNoteBean.setParentContent(JSONObject.toJSONString(StandByUntils.getInstance().selectNoteId(standByChildBean.getNote_id(),standByChildBean.getTeam_id())));

        //存入待办数据
        List<StandBysChildBean> list = new ArrayList<>();
        list.add(standByChildBean);
        // A one-element list keeps Blocks a JSON array, the same shape whole-note entries store.
        recycleNoteBean.setBlocks(JSONObject.toJSONString(list));

        recycleNoteBean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(standByChildBean.getContent())));

        //获取待办数据内容
        String content = StringUtils.getContent(standByChildBean.getContent());
        recycleNoteBean.setStandByString(content);
        recycleNoteBean.setDelete_at(System.currentTimeMillis());
        recycleNoteBean.setContent(JSONObject.toJSONString(standByChildBean));
        // The block variant writes the row before cancelling the alarm and leaves operation
        // records and folder links untouched.
        insert(recycleNoteBean);

        SetAlarmTimer.StandyByCancel(standByChildBean);
    }

    /**
     * 插入一条提醒笔记
     *
     * @param remindBean
     */
    public void insertRemindNote(RemindBean remindBean) {
        RecycleNoteBean recycleNoteBean = new RecycleNoteBean();
        recycleNoteBean.setNote_id(remindBean.getNote_id());
        recycleNoteBean.setType(KeyUtil.RemindNote);
        recycleNoteBean.setAffiliation("提醒--" + remindBean.getTitle());
        // Child blocks are found by note id alone, unlike the folder and operation lookups, which
        // also take the team id.
        List<RemindChildBean> list = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());

        recycleNoteBean.setStandByString("整张便签");
        recycleNoteBean.setBlocks(JSONObject.toJSONString(list));

        //获取提醒文章里面的图片
        List<String> invalueList = new ArrayList<>();
        // Same de-duplicating image pass as the to-do note, cancelling each reminder block's alarm
        // as it goes.
        for (int i = 0; i < list.size(); i++) {
            List<String> listValue = StringUtils.getWordImageList(list.get(i).getContent());
            for (int j = 0; j < listValue.size(); j++) {
                if (!isExist(listValue.get(j), invalueList)) {
                    invalueList.add(listValue.get(j));
                }
            }
            //清除闹钟
            SetAlarmTimer.RemindCancel(list.get(i));
        }
        recycleNoteBean.setImageList(JSONObject.toJSONString(invalueList));

        recycleNoteBean.setDelete_at(System.currentTimeMillis());
        recycleNoteBean.setContent(JSONObject.toJSONString(remindBean));
        recycleNoteBean.setParentContent(JSONObject.toJSONString(remindBean));

        //删除操作记录
        OperatingRecordUntils.getInstance().deleteInTx(
                OperatingRecordUntils.getInstance().selectLocalId(remindBean.getTeam_id(),remindBean.getNote_id()));

        //删除在数据库中的数据
        NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(remindBean.getNote_id());
        // Folder link removal runs after the operation records are removed and before the recycle
        // row is inserted, as in the other whole-note variants.
        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);

        insert(recycleNoteBean);
    }

    /**
     * 插入一条提醒笔记
     *
     * @param remindChildBean
     */
    public void insertRemindBlock(RemindChildBean remindChildBean) {
        RecycleNoteBean recycleNoteBean = new RecycleNoteBean();
        // The entry is keyed by chunk id; the parent reminder is looked up by note id only.
        recycleNoteBean.setNote_id(remindChildBean.getChunk_id());
        recycleNoteBean.setType(KeyUtil.RemindBlock);
        recycleNoteBean.setAffiliation("提醒--" + RemindUntils.getInstance().selectNoteId(remindChildBean.getNote_id()).getTitle());
        String content = StringUtils.getContent(remindChildBean.getContent());
        recycleNoteBean.setStandByString(content);
        // The parent reminder is queried a second time here to store its JSON snapshot.
        recycleNoteBean.setParentContent(JSONObject.toJSONString(RemindUntils.getInstance().selectNoteId(remindChildBean.getNote_id())));


        //存入提醒数据
        List<RemindChildBean> list = new ArrayList<>();
        list.add(remindChildBean);
        recycleNoteBean.setBlocks(JSONObject.toJSONString(list));

        recycleNoteBean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(remindChildBean.getContent())));

        recycleNoteBean.setDelete_at(System.currentTimeMillis());
        recycleNoteBean.setContent(JSONObject.toJSONString(remindChildBean));
        // The row is written before the reminder alarm is cancelled.
        insert(recycleNoteBean);

        SetAlarmTimer.RemindCancel(remindChildBean);
    }

    /**
     * 插入一条时间轴笔记
     *
     * @param timeLineBean
     */
    public void insertTimeLineNote(TimeLineBean timeLineBean) {
        RecycleNoteBean recycleNoteBean = new RecycleNoteBean();
        recycleNoteBean.setNote_id(timeLineBean.getNote_id());
        recycleNoteBean.setType(KeyUtil.TimelineNote);
        recycleNoteBean.setAffiliation("时间轴--" + timeLineBean.getTitle());
        // Loads the timeline's child entries; they supply Blocks, the image list and the alarms to
        // cancel.
        List<TimeLineModeBean> modeBean = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());

        recycleNoteBean.setBlocks(JSONObject.toJSONString(modeBean));
        recycleNoteBean.setStandByString("整张便签");

        //获取时间轴文章里面的图片
        List<String> invalueList = new ArrayList<>();
        // De-duplicates images across all timeline entries and cancels each entry's alarm within
        // the same loop.
        for (int i = 0; i < modeBean.size(); i++) {
            List<String> listValue = StringUtils.getWordImageList(modeBean.get(i).getContent());
            for (int j = 0; j < listValue.size(); j++) {
                if (!isExist(listValue.get(j), invalueList)) {
                    invalueList.add(listValue.get(j));
                }
            }
            //清除闹钟
            SetAlarmTimer.TimeLineCancel(modeBean.get(i));
        }
        recycleNoteBean.setImageList(JSONObject.toJSONString(invalueList));

        recycleNoteBean.setDelete_at(System.currentTimeMillis());
        recycleNoteBean.setContent(JSONObject.toJSONString(timeLineBean));
        // Content and ParentContent both hold the timeline snapshot, matching the other whole-note
        // entries.
        recycleNoteBean.setParentContent(JSONObject.toJSONString(timeLineBean));

        //删除操作记录
        OperatingRecordUntils.getInstance().deleteInTx(
                OperatingRecordUntils.getInstance().selectLocalId(timeLineBean.getTeam_id(),timeLineBean.getNote_id()));

        //删除在数据库中的数据
        NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(timeLineBean.getNote_id());
        // Removes the timeline's folder link only after its operation records are gone, then the
        // row is inserted.
        NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);

        insert(recycleNoteBean);
    }

    /**
     * 插入一条时间轴笔记
     *
     * @param timeLineModeBean
     */
    public void insertTimeLineBlock(TimeLineModeBean timeLineModeBean) {
        RecycleNoteBean recycleNoteBean = new RecycleNoteBean();
        // Timeline block entries are keyed by chunk id; the parent timeline is fetched by note id
        // for the label and ParentContent.
        recycleNoteBean.setNote_id(timeLineModeBean.getChunk_id());
        recycleNoteBean.setType(KeyUtil.TimelineBlock);
        recycleNoteBean.setAffiliation("时间轴--" + TimeLineUntils.getInstance().selectNoteId(timeLineModeBean.getNote_id()).getTitle());
        String content = StringUtils.getContent(timeLineModeBean.getContent());
        recycleNoteBean.setStandByString(content);
        recycleNoteBean.setParentContent(JSONObject.toJSONString(TimeLineUntils.getInstance().selectNoteId(timeLineModeBean.getNote_id())));

        recycleNoteBean.setDelete_at(System.currentTimeMillis());
        recycleNoteBean.setContent(JSONObject.toJSONString(timeLineModeBean));

        //存入时间轴数据
        List<TimeLineModeBean> list = new ArrayList<>();
        list.add(timeLineModeBean);
        // Wraps the single entry in a list so Blocks keeps the array form.
        recycleNoteBean.setBlocks(JSONObject.toJSONString(list));

        recycleNoteBean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(timeLineModeBean.getContent())));

        // Writes the row first; the block's alarm is cancelled afterwards.
        insert(recycleNoteBean);

        SetAlarmTimer.TimeLineCancel(timeLineModeBean);
    }


    /**
     * 判断数据是否存在
     */
    private static boolean isExist(String initUrl, List<String> mDataList) {
        // Linear scan comparing with equals, so initUrl must not be null; each check costs one
        // pass over the list.
        for (String item : mDataList) {
            if (initUrl.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
