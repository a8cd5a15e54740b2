/*
 * Reads and writes the greenDAO TimeLineBean table for note lists shown in the app and for
 * syncing. A single shared instance and a DAO fetched once from the application's DaoSession serve
 * all calls. Each list method splits rows on the Top flag, "on" for pinned and "off" for unpinned,
 * orders each group separately and appends the unpinned group after the pinned one. Display
 * queries also keep only rows with Delete_at "0" and Visibility other than "off". They order
 * unpinned rows by the saved sort rule read through SPUtil. selectAllUnDelete also narrows rows by
 * folder using NoteWithinFolderBean link rows.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class TimeLineUntils {
    /**
     * Shared instance, created on the first getInstance call; the check-and-create is not
     * synchronized.
     */
    private static TimeLineUntils instance;
    /**
     * Cached DAO, filled on the first getTimeLineBeanDao call and reused for every later query.
     */
    private static TimeLineBeanDao timelinebeandao;

    public static TimeLineUntils getInstance() {
        if (instance == null) {
            instance = new TimeLineUntils();
        }
        return instance;
    }

    public static TimeLineBeanDao getTimeLineBeanDao() {
        if (timelinebeandao == null) {
            // The application's DaoSession must already exist when this first runs.
            timelinebeandao = BaseApplication.getInstance().getDaoSession().getTimeLineBeanDao();
        }
        return timelinebeandao;
    }

    //操作1：查询全部
    public List<TimeLineBean> selectAll() {

        // Pinned rows are loaded without ordering and then sorted in memory.
        List<TimeLineBean> pinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Top.eq("on")).build().list();//置顶
        Collections.sort(pinned, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean o1, TimeLineBean o2) {
                Date date1 = new Date(Long.valueOf(o1.getTop_at()));
                Date date2 = new Date(Long.valueOf(o2.getTop_at()));
                // Reversed comparison puts the latest pin first, e.g. Top_at values 1000, 3000,
                // 2000 come out as 3000, 2000, 1000.
                return date2.compareTo(date1);//必须 date2 date1 降序    date1 date2升序
            }
        });
        // Unpinned rows are sorted the same way but by Update_at, so the most recently updated
        // note comes first.
        List<TimeLineBean> unpinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Top.eq("off")).build().list();//未置顶
        Collections.sort(unpinned, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean o1, TimeLineBean o2) {
                Date date1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(o2.getUpdate_at()));
                return date2.compareTo(date1);//必须 date2 date1 降序    date1 date2升序
            }
        });

        // The result reuses the pinned list: pinned rows first, then unpinned; a row whose Top is
        // neither "on" nor "off" appears in neither group.
        pinned.addAll(unpinned);
        LogUtil.i("时间轴=====" + unpinned.size());
        LogUtil.i("时间轴222=====" + pinned.size());
        return pinned;
    }

    //查询当前显示文件夹下未删除的笔记
    public List<TimeLineBean> selectAllUnDelete() {
        String showfolderid;
        // When Util.isLocal holds for the saved folder id, it is replaced by an empty string and
        // no folder is treated as selected.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            showfolderid = "";
        } else {
            showfolderid = SPUtil.getString(KeyUtil.Show_Folder_id);
        }
        //找出 指定文件夹下的所有本地笔记
        List<WhereCondition> whereConditionList = new ArrayList<>();

        boolean isstoragbox;
        // Folder id "0" selects storage-box mode, where notes linked to other folders are excluded
        // rather than included.
        if (!Util.isLocal(showfolderid) && showfolderid.equals("0")) {
            isstoragbox = true;
        } else {
            isstoragbox = false;
        }
        List<NoteWithinFolderBean> listnotewithin = new ArrayList<>(); // 第三方文件活跃表全部数据

        // Storage-box mode loads every folder link; a chosen folder loads only its own links; with
        // no folder the list stays empty.
        if (isstoragbox) { //收纳箱
            listnotewithin.addAll(NoteWithinFolderBeanUntils.getInstance().selectAll());//查询到第三方文件活跃表全部容数据
        } else if (!Util.isLocal(showfolderid)) { //指定文件夹
            listnotewithin.addAll(NoteWithinFolderBeanUntils.getInstance().selectByFolderId(showfolderid)); //根据文件夹id查询笔记ID 第三方文件活跃表数据
        }
        //有当前显示的文件夹id的条件 第三方文件活跃表里面没有这个文件的笔记id就没法添加到条件里面 回不到数据
        for (int i = 0; i < listnotewithin.size(); i++) {
            NoteWithinFolderBean bean = listnotewithin.get(i);
            // In storage-box mode, links whose folder id passes Util.isLocal or equals "0" are
            // skipped. Each remaining link adds a Note_id not-equal condition.
            if (isstoragbox) {//收纳箱
                if (Util.isLocal(bean.getFolder_id())) {
                    continue;
                } else if (Util.isLocal(bean.getFolder_id()) || bean.getFolder_id().equals("0")) {
                    continue;
                }
                whereConditionList.add(TimeLineBeanDao.Properties.Note_id.notEq(bean.getNote_id()));
            } else {//一般文件夹
                // For a chosen folder, each link adds a Note_id equality condition, later joined
                // with OR.
                whereConditionList.add(TimeLineBeanDao.Properties.Note_id.eq(bean.getNote_id()));
            }
        }
        WhereCondition[] whereConArr = whereConditionList.toArray(new WhereCondition[]{});

        List<TimeLineBean> pinned = new ArrayList<>();//置顶
        QueryBuilder<TimeLineBean> queryBuilder1 = TimeLineUntils.getTimeLineBeanDao().queryBuilder();
        // With no conditions, storage-box mode and the no-folder case run unfiltered, while a
        // chosen folder with no links returns an empty list at once.
        if (whereConArr.length == 0) {
            if (isstoragbox || Util.isLocal(showfolderid)) {
            } else {
                return pinned;
            }
        } else if (whereConArr.length == 1) {
            if (isstoragbox) { //收纳箱
                // One condition passed twice is ANDed with itself, which matches the same rows as
                // passing it once.
                queryBuilder1.where(whereConArr[0], whereConArr[0]);//排除已放入其他文件夹的笔记
            } else {
                // whereOr needs at least two conditions, so the single one is repeated; ORing it
                // with itself keeps the same match.
                queryBuilder1.whereOr(whereConArr[0], whereConArr[0]);
            }
        } else {
            if (isstoragbox) { //收纳箱
                // All not-equal conditions are ANDed, e.g. links to notes A and B give Note_id !=
                // A AND Note_id != B.
                queryBuilder1.where(whereConArr[0], Arrays.copyOfRange(whereConArr, 1, whereConArr.length));//排除已放入其他文件夹的笔记
            } else {
                // whereOr takes its first two conditions separately and the rest as an array; this
                // branch runs only with two or more conditions.
                queryBuilder1.whereOr(whereConArr[0], whereConArr[1], Arrays.copyOfRange(whereConArr, 2, whereConArr.length));
            }
        }

        // This second where call is ANDed with the folder condition; the database orders the
        // pinned rows by Top_at, newest first.
        pinned = queryBuilder1.orderDesc(TimeLineBeanDao.Properties.Top_at).where(TimeLineBeanDao.Properties.Top.eq("on"), TimeLineBeanDao.Properties.Delete_at.eq("0")
                , TimeLineBeanDao.Properties.Visibility.notEq("off")).build().list();//未删除、置顶、可见

        String type;//create  update
        // Only a saved rule equal to "create" orders by Create_at; a rule for which Util.isLocal
        // holds, or any other value, falls back to Update_at.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule))) {
            type = "update";
        } else {
            if (SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
                type = "create";
            } else {
                type = "update";
            }
        }
        List<TimeLineBean> unpinned = new ArrayList<>();//未置顶
        // A fresh builder is needed because the first one already holds the pinned filters, so the
        // folder conditions are rebuilt for the unpinned query.
        QueryBuilder<TimeLineBean> queryBuilder2 = TimeLineUntils.getTimeLineBeanDao().queryBuilder();
        if (whereConArr.length == 0) {
            if (isstoragbox || Util.isLocal(showfolderid)) {

            } else {
                return unpinned;
            }
        } else if (whereConArr.length == 1) {
            if (isstoragbox) { //收纳箱
                queryBuilder2.where(whereConArr[0], whereConArr[0]);//排除已放入其他文件夹的笔记
            } else {
                queryBuilder2.whereOr(whereConArr[0], whereConArr[0]);
            }
        } else {
            if (isstoragbox) { //收纳箱
                queryBuilder2.where(whereConArr[0], Arrays.copyOfRange(whereConArr, 1, whereConArr.length));//排除已放入其他文件夹的笔记
            } else {
                queryBuilder2.whereOr(whereConArr[0], whereConArr[1], Arrays.copyOfRange(whereConArr, 2, whereConArr.length));
            }
        }
        unpinned = queryBuilder2.orderDesc(type.equals("create") ? TimeLineBeanDao.Properties.Create_at : TimeLineBeanDao.Properties.Update_at).where(
                TimeLineBeanDao.Properties.Top.eq("off"), TimeLineBeanDao.Properties.Delete_at.eq("0"), TimeLineBeanDao.Properties.Visibility.notEq("off")//未删除、未置顶、可见
        ).build().list();

        // Same concatenation as selectAll: pinned first, then unpinned.
        pinned.addAll(unpinned);
        return pinned;
    }

    /**
     * Same pinned and unpinned split and ordering as the display queries, but without any folder
     * or Visibility filter; only Delete_at "0" is required.
     */
    public List<TimeLineBean> selectAllWithinStorageBox() {
        List<TimeLineBean> pinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().orderDesc(TimeLineBeanDao.Properties.Top_at).where(
                TimeLineBeanDao.Properties.Top.eq("on"), TimeLineBeanDao.Properties.Delete_at.eq("0")
        ).build().list();//置顶

        String type;//create  update
        if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule))) {
            type = "update";
        } else {
            if (SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
                type = "create";
            } else {
                type = "update";
            }
        }

        List<TimeLineBean> unpinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().orderDesc(type.equals("create") ? TimeLineBeanDao.Properties.Create_at : TimeLineBeanDao.Properties.Update_at).where(
                TimeLineBeanDao.Properties.Top.eq("off"), TimeLineBeanDao.Properties.Delete_at.eq("0")//未删除、未置顶
        ).build().list();//未置顶
        pinned.addAll(unpinned);
        return pinned;
    }

    /**
     * 查询(上传) 按时间分为置顶，未置顶
     * 置顶 按时间排序 由远到近
     * 未置顶 按时间排序 由远到近
     *
     * @return
     */
    public List<TimeLineBean> selectSyncAll() {
        // Unlike the display queries, there is no Delete_at or Visibility filter, so soft-deleted
        // rows are included; pinned rows are sorted oldest pin first.
        List<TimeLineBean> pinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Top.eq("on")).build().list();//置顶
        Collections.sort(pinned, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean o1, TimeLineBean o2) {
                Date date1 = new Date(Long.valueOf(o1.getTop_at()));
                Date date2 = new Date(Long.valueOf(o2.getTop_at()));
                return date1.compareTo(date2);//升序
            }
        });
        // Ascending by Update_at, e.g. 300, 100, 200 become 100, 200, 300.
        List<TimeLineBean> unpinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Top.eq("off")).build().list();//未置顶
        Collections.sort(unpinned, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean o1, TimeLineBean o2) {
                Date date1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(o2.getUpdate_at()));
                return date1.compareTo(date2);//升序
            }
        });

        pinned.addAll(unpinned);
        return pinned;
    }

    /**
     * 查询（图片上传）
     *
     * @return
     */
    public List<TimeLineBean> selectImageSyncAll() {
        // Returns the same rows in the same order as selectSyncAll.
        List<TimeLineBean> pinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Top.eq("on")).build().list();//置顶
        Collections.sort(pinned, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean o1, TimeLineBean o2) {
                Date date1 = new Date(Long.valueOf(o1.getTop_at()));
                Date date2 = new Date(Long.valueOf(o2.getTop_at()));
                return date1.compareTo(date2);//升序
            }
        });
        List<TimeLineBean> unpinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Top.eq("off")).build().list();//未置顶
        Collections.sort(unpinned, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean o1, TimeLineBean o2) {
                Date date1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(o2.getUpdate_at()));
                return date1.compareTo(date2);//升序
            }
        });

        pinned.addAll(unpinned);
        return pinned;
    }


    //操作2：插入单条数据
    public void insert(TimeLineBean timelinebean) {
        // insertOrReplace overwrites a row that has the same key instead of failing on it.
        getTimeLineBeanDao().insertOrReplace(timelinebean);
    }

    //操作3：插入多条数据
    public void insertInTx(List<TimeLineBean> timelinebeans) {
        // All rows are written in one transaction.
        getTimeLineBeanDao().insertOrReplaceInTx(timelinebeans);
    }

    //操作4：删除单条记录
    public void delete(TimeLineBean timelinebean) {
        if (timelinebean == null) {
            return;
        }
        // greenDAO deletes by the entity's key.
        getTimeLineBeanDao().delete(timelinebean);//按照id删除
    }

    //操作5：更新单条记录
    public void update(TimeLineBean timelinebean) {
        if (timelinebean == null) {
            return;
        }
        getTimeLineBeanDao().update(timelinebean);
    }

    //操作6：删除全部记录
    public void deleteAll() {
        getTimeLineBeanDao().deleteAll();
    }

    /**
     * Looks up a single row by note id and returns null when none matches.
     */
    public TimeLineBean selectNoteId(String noteid) {
        if (noteid == null) {
            // A null id is replaced by an empty string before the equality condition is built.
            noteid = "";
        }
        // unique() throws if more than one row has this note id.
        return getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Note_id.eq(noteid)).unique();
    }


    public void deleteAt(String note_id) {
        // A missing note id makes this return without deleting anything.
        TimeLineBean mLastData = getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Note_id.eq(note_id)).unique();
        if (mLastData == null) return;
        getTimeLineBeanDao().delete(mLastData);
    }

    public long selectNew() {
        // Loads every row into memory to find the largest Update_at; an empty table gives 0.
        List<TimeLineBean> rows = TimeLineUntils.getTimeLineBeanDao().loadAll();
        if (rows.size() == 0) {
            return 0;
        }
        // Starts from the first row and keeps the maximum, e.g. 5, 9, 7 gives 9.
        long updateat = rows.get(0).getUpdate_at();
        for (TimeLineBean bean : rows) {
            long updateat2 = bean.getUpdate_at();
            if (updateat2 > updateat) {
                updateat = updateat2;
            }
        }
        return updateat;
    }

    public long selectMaxId() {
        // Loads every row to find the largest id and returns it plus one, e.g. ids 3, 8, 5 give 9;
        // an empty table gives 0.
        List<TimeLineBean> rows = TimeLineUntils.getTimeLineBeanDao().loadAll();
        if (rows.size() == 0) {
            return 0;
        }
        long id = rows.get(0).getId();
        for (TimeLineBean bean : rows) {
            long id2 = bean.getId();
            if (id2 > id) {
                id = id2;
            }
        }
        return id + 1;
    }

    /**
     * 软删除
     *
     * @param bean
     */
    public void SoftDeletion(TimeLineBean bean) {
        if (bean == null) {
            return;
        }
        // Stamping Delete_at with the current time drops the row from every query that requires
        // Delete_at "0", while the row itself is kept.
        bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getTimeLineBeanDao().insertOrReplace(bean);
    }

    /**
     * 移动笔记查询
     */
    public List<TimeLineBean> selectAllUnDeleteOfMove() {

        // Same filters and ordering as selectAllUnDelete in its no-folder case, with no folder
        // filtering at all.
        List<TimeLineBean> pinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().orderDesc(TimeLineBeanDao.Properties.Top_at).where(TimeLineBeanDao.Properties.Top.eq("on"), TimeLineBeanDao.Properties.Delete_at.eq("0")
                , TimeLineBeanDao.Properties.Visibility.notEq("off")).build().list();//未删除、置顶、可见
        String type;//create  update
        if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule))) {
            type = "update";

        } else {
            if (SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
                type = "create";
            } else {
                type = "update";
            }
        }
        List<TimeLineBean> unpinned = TimeLineUntils.getTimeLineBeanDao().queryBuilder().orderDesc(type.equals("create") ? TimeLineBeanDao.Properties.Create_at : TimeLineBeanDao.Properties.Update_at).where(
                TimeLineBeanDao.Properties.Top.eq("off"), TimeLineBeanDao.Properties.Delete_at.eq("0"), TimeLineBeanDao.Properties.Visibility.notEq("off")//未删除、未置顶、可见
        ).build().list();//未置顶
        pinned.addAll(unpinned);
        return pinned;
    }

    public int selectNoteCount() {
        // Counts rows with Delete_at 0 by loading all of them into a list.
        List<TimeLineBean> list = getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Delete_at.eq(0)).list();
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
