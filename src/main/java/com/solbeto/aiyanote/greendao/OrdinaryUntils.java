/*
 * Reads and writes note rows (OrdinaryBean) through a greenDAO DAO, and shapes them into display,
 * search and sync lists. Every list method runs two queries, one for rows whose Top is "on" and
 * one for rows whose Top is "off", and appends the second result to the first, so pinned notes
 * always come first. selectAllAndDelete also reads the shown folder id from SPUtil and the
 * note-to-folder links from NoteWithinFolderBeanUntils to limit which note ids appear. The DAO is
 * fetched lazily from the application's DaoSession and cached in a static field shared by all
 * callers.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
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

/**
 * Lazily created holder; it keeps no state of its own beyond the shared static DAO.
 */
public class OrdinaryUntils {
    /**
     * Cached on first use of getOrdinaryBeanDao, so the application's DaoSession must exist before
     * any method here is called.
     */
    private static OrdinaryBeanDao ordinarybeandao;
    private static OrdinaryUntils instance;

    public static OrdinaryUntils getInstance() {
        if (instance == null) {
            instance = new OrdinaryUntils();
        }
        return instance;
    }

    public static OrdinaryBeanDao getOrdinaryBeanDao() {
        if (ordinarybeandao == null) {
            ordinarybeandao = BaseApplication.getInstance().getDaoSession().getOrdinaryBeanDao();
        }
        return ordinarybeandao;
    }

    /**
     * Returns every row, deleted ones included: pinned rows newest Top_at first, then unpinned
     * rows newest Update_at first.
     */
    public List<OrdinaryBean> selectAll() {
        List<OrdinaryBean> list = getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Top.eq("on"))
                .build().list();
        // The comparator swaps the arguments to sort descending, e.g. Top_at 300 and 100 give the
        // order 300, 100.
        Collections.sort(list, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                Date dt1 = new Date(Long.valueOf(o1.getTop_at()));
                Date dt2 = new Date(Long.valueOf(o2.getTop_at()));
                return dt2.compareTo(dt1);
            }
        });
        List<OrdinaryBean> listoff = getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Top.eq("off"))
                .build().list();
        Collections.sort(listoff, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                Date dt1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date dt2 = new Date(Long.valueOf(o2.getUpdate_at()));
                return dt2.compareTo(dt1);
            }
        });
        // Appending to the pinned list keeps pinned rows ahead of all unpinned rows whatever their
        // timestamps.
        list.addAll(listoff);
        return list;
    }

    /**
     * Builds the note list for the currently shown folder: "0" means the storage box (notes in no
     * folder), another id means that folder only, and no id means all notes; deleted rows and rows
     * with Visibility "off" are left out.
     */
    public List<OrdinaryBean> selectAllAndDelete() {
        String Show_Folder_id = "";
        // A stored id for which Util.isLocal is true is treated as no folder chosen.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
            Show_Folder_id = "";
        } else {
            Show_Folder_id = SPUtil.getString(KeyUtil.Show_Folder_id);
        }
        List<WhereCondition> whereConditions = new ArrayList<>();
        List<NoteWithinFolderBean> list = new ArrayList<>();
        boolean is_Box = false;
        if (!Util.isLocal(Show_Folder_id) && Show_Folder_id.equals("0")) {
            is_Box = true;
        }
        //因为没有点击目录不确定，传入是否为存放箱的标识
        if (is_Box) {
            list.addAll(NoteWithinFolderBeanUntils.getInstance().selectAll());
        } else {    //如果点击了目录，就会去查询第二表目录下的笔记
            if (!Util.isLocal(Show_Folder_id))
                list.addAll(NoteWithinFolderBeanUntils.getInstance().selectByFolderId(Show_Folder_id));
        }
        //先查第二表要显示字段的笔记id，生成查询当前目录下笔记id的条件
        for (int i = 0; i < list.size(); i++) {
            // In box mode each link with a folder other than "0" adds a Note_id notEq condition;
            // in folder mode each link adds a Note_id eq condition.
            NoteWithinFolderBean item = list.get(i);
            if (is_Box) {   //如果点击了存储笔记箱，就显示没被添加到目录的笔记
                if (!Util.isLocal(item.getFolder_id()) && !item.getFolder_id().equals("0")) {
                    whereConditions.add(OrdinaryBeanDao.Properties.Note_id.notEq(item.getNote_id()));  //排除已添加到目录的笔记id
                }
            } else
                whereConditions.add(OrdinaryBeanDao.Properties.Note_id.eq(item.getNote_id()));
        }
        // Example: folder mode with links to notes a, b and c gives three eq conditions, later
        // joined as a OR b OR c.
        WhereCondition[] conditionsBox = whereConditions.toArray(new WhereCondition[0]);
        QueryBuilder<OrdinaryBean> queryBuilder = getOrdinaryBeanDao().queryBuilder();
        //当第二笔记有显示的笔记id才能去显示当前是文件的之类（而不是根目录）
        LogUtil.i("是不是-----------" + conditionsBox.length);
        // With no conditions in box mode or with no folder chosen, no note-id filter is added and
        // all matching notes are returned; a chosen folder with no linked notes returns an empty
        // list.
        if (conditionsBox.length == 0) {
            if (!is_Box && !Util.isLocal(Show_Folder_id)) {    //点击了自己建的目录，但是么有显示的笔记，则不显示任何笔记
                return new ArrayList<>();
            }
        } else if (conditionsBox.length == 1) {
            // greenDAO's whereOr needs at least two conditions, so the single condition is passed
            // twice; repeating it in where or whereOr matches the same rows as passing it once.
            if (is_Box)
                queryBuilder.where(conditionsBox[0], conditionsBox[0]);
            else
                queryBuilder.whereOr(conditionsBox[0], conditionsBox[0]);
        } else {
            // Box conditions are ANDed, so every note linked to a real folder is excluded; folder
            // conditions are ORed, so any linked note matches.
            if (is_Box)
                queryBuilder.where(conditionsBox[0], Arrays.copyOfRange(conditionsBox, 1, conditionsBox.length));
            else
                queryBuilder.whereOr(conditionsBox[0], conditionsBox[1], Arrays.copyOfRange(conditionsBox, 2, conditionsBox.length));

        }
        // greenDAO ANDs this where with the note-id filter already added, and pinned rows are
        // ordered by Top_at, newest first.
        List<OrdinaryBean> listTop = queryBuilder.orderDesc(OrdinaryBeanDao.Properties.Top_at)
                .where(OrdinaryBeanDao.Properties.Top.eq("on"), OrdinaryBeanDao.Properties.Delete_at.eq(0),
                        OrdinaryBeanDao.Properties.Visibility.notEq("off"))
                .build().list();
        String Note_Sort_Rule = "update";
        // The sort rule applies only to unpinned rows: "create" orders by Create_at, and any other
        // stored value orders by Update_at.
        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
            Note_Sort_Rule = "create";
        } else {
            Note_Sort_Rule = "update";
        }
        // A second builder is needed because the first has already been built with the Top "on"
        // condition.
        QueryBuilder<OrdinaryBean> listOff = getOrdinaryBeanDao().queryBuilder();

        // Repeats the same note-id filter as the pinned query, so both halves of the result cover
        // the same notes.
        if (conditionsBox.length == 0) {
            if (!is_Box && !Util.isLocal(Show_Folder_id)) {    //点击了自己建的目录，但是么有显示的笔记，则不显示任何笔记
                return new ArrayList<>();
            }
        } else if (conditionsBox.length == 1) {
            if (is_Box)
                listOff.where(conditionsBox[0], conditionsBox[0]);
            else
                listOff.whereOr(conditionsBox[0], conditionsBox[0]);
        } else {
            if (is_Box)
                listOff.where(conditionsBox[0], Arrays.copyOfRange(conditionsBox, 1, conditionsBox.length));
            else
                listOff.whereOr(conditionsBox[0], conditionsBox[1], Arrays.copyOfRange(conditionsBox, 2, conditionsBox.length));

        }
        // Unpinned rows come newest first by the chosen timestamp and follow all pinned rows in
        // the returned list.
        listOff = listOff.orderDesc(Note_Sort_Rule.equals("create") ? OrdinaryBeanDao.Properties.Create_at : OrdinaryBeanDao.Properties.Update_at)
                .where(OrdinaryBeanDao.Properties.Top.eq("off"), OrdinaryBeanDao.Properties.Delete_at.eq(0),
                        OrdinaryBeanDao.Properties.Visibility.notEq("off"));
        listTop.addAll(listOff.build().list());
        return listTop;
    }

    //    点击存储箱
    public List<OrdinaryBean> selectAllWithinStorageBox() {
        List<OrdinaryBean> list;
        // Storage-box listing with no folder filter: undeleted pinned rows by Top_at, newest
        // first.
        list = getOrdinaryBeanDao().queryBuilder()
                .orderDesc(OrdinaryBeanDao.Properties.Top_at)
                .where(OrdinaryBeanDao.Properties.Top.eq("on"), OrdinaryBeanDao.Properties.Delete_at.eq("0"))
                .build().list();
        String Note_Sort_Rule = "update";
        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
            Note_Sort_Rule = "create";
        } else {
            Note_Sort_Rule = "update";
        }
        // Unpinned undeleted rows, ordered by Create_at or Update_at using the same sort-rule
        // setting as selectAllAndDelete.
        List<OrdinaryBean> listoff = getOrdinaryBeanDao().queryBuilder()
                .orderDesc(Note_Sort_Rule.equals("create") ? OrdinaryBeanDao.Properties.Create_at : OrdinaryBeanDao.Properties.Update_at)
                .where(OrdinaryBeanDao.Properties.Top.eq("off"), OrdinaryBeanDao.Properties.Delete_at.eq("0"))
                .build().list();
        list.addAll(listoff);
        return list;
    }

    /**
     * Same two groups as selectAll, deleted rows included, but each group is sorted oldest first,
     * e.g. Top_at 300 and 100 give 100, 300.
     */
    public List<OrdinaryBean> selectSyncAll() {
        List<OrdinaryBean> list = getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Top.eq("on"))
                .build().list();
        Collections.sort(list, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                Date dt1 = new Date(Long.valueOf(o1.getTop_at()));
                Date dt2 = new Date(Long.valueOf(o2.getTop_at()));
                return dt1.compareTo(dt2);
            }
        });
        List<OrdinaryBean> listoff = getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Top.eq("off"))
                .build().list();
        Collections.sort(listoff, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                Date dt1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date dt2 = new Date(Long.valueOf(o2.getUpdate_at()));
                return dt1.compareTo(dt2);
            }
        });
        list.addAll(listoff);
        return list;
    }

    /**
     * Returns the same ordering as selectSyncAll: pinned rows by Top_at ascending, then unpinned
     * rows by Update_at ascending.
     */
    public List<OrdinaryBean> selectImageSyncAll() {
        List<OrdinaryBean> list = getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Top.eq("on"))
                .build().list();
        Collections.sort(list, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                Date dt1 = new Date(Long.valueOf(o1.getTop_at()));
                Date dt2 = new Date(Long.valueOf(o2.getTop_at()));
                return dt1.compareTo(dt2);
            }
        });
        List<OrdinaryBean> listoff = getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Top.eq("off"))
                .build().list();
        Collections.sort(listoff, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                Date dt1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date dt2 = new Date(Long.valueOf(o2.getUpdate_at()));
                return dt1.compareTo(dt2);
            }
        });
        list.addAll(listoff);
        return list;
    }

    /**
     * insertOrReplace overwrites any row that has the same primary key instead of failing.
     */
    public void insert(OrdinaryBean bean) {
        getOrdinaryBeanDao().insertOrReplace(bean);
    }

    /**
     * Marks a note deleted without removing the row: a nonzero Delete_at drops it from every query
     * here that filters on Delete_at 0.
     */
    public void SoftDeletion(OrdinaryBean bean) {
        if (bean == null)
            return;
        bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getOrdinaryBeanDao().insertOrReplace(bean);
    }


    /**
     * Writes the whole list in one transaction, replacing rows that have matching keys.
     */
    public void insertInTx(List<OrdinaryBean> list) {
        getOrdinaryBeanDao().insertOrReplaceInTx(list);
    }

    /**
     * Removes the row for good, unlike SoftDeletion; a null bean is ignored.
     */
    public void delete(OrdinaryBean bean) {
        if (bean == null)
            return;

        getOrdinaryBeanDao().delete(bean);
    }

    /**
     * Removes every note row from the table.
     */
    public void deleteAll() {
        getOrdinaryBeanDao().deleteAll();
    }

    /**
     * A null bean is ignored; otherwise the row with the bean's key is updated.
     */
    public void update(OrdinaryBean bean) {
        if (bean == null)
            return;
        getOrdinaryBeanDao().update(bean);

    }

    /**
     * Returns the single row with this Note_id, or null when there is none or the id is null;
     * greenDAO's unique throws if more than one row matches.
     */
    public OrdinaryBean selectNoteId(String Note_id) {
        if (Note_id == null)
            return null;
        OrdinaryBean listdate = getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Note_id.eq(Note_id))
                .unique();
        if (listdate == null)
            return null;
        return listdate;
    }


    /**
     * Substring match on Title through SQL LIKE, deleted rows included.
     */
    public List<OrdinaryBean> selectTitle(String title) {
        return getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Title.like("%" + title + "%"))
                .list();
    }

    /**
     * Loads all undeleted rows and filters their content in memory, since the content has to pass
     * through StringUtils.getNoImgContent before matching.
     */
    public List<OrdinaryBean> selectContent(String content) {
        List<OrdinaryBean> list = getOrdinaryBeanDao().queryBuilder()
                .where(OrdinaryBeanDao.Properties.Delete_at.eq(0))
                .list();
        list = search(content, list);
        return list;
    }


    /**
     * Case-insensitive substring match on content; an empty result is returned when
     * Util.isLocal(key) is true.
     */
    public List<OrdinaryBean> search(String key, List<OrdinaryBean> data) {
        List<OrdinaryBean> result = new ArrayList<OrdinaryBean>();
        if (Util.isLocal(key)) return result;
        key = key.toLowerCase();
        for (int i = 0; i < data.size(); i++) {
            String str = data.get(i).getContent();
            // Content is matched after getNoImgContent, and rows whose processed content passes
            // Util.isLocal are skipped.
            str = StringUtils.getNoImgContent(str);
            if (Util.isLocal(str)) continue;
            if (str.toLowerCase().contains(key)) {
                result.add(data.get(i));
            }
        }
        return result;
    }


    /**
     * Returns the largest Update_at among undeleted rows, or 0 when there are none.
     */
    public long selectNew() {
        List<OrdinaryBean> list = getOrdinaryBeanDao().queryBuilder().where(OrdinaryBeanDao.Properties.Delete_at.eq(0)).list();
        if (list.size() == 0)
            return 0;
        long max = list.get(0).getUpdate_at();
        for (OrdinaryBean item : list) {
            long id = item.getUpdate_at();
            if (id > max) {
                max = id;
            }
        }
        return max;
    }

    /**
     * Returns one more than the largest id in the table, e.g. ids 3, 7 and 5 give 8, and 0 for an
     * empty table.
     */
    public long selectMaxId() {
        List<OrdinaryBean> list = getOrdinaryBeanDao().loadAll();
        if (list.size() == 0)
            return 0;
        long max = list.get(0).getId();
        for (OrdinaryBean item : list) {
            long id = item.getId();
            if (id > max) {
                max = id;
            }
        }
        return max + 1;
    }

    /**
     * Counts undeleted rows by loading them into a list.
     */
    public int selectNoteCount() {
        List<OrdinaryBean> list = getOrdinaryBeanDao().queryBuilder().where(OrdinaryBeanDao.Properties.Delete_at.eq(0)).list();
        if (list == null)
            return 0;
        return list.size();
    }

}
