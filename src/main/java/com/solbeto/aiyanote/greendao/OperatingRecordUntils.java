/*
 * Keeps a per-note history of snapshot records in the greenDAO OperatingRecordBean table. Each
 * insertXxxNote method turns one note kind (ordinary, to-do, reminder or timeline) into a record.
 * It serializes the note and its child blocks to JSON with fastjson, gathers the image paths found
 * in their text, trims the note's history, and then hands the record to insert. insert drops a
 * record when the note's newest record is under three seconds old. selectLocalId, which both the
 * trimming and that check read, merges the records matched by local id and by server id. The DAO
 * and the shared instance are cached in static fields on first use.
 */
package com.solbeto.aiyanote.greendao;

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
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OperatingRecordUntils {
    private static OperatingRecordUntils instance;
    private static OperatingRecordBeanDao operatingrecordbeandao;

    public OperatingRecordUntils() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * constructor is public, so callers can still make separate instances.
     */
    public static OperatingRecordUntils getInstance() {
        if (instance == null) {
            instance = new OperatingRecordUntils();
        }
        return instance;
    }

    /**
     * The DAO comes from the application's DaoSession once and is kept in a static field, so every
     * instance of this class uses the same DAO.
     */
    public static OperatingRecordBeanDao getDateBeanDao() {//获取OperatingRecordBean的dao
        if (operatingrecordbeandao == null) {
            operatingrecordbeandao = BaseApplication
                    .getInstance().getDaoSession().getOperatingRecordBeanDao();
        }
        return operatingrecordbeandao;
    }

    //插入单条记录
    public void insert(OperatingRecordBean datebean) {
        if (datebean == null) {
            return;
        }
        // maxTimeline is the newest create_at among the note's records, or 0 when it has none. If
        // the last record was made at 10,000 ms and now is 12,500, the gap of 2,500 is not over
        // 3,000, so nothing is stored. At 13,001 the record is stored. With no history the gap is
        // the full current time, so the first record is always kept.
        long maxTimeline = selectMaxTimeline(datebean.getLocal_id());
        if (System.currentTimeMillis() - maxTimeline >3*1000) {
            LogUtil.i("数据块插入", "数据=====" + datebean);
            // insertOrReplace overwrites a row with the same key instead of failing on it.
            getDateBeanDao().insertOrReplace(datebean);
        }
    }

    /**
     * 事务批量插入
     *
     * @param datebeans
     */
    public void insertInTx(List<OperatingRecordBean> datebeans) {
        // Writes the whole list in one transaction and skips the three-second check that insert
        // applies.
        getDateBeanDao().insertOrReplaceInTx(datebeans);
    }

    public void insertServer(OperatingRecordBean recordBean) {
        setServer(recordBean);
    }

    private void setServer(OperatingRecordBean datebean) {

        LogUtil.i("数据块插入", "数据=====" + datebean);
        if (datebean.getType().equals(KeyUtil.CommNote)) {
            // For ordinary notes the note is parsed from content. When parsing gives null, the
            // record is stored as it came.
            OrdinaryBean bean = JsonUtil.getBean(datebean.getContent(), OrdinaryBean.class);
            if (bean == null) {
                getDateBeanDao().insertOrReplace(datebean);
                return;
            }
            bean.setServer_id(datebean.getServer_id());
            bean.setNote_id(datebean.getServer_id());
            // Content is replaced by the rebuilt note, so its ids now match the record's server
            // id.
            datebean.setContent(JSONObject.toJSONString(bean));
            getDateBeanDao().insertOrReplace(datebean);
        } else if (datebean.getType().equals(KeyUtil.TodoNote)) {
            // For to-do, reminder and timeline notes the note is read from parentContent, and the
            // rebuilt JSON is written into content. Both fields hold the same JSON when the record
            // was made by the insert methods below.
            StandBysBean bean = JsonUtil.getBean(datebean.getParentContent(), StandBysBean.class);
            if (bean == null) {
                getDateBeanDao().insertOrReplace(datebean);
                return;

            }
            bean.setServer_id(datebean.getServer_id());
            bean.setNote_id(datebean.getServer_id());
            datebean.setContent(JSONObject.toJSONString(bean));
            getDateBeanDao().insertOrReplace(datebean);

        } else if (datebean.getType().equals(KeyUtil.TodoBlock)) {


        } else if (datebean.getType().equals(KeyUtil.RemindNote)) {

            RemindBean bean = JsonUtil.getBean(datebean.getParentContent(), RemindBean.class);
            if (bean == null) {
                getDateBeanDao().insertOrReplace(datebean);
                return;

            }
            bean.setServer_id(datebean.getServer_id());
            bean.setNote_id(datebean.getServer_id());
            datebean.setContent(JSONObject.toJSONString(bean));
            getDateBeanDao().insertOrReplace(datebean);


        } else if (datebean.getType().equals(KeyUtil.RemindBlock)) {
        } else if (datebean.getType().equals(KeyUtil.TimelineNote)) {

            TimeLineBean bean = JsonUtil.getBean(datebean.getParentContent(), TimeLineBean.class);
            if (bean == null) {
                getDateBeanDao().insertOrReplace(datebean);
                return;

            }
            bean.setServer_id(datebean.getServer_id());
            bean.setNote_id(datebean.getServer_id());
            datebean.setContent(JSONObject.toJSONString(bean));
            getDateBeanDao().insertOrReplace(datebean);


        } else if (datebean.getType().equals(KeyUtil.TimelineBlock)) {

        }
    }

    //删除一条记录
    public void delete(OperatingRecordBean datebean) {
        // Deletes by the entity's key, so the bean must carry the key of a stored row.
        getDateBeanDao().delete(datebean);
    }

    public void deleteInTx(List<OperatingRecordBean> datebean) {
        getDateBeanDao().deleteInTx(datebean);
    }

    public void deleteAll() {
        getDateBeanDao().deleteAll();
    }

    //更新一条记录
    public void update(OperatingRecordBean datebean) {
        getDateBeanDao().update(datebean);
    }

    //普通查询
    public List<OperatingRecordBean> selectLocalId(String userid) {
        // The single argument is matched against both local_id and server_id. Each record found by
        // local id is added to the server-id results unless one with the same note_id is already
        // there. A record that matches both therefore appears once.
        List<OperatingRecordBean> list = getDateBeanDao().queryBuilder()
                .orderDesc(OperatingRecordBeanDao.Properties.Create_at)
                .where(OperatingRecordBeanDao.Properties.Local_id.eq(userid))
                .build()
                .list();
        List<OperatingRecordBean> list2 = getDateBeanDao().queryBuilder()
                .orderDesc(OperatingRecordBeanDao.Properties.Create_at)
                .where(OperatingRecordBeanDao.Properties.Server_id.eq(userid))
                .build()
                .list();

        for (OperatingRecordBean bean : list) {
            if (!isBeanExist(bean.getNote_id(), list2)) {
                list2.add(bean);
            }
        }
        Collections.sort(list2, new Comparator<OperatingRecordBean>() {
            @Override
            public int compare(OperatingRecordBean dataLogs, OperatingRecordBean t1) {
                // The arguments are compared in reverse order, which sorts newest create_at first.
                // The trimming in the insert methods and index 0 in selectMaxTimeline depend on
                // this order.
                return Long.compare(t1.getCreate_at(), dataLogs.getCreate_at());
            }
        });
        LogUtil.i("查询", "条数=====" + list2.size());
        return list2;
    }

    //查询所有
    public List<OperatingRecordBean> selectAll() {
        // Returns every record of every note, newest first.
        List<OperatingRecordBean> list = getDateBeanDao().queryBuilder().orderDesc(OperatingRecordBeanDao.Properties.Create_at).build().list();
        return list;
    }

    /**
     * 事务批量插入
     *
     * @param list
     */
    public void insertList(List<OperatingRecordBean> list) {
        // Same transactional insertOrReplace as insertInTx, with no three-second check.
        getDateBeanDao().insertOrReplaceInTx(list);
    }

    /**
     * 插入一条普通便签操作记录
     */
    public void insertCommNote(OrdinaryBean ordinaryBean) {
        OperatingRecordBean recordBean = new OperatingRecordBean();
        recordBean.setLocal_id(ordinaryBean.getNote_id());
        recordBean.setType(KeyUtil.CommNote);
        recordBean.setAffiliation("普通--" + ordinaryBean.getTitle());
        // standByString holds the text that StringUtils.getContent extracts from the note content,
        // while content keeps the full note as JSON.
        recordBean.setStandByString(StringUtils.getContent(ordinaryBean.getContent()));
        // The record's own note_id is a fresh value from SystemUtil.getcurrentTimeMillis, separate
        // from local_id, which holds the note's id. Merging in selectLocalId removes duplicates by
        // this field.
        recordBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        recordBean.setCreate_at(System.currentTimeMillis());
        recordBean.setContent(JSONObject.toJSONString(ordinaryBean));
        recordBean.setImageList(JSONObject.toJSONString(StringUtils.getWordImageList(ordinaryBean.getContent())));
        // The server id is copied only when Util.isLocal reports the note's server id as not
        // local; otherwise the record keeps none.
        if (!Util.isLocal(ordinaryBean.getServer_id())) {
            recordBean.setServer_id(ordinaryBean.getServer_id());
        }
        // History is capped before the insert. The list is newest first, so indexes 19 and above
        // are deleted. With 25 records, indexes 19 to 24 (six rows) go and 19 remain, and the new
        // record makes 20. If insert then skips it because of the three-second check, the note is
        // left with 19.
        List<OperatingRecordBean> list = selectLocalId(recordBean.getLocal_id());
        if (list.size() > 19) {
            for (int i = 0; i < list.size(); i++) {
                OperatingRecordBean bean = list.get(i);
                if (i > 18) {
                    delete(bean);
                }
            }
        }
        LogUtil.i("插入数据======" + recordBean);
        insert(recordBean);
    }

    /**
     * 插入一条待办便签操作记录
     */
    public void insertTodoNote(StandBysBean standBysBean) {
        OperatingRecordBean recordBean = new OperatingRecordBean();
        recordBean.setLocal_id(standBysBean.getNote_id());
        recordBean.setType(KeyUtil.TodoNote);
        recordBean.setAffiliation("待办--" + standBysBean.getTitle());
        // The to-do's child items are loaded by note id and stored as JSON in blocks, next to the
        // note itself.
        List<StandBysChildBean> beanList = StandByChildUntils.getInstance().selectNoteId(standBysBean.getNote_id());
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            List<String> list = StringUtils.getWordImageList(beanList.get(i).getContent());
            for (int j = 0; j < list.size(); j++) {
                // Image paths are collected without duplicates and keep the order in which they
                // first appear across the child items.
                if (!isExist(list.get(j), imageList)) {
                    imageList.add(list.get(j));
                }
            }
        }
        recordBean.setImageList(JSONObject.toJSONString(imageList));
        recordBean.setBlocks(JSONObject.toJSONString(beanList));
        // This fixed text marks the record as a snapshot of the whole note rather than of one
        // block.
        recordBean.setStandByString("整张便签");
        recordBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        recordBean.setCreate_at(System.currentTimeMillis());
        recordBean.setContent(JSONObject.toJSONString(standBysBean));
        // content and parentContent get the same JSON, and setServer reads parentContent for this
        // type.
        recordBean.setParentContent(JSONObject.toJSONString(standBysBean));
        if (!Util.isLocal(standBysBean.getServer_id())) {
            recordBean.setServer_id(standBysBean.getServer_id());
        }
        List<OperatingRecordBean> list = selectLocalId(recordBean.getLocal_id());
        if (list.size() > 19) {
            for (int i = 0; i < list.size(); i++) {
                OperatingRecordBean bean = list.get(i);
                if (i > 18) {
                    delete(bean);
                }
            }
        }
        insert(recordBean);
    }

    /**
     * 插入一条提醒便签操作记录
     */
    public void insertRemindNote(RemindBean remindBean) {
        OperatingRecordBean recordBean = new OperatingRecordBean();
        // A null reminder returns before anything is read or stored. The record object created
        // above is simply discarded.
        if (remindBean==null){
            return;
        }
        recordBean.setLocal_id(remindBean.getNote_id());
        recordBean.setType(KeyUtil.RemindNote);
        recordBean.setAffiliation("提醒--" + remindBean.getTitle());
        // Reminder child blocks come from RemindChildUntils and are stored in blocks. Their
        // contents are then scanned for image paths.
        List<RemindChildBean> beanList = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
        recordBean.setStandByString("整张便签");
        recordBean.setBlocks(JSONObject.toJSONString(beanList));
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            List<String> list = StringUtils.getWordImageList(beanList.get(i).getContent());
            for (int j = 0; j < list.size(); j++) {
                if (!isExist(list.get(j), imageList)) {
                    imageList.add(list.get(j));
                }
            }
        }
        recordBean.setImageList(JSONObject.toJSONString(imageList));
        recordBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        recordBean.setCreate_at(System.currentTimeMillis());
        recordBean.setContent(JSONObject.toJSONString(remindBean));
        recordBean.setParentContent(JSONObject.toJSONString(remindBean));
        if (!Util.isLocal(remindBean.getServer_id())) {
            recordBean.setServer_id(remindBean.getServer_id());
        }
        List<OperatingRecordBean> list = selectLocalId(recordBean.getLocal_id());
        if (list.size() > 19) {
            for (int i = 0; i < list.size(); i++) {
                OperatingRecordBean bean = list.get(i);
                if (i > 18) {
                    delete(bean);
                }
            }
        }
        insert(recordBean);
    }

    /**
     * 插入一条时间轴便签操作记录
     */
    public void insertTimeLineNote(TimeLineBean timeLineBean) {
        OperatingRecordBean recordBean = new OperatingRecordBean();
        recordBean.setLocal_id(timeLineBean.getNote_id());
        recordBean.setType(KeyUtil.TimelineNote);
        recordBean.setAffiliation("时间轴--" + timeLineBean.getTitle());
        // Timeline entries come from TimeLineChildUntils. Unlike the other kinds, the server id is
        // copied before the images are gathered, which gives the same result.
        List<TimeLineModeBean> beanList = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
        recordBean.setBlocks(JSONObject.toJSONString(beanList));
        recordBean.setStandByString("整张便签");
        if (!Util.isLocal(timeLineBean.getServer_id())) {
            recordBean.setServer_id(timeLineBean.getServer_id());
        }
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            List<String> list = StringUtils.getWordImageList(beanList.get(i).getContent());
            for (int j = 0; j < list.size(); j++) {
                if (!isExist(list.get(j), imageList)) {
                    imageList.add(list.get(j));
                }
            }
        }
        recordBean.setImageList(JSONObject.toJSONString(imageList));
        recordBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        recordBean.setCreate_at(System.currentTimeMillis());
        recordBean.setContent(JSONObject.toJSONString(timeLineBean));
        recordBean.setParentContent(JSONObject.toJSONString(timeLineBean));
        // The same cap of 19 kept records before the insert applies to timeline notes.
        List<OperatingRecordBean> list = selectLocalId(recordBean.getLocal_id());
        if (list.size() > 19) {
            for (int i = 0; i < list.size(); i++) {
                OperatingRecordBean bean = list.get(i);
                if (i > 18) {
                    delete(bean);
                }
            }
        }
        insert(recordBean);
    }

    /**
     * 判断路径是否已经存在
     */
    private static boolean isExist(String path, List<String> imgList) {
        for (String string : imgList) {
            if (path.equals(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares path with each record's note_id. The path is the note_id of a candidate record, so
     * this is a match on record identity rather than on the note's id.
     */
    private static boolean isBeanExist(String path, List<OperatingRecordBean> imgList) {
        for (OperatingRecordBean bean : imgList) {
            if (path.equals(bean.getNote_id())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 查询该便签操作记录的最大创建时间
     */
    public long selectMaxTimeline(String noteid) {
        // selectLocalId already returns the list newest first, so element 0 holds the maximum. The
        // loop yields the same value even if that order changed. An empty history returns 0, which
        // lets insert always store the first record.
        List<OperatingRecordBean> list = selectLocalId(noteid);
        if (list.size() == 0 || list == null) {
            return 0;
        }
        long max = list.get(0).getCreate_at();
        for (OperatingRecordBean bean : list) {
            long create_at = bean.getCreate_at();
            if (create_at > max) {
                max = create_at;
            }
        }
        return max;
    }
}
