/*
 * Reads and writes note rows through a lazily fetched greenDAO RemindBeanDao and returns them for
 * display or syncing. Each list query runs one query for rows whose Top is "on" and another for
 * rows whose Top is "off", orders each group, and appends the second group to the first, so pinned
 * notes always come first. Display queries keep only rows whose Delete_at is "0", and the folder
 * view also filters by note-to-folder links and by saved preferences for the shown folder and sort
 * order.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.untils.KeyUtil;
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

public class RemindUntils {

    /**
     * Created on the first getInstance call and reused after that; the class holds no per-instance
     * state.
     */
    private static RemindUntils instance;

    public static RemindUntils getInstance() {
        if (instance == null)
            instance = new RemindUntils();

        return instance;
    }

    /**
     * Cached on the first getRemindBeanDao call, so BaseApplication must already hold its
     * DaoSession by then.
     */
    private static RemindBeanDao remindbeandao;

    public static RemindBeanDao getRemindBeanDao() {
        if (remindbeandao == null)
            remindbeandao = BaseApplication.getInstance().getDaoSession().getRemindBeanDao();

        return remindbeandao;
    }

    /**
     * 查询所有笔记
     */
    public List<RemindBean> selectAll() {

        // Only rows with Top exactly "on" are returned here; rows with any other Top value appear
        // in neither list.
        List<RemindBean> oneByOne = getRemindBeanDao().queryBuilder()
                .where(RemindBeanDao.Properties.Top.eq("on"))
                .build().list();

        //置顶排序
        Collections.sort(oneByOne, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean lhs, RemindBean rhs) {
                // The timestamps are compared with the later one first, so the most recently
                // pinned note comes first.
                Date date1 = new Date(Long.valueOf(lhs.getTop_at()));
                Date date2 = new Date(Long.valueOf(rhs.getTop_at()));

                return date2.compareTo(date1);
            }
        });

        // The unpinned group is sorted on Update_at in the same newest-first way and then appended
        // to the pinned list.
        List<RemindBean> ontTwo = getRemindBeanDao().queryBuilder()
                .where(RemindBeanDao.Properties.Top.eq("off"))
                .build().list();

        //最新修改排序
        Collections.sort(ontTwo, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean lhs, RemindBean rhs) {
                Date date1 = new Date(Long.valueOf(lhs.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(rhs.getUpdate_at()));
                return date2.compareTo(date1);
            }
        });

        oneByOne.addAll(ontTwo);

        return oneByOne;

    }


    /**
     * 查询所有笔记:回收站以外,空值当查询全部
     */
    public List<RemindBean> selectAllUnDelete() {


        String folderId = "";

        // The stored folder id is used only when Util.isLocal rejects it; otherwise folderId stays
        // "" and no folder filter is built.
        if(!Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)))
            folderId = SPUtil.getString(KeyUtil.Show_Folder_id);

        List<WhereCondition> wheres = new ArrayList<>();
        // True when the stored folder id is "0". That id lists every note except those linked to
        // some other folder.
        boolean dufultfolderId = false;
        List<NoteWithinFolderBean> folderBeans = new ArrayList<>();
        //默认文件夹id
        if (!Util.isLocal(folderId) && folderId.equals("0"))
            dufultfolderId = true;


        //全部便签
        if (dufultfolderId) {
            // For folder "0" all link rows are loaded, so notes linked to another folder can be
            // excluded below.
            folderBeans.addAll(NoteWithinFolderBeanUntils.getInstance().selectAll());

        } else if (!Util.isLocal(folderId)) {
            //folderId存在
            folderBeans.addAll(NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folderId));

        }

        //如是默认文件夹的话.需剔除,剔除未存在其他的的文件夹的便签;
        for (int i = 0; i < folderBeans.size(); i++) {
            NoteWithinFolderBean bean = folderBeans.get(i);

            if (dufultfolderId) {
                // A link counts as the default folder when its folder_id fails Util.isLocal's
                // check or equals "0". For example, links (A,"0") and (B,"7") give the single
                // condition Note_id != B.
                if (Util.isLocal(bean.getFolder_id()) || (!Util.isLocal(bean.getFolder_id()) && bean.getFolder_id().equals("0"))) {
                    // 属于默认文件夹的便签不剔除
                } else {
                    wheres.add(RemindBeanDao.Properties.Note_id.notEq(bean.getNote_id()));
                }
            } else {
                // For a named folder each linked note adds Note_id = x. These conditions are
                // joined with OR below, so links to A and B give Note_id = A OR Note_id = B.
                wheres.add(RemindBeanDao.Properties.Note_id.eq(bean.getNote_id()));

            }
        }


            // Each QueryBuilder keeps its own conditions, which is why the same folder filter is
            // built again later for rb1.
            QueryBuilder<RemindBean> rb = getRemindBeanDao().queryBuilder();
            WhereCondition[] whereArray = wheres.toArray(new WhereCondition[0]);

            // With no conditions, a named folder has no linked notes and the result is empty. In
            // the "" and "0" cases the query runs unfiltered.
            if(whereArray.length == 0) {
                if(!dufultfolderId && !Util.isLocal(folderId)) {
                    return new ArrayList<>();
                }
            } else
                if(whereArray.length == 1)
                if(dufultfolderId) {
                    rb.where(whereArray[0], whereArray[0]);
                } else {
                    // whereOr needs at least two conditions, so a single condition is passed
                    // twice; ORing a condition with itself leaves it unchanged.
                    rb.whereOr(whereArray[0], whereArray[0]);

                }
            else if(dufultfolderId) {
                // Default-folder conditions are joined with AND, so every excluded note id must
                // differ from the row's id.
                rb.where(whereArray[0], Arrays.copyOfRange(whereArray, 1, whereArray.length));

            } else {

                // The first two conditions fill whereOr's required arguments and the rest go in as
                // the varargs tail, which may be empty.
                rb.whereOr(whereArray[0], whereArray[1], Arrays.copyOfRange(whereArray, 2, whereArray.length));

            }

        // These conditions are added to the folder filter with AND, giving pinned, undeleted,
        // visible notes in the folder, newest Top_at first.
        List<RemindBean> oneByOne = rb.orderDesc(RemindBeanDao.Properties.Top_at)
                .where(RemindBeanDao.Properties.Top.eq("on")
                , RemindBeanDao.Properties.Delete_at.eq("0")
                , RemindBeanDao.Properties.Visibility.notEq("off"))
                .build().list();

        // The unpinned group is ordered by Create_at only when the saved rule is exactly "create";
        // any other or absent value means Update_at.
        String sort_rule = "update";

        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)))
            if (SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create"))
                sort_rule = "create";


            QueryBuilder<RemindBean> rb1 = getRemindBeanDao().queryBuilder();

            if(whereArray.length == 0) {
                if(!dufultfolderId && !Util.isLocal(folderId)) {
                    return new ArrayList<>();
                }
            } else
                if(whereArray.length == 1)
                if(dufultfolderId) {
                    rb1.where(whereArray[0], whereArray[0]);
                } else
                    rb1.whereOr(whereArray[0], whereArray[0]);

            else if(dufultfolderId) {
                rb1.where(whereArray[0], Arrays.copyOfRange(whereArray, 1, whereArray.length));
            } else
                rb1.whereOr(whereArray[0], whereArray[1], Arrays.copyOfRange(whereArray, 2, whereArray.length));


            // Both orderings are descending, so the newest created or updated note is first.
            List<RemindBean> ontTwo = rb1.orderDesc(sort_rule.equals("create") ?
                RemindBeanDao.Properties.Create_at : RemindBeanDao.Properties.Update_at)
                .where(RemindBeanDao.Properties.Top.eq("off")
                , RemindBeanDao.Properties.Delete_at.eq("0")
                , RemindBeanDao.Properties.Visibility.notEq("off"))
                .build().list();

        oneByOne.addAll(ontTwo);

        return oneByOne;

    }


    /**
     * 查询所有笔记
     */
    public List<RemindBean> selectAllWithinStorageBox() {

        // Unlike the folder view, this method uses no folder filter and no Visibility check; only
        // undeleted rows count.
        List<RemindBean> oneByOne = getRemindBeanDao().queryBuilder()
                .orderDesc(RemindBeanDao.Properties.Top_at)
                .where(RemindBeanDao.Properties.Top.eq("on")
                        , RemindBeanDao.Properties.Delete_at.eq("0"))
                .build().list();

        String sort_rule = "update";

        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)))
            if (SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create"))
                sort_rule = "create";

        List<RemindBean> ontTwo = getRemindBeanDao().queryBuilder()
                .orderDesc(sort_rule.equals("create") ?
                        RemindBeanDao.Properties.Create_at : RemindBeanDao.Properties.Update_at)
                .where(RemindBeanDao.Properties.Top.eq("off")
                        , RemindBeanDao.Properties.Delete_at.eq("0"))
                .build().list();

        oneByOne.addAll(ontTwo);

        return oneByOne;

    }

    /**
     * 查询所有笔记
     */
    public List<RemindBean> selectSyncAll() {

        // Unlike selectAll, no Delete_at filter is applied, so soft-deleted rows are included.
        List<RemindBean> oneByOne = getRemindBeanDao().queryBuilder()
                .where(RemindBeanDao.Properties.Top.eq("on")).build().list();

        //置顶排序
        Collections.sort(oneByOne, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean lhs, RemindBean rhs) {
                Date date1 = new Date(Long.valueOf(lhs.getTop_at()));
                Date date2 = new Date(Long.valueOf(rhs.getTop_at()));

                // date1 comes first here, so both groups are sorted in ascending order, oldest
                // first.
                return date1.compareTo(date2);
            }
        });

        List<RemindBean> ontTwo = getRemindBeanDao().queryBuilder()
                .where(RemindBeanDao.Properties.Top.eq("off"))
                .build().list();


        Collections.sort(ontTwo, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean lhs, RemindBean rhs) {
                //对日期字段进行升序，如果欲降序可采用after方法
                Date date1 = new Date(Long.valueOf(lhs.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(rhs.getUpdate_at()));
                return date1.compareTo(date2);
            }
        });

        oneByOne.addAll(ontTwo);

        return oneByOne;

    }


    /**
     * 查询所有笔记
     */
    public List<RemindBean> selectImageSyncAll() {

        // The queries and the oldest-first sorting are the same as in selectSyncAll.
        List<RemindBean> oneByOne = getRemindBeanDao().queryBuilder()
                .where(RemindBeanDao.Properties.Top.eq("on")).build().list();

        //置顶排序
        Collections.sort(oneByOne, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean lhs, RemindBean rhs) {
                Date date1 = new Date(Long.valueOf(lhs.getTop_at()));
                Date date2 = new Date(Long.valueOf(rhs.getTop_at()));

                return date1.compareTo(date2);
            }
        });

        List<RemindBean> ontTwo = getRemindBeanDao().queryBuilder()
                .where(RemindBeanDao.Properties.Top.eq("off"))
                .build().list();


        Collections.sort(ontTwo, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean lhs, RemindBean rhs) {
                //对日期字段进行升序，如果欲降序可采用after方法
                Date date1 = new Date(Long.valueOf(lhs.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(rhs.getUpdate_at()));
                return date1.compareTo(date2);
            }
        });

        oneByOne.addAll(ontTwo);

        return oneByOne;

    }


    /**
     * 增加
     */
    public void insert(RemindBean note) {
        // insertOrReplace overwrites any row with the same primary key, so this also serves as a
        // save.
        getRemindBeanDao().insertOrReplace(note);
    }

    /**
     * Keeps the row but sets Delete_at to the current time in milliseconds. The display queries
     * require Delete_at "0", so the note drops out of them while the sync lists still return it.
     */
    public void SoftDeletion(RemindBean note) {
        if (note == null)
            return;

        //记录删除时间
        note.setDelete_at(SystemUtil.getlongcurrentTimeMillis());

        getRemindBeanDao().insertOrReplace(note);
    }

    /**
     * 增加
     */
    public void insertInTx(List<RemindBean> beans) {
        // Every bean is inserted or replaced inside one transaction.
        getRemindBeanDao().insertOrReplaceInTx(beans);
    }

    /**
     * 删除
     */
    public void delete(RemindBean note) {
        if (note == null)
            return;
        // This removes the row itself, not the soft-deletion mark; a null note is ignored.
        getRemindBeanDao().delete(note);
    }

    /**
     * 更新
     */
    public void update(RemindBean note) {
        if (note == null)
            return;
        getRemindBeanDao().update(note);
    }


    /**
     * 删除全部
     */
    public void deleteAll() {
        // This clears every note row with no filter.
        getRemindBeanDao().deleteAll();
    }


    public RemindBean selectNoteId(String note_id) {

        // Null becomes "" so the equality condition always has a value to compare.
        if (note_id == null) note_id = "";
        // greenDAO's unique() returns null when no row matches.
        return getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Note_id.eq(note_id)).unique();
    }

    public void deleteAt(String noteId) {
        // Ids rejected by Util.isLocal are skipped without touching the database.
        if (Util.isLocal(noteId))
            return;

        RemindBean bean = getRemindBeanDao().queryBuilder()
                .where(RemindBeanDao.Properties.Note_id.eq(noteId))
                .unique();

        // The method does nothing when no row has that note id.
        if (bean == null)
            return;

        getRemindBeanDao().delete(bean);
    }

    public long selectNew() {
        long newInstance = 0;

        // Every row is loaded and scanned in memory to find the largest Update_at. An empty table
        // gives 0.
        List<RemindBean> beanList = getRemindBeanDao().loadAll();

        if (beanList.size() == 0)
            return 0;

        // The first row's value is the starting maximum, so all-negative timestamps are still
        // handled. For example, values 5, 12 and 9 give 12.
        newInstance = beanList.get(0).getUpdate_at();

        for (RemindBean beans : beanList)
            if (beans.getUpdate_at() > newInstance)
                newInstance = beans.getUpdate_at();

        return newInstance;

    }


    /**
     * This returns one more than the largest id, computed by scanning all rows. Ids 3, 9 and 4
     * give 10, but an empty table gives 0, not 1.
     */
    public long selectMaxId() {
        long newInstance = 0;

        List<RemindBean> beanList = getRemindBeanDao().loadAll();

        if (beanList.size() == 0)
            return 0;

        newInstance = beanList.get(0).getId();

        for (RemindBean beans : beanList)
            if (beans.getId() > newInstance)
                newInstance = beans.getId();

        return newInstance + 1;

    }

    /**
     * 查询移动便签所有笔记:回收站以外,空值当查询全部
     */
    public List<RemindBean> selectAllUnDeleteOfMove() {

        // This has the same pinned-then-unpinned shape and preference-based ordering as the folder
        // view, but with no folder filter, so notes from all folders are listed.
        List<RemindBean> oneByOne = getRemindBeanDao().queryBuilder()
                .orderDesc(RemindBeanDao.Properties.Top_at)
                .where(RemindBeanDao.Properties.Top.eq("on")
                        , RemindBeanDao.Properties.Delete_at.eq("0")
                        , RemindBeanDao.Properties.Visibility.notEq("off"))
                .build().list();

        String sort_rule = "update";

        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)))
            if (SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create"))
                sort_rule = "create";

        List<RemindBean> ontTwo = getRemindBeanDao().queryBuilder()
                .orderDesc(sort_rule.equals("create") ?
                        RemindBeanDao.Properties.Create_at : RemindBeanDao.Properties.Update_at)
                .where(RemindBeanDao.Properties.Top.eq("off")
                        , RemindBeanDao.Properties.Delete_at.eq("0")
                        , RemindBeanDao.Properties.Visibility.notEq("off"))
                .build().list();

        oneByOne.addAll(ontTwo);

        return oneByOne;

    }

    /**
     * Counts rows whose Delete_at equals 0 by loading them and taking the list size. A null list
     * is counted as 0.
     */
    public int selectNoteCount() {

        List<RemindBean> oneByOne = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Delete_at.eq(0)).list();
        if (oneByOne == null)
            return 0;

        else
            return oneByOne.size();

    }


}
