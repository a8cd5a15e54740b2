/*
 * Keeps a history of snapshots, called operating records, for four kinds of notes: common, to-do,
 * remind and timeline. Each insertXNote method builds a record from the note and, for the last
 * three kinds, from its child blocks, and stores JSON of both plus a deduplicated image list.
 * Before inserting, it trims that note's history to its 19 newest records. insert then stores the
 * new record only if the newest existing one is more than 3 seconds old. selectLocalId is the
 * shared lookup behind trimming, throttling and reading a note's history. setServer rewrites a
 * record's snapshot so that it carries the note's server id.
 */
package com.solbeto.aiyanote.database;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.greendao.OperatingRecordBeanDao;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OperatingRecordUntils {

    private static OperatingRecordUntils instance;

    /**
     * Static DAO cache, filled lazily by getDateBeanDao or overwritten by initDao.
     */
    private static OperatingRecordBeanDao operatingrecordbeandao;

    public static OperatingRecordUntils getInstance() {
        if (instance == null) {
            instance = new OperatingRecordUntils();
        }
        return instance;
    }

    /**
     * Fetches the DAO from the application's DaoSession on first call and reuses it afterwards.
     */
    public static OperatingRecordBeanDao getDateBeanDao() {
        if (operatingrecordbeandao == null) {
            operatingrecordbeandao = BaseApplication.getInstance().getDaoSession().getOperatingRecordBeanDao();
        }
        return operatingrecordbeandao;
    }

    public static void initDao() {
        // Replaces the cached DAO even when one exists, so later calls use the current session.
        operatingrecordbeandao = BaseApplication.getInstance().getDaoSession().getOperatingRecordBeanDao();
    }

    /**
     * Throttles snapshots per note. Example: newest record at 10,000 ms and insert at 12,500 gives
     * 2,500, not over 3,000, so the bean is dropped; at 13,001 it is stored. With no records,
     * selectMaxTimeline gives 0 and the bean is stored.
     */
    public void insert(OperatingRecordBean bean) {
        if (null == bean) {
            return;
        }
        long time = selectMaxTimeline(bean.getTeam_id(), bean.getLocal_id());
        if (System.currentTimeMillis() - time > 3 * 1000)
            getDateBeanDao().insertOrReplace(bean);
        else
            return;
    }

    public void insertInTx(List<OperatingRecordBean> list) {

        // Bulk insert-or-replace with no throttle and no trimming.
        getDateBeanDao().insertOrReplaceInTx(list);
    }

    public void insertServer(OperatingRecordBean bean) {
        setServer(bean);
    }

    /**
     * Stores a record after putting its server id into the embedded note snapshot, as both
     * server_id and note_id.
     */
    private void setServer(OperatingRecordBean bean) {
        if (bean.getType().equals(KeyUtil.CommNote)) {
            // Common notes are parsed from content; the other kinds are parsed from parentContent,
            // and the rewritten JSON always goes back into content.
            OrdinaryBean ordinaryBean = JsonUtil.getBean(bean.getContent(), OrdinaryBean.class);
            // If the snapshot cannot be parsed, the record is stored unchanged.
            if (ordinaryBean == null) {
                getDateBeanDao().insertOrReplace(bean);
                return;
            }
            ordinaryBean.setServer_id(bean.getServer_id());
            ordinaryBean.setNote_id(bean.getServer_id());
            bean.setContent(JSONObject.toJSONString(ordinaryBean));
            getDateBeanDao().insertOrReplace(bean);
        } else if (bean.getType().equals(KeyUtil.TodoNote)) {
            StandBysBean standBysBean = JsonUtil.getBean(bean.getParentContent(), StandBysBean.class);
            if (standBysBean == null) {
                getDateBeanDao().insertOrReplace(bean);
                return;
            }
            standBysBean.setServer_id(bean.getServer_id());
            standBysBean.setNote_id(bean.getServer_id());
            bean.setContent(JSONObject.toJSONString(standBysBean));
            getDateBeanDao().insertOrReplace(bean);
        } else if (bean.getType().equals(KeyUtil.TodoBlock)) {
        } else if (bean.getType().equals(KeyUtil.RemindNote)) {
            RemindBean remindBean = JsonUtil.getBean(bean.getParentContent(), RemindBean.class);
            if (remindBean == null) {
                getDateBeanDao().insertOrReplace(bean);
                return;
            }
            remindBean.setServer_id(bean.getServer_id());
            remindBean.setNote_id(bean.getServer_id());
            bean.setContent(JSONObject.toJSONString(remindBean));
            getDateBeanDao().insertOrReplace(bean);
        } else if (bean.getType().equals(KeyUtil.RemindBlock)) {
        } else if (bean.getType().equals(KeyUtil.TimelineNote)) {
            TimeLineBean timeLineBean = JsonUtil.getBean(bean.getParentContent(), TimeLineBean.class);
            if (timeLineBean == null) {
                getDateBeanDao().insertOrReplace(bean);
                return;
            }
            timeLineBean.setServer_id(bean.getServer_id());
            timeLineBean.setNote_id(bean.getServer_id());
            bean.setContent(JSONObject.toJSONString(timeLineBean));
            getDateBeanDao().insertOrReplace(bean);
        } else if (bean.getType().equals(KeyUtil.TimelineBlock)) {
        }
    }

    public void delete(OperatingRecordBean bean) {
        getDateBeanDao().delete(bean);
    }

    public void deleteInTx(List<OperatingRecordBean> list) {
        getDateBeanDao().deleteInTx(list);
    }

    public void deleteAll() {
        getDateBeanDao().deleteAll();
    }

    public void update(OperatingRecordBean bean) {
        getDateBeanDao().update(bean);
    }

    public List<OperatingRecordBean> selectLocalId(String team_id, String local_id) {
        // A null or empty team, or FolderKeyUtils.user, counts as no team.
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id))
            team_id = "";

        // Matches the id against both Local_id and Server_id, so records made before and after the
        // note got a server id are both found; newest first.
        QueryBuilder<OperatingRecordBean> qb = getDateBeanDao().queryBuilder().orderDesc(OperatingRecordBeanDao.Properties.Create_at)
                .whereOr(OperatingRecordBeanDao.Properties.Local_id.eq(local_id), OperatingRecordBeanDao.Properties.Server_id.eq(local_id));
        // greenDAO ANDs this with the id group: a given team must match exactly, and no team
        // matches rows whose Team_id is empty or NULL.
        if (!StringUtils.isNull(team_id))
            qb.where(OperatingRecordBeanDao.Properties.Team_id.eq(team_id));
        else
            qb.whereOr(OperatingRecordBeanDao.Properties.Team_id.eq(""), OperatingRecordBeanDao.Properties.Team_id.isNull());
        List<OperatingRecordBean> list = qb.build().list();
        return new ArrayList<>(list);
    }

    public List<OperatingRecordBean> selectAll() {
        // Every record across all notes, newest first.
        QueryBuilder<OperatingRecordBean> qb = getDateBeanDao().queryBuilder().orderDesc(OperatingRecordBeanDao.Properties.Create_at);
        return qb.build().list();
    }

    public void insertList(List<OperatingRecordBean> list) {
        getDateBeanDao().insertOrReplaceInTx(list);
    }

    /**
     * Snapshots a common note: Local_id is the note's id, content holds the whole note as JSON,
     * and StandByString holds text from StringUtils.getContent.
     */
    public void insertCommNote(OrdinaryBean noteBean) {

        OperatingRecordBean bean = new OperatingRecordBean();

        bean.setTeam_id(noteBean.getTeam_id());
        bean.setLocal_id(noteBean.getNote_id());
        bean.setType(KeyUtil.CommNote);
        bean.setAffiliation("普通--" + noteBean.getTitle());
        bean.setStandByString(StringUtils.getContent(noteBean.getContent()));
        // The record's own note_id comes from SystemUtil.getcurrentTimeMillis, and Create_at is
        // the millisecond time that insert's throttle compares against.
        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
        bean.setCreate_at(System.currentTimeMillis());
        bean.setContent(JSONObject.toJSONString(noteBean));
        List<String> imagelist = StringUtils.getWordImageList(noteBean.getContent());
        // Image references in the content are stored as a JSON array.
        String images = JSONObject.toJSONString(imagelist);
        bean.setImageList(images);
        // The server id is copied only when Util.isLocal rejects it, so selectLocalId can also
        // find the record by server id.
        if (!Util.isLocal(noteBean.getServer_id())) {
            bean.setServer_id(noteBean.getServer_id());
        }
        List<OperatingRecordBean> li = selectLocalId(bean.getTeam_id(), bean.getLocal_id());
        // History is newest first, so indexes 19 and up are removed. Example: 25 records lose
        // indexes 19 to 24, leaving 19, and the new one makes 20.
        if (li.size() > 19) {
            for (int i = 0; i < li.size(); i++) {
                OperatingRecordBean operatingRecordBean = li.get(i);
                if (i > 18) {
                    delete(operatingRecordBean);
                }
            }
        }
        // The throttle in insert can still drop this record after trimming has already run.
        insert(bean);
    }

    /**
     * Snapshots a to-do note together with the child blocks returned by
     * StandByChildUntils.selectNoteIdDelete for its team and id.
     */
    public void insertTodoNote(StandBysBean standBysBean) {

        OperatingRecordBean bean = new OperatingRecordBean();

        bean.setTeam_id(standBysBean.getTeam_id());
        bean.setLocal_id(standBysBean.getNote_id());
        bean.setType(KeyUtil.TodoNote);
        bean.setAffiliation("待办--" + standBysBean.getTitle());

        List<StandBysChildBean> li = StandByChildUntils.getInstance().selectNoteIdDelete(standBysBean.getTeam_id(), standBysBean.getNote_id());

        List<String> imagelist = new ArrayList<>();

        // Merges image references from all blocks, keeping first-seen order and skipping repeats
        // with isExist.
        for (int i = 0; i < li.size(); i++) {
            List<String> list = StringUtils.getWordImageList(li.get(i).getContent());
            for (int j = 0; j < list.size(); j++) {
                if (!isExist(list.get(j), imagelist))
                    imagelist.add(list.get(j));
            }
        }

        String images = JSONObject.toJSONString(imagelist);
        bean.setImageList(images);
        // Child blocks are stored as JSON in Blocks; content and parentContent both get the note
        // JSON, and setServer reads parentContent.
        bean.setBlocks(JSONObject.toJSONString(li));
        bean.setStandByString("整张便签");
        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
        bean.setCreate_at(System.currentTimeMillis());
        bean.setContent(JSONObject.toJSONString(standBysBean));
        bean.setParentContent(JSONObject.toJSONString(standBysBean));
        if (!Util.isLocal(standBysBean.getServer_id())) {
            bean.setServer_id(standBysBean.getServer_id());
        }
        // Same 19-record trim as insertCommNote before the throttled insert.
        List<OperatingRecordBean> lit = selectLocalId(bean.getTeam_id(), bean.getLocal_id());
        if (lit.size() > 19) {
            for (int i = 0; i < lit.size(); i++) {
                OperatingRecordBean operatingRecordBean = lit.get(i);
                if (i > 18) {
                    delete(operatingRecordBean);
                }
            }
        }
        insert(bean);
    }

    public void insertRemindNote(RemindBean remindBean) {

        OperatingRecordBean bean = new OperatingRecordBean();

        // Null returns before anything is read or stored.
        if (null == remindBean) {
            return;
        }
        bean.setTeam_id(remindBean.getTeam_id());
        bean.setLocal_id(remindBean.getNote_id());
        bean.setType(KeyUtil.RemindNote);
        bean.setAffiliation("提醒--" + remindBean.getTitle());

        // Child blocks are looked up by note id alone, without the team id.
        List<RemindChildBean> li = RemindChildUntils.getInstance().selectNoteIdUnDelete(remindBean.getNote_id());

        // Whole-note marker text, as with to-do and timeline records.
        bean.setStandByString("整张便签");
        bean.setBlocks(JSONObject.toJSONString(li));
        List<String> imagelist = new ArrayList<>();

        for (int i = 0; i < li.size(); i++) {
            List<String> list = StringUtils.getWordImageList(li.get(i).getContent());

            for (int j = 0; j < list.size(); j++) {
                if (!isExist(list.get(j), imagelist))
                    imagelist.add(list.get(j));
            }
        }
        String images = JSONObject.toJSONString(imagelist);
        bean.setImageList(images);
        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
        bean.setCreate_at(System.currentTimeMillis());
        bean.setContent(JSONObject.toJSONString(remindBean));
        bean.setParentContent(JSONObject.toJSONString(remindBean));
        if (!Util.isLocal(remindBean.getServer_id())) {
            bean.setServer_id(remindBean.getServer_id());
        }
        // Same 19-record trim as insertCommNote before the throttled insert.
        List<OperatingRecordBean> lit = selectLocalId(bean.getTeam_id(), bean.getLocal_id());
        if (lit.size() > 19) {
            for (int i = 0; i < lit.size(); i++) {
                OperatingRecordBean operatingRecordBean = lit.get(i);
                if (i > 18) {
                    delete(operatingRecordBean);
                }
            }
        }
        insert(bean);
    }

    /**
     * Snapshots a timeline note with its child blocks. The second lookup argument is
     * StringUtils.isInverted for the note id.
     */
    public void insertTimeLineNote(TimeLineBean timeLineBean) {

        OperatingRecordBean bean = new OperatingRecordBean();

        bean.setTeam_id(timeLineBean.getTeam_id());
        bean.setLocal_id(timeLineBean.getNote_id());
        bean.setType(KeyUtil.TimelineNote);
        bean.setAffiliation("时间轴--" + timeLineBean.getTitle());

        List<TimeLineModeBean> li = TimeLineChildUntils.getInstance().selectNoteIdUnDelete(timeLineBean.getNote_id(), StringUtils.isInverted(timeLineBean.getNote_id()));

        bean.setBlocks(JSONObject.toJSONString(li));
        bean.setStandByString("整张便签");
        if (!Util.isLocal(timeLineBean.getServer_id())) {
            bean.setServer_id(timeLineBean.getServer_id());
        }
        List<String> imagelist = new ArrayList<>();
        // Same first-seen image merge as the to-do and remind snapshots.
        for (int i = 0; i < li.size(); i++) {
            List<String> list = StringUtils.getWordImageList(li.get(i).getContent());
            for (int j = 0; j < list.size(); j++) {
                if (!isExist(list.get(j), imagelist))
                    imagelist.add(list.get(j));
            }
        }

        String images = JSONObject.toJSONString(imagelist);
        bean.setImageList(images);

        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
        bean.setCreate_at(System.currentTimeMillis());
        bean.setContent(JSONObject.toJSONString(timeLineBean));
        bean.setParentContent(JSONObject.toJSONString(timeLineBean));

        // Same 19-record trim as insertCommNote before the throttled insert.
        List<OperatingRecordBean> lit = selectLocalId(bean.getTeam_id(), bean.getLocal_id());
        if (lit.size() > 19) {
            for (int i = 0; i < lit.size(); i++) {
                OperatingRecordBean operatingRecordBean = lit.get(i);
                if (i > 18) {
                    delete(operatingRecordBean);
                }
            }
        }
        insert(bean);
    }

    private static boolean isExist(String Notification, List<String> Notificationlist) {
        // Linear equals-based membership test used to deduplicate image references.
        for (String note_id : Notificationlist) {
            if (Notification.equals(note_id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBeanExist(String Notification, List<OperatingRecordBean> lit) {
        // Linear search over records, comparing against each record's note_id.
        for (OperatingRecordBean bean : lit) {
            if (Notification.equals(bean.getNote_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the largest Create_at among the note's records in the given team, or 0 when there
     * are none, which lets insert always store the first record.
     */
    public long selectMaxTimeline(String team_id, String id) {
        List<OperatingRecordBean> beans = selectLocalId(team_id, id);
        if (beans.size() == 0 || beans == null)
            return 0;
        long max = beans.get(0).getCreate_at();
        for (OperatingRecordBean bean : beans) {
            if (bean.getCreate_at() > max)
                max = bean.getCreate_at();
        }
        return max;
    }

    public void deleteByLocalId(String localId) {

        if (StringUtils.isNull(localId))
            return;

        QueryBuilder<OperatingRecordBean> qb = getDateBeanDao().queryBuilder().orderDesc(OperatingRecordBeanDao.Properties.Create_at)
                .whereOr(OperatingRecordBeanDao.Properties.Local_id.eq(localId), OperatingRecordBeanDao.Properties.Server_id.eq(localId));
        List<OperatingRecordBean> list = qb.build().list();
        deleteInTx(list);
    }
}
