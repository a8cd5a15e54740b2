/*
 * Wraps greenDAO access to StandBysBean note rows behind a lazily created singleton, with the DAO
 * fetched once from the application's DaoSession and kept in a static field. Each list query runs
 * twice, once for rows whose Top is "on" and once for "off", sorts each part, then appends the
 * second part so pinned notes come first. The folder-aware listing reads the shown folder id and
 * the sort rule from SPUtil and turns NoteWithinFolderBean links into note id conditions. Writes
 * go through insertOrReplace, and soft deletion stamps Delete_at instead of removing the row, so
 * the listings that filter on Delete_at "0" stop returning it.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.StandBysBean;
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

public class StandByUntils {
    /**
     * Created on the first getInstance call and never reset; the class keeps no per-instance
     * state, so every caller shares the same DAO.
     */
    private static StandByUntils instance = null;
    private static StandBysBeanDao standbysbeandao;

    public static StandByUntils getInstance() {
        if (instance == null) {
            instance = new StandByUntils();
        }
        return instance;
    }

    /**
     * The DAO is looked up once and cached, so BaseApplication must already hold a working
     * DaoSession before the first call.
     */
    public static StandBysBeanDao getStandBysBeanDao() {
        if (standbysbeandao == null) {
            standbysbeandao = BaseApplication.getInstance().getDaoSession().getStandBysBeanDao();
        }
        return standbysbeandao;
    }

    /**
     * Returns every row, deleted or hidden ones included: pinned rows in ascending Top_at, then
     * unpinned rows in descending Top_at.
     */
    public  List<StandBysBean> selectAll(){
        //先查询置顶的笔记
        List<StandBysBean> list = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.
                eq("on")).build().list();
        //按照置顶时间升序排序
        Collections.sort(list, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean o1, StandBysBean o2) {
                // Ascending order puts the earliest pinned note first, e.g. Top_at 100 before 200.
                Date date1 = new Date(Long.valueOf(o1.getTop_at()));
                Date date2 = new Date(Long.valueOf(o2.getTop_at()));
                return date1.compareTo(date2);
            }
        });
        //查询非置顶的笔记
        List<StandBysBean> list2 = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.
                eq("off")).build().list();
        //按照置顶时间降序排序
        Collections.sort(list2, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean o1, StandBysBean o2) {
                // Each value starts at 1 and stays 1 if its getter throws NumberFormatException,
                // so such a row sorts as if pinned at time 1.
                long t1 = 1;
                long t2 = 1;
                try {
                    t1 = o1.getTop_at();
                } catch (NumberFormatException e) {

                }
                try {
                    t2 = o2.getTop_at();

                } catch (NumberFormatException e) {

                }
                // 将 long 类型的值传递给 Long.compare() 方法进行比较
                return Long.compare(t2, t1);
            }
        });
        //拼接置顶的笔记和非置顶的笔记
        list.addAll(list2);
        return list;
    }

    /**
     * 全笔记 只显示公开笔记
     *
     * @return
     */
    public   List<StandBysBean> selectAllAndDelete(){
        // The stored folder id becomes "" when Util.isLocal reports true for it, so later checks
        // treat it as no folder chosen.
        String folder_id;
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            folder_id = "";
        } else {
            folder_id = SPUtil.getString(KeyUtil.Show_Folder_id);
        }
        List<WhereCondition> list = new ArrayList<>();
        List<NoteWithinFolderBean> noteWithinFolderBeans = new ArrayList<>();
        // True only for folder id "0", which selects every link row and then excludes notes; any
        // other real id keeps only notes linked to that folder.
        boolean aBoolean = !Util.isLocal(folder_id) && folder_id.equals("0");
        if (aBoolean) {
            noteWithinFolderBeans.addAll( NoteWithinFolderBeanUntils.getInstance().selectAll());
        } else {
            if (!Util.isLocal(folder_id)) {
                noteWithinFolderBeans.addAll( NoteWithinFolderBeanUntils.getInstance().selectByFolderId(folder_id));
            }
        }
        // Builds one condition per link row: notEq conditions to exclude, or eq conditions to
        // include.
        for (int i = 0; i < noteWithinFolderBeans.size(); i++) {
            NoteWithinFolderBean folderBean = noteWithinFolderBeans.get(i);
            if (aBoolean) {
                // In the "0" case a link is kept out of the exclusions when its folder id is local
                // or "0"; e.g. links n1 in "0" and n2 in "7" give the single condition Note_id !=
                // n2.
                boolean b = Util.isLocal(folderBean.getFolder_id()) || !Util.isLocal(folderBean.getFolder_id()) && folderBean.getFolder_id().equals("0");
                if (!b){
                    list.add(StandBysBeanDao.Properties.Note_id.notEq(folderBean.getNote_id()));
                }
            } else {
                    // For a chosen folder with links n1 and n2 this adds Note_id = n1 and Note_id
                    // = n2, which are later ORed together.
                    list.add(StandBysBeanDao.Properties.Note_id.eq(folderBean.getNote_id()));
            }
        }
        WhereCondition[] conditions = list.toArray(new WhereCondition[0]);
        QueryBuilder<StandBysBean> builder=getStandBysBeanDao().queryBuilder();
        // No conditions with a real folder other than "0" means the folder has no notes, so an
        // empty list is returned at once; for "0" or no folder the query runs unfiltered.
        if (conditions.length == 0) {
            if (!aBoolean && !Util.isLocal(folder_id)) {
                return new ArrayList<>();
            }
        } else {
            //将条件数组组成查询参数
            if (conditions.length == 1) {
                // The one condition is passed twice because where and whereOr need a first
                // condition plus more; repeating it leaves the meaning unchanged.
                if (aBoolean) {
                   builder.where(conditions[0],conditions[0]);
                } else {
                    builder.whereOr(conditions[0],conditions[0]);
                }
            } else if (aBoolean) {
                //all
                builder. where(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
            } else {
                // whereOr needs at least two conditions before the rest, hence conditions[0],
                // conditions[1] and the remaining slice; e.g. three ids give id = a OR id = b OR
                // id = c.
                builder.whereOr(conditions[0],conditions[1],Arrays.copyOfRange(conditions, 2, conditions.length));
            }
        }
        //先查询置顶的笔记
        List<StandBysBean> list2 = builder.orderDesc(StandBysBeanDao.Properties.Top_at)
                .where(StandBysBeanDao.Properties.Top.eq("on"), StandBysBeanDao.Properties.Delete_at.eq("0"),
                        StandBysBeanDao.Properties.Visibility.notEq("off")).build().list();

       // Any stored rule other than "create" falls back to "update", so an unset rule orders
       // unpinned notes by Update_at.
       String sort= !Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")
               ? "create":"update";
        //查询非置顶的笔记
        QueryBuilder<StandBysBean> builder2=getStandBysBeanDao().queryBuilder();
        // A query builder holds the conditions added to it, so the folder conditions are rebuilt
        // on a fresh builder for the unpinned query.
        if (conditions.length == 0) {
            if (!aBoolean && !Util.isLocal(folder_id)) {
                return new ArrayList<>();
            }
        } else {
            //将条件数组组成查询参数
            if (conditions.length == 1) {
                if (aBoolean) {
                    builder2.where(conditions[0],conditions[0]);
                } else {
                    builder2.whereOr(conditions[0],conditions[0]);
                }
            } else if (aBoolean) {
                //all
                builder2. where(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
            } else {
                builder2.whereOr(conditions[0],conditions[1],Arrays.copyOfRange(conditions, 2, conditions.length));
            }
        }
        // Unpinned, undeleted rows whose Visibility is not "off" come back newest first by the
        // chosen timestamp.
        List<StandBysBean> list3 = builder2.orderDesc(sort.equals("create") ? StandBysBeanDao.Properties.Create_at : StandBysBeanDao.Properties.Update_at)
                .where(StandBysBeanDao.Properties.Top.eq("off"), StandBysBeanDao.Properties.Delete_at.eq("0"),
                        StandBysBeanDao.Properties.Visibility.notEq("off")).build().list();

        //拼接置顶的笔记和非置顶的笔记
        list2.addAll(list3);

        // Pinned rows, ordered by Top_at descending, come before the unpinned ones.
        return list2;

    }

    /**
     * Same two-part listing as the folder view, but with no folder filter and no Visibility
     * filter, so rows whose Visibility is "off" are included too.
     */
    public  List<StandBysBean> selectAllWithinStorageBox(){
        //先查询置顶的笔记
        List<StandBysBean> list = getStandBysBeanDao().queryBuilder().orderDesc(StandBysBeanDao.Properties.Top_at)
                .where(StandBysBeanDao.Properties.Top.eq("on"), StandBysBeanDao.Properties.Delete_at.eq("0")).build().list();
        //查询非置顶的笔记

        String sort= !Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")
                ? "create":"update";

        List<StandBysBean> list2 = getStandBysBeanDao().queryBuilder().orderDesc(sort.equals("create") ? StandBysBeanDao.Properties.Create_at : StandBysBeanDao.Properties.Update_at)
                .where(StandBysBeanDao.Properties.Top.eq("off"), StandBysBeanDao.Properties.Delete_at.eq("0")).build().list();
        //拼接置顶的笔记和非置顶的笔记
        list.addAll(list2);
        return list;
    }


    /**
     * Returns all rows, deleted ones included: pinned rows by descending Top_at, then unpinned
     * rows by descending Update_at.
     */
    public  List<StandBysBean> selectSyncAll(){
        List<StandBysBean> list = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.eq("on")).build().list();
        //按照时间降序排序
        Collections.sort(list, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean o1, StandBysBean o2) {
                // A value whose getter throws NumberFormatException counts as 1 and sorts near the
                // end.
                long t1 = 1;
                long t2 = 1;
                try {
                    t1 = o1.getTop_at();
                } catch (NumberFormatException e) {

                }
                try {
                    t2 = o2.getTop_at();

                } catch (NumberFormatException e) {

                }
                // 将 long 类型的值传递给 Long.compare() 方法进行比较
                return Long.compare(t2, t1);

            }
        });
        List<StandBysBean> list2 = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.
                eq("off")).build().list();
        //按照时间降序排序
        Collections.sort(list2, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean o1, StandBysBean o2) {
                long t1 = 1;
                long t2 = 1;
                try {
                    // Unpinned rows sort on Update_at rather than Top_at, so the most recently
                    // edited come first.
                    t1 = o1.getUpdate_at();
                } catch (NumberFormatException e) {

                }
                try {
                    t2 = o2.getUpdate_at();

                } catch (NumberFormatException e) {

                }
                // 将 long 类型的值传递给 Long.compare() 方法进行比较
                return Long.compare(t2, t1);
            }
        });
        list.addAll(list2);
        return list;
    }

        /**
         * Builds exactly the same list as selectSyncAll.
         */
        public  List<StandBysBean> selectImageSyncAll(){
        //先查询置顶的笔记
        List<StandBysBean> list = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.eq("on")).build().list();
        //按照时间降序排序
        Collections.sort(list, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean o1, StandBysBean o2) {
                long t1 = 1;
                long t2 = 1;
                try {
                    t1 = o1.getTop_at();
                } catch (NumberFormatException e) {

                }
                try {
                    t2 = o2.getTop_at();

                } catch (NumberFormatException e) {

                }
                // 将 long 类型的值传递给 Long.compare() 方法进行比较
                return Long.compare(t2, t1);

            }
        });
        //查询非置顶的笔记
        List<StandBysBean> list2 = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.
                eq("off")).build().list();
        //按照时间降序排序
        Collections.sort(list2, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean o1, StandBysBean o2) {
                long t1 = 1;
                long t2 = 1;
                try {
                    t1 = o1.getUpdate_at();
                } catch (NumberFormatException e) {

                }
                try {
                    t2 = o2.getUpdate_at();

                } catch (NumberFormatException e) {

                }
                return Long.compare(t2, t1);
            }
        });
        //拼接置顶的笔记和非置顶的笔记
        list.addAll(list2);
        return list;
    }

    /**
     * 插入单个笔记
     * @param mStandBysBean
     */
    public  void insert(StandBysBean mStandBysBean){
        // insertOrReplace overwrites an existing row with the same key instead of failing, so this
        // also serves as an update; unlike update it has no null guard.
        getStandBysBeanDao().insertOrReplace(mStandBysBean);
    }

    /**
     * A null argument is ignored; otherwise the row is kept and only Delete_at changes.
     */
    public  void SoftDeletion(StandBysBean mStandBysBean){
        if (mStandBysBean == null) {
            return;
        }
        // A non-zero Delete_at makes the row fail the Delete_at "0" filters used by the listings.
        mStandBysBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getStandBysBeanDao().insertOrReplace(mStandBysBean);

    }

    /**
     * 插入多个笔记复用
     * @param noteList
     */
    public  void  insertInTx(List<StandBysBean> noteList){
        // All rows are written in one transaction, each inserted or replaced by key.
        getStandBysBeanDao().insertOrReplaceInTx(noteList);
    }

    /**
     * 删除单个笔记
     * @param mStandBysBean
     */
    public  void delete(StandBysBean mStandBysBean){
        // Removes the row outright, unlike SoftDeletion.
        getStandBysBeanDao().delete(mStandBysBean);
    }

    /**
     * 删除所有笔记
     */
    public  void deleteAll(){
        // Clears the whole StandBysBean table.
        getStandBysBeanDao().deleteAll();
    }

    /**
     * 更新并提交笔记对象
     * @param mStandBysBean
     */
    public  void update(StandBysBean mStandBysBean){
        if (mStandBysBean == null) {
            return;
        }
        getStandBysBeanDao().insertOrReplace(mStandBysBean);
    }

    /**
     * noteid单个查询
     * @param noteid
     * @return
     */
    public  StandBysBean selectNoteId(String noteid){
        // A null id is searched as "", and greenDAO's unique() returns null when nothing matches
        // and throws when more than one row matches.
        return getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Note_id.eq(noteid==null?"":noteid)).unique();
    }

    /**
     * 模糊查询
     * @param title
     * @return
     */
    public  List<StandBysBean> selectTitle(String title){
        // Matches titles that contain the text anywhere; % or _ inside the text act as LIKE
        // wildcards.
        return getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Title.like("%" + title + "%")).list();
    }

    /**
     * 查询最新的更新时间
     * @return
     */
    public  long selectNew(){
        // Loads every row into memory to scan Update_at; an empty table returns 0.
        List<StandBysBean> mList = getStandBysBeanDao().loadAll();
        if (mList.size() == 0) {
            return 0;
        }
        // Starts from the first row's value and keeps the largest, e.g. 50, 90, 70 gives 90.
        long p = mList.get(0).getUpdate_at();
        for (StandBysBean mStandBysBean : mList) {
            // A value whose getter throws NumberFormatException counts as 1, which only wins if
            // every other value is below 1.
            long num = 1;
            try {
                num = mStandBysBean.getUpdate_at();
            } catch (NumberFormatException e) {

            }
            if (num > p) {
                p = num;
            }
        }
        return p;

    }


    /**
     * 查询最大的Id
     * 加一
     * 赋予新添加笔记
     * @return
     */
    public  long selectMaxId(){
        // Scans every loaded row for the largest Id; an empty table returns 0 rather than 1.
        List<StandBysBean> mList = getStandBysBeanDao().loadAll();
        if (mList.size() == 0) {
            return 0;
        }
        long p = mList.get(0).getId();
        for (StandBysBean mStandBysBean : mList) {
            long num = mStandBysBean.getId();
            if (num > p) {
                p = num;
            }
        }
        // The next free id is one above the largest, e.g. ids 3, 7 and 5 give 8.
        return p + 1;
    }

    /**
     * Same as the folder view with no folder filter: undeleted rows whose Visibility is not "off",
     * pinned first.
     */
    public  List<StandBysBean> selectAllAndDeleteOfMove(){
        //先查询置顶的笔记
        List<StandBysBean> list = getStandBysBeanDao().queryBuilder().orderDesc(StandBysBeanDao.Properties.Top_at)
                .where(StandBysBeanDao.Properties.Top.eq("on"), StandBysBeanDao.Properties.Delete_at.eq("0"),
                        StandBysBeanDao.Properties.Visibility.notEq("off")).build().list();
        //查询非置顶的笔记
        String sort= !Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")
                ? "create":"update";
        List<StandBysBean> list2 = getStandBysBeanDao().queryBuilder().orderDesc(sort.equals("create") ? StandBysBeanDao.Properties.Create_at : StandBysBeanDao.Properties.Update_at)
                .where(StandBysBeanDao.Properties.Top.eq("off"), StandBysBeanDao.Properties.Delete_at.eq("0"),
                        StandBysBeanDao.Properties.Visibility.notEq("off")).build().list();
        //拼接置顶的笔记和非置顶的笔记
        list.addAll(list2);
        return list;

    }

    public  int selectNoteCount(){
        // Counts rows whose Delete_at is 0 by loading them all and taking the list size.
        List<StandBysBean>list=getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Delete_at.eq(0)).list();
        if (list==null){
            return 0;
        }else
            return list.size();
    }

}
